/*
 * Builds command frames for the scanner and hands them to the output sink. Each frame is a length
 * byte, a command byte, 0x04, a value byte and optional fields, followed by a two-byte checksum of
 * the kind BarcodeDecoder's verifyChecksum accepts; the length byte excludes the checksum. encode
 * maps an Integer code to one of four builders, enqueues the bytes and flushes them at once.
 */
package app.barcode.pipeline.protocol;

import android.util.Log;

import app.barcode.pipeline.AbstractEncoder;
import app.barcode.pipeline.OutputSink;
import app.io.session.Session;

import com.melnorix.service.PlatformGpio;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BarcodeEncoder extends AbstractEncoder {
    /**
     * Fixed frame body that is returned, with its checksum, whenever buildCommand is asked for
     * length 12.
     */
    private byte[] defaultCommand;
    public BarcodeEncoder() {
        this.defaultCommand = new byte[]{(byte)0x09,(byte)0XC7,(byte)0X04,(byte)0X00,
                (byte)0XEB,(byte)0XEE,(byte)0X8A,(byte)0X89,(byte)0X9C};
    }

    /**
     * Returns a copy with two bytes appended: the two's complement of the unsigned byte sum, high
     * byte first. Example: bytes 04 D0 04 00 sum to 0xD8, which gives FF 28.
     */
    private byte[] appendChecksum(byte[] array) {
        byte[] mystruct = new byte[array.length + 2];
        // Calculate additional checksum to verify packet data
        int w_checksum = 0;
        int w_calc_checksum = 0;
        for (byte savedByte : array) {
            w_checksum += savedByte & 0xff;
        }
        w_calc_checksum = ~w_checksum + 1;
        System.arraycopy(array, 0, mystruct, 0, array.length);
        mystruct[array.length] = (byte) ((w_calc_checksum >> 8) & 0xFF);
        mystruct[array.length + 1] = (byte) ((w_calc_checksum) & 0xFF);
        StringBuilder sb = new StringBuilder();
        for (byte b : mystruct) {
            sb.append(Integer.toHexString(b & 0xff));
            sb.append(',');
        }
        Log.d("BarcodeEncoder", sb.toString());
        return mystruct;
    }

    /**
     * Fills bytes 4 onward in a fixed order (serial id, control, ping code, host id, trigger mode)
     * and skips any field left at -1; the length must leave room for every field used, or the
     * writes run past the array. Unwritten slots stay zero.
     */
    private byte[] buildCommand(int length, int head, int host_serial_id, int trigger_mode) {
        byte[] mycommand = new byte[length];
        int serial_id = -1;
        int control = -1;
        int ping_code = -1;
        int value = 0;

        // Length 7 adds a 0xFF serial id and length 8 a 0xFF control byte; length 12 ignores every
        // other argument.
        switch (length) {
            case 7:
                serial_id = 0xFF;
                break;
            case 8:
                control = 0xFF;
                break;
            case 12:
                return appendChecksum(defaultCommand);
            default:
                break;
        }

        // Callers pass head already narrowed to a signed byte, so this comparison with (byte) 0XC6
        // matches.
        if (head == (byte) 0XC6) {
            value = 0x08;
            if (length == 8) {
                ping_code = 0xF0;
            }
        }

        mycommand[0] = (byte) length;
        mycommand[1] = (byte) head;
        mycommand[2] = (byte) 0X04;
        mycommand[3] = (byte) value;
        int i = 4;
        if (serial_id != -1) {
            mycommand[i] = (byte) serial_id;
            i++;
        }
        if (control != -1) {
            mycommand[i] = (byte) control;
            i++;
        }
        if (ping_code != -1) {
            mycommand[i] = (byte) ping_code;
            i++;
        }
        if (host_serial_id != -1) {
            mycommand[i] = (byte) host_serial_id;
            i++;
        }
        if (trigger_mode != -1) {
            mycommand[i] = (byte) trigger_mode;
        }
        return appendChecksum(mycommand);
    }

    @Override
    public void encode(final Session session, final Object input, final OutputSink callback) throws Exception {

        // input must be an Integer or the cast throws; BarcodeDecoder sends 1 after a NAK and 2 as
        // an ack.
        final int command = (Integer) input;
        byte[] commandArray = new byte[48];
        // Codes 1, 0, 2 and 5 pick the start, stop, ack and setting frames; any other code sends
        // the 48 zero bytes allocated above.
        if (command == 1) {
            commandArray = buildStartCommand((byte)1);
        }
        if (command == 0) {
            commandArray = buildStopCommand();
        }
        if (command == 2) {
            commandArray = buildAckCommand();
        }
        if (command == 5){
            commandArray = buildSettingCommand();
        }
        final ByteBuffer byteBuffer = ByteBuffer.allocate(commandArray.length);
        PlatformGpio.setPinPattern();
        byteBuffer.put(commandArray);
        ((Buffer) byteBuffer).flip();

        // The flip leaves the buffer at position 0, which OutputFlusher needs to copy the whole
        // frame; flushing right away writes the frame before encode returns.
        callback.enqueue(byteBuffer);
        callback.flush(session);
    }

    /**
     * Example: trigger mode 1 gives 07 C6 04 08 FF EE 01 plus two checksum bytes, nine bytes in
     * all.
     */
    public byte[] buildStartCommand(final byte triggerMode) {
        return buildCommand(7, (byte) 0XC6, 0xEE, (int) triggerMode);
    }

    /**
     * A four-byte body 04 C8 04 00 with no optional fields, six bytes with the checksum.
     */
    public byte[] buildStopCommand() {
        return buildCommand(4, (byte) 0XC8, -1, -1);
    }

    public byte[] buildAckCommand() {
        return buildCommand(4, (byte) 0XD0, -1, -1);
    }

    /**
     * Same layout as the start frame: 07 C6 04 08 FF 9F 00 plus the checksum.
     */
    public byte[] buildSettingCommand() {
        return buildCommand(7, (byte) 0xC6, 0x9f, 0x00);
    }
}
