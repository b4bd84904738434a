/*
 * Plain data holder for one cached repair record: a repair bill, a file path, an upload state, a
 * date string and a nullable Long key, with public fields next to the getters and setters.
 */
package com.brivitro.db.table;

public class RepairScanCache {

    private Long _id;

    public String repairBill;

    public int uploadState;
    public String date;
    public String path;

    /**
     * Arguments come in the order key, repairBill, path, uploadState, date, which differs from the
     * field declaration order, so positional callers must follow this list.
     */
    public RepairScanCache(Long _id, String repairBill, String path, int uploadState, String date) {
        this._id = _id;
        this.repairBill = repairBill;
        this.path = path;
        this.uploadState = uploadState;
        this.date = date;
    }

    public RepairScanCache() {
    }

    public String getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }

    public String getRepairBill() {
        return this.repairBill;
    }

    public int getUploadState() {
        return this.uploadState;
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

    public void setRepairBill(String repairBill) {
        this.repairBill = repairBill;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
