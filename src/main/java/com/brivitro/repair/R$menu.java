/*
 * Two menu resource ids under type byte 0x0b: menu_login at index 0 and menu_main at 1.
 */
package com.brivitro.repair;

public final class R$menu {
  public static final int menu_login = 0x7f0b0000;

  public static final int menu_main = 0x7f0b0001;

  private R$menu() {
  }
}
