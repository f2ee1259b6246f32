package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Four-cell input for a live password. It works like the SMS code input it extends, so its
 * OnInputListener is PhoneCode's: onSucess once four characters are in, onInput on any other
 * change.
 */
public class PwdCodeLayout extends PhoneCode {

    public PwdCodeLayout(Context context) {
        super(context);
    }

    public PwdCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns getPhoneCode() unchanged; before onSucess it may hold fewer than four characters.
     */
    public String getPwdCode() {
        return getPhoneCode();
    }
}
