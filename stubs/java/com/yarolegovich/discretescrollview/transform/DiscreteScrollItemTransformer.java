// Stand-in for DiscreteScrollView's DiscreteScrollItemTransformer (the library is not served for the support library).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Changes an item by its distance from the centre: {@code position} is 0 at the centre and
 * -1 / 1 one item width or more to the left / right.
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
