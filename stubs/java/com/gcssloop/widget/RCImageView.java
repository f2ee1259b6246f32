// Stand-in for rclayout's RCImageView (the library is not served for the support library).
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView; the callers round their images through Glide themselves. */
public class RCImageView extends ImageView {
    public RCImageView(Context context, AttributeSet attrs) {
        // Corner attributes are ignored here; rclayout clips to them.
        super(context, attrs);
    }
}
