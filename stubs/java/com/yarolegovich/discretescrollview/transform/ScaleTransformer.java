// Stand-in for DiscreteScrollView's ScaleTransformer (the library is not served for the support library).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Shrinks items linearly from the largest scale at the centre to the smallest one item width
 * away and further, around each item's bottom centre.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {
    /**
     * Both scales start at 0 here, so unset ones hide items; the library has defaults.
     */
    private float mLargest;
    private float mSmallest;

    @Override
    public void transformItem(View item, float position) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight());
        float scale = mLargest - (mLargest - mSmallest) * Math.min(1f, Math.abs(position));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer mResult = new ScaleTransformer();

        public Builder setMaxScale(float scale) {
            mResult.mLargest = scale;
            return this;
        }

        public Builder setMinScale(float scale) {
            mResult.mSmallest = scale;
            return this;
        }

        /** Only the centre can be named (see {@link Pivot}). */
        public Builder setPivotX(Pivot.X pivot) {
            return this;
        }

        /** Only the bottom can be named (see {@link Pivot}). */
        public Builder setPivotY(Pivot.Y pivot) {
            return this;
        }

        public ScaleTransformer build() {
            return mResult;
        }
    }
}
