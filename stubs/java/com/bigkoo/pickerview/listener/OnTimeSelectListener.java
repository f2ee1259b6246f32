// Stand-in for Android-PickerView's OnTimeSelectListener (the library is not served for the support library).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Gets the date and time the user confirmed in a TimePickerView. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
