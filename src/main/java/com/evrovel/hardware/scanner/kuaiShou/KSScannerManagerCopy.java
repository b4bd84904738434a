/*
 * Sets up a camera-based decoder in one pass when constructed. init loads the per-symbology
 * settings and applies them to the decoder, then sets the torch and IR outputs and opens the
 * camera in mono with lowered exposure. It goes on to hold a wake lock, open the local database,
 * write GPIO scan parameters and open the serial controller. The database session it creates is
 * published through KSScannerManager.getDao, and the object then registers with the event bus.
 */
package com.evrovel.hardware.scanner.kuaiShou;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.os.PowerManager;

import com.evrovel.hardware.scanner.kuaiShou.db.DaoMaster2;
import com.evrovel.hardware.scanner.kuaiShou.db.DatabaseUpgradeHelper;
import com.evrovel.hardware.scanner.kuaiShou.serial.SerialController;
import com.evrovel.hardware.scanner.kuaiShou.util.ConfigWriter;
import com.evrovel.hardware.scanner.kuaiShou.util.PrefsStore;
import com.evrovel.hardware.scanner.kuaiShou.util.ScanDecode;
import com.evrovel.hardware.scanner.kuaiShou.util.ScannerInitializer;
import com.honeywell.barcode.ActiveCamera;
import com.honeywell.barcode.Symbology;
import com.honeywell.camera.CameraManager;
import com.speedata.postest.PosC;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;

public class KSScannerManagerCopy {
    public PrefsStore prefs;
    private ScanDecode scanDecoder;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Holds one flag per entry of symbologyNames. Indices 0 to 46 map to Symbology.SYMS, and index
     * 47 selects the front or rear camera.
     */
    private boolean[] symbologyEnabled = new boolean[48];
    private final String[] symbologyNames = new String[]{
            "UPCA", "UPCA_2CHAR_ADDENDA", "UPCA_5CHAR_ADDENDA", "UPCE0",
            "UPCE1", "UPCE_EXPAND", "UPCE_2CHAR_ADDENDA", "UPCE_5CHAR_ADDENDA",
            "EAN8", "EAN8_2CHAR_ADDENDA", "EAN8_5CHAR_ADDENDA",
            "EAN13", "EAN13_2CHAR_ADDENDA", "EAN13_5CHAR_ADDENDA", "EAN13_ISBN",
            "CODE128", "GS1_128", "C128_ISBT",
            "CODE39", "COUPON_CODE", "TRIOPTIC",
            "I25", "S25", "IATA25", "M25",
            "CODE93", "CODE11",
            "CODABAR", "TELEPEN", "MSI",
            "RSS_14", "RSS_LIMITED", "RSS_EXPANDED", "CODABLOCK_F",
            "PDF417", "MICROPDF", "COMPOSITE", "COMPOSITE_WITH_UPC",
            "AZTEC", "MAXICODE", "DATAMATRIX", "DATAMATRIX_RECTANGLE",
            "QR", "HANXIN", "HK25", "KOREA_POST", "OCR", "前置/后置"};
    private Context context;
    public CameraManager cameraManager;
    public Camera camera;
    public Camera.Parameters cameraParams;
    private ConfigWriter gpio;

    public KSScannerManagerCopy(Context context) {
        new ArrayList<>();
        this.context = context;
        init();
        EventBus.getDefault().register(this);
    }

    private void init(){
        prefs = PrefsStore.getInstance(context, "decoeBar");
        scanDecoder = ScanDecode.getInstance(context);
        // Each flag is read from the stored key "decodeType" plus its index and is false when
        // absent. With no stored decodeType47, index 47 is false and the rear camera is chosen.
        for(int i = 0; i < 48; i++) {
            symbologyEnabled[i] = prefs.getBoolean("decodeType" + i, false);
        }
        ScanDecode.getInstance(context).activate();
        // Runs before the apply loop. It enables every symbology on the decoder, so the loop's
        // disable calls are what put a stored false into effect.
        enableAllSymbologies();
        try {
            // Any exception stops the loop at that index and is printed rather than thrown,
            // leaving later symbologies as enableAllSymbologies set them.
            for (int i = 0; i < symbologyEnabled.length; i++) {
                if (i == 47) {
                    if (symbologyEnabled[47]) {
                        scanDecoder.getDecoder().setActiveCamera(ActiveCamera.FRONT_FACING);
                    } else {
                        scanDecoder.getDecoder().setActiveCamera(ActiveCamera.REAR_FACING);
                    }
                } else {
                    if (symbologyEnabled[i]) {
                        scanDecoder.getDecoder().enableSymbology(Symbology.SYMS[i]);
                    } else {
                        scanDecoder.getDecoder().disableSymbology(Symbology.SYMS[i]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Torch and IR are switched off before the camera is reopened, and the torch is written
        // again once the new parameters are applied.
        KSScannerManagerCopy.writeTorch("off");
        KSScannerManagerCopy.writeIr("off");
        cameraManager = CameraManager.getInstance(context);
        cameraManager.reopenCamera();
        camera = cameraManager.getCamera();
        cameraParams = camera.getParameters();
        // Exposure compensation of -3 steps and a mono color effect are applied together in one
        // setParameters call.
        cameraParams.setExposureCompensation(-3);
        cameraParams.setColorEffect(Camera.Parameters.EFFECT_MONO);
        camera.setParameters(cameraParams);
        KSScannerManagerCopy.writeTorch("en");
        resume();

        acquireWakeLock();

        PosC.home(false, context);
        PosC.back(true, context);
        PosC.upmenu(true, context);
        PosC.recent(true, context);

        Database db = new DatabaseUpgradeHelper(context, "kuaishou", null).getWritableDb();
        // Stores the session in KSScannerManager's static field, where getDao reads it.
        KSScannerManager.dao = new DaoMaster2(db).newSession();
        // A failure while writing either GPIO value skips the rest of this block, including
        // ScannerInitializer. The failure is printed and init carries on.
        try {
            gpio = new ConfigWriter("/sys/class/misc/mtgpio/pin");
            gpio.writeScanParams(93);
            gpio.writeScanParams(126);
            new ScannerInitializer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SerialController.open();

        new DecimalFormat("######0.00");
    }

    public void resume() {
    }

    private void enableAllSymbologies() {
        prefs =  PrefsStore.getInstance(context, "decoeBar");
        scanDecoder = ScanDecode.getInstance(context);
        for (int i = 0; i < symbologyNames.length - 1; i++) { // -1 because of last element - front/back
            scanDecoder.getDecoder().enableSymbology(Symbology.SYMS[i]);
            // Only a symbology with no stored setting is stored, and applied, as enabled; a user's
            // setting stays.
            if (!prefs.contains("decodeType" + i)) {
                prefs.putBoolean("decodeType" + i, true);
                symbologyEnabled[i] = true;
            }
        }
    }

    /**
     * Overwrites the torch file with the given string. An IOException is printed, and the caller
     * gets no signal.
     */
    public static void writeTorch(String contents) {
        File sys = new File("/sys/class/misc/lm3642/torch");
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(sys, false));
            bw.write(contents);
            bw.flush();
            bw.close();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works the same way as writeTorch, but for the IR file.
     */
    public static void writeIr(String contents) {
        File sys = new File("/sys/class/misc/lm3642/IR");
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(sys, false));
            bw.write(contents);
            bw.flush();
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WakelockTimeout")
    public void acquireWakeLock() {
        // The lock is created and acquired once, with no timeout; later calls find it already set
        // and return. FULL_WAKE_LOCK keeps the screen at full brightness while it is held.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE
                    , "PostLocationService");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }
}
