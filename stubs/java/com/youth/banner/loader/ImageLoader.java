// Stand-in for Banner's ImageLoader (the library is not served for the support library).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads an image path into the view of a banner page. */
public abstract class ImageLoader {
    /**
     * The library's class also supplies createImageView; this stub has none.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
