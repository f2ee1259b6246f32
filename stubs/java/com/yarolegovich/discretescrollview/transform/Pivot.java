// Stand-in for DiscreteScrollView's Pivot (the library is not served for the support library).
package com.yarolegovich.discretescrollview.transform;

/**
 * Names the point an item is scaled around. The app only ever asks for the bottom centre, which
 * is where {@link ScaleTransformer} always scales from.
 */
public class Pivot {
    /**
     * Only CENTER here; the library also has LEFT and RIGHT.
     */
    public enum X {
        CENTER
    }

    public enum Y {
        BOTTOM
    }
}
