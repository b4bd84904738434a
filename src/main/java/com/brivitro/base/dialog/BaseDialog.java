/*
 * Base for dialogs in the ChooseDialog style whose subclasses supply a layout id and two setup
 * hooks; onCreate sets the layout, then calls initView, then initData.
 */
package com.brivitro.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.brivitro.base.R;

public abstract class BaseDialog extends Dialog
{
    public BaseDialog(Context context)
    {
        super(context, R.style.ChooseDialog);
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }
}
