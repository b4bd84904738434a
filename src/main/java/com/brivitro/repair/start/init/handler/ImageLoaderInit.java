/*
 * Configures the global Universal Image Loader once at start-up. It sets one group of default
 * display options, a disk cache in FileDirs' image cache directory, and a weak-reference memory
 * cache.
 */
package com.brivitro.repair.start.init.handler;

import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.brivitro.base.util.LogUtils;
import com.brivitro.file.FileDirs;
import com.brivitro.repair.R;
import com.brivitro.repair.start.init.AppInit;
import com.brivitro.repair.start.init.InitManager;

import java.io.File;

@AppInit
public class ImageLoaderInit implements InitManager.InitHandler {
    @Override
    public void init(Application app) {
        LogUtils.debug("init", "初始化 ImageLoader");

        DisplayImageOptions options;
        //配置显示图片失败的图片资源
        DisplayImageOptions.Builder options_builder = new DisplayImageOptions.Builder();
        // The same drawable shows while loading, for a null or empty URI, and after a failure.
        options_builder.showImageOnLoading(R.drawable.takephoto);
        options_builder.showImageForEmptyUri(R.drawable.takephoto);
        options_builder.showImageOnFail(R.drawable.takephoto);
        options_builder.cacheInMemory(true);
        options_builder.cacheOnDisk(true);
        options_builder.imageScaleType(ImageScaleType.EXACTLY);
        // RGB_565 uses 2 bytes per pixel instead of 4, so a 480x800 bitmap takes 768,000 bytes.
        options_builder.bitmapConfig(Bitmap.Config.RGB_565);
        options = options_builder.build();

        String path = FileDirs.getImageCacheDir();
        File file = new File(path);
        ImageLoaderConfiguration.Builder config_builder = new ImageLoaderConfiguration.Builder(app);
        // Decoded bitmaps kept in memory are capped at 480 wide by 800 high.
        config_builder.memoryCacheExtraOptions(480, 800); // width, height
        config_builder.diskCacheFileCount(1000);
        config_builder.diskCache(new UnlimitedDiskCache(file));
        config_builder.threadPoolSize(3);
        // Java thread priority runs from 1 to 10 with 5 as normal, so 3 puts the three loader
        // threads below normal.
        config_builder.threadPriority(3);
        config_builder.denyCacheImageMultipleSizesInMemory();
        config_builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 2 * 1024 * 1024 = 2,097,152 bytes.
        config_builder.memoryCacheSize(2 * 1024 * 1024);
        // LIFO loads the most recently requested image first.
        config_builder.tasksProcessingOrder(QueueProcessingType.LIFO);// 设置下载的图片顺序 FIFO:先进先出 LIFO:后进先出
        // Timeouts are in milliseconds: 3,000 to connect and 6,000 to read.
        config_builder.imageDownloader(new BaseImageDownloader(app, 3 * 1000, 6 * 1000));// 连接、读取超时限制
        config_builder.defaultDisplayImageOptions(options);
        config_builder.memoryCache(new WeakMemoryCache());
        config_builder.writeDebugLogs();

        ImageLoader.getInstance().init(config_builder.build());// 全局初始化此配置

        // Runs after init and switches off the library's own log output.
        L.disableLogging();

    }


}
