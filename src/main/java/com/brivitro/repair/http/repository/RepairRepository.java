/*
 * Contract for the repair calls that upload or delete pictures and confirm repairs. Each returns
 * an RxJava Observable of the unwrapped payload, and RepairRepositoryImpl implements it.
 */
package com.brivitro.repair.http.repository;

import com.brivitro.repair.api.retrofit.entity.request.BatchUploadPicRequest;
import com.brivitro.repair.api.retrofit.entity.request.DeletePicRequest;
import com.brivitro.repair.api.retrofit.entity.request.PdaRequest;

import io.reactivex.Observable;

import java.util.List;

public interface RepairRepository {

    Observable<String> deletePic(DeletePicRequest request);

    Observable<List<String>> batchUploadPic(BatchUploadPicRequest request, List<String> imgs);

    Observable<String> pdaRepair(PdaRequest request);
}
