// Stand-in for the emoji filter of XhsEmoticonsKeyboard (the library is not served for the support library).
package sj.keyboard.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import sj.keyboard.EmojiBean;
import sj.keyboard.data.DefEmoticons;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Shows the default emoji of a text as pictures as tall as the font.
 */
public class EmojiFilter {

    /** Covers the emoji in [start, end) of the edit text's text. */
    public void filter(EditText editText, int start, int end) {
        spannableFilter(editText.getContext(), editText.getText(), start, end,
                EmoticonsKeyboardUtils.getFontHeight(editText));
    }

    /** Covers each default emoji in [start, end) with its picture, {@code fontSize} pixels square. */
    public static Spannable spannableFilter(Context context, Spannable spannable, int start, int end, int fontSize) {
        int index = start;
        while (index < end) {
            int codePoint = Character.codePointAt(spannable, index);
            int next = index + Character.charCount(codePoint);
            if (codePoint >= DefEmoticons.FIRST && codePoint <= DefEmoticons.LAST) {
                Drawable picture = new EmojiBean(new String(Character.toChars(codePoint))).picture();
                picture.setBounds(0, 0, fontSize, fontSize);
                spannable.setSpan(new ImageSpan(picture, ImageSpan.ALIGN_BOTTOM), index, next,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = next;
        }
        return spannable;
    }
}
