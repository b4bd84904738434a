/*
 * Serializable bean for one picture record, holding createTime, createrCode, createrName,
 * deviceSn, fileName, imgUrl, an int id and an int repairId, each with a direct getter and setter.
 * RepairDetailResponse keeps a list of these, and because that response is Serializable, its list
 * elements must also be Serializable for standard Java serialization to succeed.
 */
package com.brivitro.repair.api.retrofit.entity.response;

import java.io.Serializable;

public class MdmsRepairPicResp implements Serializable {
    private String createTime;
    private String createrCode;
    private String createrName;
    private String deviceSn;
    private String fileName;
    /**
     * id and repairId are primitive ints, so both read as 0 when never set.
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }
}
