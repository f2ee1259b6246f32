// Stand-in for the default emoji set of XhsEmoticonsKeyboard (the library is not served for the support library).
package sj.keyboard.data;

import sj.keyboard.EmojiBean;

/**
 * The default emoji: the Unicode smileys from U+1F600 to U+1F637.
 */
public class DefEmoticons {
    public static final int FIRST = 0x1F600;
    public static final int LAST = 0x1F637;

    public static EmojiBean[] getDefEmojiArray() {
        EmojiBean[] emoji = new EmojiBean[LAST - FIRST + 1];
        for (int i = 0; i < emoji.length; i++) {
            emoji[i] = new EmojiBean(new String(Character.toChars(FIRST + i)));
        }
        return emoji;
    }
}
