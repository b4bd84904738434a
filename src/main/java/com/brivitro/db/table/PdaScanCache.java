/*
 * Plain data holder for one cached scan record: a way bill, an sn string, a scan type, an upload
 * state, a date string, a file path and a Long key. Every field except the key is public, so
 * callers can read or change fields without the getters and setters.
 */
package com.brivitro.db.table;

public class PdaScanCache {

    /**
     * Boxed Long so a record can hold null as its key; the no-argument constructor leaves it null
     * until set_id is called.
     */
    private Long _id;

    public String wayBill;
    public String sn;
    public int scanType;

    /**
     * Stored as a plain int; no allowed values are defined or checked in this class.
     */
    public int uploadState;

    /**
     * Kept as a String; no date format is parsed or enforced here.
     */
    public String date;
    public String path;
    public PdaScanCache(Long _id, String wayBill, String sn, int scanType, int uploadState, String date, String path) {
        this._id = _id;
        this.wayBill = wayBill;
        this.sn = sn;
        this.scanType = scanType;
        this.uploadState = uploadState;
        this.date = date;
        this.path = path;
    }
    public String getDate() {
        return this.date;
    }
    public String getPath() {
        return this.path;
    }
    public int getScanType() {
        return this.scanType;
    }
    public String getSn() {
        return this.sn;
    }
    public int getUploadState() {
        return this.uploadState;
    }
    public String getWayBill() {
        return this.wayBill;
    }
    public Long get_id() {
        return this._id;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public void setScanType(int scanType) {
        this.scanType = scanType;
    }
    public void setSn(String sn) {
        this.sn = sn;
    }
    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }
    public void setWayBill(String wayBill) {
        this.wayBill = wayBill;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }

    public PdaScanCache() {
    }


   
}
