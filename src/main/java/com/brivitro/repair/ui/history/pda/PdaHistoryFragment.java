/*
 * Shows stored scan records for one date. The first row is an Input entry holding the search text
 * and date, followed by one Data row per PdaScanCache. The date starts as today and is replaced
 * through a date picker, which reloads every row for the new day. Text that passes either
 * CodeValidator check filters rows by waybill and date and plays ring code 32; any other text
 * plays 16. Tapping an image opens the photo viewer.
 */
package com.brivitro.repair.ui.history.pda;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.welnefen.recycler.entity.MultiItemEntity;
import com.brivitro.db.table.PdaScanCache;
import com.brivitro.photo.entity.XPicture;
import com.brivitro.repair.R;
import com.brivitro.repair.validation.CodeValidator;
import com.brivitro.repair.ui.base.ScanListFragment;
import com.brivitro.repair.ui.history.pda.item.Data;
import com.brivitro.repair.ui.history.pda.item.Input;
import com.brivitro.repair.ui.history.pda.mvp.model.PdaHistoryModel;
import com.brivitro.repair.ui.history.pda.source.local.PdaLocalHistorySource;
import com.brivitro.repair.ui.history.pda.mvp.view.PdaHistoryView;
import com.brivitro.repair.ui.photo.PhotoBrowseEditActivity;
import com.brivitro.utils.DateUtils;
import com.brivitro.utils.RingManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PdaHistoryFragment extends ScanListFragment<PdaHistoryAdapter> implements PdaHistoryView,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private PdaHistoryModel model;
    /**
     * Uses the DateUtils format that saveScan stores, so date queries match stored rows.
     */
    private String date;
    private TimePickerView timePicker;

    /**
     * Collects checked Data rows in adapter order and skips the Input row. Returns a new list,
     * which is empty when nothing is checked.
     */
    @Override
    public List<?> getSelectedItems() {
        List<Data> selectedList = new ArrayList<>();
        List<MultiItemEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity item = data.get(i);
            if (item instanceof Data) {
                Data entity = (Data) item;
                if (entity.checked)
                    selectedList.add(entity);
            }
        }
        return selectedList;
    }

    /**
     * Returns the first index of an Input or a Data row. When none is found, Data gives
     * data.size() and every other type gives 0. For example, [Input, Data, Data] gives Input 0 and
     * Data 1, while [Input] gives Data 1.
     */
    private <T> int indexOfType(Class<T> type) {
        List<MultiItemEntity> data = getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity item = data.get(i);
            if (item instanceof Input && type == Input.class)
                return i;
            if (item instanceof Data && type == Data.class)
                return i;
        }
        if (type == Data.class)
            return data.size();
        return 0;
    }

    @Override
    public void onScanSubmitted(String wayBill) {
        super.onScanSubmitted(wayBill);
        if (TextUtils.isEmpty(wayBill)) {
            this.onMessage("请输入运单或SN");
            return;
        }
        // Either an SN format or a waybill rule is accepted, so one field searches both kinds of
        // code.
        if (CodeValidator.isKnownFormat(wayBill) || CodeValidator.isValidCode(wayBill)) {
            //有效代码
            //更新数据
            int index = indexOfType(Input.class);
            Input input = (Input) getAdapter().getItem(index);
            input.text = wayBill;
            getAdapter().notifyItemChanged(index);
            loadFilteredData(wayBill);
            RingManager.getInstance().playByCode(32);
        } else {
            //代码格式不准确
            RingManager.getInstance().playByCode(16);
        }
    }

    @Override
    public void onMessage(String message) {
        showToast(message);
    }

    /**
     * Builds the Input row with no search text, then every row for the current date. It runs only
     * from initView.
     */
    private void loadAllData() {
        List<MultiItemEntity> data = new ArrayList<>();
        //添加输入栏
        Input input = new Input();
        input.date = this.date;
        data.add(input);
        List<PdaScanCache> list = model.getCacheByDate(date);
        for (PdaScanCache cache : list) {
            Data item = new Data(cache.wayBill, cache.sn, cache.path);
            data.add(item);
        }
        listGroup.setData(data);
    }

    private void loadFilteredData(String wayBill) {
        List<MultiItemEntity> data = new ArrayList<>();
        //添加输入栏
        Input input = new Input();
        input.text = wayBill;
        input.date = this.date;
        data.add(input);
        // The adapter's list is cleared before setData, so the filtered rows replace the old rows
        // instead of being added to them.
        List<PdaScanCache> list = model.getCacheByWayBillAndDate(wayBill, date);
        for (PdaScanCache cache : list) {
            Data item = new Data(cache.wayBill, cache.sn, cache.path);
            data.add(item);
        }
        //清空数据
        getAdapter().getData().clear();
        listGroup.setData(data);
    }

    private void initTimePicker() {
        // The first three type flags enable year, month and day and the last three disable the
        // time fields, so only a date is picked.
        timePicker = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The new date is stored before the query. The rebuilt Input row has no text, so
                // any waybill filter is dropped and the whole day is shown.
                PdaHistoryFragment.this.date = DateUtils.formatDate(date);
                List<MultiItemEntity> data = new ArrayList<>();
                //添加输入栏
                Input input = new Input();
                input.date = PdaHistoryFragment.this.date;
                data.add(input);
                List<PdaScanCache> list = model.getCacheByDate(PdaHistoryFragment.this.date);
                for (PdaScanCache cache : list) {
                    Data item = new Data(cache.getWayBill(), cache.getSn(), cache.path);
                    data.add(item);
                }
                getAdapter().getData().clear();
                listGroup.setData(data);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelColor(getResources().getColor(R.color.color_main))
                .setSubmitColor(getResources().getColor(R.color.color_main))
                .setTitleText("日期选择").build();
    }

    @Override
    protected PdaHistoryAdapter createAdapter() {
        return new PdaHistoryAdapter();
    }

    @Override
    public void deleteItems(List<?> items) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = getAdapter().getItem(position);
        boolean isInput = item instanceof Input;
        // Search re-submits the Input text. Empty text shows the prompt toast instead of
        // reloading.
        if (isInput && view.getId() == R.id.search)
            onScanSubmitted(((Input) item).text);
        // The search check above is a separate if, but a view has only one id, so at most one
        // branch runs for a click.
        if (isInput && view.getId() == R.id.startDate)
            timePicker.show();
        else if (item instanceof Data && view.getId() == R.id.image) {
            // Wraps the single stored path of the row in a one-item list for the viewer.
            ArrayList<XPicture> pictures = new ArrayList<>();
            XPicture xPicture = new XPicture();
            xPicture.setPath(((Data) item).path);
            pictures.add(xPicture);
            PhotoBrowseEditActivity.startViewer(this, pictures, 100);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The model and date must be set before initTimePicker and loadAllData, because both read
        // them.
        model = new PdaLocalHistorySource(this);
        date = DateUtils.formatDate(new Date());
        getAdapter().setOnItemClickListener(this);
        getAdapter().setOnItemChildClickListener(this);
        initTimePicker();
        loadAllData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pda_history;
    }
}
