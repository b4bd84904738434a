/*
 * Robolectric tests for two form-row widgets and a JPEG save helper. The first test builds rows
 * from attribute sets and checks the simple row's background lookup, left text and arrow. It also
 * checks that a touch-up flips the switch row's Switch. The second builds rows in code and checks
 * icon bounds and measuring with no fixed height. It also checks that a disabled switch row
 * reports nothing on a tap. The third checks that saving succeeds on a writable file and fails on
 * a full device.
 */
package com.brivitro.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.Switch;
import android.widget.TextView;

import com.brivitro.repair.R;
import com.brivitro.support.image.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormItemTest {

    @Test
    public void formItemsReadTheirAttributesAndTheSwitchRowToggles() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FormSimpleItem simple = new FormSimpleItem(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftText, "账号").addAttribute(R.attr.bgType, "1").build());
        // Background type 1 maps to the top strip drawable, while 7 gives the plain strip
        // background.
        assertEquals(R.drawable.common_strip_setting_top, simple.getBackgroundRes(1));
        assertEquals(R.drawable.common_strip_setting_bg, simple.getBackgroundRes(7));
        TextView right = null;
        boolean leftShown = false;
        for (int i = 0; i < simple.getChildCount(); i++) {
            // Every child is cast to TextView, so a row holding any other view would throw
            // ClassCastException here.
            TextView child = (TextView) simple.getChildAt(i);
            leftShown |= "账号".contentEquals(child.getText());
            // Index 2 of getCompoundDrawables is the right-hand drawable (left, top, right,
            // bottom), where the row draws its arrow.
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
        // If no Switch child was found, sw stays null and this throws NullPointerException rather
        // than failing an assertion.
        assertTrue(sw.isChecked());
        long now = SystemClock.uptimeMillis();
        // onTouchEvent is called directly with one ACTION_UP at (1, 1); starting from
        // switchChecked true, one tap must leave the Switch unchecked.
        item.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(sw.isChecked());
    }

    @Test
    public void rowsWithoutAHeightShowAndADisabledSwitchRowIgnoresTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FormSimpleItem simple = new FormSimpleItem(activity);
        simple.setLeftText("账号");
        ShapeDrawable icon = new ShapeDrawable();
        icon.setIntrinsicWidth(24);
        icon.setIntrinsicHeight(24);
        simple.setRightIcon(icon);
        // A new drawable has empty bounds, so a width of 24 shows setRightIcon sized the icon from
        // its intrinsic 24 by 24.
        assertEquals(24, icon.getBounds().width());
        FormSwitchItem item = new FormSwitchItem(activity);
        int width = MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY);
        // An UNSPECIFIED height leaves both rows to size themselves from their content.
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        simple.measure(width, free);
        item.measure(width, free);
        assertTrue(simple.getMeasuredHeight() > 0 && item.getMeasuredHeight() > 0);

        List<Boolean> changes = new ArrayList<>();
        item.setOnCheckedChangeListener((button, checked) -> changes.add(checked));
        item.setEnabled(false);
        long now = SystemClock.uptimeMillis();
        // This tap goes through dispatchTouchEvent, so the disabled state is on the path and the
        // listener must receive nothing.
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(item.isEnabled());
        assertTrue(changes.isEmpty());
    }

    @Test
    public void jpegSaveTellsAFullDisk() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "save.jpg");
        assertTrue(FileUtils.saveBitmapAsJpeg(bitmap, saved.getPath(), false));
        // Writes to /dev/full fail for lack of space, so the helper must return false rather than
        // throw.
        assertFalse(FileUtils.saveBitmapAsJpeg(bitmap, "/dev/full", false));
    }
}
