/*
 * STAND-IN: the Evrovel platform device information (vendor device SDK, not to be had here). The
 * serial number is the handset's.
 */
package vendor.barcode.device.info;

import android.content.Context;
import android.os.Build;

public class DeviceInfo {

    public String getSerialNumber(Context context) {
        return Build.getSerial();
    }
}
