package com.brivitro.repair.api.retrofit.entity.request;

/**
 * One scanned bill with its confirming person, device and image. The accessors getCompany_id and
 * setCompany_id follow the underscored field name as it stands, so renaming the field means
 * renaming them too.
 */
public class ScanBean {
    private String billCode;
    private String company_id;
    private String confirmCode;
    private String confirmName;
    private String deviceSn;
    private String imageUrl;

    public String getBillCode() {
        return this.billCode;
    }

    public String getCompany_id() {
        return this.company_id;
    }

    public String getConfirmCode() {
        return this.confirmCode;
    }

    public String getConfirmName() {
        return this.confirmName;
    }

    public String getDeviceSn() {
        return this.deviceSn;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setBillCode(String str) {
        this.billCode = str;
    }

    public void setCompany_id(String str) {
        this.company_id = str;
    }

    public void setConfirmCode(String str) {
        this.confirmCode = str;
    }

    public void setConfirmName(String str) {
        this.confirmName = str;
    }

    public void setDeviceSn(String str) {
        this.deviceSn = str;
    }

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }
}
