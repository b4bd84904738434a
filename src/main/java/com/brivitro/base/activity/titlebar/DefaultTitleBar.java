/*
 * Inflates the support_title_bar layout for one activity, caches its child views, and drives them
 * through the TitleBar methods by changing text, visibility and click listeners. The back button
 * calls the activity's onBackPressed until another listener is set. getRootView hands the inflated
 * view to the host, which must add it to a container.
 */
package com.brivitro.base.activity.titlebar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitro.base.R;

public class DefaultTitleBar implements TitleBar {
    private View rootView;
    private Activity activity;
    private TextView titleView;
    private ImageView backButton;

    private View minTitlePanel;

    /**
     * 右侧确定按钮
     */
    private Button confirmButton;
    /**
     * 右侧/侧按钮
     */
    private ImageView negativeButton;
    /**
     * 右侧+按钮
     */
    private ImageView positiveButton;

    public DefaultTitleBar(final Activity activity) {
        this.activity = activity;

        initViews();
    }

    private <T extends View> T findView(int viewId) {
        return rootView.findViewById(viewId);
    }

    private void initViews() {
        this.rootView = activity.getLayoutInflater()
                .inflate(R.layout.support_title_bar, null, false);

        titleView = findView(R.id.title);
        backButton = findView(R.id.back);
        minTitlePanel = findView(R.id.min_title_panel);
        TextView minTitleView = findView(R.id.min_title);
        TextView minSubTitleView = findView(R.id.min_sub_title);
        confirmButton = findView(R.id.confirm);
        negativeButton = findView(R.id.negative);
        positiveButton = findView(R.id.positive);

        // Field initializers run before the constructor body, so backClickListener is already set
        // when initViews runs from the constructor.
        setBackClickListener(backClickListener);
    }

    @Override
    public void showButton(CharSequence text, View.OnClickListener listener) {
        // The text button and the two icon buttons share the right side, so showing the text
        // button hides both icons.
        confirmButton.setText(text);
        confirmButton.setOnClickListener(listener);

        confirmButton.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
    }

    /**
     * Protected also grants package access, which is how TitleBarActivity reaches this view.
     */
    protected View getRootView() {
        return rootView;
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
    };

    /**
     * 设置返回按钮点击事件监听器
     *
     * @param listener 点击事件监听器
     */
    public void setBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null or empty titles are ignored and the previous title stays; otherwise the large title
        // replaces the small title panel.
        if (TextUtils.isEmpty(title)) return;
        titleView.setVisibility(View.VISIBLE);
        minTitlePanel.setVisibility(View.GONE);

        titleView.setText(title);
    }
}
