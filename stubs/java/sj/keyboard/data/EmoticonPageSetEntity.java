// Stand-in for XhsEmoticonsKeyboard's EmoticonPageSetEntity (the library is not served for the support library).
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/**
 * A set of emoticon pages cut from one emoticon list: each page holds `line` x `row` emoticons.
 * The set's icon and indicator are not shown by the stand-in's single-set keyboard.
 */
public class EmoticonPageSetEntity<T> {
    private final List<EmoticonPageEntity<T>> mPageEntityList;

    EmoticonPageSetEntity(List<EmoticonPageEntity<T>> pageEntityList) {
        mPageEntityList = pageEntityList;
    }

    public List<EmoticonPageEntity<T>> getPageEntityList() {
        return mPageEntityList;
    }

    public static class Builder<T> {
        private int mLine;
        private int mRow;
        private ArrayList<T> mEmoticonList = new ArrayList<>();
        private PageViewInstantiateListener mPageViewInstantiateListener;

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
            return this;
        }

        public Builder<T> setIconUri(int iconUri) {
            return this;
        }

        public Builder<T> setShowIndicator(boolean showIndicator) {
            return this;
        }

        public EmoticonPageSetEntity<T> build() {
            int perPage = mLine * mRow;
            List<EmoticonPageEntity<T>> pages = new ArrayList<>();
            for (int from = 0; from < mEmoticonList.size(); from += perPage) {
                int to = Math.min(from + perPage, mEmoticonList.size());
                pages.add(new EmoticonPageEntity<>(new ArrayList<>(mEmoticonList.subList(from, to)), mLine, mRow,
                        mPageViewInstantiateListener));
            }
            return new EmoticonPageSetEntity<>(pages);
        }
    }
}
