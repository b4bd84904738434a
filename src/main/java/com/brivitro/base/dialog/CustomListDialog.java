/*
 * Shows a list dialog whose rows come from items through an ArrayAdapter. A click runs the
 * ItemAction at the same index, then closes the dialog. The ListView is looked up in initView
 * before initData builds the adapter, and show refreshes the list on each later display.
 */
package com.brivitro.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivitro.base.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CustomListDialog extends BaseDialog
{
    private List<ItemAction> actions = new LinkedList<>();
    private ArrayAdapter<String> adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private ListView listView;

    private List<String> items = new ArrayList<>();

    public CustomListDialog(Context context)
    {
        super(context);
    }

    public int getLayoutId()
    {
        return R.layout.custom_list_dialog;
    }

    public void initData()
    {
        this.adapter = new ArrayAdapter<>(getContext(), R.layout.simple_item, items);
        listView.setAdapter(adapter);
        this.itemClickListener = new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // A click at position 2 runs actions.get(2), so actions must hold an entry for
                // every row index in items.
                actions.get(position).perform();
                dismiss();
            }
        };
        listView.setOnItemClickListener(itemClickListener);
    }

    public void initView()
    {
        listView = findViewById(R.id.lst_conent);
    }

    public void show()
    {
        // The adapter is null until onCreate has run during the first show, so only later shows
        // refresh it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.show();
    }

    public interface ItemAction {
        void perform();
    }
}
