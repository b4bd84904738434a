package com.evrovel.hardware.scanner.kuaiShou.event;

/**
 * A scan result of the KuaiShou hardware scanner, as ScanConfig holds it.
 */
public class ScanResult {
    private final String message;

    public ScanResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
