/*
 * Drives the login screen. onLoginClick reads the credentials from the view, shows loading and
 * calls the login repository with the device id. A successful login stores the user info and the
 * returned device key, then fetches regex rules. Only that second request hides loading and
 * reports success, whether it succeeds or fails. A failed login whose message contains 非法登录
 * overwrites the device key and shows a hint instead of the raw error.
 */
package com.brivitro.repair.ui.login.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.brivitro.net.ErrorObserver;
import com.brivitro.repair.api.retrofit.entity.response.LoginInfoRPTO;
import com.brivitro.repair.api.retrofit.entity.response.RegularRPTO;
import com.brivitro.repair.http.repository.impl.LoginRepositoryImpl;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.ui.login.presenter.LoginPresenterBase;
import com.brivitro.repair.utils.sp.data.Regular;
import com.brivitro.repair.utils.sp.data.Settings;
import com.brivitro.repair.utils.sp.data.UseInfoEntity;
import com.brivitro.utils.DeviceUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class LoginPresenter extends LoginPresenterBase {
    /**
     * 重置设备key并提示管理员重置SN
     */
    private void showSnHint() {
        saveDeviceKey("0000000000");

        getListener().onMessage("请网点管理员到电脑上-中天网页版-设备管理系统-发放管理-输入SN后 查询点击重置SN.");
    }

    /**
     * 用户登录
     *
     * @param userCode   用户工号
     * @param password   用户密码
     * @param deviceCode 设备物理码
     */
    private void login(final String userCode, final String password, String deviceCode) {
        LoginRepositoryImpl.getInstance().login(userCode, password, deviceCode).subscribe(new ErrorObserver<LoginInfoRPTO>() {
            @Override
            protected void showError(String message, String type) {
                getListener().hideLoading();
                if (!TextUtils.isEmpty(message) && message.contains("非法登录")) {
                    showSnHint();
                } else {
                    getListener().onMessage(message);
                }
            }

            @Override
            public void onNext(LoginInfoRPTO loginInfoRPTO) {
                // The user code is read back from the view rather than taken from the userCode
                // argument; the password argument is captured here, which requires it to be final.
                UseInfoEntity info = new UseInfoEntity();
                info.setOpenid(loginInfoRPTO.openId);
                info.setToken(loginInfoRPTO.token);
                info.setU_code(getListener().getUserCode());
                info.setU_company(loginInfoRPTO.siteCode);
                info.setU_pass(password);
                saveUseInfo(info);

                // Loading stays visible here; fetchRegulars is responsible for hiding it and
                // signalling success.
                saveDeviceKey(loginInfoRPTO.key);
                fetchRegulars();
            }
        });
    }

    /**
     * 保存用户信息
     *
     * @param info 用户信息
     */
    private void saveUseInfo(UseInfoEntity info) {
        RuntimeData.save(info);
    }


    /**
     * 获取正则表达式
     */
    private void fetchRegulars() {
        LoginRepositoryImpl.getInstance().getRegexRules().subscribe(new ErrorObserver<List<RegularRPTO>>() {
            @Override
            protected void showError(String message, String type) {
                // A failed rule fetch does not fail the login; the Regular values saved earlier
                // stay in place.
                getListener().hideLoading();
                getListener().onLoginSucceeded("登录成功");
            }

            @Override
            public void onNext(@NonNull List<RegularRPTO> rules) {
                if (rules != null && !rules.isEmpty()) {
                    // Starts from the stored Regular config, so rules absent from the response
                    // keep their old values. Entries with empty content are skipped and unknown
                    // names are ignored; if a name repeats, the last non-empty content wins.
                    Regular regular = RuntimeData.getConfig(Regular.class);

                    for (RegularRPTO rule : rules) {
                        String name = rule.name;
                        String content = rule.content;

                        if (TextUtils.isEmpty(content)) {
                            continue;
                        }

                        if ("AllBillRule".equals(name)) {
                            regular.billRegex = content;
                        } else if ("ElecBill".equals(name)) {
                            regular.electronBillReg = content;
                        }
                    }
                    RuntimeData.save(regular);

                    getListener().hideLoading();
                    getListener().onLoginSucceeded("登录成功");

                } else {
                    getListener().hideLoading();
                    getListener().onLoginSucceeded("登录成功");
                }
            }
        });
    }

    public void onLoginClick(Context context) {

        String password = getListener().getPassword();
        String userCode = getListener().getUserCode();

        // Both fields must be non-empty before any request is made; otherwise the view gets a
        // message and loading is never shown.
        if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(password)) {
            getListener().onMessage("请先获取网点");
            return;
        }

        getListener().showLoading();
        login(userCode, password, DeviceUtils.getDeviceId(context));
    }

    /**
     * 保存设备信息
     *
     * @param sn           物理SN
     * @param manufacturer 厂商
     */
    public void saveDeviceInfo(String sn, String manufacturer) {
        // Read-modify-write: loading the current Settings first keeps device_key and
        // remember_password when only sn and manufacturer change, and the other setters follow the
        // same pattern.
        Settings settings = RuntimeData.getConfig(Settings.class);
        settings.sn = sn;
        settings.manufacturer = manufacturer;
        RuntimeData.save(settings);
    }

    /**
     * 保存设备key
     *
     * @param device_key 登录返回的设备key
     */
    public void saveDeviceKey(String device_key) {
        Settings settings = RuntimeData.getConfig(Settings.class);
        settings.device_key = device_key;
        RuntimeData.save(settings);
    }

    /**
     * 保存是否记住密码
     *
     * @param remember_password 是否保存密码
     */
    public void saveRememberPassword(boolean remember_password) {
        Settings settings = RuntimeData.getConfig(Settings.class);
        settings.remember_password = remember_password;
        RuntimeData.save(settings);
    }

}
