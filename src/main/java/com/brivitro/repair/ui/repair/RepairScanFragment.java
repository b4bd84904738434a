/*
 * Shows one repair order and the photos attached to it, and uploads the photos taken on the
 * device. A search screen supplies the order, which fills the header and detail rows and loads the
 * order's server photos into a grid. A placeholder cell at the end opens the picker. Each picked
 * photo is compressed and inserted just before the placeholder, and the placeholder is dropped
 * once eight photos are shown. After an upload, local files are deleted, the list is rebuilt and
 * the search opens again. The adapter's item list is the only record of which photos exist.
 */
package com.brivitro.repair.ui.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.welnefen.recycler.entity.MultiItemEntity;
import com.brivitro.base.util.IntentUtils;
import com.brivitro.photo.PhotoOptions;
import com.brivitro.photo.PictureIntents;
import com.brivitro.photo.activity.PickImageActivity;
import com.brivitro.photo.compress.CompressCallback;
import com.brivitro.photo.compress.CompressManager;
import com.brivitro.photo.entity.XPicture;
import com.brivitro.repair.R;
import com.brivitro.repair.api.retrofit.entity.request.BatchUploadPicRequest;
import com.brivitro.repair.api.retrofit.entity.response.MdmsRepairPicResp;
import com.brivitro.repair.api.retrofit.entity.response.RepairDetailResponse;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.ui.base.ScanListFragment;
import com.brivitro.repair.ui.photo.PhotoBrowseEditActivity;
import com.brivitro.repair.ui.repair.item.Data;
import com.brivitro.repair.ui.repair.item.Detail;
import com.brivitro.repair.ui.repair.item.Header;
import com.brivitro.repair.ui.repair.item.Image;
import com.brivitro.repair.ui.repair.presenter.UploadPicPresenter;
import com.brivitro.repair.ui.repair.presenter.impl.UploadPicPresenterImpl;
import com.brivitro.repair.ui.repair.view.UploadPicView;
import com.brivitro.repair.ui.search.SearchActivity;
import com.brivitro.repair.utils.sp.data.UseInfoEntity;
import com.brivitro.support.image.FileUtils;
import com.brivitro.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairScanFragment extends ScanListFragment<RepairScanAdapter>
        implements UploadPicView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Null until the search returns an order, and set back to null by resetAndSearch. Image taps
     * are refused while it is null, and upload reads its ids.
     */
    private RepairDetailResponse repairDetail;
    private UploadPicPresenter presenter;

    /**
     * The presenter and listeners are set up before initItems seeds the list. The search then
     * opens with request code 1, and its result arrives in onActivityResult.
     */
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        presenter = new UploadPicPresenterImpl(this);
        getAdapter().setOnItemClickListener(this);
        getAdapter().setOnItemChildClickListener(this);

        initItems();
        IntentUtils.startActivityForResult(this, SearchActivity.class, 1);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showLoading() {
        showProgressDialog("正在上传");
    }

    @Override
    public void onMessage(String msg) {
        showToast(msg);
    }

    /**
     * The list of pictures passed in is not used. Temp files go first because clearTempPictures
     * reads their paths from the Image items, which resetAndSearch then throws away.
     */
    @Override
    public void showPictures(List<String> pics) {
        clearTempPictures();
        resetAndSearch();
    }

    /**
     * Request codes 1, 10010 and 100 must match the ones passed to the search start,
     * PickImageActivity.start and startEditor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            repairDetail = (RepairDetailResponse) data.getSerializableExtra("result");
            showRepairDetail(repairDetail);
        }

        // This chain is separate from the code 1 check above, and code 1 matches neither of its
        // branches.
        if (requestCode == 10010) {
            if (resultCode == Activity.RESULT_OK) {
                XPicture picture = PictureIntents.getPicture(data);
                if (picture != null) {
                    uploadPicture(picture);
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<XPicture> selectedPictures = PhotoBrowseEditActivity.extractPictures(data);
                syncPicturesAfterEdit(selectedPictures);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Deletes the compressed local files that were never uploaded before the fragment goes
        // away.
        clearTempPictures();
        super.onDestroy();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Four columns, so up to four one-column cells fit in a row, while full-width rows take
        // all four spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = getAdapter().getItemViewType(position);
                Log.d(logTag, "Grid viewType：" + viewType);
                // image and data items share a row, everything else spans the full width
                switch (viewType) {
                    case 2:
                    case 3:
                        return 1;
                    default:
                        return 4;
                }
            }
        });
        return layoutManager;
    }

    @Override
    protected RepairScanAdapter createAdapter() {
        return new RepairScanAdapter();
    }

    @Override
    public List<?> getSelectedItems() {
        return null;
    }

    @Override
    public void deleteItems(List items) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the header's load button reacts here. It reopens the search with code 1, and the
        // result replaces the order on screen.
        MultiItemEntity item = getAdapter().getItem(position);
        if (item instanceof Header) {
            if (view.getId() == R.id.btn_load) {
                IntentUtils.startActivityForResult(this, SearchActivity.class, 1);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = getAdapter().getItem(position);
        if (item instanceof Data) {
            Data data = (Data) item;
            // The flipped item is written back with setData so its row redraws, then the selection
            // count is recomputed.
            data.selected = !data.selected;
            getAdapter().setData(position, data);
            updateSelectedCount();
        }

        if (item instanceof Image) {
            if (repairDetail == null) {
                onMessage("请先选择维修单");
                return;
            }
            Image image = (Image) item;
            // The placeholder opens the picker with the camera on and preview off, and the picked
            // photo comes back under code 10010.
            if (image.placeholder) {
                PhotoOptions selectOptions = new PhotoOptions();
                selectOptions.enablePreview = false;
                selectOptions.enableCamera = true;

                PickImageActivity.start(this, selectOptions, null, 10010);
            } else {
                // The tapped photo's index among the photos, for example photos starting at
                // position 2 and a tap at position 4 gives 2. This matches getLocalPictures
                // because the placeholder sits after every photo.
                int firstIndex = findFirstPositionOf(Image.class);
                int jumpIndex = position - firstIndex;
                ArrayList<XPicture> selectedPictures = getLocalPictures();
                PhotoBrowseEditActivity.startEditor(this, selectedPictures, jumpIndex, 100);
            }
        }
    }

    /**
     * Inserts right after the existing photos, so just before the placeholder. The count is taken
     * before the insert: for example, with photos starting at 2 and 3 photos, the new one goes to
     * 5 and the placeholder moves to 6.
     */
    private void addSelectedPicture(XPicture picture) {
        ArrayList<String> selectedPictures = getPicturePaths();
        int pictureCount = selectedPictures.size();
        int insertPosition = findFirstPositionOf(Image.class) + pictureCount;
        getAdapter().addData(insertPosition, new Image(picture));

        // check if exceeded max selection, if yes, remove placeholder item
        removeOverflowPicture(selectedPictures, insertPosition);
    }

    /**
     * 添加服务器的图片
     */
    private void addRemotePicture(XPicture picture) {
        ArrayList<String> selectedPictures = getPicturePaths();
        int pictureCount = selectedPictures.size();
        int insertPosition = findFirstPositionOf(Image.class) + pictureCount;
        getAdapter().addData(insertPosition, new Image(picture));

        // check if exceeded max selection, if yes, remove placeholder item
        removeOverflowPicture(selectedPictures, insertPosition);
    }

    /**
     * The list passed in was counted before the insert, so size plus one is the new count. When
     * that reaches 8, the item right after the new photo, where the placeholder sits, is removed.
     * For example, 7 photos become 8 and the placeholder at first plus 8 goes.
     */
    private void removeOverflowPicture(ArrayList<String> selectedPictures, int insertPosition) {
        if (selectedPictures.size() + 1 >= 8) {
            getAdapter().remove(insertPosition + 1);
        }
    }

    /**
     * Keeps only the photos whose path is in the returned list, matched by path, and puts a
     * placeholder back at the end if fewer than 8 photos remain and none is present. An empty list
     * removes every photo.
     */
    private void syncPicturesAfterEdit(ArrayList<XPicture> selectedPictures) {
        List<MultiItemEntity> data = getAdapter().getData();
        boolean hasPlaceholder = false;
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity item = data.get(i);
            if (item instanceof Image) {
                Image image = (Image) item;
                if (!image.placeholder && indexOfPicture(selectedPictures, image.picture.path) == -1) {
                    getAdapter().remove(i);
                    // Removing shifts the later items down by one, so the index steps back to
                    // avoid skipping the next item.
                    i--;
                }
                if (image.placeholder) {
                    hasPlaceholder = true;
                }
            }
        }
        // For example, the editor returns 7 of 8 photos; the placeholder was dropped at 8, so 7 <
        // 8 appends it again.
        if (getPicturePaths().size() < 8 && !hasPlaceholder) {
            getAdapter().addData(new Image());
        }
    }

    private boolean hasUploadData(ArrayList<String> pics) {
        // A null or empty list shows the no-data toast and stops the upload.
        if (pics == null || pics.size() == 0) {
            onMessage("无上传数据");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.repair_scan_fragment;
    }

    @Override
    public void upload() {
        // Only photos taken on the device are sent; server photos are filtered out by
        // getNewPicturePaths.
        ArrayList<String> newPictures = getNewPicturePaths();
        if (hasUploadData(newPictures)) {
            UseInfoEntity useInfo = RuntimeData.getConfig(UseInfoEntity.class);
            // The creator code and name both become company and code joined by a dot, for example
            // "A" and "7" give "A.7".
            String category = useInfo.getU_company() + "." + useInfo.getU_code();
            BatchUploadPicRequest request = new BatchUploadPicRequest();
            request.setRepairId(repairDetail.getRepairId());
            request.setDeviceSn(repairDetail.getDeviceSn());
            request.setCreaterCode(category);
            request.setCreaterName(category);
            presenter.uploadPics(request, newPictures);
        }
    }

    /**
     * 清除图片
     */
    private void clearTempPictures() {
        ArrayList<String> localPictures = getNewPicturePaths();
        if (localPictures != null && localPictures.size() > 0) {
            for (String localPicture : localPictures) {
                FileUtils.deleteFilePath(localPicture);
            }
        }
    }

    /**
     * Returns the first adapter index holding the given item class, matched only for Header,
     * Detail, Data and Image. When none is found, Data returns the list size, an append position,
     * and every other class returns 0. For example, [Header, Detail, Image] gives 2 for Image, and
     * 1 once the header is collapsed.
     */
    private <T> int findFirstPositionOf(Class<T> dataClass) {
        List<MultiItemEntity> data = getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity entity = data.get(i);
            if (entity instanceof Header && dataClass == Header.class) {
                return i;
            }
            if (entity instanceof Detail && dataClass == Detail.class) {
                return i;
            }
            if (entity instanceof Data && dataClass == Data.class) {
                return i;
            }
            if (entity instanceof Image && dataClass == Image.class) {
                return i;
            }
        }
        if (dataClass == Data.class) {
            return data.size();
        }
        return 0;
    }

    /**
     * Matches by exact path and returns -1 when no picture has it.
     */
    private int indexOfPicture(ArrayList<XPicture> selectedPictures, String path) {
        for (int i = 0; i < selectedPictures.size(); i++) {
            XPicture picture = selectedPictures.get(i);
            if (picture.path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private List<Data> getDataItems() {
        List<Data> data = new ArrayList<>();
        for (MultiItemEntity entity : adapter.getData()) {
            if (entity instanceof Data) {
                data.add((Data) entity);
            }
        }
        return data;
    }

    /**
     * Every non-placeholder photo in list order, server photos included, so that positions line up
     * with the editor's start index.
     */
    private ArrayList<XPicture> getLocalPictures() {
        ArrayList<XPicture> localPictures = new ArrayList<>();
        List<MultiItemEntity> data = getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity item = data.get(i);
            if (item instanceof Image) {
                Image image = (Image) item;
                if (!image.placeholder) {
                    localPictures.add(image.picture);
                }
            }
        }
        return localPictures;
    }

    /**
     * Its size is the photo count used for insert positions and the eight-photo cap; entries with
     * an empty path are left out.
     */
    private ArrayList<String> getPicturePaths() {
        ArrayList<String> pics = new ArrayList<>();
        List<MultiItemEntity> data = getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity item = data.get(i);
            if (item instanceof Image) {
                Image image = (Image) item;
                if (!image.placeholder && !TextUtils.isEmpty(image.picture.path)) {
                    pics.add(image.picture.path);
                }
            }
        }
        return pics;
    }

    /**
     * 这里主要过滤重复上传的逻辑
     * <p>
     * return 返回本地的图片数据
     */
    private ArrayList<String> getNewPicturePaths() {
        ArrayList<String> pics = new ArrayList<>();
        List<MultiItemEntity> data = getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity item = data.get(i);
            if (item instanceof Image) {
                Image image = (Image) item;
                if (!image.placeholder && !image.picture.path.contains("http")) {
                    pics.add(image.picture.path);
                }
            }
        }
        return pics;
    }

    /**
     * The Detail is a sub-item of the header and only appears once the header is expanded. The
     * placeholder Image follows the header.
     */
    private void initItems() {
        ArrayList<MultiItemEntity> items = new ArrayList<>();
        Header repairHeader = new Header();
        repairHeader.addSubItem(new Detail());
        items.add(repairHeader);
        items.add(new Image());
        listGroup.setData(items);
    }

    private void showRepairDetail(RepairDetailResponse repairDetail) {
        // Assumes the header is at position 0. It is expanded before position 1 is read, because
        // only then does position 1 hold the Detail.
        Header header = (Header) getAdapter().getItem(0);
        header.title = repairDetail.getInNumber();
        getAdapter().notifyItemChanged(0);
        getAdapter().expand(0);

        Detail detail = (Detail) getAdapter().getItem(1);
        detail.detail = repairDetail;
        getAdapter().notifyItemChanged(1);

        // The photos of an order shown before give way to this order's; its local files go as on
        // reset.
        clearTempPictures();
        // No photo matches an empty list, so all photos are removed and the placeholder comes back
        // if it was missing.
        syncPicturesAfterEdit(new ArrayList<XPicture>());
        loadRemotePictures(repairDetail.getList());
        getActivity().setTitle(repairDetail.getInNumber());
    }

    /**
     * 加载服务器的图片
     */
    private void loadRemotePictures(List<MdmsRepairPicResp> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (MdmsRepairPicResp data : list) {
            XPicture xPicture = new XPicture();
            xPicture.setId(data.getId());
            xPicture.setFileName(data.getFileName());
            xPicture.setImgUrl(data.getImgUrl());
            xPicture.setCreateTime(DateUtils.parse(data.getCreateTime()));
            addRemotePicture(xPicture);
        }
    }

    /**
     * Compresses the photo, deletes the original file, points the picture at the compressed copy
     * and then adds it to the grid. On a compression error the photo is not added.
     */
    private void uploadPicture(XPicture source) {
        CompressManager.getInstance().compress(source.path, new CompressCallback() {
            @Override
            public void onSuccess(String newPath) {
                FileUtils.deleteFilePath(source.path);
                source.path = newPath;
                addSelectedPicture(source);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Counts the selected Data items and shows the total.
     */
    private void updateSelectedCount() {
        int count = 0;
        for (Data data : getDataItems()) {
            if (data.selected) {
                count++;
            }
        }
        showSelectedCount(count);
    }

    /**
     * 重置所有状态
     */
    private void resetAndSearch() {
        ArrayList<MultiItemEntity> items = new ArrayList<>();
        Header repairHeader = new Header();
        repairHeader.addSubItem(new Detail());
        items.add(repairHeader);
        items.add(new Image());
        getAdapter().getData().clear();
        listGroup.setData(items);
        // The uploaded order is forgotten, so no photo goes to it until a new one is chosen.
        repairDetail = null;
        IntentUtils.startActivityForResult(this, SearchActivity.class, 1);
    }
}
