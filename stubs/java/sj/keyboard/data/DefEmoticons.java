// Stand-in for the default emoji set of XhsEmoticonsKeyboard (the library is not served for the support library).
package sj.keyboard.data;

import sj.keyboard.EmojiBean;

/**
 * The default emoji: the Unicode smiley block U+1F600..U+1F637. They carry no icon, so each one is
 * shown by its own glyph.
 */
public class DefEmoticons {
    private static final int FIRST = 0x1F600;
    private static final int COUNT = 0x38;

    public static EmojiBean[] getDefEmojiArray() {
        EmojiBean[] emojiArray = new EmojiBean[COUNT];
        for (int i = 0; i < COUNT; i++) {
            emojiArray[i] = new EmojiBean(0, new String(Character.toChars(FIRST + i)));
        }
        return emojiArray;
    }
}
