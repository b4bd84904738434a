/*
 * Wraps every layout passed to setContentView(int) in the activity_support frame, with the title
 * bar in one container and the inflated content in another. The bar is created during that call.
 * Titles set before it reach only the activity, while later setTitle calls, including resource
 * ids, are also copied to the bar.
 */
package com.brivitro.base.activity.titlebar;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.brivitro.base.R;
import com.brivitro.base.activity.MvpActivity;

public abstract class TitleBarActivity extends MvpActivity {
    private TitleBar titleBar;

    private void initTitleBar() {
        titleBar = new DefaultTitleBar(this);
    }

    /**
     * 获取标题栏接口
     */
    protected TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * 创建标题栏，如果不需要标题栏，覆写该方法返回null。
     */
    protected View createTitleBarView() {
        Log.d(tag, "setupTitleBar");
        if (titleBar == null) return null;
        // The cast holds because initTitleBar only ever assigns a DefaultTitleBar to this private
        // field.
        return ((DefaultTitleBar) titleBar).getRootView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);

    }

    @Override
    public void setContentView(int layoutResID) {
        // A zero id skips the whole method, so neither the frame nor the title bar is set up.
        if (layoutResID == 0) return;
        super.setContentView(R.layout.activity_support);

        // 初始化titleBar接口
        initTitleBar();

        FrameLayout titleBarContainer = findViewById(R.id.support_title_bar);
        // Content is inflated against this frame without attaching, so its root gets FrameLayout
        // layout params before addView.
        FrameLayout content = findViewById(R.id.support_content);
        // 创建内容视图
        View view = getLayoutInflater().inflate(layoutResID, content, false);
        // 创建标题栏视图
        View titleBarView = createTitleBarView();

        // A subclass whose createTitleBarView returns null leaves the title container empty.
        if (titleBarView != null) {
            titleBarContainer.addView(titleBarView);
        }


        if (view != null) {
            content.addView(view);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The bar exists only once setContentView has run with a nonzero layout id.
        if (titleBar != null) titleBar.setTitle(title);
    }

}
