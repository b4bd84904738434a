/*
 * Holds one user's login record as six string fields, each reached through a plain getter and
 * setter. Every field starts as null and no setter checks its value. The fields have package
 * access, so classes in this package can also read and write them without the accessors.
 */
package com.brivitro.repair.utils.sp.data;

public class UseInfoEntity {
    String openid ;
    String u_code ;
    String u_company ;
    String u_pass;
    String token;
    String key;

    public String getKey() {
        return key;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    public String getU_code() {
        return u_code;
    }

    public String getU_company() {
        return u_company;
    }

    public String getU_pass() {
        return u_pass;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setU_code(String u_code) {
        this.u_code = u_code;
    }

    public void setU_company(String u_company) {
        this.u_company = u_company;
    }

    public void setU_pass(String u_pass) {
        this.u_pass = u_pass;
    }
}
