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
 * Pages of every added page set, one after another, for the keyboard's emoticon pager.
 */
public class PageSetAdapter extends PagerAdapter {
    private final List<EmoticonPageSetEntity> mPageSetEntityList = new ArrayList<>();

    public void add(EmoticonPageSetEntity pageSetEntity) {
        mPageSetEntityList.add(pageSetEntity);
        notifyDataSetChanged();
    }

    private EmoticonPageEntity getPageEntity(int position) {
        for (EmoticonPageSetEntity pageSetEntity : mPageSetEntityList) {
            List<?> pages = pageSetEntity.getPageEntityList();
            if (position < pages.size()) {
                return (EmoticonPageEntity) pages.get(position);
            }
            position -= pages.size();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (EmoticonPageSetEntity pageSetEntity : mPageSetEntityList) {
            count += pageSetEntity.getPageEntityList().size();
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getPageEntity(position).instantiateItem(container, position);
        container.addView(view);
        return view;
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
