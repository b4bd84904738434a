/*
 * Runs as an Android service that reads barcode frames from a serial port at 9600 baud and
 * rebroadcasts each one as an intent carrying the raw bytes and their decoded text. onCreate
 * builds the port, pipeline factory and session as locals, hands the session to an IoService and
 * starts it; the IoService field is all that outlives onCreate, and onDestroy resets the GPIO pins
 * and stops it. onStartCommand reads the KEY_ACTION string extra to switch GPIO power and trigger
 * pins and to set the tone and charset fields that the listener consults for each frame.
 */
package com.melnorix.core.service.barcode;

import android.app.Instrumentation;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import app.io.serial.SerialIoPort;
import app.barcode.pipeline.protocol.DefaultPipelineFactory;
import app.io.service.IoListener;
import app.io.service.IoService;
import app.io.service.IoServiceAdapter;
import app.io.session.Session;
import app.io.session.SessionImpl;

import com.melnorix.service.PlatformGpio;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class BarcodeService2Dv2 extends Service {

    /**
     * Used as the second argument of startTone, which ToneGenerator treats as a duration in
     * milliseconds; zero means onData plays nothing.
     */
    private int toneVolume = 0; // default 0 = no tone, otherwise >0
    private ToneGenerator toneGenerator;
    /**
     * Only DOWN reads this flag, using it to raise all pins once before pulsing pin C.
     */
    private boolean powerOn = false;
    private IoService decoder;

    /**
     * Assigned only these two literals, which onData then compares by reference.
     */
    private String encodeCharset = "ENCODE_UTF8";

    private IoListener callback = new IoListener() {


        @Override
        public void onData(Session session, Object message) {
            // The pipeline is expected to deliver a ByteBuffer whose limit is the frame length,
            // read from the current position.
            ByteBuffer buf = (ByteBuffer) message;
            Log.d("BARCODE_SERVICE_2D", "onMessageReceived:" + message.toString() + " cap:" + buf.limit());

            Intent intent = new Intent();
            intent.setAction("action_barcode_broadcast");
            byte[] barcode = new byte[buf.limit()];
            buf.get(barcode);
            intent.putExtra("key_barcode", barcode); // put raw bytes of barcode

            String encodeStr;

            // GBK is chosen only when the field holds the GBK literal; every other value gives
            // UTF-8.
            if((encodeCharset == "ENCODE_UTF8") || (encodeCharset != "ENCODE_GBK")) {
                encodeStr = "UTF-8";
            } else if (encodeCharset == "ENCODE_GBK") {
                encodeStr = "GBK";
            } else {
                encodeStr = "UTF-8";
            }

            // On IOException the frame is dropped without a broadcast or beep; an unsupported
            // charset gives null, and only the raw bytes are sent.
            try {
                String decoded = decodeBytes(barcode, encodeStr);
                if(decoded != null) {
                    intent.putExtra("key_barcode_string", decoded); // put decoded barcode text
                }
            } catch (IOException e) {
                return;
            }

            sendBroadcast(intent);

            if (toneGenerator != null)
                if (toneVolume > 0) {
                    toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, toneVolume);
                }

        }

        @Override
        public void onError(Session session, Throwable cause) {
            Log.d("BARCODE_SERVICE_2D", "onExceptionCaught:" + cause.getMessage());
        }
    };

    /**
     * Reads once into a char buffer as long as the input and returns the n chars read; an empty
     * array gives an empty string, and an unknown charset gives null.
     */
    private String decodeBytes(byte[] bytes, String charset) throws IOException {
        int length = bytes.length;


        ByteArrayInputStream bai = new ByteArrayInputStream(bytes);
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(bai, charset);
        } catch (UnsupportedEncodingException e1) {
            return null;
        }

        char[] chars = new char[length];
        int n = isr.read(chars, 0, length);

        bai.close();
        isr.close();

        return new String(chars, 0, n);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        Log.d("BARCODE_SERVICE_2D", "onBind");
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("BARCODE_SERVICE_2D", "onCreate");

        new Instrumentation();
        // Loudness is fixed at maximum on the system stream, and the beep length comes from
        // toneVolume.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);


        SerialIoPort serialIoPort = new SerialIoPort(PlatformGpio.getIoGroup(), 9600);
        DefaultPipelineFactory pipelineFactory = new DefaultPipelineFactory();
        // The session delivers pipeline output to the listener, so frames reach onData once the
        // IoService is started.
        SessionImpl session = new SessionImpl(16*1024, pipelineFactory, serialIoPort, callback);

        decoder = new IoServiceAdapter(); // create decoder


        decoder.addSession(session); // add session
        decoder.start(); // start decoder

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("BARCODE_SERVICE_2D", "onDestroy");

        // Pins are reset before the IoService stops.
        PlatformGpio.resetPins();
        decoder.stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Missing intents, extras or commands all leave state unchanged and keep the service
        // sticky.
        if(intent == null) {
            return START_STICKY;
        }
        Bundle extras = intent.getExtras();
        if(extras == null) {
            return START_STICKY;
        }

        String msg  = extras.getString("KEY_ACTION");
        if (msg == null) {
            return START_STICKY;
        }

        // INIT sets up and raises the GPIO pins and marks power on; no encoder data is sent here.
        if (msg.equalsIgnoreCase("INIT")) {
            PlatformGpio.initGpio();
            PlatformGpio.raiseAllPins();
            powerOn = true;

        } else if (msg.equalsIgnoreCase("UP")) {
            PlatformGpio.raisePinC();
        } else if (msg.equalsIgnoreCase("DOWN")) {
            // The pins are raised only on the first DOWN after power off, and pin C is pulsed
            // every time.
            if (powerOn == false) {
                powerOn = true;
                PlatformGpio.raiseAllPins();
            }
            PlatformGpio.pulsePinC();
        } else if (msg.equalsIgnoreCase("SEP=ENTER") ||
                msg.equalsIgnoreCase("SEP=TAB") ||
                msg.equalsIgnoreCase("SEP=NONE") ||
                msg.equalsIgnoreCase("SEP=DOT") ||
                msg.equalsIgnoreCase("SEP=STAR")) {
            //vypnuto
        } else if (msg.equalsIgnoreCase("TONE=20")) {
            // Only 0, 20, 50 and 100 are recognised; other TONE strings are ignored.
            toneVolume = 20;
        } else if (msg.equalsIgnoreCase("TONE=50")) {
            toneVolume = 50;
        } else if (msg.equalsIgnoreCase("TONE=100")) {
            toneVolume = 100;
        } else if (msg.equalsIgnoreCase("TONE=0")) {
            toneVolume = 0;

        } else if (msg.equalsIgnoreCase("POWER=ON")) {
            PlatformGpio.raiseAllPins();
            powerOn = true;

        } else if (msg.equalsIgnoreCase("POWER=OFF")) {
            // POWER=OFF resets the pins, so the next DOWN raises them again before pulsing.
            PlatformGpio.resetPins();
            powerOn = false;

        } else if (msg.equalsIgnoreCase("EMULATOR_KEY=ON") ||
                msg.equalsIgnoreCase("EMULATOR_KEY=OFF")) {
            //vypnuto

        } else if (msg.equalsIgnoreCase("ENCODE=UTF8")) {
            encodeCharset = "ENCODE_UTF8";
        } else if (msg.equalsIgnoreCase("ENCODE=GBK")) {
            encodeCharset = "ENCODE_GBK";
        }

        // Any other command string is ignored.
        return START_STICKY;
    }
}
