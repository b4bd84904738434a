package app.device;

import android.content.Context;
import android.os.Build;

public class DeviceInfo {

    /**
     * The hardware serial number the licence check sends.
     */
    @SuppressWarnings("deprecation")
    public String getSn(Context context) {
        return Build.SERIAL;
    }
}
