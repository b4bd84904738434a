/*
 * Searches repair records by device number and returns the one the user picks to the calling
 * activity. A query starts from typing, pull-to-refresh or a scanner result. Each query shows the
 * list's loading state and sends a signed detail request, then fills the list with the response,
 * or with an empty list and the error text. Tapping a row puts that record in a result intent
 * under "result" and closes the screen.
 */
package com.brivitro.repair.ui.search.repair;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.welnefen.recycler.decoration.ColorDividerDecoration;
import com.brivitro.base.widget.list.ListGroup;
import com.brivitro.db.R;
import com.brivitro.net.ErrorObserver;
import com.brivitro.net.sign.Md5Signer;
import com.brivitro.repair.http.repository.impl.RepairRepositoryImpl;
import com.brivitro.repair.api.retrofit.entity.request.RepairDetailRequest;
import com.brivitro.repair.api.retrofit.entity.response.RepairDetailResponse;
import com.brivitro.repair.ui.base.ScanListFragment;
import com.brivitro.utils.RingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线报修,单号搜索
 */
public class RepairSearchFragment extends ScanListFragment<RepairSearchAdapter>
        implements BaseQuickAdapter.OnItemClickListener {
    private EditText searchInput;

    @Override
    protected RepairSearchAdapter createAdapter() {
        return new RepairSearchAdapter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public List<?> getSelectedItems() {
        // This screen has no multi-selection, so null is returned and deleteItems does nothing.
        return null;
    }

    @Override
    public void deleteItems(List<?> data) {
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        listGroup.setCallback(new ListGroup.ListGroupCallback() {
            @Override
            public void onRefresh() {
                Log.d(logTag, "下拉刷新");
                // searchInput is assigned further down in initView; this works because the field
                // is read only when a refresh fires. A refresh searches with whatever the input
                // holds, even an empty string.
                searchRepair(searchInput.getText().toString());
            }

            @Override
            public void onLoadMore() {
                // Load more only logs and requests nothing further.
                Log.d(logTag, "加载更多");
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });

        // 关闭页面
        findView(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // 输入后动态搜索
        searchInput = findView(R.id.et_search_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchText = s.toString();
                // Every non-empty edit sends its own query, so typing A then AB fires two
                // requests. Clearing the field sends none and leaves the last results on screen.
                if (TextUtils.isEmpty(searchText)) {
                    return;
                }
                searchRepair(searchText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 设置点击事件
        getAdapter().setOnItemClickListener(this);

        // 添加设置分割线信息
        addItemDecoration(new ColorDividerDecoration(0xFFDDDDDD, 1));
    }

    // 报修搜索
    private void searchRepair(String keywords) {
        listGroup.showLoading();

        // 设置签名
        RepairDetailRequest request = new RepairDetailRequest();
        // The keywords serve as the device number, and the digest is signed from the same
        // keywords. If signing fails, the trace is printed and no digest is set here.
        request.setDeviceSn(keywords);
        try {
            String digest = Md5Signer.sign(keywords, "enRvMTIzcFGGfdFFndoeA==", "UTF-8");
            request.setDigest(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 查询报修详情
        RepairRepositoryImpl.getInstance().queryRepairDetail(request).subscribe(new ErrorObserver<List<RepairDetailResponse>>() {
            @Override
            protected void showError(String message, String type) {
                // On error the empty-state text becomes the message and an empty list is set, so
                // old results are cleared rather than left beside the message.
                setEmptyText(message);
                setListData(new ArrayList<>());
            }

            @Override
            public void onNext(List<RepairDetailResponse> response) {
                setListData(response);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item ends the tap without setting any result.
        RepairDetailResponse data = getAdapter().getItem(position);
        if (data == null) {
            return;
        }

        // 返回信息
        Intent intent = new Intent();
        // The caller reads the chosen record from the "result" extra along with RESULT_OK; the
        // activity closes right after.
        intent.putExtra("result", data);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    // 扫描枪的回调
    @Override
    public void onScanSubmitted(String result) {
        // Setting the text fires the text watcher, which also searches when the result is
        // non-empty. The explicit call below then searches with the same value, and it covers an
        // empty scan too.
        super.onScanSubmitted(result);
        searchInput.setText(result);
        // 播放扫描提示音
        RingManager.getInstance().playByCode(32);
        // 报修搜索
        searchRepair(result);
    }
}
