/*
 * Maps the running device's model string to a DeviceType and a DriveType. The static block fills
 * one list with spec objects, and each spec's constructor records a DeviceType and registers exact
 * model strings with their DriveType. Both lookups upper-case Build.MODEL and walk the list in
 * registration order, stopping at the first spec whose key set holds that string, so they always
 * agree on the spec. An unmatched model gives DeviceType.UNKNOW from getDeviceType and null from
 * getDriveType.
 */
package com.brivitro.pda.device.api.model;

import android.os.Build;

import com.brivitro.pda.device.api.LogHelper;
import com.brivitro.pda.device.api.drive.DriveType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceMap {
    /**
     * Filled once in the static initializer and only read afterwards; list order is lookup order.
     */
    private static List<ModelSpec> deviceMap = new ArrayList<>();
    private static final String TAG = "DeviceMap";

    /**
     * 注册各厂商的设备型号
     */
    static {
        // Registration order matters because lookups return the first spec that lists the model.
        // RD2000 is listed under both Kaili and Evrovel, and Kaili is added first, so it resolves to
        // KAILI and DriveType.KAILI.
        deviceMap.add(new UrovoSpec());
        deviceMap.add(new KailiSpec());
        deviceMap.add(new EvrovelSpec());
        deviceMap.add(new IwristSpec());
        deviceMap.add(new SeuicSpec());
        deviceMap.add(new WanyingheSpec());
        deviceMap.add(new XxxxSpec());
        deviceMap.add(new CfonSpec());
        deviceMap.add(new JunanSpec());
        deviceMap.add(new JunpinSpec());
        deviceMap.add(new NewlandSpec());
    }

    /**
     * 设备型号  和  Driver类型 的对应关系类
     */
    abstract static class ModelSpec {
        /**
         * Set by each spec's constructor; a spec that never called setDeviceType would make
         * getDeviceType return null for its models.
         */
        DeviceType deviceType;
        /**
         * Keys must be upper case, because lookups upper-case Build.MODEL before comparing, so a
         * key with a lowercase letter could never match.
         */
        Map<String, DriveType> driveTypes = new HashMap<>();

        /**
         * 匹配设备Model
         */
        boolean matchesModel(String model) {
            // Exact, case-sensitive equality over the key set, the same test as containsKey; there
            // is no prefix or substring matching, so "I6310" does not cover "I6310C".
            for (String key : driveTypes.keySet()) {
                if(model.equals(key))
                    return true;
            }
            return false;
        }

        void addModel(String model, DriveType driveType){
            // Runs during class initialization, so loading DeviceMap logs one line per registered
            // model.
            LogHelper.d(TAG, "添加设备类型 = " + model);
            // A repeated model within one spec overwrites its earlier DriveType; a model repeated
            // across specs is kept in both, but only the first-registered spec is ever consulted.
            driveTypes.put(model, driveType);
        }

        void setDeviceType(DeviceType deviceType) {
            this.deviceType = deviceType;
        }
    }

    /**
     * CFON 的信息
     */
    private static class CfonSpec extends ModelSpec {
        /**
         * Every spec constructor follows this shape: set the DeviceType, then register models.
         * Several specs map to DriveType.ANDROID_SCAN, so a DriveType need not match the
         * DeviceType name.
         */
        CfonSpec() {
            setDeviceType(DeviceType.CFON);
            addModel("CFON640", DriveType.ANDROID_SCAN);
            addModel("CFON640_50", DriveType.ANDROID_SCAN);
            addModel("CFON600", DriveType.ANDROID_SCAN);
        }
    }

    /**
     * 手持扫描设备
     */
    private static class XxxxSpec extends ModelSpec {
        XxxxSpec() {
            setDeviceType(DeviceType.XXXX);
            addModel("C6000", DriveType.XXXX);
            addModel("C70", DriveType.XXXX);
            addModel("PDA", DriveType.XXXX);
        }
    }

    /**
     * Wanyinghe 设备
     */
    private static class WanyingheSpec extends ModelSpec {
        WanyingheSpec() {
            setDeviceType(DeviceType.WANYINGHE);
            addModel("N2", DriveType.ANDROID_SCAN);
        }
    }

    /**
     * Seuic 设备
     */
    private static class SeuicSpec extends ModelSpec {
        SeuicSpec() {
            setDeviceType(DeviceType.SEUIC);
            addModel("PDT-90P", DriveType.SEUIC);
            addModel("PDT-90F", DriveType.SEUIC);
            addModel("PDT-900", DriveType.SEUIC);
            addModel("CRUISE", DriveType.SEUIC);
            addModel("PDT-6LP", DriveType.SEUIC);
            addModel("AUTOID Q7", DriveType.SEUIC);
        }
    }

    /**
     * Iwrist
     */
    private static class IwristSpec extends ModelSpec {
        IwristSpec() {
            setDeviceType(DeviceType.IWRIST);
            addModel("IWRIST I7", DriveType.IWRIST);
            addModel("IWRIST I9", DriveType.IWRIST);
        }
    }

    /**
     * Evrovel
     */
    private static class EvrovelSpec extends ModelSpec {
        EvrovelSpec() {
            setDeviceType(DeviceType.EVROVEL);
            addModel("S5", DriveType.EVROVEL);
            addModel("PE900", DriveType.EVROVEL);
            addModel("SQ39Q", DriveType.EVROVEL);
            addModel("S7", DriveType.EVROVEL);
            addModel("MSM8610", DriveType.EVROVEL);
            addModel("ZTO-C", DriveType.EVROVEL);
            addModel("NEOLIX 1-C-G", DriveType.EVROVEL);
            addModel("X7", DriveType.EVROVEL);
            // This model is also registered by a spec added earlier, so neither lookup ever
            // returns this entry's DriveType.
            addModel("RD2000", DriveType.EVROVEL);
            addModel("Z3", DriveType.EVROVEL);
            addModel("S570", DriveType.EVROVEL);
            addModel("G1", DriveType.EVROVEL);
            addModel("EVROVEL_X9", DriveType.EVROVEL);
            addModel("EVROVEL_X9S", DriveType.ZTO_EVROVEL_1_0);
            addModel("EVROVEL_G2", DriveType.ZTO_EVROVEL_1_1);
            addModel("S9",DriveType.ZTO_EVROVEL_1_1);
        }
    }

    /**
     * Kaili
     */
    private static class KailiSpec extends ModelSpec {
        KailiSpec() {
            setDeviceType(DeviceType.KAILI);
            // Short numeric strings like these match only when Build.MODEL is exactly that text
            // after upper-casing.
            addModel("520", DriveType.KAILI);
            addModel("570", DriveType.KAILI);
            addModel("521", DriveType.KAILI);
            addModel("520S", DriveType.KAILI);
            addModel("585P", DriveType.KAILI);
            addModel("K2", DriveType.KAILI);
            addModel("K7", DriveType.KAILI);
            addModel("H8", DriveType.KAILI);
            addModel("RD2000", DriveType.KAILI);
            addModel("W571", DriveType.KAILI);
            addModel("K211", DriveType.KAILI);
        }
    }

    /**
     * Newland
     */
    private static class NewlandSpec extends ModelSpec {
        NewlandSpec() {
            setDeviceType(DeviceType.NEWLAND);
            addModel("NFT10", DriveType.NEWLAND);
            addModel("NLS-NFT10", DriveType.NEWLAND);
            addModel("NLS-MT90", DriveType.NEWLAND);
        }
    }

    /**
     * Junpin
     */
    private static class JunpinSpec extends ModelSpec{
        JunpinSpec(){
            setDeviceType(DeviceType.JUNPIN);
            addModel("PWS-472", DriveType.ANDROID_SCAN);
        }
    }

    /**
     * 骏安
     */
    private static class JunanSpec extends ModelSpec {
        JunanSpec(){
            setDeviceType(DeviceType.JUNAN);
            addModel("C40", DriveType.JUNAN);
        }
    }

    /**
     * Urovo
     */
    private static class UrovoSpec extends ModelSpec {
        UrovoSpec() {
            setDeviceType(DeviceType.UROVO);
            addModel("I6200S", DriveType.UROVO);
            addModel("I6200A", DriveType.UROVO);
            addModel("I6300A", DriveType.UROVO);
            addModel("V5000S", DriveType.UROVO);
            addModel("V5100", DriveType.UROVO);
            addModel("SQ42", DriveType.UROVO);
            addModel("SQ42T", DriveType.UROVO);
            addModel("SQ51", DriveType.UROVO);
            addModel("SQ41", DriveType.UROVO);
            addModel("I6300", DriveType.UROVO);
            addModel("SQ26B", DriveType.UROVO);
            addModel("SQ31Q", DriveType.UROVO);
            addModel("I6200 SERIES", DriveType.UROVO);
            addModel("I6310C", DriveType.UROVO);
            addModel("I6310", DriveType.UROVO);
            addModel("I6320", DriveType.UROVO);
            addModel("I6310T", DriveType.UROVO);
        }
    }

    /**
     * 获取设备类型
     */
    public static DeviceType getDeviceType() {
        // For example, a model reported as "pda" becomes "PDA", which only the XXXX spec lists, so
        // DeviceType.XXXX is returned.
        String model = Build.MODEL.toUpperCase();
        for (DeviceMap.ModelSpec spec : deviceMap){
            if(spec.matchesModel(model)){
                return spec.deviceType;
            }
        }
        // Reached when no spec lists the upper-cased model.
        return DeviceType.UNKNOW;
    }

    /**
     * 获取 DriveType
     */
    public static DriveType getDriveType() {
        String model = Build.MODEL.toUpperCase();
        for (DeviceMap.ModelSpec spec : deviceMap) {
            // Uses the same order and the same first-match rule as getDeviceType; the containsKey
            // test agrees with matchesModel, so get returns the DriveType that spec registered.
            if (spec.matchesModel(model) && spec.driveTypes.containsKey(model)) {
                return spec.driveTypes.get(model);
            }
        }
        // Unlike getDeviceType there is no fallback value, so callers must handle null.
        return null;
    }

    /**
     * 判断设备model
     * 判断当前设备是否是指定model
     */
    public static boolean hasModel(String model) {
        // The argument is not upper-cased, so it must be passed in upper case: hasModel("pda") is
        // false even on a device reporting "pda".
        return Build.MODEL.toUpperCase().equals(model);
    }
}
