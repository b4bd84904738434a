package com.brivitro.repair.api.retrofit.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one repair record. It is Serializable, so every field type, including the
 * MdmsRepairPicResp elements of list, must stay Serializable. Times and status are kept as plain
 * strings and are never parsed here.
 */
public class RepairDetailResponse implements Serializable {
    private String bookerName;
    private String bookerPhone;
    private String bookerTime;
    private String confirmName;
    private String confirmTime;
    private String deviceName;
    private String deviceSn;
    private String equipment;
    private String faultDescription;
    private String inNumber;
    /**
     * Null until set. An empty list and a missing list are different states to callers.
     */
    private List<MdmsRepairPicResp> list;
    private String manufacturer;
    private String mp;
    private String outName;
    private String outNumber;
    private String outTime;
    /**
     * A primitive, so an unset repairId reads as 0, never null.
     */
    private int repairId;
    private String repairInstructions;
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
     * Returns the stored list itself. Changes a caller makes to it show up in this object.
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

    public void setBookerName(String str) {
        this.bookerName = str;
    }

    public void setBookerPhone(String str) {
        this.bookerPhone = str;
    }

    public void setBookerTime(String str) {
        this.bookerTime = str;
    }

    public void setConfirmName(String str) {
        this.confirmName = str;
    }

    public void setConfirmTime(String str) {
        this.confirmTime = str;
    }

    public void setDeviceName(String str) {
        this.deviceName = str;
    }

    public void setDeviceSn(String str) {
        this.deviceSn = str;
    }

    public void setEquipment(String str) {
        this.equipment = str;
    }

    public void setFaultDescription(String str) {
        this.faultDescription = str;
    }

    public void setInNumber(String str) {
        this.inNumber = str;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setList(List<MdmsRepairPicResp> list) {
        this.list = list;
    }

    public void setManufacturer(String str) {
        this.manufacturer = str;
    }

    public void setMp(String str) {
        this.mp = str;
    }

    public void setOutName(String str) {
        this.outName = str;
    }

    public void setOutNumber(String str) {
        this.outNumber = str;
    }

    public void setOutTime(String str) {
        this.outTime = str;
    }

    public void setRepairId(int i) {
        this.repairId = i;
    }

    public void setRepairInstructions(String str) {
        this.repairInstructions = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setToSite(String str) {
        this.toSite = str;
    }

    public void setUseCode(String str) {
        this.useCode = str;
    }

    public void setUseSite(String str) {
        this.useSite = str;
    }

    public void setUserMan(String str) {
        this.userMan = str;
    }
}
