// Stand-in for XhsEmoticonsKeyboard's EmoticonPageEntity (the library is not served for the support library).
package sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/**
 * One page of emoticons, {@link #getRow()} to a line, and the view the page view listener made
 * for it.
 */
public class EmoticonPageEntity {
    /** Callers ask for no delete button, and the stand-in's pages have none. */
    public enum DelBtnStatus {
        /**
         * Only GONE here; the library also offers FOLLOW and LAST.
         */
        GONE
    }

    private final List<?> mItems;
    private final int mRow;
    private final PageViewInstantiateListener mViewMaker;
    private View mRootView;

    EmoticonPageEntity(List<?> items, int row, PageViewInstantiateListener viewMaker) {
        mItems = items;
        mRow = row;
        mViewMaker = viewMaker;
    }

    public List<?> getItems() {
        return mItems;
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

    /** The page's view, from the page view listener. */
    @SuppressWarnings("unchecked")
    public View makeView(ViewGroup container, int position) {
        return mViewMaker.instantiateItem(container, position, this);
    }
}
