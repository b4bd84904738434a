/*
 * Init handler that builds a VersionManagerConfig and passes it, with the Application, to the
 * VersionManager singleton. The config asks before downloading, does not auto-install, uses in-app
 * download, and deletes the package after install.
 */
package com.brivitro.repair.start.init.handler;

import android.app.Application;
import android.os.Environment;

import com.brivitro.base.util.LogUtils;
import com.brivitro.net.NetConfig;
import com.brivitro.repair.start.init.AppInit;
import com.brivitro.repair.start.init.InitManager;
import com.brivitro.version.manager.VersionManager;
import com.brivitro.version.manager.VersionManagerConfig;

@AppInit
public class VersionUpdateInit implements InitManager.InitHandler {
    @Override
    public void init(Application app) {
        LogUtils.debug("init", "初始化版本管理");
        // Downloaded packages go to the root of external storage, read when this handler runs.
        VersionManagerConfig config = new VersionManagerConfig.Builder()
                .setAppKey("com.brivitro.repair")//app的key，用于区分项目唯一值
                .setApkFileSavePath(Environment.getExternalStorageDirectory().getPath())
                .setHasNeedAutoInstall(false)//是否需要自动安装
                .setHasNeedAutoDownload(false)//是否需要直接下载，不询问下载
                .setInstallPackageAutoDelete(true)//安装成功后是否删除安装包
                .setUseCustomVersion(false)//是否使用自定义的版本升级提示
                .setDownloadManagerTitle("下载中...")//下载管理器标题
                .setUseSystemDownload(false)//使用系统的下载管理器，还是使用自己的
                .build();

        // Dev mode is turned on only when the active network config is a NetConfig.TestConfig, and
        // it is set on the already built config.
        if (NetConfig.current instanceof NetConfig.TestConfig) {
            config.setHasDev(true);
        }

        VersionManager.getInstance().init(app, config);
    }
}
