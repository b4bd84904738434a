/*
 * Mutable bean holding a list of ScanBean entries under data plus a digest string, the list form
 * of the single ScanBean that PdaRequest carries.
 */
package com.brivitro.repair.api.retrofit.entity.request;

import java.util.List;

public class PrinterRequest {
    private List<ScanBean> data;
    private String digest;

    public List<ScanBean> getData() {
        return this.data;
    }

    public String getDigest() {
        return this.digest;
    }

    public void setData(List<ScanBean> list) {
        this.data = list;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }
}
