/*
 * Creating an instance calls init() on the object returned by KSScannerManager.getDao(), and
 * nothing is kept.
 */
package com.evrovel.hardware.scanner.kuaiShou.util;

import com.evrovel.hardware.scanner.kuaiShou.KSScannerManager;

public class ScannerInitializer {
    public ScannerInitializer(){
      KSScannerManager.getDao().init();
    }
}
