/*
 * A focusable popup window whose content is the support_title_bar_popup layout, which holds a list
 * with id title_list. Clicking a list item first dismisses the popup and then forwards the click
 * to itemClickListener if one is set. The public constructor uses wrap_content for both sizes and
 * an empty item list.
 */
package com.brivitro.base.activity.titlebar;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brivitro.base.R;

import java.util.ArrayList;
import java.util.List;

public class TitleBarPopup extends PopupWindow {
    private Rect bounds = new Rect();
    private final int[] location = new int[2];
    private ListView listView;
    private int offset = 0;
    private int screenWidth;
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;
    private List<Object> items = new ArrayList<>();

    public TitleBarPopup(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new ArrayList<Object>());
    }

    private void bindListView() {
        listView = getContentView().findViewById(R.id.title_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing before the callback means the listener runs with the popup already
                // closed.
                dismiss();

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    TitleBarPopup(Context context, int width, int height, List<Object> items) {
        this.context = context;
        this.items = items;

        // Focusable and outside-touchable, together with the non-null background set below, let a
        // touch outside the window dismiss it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;

        setWidth(width);
        setHeight(height);

        setBackgroundDrawable(new BitmapDrawable());

        setContentView(LayoutInflater.from(this.context)
                .inflate(R.layout.support_title_bar_popup, null));

        // Must follow setContentView, since the list is looked up in the content view.
        bindListView();
    }
}
