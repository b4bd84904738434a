/*
 * Four mipmap resource ids, type byte 0x0c, numbered 0 to 3 in name order.
 */
package com.brivitro.repair;

public final class R$mipmap {
  public static final int dialog_loading_img = 0x7f0c0000;

  public static final int ic_cloud_upload_white_24dp = 0x7f0c0001;

  public static final int ic_launcher = 0x7f0c0002;

  public static final int scan = 0x7f0c0003;

  private R$mipmap() {
  }
}
