// Stand-in for Android-PickerView's TimePickerView (the library is not served for the support library).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A bottom dialog with a number wheel for each shown column (year, month, day, hour, minute,
 * second). The wheels only offer values inside the range; "确定" hands the chosen time to the
 * listener. The picked time starts at the current time, moved into the range; hidden columns
 * keep that value, and milliseconds are always 0.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Dialog mDialog;
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mSelected = Calendar.getInstance();

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type,
                          Calendar startDate, Calendar endDate) {
        mStart = startDate != null ? (Calendar) startDate.clone() : Calendar.getInstance();
        if (startDate == null) {
            mStart.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        // An end before the start is ignored, so the start still holds.
        mEnd = endDate != null && !endDate.before(mStart) ? (Calendar) endDate.clone() : Calendar.getInstance();
        if (endDate == null || endDate.before(mStart)) {
            mEnd.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        clampSelected();

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = createButton(context, "取消", 0xff999999);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        TextView submit = createButton(context, "确定", 0xff057dff);
        submit.setOnClickListener(v -> {
            mDialog.dismiss();
            // The library passes the view given to show(View) here; this stub has only show() and
            // always passes null.
            if (listener != null) {
                // No view opened the picker, so there is none to pass on.
                listener.onTimeSelect(mSelected.getTime(), null);
            }
        });
        bar.addView(cancel);
        bar.addView(new TextView(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            final int index = i;
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onPicked(index, newVal));
            mPickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            wheels.addView(label);
        }
        root.addView(wheels);
        refreshPickers();

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        mDialog.show();
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /** Month wheels show 1-12 for Calendar's 0-11. */
    private static int offset(int index) {
        return FIELDS[index] == Calendar.MONTH ? 1 : 0;
    }

    private void onPicked(int index, int value) {
        int day = mSelected.get(Calendar.DAY_OF_MONTH);
        // Day 1 first, so a new month or year never rolls over a day it lacks (31 → February).
        mSelected.set(Calendar.DAY_OF_MONTH, 1);
        mSelected.set(FIELDS[index], value - offset(index));
        if (FIELDS[index] != Calendar.DAY_OF_MONTH) {
            mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clampSelected();
        refreshPickers();
    }

    private void clampSelected() {
        if (mSelected.before(mStart)) {
            mSelected.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
        mSelected.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Each wheel runs over its field's full span, except that while every larger field equals the
     * start's (the end's) it begins at the start's (ends at the end's) value.
     */
    private void refreshPickers() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? mStart.get(field) : mSelected.getActualMinimum(field);
            int max = atEnd ? mEnd.get(field) : mSelected.getActualMaximum(field);
            int value = mSelected.get(field);
            atStart = atStart && value == mStart.get(field);
            atEnd = atEnd && value == mEnd.get(field);
            NumberPicker picker = mPickers[i];
            if (picker != null) {
                // Minimum 0 first, so the minimum never passes the maximum on the way.
                picker.setMinValue(0);
                picker.setMaxValue(max + offset(i));
                picker.setMinValue(min + offset(i));
                picker.setValue(value + offset(i));
                picker.setWrapSelectorWheel(false);
            }
        }
    }
}
