/*
 * One page of the photo browser. It reads url and position from the arguments set by newInstance,
 * and in initView loads the image into a zoomable PhotoView with Universal Image Loader. Paths
 * without "http" are turned into file URIs. Memory and disk caching are off, and images decode as
 * RGB_565. A loading view shows while the image loads, and a toast names the failure type if it
 * fails. Tapping the photo makes the host PhotoBrowseEditActivity exit with its current list.
 */
package com.brivitro.repair.ui.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.photo.photoview.PhotoView;
import com.brivitro.photo.photoview.PhotoViewAttacher;
import com.brivitro.repair.R;

public class PhotoViewFragment extends BaseFragment {

    /******************************************************************************************
     **                                                                                      **
     **                                       变量                                          **
     **                                                                                      **
     ******************************************************************************************/

    private PhotoView photoView;
    private String url;
    private int position;
    private RelativeLayout loadingView;

    private void loadImage() {
        Log.d(logTag, "图片位置：" + position);
        Log.d(logTag, "图片地址：" + url);

        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        // With both caches off, the image is fetched and decoded again each time this page loads.
        options.cacheInMemory(false);
        options.cacheOnDisk(false);
        // EXACTLY scales the image down to the target view size rather than keeping a larger
        // bitmap.
        options.imageScaleType(ImageScaleType.EXACTLY);
        // RGB_565 takes 2 bytes per pixel instead of 4, e.g. a 1000 by 1000 image needs about 2 MB
        // instead of 4 MB.
        options.bitmapConfig(Bitmap.Config.RGB_565);

        DisplayImageOptions imageOption = options.build();
        if (!url.contains("http")) {
            url = "file://" + url;
        }
        ImageLoader.getInstance().displayImage(url, photoView, imageOption, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // error stays null for any failure type not listed below.
                String error = null;
                switch (failReason.getType()) {
                    case DECODING_ERROR:
                        error = "图片无法显示";
                        break;
                    case IO_ERROR:
                        error = "下载错误";
                        break;
                    case OUT_OF_MEMORY:
                        error = "图片太大无法显示";
                        break;
                    case NETWORK_DENIED:
                        error = "网络有问题，无法下载";
                        break;
                    case UNKNOWN:
                        error = "未知的错误";
                        break;
                }
                showToast(error);
                // The loading view is hidden on failure as well as on success, so it never stays
                // up after a load ends.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The values travel in the arguments Bundle, which Android keeps when the fragment is
     * recreated, and onCreate reads them back.
     */
    public static PhotoViewFragment newInstance(String url, int position) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url stays null and position stays 0.
        if (getArguments() == null) {
            return;
        }
        url = getArguments().getString("url");
        position = getArguments().getInt("position");
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        photoView = findView(R.id.viewpager_image);
        loadingView = findView(R.id.loading_view);
        // The tap listener casts the host activity, so this fragment must be hosted by
        // PhotoBrowseEditActivity.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A tap closes the whole browser, not just this page, handing back the list as it
                // stands.
                ((PhotoBrowseEditActivity) getActivity()).exitWithResult();
            }
        });
        // loadImage runs after both views are found, because its listener shows and hides
        // loadingView and the image goes into photoView.
        loadImage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_view;
    }
}
