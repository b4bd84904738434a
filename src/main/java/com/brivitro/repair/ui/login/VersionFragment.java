/*
 * Splash-style fragment that applies the version theme colour and shows the app version name.
 */
package com.brivitro.repair.ui.login;

import android.view.View;
import android.widget.TextView;

import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.repair.R;
import com.brivitro.utils.AppInfoUtils;
import com.brivitro.utils.ThemeUtils;

/**
 * 版本号Fragment
 */
public class VersionFragment extends BaseFragment {

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Its theme colour differs from the one LoginFragment applies, so the colours change when
        // login replaces this screen.
        ThemeUtils.applyTheme(getActivity(), R.color.version_primary);
        TextView versionText = findView(R.id.tv_login_version);
        versionText.setText(AppInfoUtils.getVersionName(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_version;
    }
}
