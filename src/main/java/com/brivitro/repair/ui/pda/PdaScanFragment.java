/*
 * Runs a scan screen whose list holds one Input row first (waybill in text1, serial in text2)
 * followed by Data rows, one for each accepted pair. Codes come from the scanner through
 * onScanSubmitted or from Enter keys through handleKeyEvent, and both paths end in submitInput.
 * That method checks for blanks and duplicates, queries insurance by serial, and then calls
 * addScannedRecord whether the query succeeds or fails. Data rows can be checked, deleted or given
 * a photo; photo results return through onActivityResult, and the position field says which row
 * they belong to. Uploading is delegated to the presenter, and the list is rebuilt from
 * getAllCache afterwards.
 */
package com.brivitro.repair.ui.pda;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.welnefen.recycler.entity.MultiItemEntity;
import com.brivitro.base.util.IntentUtils;
import com.brivitro.db.table.PdaScanCache;
import com.brivitro.net.ErrorObserver;
import com.brivitro.photo.PhotoOptions;
import com.brivitro.photo.PictureIntents;
import com.brivitro.photo.activity.PickImageActivity;
import com.brivitro.photo.compress.CompressCallback;
import com.brivitro.photo.compress.CompressManager;
import com.brivitro.photo.entity.XPicture;
import com.brivitro.repair.R;
import com.brivitro.repair.http.repository.impl.RepairRepositoryImpl;
import com.brivitro.repair.ui.base.ScanListFragment;
import com.brivitro.repair.ui.history.pda.PdaHistoryActivity;
import com.brivitro.repair.ui.pda.item.Data;
import com.brivitro.repair.ui.pda.item.Input;
import com.brivitro.repair.ui.pda.upload.presenter.UploadPresenter;
import com.brivitro.repair.ui.pda.upload.presenter.impl.UploadPresenterImpl;
import com.brivitro.repair.ui.pda.upload.view.UploadView;
import com.brivitro.repair.ui.photo.PhotoBrowseEditActivity;
import com.brivitro.repair.validation.CodeValidator;
import com.brivitro.support.image.FileUtils;
import com.brivitro.utils.DialogUtils;
import com.brivitro.utils.RingManager;

import java.util.ArrayList;
import java.util.List;

