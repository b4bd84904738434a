/*
 * Binds login presenters to a LoginView listener through the shared WeakListenerHolder base.
 */
package com.brivitro.repair.ui.login.presenter;

import com.brivitro.repair.ui.base.listener.WeakListenerHolder;
import com.brivitro.repair.ui.login.view.LoginView;

public abstract class LoginPresenterBase extends WeakListenerHolder<LoginView> {
}
