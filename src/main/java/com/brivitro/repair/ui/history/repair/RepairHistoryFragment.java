/*
 * Drives the repair history list. On start it creates a local database source, sets the selected
 * date to today, and fills the list with an Input header followed by one Data row per cached
 * repair on that date. Picking a date reloads the list for that date. A submitted code that passes
 * validation is written into the header and triggers a search by code and selected date. All three
 * load paths read selectedDate, and each one builds a list with the header at position 0.
 */
package com.brivitro.repair.ui.history.repair;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.welnefen.recycler.entity.MultiItemEntity;
import com.brivitro.db.table.RepairScanCache;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.base.ScanListFragment;
import com.brivitro.repair.ui.history.repair.item.Data;
import com.brivitro.repair.ui.history.repair.item.Input;
import com.brivitro.repair.ui.history.repair.source.RepairHistorySource;
import com.brivitro.repair.ui.history.repair.source.local.RepairLocalHistorySource;
import com.brivitro.repair.ui.history.repair.view.RepairHistoryView;
import com.brivitro.repair.validation.CodeValidator;
import com.brivitro.utils.DateUtils;
import com.brivitro.utils.RingManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RepairHistoryFragment extends ScanListFragment<RepairHistoryAdapter> implements RepairHistoryView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    private RepairHistorySource historySource;
    private TimePickerView datePicker;

    /**
     * Formatted date string used by every query. It is set to today in initView and replaced
     * whenever a date is picked.
     */
    private String selectedDate;

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_with_title_bar;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = getAdapter().getItem(position);
        // Both checks need the header item and the child view id, so only the header's search
        // button and date field react. The search button submits the header's current title, which
        // the text watcher keeps in step with the box, as if it had been scanned.
        if (item instanceof Input && view.getId() == R.id.search) {
            onScanSubmitted(((Input) item).title);
        }
        if (item instanceof Input && view.getId() == R.id.startDate) {
            datePicker.show();
        }
    }

    // First index of an item of the given type; for Data the list size when none exists, otherwise 0.
    private <T> int findItemPosition(Class<T> type) {
        List<MultiItemEntity> data = getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity entity = data.get(i);
            if (entity instanceof Input && type == Input.class) {
                return i;
            }

            if (entity instanceof Data && type == Data.class) {
                return i;
            }
        }

        if (type == Data.class) {
            return data.size();
        }

        return 0;
    }

    private void initDatePicker() {
        // The picker shows only year, month and day columns, from the first three flags passed to
        // setType. Its select callback rebuilds the whole list rather than patching rows.
        datePicker = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date becomes the new selectedDate, so later code searches are limited
                // to it as well.
                selectedDate = DateUtils.formatDate(date);
                List<MultiItemEntity> items = new ArrayList<>();

                Input input = new Input();
                input.content = selectedDate;
                items.add(input);

                List<RepairScanCache> cacheList = historySource.getHistoryByDate(selectedDate);
                for (RepairScanCache cache : cacheList) {
                    items.add(new Data(cache.getRepairBill(), cache.getPath()));
                }

                getAdapter().getData().clear();
                listGroup.setData(items);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelColor(R.color.colorPrimary)
                .setSubmitColor(R.color.colorPrimary)
                .setTitleText("日期选择")
                .build();
    }

    /**
     * Builds the first screen: a header carrying selectedDate but no code, followed by one row per
     * cached repair for that date.
     */
    private void loadDefaultHistory() {
        List<MultiItemEntity> items = new ArrayList<>();
        Input input = new Input();
        input.content = selectedDate;
        items.add(input);
        List<RepairScanCache> cacheList = historySource.getHistoryByDate(selectedDate);

        for (RepairScanCache cache : cacheList) {
            items.add(new Data(cache.getRepairBill(), cache.getPath()));
        }

        listGroup.setData(items);
    }

    private void searchHistory(String code) {
        List<MultiItemEntity> datas = new ArrayList<>();
        Input input = new Input();
        // The header keeps the submitted code as its title, so the search box still shows it after
        // the list is rebuilt.
        input.title = code;
        input.content = selectedDate;
        datas.add(input);

        List<RepairScanCache> historyList = historySource.search(code, selectedDate);
        for (RepairScanCache cache : historyList) {
            datas.add(new Data(cache.getRepairBill(), cache.getPath()));
        }
        getAdapter().getData().clear();
        listGroup.setData(datas);
    }

    @Override
    public void onScanSubmitted(String code) {
        super.onScanSubmitted(code);
        // A code is accepted when either validator passes. A rejected code leaves the header and
        // list untouched and plays ring code 16 instead of 32.
        if (CodeValidator.isKnownFormat(code) || CodeValidator.isValidCode(code)) {
            // This relies on the header being present. findItemPosition returns 0 when no Input
            // exists, and every load path puts the header there.
            int position = findItemPosition(Input.class);
            Input in = (Input) getAdapter().getItem(position);
            in.title = code;
            getAdapter().notifyItemChanged(position);

            searchHistory(code);

            RingManager.getInstance().playByCode(32);
        } else {
            RingManager.getInstance().playByCode(16);
        }
    }

    @Override
    public void onMessage(String message) {
        showToast(message);
    }

    @Override
    public void deleteItems(List items) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Collects the Data rows whose selected flag is set, in list order. The type check skips the
     * header, and the result is an empty list when nothing is selected.
     */
    @Override
    public List<?> getSelectedItems() {
        List<Data> itemList = new ArrayList<>();
        List<MultiItemEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity entity = data.get(i);
            if (entity instanceof Data) {
                Data dt = (Data) entity;
                if (dt.selected) {
                    itemList.add(dt);
                }
            }
        }
        return itemList;
    }

    @Override
    protected RepairHistoryAdapter createAdapter() {
        return new RepairHistoryAdapter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        historySource = new RepairLocalHistorySource(this);

        // selectedDate and historySource must both be set before loadDefaultHistory and before any
        // picker callback, because every query uses them.
        selectedDate = DateUtils.formatDate(new Date());
        // This fragment handles both kinds of click. Item clicks do nothing, and child clicks
        // handle the header's search and date taps.
        getAdapter().setOnItemClickListener(this);
        getAdapter().setOnItemChildClickListener(this);
        initDatePicker();
        loadDefaultHistory();
    }
}
