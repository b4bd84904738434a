package com.brivitro.repair.api.retrofit.entity.request;

/**
 * Request body for a batch picture upload tied to one repair. repairId is an int, so it is sent as
 * 0 if never set. The string fields stay null.
 */
public class BatchUploadPicRequest {
    private String createrCode;
    private String createrName;
    private String deviceSn;
    private String digest;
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

    public void setCreaterCode(String str) {
        this.createrCode = str;
    }

    public void setCreaterName(String str) {
        this.createrName = str;
    }

    public void setDeviceSn(String str) {
        this.deviceSn = str;
    }

    public void setDigest(String str) {
        this.digest = str;
    }

    public void setRepairId(int i) {
        this.repairId = i;
    }
}
