package com.brivitro.repair.utils.sp.data;

/**
 * Defaults apply to each new instance: both first-use flags start true and the password is not
 * remembered.
 */
public class Settings {
    public String manufacturer;//公司名称
    public String sn;//序列号
    public String site_code;//网点查询码
    public String site_name;//网点名称
    public boolean remember_password=false;//是否记住密码
    public boolean first_open_app=true;//是否第一次打开APP
    public boolean first_login_app=true;//是否第一次登陆app
    public String device_key="0000000000";//设备KEY
}
