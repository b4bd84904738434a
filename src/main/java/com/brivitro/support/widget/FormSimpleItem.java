/*
 * Builds a settings-style form row: a RelativeLayout holding a left label and a right value. Each
 * is a single-line TextView ellipsized at the end, centered vertically with 15dp side margins. The
 * two-argument constructor copies the FormItem styleable attributes into fields, and initViews
 * then builds both TextViews from those fields. Setters later change text and icons on the created
 * views. onMeasure enforces customHeight when it is positive, and bgType picks one of the strip
 * backgrounds.
 */
package com.brivitro.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivitro.support.R;

/**
 * 表单项简单布局 包含左右两个TextView
 * 
 */
public class FormSimpleItem extends RelativeLayout {
	/**
	 * Read from the customHeight attribute. onMeasure forces it as the exact height; when absent
	 * it is 0 and the row measures as a plain layout.
	 */
	int customHeight;
	CharSequence rightText;
	Drawable rightIcon;
	int rightIconPadding;
	int rightIconWidth;
	int rightIconHeight;

	CharSequence leftText;
	Drawable leftIcon;
	int leftIconPadding;
	int leftIconWidth;
	int leftIconHeight;
	boolean showArrow;
	int bgType;

	TextView leftView;
	TextView rightView;

	/**
	 * Builds the row as one declared without attributes.
	 */
	public FormSimpleItem(Context context) {
		// With null attrs every attribute takes the default read below: bgType 0, no texts, no
		// icons and showArrow true, so the arrow still appears.
		this(context, null);
	}

	/**
	 * Runs once from the constructor and reads the attribute fields. A second call would add
	 * another pair of views.
	 */
	private void initViews() {
		setFocusable(true);
		setClickable(true);
		
		// density converts dp to pixels: at density 2.0 the 15dp margins become 30px.
		float scale = getContext().getResources().getDisplayMetrics().density;

		// 左边textView
		leftView = new TextView(getContext());
		// Null or empty text leaves the view blank and without a content description.
		if (!TextUtils.isEmpty(leftText)) {
			leftView.setText(leftText);
			leftView.setContentDescription(leftText);
		}
		leftView.setSingleLine(true);
		leftView.setEllipsize(TruncateAt.END);
		// The label copies the row's pressed and focused state, so its colors can follow the row's
		// touch feedback.
		leftView.setDuplicateParentStateEnabled(true);
		leftView.setTextColor(0xFF323232);
		leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		leftView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		// 设置左边的icon
		setLeftIconSized(leftIcon, leftIconWidth, leftIconHeight);

		// leftView exists by now, so the setLeftIconSized call above passes its null check. A
		// leftIcon given without leftIconWidth gets 0x0 bounds and draws nothing.
		LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) (15 * scale);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(leftView, params);

		// 右边textView
		rightView = new TextView(getContext());
		if (!TextUtils.isEmpty(rightText)) {
			rightView.setText(rightText);
			rightView.setContentDescription(rightText);
		}
		rightView.setSingleLine(true);
		rightView.setEllipsize(TruncateAt.END);

		rightView.setDuplicateParentStateEnabled(true);
		rightView.setTextColor(0xFF969696);
		rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		rightView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		// The arrow replaces any icon on the right. The padding of 8 is in raw pixels, not dp.
		if (showArrow) {
			if (rightText == null){
				rightView.setText("");
			}
			rightIcon = getResources().getDrawable(
					R.drawable.common_arrow_right_selector);
			// 根据图片实际尺寸设置
			rightIcon.setBounds(0, 0, rightIcon.getIntrinsicWidth(),
					rightIcon.getIntrinsicHeight());
			rightView.setCompoundDrawables(null, null, rightIcon, null);
			rightView.setCompoundDrawablePadding(8);
		}

		params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.rightMargin = (int) (15 * scale);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(rightView, params);
		
