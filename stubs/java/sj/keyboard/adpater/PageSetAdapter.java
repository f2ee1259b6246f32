// Stand-in for XhsEmoticonsKeyboard's PageSetAdapter (the library is not served for the support library).
package sj.keyboard.adpater;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;

/**
 * The keyboard's emoticon pages: those of every added set, in order.
 */
public class PageSetAdapter extends PagerAdapter {
    private final List<EmoticonPageEntity> mPages = new ArrayList<>();

    public void add(EmoticonPageSetEntity set) {
        mPages.addAll(set.getPages());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = mPages.get(position).makeView(container, position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
