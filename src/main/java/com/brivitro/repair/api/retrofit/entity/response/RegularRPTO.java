/*
 * Two public string fields, content and name, and no methods; both stay null until assigned.
 */
package com.brivitro.repair.api.retrofit.entity.response;

public class RegularRPTO {
    public String content;
    public String name;
}
