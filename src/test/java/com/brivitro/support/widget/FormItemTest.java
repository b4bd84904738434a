package com.brivitro.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Switch;
import android.widget.TextView;

import com.brivitro.repair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormItemTest {

    @Test
    public void formItemsReadTheirAttributesAndTheSwitchRowToggles() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FormSimpleItem simple = new FormSimpleItem(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftText, "账号").addAttribute(R.attr.bgType, "1").build());
        assertEquals(R.drawable.common_strip_setting_top, simple.getBackgroundRes(1));
        assertEquals(R.drawable.common_strip_setting_bg, simple.getBackgroundRes(7));
        TextView right = null;
        boolean leftShown = false;
        for (int i = 0; i < simple.getChildCount(); i++) {
            TextView child = (TextView) simple.getChildAt(i);
            leftShown |= "账号".contentEquals(child.getText());
            if (child.getCompoundDrawables()[2] != null) right = child;
        }
        assertTrue(leftShown);
        assertNotNull("the arrow is shown by default", right);

        FormSwitchItem item = new FormSwitchItem(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.switchText, "WIFI").addAttribute(R.attr.switchChecked, "true").build());
        Switch sw = null;
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof Switch) sw = (Switch) item.getChildAt(i);
        }
        assertTrue(sw.isChecked());
        long now = SystemClock.uptimeMillis();
        item.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(sw.isChecked());
    }
}