		// Set after both children are added. getBackgroundRes maps any bgType outside 1 to 3 to
		// the default strip.
		setBackgroundResource(getBackgroundRes(bgType));
	}

	public FormSimpleItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.FormItem);

		bgType = array.getInteger(R.styleable.FormItem_bgType, 0);
		customHeight = array.getDimensionPixelSize(
				R.styleable.FormItem_customHeight, 0);

		rightText = array.getString(R.styleable.FormItem_rightText);
		rightIcon = array.getDrawable(R.styleable.FormItem_rightIcon);
		rightIconPadding = array.getDimensionPixelSize(
				R.styleable.FormItem_rightIconPadding, 0);
		rightIconWidth = array.getDimensionPixelSize(
				R.styleable.FormItem_rightIconWidth, 0);
		rightIconHeight = array.getDimensionPixelSize(
				R.styleable.FormItem_rightIconHeight, 0);

		leftText = array.getString(R.styleable.FormItem_leftText);
		leftIcon = array.getDrawable(R.styleable.FormItem_leftIcon);
		leftIconPadding = array.getDimensionPixelSize(
				R.styleable.FormItem_leftIconPadding, 0);
		leftIconWidth = array.getDimensionPixelSize(
				R.styleable.FormItem_leftIconWidth, 0);
		leftIconHeight = array.getDimensionPixelSize(
				R.styleable.FormItem_leftIconHeight, 0);

		// Defaults to true, so a row shows the arrow unless its layout sets this to false.
		showArrow = array.getBoolean(R.styleable.FormItem_showArrow, true);
		
		// Recycled before initViews; every value it needs has already been copied into fields.
		array.recycle();

		initViews();
	}

	/**
	 * 1, 2 and 3 pick the top, middle and bottom strips; 0 and any other value pick the plain
	 * strip.
	 */
	public int getBackgroundRes(int bgType) {
		int backgroundId;
		switch (bgType) {
		case 0:
			backgroundId = R.drawable.common_strip_setting_bg;
			break;
		case 1:
			backgroundId = R.drawable.common_strip_setting_top;
			break;
		case 2:
			backgroundId = R.drawable.common_strip_setting_middle;
			break;
		case 3:
			backgroundId = R.drawable.common_strip_setting_bottom;
			break;
		default:
			backgroundId = R.drawable.common_strip_setting_bg;
			break;
		}
		return backgroundId;
	}

	/**
	 * 设置左边的icon和大小
	 *
	 * @param icon
	 * @param width
	 * @param height
	 */
	public void setLeftIconSized(Drawable icon, int width, int height) {
		// Does nothing for a null icon, a negative size or before leftView exists. Height is
		// capped at width: width 24 and height 32 give 24x24, while width 24 and height 16 give
		// 24x16.
		if (icon != null && leftView != null && width >= 0 && height >= 0) {

			this.leftIcon = icon;
			this.leftIconWidth = width;
			if (height >= leftIconWidth) {
				this.leftIconHeight = leftIconWidth;
			} else {
				leftIconHeight = height;
			}
			icon.setBounds(0, 0, leftIconWidth, leftIconHeight);
			leftView.setCompoundDrawables(icon, null, null, null);
			leftView.setCompoundDrawablePadding(leftIconPadding);
		}
	}

	/**
	 * 设置右边的icon和大小
	 * 
	 * @param icon
	 * @param width
	 * @param height
	 */
	public void setRightIconSized(Drawable icon, int width, int height) {
		// Applies the same rules as setLeftIconSized to the right view with rightIconPadding, and
		// logs the final size at error level.
		if (icon != null && rightView != null && width >= 0 && height >= 0) {

			this.rightIcon = icon;
			this.rightIconWidth = width;
			if (height >= rightIconWidth) {
				this.rightIconHeight = rightIconWidth;
			} else {
				rightIconHeight = height;
			}
			Log.e("FormSimpleItem", "setRightIcon  width=" + rightIconWidth + " height=" + rightIconHeight);
			icon.setBounds(0, 0, rightIconWidth, rightIconHeight);
			rightView.setCompoundDrawables(null, null, icon, null);
			rightView.setCompoundDrawablePadding(rightIconPadding);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a customHeight (0, the attribute's default) the row measures as a plain layout.
		if (customHeight <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// If the exact measure throws, the row logs the exception, sets customHeight as its
		// minimum height and measures normally.
		try{
			// Row height is forced to customHeight.
			super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(customHeight, MeasureSpec.EXACTLY));
			// Makes the measured height exactly customHeight, whatever super computed.
			setMeasuredDimension(getMeasuredWidth(), customHeight);
		}catch (Exception e){
			Log.d("FormSwitchItem", e.toString());
			setMinimumHeight(customHeight);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}

	/**
	 * 设置左边的Icon
	 * 
	 * @param left
	 */
	public void setLeftIcon(Drawable left) {
		// Before initViews runs, leftView is null and this call changes nothing.
		if (leftView != null) {
			this.leftIcon = left;
			// Passing null clears the compound drawables on all four sides of the label.
			if (left == null) {
				leftView.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);

			} else {
				// An icon taller than a positive customHeight is squeezed to that height and keeps
				// its own width: a 40x40 icon in a 32px row gets 40x32 bounds. That branch sets no
				// padding.
				if (customHeight > 0 && left.getIntrinsicHeight() > customHeight) {
					left.setBounds(0, 0, left.getIntrinsicWidth(),
							customHeight);
					leftView.setCompoundDrawables(left, null, null, null);
				} else {
					leftView.setCompoundDrawablePadding(leftIconPadding);
					leftView.setCompoundDrawablesWithIntrinsicBounds(left,
							null, null, null);
				}
			}
		}
	}

	/**
	 * 设置左边的文本
	 * 
	 * @param leftText
	 */
	public void setLeftText(CharSequence leftText) {
		this.leftText = leftText;
		// Needs leftView, which both constructors create. Null simply clears the label.
		leftView.setText(leftText);
	}

	/**
	 * 设置右边的icon
	 * 
	 * @param icon
	 */
	public void setRightIcon(Drawable icon) {
		// The icon keeps its own size (height capped at width, as in setRightIconSized).
		if (icon != null) {
			// A null icon is ignored and the current icon stays.
			setRightIconSized(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		}
	}

	/**
	 * 设置右边的文本
	 * 
	 * @param text
	 */
	public void setRightText(CharSequence text) {
		this.rightText = text;
		rightView.setText(text);
	}

}
