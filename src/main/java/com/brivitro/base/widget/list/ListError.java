/*
 * Inflates an error layout into this frame and exposes its message text and retry button, so the
 * owner can set the message shown and the action run when the button is clicked.
 */
package com.brivitro.base.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivitro.base.R;

public class ListError extends FrameLayout {

    private final TextView messageView;
    private final Button retryButton;

    public ListError(Context context) {
        this(context, null);
    }

    public ListError(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListError(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_list_error, this);
        // Both child views are looked up once, right after inflating; the layout must hold a
        // message view and a button with these ids, or the setters below fail on null.
        messageView = findViewById(R.id.message);
        retryButton = findViewById(R.id.button);
    }

    /**
     * Replaces any earlier listener on the retry button.
     */
    public void setButtonListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void setMessage(String text) {
        messageView.setText(text);
    }
}
