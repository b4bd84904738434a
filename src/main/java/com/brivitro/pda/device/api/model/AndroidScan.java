/*
 * Pushes scanner and device settings to the system as broadcast Intents, and asks for the device
 * serial with a bare broadcast. Every public method is static and keeps no state: it picks an
 * action constant and one setting key, then calls one of the private helpers. The helpers differ
 * only in the type of the single extra they attach: none, String, boolean or int. The on/off idea
 * travels two ways: continuous scan goes as a boolean extra, while home key and status bar go as
 * the strings "on" and "off".
 */
package com.brivitro.pda.device.api.model;

import android.content.Context;
import android.content.Intent;

@Deprecated
public class AndroidScan {

    /**
     * ON and OFF travel as String extras, while ON_SCAN and OFF_SCAN travel as boolean extras, so
     * a receiver must read the extra with the type the sender used.
     */
    private static final String OFF = "off";
    private static final boolean OFF_SCAN = false;
    private static final String ON = "on";
    private static final boolean ON_SCAN = true;

    /**
     * Of these actions, the methods below broadcast only SEND_SETTING_ACTION and SEND_PDA_ACTION.
     */
    public static final String RECEIVE_SN_ACTION = "com.android.receive_pda_sn";
    public static final String RECEIVE_SCAN_ACTION = "com.android.receive_scan_action";
    public static final String SCAN_KEY_ACTION = "android.intent.action.SCANNER_BUTTON_DOWN";
    public static final String YTO_SCAN_ACTION = "com.yto.action.GET_SCANDATA";
    public static final String SEND_SETTING_ACTION = "com.android.service_settings";
    public static final String SEND_PDA_ACTION = "com.android.receive_get_pda_sn";

    public static final String RECEIVE_SCAN_DATA = "data";
    public static final String RECEIVE_SN_DATA = "pda_sn";

    /**
     * Extra keys for SEND_SETTING_ACTION; each setter below puts exactly one of them on the
     * Intent.
     */
    public static final String SETTING_TIME = "pda_systime";
    public static final String SETTING_HOME = "pda_key_home";
    public static final String SETTING_STATUSBAR = "pda_statusbar";
    public static final String SETTING_SCAN_SOUND = "scanner_sound_play";
    public static final String SETTING_SCAN_VIBRATE = "scanner_vibrate";
    public static final String SETTING_SCAN_SUFFIX = "scanner_suffix";
    public static final String SETTING_SCAN_PREFIX = "scanner_prefix";
    public static final String SETTING_SCAN_INTERVAL = "scanner_interval";
    public static final String SETTING_SCAN_CONTINUE = "scanner_scan_continue";


    public static void disableSequenceScan(Context mContext) {
        sendBroadcast(mContext, SEND_SETTING_ACTION, SETTING_SCAN_CONTINUE, OFF_SCAN);
    }


    public static void enableSequenceScan(Context mContext) {
        sendBroadcast(mContext, SEND_SETTING_ACTION, SETTING_SCAN_CONTINUE, ON_SCAN);
    }

    public static void requestSn(Context mContext) {
        sendBroadcast(mContext, SEND_PDA_ACTION);
    }

    private static void sendBroadcast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }


    private static void sendBroadcastForSeuic(Context mContext, String action, String key, int value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        mContext.sendBroadcast(intent);
    }

    public static void setHomeKeyEnable(Context mContext, boolean isEnable) {
        sendBroadcast(mContext, SEND_SETTING_ACTION, SETTING_HOME, isEnable ? ON : OFF);
    }


    public static void setScanInterval(Context mContext, long ms) {
        // The interval goes as a decimal String, so 500 becomes "500"; setScanIntervalForSeuic
        // sends the same key as an int extra instead.
        sendBroadcast(mContext, SEND_SETTING_ACTION, SETTING_SCAN_INTERVAL, ms + "");
    }


    public static void setScanIntervalForSeuic(Context mContext, int ms) {
        sendBroadcastForSeuic(mContext, SEND_SETTING_ACTION, SETTING_SCAN_INTERVAL, ms);
    }

    public static void setScanPrefix(Context mContext, String value) {
        sendBroadcast(mContext, SEND_SETTING_ACTION, SETTING_SCAN_PREFIX, value);
    }

    public static void setScanSuffix(Context mContext, String value) {
        sendBroadcast(mContext, SEND_SETTING_ACTION, SETTING_SCAN_SUFFIX, value);
    }

    public static void setStatusBarEnable(Context mContext, boolean isEnable) {
        sendBroadcast(mContext, SEND_SETTING_ACTION, SETTING_STATUSBAR, isEnable ? ON : OFF);
    }

    public static void setTime(Context mContext, long date) {
        // String concatenation puts the raw millisecond digits in the extra, not a formatted date.
        sendBroadcast(mContext, SEND_SETTING_ACTION, SETTING_TIME, date + "");
    }

    private static void sendBroadcast(Context context, String action, String key, String value) {
        context.sendBroadcast(new Intent(action).putExtra(key, value));
    }

    /**
     * Chosen by overload resolution when the value is a boolean; only the two sequence-scan
     * toggles reach it.
     */
    private static void sendBroadcast(Context context, String action, String key, boolean isOpen) {
        context.sendBroadcast(new Intent(action).putExtra(key, isOpen));
    }


}
