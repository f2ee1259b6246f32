// Stand-in for XhsEmoticonsKeyboard's EmoticonPageEntity (the library is not served for the support library).
package sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/**
 * One page of an emoticon page set: its emoticons, laid out in `line` lines of `row` items, and the
 * view built for it (kept here by the page view listener).
 */
public class EmoticonPageEntity<T> {
    /** Where a page shows its delete button: the app shows none. */
    public enum DelBtnStatus {
        GONE
    }

    private final List<T> mEmoticonList;
    private final int mLine;
    private final int mRow;
    private final PageViewInstantiateListener mPageViewInstantiateListener;
    private View mRootView;

    EmoticonPageEntity(List<T> emoticonList, int line, int row, PageViewInstantiateListener pageViewInstantiateListener) {
        mEmoticonList = emoticonList;
        mLine = line;
        mRow = row;
        mPageViewInstantiateListener = pageViewInstantiateListener;
    }

    public List<T> getEmoticonList() {
        return mEmoticonList;
    }

    public int getLine() {
        return mLine;
    }

    public int getRow() {
        return mRow;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    @SuppressWarnings("unchecked")
    public View instantiateItem(ViewGroup container, int position) {
        return mPageViewInstantiateListener.instantiateItem(container, position, this);
    }
}
