/*
 * Empty abstract base for Encoder implementations, adding no state or behaviour.
 */
package app.barcode.pipeline;

public abstract class AbstractEncoder implements Encoder {
}
