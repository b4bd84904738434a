package com.brivitro.repair.http.service;

import com.brivitro.net.HttpResult;
import com.brivitro.repair.api.retrofit.entity.request.DeletePicRequest;
import com.brivitro.repair.api.retrofit.entity.request.RepairDetailRequest;
import com.brivitro.repair.api.retrofit.entity.response.RepairDetailResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 返修管理服务Api
 */
public interface RepairService {

    /**
     * 返修查询
     */
    @POST("/zto/mdmsapi/queryRepairDetail")
    Observable<HttpResult<List<RepairDetailResponse>>> queryRepairDetail(@Body RepairDetailRequest repairDetailRequest);

    /**
     * 返修删除图片
     */
    @POST("/zto/mdmsapi/deletePic")
    Observable<HttpResult<String>> deletePic(@Body DeletePicRequest request);

    /**
     * 返修批量上传图片
     */
    @Multipart
    @POST("/zto/mdmsapi/batchUploadPic")
    Observable<HttpResult<List<String>>> batchUploadPic(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    /**
     * PDA网点返修
     * 返修确认可以带图片上传
     */
    @Multipart
    @POST("/zto/mdmsapi/pdaRepairConfirm")
    Observable<HttpResult<String>> pdaRepairConfirm(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    /**
     * 根据SN查询投保信息
     */
    @GET("/zto/mdmsapi/queryInsureByDeviceSn")
    Observable<HttpResult<List<Object>>> queryInsureByDeviceSn(@Query("deviceSn") String deviceSn);
}
