/*
 * Mutable bean pairing one ScanBean under data with digest and flag strings; the accessors store
 * and return references unchanged.
 */
package com.brivitro.repair.api.retrofit.entity.request;

public class PdaRequest {
    private ScanBean data;
    private String digest;
    private String flag;

    public ScanBean getData() {
        return this.data;
    }

    public String getDigest() {
        return this.digest;
    }

    public String getFlag() {
        return this.flag;
    }

    /**
     * Stores the given ScanBean reference itself, so later changes to that object show through
     * getData.
     */
    public void setData(ScanBean scanBean) {
        this.data = scanBean;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
