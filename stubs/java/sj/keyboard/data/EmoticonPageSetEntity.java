// Stand-in for XhsEmoticonsKeyboard's EmoticonPageSetEntity (the library is not served for the support library).
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/**
 * A set of emoticon pages cut from one emoticon list: each page holds `line` x `row` cells, one of
 * them the delete button unless that is GONE.
 */
public class EmoticonPageSetEntity<T> {
    private final List<EmoticonPageEntity<T>> mPageEntityList;
    private final int mIconUri;
    private final boolean mShowIndicator;

    EmoticonPageSetEntity(List<EmoticonPageEntity<T>> pageEntityList, int iconUri, boolean showIndicator) {
        mPageEntityList = pageEntityList;
        mIconUri = iconUri;
        mShowIndicator = showIndicator;
    }

    public List<EmoticonPageEntity<T>> getPageEntityList() {
        return mPageEntityList;
    }

    public int getIconUri() {
        return mIconUri;
    }

    public boolean isShowIndicator() {
        return mShowIndicator;
    }

    public static class Builder<T> {
        private int mLine;
        private int mRow;
        private ArrayList<T> mEmoticonList = new ArrayList<>();
        private PageViewInstantiateListener mPageViewInstantiateListener;
        private EmoticonPageEntity.DelBtnStatus mDelBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;
        private int mIconUri;
        private boolean mShowIndicator = true;

        public Builder<T> setLine(int line) {
            mLine = line;
            return this;
        }

        public Builder<T> setRow(int row) {
            mRow = row;
            return this;
        }

        public Builder<T> setEmoticonList(ArrayList<T> emoticonList) {
            mEmoticonList = emoticonList;
            return this;
        }

        public Builder<T> setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener) {
            mPageViewInstantiateListener = pageViewInstantiateListener;
            return this;
        }

        public Builder<T> setShowDelBtn(EmoticonPageEntity.DelBtnStatus delBtnStatus) {
            mDelBtnStatus = delBtnStatus;
            return this;
        }

        public Builder<T> setIconUri(int iconUri) {
            mIconUri = iconUri;
            return this;
        }

        public Builder<T> setShowIndicator(boolean showIndicator) {
            mShowIndicator = showIndicator;
            return this;
        }

        public EmoticonPageSetEntity<T> build() {
            int perPage = mLine * mRow - (mDelBtnStatus == EmoticonPageEntity.DelBtnStatus.GONE ? 0 : 1);
            List<EmoticonPageEntity<T>> pages = new ArrayList<>();
            for (int from = 0; from < mEmoticonList.size(); from += perPage) {
                int to = Math.min(from + perPage, mEmoticonList.size());
                pages.add(new EmoticonPageEntity<>(new ArrayList<>(mEmoticonList.subList(from, to)), mLine, mRow,
                        mDelBtnStatus, mPageViewInstantiateListener));
            }
            return new EmoticonPageSetEntity<>(pages, mIconUri, mShowIndicator);
        }
    }
}
