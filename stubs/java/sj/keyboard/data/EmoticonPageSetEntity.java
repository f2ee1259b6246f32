// Stand-in for XhsEmoticonsKeyboard's EmoticonPageSetEntity (the library is not served for the support library).
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/**
 * Pages cut from one emoticon list, `line` lines of `row` emoticons each. The keyboard shows no
 * delete button, set icon or page indicator, so the builder drops those settings.
 */
public class EmoticonPageSetEntity {
    private final List<EmoticonPageEntity> mPages = new ArrayList<>();

    public List<EmoticonPageEntity> getPages() {
        return mPages;
    }

    public static class Builder<T> {
        private int mLine;
        private int mRow;
        private List<T> mItems;
        private PageViewInstantiateListener mViewMaker;

        public Builder<T> setLine(int line) {
            mLine = line;
            return this;
        }

        public Builder<T> setRow(int row) {
            mRow = row;
            return this;
        }

        public Builder<T> setEmoticonList(ArrayList<T> items) {
            mItems = items;
            return this;
        }

        public Builder<T> setIPageViewInstantiateItem(PageViewInstantiateListener viewMaker) {
            mViewMaker = viewMaker;
            return this;
        }

        public Builder<T> setShowDelBtn(EmoticonPageEntity.DelBtnStatus status) {
            return this;
        }

        public Builder<T> setIconUri(int icon) {
            return this;
        }

        public Builder<T> setShowIndicator(boolean show) {
            return this;
        }

        public EmoticonPageSetEntity build() {
            EmoticonPageSetEntity set = new EmoticonPageSetEntity();
            int perPage = mLine * mRow;
            for (int from = 0; from < mItems.size(); from += perPage) {
                set.mPages.add(new EmoticonPageEntity(
                        mItems.subList(from, Math.min(from + perPage, mItems.size())), mRow, mViewMaker));
            }
            return set;
        }
    }
}
