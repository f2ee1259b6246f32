// Stand-in for XhsEmoticonsKeyboard's EmoticonsEditText (the library is not served for the support library).
package sj.keyboard.widget;

import android.content.Context;
import android.widget.EditText;

import sj.keyboard.filter.EmojiFilter;

/**
 * The keyboard's text box: shows typed emoji as pictures and reports its size changes.
 */
public class EmoticonsEditText extends EditText {
    private EmojiFilter mEmojiFilter;
    private OnSizeChangedListener mSizeListener;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public void addEmoticonFilter(EmojiFilter filter) {
        // Replaces any earlier filter; the library's edit text keeps a list and runs each one.
        mEmojiFilter = filter;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The TextView constructor calls this too, before there is a filter.
        if (mEmojiFilter != null) {
            mEmojiFilter.filter(this, start, start + lengthAfter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeListener != null) {
            mSizeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        mSizeListener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
