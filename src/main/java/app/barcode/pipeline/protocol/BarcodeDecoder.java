/*
 * Reassembles scanner frames from bytes gathered in the session buffer and turns them into barcode
 * results. A frame starts with a length byte that counts everything except the two trailing
 * checksum bytes; data frames carry 0xF3 as their second byte and hold their payload from offset
 * 5. Valid data frames are queued and flushed to the ResultSink, and every complete data frame is
 * answered with an ack through the session's encoder, while a NAK during keepAlive triggers a
 * start command instead. Input that does not look like a frame is passed on raw once a read times
 * out.
 */
package app.barcode.pipeline.protocol;

import android.util.Log;

import app.barcode.pipeline.AbstractDecoder;
import app.barcode.pipeline.ResultSink;
import app.io.session.Session;
import app.scanner.core.ScanConfig;
import app.signing.HexFormatter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class BarcodeDecoder extends AbstractDecoder {
    public BarcodeDecoder() {
        super();
    }

    /**
     * 验证校验和
     */
    private static boolean verifyChecksum(final byte packet[], final int packetLen) {
        if (packetLen < 2 || packetLen > packet.length) {
            return false;
        }
        // Sums the first packetLen-2 bytes as unsigned values and compares the two's complement,
        // high byte then low, with the last two bytes. Example: a sum of 0x0123 gives 0xFFFFFEDD,
        // so the frame must end with FE DD.
        int w_calc_checksum = 0;
        byte calc_checksum[] = new byte[packetLen];
        byte checksum[] = new byte[packetLen];
        int index1 = 0;
        for (int i = 0; i < packetLen; i++) {
            if (i < packetLen - 2) {
                w_calc_checksum += packet[i] & 0xff;
            } else {
                if (i >= packetLen - 2) {
                    checksum[index1] = packet[i];
                    index1++;
                }
            }
        }
        w_calc_checksum = ~w_calc_checksum + 1;
        calc_checksum[0] = (byte) ((w_calc_checksum >> 8) & 0xFF);
        calc_checksum[1] = (byte) ((w_calc_checksum) & 0xFF);
        // Both arrays are packetLen long with only their first two entries written, so the zero
        // tails always match and only the checksum bytes decide.
        return Arrays.equals(checksum, calc_checksum);
    }

    /**
     * Returns false only for a frame of at least four bytes with 0xD1 (NAK) in byte 1; ACK, other
     * codes and shorter input return true.
     */
    private boolean handleAck(final byte[] packet) {
        if (packet.length >= 4) {
            switch (packet[1]) {
                case (byte) 0XD0:
                    Log.d("BS:BarcodeDecoder", "CMD_ACK");
                    break;
                case (byte) 0XD1:
                    Log.d("BS:BarcodeDecoder", "CMD_NAK");
                    return false;
                default:
                    Log.d("BS:BarcodeDecoder", "");
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean decode(final Session session, final Object input, final ResultSink callback) throws Exception {
        // Returns true when the buffered bytes were consumed or discarded, and false when a frame
        // is still incomplete or unframed text has not yet timed out, leaving the bytes buffered
        // for the next call.
        boolean timeOut = false;

        // A null input marks a read timeout; with nothing buffered there is nothing to flush.
        if (input == null) {
            Log.d("BS:BarcodeDecoder", "read timeout");
            timeOut = true;
            if (session.getBuffer().position() == 0) {
                return true;
            }
        } else {
            final ByteBuffer byteBuffer = (ByteBuffer) input;
            Log.d("BS:BarcodeDecoder", "input data size:" + byteBuffer.limit());
            session.fill(byteBuffer);
        }

        //debug
        final int size = session.getBuffer().position();
        final byte[] bufferBytes = new byte[size];
        ((Buffer) session.getBuffer()).position(0);
        session.getBuffer().get(bufferBytes, 0, size);
        Log.d("BS:BarcodeDecoder", "buffer: [" + size + "]" + new String(bufferBytes));
        Log.d("BS:BarcodeDecoder", "buffer: [" + size + "]" + HexFormatter.format(bufferBytes));
        // A length byte of 32 to 126 (a 27 to 121 character code) is printable: the 0xF3 after it
        // still marks a packet.
        if (size > 0 && (!isPrintable(bufferBytes[0]) || size >= 2 && bufferBytes[1] == (byte) 0XF3)) {

            int packetLen = bufferBytes[0] & 0xff;
            Log.d("BS:BarcodeDecoder", "packet length:" + packetLen + ", buffer length:" + size);

            // handle ACK & NAK
            final boolean check = handleAck(bufferBytes);
            // After a NAK while keepAlive is set, command 1 (the encoder's start frame) is sent
            // and the buffered bytes are dropped.
            if (!check && ScanConfig.keepAlive) {
                ScanConfig.keepAlive = true;
                session.getEncoder().encode(session, 1, session.getOutputSink());
                ((Buffer) session.getBuffer()).flip();
                ((Buffer) session.getBuffer()).clear();
                return true;
            }

            // A frame whose second byte is not 0xF3 is a command reply and is discarded; flip
            // followed by clear resets position to 0 and limit to capacity.
            if (size >= 2 && bufferBytes[1] != (byte) 0XF3) {
                Log.d("BS:BarcodeDecoder", "command packet. ignore");
                ((Buffer) session.getBuffer()).flip();
                ((Buffer) session.getBuffer()).clear();
                return true;
            }

            // A length below the five header bytes cannot hold a payload, so the frame is dropped.
            if (packetLen < 5) {
                Log.d("BS:BarcodeDecoder", "invalid packet length. ignore");
                ((Buffer) session.getBuffer()).flip();
                ((Buffer) session.getBuffer()).clear();
                return true;
            }

            // A frame needs packetLen bytes plus two checksum bytes. Example: length byte 10 needs
            // at least 12 buffered bytes; bytes 0-9 are summed, bytes 10-11 are checked, and bytes
            // 5-9 form a 5-byte payload.
            if ((packetLen + 2) <= size) {
                if (verifyChecksum(bufferBytes, packetLen + 2)) {
                    ScanConfig.keepAlive = true;
                    Log.d("BS:BarcodeDecoder", "checksum right");

                    final int payloadLength = packetLen - 5;
                    final ByteBuffer barcodeBuffer = ByteBuffer.allocate(payloadLength);
                    barcodeBuffer.put(bufferBytes, 5, payloadLength);
                    ((Buffer) barcodeBuffer).flip();

                    Log.d("BS:BarcodeDecoder", "barcode from packet:" + new String(barcodeBuffer.array()));
                    callback.enqueue(barcodeBuffer);
                    callback.flush(session);
                }
                // The ack (command 2) is sent even when the checksum fails, and any bytes after
                // the frame are discarded along with it.
                session.getEncoder().encode(session, 2, session.getOutputSink());
                ((Buffer) session.getBuffer()).flip();
                ((Buffer) session.getBuffer()).clear();
                return true;
            } else {
                // An incomplete frame is dropped on timeout; otherwise returning false keeps it
                // until more data arrives.
                if (timeOut) {
                    ((Buffer) session.getBuffer()).flip();
                    ((Buffer) session.getBuffer()).clear();
                    return true;
                }
            }
        } else {
            // Unframed text is forwarded only on timeout, as the session buffer itself; the buffer
            // is cleared right after flush returns, so the receiver must use it during that call.
            if (timeOut) {
                ((Buffer) session.getBuffer()).flip();
                if (session.getBuffer().hasRemaining()) {
                    callback.enqueue(session.getBuffer());
                    callback.flush(session);
                }
                ((Buffer) session.getBuffer()).clear();
                return true;
            }
        }
        return false;
    }

    private boolean isPrintable(final byte b) {
        // 空格 = 32 , ~ = 126
        return b >= 32 && b <= 126;
    }
}
