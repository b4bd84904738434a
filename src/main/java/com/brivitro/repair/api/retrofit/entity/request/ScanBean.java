/*
 * Mutable bean of six strings (billCode, company_id, confirmCode, confirmName, deviceSn and
 * imageUrl), used as the data element of PdaRequest and as the list entries of PrinterRequest.
 * Every accessor reads or writes its field directly, with no validation.
 */
package com.brivitro.repair.api.retrofit.entity.request;

public class ScanBean {
    private String billCode;
    /**
     * This is the only field with an underscore in its name, and its accessors keep that spelling:
     * getCompany_id and setCompany_id.
     */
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

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public void setConfirmName(String confirmName) {
        this.confirmName = confirmName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
