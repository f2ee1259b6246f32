/*
 * A plain dialog whose content is a fixed layout with a close button that dismisses it. The three
 * constructors only forward to the matching Dialog constructors.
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

public class ServiceInvaildDialog extends Dialog {
    public ServiceInvaildDialog(@NonNull Context context) {
        super(context);
    }

    public ServiceInvaildDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ServiceInvaildDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog calls onCreate on the first show, so the content view is set here, and the close
        // button lookup must come after it or findViewById finds nothing.
        setContentView(R.layout.layout_service_invaild);

       findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               dismiss();
           }
       });
    }
}
