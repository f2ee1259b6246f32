// Stand-in for XhsEmoticonsKeyboard's EmoticonDisplayListener (the library is not served for the support library).
package sj.keyboard.interfaces;

import android.view.ViewGroup;

import sj.keyboard.adpater.EmoticonsAdapter;

/**
 * Binds one cell of an emoticon grid to its item.
 */
public interface EmoticonDisplayListener {
    void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, Object item, boolean isDelBtn);
}
