/*
 * Handles two broadcast actions. The settings action goes through scanner power, sound, vibrate,
 * continuous mode, interval, prefix and suffix in turn. Each extra falls back to the current value
 * when absent, is compared with the current value to record a change, and is then applied or
 * saved. If the scanner ends up open and anything changed, decoding is restarted. The action then
 * applies optional system time, status bar and home key extras. The serial request action answers
 * with a broadcast carrying the device id.
 */
package com.evrovel.hardware.scanner.ur.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrovel.hardware.scanner.ur.config.DeviceUtils;
import com.evrovel.hardware.scanner.ur.config.ScannerSettings;
import com.evrovel.hardware.scanner.ur.engine.ScannerController;

public class CommandReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.android.service_settings".equals(action)) {
            // 扫描开关
            boolean scannerOpen = intent.getBooleanExtra("scanner_open", ScannerController.getInstance().isScannerEnabled());
            boolean scannerOpenChanged = scannerOpen != ScannerController.getInstance().isScannerEnabled();
            if (scannerOpen) {
                ScannerController.getInstance().openScanner();
            } else {
                ScannerController.getInstance().closeScanner();
            }

            // 扫描音
            boolean scanSoundEnabled = intent.getBooleanExtra("scanner_sound_play", ScannerSettings.isSoundEnabled(context));
            // Each changed flag is computed before saving, because after the put the stored value
            // equals the new one and the comparison would always be false.
            boolean scanSoundEnabledChanged = scanSoundEnabled != ScannerSettings.isSoundEnabled(context);
            ScannerSettings.setSoundEnabled(context, scanSoundEnabled);

            // 扫描提示振动
            boolean scanVibrateEnabled = intent.getBooleanExtra("scanner_vibrate", ScannerSettings.isVibrateEnabled(context));
            boolean scanVibrateEnabledChanged = scanVibrateEnabled != ScannerSettings.isVibrateEnabled(context);
            ScannerSettings.setVibrateEnabled(context, scanVibrateEnabled);

            // 连续扫描开关
            boolean continuousScan = intent.getBooleanExtra("scanner_scan_continue", ScannerSettings.isContinuousScan(context));
            boolean continuousScanChanged = continuousScan != ScannerSettings.isContinuousScan(context);
            // On older builds a true value only shows a toast and the mode stays trigger, so every
            // later command asking for continuous scanning counts as a change again.
            ScannerSettings.setContinuousScan(context, continuousScan);

            // 时间间隔
            Object interval = intent.getExtras() == null ? null : intent.getExtras().get("scanner_interval");
            // The extra is read as an Object, so an Integer 500, a Long 500 or the string "500"
            // all give 500; a non-numeric value makes Long.parseLong throw, which ends onReceive
            // before the remaining steps run.
            long scanInterval = interval == null ? ScannerSettings.getInterval(context) : Long.parseLong(interval.toString());
            boolean scanIntervalChanged = scanInterval != ScannerSettings.getInterval(context);
            ScannerSettings.setInterval(context, scanInterval);

            String prefix = intent.getStringExtra("scanner_prefix") == null ?
                    ScannerSettings.getPrefix(context) : intent.getStringExtra("scanner_prefix");
            // Compared ignoring case, so changing "ab" to "AB" is saved but does not trigger a
            // restart.
            boolean scanPrefixChanged = !prefix.equalsIgnoreCase(ScannerSettings.getPrefix(context));
            ScannerSettings.setPrefix(context, prefix); // 前缀

            String suffix = intent.getStringExtra("scanner_suffix") == null ?
                    ScannerSettings.getSuffix(context) : intent.getStringExtra("scanner_suffix");
            boolean scanSuffixChanged = !suffix.equalsIgnoreCase(ScannerSettings.getSuffix(context));
            ScannerSettings.setSuffix(context, suffix); // 后缀

            if (scannerOpen &&
                    (scannerOpenChanged
                            || scanSoundEnabledChanged
                            || scanVibrateEnabledChanged
                            || continuousScanChanged
                            || scanIntervalChanged
                            || scanPrefixChanged
                            || scanSuffixChanged)) {
                // 若扫描开关开启的情况下，且修改了任何扫描相关的参数，则重新开始扫描
                ScannerController.getInstance().stopScan();
                // Stopping first ends any decode in progress, and in trigger mode startScan
                // schedules a new timed stop.
                ScannerController.getInstance().startScan();
            }

            // 设置系统时间
            String systime = intent.getStringExtra("pda_systime");
            // Only a non-empty, all-digit string is passed on, so signs or separators leave the
            // clock alone; "0" passes here, but setSystemTime skips it.
            if (!TextUtils.isEmpty(systime) && TextUtils.isDigitsOnly(systime)) {
                DeviceUtils.setSystemTime(Long.valueOf(systime));
            }
            // 显示状态栏
            // 格式:on / off
            String statusbar = intent.getStringExtra("pda_statusbar");
            if (!TextUtils.isEmpty(statusbar)) {
                // Only "on", in any case, acts; every other value leaves the status bar as it is.
                if ("on".equalsIgnoreCase(statusbar)) {
                    DeviceUtils.setStatusBarEnabled(true);
                } else if ("off".equalsIgnoreCase(statusbar)) {
                    // off 不做处理
                }
            }
            // 屏蔽/开启HOME KEY
            // 格式:on / off
            String homekey = intent.getStringExtra("pda_key_home");
            if (!TextUtils.isEmpty(homekey)) {
                // Matched case-insensitively; values other than on or off leave the home key
                // unchanged.
                if ("on".equalsIgnoreCase(homekey)) {
                    // 开启HOME KEY
                    DeviceUtils.setHomeKeyEnabled(true);
                } else if ("off".equalsIgnoreCase(homekey)) {
                    // 屏蔽HOME KEY
                    DeviceUtils.setHomeKeyEnabled(false);
                }
            }
        } else if ("com.android.receive_get_pda_sn".equals(action)) {
            // The reply uses its own action, which onReceive has no branch for, and carries the
            // device id under pda_sn.
            Intent getIntent = new Intent("com.android.receive_pda_sn");
            getIntent.putExtra("pda_sn", DeviceUtils.getDeviceId());
            context.sendBroadcast(getIntent);
        }
    }
}
