/*
 * Receives the outcome of one image compression: the written file path or the error.
 */
package com.brivitro.photo.compress;

/**
 * 图片压缩处理回调
 */

public interface CompressCallback {

  void onSuccess(String imagePath);

  void onError(Throwable e);
}
