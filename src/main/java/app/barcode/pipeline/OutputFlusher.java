/*
 * Writes queued output frames to the session's port. Each flush calls PlatformGpio.setPinPattern,
 * writes a fixed wakeup message and pauses 1 ms. It then drains the queue inherited from
 * QueuedOutput in FIFO order, writing each ByteBuffer and calling PlatformGpio.raisePinsAB after
 * it. Write failures are only logged, so a frame that fails is lost rather than retried.
 */
package app.barcode.pipeline;

import android.util.Log;

import app.io.session.Session;
import app.log.LogUtils;
import app.log.WrappedException;

import com.melnorix.service.PlatformGpio;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Queue;

public class OutputFlusher extends QueuedOutput {

    /**
     * Bytes written ahead of every batch; built once in the constructor and never changed.
     */
    private byte[] wakeupMessage;
    public OutputFlusher(){
        this.wakeupMessage = new byte[]{(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
                (byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
                (byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
                (byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00};
    }

    @Override
    public void flush(final Session session) {
        final Queue<Object> queue = getQueue();

        PlatformGpio.setPinPattern();
        //send wakeup message
        try {
            session.getPort().write(wakeupMessage, 0, wakeupMessage.length);
        }
        catch (final IOException ioe) {
            Log.d("ProEncoderOutputImpl", "write wakeup msg ioe:" + ioe.getMessage());
        }
        catch (final WrappedException fae) {
            Log.d("ProEncoderOutputImpl", "write wakeup msg fae:" + fae.getMessage());
        }
        // An interrupt during this pause is ignored and flushing continues.
        try {
            Thread.sleep(1);
        }
        catch (InterruptedException e) {
        }

        while (!queue.isEmpty()) {
            // Items that are not ByteBuffers are polled and dropped without being written.
            final Object output = queue.poll();
            if (output instanceof ByteBuffer) {
                final ByteBuffer byteBuffer = (ByteBuffer) output;

                LogUtils.logDebug("send:" + byteBuffer.limit());
                LogUtils.logBytes(byteBuffer);

                // The frame is read from the current position up to the limit, so the buffer must
                // sit at position 0, as it does after the encoder's flip; otherwise get throws
                // BufferUnderflowException.
                final int length = byteBuffer.limit();
                final byte[] byteOutArray = new byte[length];
                byteBuffer.get(byteOutArray);

                //write message
                try {
                    session.getPort().write(byteOutArray, 0, length);
                }
                catch (final IOException ioe) {
                    Log.d("ProEncoderOutputImpl", "write msg ioe:" + ioe.getMessage());
                }
                catch (final WrappedException fae) {
                    Log.d("ProEncoderOutputImpl", "write msg fae:" + fae.getMessage());
                }
                PlatformGpio.raisePinsAB();
            }
        }
    }
}
