/*
 * Base fragment for scan lists. It validates waybill and SN pairs, writes PdaScanCache rows
 * through DbOperateManager, and drops scans while the screen is paused. The delete button opens a
 * confirm dialog, which passes the selected list to the subclass's deleteItems. Subclasses supply
 * getSelectedItems and deleteItems. upload, onScanSubmitted and onScanNumberChanged are empty
 * hooks that subclasses may override.
 */
package com.brivitro.repair.ui.base;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.brivitro.base.fragment.BaseListFragment;
import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.db.table.PdaScanCache;
import com.brivitro.repair.R;
import com.brivitro.repair.validation.CodeValidator;
import com.brivitro.support.image.FileUtils;
import com.brivitro.utils.DateUtils;
import com.brivitro.utils.DialogUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class ScanListFragment<Adapter extends BaseQuickAdapter> extends BaseListFragment<Adapter> {

    private TextView countView;
    /**
     * Starts true. onPause clears it before super runs and onResume sets it after super, so
     * submitScan ignores scans that arrive between the two.
     */
    private boolean enabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_base;
    }

    @Override
    public void onPause() {
        setEnabled(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setEnabled(true);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        countView = findView(R.id.hint);
        findView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
    }

    /**
     * Checks run in order: waybill empty, waybill rule, SN empty, SN format. The first failure
     * shows its toast and returns false, so an empty waybill with a bad SN reports only the
     * waybill.
     */
    public boolean validateInput(String wayBill, String code) {
        if (TextUtils.isEmpty(wayBill)) {
            showToast("运单号不能为空");
            return false;
        }
        if (!CodeValidator.isValidCode(wayBill)) {
            showToast("运单号不符合规则");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("SN不能为空");
            return false;
        }
        if (!CodeValidator.isKnownFormat(code)) {
            showToast("SN不符合规则");
            return false;
        }
        return true;
    }

    public PdaScanCache saveScan(String wayBill, String code) {
        PdaScanCache cache = new PdaScanCache();
        // A code with a known prefix is stored as scan type 2; any other code is stored as type 1.
        if (CodeValidator.hasKnownPrefix(code))
            cache.setScanType(2);
        else
            cache.setScanType(1);
        cache.setWayBill(wayBill);
        cache.setSn(code);
        // Stored as a DateUtils string. History queries look rows up by the same formatted date.
        cache.setDate(DateUtils.formatDate(new Date()));
        DbOperateManager.getInstance().getPdaScanCacheOperate().insert(cache);
        // The object returned is the one that was just inserted.
        return cache;
    }

    public void updatePath(String wayBill, String code, String path) {
        DbOperateManager.getInstance().getPdaScanCacheOperate().updatePath(wayBill, code, path);
    }

    /**
     * Removes the rows matching both waybill and SN first, then the image file at imgPath.
     */
    public void deleteCache(String wayBill, String sn, String imgPath) {
        DbOperateManager.getInstance().getPdaScanCacheOperate().deleteBybill(wayBill, sn);
        FileUtils.deleteFilePath(imgPath);
    }

    protected void showSelectedCount(int count) {
        // countView is looked up in initView, so this needs that call to have run first. For
        // example, 3 shows 已选择3个.
        countView.setText(String.format(Locale.CHINESE, "已选择%d个", count));
    }

    public abstract List<?> getSelectedItems();

    public void upload() {
    }

    public void submitScan(String code) {
        // Dropped silently while paused, before any subclass handling runs.
        if (!isEnabled())
            return;
        onScanSubmitted(code);
    }

    public void onScanSubmitted(String code) {
    }

    public void onScanNumberChanged(String number) {
    }

    public void confirmDelete() {
        Log.e(logTag, "onDelete");
        // The list is captured when the dialog opens, so a confirm deletes exactly those rows. A
        // null or empty list shows no dialog.
        final List<?> items = getSelectedItems();
        if (items == null || items.size() == 0)
            return;
        DialogUtils.showTwoButtonDialog(getContext(), "提示", "你确定要删除这" + items.size() + "条数据吗？", "确定",
                "取消", R.color.color_333333, new android.content.DialogInterface.
                        OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button deletes; the negative button or dismissing the
                        // dialog leaves the data untouched.
                        if (which == DialogInterface.BUTTON_POSITIVE)
                            deleteItems(items);
                    }
                });
    }

    public abstract void deleteItems(List<?> item);

    @Override
    protected void initData() {
        super.initData();
    }

    public List<PdaScanCache> getAllCache() {
        return DbOperateManager.getInstance().getPdaScanCacheOperate().getList();
    }


    @Override
    public boolean canHandleBack() {
        return super.canHandleBack();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
