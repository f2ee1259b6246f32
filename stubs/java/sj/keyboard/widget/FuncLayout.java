// Stand-in for XhsEmoticonsKeyboard's FuncLayout (the library is not served for the support library).
package sj.keyboard.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The keyboard's panel: closed, or showing one of its child views. Its listener hears it open
 * (with its height) and close.
 */
public class FuncLayout extends FrameLayout {
    private OnFuncKeyBoardListener mListener;

    public FuncLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public boolean isShowing(int page) {
        return getVisibility() == VISIBLE && getChildAt(page).getVisibility() == VISIBLE;
    }

    public void show(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == page ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.OnFuncPop(getLayoutParams().height);
        }
    }

    public void close() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (mListener != null) {
                mListener.OnFuncClose();
            }
        }
    }

    public void setListener(OnFuncKeyBoardListener listener) {
        mListener = listener;
    }

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }
}
