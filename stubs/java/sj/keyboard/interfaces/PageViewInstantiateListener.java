// Stand-in for XhsEmoticonsKeyboard's PageViewInstantiateListener (the library is not served for the support library).
package sj.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the view of one page of an emoticon page set.
 */
public interface PageViewInstantiateListener<T> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
