/*
 * Sixteen public fields and no methods, so callers read and assign them directly; category and
 * siteId are ints defaulting to 0, while provinceId is a boxed Long that stays null until set.
 */
package com.brivitro.repair.api.retrofit.entity.response;

public class LoginInfoRPTO {
    public int category;
    public String city;
    public String cityId;
    public String currentTime;
    public String errorMsg;
    public String errorStatus;
    public String flag;
    public String key;
    public String openId;
    public String province;
    public Long provinceId;
    public String siteCode;
    public int siteId;
    public String siteName;
    public String token;
    public String userName;
}
