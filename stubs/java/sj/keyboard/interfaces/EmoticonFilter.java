// Stand-in for XhsEmoticonsKeyboard's EmoticonFilter (the library is not served for the support library).
package sj.keyboard.interfaces;

import android.widget.EditText;

/**
 * Called by EmoticonsEditText for every text change, to put pictures over emoticon codes.
 */
public abstract class EmoticonFilter {
    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
