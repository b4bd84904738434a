/*
 * Settings tab that shows the logged-in account and offers an update check and logout. initView
 * binds the views and routes every click to onClick. onResume fills the account line from the
 * stored user info and registers with VersionUpdateHelper, and onPause unregisters it, so the
 * fragment is registered only between those two calls. Logout asks for confirmation first, then
 * opens the login screen with open_login set and finishes every other activity.
 */
package com.brivitro.repair.ui.menu.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.base.util.IntentUtils;
import com.brivitro.base.util.update.VersionUpdateHelper;
import com.brivitro.repair.R;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.ui.login.LoginActivity;
import com.brivitro.repair.utils.sp.data.UseInfoEntity;
import com.brivitro.support.widget.FormSimpleItem;
import com.brivitro.utils.ActivityStackManager;
import com.brivitro.utils.DialogUtils;

public class MenuSettingFragment extends BaseFragment implements View.OnClickListener {

    private TextView accountText;
    private FormSimpleItem itemSiteSetting;
    private FormSimpleItem itemDeviceSetting;
    private FormSimpleItem itemUpdate;
    private TextView logoutButton;


    private void confirmLogout() {

        // Only the positive button leads to logout; any other button does nothing here.
        DialogUtils.showTwoButtonDialog(getContext(), "提示",
                "确认退出登录?", "确认", "取消", R.color.button_selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            logout();
                        }
                    }
                });

    }

    private void logout() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("open_login", true);
        // The login activity is started before finishOthers runs, so it is already on the stack
        // when the other activities are closed.
        IntentUtils.startActivityWithExtras(getContext(), LoginActivity.class, bundle);
        ActivityStackManager.getInstance().finishOthers(LoginActivity.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.itemSiteSetting || id == R.id.itemDeviceSetting) {
            // 网点设置和设备设置暂无操作
        } else if (id == R.id.itemUpdate) {
            VersionUpdateHelper.getInstance().checkVersion();
        } else if (id == R.id.cmdLogout) {
            confirmLogout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume.
        VersionUpdateHelper.getInstance().unregisterListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        UseInfoEntity info = RuntimeData.getConfig(UseInfoEntity.class);
        // Shown as company, a dot, then user code; for example company A01 and code 1002 give
        // A01.1002, and a null value appears as the text null through Java string concatenation.
        accountText.setText(info.getU_company() + "." + info.getU_code());
        VersionUpdateHelper.getInstance().registerListener(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        accountText = findView(R.id.tvAccount);
        itemSiteSetting = findView(R.id.itemSiteSetting);
        itemDeviceSetting = findView(R.id.itemDeviceSetting);
        itemUpdate = findView(R.id.itemUpdate);
        itemSiteSetting.setOnClickListener(this);
        itemDeviceSetting.setOnClickListener(this);
        itemUpdate.setOnClickListener(this);

        logoutButton = findView(R.id.cmdLogout);
        logoutButton.setOnClickListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_setting;
    }
}
