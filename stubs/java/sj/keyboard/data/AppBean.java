// Stand-in for the function-tile bean of XhsEmoticonsKeyboard (the library is not served for the support library).
package sj.keyboard.data;

/**
 * One tile of the apps panel: an icon (a drawable id of the caller) and its name.
 */
public class AppBean {
    private final int mIcon;
    private final String mFuncName;

    public AppBean(int icon, String funcName) {
        mIcon = icon;
        mFuncName = funcName;
    }

    public int getIcon() {
        return mIcon;
    }

    public String getFuncName() {
        return mFuncName;
    }
}
