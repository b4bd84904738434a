/*
 * Init handler that builds a CompressConfig whose output directory is FileDirs' image cache
 * directory and installs it on the CompressManager singleton. ImageLoaderInit points its disk
 * cache at the same directory, so compressed output and cached downloads share it.
 */
package com.brivitro.repair.start.init.handler;

import android.app.Application;

import com.brivitro.base.util.LogUtils;
import com.brivitro.file.FileDirs;
import com.brivitro.photo.compress.CompressConfig;
import com.brivitro.photo.compress.CompressManager;
import com.brivitro.repair.start.init.AppInit;
import com.brivitro.repair.start.init.InitManager;

@AppInit
public class ImageCompressInit implements InitManager.InitHandler {
    @Override
    public void init(Application application) {
        LogUtils.debug("init", "初始化图片压缩器");

        CompressManager.Builder builder = new CompressManager.Builder();
        builder.setOutputDir(FileDirs.getImageCacheDir());
        CompressConfig config = builder.build();

        CompressManager.getInstance().setConfig(config);
    }
}
