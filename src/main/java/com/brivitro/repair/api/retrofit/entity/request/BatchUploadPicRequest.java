/*
 * Mutable bean carrying createrCode, createrName, deviceSn, digest and repairId, each read and
 * written through a plain getter and setter with no checks or conversion. Until a setter runs, the
 * string fields are null.
 */
package com.brivitro.repair.api.retrofit.entity.request;

public class BatchUploadPicRequest {
    private String createrCode;
    private String createrName;
    private String deviceSn;
    private String digest;
    /**
     * A primitive int, so an unset repairId reads as 0 rather than null.
     */
    private int repairId;

    public String getCreaterCode() {
        return this.createrCode;
    }

    public String getCreaterName() {
        return this.createrName;
    }

    public String getDeviceSn() {
        return this.deviceSn;
    }

    public String getDigest() {
        return this.digest;
    }

    public int getRepairId() {
        return this.repairId;
    }

    public void setCreaterCode(String createrCode) {
        this.createrCode = createrCode;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }
}
