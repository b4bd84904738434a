/*
 * Builds a settings-style form row: a single-line label on the left, optionally with an icon, and
 * a Switch on the right, over a strip background chosen by position type. The constructor reads
 * the FormItem styled attributes into fields, and initViews then builds both child views from
 * them, so the fields must be set before initViews runs. Touches on the row, setChecked and
 * setEnabled all act on the inner Switch. onMeasure can pin the row to a fixed customHeight, and
 * the left icon can be sized explicitly or left at its intrinsic bounds.
 */
package com.brivitro.support.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.brivitro.support.R;

public class FormSwitchItem extends RelativeLayout {

    /**
     * Position types select the strip drawable, so that top, middle and bottom rows of a grouped
     * list get matching edges; NONE is a standalone strip.
     */
    private static final int BG_TYPE_NONE = 0;
    private static final int BG_TYPE_TOP = 1;
    private static final int BG_TYPE_MIDDLE = 2;
    private static final int BG_TYPE_BOTTOM = 3;

    /**
     * Values read from attributes in the constructor; customHeight and the icon sizes are pixel
     * sizes and default to 0, which means unset.
     */
    CharSequence text;
    int bgType;
    int customHeight;
    int leftIconPadding;
    int leftIconWidth;
    int leftIconHeight;
    boolean checked;

    Drawable leftIcon;
    TextView textView;
    Switch switchView;

    public FormSwitchItem(Context context) {
        this(context, null);
    }

    public FormSwitchItem(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // Every attribute is read before recycle(), and initViews only runs afterwards because it
        // reads these fields, leftIconPadding included, through applyLeftIcon.
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.FormItem);
        text = a.getString(R.styleable.FormItem_switchText);
        // An out-of-range bgType from XML is not rejected here; getStripDrawable falls back to the
        // plain strip for it.
        bgType = a.getInteger(R.styleable.FormItem_bgType, BG_TYPE_NONE);
        customHeight = a.getDimensionPixelSize(R.styleable.FormItem_customHeight, 0);
        leftIcon = a.getDrawable(R.styleable.FormItem_leftIcon);
        leftIconPadding = a.getDimensionPixelSize(R.styleable.FormItem_leftIconPadding, 0);
        leftIconWidth = a.getDimensionPixelSize(R.styleable.FormItem_leftIconWidth, 0);
        leftIconHeight = a.getDimensionPixelSize(R.styleable.FormItem_leftIconHeight, 0);
        checked = a.getBoolean(R.styleable.FormItem_switchChecked, false);
        a.recycle();

