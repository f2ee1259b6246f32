// Stand-in for XhsEmoticonsKeyboard's EmoticonClickListener (the library is not served for the support library).
package sj.keyboard.interfaces;

public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
