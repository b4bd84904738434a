package com.brivitro.repair.api.retrofit.entity.response;

import java.io.Serializable;

/**
 * One picture attached to a repair. It must stay Serializable, because RepairDetailResponse is
 * Serializable and holds a list of these.
 */
public class MdmsRepairPicResp implements Serializable {
    private String createTime;
    private String createrCode;
    private String createrName;
    private String deviceSn;
    private String fileName;
    /**
     * id and repairId are primitives and read as 0 when never set.
     */
    private int id;
    private String imgUrl;
    private int repairId;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCreaterCode() {
        return this.createrCode;
    }

    public String getCreaterName() {
        return this.createrName;
    }

    public String getDeviceSn() {
        return this.deviceSn;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getId() {
        return this.id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public int getRepairId() {
        return this.repairId;
    }

    public void setCreateTime(String str) {
        this.createTime = str;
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

    public void setFileName(String str) {
        this.fileName = str;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setImgUrl(String str) {
        this.imgUrl = str;
    }

    public void setRepairId(int i) {
        this.repairId = i;
    }
}
