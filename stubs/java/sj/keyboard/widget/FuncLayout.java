// Stand-in for XhsEmoticonsKeyboard's FuncLayout (the library is not served for the support library).
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard's panel area: holds function views by key and shows at most one of them. Listeners
 * hear when the panel pops up (with its height) and when it closes.
 */
public class FuncLayout extends FrameLayout {
    public static final int NONE = Integer.MIN_VALUE;

    private final SparseArray<View> mFuncViewMap = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> mListenerList = new ArrayList<>();
    private int mCurrentFuncKey = NONE;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void addFuncView(int key, View view) {
        if (mFuncViewMap.get(key) != null) {
            return;
        }
        mFuncViewMap.put(key, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getCurrentFuncKey() {
        return mCurrentFuncKey;
    }

    public void showFuncView(int key) {
        for (int i = 0; i < mFuncViewMap.size(); i++) {
            mFuncViewMap.valueAt(i).setVisibility(mFuncViewMap.keyAt(i) == key ? VISIBLE : GONE);
        }
        mCurrentFuncKey = key;
        setVisibility(VISIBLE);
        int height = getLayoutParams() != null ? getLayoutParams().height : getHeight();
        for (OnFuncKeyBoardListener listener : mListenerList) {
            listener.OnFuncPop(height);
        }
    }

    public void hideAllFuncView() {
        if (mCurrentFuncKey == NONE) {
            return;
        }
        mCurrentFuncKey = NONE;
        setVisibility(GONE);
        for (OnFuncKeyBoardListener listener : mListenerList) {
            listener.OnFuncClose();
        }
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        mListenerList.add(listener);
    }

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }
}
