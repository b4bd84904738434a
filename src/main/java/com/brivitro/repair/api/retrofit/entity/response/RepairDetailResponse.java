/*
 * Serializable bean for one repair record. It holds twenty-one strings, an int repairId and a list
 * of MdmsRepairPicResp picture entries, all reached through plain getters and setters. No accessor
 * validates, copies or converts anything, so the value set is the value read back, and unset
 * strings read as null. Because the class is Serializable, both the List object stored in list and
 * its elements must be Serializable for standard Java serialization to succeed; MdmsRepairPicResp
 * meets this for the elements.
 */
package com.brivitro.repair.api.retrofit.entity.response;

import java.io.Serializable;
import java.util.List;

public class RepairDetailResponse implements Serializable {
    private String bookerName;
    private String bookerPhone;
    /**
     * bookerTime, confirmTime and outTime are plain strings: nothing here parses or checks their
     * format, so any string that is set is stored as is.
     */
    private String bookerTime;
    private String confirmName;
    private String confirmTime;
    private String deviceName;
    private String deviceSn;
    private String equipment;
    private String faultDescription;
    private String inNumber;
    /**
     * Holds the picture entries for this repair as whatever List the setter received. It is null,
     * not empty, until set, so code that iterates it must check for null first.
     */
    private List<MdmsRepairPicResp> list;
    private String manufacturer;
    private String mp;
    private String outName;
    private String outNumber;
    private String outTime;
    /**
     * The one int field here, so it defaults to 0 when never set. It has the same type as repairId
     * in MdmsRepairPicResp and BatchUploadPicRequest.
     */
    private int repairId;
    private String repairInstructions;
    /**
     * A free string rather than an enum, so nothing in this class limits which status values it
     * can hold.
     */
    private String status;
    private String toSite;
    private String useCode;
    private String useSite;
    private String userMan;

    public String getBookerName() {
        return this.bookerName;
    }

    public String getBookerPhone() {
        return this.bookerPhone;
    }

    public String getBookerTime() {
        return this.bookerTime;
    }

    public String getConfirmName() {
        return this.confirmName;
    }

    public String getConfirmTime() {
        return this.confirmTime;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDeviceSn() {
        return this.deviceSn;
    }

    public String getEquipment() {
        return this.equipment;
    }

    public String getFaultDescription() {
        return this.faultDescription;
    }

    public String getInNumber() {
        return this.inNumber;
    }

    /**
     * Returns the stored list reference itself, so adding or removing entries through it changes
     * this object's contents.
     */
    public List<MdmsRepairPicResp> getList() {
        return this.list;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getMp() {
        return this.mp;
    }

    public String getOutName() {
        return this.outName;
    }

    public String getOutNumber() {
        return this.outNumber;
    }

    public String getOutTime() {
        return this.outTime;
    }

    public int getRepairId() {
        return this.repairId;
    }

    public String getRepairInstructions() {
        return this.repairInstructions;
    }

    public String getStatus() {
        return this.status;
    }

    public String getToSite() {
        return this.toSite;
    }

    public String getUseCode() {
        return this.useCode;
    }

    public String getUseSite() {
        return this.useSite;
    }

    public String getUserMan() {
        return this.userMan;
    }

    public void setBookerName(String bookerName) {
        this.bookerName = bookerName;
    }

    public void setBookerPhone(String bookerPhone) {
        this.bookerPhone = bookerPhone;
    }

    public void setBookerTime(String bookerTime) {
        this.bookerTime = bookerTime;
    }

    public void setConfirmName(String confirmName) {
        this.confirmName = confirmName;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public void setInNumber(String inNumber) {
        this.inNumber = inNumber;
    }

    /**
     * Stores the caller's list without copying it: later changes to that list show through
     * getList, and a null argument is kept as null.
     */
    public void setList(List<MdmsRepairPicResp> list) {
        this.list = list;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public void setOutName(String outName) {
        this.outName = outName;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }

    public void setRepairInstructions(String repairInstructions) {
        this.repairInstructions = repairInstructions;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToSite(String toSite) {
        this.toSite = toSite;
    }

    public void setUseCode(String useCode) {
        this.useCode = useCode;
    }

    public void setUseSite(String useSite) {
        this.useSite = useSite;
    }

    public void setUserMan(String userMan) {
        this.userMan = userMan;
    }
}
