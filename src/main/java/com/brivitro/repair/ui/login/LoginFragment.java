/*
 * Login screen that reads credentials, restores saved settings and the device serial number (SN),
 * and passes login and settings writes to a LoginPresenter. initView builds the presenter and
 * wires the widgets. onResume rebuilds the Wi-Fi checkbox, restores the SN or asks the scanner for
 * it, and checks for updates. onStart and onStop add and remove the scan listener. Presenter
 * callbacks that may come from other threads go to the UI thread before touching views.
 */
package com.brivitro.repair.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.base.util.IntentUtils;
import com.brivitro.base.util.LogUtils;
import com.brivitro.base.util.update.VersionUpdateHelper;
import com.brivitro.repair.R;
import com.brivitro.repair.config.Constants;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.ui.login.presenter.impl.LoginPresenter;
import com.brivitro.repair.ui.login.view.LoginView;
import com.brivitro.repair.ui.menu.MenuActivity;
import com.brivitro.repair.utils.sp.data.Settings;
import com.brivitro.repair.utils.sp.data.UseInfoEntity;
import com.brivitro.repair.validation.WifiPreference;
import com.brivitro.scan.PdaScanManager;
import com.brivitro.utils.AppInfoUtils;
import com.brivitro.utils.DialogUtils;
import com.brivitro.utils.ThemeUtils;

import java.util.Locale;

/**
 * 登入页面
 */
public class LoginFragment extends BaseFragment implements LoginView {

    /**
     * Created in initView; every presenter call assumes initView has already run.
     */
    private LoginPresenter presenter;
    private TextView snLabel;
    private EditText userCodeEdit;
    private EditText passwordEdit;
    private CheckBox rememberCheckBox;
    private CheckBox showPasswordCheckBox;
    private CheckBox wifiCheckBox;
    private Button loginButton;
    private TextView versionText;

    /**
     * Added in onStart and removed in onStop. Scanned codes are ignored; only SN results are
     * used.
     */
    private PdaScanManager.ScanListener scanListener = new PdaScanManager.ScanListener() {
        @Override
        public void onScan(String code) {
            // 不处理扫描
        }

        @Override
        public void onSnResult(String sn, String macAddress) {
            showSn(sn);
            // Stores both values from the scan result through the presenter.
            presenter.saveDeviceInfo(sn, macAddress);
        }
    };

    /**
     * Checks the raw, untrimmed text, so input of only spaces passes here, while getUserCode and
     * getPassword trim it.
     */
    private boolean validateInput(String userCode, String password) {
        if (TextUtils.isEmpty(userCode)) {
            showToast("用户名不能为空");
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return false;
        }

        return true;
    }

