package com.brivitro.repair.utils.sp.data;

/**
 * 单号规则，登录后由服务器的 AllBillRule、ElecBill 规则覆盖
 */
public class Regular {
    public String billRegex = "^\\d{12,16}$";//运单号规则
    public String electronBillReg = "^\\d{12}$";//电子面单规则，另需校验位
}
