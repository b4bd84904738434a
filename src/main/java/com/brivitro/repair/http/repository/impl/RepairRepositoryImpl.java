/*
 * Singleton implementation of RepairRepository that calls RepairService at mdmsUrl. The query and
 * delete calls pass request objects straight through as JSON bodies. The two upload calls build
 * multipart requests: file parts come from a MultipartBody builder and text fields come from a map
 * of RequestBody values. HttpResultTransformer unwraps every response into its payload.
 */
package com.brivitro.repair.http.repository.impl;

import android.text.TextUtils;

import com.brivitro.net.HttpResultTransformer;
import com.brivitro.net.NetConfig;
import com.brivitro.repair.api.retrofit.entity.request.BatchUploadPicRequest;
import com.brivitro.repair.api.retrofit.entity.request.DeletePicRequest;
import com.brivitro.repair.api.retrofit.entity.request.PdaRequest;
import com.brivitro.repair.api.retrofit.entity.request.RepairDetailRequest;
import com.brivitro.repair.api.retrofit.entity.response.RepairDetailResponse;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.http.repository.RepairRepository;
import com.brivitro.repair.http.service.RepairService;
import com.brivitro.repair.utils.sp.data.Settings;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 返修管理服务Api代理实现
 */
public class RepairRepositoryImpl extends BaseRepository implements
        RepairRepository {

    /**
     * 单例实例
     */
    private static volatile RepairRepositoryImpl instance;
    /**
     * 返修管理服务Api
     */
    private RepairService service;

    private RepairRepositoryImpl() {
        // The service is created once per singleton, so the base URL is fixed at first use of
        // getInstance.
        this.service = createService(RepairService.class, NetConfig.current.mdmsUrl);
    }

    /**
     * 获取实例
     */
    public static RepairRepositoryImpl getInstance() {
        if (null == instance) {
            synchronized (RepairRepositoryImpl.class) {
                if (null == instance) {
                    instance = new RepairRepositoryImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 返修查询
     */
    public Observable<List<RepairDetailResponse>> queryRepairDetail(RepairDetailRequest repairDetailRequest) {
        // The request object is sent as the JSON body. The Observable emits the unwrapped list of
        // repair details.
        return service.queryRepairDetail(repairDetailRequest)
                .compose(HttpResultTransformer.<List<RepairDetailResponse>>transformer());
    }

    /**
     * 返修删除图片
     */
    @Override
    public Observable<String> deletePic(DeletePicRequest request) {
        return service.deletePic(request)
                .compose(HttpResultTransformer.<String>transformer());
    }

    @Override
    public Observable<List<String>> batchUploadPic(BatchUploadPicRequest request, List<String> imgs) {
        // The builder is used only to produce Part objects, because only parts() is passed on.
        // Retrofit's @Multipart assembles its own form-data body, so the MIXED type set here is
        // not what gets sent.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.MIXED);
        // This text part goes into the parts list with the files, not into the PartMap. It also
        // guarantees build() has at least one part, since MultipartBody.Builder.build throws when
        // there are none.
        builder.addFormDataPart("userId", "wgh_pda");
        // One part named "file" is added per path. With an empty list, only userId is sent. Files
        // are not read here; their contents are streamed when the request body is written, so a
        // missing path fails only at send time.
        for (String path : imgs) {
            File file = new File(path);
            // Every file is labelled image/jpeg, whatever its actual format.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            builder.addFormDataPart("file", file.getName(), fileBody);
        }
        // The scanning device's own serial is sent as scanDeviceSn, separate from the repaired
        // device's deviceSn taken from the request.
        Settings settings = RuntimeData.getConfig(Settings.class);
        List<MultipartBody.Part> parts = builder.build().parts();

        Map<String, RequestBody> data = new HashMap<>();
        // A null media type gives a text part with no Content-Type. Retrofit adds each map key as
        // the part's form-data name.
        data.put("scanDeviceSn", RequestBody.create(null, settings.sn));
        // String.valueOf, and the + "" on the next line, turn a null field into the text "null"
        // instead of failing.
        data.put("deviceSn", RequestBody.create(null, String.valueOf(request.getDeviceSn())));
        data.put("repairId", RequestBody.create(null, request.getRepairId() + ""));
        data.put("createrName", RequestBody.create(null, String.valueOf(request.getCreaterName())));
        data.put("createrCode", RequestBody.create(null, String.valueOf(request.getCreaterCode())));
        data.put("digest", RequestBody.create(null, String.valueOf(request.getDigest())));

        return service.batchUploadPic(data, parts)
                .compose(HttpResultTransformer.<List<String>>transformer());
    }

    @Override
    public Observable<String> pdaRepair(PdaRequest request) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.MIXED);
        builder.addFormDataPart("userId", "wgh_pda");

        // The image is optional: a file part is added only when the image path is non-empty,
        // otherwise just userId is sent.
        if (!TextUtils.isEmpty(request.getData().getImageUrl())) {
            File file = new File(request.getData().getImageUrl());
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            builder.addFormDataPart("file", file.getName(), fileBody);
        }
        Settings settings = RuntimeData.getConfig(Settings.class);
        List<MultipartBody.Part> parts = builder.build().parts();

        Map<String, RequestBody> data = new HashMap<>();
        data.put("scanDeviceSn", RequestBody.create(null, settings.sn));
        // These values are passed to RequestBody.create directly, without String.valueOf, so each
        // getter must return a non-null string.
        data.put("deviceSn", RequestBody.create(null, request.getData().getDeviceSn()));
        data.put("billCode", RequestBody.create(null, request.getData().getBillCode()));
        data.put("confirmName", RequestBody.create(null, request.getData().getConfirmName()));
        data.put("confirmCode", RequestBody.create(null, request.getData().getConfirmCode()));
        data.put("flag", RequestBody.create(null, request.getFlag()));
        data.put("digest", RequestBody.create(null, request.getDigest()));

        return service.pdaRepairConfirm(data, parts)
                .compose(HttpResultTransformer.<String>transformer());
    }

    /**
     * Sent as a GET with deviceSn as a query parameter. The payload is an untyped list of objects.
     */
    public Observable<List<Object>> queryInsureByDeviceSn(String deviceSn) {
        return service.queryInsureByDeviceSn(deviceSn)
                .compose(HttpResultTransformer.<List<Object>>transformer());
    }
}
