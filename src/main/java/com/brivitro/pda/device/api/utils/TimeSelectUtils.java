/*
 * Lets the user pick a date and then a time in two chained dialogs, and reports all five values
 * through a Callback. show opens the date picker. Its listener keeps the chosen year, month and
 * day and opens the time picker, whose listener passes everything to the callback. The time dialog
 * is held in a static field shared across calls, so at most one exists at a time, and the field is
 * cleared when a time is set or the dialog is dismissed.
 */
package com.brivitro.pda.device.api.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimeSelectUtils {

    private static final String TAG = "TimeSelectUtils";

    private static TimePickerDialog timePickerDialog;

    public static void show(final Context context, final Callback callback) {
        showDataPicker(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker,
                                  final int year,
                                  final int month,
                                  final int dayOfMonth) {
                // month here is zero-based, as DatePicker reports it, so this log shows one less
                // than the calendar month.
                Log.d(TAG, "您选择了：" + year + "年" + month + "月" + dayOfMonth + "日");
                showTimePicker(context, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        Log.d(TAG, "您选择了：" + hourOfDay + "时" + minute + "分");
                        timePickerDialog = null;
                        if (callback != null) {
                            // Converts the zero-based month to one-based: picking March arrives as
                            // 2 and is passed on as 3.
                            callback.onChange(year, month + 1,
                                    dayOfMonth, hourOfDay, minute);
                        }
                    }
                });
            }
        });
    }

    private static void showDataPicker(Context context, DatePickerDialog.OnDateSetListener listener) {
        // Both pickers open at the current date and time of the default calendar.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context,
                DatePickerDialog.THEME_HOLO_DARK,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private static void showTimePicker(Context context, TimePickerDialog.OnTimeSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        if (timePickerDialog == null) {
            timePickerDialog = new TimePickerDialog(context,
                    TimePickerDialog.THEME_HOLO_DARK,
                    listener,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    true);
            // A cancelled picker is not reused: its listener holds the old date and callback.
            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    timePickerDialog = null;
                }
            });
            timePickerDialog.show();
        } else if (!timePickerDialog.isShowing()) {
            timePickerDialog.updateTime(calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
            timePickerDialog.show();
        }
    }

    public interface Callback {
        void onChange(int year, int month, int day, int hour, int minute);
    }
}
