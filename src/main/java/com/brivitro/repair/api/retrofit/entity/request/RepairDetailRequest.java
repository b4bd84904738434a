/*
 * Mutable bean holding only a deviceSn and a digest string, both null until set; the getters and
 * setters pass values through unchanged.
 */
package com.brivitro.repair.api.retrofit.entity.request;

public class RepairDetailRequest {
    private String deviceSn;
    private String digest;

    public String getDeviceSn() {
        return this.deviceSn;
    }

    public String getDigest() {
        return this.digest;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }
}