    private void setupWifiCheckBox() {
        wifiCheckBox.setOnCheckedChangeListener(null);
        // State 1 checks the box; 0 and any other value leave it unchecked.
        if (WifiPreference.getState(getContext()) == 1) {
            wifiCheckBox.setChecked(true);
        } else if (WifiPreference.getState(getContext()) == 0) {
            wifiCheckBox.setChecked(false);
        } else {
            //重置为默认, 不选中
            wifiCheckBox.setChecked(false);
        }
        // The last listener is detached and this one attached after setChecked, so restoring the
        // saved state does not toggle Wi-Fi. Each onResume replaces it.
        wifiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking turns Wi-Fi on if needed and opens system Wi-Fi settings; unchecking
                // turns it off.
                WifiManager manager = (WifiManager) getActivity().getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                if (isChecked) {
                    if (!manager.isWifiEnabled()) {
                        manager.setWifiEnabled(true);
                    }
                    IntentUtils.startActivityByAction(getContext(), android.provider.Settings.ACTION_WIFI_SETTINGS);
                } else {
                    if (manager.isWifiEnabled()) {
                        manager.setWifiEnabled(false);
                    }
                }
            }
        });
    }

    private void attemptLogin() {
        // 填入的信息是否符合规定
        String userCode = userCodeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // 交给presenter
        if (validateInput(userCode, password)) {
            // 登入
            presenter.onLoginClick(getContext());
        }
    }

    public void navigateToMain() {
        LogUtils.debug(logTag, "跳转到主页面");
        IntentUtils.startActivity(getActivity(), MenuActivity.class);
        // Finishes the host activity so Back from the menu does not return to login.
        getActivity().finish();
    }

    public void restoreRememberedLogin() {
        Settings settings = RuntimeData.getConfig(Settings.class);
        // Credentials are filled in only when remember_password is set; the checkbox always
        // mirrors the flag.
        if (settings.remember_password) {
            UseInfoEntity entity = RuntimeData.getConfig(UseInfoEntity.class);
            fillCredentials(entity.getU_code(), entity.getU_pass());
        }
        setRememberChecked(settings.remember_password);
    }

    public void restoreSnOrScan() {
        Settings settings = RuntimeData.getConfig(Settings.class);
        // A saved SN is used only when both sn and manufacturer are non-empty; otherwise a scanner
        // request is made, and its answer arrives in onSnResult.
        if (!TextUtils.isEmpty(settings.sn)
                && !TextUtils.isEmpty(settings.manufacturer)) {
            showSn(settings.sn);
        } else {
            PdaScanManager.getInstance().getSn();
        }
    }

    public void fillCredentials(String userCode, String password) {
        userCodeEdit.setText(userCode);
        passwordEdit.setText(password);
    }

    public void setRememberChecked(boolean remember) {
        rememberCheckBox.setChecked(remember);
    }

    public void showSn(String sn) {
        // Also writes the global Constants.deviceSn, so every caller of showSn changes it.
        Constants.deviceSn = sn;
        // For example, sn "A1" shows as "SN:A1".
        snLabel.setText(String.format(Locale.CHINESE, "SN:%s", sn));
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted to the UI thread, so the presenter may call this from a worker
        // thread; showLoading has no such wrapper.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void showLoading() {
        showProgressDialog("请稍后");
    }

    @Override
    public String getUserCode() {
        // Trimmed, unlike the text checked in validateInput.
        return userCodeEdit.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString().trim();
    }

    @Override
    public void onMessage(final String message) {
        // Posted to the UI thread because the toast touches views.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(message);
            }
        });
    }

    @Override
    public void onLoginSucceeded(String message) {
        // The message is not used; success always leads to the menu.
        navigateToMain();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches registerListener in onResume, so update callbacks reach this fragment only while
        // it is resumed.
        VersionUpdateHelper.getInstance()
                .unregisterListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redone on each resume, so a Wi-Fi state saved while the fragment was away is shown
        // again.
        setupWifiCheckBox();
        restoreSnOrScan();
        VersionUpdateHelper.getInstance()
                .registerListener(this);
        // The check runs after registration so its result reaches this fragment.
        VersionUpdateHelper.getInstance()
                .checkVersion();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Kept separate from the onResume work, so a scan result can arrive while the fragment is
        // only started.
        PdaScanManager.getInstance().addListener(scanListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        PdaScanManager.getInstance().removeListener(scanListener);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        presenter = new LoginPresenter();
        presenter.setListener(this);
        ThemeUtils.applyTheme(getActivity(), R.color.light_primary);
        snLabel = findView(R.id.tv_login_sn);
        TextView devLabel = findView(R.id.tv_dev_tip);
        userCodeEdit = findView(R.id.et_login_code);
        passwordEdit = findView(R.id.et_pwd_code);
        rememberCheckBox = findView(R.id.cb_remember_pwd);
        showPasswordCheckBox = findView(R.id.cb_show_pwd);
        wifiCheckBox = findView(R.id.cb_open_wifi);
        loginButton = findView(R.id.btn_login);
        versionText = findView(R.id.tv_login_version);
        versionText.setText(AppInfoUtils.getVersionName(getContext()));

        findView(R.id.tv_dev_key).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.showTwoButtonDialog(getContext(),
                        "提示",
                        "是否确认将key重置为10个0?",
                        "确认", "取消"
                        , R.color.red, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button saves; cancel closes the dialog and
                                // changes nothing.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    presenter.saveDeviceKey("0000000000");
                                    showToast("重置成功");
                                }
                            }
                        });

            }
        });

        findView(R.id.img_clear_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userCodeEdit.setText("");
            }
        });

        showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //隐藏密码
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; there is no separate save step.
                presenter.saveRememberPassword(isChecked);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        // Runs after the listeners are attached, so when remember_password is true, checking the
        // box fires saveRememberPassword(true) again.
        restoreRememberedLogin();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }
}
