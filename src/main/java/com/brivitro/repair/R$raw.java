/*
 * Ten raw resource ids, type byte 0x0d, numbered 0x0000 to 0x0009 in name order. scan here is
 * 0x7f0d0008, not the mipmap scan 0x7f0c0003.
 */
package com.brivitro.repair;

public final class R$raw {
  public static final int error = 0x7f0d0000;

  public static final int repeat = 0x7f0d0001;

  public static final int ring_insure = 0x7f0d0002;

  public static final int ring_scan_ok = 0x7f0d0003;

  public static final int ring_scan_rejection = 0x7f0d0004;

  public static final int ring_scan_repeat = 0x7f0d0005;

  public static final int ring_success = 0x7f0d0006;

  public static final int ring_warning = 0x7f0d0007;

  public static final int scan = 0x7f0d0008;

  public static final int scanok = 0x7f0d0009;

  private R$raw() {
  }
}
