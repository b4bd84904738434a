/*
 * Defines the broadcast action strings of the device command protocol, in pairs. The first of each
 * pair is sent as a command. The second, with rec in its path, is the action of the device's
 * reply, which ScanEventManager listens for.
 */
package com.brivitro.pda.device.common.base;

public class Actions {
    //开始扫码
    public final static String START_SCAN = "com.android.zto.pda.action.start_scan";
    /**
     * The reply to a start-scan command carries the scanned barcode under the extra code.
     */
    public final static String RECEIVE_START_SCAN = "com.android.zto.pda.action.rec.start_scan";
    //连续扫码
    public final static String START_RECYCLE_SCAN = "com.android.zto.pda.action.start_recycle_scan";
    public final static String RECEIVE_START_RECYCLE_SCAN = "com.android.zto.pda.action.rec.start_recycle_scan";
    //获取设备唯一序列号
    public final static String GET_SN = "com.android.zto.pda.action.get_sn";
    /**
     * The reply carries the serial number under the extra sn.
     */
    public final static String RECEIVE_SN = "com.android.zto.pda.action.rec.get_sn";
    //手动停止扫码
    public final static String STOP_SCAN = "com.android.zto.pda.action.stop_scan";
    public final static String RECEIVE_STOP_SCAN = "com.android.zto.pda.action.rec.stop_scan";
    //设置系统时间
    public final static String SET_SYSTEM_TIME = "com.android.zto.pda.action.set_systime";
    /**
     * This reply and the ones below report success as a boolean extra result, which is read as
     * false when it is missing.
     */
    public final static String RECEIVE_SET_SYSTEM_TIME = "com.android.zto.pda.action.rec.set_systime";
    //设置扫描间隔
    public final static String SET_SCAN_INTERVAL = "com.android.zto.pda.action.set_scan_interval";
    public final static String RECEIVE_SET_SCAN_INTERVAL = "com.android.zto.pda.action.rec.set_scan_interval";
    //允许下拉状态栏
    public final static String ALLOW_PULL_STATUSBAR = "com.android.zto.pda.action.allow_pull_statusbar";
    public final static String RECEIVE_ALLOW_PULL_STATUSBAR = "com.android.zto.pda.action.rec.allow_pull_statusbar";
    //允许点击home键
    public final static String ALLOW_CLICK_HOME_KEY = "com.android.zto.pda.action.allow_click_home_key";
    public final static String RECEIVE_ALLOW_CLICK_HOME_KEY = "com.android.zto.pda.action.rec.allow_click_home_key";
    //设置扫描补光
    public final static String SET_SCAN_LIGHT = "com.android.zto.pda.action.set_scan_light";
    public final static String RECEIVE_SET_SCAN_LIGHT = "com.android.zto.pda.action.rec.set_scan_light";
    //设置扫码输出模式
    public final static String SET_SCAN_OUTPUT_MODEL = "com.android.zto.pda.action.scan_output_model";
    public final static String RECEIVE_SET_SCAN_OUTPUT_MODEL = "com.android.zto.pda.action.rec.scan_output_model";

}