        initViews();
    }

    private void initViews() {
        // The 15 dp side margins are scaled by hand, e.g. density 2.0 gives (int)(15 * 2.0) = 30
        // px.
        float density = getContext().getResources().getDisplayMetrics().density;

        // Left text
        textView = new TextView(getContext());
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setContentDescription(text);
        }
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The label mirrors the row's pressed and enabled states, so selector text colors follow
        // touches on the whole row.
        textView.setDuplicateParentStateEnabled(true);
        textView.setTextColor(0xff323232);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // textView already exists at this point, so the icon is applied only when both
        // leftIconWidth and leftIconHeight are positive.
        applyLeftIcon(leftIcon, leftIconWidth, leftIconHeight);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        textParams.leftMargin = (int) (15.0f * density);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(textView, textParams);

        // Switch
        switchView = new Switch(getContext());
        switchView.setChecked(checked);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Only fills in the row's description when none was given, so a description set in XML
            // is kept; with no label text the result is empty text.
            if (TextUtils.isEmpty(getContentDescription())) {
                setContentDescription(textView.getText());
            }
        }
        RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        switchParams.rightMargin = (int) (15.0f * density);
        switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(switchView, switchParams);

        // Background
        setBackgroundDrawable(getStripDrawable(getResources(), bgType));
    }

    /**
     * Sets explicit bounds instead of intrinsic ones and pads the icon by leftIconPadding; any
     * null icon or non-positive size returns without changing anything.
     */
    public void applyLeftIcon(Drawable iconLeft, int iconLeftWidth, int iconLeftHeight) {
        if (iconLeft == null
                || textView == null
                || iconLeftWidth < 0
                || iconLeftHeight < 0
                || iconLeftWidth <= 0
                || iconLeftHeight <= 0) {
            return;
        }

        leftIcon = iconLeft;
        leftIconWidth = iconLeftWidth;
        // Height is capped at the width, e.g. width 24 and height 40 give 24 x 24 bounds, while
        // width 40 and height 24 give 40 x 24.
        leftIconHeight = Math.min(iconLeftWidth, iconLeftHeight);
        iconLeft.setBounds(0, 0, leftIconWidth, leftIconHeight);
        textView.setCompoundDrawables(iconLeft,
                null,
                null, null
        );
        textView.setCompoundDrawablePadding(leftIconPadding);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (switchView != null) {
            if (switchView.getVisibility() != View.VISIBLE) {
                info.setCheckable(true);
                info.setChecked(switchView.isChecked());
                info.setClassName(Switch.class.getName());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a customHeight (0, the attribute's default) the row measures as a plain layout.
        if (customHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        try {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(customHeight, MeasureSpec
                    .EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), customHeight);
        } catch (Exception exception) {
            Log.d("FormSwitchItem", exception.toString());
            setMinimumHeight(customHeight);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("FormSwitchItem", "onTouchEvent");
        // A finger lifted anywhere on an enabled row flips the switch and consumes the event;
        // other actions, a disabled row or a hidden switch go to the normal handling.
        if (isEnabled() && switchView != null && switchView.getVisibility() == VISIBLE) {
            // Toggling through setChecked on the Switch fires any listener set by
            // setOnCheckedChangeListener, the same as a direct tap on the switch.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!switchView.isChecked()) {
                    Log.d("FormSwitchItem", "setChecked true");
                    switchView.setChecked(true);
                } else {
                    Log.d("FormSwitchItem", "setChecked false");
                    switchView.setChecked(false);
                }

                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Each call loads a new drawable, so setBgType replaces the background object every time.
     */
    private Drawable getStripDrawable(Resources resources, int bgType) {
        Drawable bgDrawable = null;
        switch (bgType) {
            case BG_TYPE_TOP:
                bgDrawable = resources.getDrawable(R.drawable.skin_setting_strip_top_unpressed);
                break;
            case BG_TYPE_MIDDLE:
                bgDrawable = resources.getDrawable(
                        R.drawable.skin_setting_strip_middle_unpressed);
                break;
            case BG_TYPE_BOTTOM:
                bgDrawable = resources.getDrawable(
                        R.drawable.skin_setting_strip_bottom_unpressed);
                break;
            case BG_TYPE_NONE:
                bgDrawable = resources.getDrawable(R.drawable.skin_setting_strip_bg_unpressed);
                break;
            default:
                bgDrawable = resources.getDrawable(R.drawable.skin_setting_strip_bg_unpressed);
                break;
        }
        return bgDrawable;
    }

    /**
     * Unlike XML input, a value other than the four types throws a RuntimeException, and in that
     * case the current background stays as it was.
     */
    public void setBgType(int type) {
        if (type == BG_TYPE_NONE
                || type == BG_TYPE_TOP
                || type == BG_TYPE_MIDDLE
                || type == BG_TYPE_BOTTOM
                ) {
            bgType = type;
        } else {
            throw new RuntimeException("Parameter bgType is illegal!");
        }

        setBackgroundDrawable(getStripDrawable(getResources(), bgType));
    }

    /**
     * Fires the switch's change listener when the state actually changes, then announces the row
     * as clicked to accessibility services; it does nothing before the Switch exists.
     */
    public void setChecked(boolean check) {
        if (switchView != null) {
            switchView.setChecked(check);
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
        }
    }

    /**
     * Zero or negative heights are ignored, so once a custom height is set this method cannot
     * clear it.
     */
    public void setCustomHeight(int height) {
        if (height > 0) {
            this.customHeight = height;
            requestLayout();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (textView != null) {
            textView.setEnabled(enabled);
        }

        if (switchView != null) {
            switchView.setEnabled(enabled);
        }
    }

    /**
     * Unlike applyLeftIcon, this uses the drawable's own size unless a custom height is set and
     * the icon is taller than it.
     */
    public void setLeftIcon(Drawable drawable) {
        if (textView != null) {
            leftIcon = drawable;
            if (leftIcon == null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else if (customHeight > 0 && drawable.getIntrinsicHeight() > customHeight) {
                // Keeps the intrinsic width and cuts the height to customHeight, e.g. a 48x60 icon
                // in a 50 px row gets bounds 48 x 50; this branch leaves the compound padding as
                // it was.
                leftIcon.setBounds(0, 0, leftIcon.getIntrinsicWidth(), customHeight);
                textView.setCompoundDrawables(leftIcon, null, null, null);
            } else {
                textView.setCompoundDrawablePadding(leftIconPadding);
                textView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
            }
        }
    }

    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(listener);
        }
    }

    public void setText(CharSequence text) {
        if (textView != null) {
            // Empty or null text is ignored, so the label cannot be cleared through this method,
            // and the content description is not updated.
            if (!TextUtils.isEmpty(text)) {
                this.text = text;
                textView.setText(text);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
