package com.brivitro.repair.http.service;

import com.alibaba.fastjson.JSONObject;
import com.brivitro.net.HttpResult;
import com.brivitro.repair.api.retrofit.entity.response.LoginInfoRPTO;
import com.brivitro.repair.api.retrofit.entity.response.RegularRPTO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 登录Api
 */
public interface LoginService {


    /**
     * 正则数据查询
     */
    @POST("/M/BasicData/getRegex")
    Observable<HttpResult<List<RegularRPTO>>> getRegex(@Header("x-sign")String singValue,@Body JSONObject json);


    /**
     * PDA设备登录
     */
    @POST("/User/pdaLogin")
    Observable<HttpResult<LoginInfoRPTO>> pdaLogin(@Header("x-sign")String singValue,@Body JSONObject json);
}
