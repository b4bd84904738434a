package com.brivitro.repair.ui.repair.view;

import com.brivitro.repair.ui.base.listener.MessageListener;

import java.util.List;

/**
 * 图片批量上传,成功后返回图片路径集合
 */
public interface UploadPicView extends MessageListener {
    // 图片上传成功，返回图片路径集合
    void showPictures(List<String> picturesPath);

    // 显示加载框
    void showLoading();

    // 隐藏加载框
    void hideLoading();
}
