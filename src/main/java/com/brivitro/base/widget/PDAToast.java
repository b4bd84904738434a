package com.brivitro.base.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivitro.base.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 使用自定义布局显示文字的 toast，显示在屏幕顶部居中偏下的位置。
 * <p>
 * 一般通过 {@link #makeText(Context, CharSequence, int)} 来创建，
 * 再用 {@link #show()} 显示。
 * </p>
 */
public class PDAToast {

    /**
     * Source-only marker with no constraint; any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    Context            context;
    Resources          resources;
    LayoutInflater     inflater;
    /**
     * LENGTH_SHORT means short; any other value means long.
     */
    int                duration = Toast.LENGTH_SHORT;
    private CharSequence text;

    /**
     * PDA一般使用于显示文字的toast, 文字消息显示在中央偏上的位置
     */
    public PDAToast(Context context) {
        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
    }

    private Toast buildToast() {

        // Inflated without a parent, because the toast supplies its own window.
        View view = inflater.inflate(R.layout.abs_toast, null);
        TextView txtMessage = view.findViewById(R.id.txt_message_toast);

        txtMessage.setText(text);

        final float scale = resources.getDisplayMetrics().density;

        // 75 dp converted to pixels; at density 2.0 this is 150 px below the top.
        int yOffset = (int) (75 * scale);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, yOffset);
        toast.setDuration(duration == Toast.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.setView(view);
        return toast;
    }


    public void setDuration(@Duration int duration) {
        this.duration = duration;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    /**
     * Each call builds a new Toast from the current text and duration, so setters called after one
     * show apply to the next.
     */
    public Toast show() {

        Toast toast = buildToast();
        toast.show();
        return toast;
    }

    /**
     * Make a standard toast with the specified text
     *
     * @param context The context to use. Usually your {@link android.app.Application}
     *                or {@link android.app.Activity} object.
     * @param text    The text to show. Can be formatted text.
     * @param duration How long to display the message: 0 for short, any other value for long.
     */
    public static PDAToast makeText(Context context, CharSequence text, @Duration int duration) {
        PDAToast pdaToast = new PDAToast(context);
        pdaToast.setText(text);
        pdaToast.setDuration(duration);

        return pdaToast;
    }


}
