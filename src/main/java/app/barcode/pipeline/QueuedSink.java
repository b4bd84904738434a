/*
 * Holds decoded results in a thread-safe FIFO queue. Subclasses implement flush and drain it
 * through getQueue. Null results are rejected with IllegalArgumentException.
 */
package app.barcode.pipeline;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

// 输入后续处理
public abstract class QueuedSink implements ResultSink {
    private final Queue<Object> queue = new ConcurrentLinkedQueue<>();

    @Override
    public void enqueue(final Object message) {
        if (message == null) {
            throw new IllegalArgumentException("message");
        } else {
            queue.add(message);
        }
    }

    /**
     * @return the queue
     */
    public Queue<Object> getQueue() {
        return queue;
    }
}
