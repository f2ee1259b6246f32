// Stand-in for the emoji filter of XhsEmoticonsKeyboard (the library is not served for the support library).
package sj.keyboard.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import sj.keyboard.EmojiBean;
import sj.keyboard.data.DefEmoticons;
import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Shows every default emoji in the text as its picture, an ImageSpan the height of the font.
 */
public class EmojiFilter extends EmoticonFilter {
    private static Map<String, EmojiBean> sEmojiMap;

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        spannableFilter(editText.getContext(), editText.getText(), start, start + lengthAfter,
                EmoticonsKeyboardUtils.getFontHeight(editText));
    }

    /**
     * Puts the picture of each default emoji found in [start, end) over it. Also usable for a
     * TextView: pass a SpannableString of its text and the font height of the view.
     */
    public static Spannable spannableFilter(Context context, Spannable spannable, int start, int end, int fontSize) {
        Map<String, EmojiBean> emojiMap = getEmojiMap();
        int index = start;
        while (index < end) {
            int codePoint = Character.codePointAt(spannable, index);
            int length = Character.charCount(codePoint);
            EmojiBean emojiBean = emojiMap.get(new String(Character.toChars(codePoint)));
            if (emojiBean != null) {
                Drawable drawable = emojiBean.getDrawable(context);
                drawable.setBounds(0, 0, fontSize, fontSize);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), index, index + length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index += length;
        }
        return spannable;
    }

    private static synchronized Map<String, EmojiBean> getEmojiMap() {
        if (sEmojiMap == null) {
            sEmojiMap = new HashMap<>();
            for (EmojiBean emojiBean : DefEmoticons.getDefEmojiArray()) {
                sEmojiMap.put(emojiBean.emoji, emojiBean);
            }
        }
        return sEmojiMap;
    }
}