public class PdaScanFragment extends ScanListFragment<PdaScanAdapter> implements UploadView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Row index of the Data row whose camera or photo view was tapped; it is read back when the
     * matching activity result arrives.
     */
    private int position;
    private UploadPresenter presenter;

    @Override
    protected PdaScanAdapter createAdapter() {
        return new PdaScanAdapter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The fragment serves as the presenter's UploadView, so progress and messages come back
        // through the overrides below.
        presenter = new UploadPresenterImpl(this);
        getAdapter().setOnItemClickListener(this);
        getAdapter().setOnItemChildClickListener(this);
        // Runs after the listeners are attached and fills the list with the Input row plus any
        // cached records.
        loadCachedRecords();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity data = getAdapter().getItem(position);
        boolean isInput = data instanceof Input;
        if (isInput && view.getId() == R.id.btn_submit) {
            Input item = (Input) data;
            String code1 = item.text1;
            String code2 = item.text2;
            if (validateInput(code1, code2)) {
                // submitInput reads the codes from the Input row again and applies its own blank
                // and duplicate checks.
                submitInput();
            }
        }
        boolean isData = data instanceof Data;
        if (isData && view.getId() == R.id.cb_select) {
            Data item = (Data) data;
            item.checked = !item.checked;
            // Rebinds the row so its checkbox shows the toggled state, then the selected count is
            // recomputed.
            getAdapter().setData(position, data);
            updateSelectedCount();
        }
        if (isData && view.getId() == R.id.button_camera) {
            // The row is saved before the picker opens, because the result arrives later in
            // onActivityResult under the same request code, 10010.
            this.position = position;
            PhotoOptions options = new PhotoOptions();
            options.enablePreview = false;
            options.enableCamera = true;
            PickImageActivity.start(this, options, null, 10010);
        }
        if (isData && view.getId() == R.id.image_photo) {
            this.position = position;
            ArrayList<XPicture> list = new ArrayList<>();
            Data item = (Data) data;
            XPicture xPicture = new XPicture();
            xPicture.setPath(item.imagePath);
            list.add(xPicture);
            // Opens the editor on a one-picture list at index 0 with request code 100; if the
            // editor returns no pictures, the photo is cleared in clearPicture.
            PhotoBrowseEditActivity.startEditor(this, list, 0, 100);
        }
        if (isInput && view.getId() == R.id.txtScannedCount) {
            IntentUtils.startActivity(getContext(), PdaHistoryActivity.class);
        }
    }

    /**
     * Counts the checked Data rows and shows the result; with three rows of which two are checked,
     * it shows 2.
     */
    private void updateSelectedCount() {
        int count = 0;
        List<Data> dataItems = getDataItems();
        for (Data dataItem : dataItems) {
            if (dataItem.checked) {
                count++;
            }
        }
        showSelectedCount(count);
    }

    private void submitInput() {
        int index = findItemIndex(Input.class);
        Input item = (Input) getAdapter().getItem(index);
        String code1 = item.text1;
        String code2 = item.text2;
        // A blank waybill or serial plays tone 32 and stops, so a scan of one code waits for the
        // other before anything is stored.
        if (TextUtils.isEmpty(code1) || TextUtils.isEmpty(code2)) {
            RingManager.getInstance().playByCode(32);
            return;
        }
        // A pair already in the list is not sent again; only the showSaved tone plays.
        if (isDuplicate(code1, code2)) {
            showSaved();
            return;
        }
        submitDamage(code1, code2);
    }

    /**
     * The second parameter is the serial; the device query uses the serial only, and the waybill
     * is just carried along for the record.
     */
    private void submitDamage(final String code1, final String code) {
        RepairRepositoryImpl.getInstance().queryInsureByDeviceSn(code)
                .subscribe(new ErrorObserver<List<Object>>() {
                    @Override
                    protected void showError(String message, String type) {
                        // A failed query still records the scan, so network errors never block
                        // saving.
                        addScannedRecord(code1, code);
                    }

                    @Override
                    public void onNext(List<Object> objects) {
                        // A non-empty result plays tone 36 and shows the tip dialog before the
                        // record is added; a null or empty result just records it.
                        if (objects != null && objects.size() > 0) {
                            RingManager.getInstance().playByCode(36);
                            showTipDialog("已投碎屏险");
                        }
                        addScannedRecord(code1, code);
                    }
                });
    }

    /**
     * Shows a one-button notice; the button's listener adds no action of its own.
     */
    private void showTipDialog(String title) {
        DialogUtils.showOneButtonDialog(getContext(), "提示", title, "确认",
                R.color.tip_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * Stores the codes that were submitted, so each answer keeps its own serial even when another
     * was scanned meanwhile. text1 stays, ready for the next serial under the same waybill.
     */
    private void addScannedRecord(String code1, String code2) {
        int index = findItemIndex(Input.class);
        // The new row goes in at the first Data index, or at the end when there are none, so the
        // newest record sits directly under the Input row.
        int dataIndex = findItemIndex(Data.class);
        Input item = (Input) getAdapter().getItem(index);
        // Only the serial field is cleared; the count goes up, and the Input row is refreshed to
        // show both changes.
        item.text2 = "";
        item.count++;
        getAdapter().notifyItemChanged(index);
        getAdapter().addData(dataIndex, new Data(code1, code2, ""));
        // The pair is also passed to saveScan, which ties this screen's rows to the getAllCache
        // results used when the list is rebuilt.
        saveScan(code1, code2);
        RingManager.getInstance().playByCode(32);
    }

    /**
     * Only Input and Data are recognised, and the first match wins. With [Input, Data, Data],
     * Input gives 0 and Data gives 1; with [Input] alone, Data gives 1, the append position. Any
     * other class, or an Input that is missing, gives 0.
     */
    private <T> int findItemIndex(Class<T> type) {
        List<MultiItemEntity> data = getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity entity = data.get(i);
            if (entity instanceof Input && type.equals(Input.class)) {
                return i;
            }
            if (entity instanceof Data && type.equals(Data.class)) {
                return i;
            }
        }
        if (type == Data.class) {
            return data.size();
        }
        return 0;
    }

    private void updatePicture(XPicture picture) {
        // The instanceof check skips the update when the remembered index no longer points at a
        // Data row.
        MultiItemEntity entity = getAdapter().getData().get(position);
        if (entity instanceof Data) {
            Data item = (Data) entity;
            // The compressed path replaces the row's image, and updatePath receives the row's
            // waybill, serial and new path.
            item.imagePath = picture.path;
            getAdapter().setData(position, item);
            updatePath(item.title, item.code, item.imagePath);
        }
    }

    private void clearPicture(ArrayList<XPicture> list) {
        // Only an empty or null result from the editor clears the photo; a returned list that
        // still has pictures leaves the row as it was.
        if (list == null || list.size() == 0) {
            MultiItemEntity entity = getAdapter().getData().get(position);
            if (entity instanceof Data) {
                Data item = (Data) entity;
                item.imagePath = "";
                getAdapter().setData(position, item);
                updatePath(item.title, item.code, item.imagePath);
            }
        }
    }

    /**
     * Collects the Data rows in list order, skipping the Input row.
     */
    private List<Data> getDataItems() {
        List<Data> items = new ArrayList<>();
        List<MultiItemEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity entity = data.get(i);
            if (entity instanceof Data) {
                items.add((Data) entity);
            }
        }
        return items;
    }

    /**
     * The count on the Input row starts at the number of cached records, so three cached pairs
     * show a count of 3.
     */
    private void loadCachedRecords() {
        List<MultiItemEntity> data = new ArrayList<>();
        Input item = new Input();
        data.add(item);
        List<PdaScanCache> caches = getAllCache();
        for (PdaScanCache value : caches) {
            String code1 = value.wayBill;
            String code2 = value.sn;
            data.add(new Data(code1, code2, value.path));
            item.count += 1;
        }
        listGroup.setData(data);
    }

    @Override
    public void deleteItems(List items) {
        int index = findItemIndex(Input.class);
        Input item = (Input) getAdapter().getItem(index);
        for (Object data : items) {
            // The index is found again for each item because every remove shifts the rows after
            // it.
            int dataIndex = adapter.getData().indexOf(data);
            Data d = (Data) adapter.getItem(dataIndex);
            // Each row's cache entry is deleted before the row is removed, and the Input count
            // drops by one for each item.
            deleteCache(d.title, d.code, d.imagePath);
            adapter.remove(dataIndex);
            item.count--;
        }
        // Refreshes the Input row once after the loop and recounts the selection, since checked
        // rows may have been deleted.
        getAdapter().notifyItemChanged(index);
        updateSelectedCount();
    }

    private void rebuildList() {
        int index = findItemIndex(Input.class);
        Input item = (Input) getAdapter().getItem(index);
        // Only total carries over from the old Input row; the fresh Input replacing it keeps
        // neither the old codes nor the old count.
        int count = item.count;
        int total = item.total;
        List<MultiItemEntity> data = new ArrayList<>();
        Input input = new Input();
        data.add(input);
        List<PdaScanCache> caches = getAllCache();
        // Rows that have left the cache are added to total. For example, total 5 and count 4 with
        // 1 record still cached gives a new total of 5 + 4 − 1 = 8, and the count is rebuilt as 1.
        input.total = total + count - caches.size();
        for (PdaScanCache value : caches) {
            String code1 = value.wayBill;
            String code2 = value.sn;
            data.add(new Data(code1, code2, value.path));
            input.count += 1;
        }
        listGroup.setData(data);
    }

    @Override
    public List<?> getSelectedItems() {
        List<Data> items = new ArrayList<>();
        List<MultiItemEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity entity = data.get(i);
            if (entity instanceof Data) {
                Data d = (Data) entity;
                if (d.checked) {
                    items.add(d);
                }
            }
        }
        return items;
    }

    @Override
    public void onUploadFinished() {
        dismissProgressDialog();
    }

    @Override
    public void upload() {
        // The base upload runs first; an empty record list then stops with a toast instead of
        // calling the presenter.
        super.upload();
        List<Data> list = getDataItems();
        if (list.size() == 0) {
            onMessage("暂无上传数据");
            return;
        }
        presenter.startUpload();
    }

    @Override
    public void hideLoading() {
        rebuildList();
    }

    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    @Override
    public void onMessage(String message) {
        showToast(message);
    }

    @Override
    public void onScanSubmitted(String code) {
        if (CodeValidator.isValidCode(code)) {
            int index = findItemIndex(Input.class);
            Input item = (Input) getAdapter().getItem(index);
            item.text1 = code;
            item.focusIndex = 0;
            getAdapter().notifyItemChanged(index);
            submitInput();
        } else if (CodeValidator.isKnownFormat(code)) {
            int index = findItemIndex(Input.class);
            Input item = (Input) getAdapter().getItem(index);
            item.text2 = code;
            item.focusIndex = 1;
            getAdapter().notifyItemChanged(index);
            submitInput();
        } else {
            RingManager.getInstance().playByCode(16);
        }
    }

    /**
     * A match needs both codes; the same serial under a different waybill is not a duplicate.
     */
    public boolean isDuplicate(String code1, String code2) {
        List<Data> items = getDataItems();
        for (Data item : items) {
            if (item.title.equals(code1) && item.code.equals(code2)) {
                return true;
            }
        }
        return false;
    }

    // Returns 1 when the key is consumed, 0 when it is not handled, 2 for default dispatch.
    @Override
    public int handleKeyEvent(KeyEvent e) {
        int index = findItemIndex(Input.class);
        Input item = (Input) getAdapter().getItem(index);
        // With the waybill field focused, Enter or D-pad centre moves focus to the serial field
        // when the waybill is valid and plays tone 16 when it is not. The key-down is consumed in
        // both cases.
        if (item.focused1) {
            if (e.getKeyCode() == KeyEvent.KEYCODE_ENTER || e.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (e.getAction() == KeyEvent.ACTION_DOWN) {
                    if (CodeValidator.isValidCode(item.text1)) {
                        RingManager.getInstance().playByCode(32);
                        item.focusIndex = 1;
                        getAdapter().notifyItemChanged(index);
                    } else {
                        RingManager.getInstance().playByCode(16);
                    }
                    return 1;
                } else if (e.getAction() == KeyEvent.ACTION_UP) {
                    // The matching key-up is reported as unhandled, so the activity returns false
                    // for it.
                    return 0;
                }
            }
        } else if (item.focused2) {
            if (e.getKeyCode() == KeyEvent.KEYCODE_ENTER || e.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (e.getAction() == KeyEvent.ACTION_DOWN) {
                    // The serial must be of a known format and the waybill valid before submitting.
                    String sn = item.text2;
                    String wayBill = item.text1;
                    if (!CodeValidator.isKnownFormat(sn) || !CodeValidator.isValidCode(wayBill)) {
                        RingManager.getInstance().playByCode(16);
                        return 1;
                    }
                    submitInput();
                    return 1;
                } else if (e.getAction() == KeyEvent.ACTION_UP) {
                    return 0;
                }
            }
        }
        // Other keys, other actions, or no focused field fall through to the activity's default
        // dispatch.
        return 2;
    }

    /**
     * Tone 34 marks a pair that was already recorded.
     */
    public void showSaved() {
        RingManager.getInstance().playByCode(34);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10010 is the camera request sent from onItemChildClick; a picture that comes back is
        // compressed before it is stored on the row.
        if (requestCode == 10010) {
            // Cancelled picks change nothing.
            if (resultCode == Activity.RESULT_OK) {
                XPicture picture = PictureIntents.getPicture(data);
                if (picture != null) {
                    uploadPicture(picture);
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<XPicture> list = PhotoBrowseEditActivity.extractPictures(data);
                clearPicture(list);
            }
        }
    }

    /**
     * The picture is compressed locally. On success the uncompressed file is deleted and the row
     * takes the new path; on error the row keeps its previous path and the original file stays.
     */
    private void uploadPicture(final XPicture picture) {
        CompressManager.getInstance().compress(picture.path, new CompressCallback() {
            @Override
            public void onSuccess(String path) {
                FileUtils.deleteFilePath(picture.path);
                picture.path = path;
                updatePicture(picture);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
