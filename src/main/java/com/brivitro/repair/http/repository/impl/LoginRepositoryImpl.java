/*
 * Lazily created singleton that calls LoginService at the scan URL. Each request builds a fastjson
 * body, signs that body's JSON string with SignUtils, and sends the signature in the x-sign
 * header. HttpResultTransformer then unwraps the HttpResult envelope into the payload the
 * Observable emits.
 */
package com.brivitro.repair.http.repository.impl;

import com.alibaba.fastjson.JSONObject;
import com.brivitro.net.HttpResultTransformer;
import com.brivitro.net.NetConfig;
import com.brivitro.repair.api.retrofit.entity.response.LoginInfoRPTO;
import com.brivitro.repair.api.retrofit.entity.response.RegularRPTO;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.http.service.LoginService;
import com.brivitro.repair.utils.sp.data.Settings;
import com.brivitro.utils.AesEncryptor;
import com.brivitro.utils.SignUtils;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

/**
 * 登录服务Api代理实现
 */
public class LoginRepositoryImpl extends BaseRepository {

    /**
     * 单例实例
     */
    private static volatile LoginRepositoryImpl instance;

    /**
     * 登录API接口
     */
    private LoginService service;

    private LoginRepositoryImpl() {
        // The Retrofit service and its HTTP client are built once, here, and shared by all later
        // calls through the singleton.
        this.service = this.createService(LoginService.class, NetConfig.current.scanUrl);
    }

    /**
     * 单例模式创建实例
     *
     * @return 实例
     */
    public static LoginRepositoryImpl getInstance() {
        // Double-checked locking: the volatile field makes the fully constructed instance visible
        // to other threads, and the second null check stops two threads from both constructing it.
        if (null == instance) {
            synchronized (LoginRepositoryImpl.class) {
                if (null == instance) {
                    instance = new LoginRepositoryImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 查询正则数据
     */
    public Observable<List<RegularRPTO>> getRegexRules() {
        JSONObject json=new JSONObject();
        // A millisecond timestamp is the only field, so each call sends a different body and
        // therefore a different signature.
        json.put("timestamp",new Date().getTime());
        // The signature covers exactly this toString() output. Any field put into json afterwards
        // would be sent but not signed.
        String sign= SignUtils.sign(json.toString(),"YOUR_SIGN_SECRET");
        return service.getRegex(sign,json)
                .compose(HttpResultTransformer.<List<RegularRPTO>>transformer());
    }

    /**
     * PDA设备登陆
     *
     * @param loginName 登录帐号
     * @param password  登录密码
     * @param version   版本
     */
    public Observable<LoginInfoRPTO> login(String loginName, String password, String version) {
        // Settings are read at call time, so the device serial, key and manufacturer reflect the
        // current runtime configuration.
        Settings settings = RuntimeData.getConfig(Settings.class);
        JSONObject json=new JSONObject();
        json.put("loginName",loginName);
        // The password is encrypted before signing, so the signature covers the ciphertext rather
        // than the plain password.
        json.put("password",AesEncryptor.encrypt(password,"YOUR_AES_KEY_16B"));
        json.put("deviceSn",settings.sn);
        json.put("version",version);
        json.put("key",settings.device_key);
        json.put("manufacturer",settings.manufacturer);
        // Signed only after every field is put, so the whole body is covered.
        String sign= SignUtils.sign(json.toString(),"YOUR_SIGN_SECRET");

        return service
                .pdaLogin(sign,json)
                .compose(HttpResultTransformer.<LoginInfoRPTO>transformer());
    }
}
