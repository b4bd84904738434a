package com.brivitro.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

/**
 * AlertDialog构造类
 * 使用方法：
 * 1、使用类中的 showTwoButtonDialog 或 showOneButtonDialog 方法快速生成并展示dialog。
 * DialogUtils.showOneButtonDialog(Context,title,msg,buttonName,textcolor,DialogInterface.OnClickListener)
 * 2、使用类中的createOneButtonDialog或 createTwoButtonDialog 生成dialog，并对dialog对象进行设置
 */
public class DialogUtils {
    /**
     *
     * @param title 标题
     * @param message 内容
     * @param text_pos 确定按钮 （右）
     * @param text_neg 取消按钮 （左）
     */
    public static AlertDialog createTwoButtonDialog(Context context, String title, String message, String text_pos, String text_neg, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(text_pos, onClickListener)
                .setNegativeButton(text_neg, onClickListener).create();
    }

    /**
     *
     * @param title 标题
     * @param message 内容
     * @param text 按钮
     */
    public static AlertDialog createOneButtonDialog(Context context, String title, String message, String text, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(text, onClickListener).create();
    }


    /**
     *
     * @param title 标题
     * @param message 内容
     * @param text_pos 确定按钮 （右）
     * @param text_neg 取消按钮 （左）
     * @param color_pos 确定按钮 颜色
     */
    public static void showTwoButtonDialog(Context context, String title, String message, String text_pos, String text_neg, int color_pos, DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog = createTwoButtonDialog(context, title, message, text_pos, text_neg, onClickListener);
        dialog.show();
        dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(color_pos));
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    /**
     *
     * @param title 标题
     * @param message 内容
     * @param text 按钮
     * @param color_pos 按钮颜色
     */
    public static void showOneButtonDialog(Context context, String title, String message, String text, int color_pos, DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog = createOneButtonDialog(context, title, message, text, onClickListener);
        dialog.show();
        dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(color_pos));
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }



}
