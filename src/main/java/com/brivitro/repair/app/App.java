/*
 * Application subclass whose onCreate runs the superclass setup and then enables Stetho depending
 * on EnvironmentHolder.current. It then applies a StrictMode VM policy, registers this instance
 * with AppContextHolder and finally launches StartService with the application context.
 */
package com.brivitro.repair.app;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.facebook.stetho.Stetho;
import com.brivitro.base.SupportApplication;
import com.brivitro.base.util.AppContextHolder;
import com.brivitro.repair.start.StartService;
import com.brivitro.utils.EnvironmentHolder;

public class App extends SupportApplication {
    private void configureStrictMode() {
        // The VM policy is set only on API level 18 (JELLY_BEAN_MR2) and above; older devices keep
        // the default policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    private void initStartService() {
        Log.d("app", "启动初始化Service");
        StartService.start(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stetho is started in DEV and TEST, and in PROD only by a debuggable build. Any other
        // environment skips it.
        switch (EnvironmentHolder.current) {
            case DEV:
            case TEST:
                Stetho.initializeWithDefaults(getApplicationContext());
                break;
            case PROD:
                if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                    Stetho.initializeWithDefaults(getApplicationContext());
                break;
            default:
                break;
        }
        // After Stetho, these three steps run in a fixed order on every launch, so StartService is
        // started only once AppContextHolder already holds this instance.
        configureStrictMode();
        AppContextHolder.getInstance().init(this);
        initStartService();
    }
}
