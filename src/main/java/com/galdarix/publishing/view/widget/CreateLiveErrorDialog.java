/*
 * Provides a dialog that shows a fixed error layout with a single OK button that dismisses it. The
 * layout is set in onCreate, so it is inflated when the dialog is first shown. Only the
 * constructor that takes a theme stores the context.
 */
package com.galdarix.publishing.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdarix.publishing.R;

public class CreateLiveErrorDialog extends Dialog {
    /**
     * Only the themeResId constructor assigns this field; with the other constructors it stays
     * null.
     */
    private Context mContext;

    public CreateLiveErrorDialog(@NonNull Context context) {
        super(context);
    }

    public CreateLiveErrorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected CreateLiveErrorDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_create_error_dialog);

        // The layout must contain btn_ok, or this lookup returns null and the call throws.
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateLiveErrorDialog.this.dismiss();
            }
        });
    }
}
