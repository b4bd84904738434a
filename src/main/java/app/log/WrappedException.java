/*
 * Checked exception built from a message, overriding getCause to return its own cause field.
 */
package app.log;

public class WrappedException extends Exception {
    private Throwable cause;

    public WrappedException(String message) {
        super(message);
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
