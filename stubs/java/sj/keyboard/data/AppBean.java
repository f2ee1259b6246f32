// Stand-in for the function-tile bean of XhsEmoticonsKeyboard (the library is not served for the support library).
package sj.keyboard.data;

/**
 * One tile of the apps panel: an icon (a drawable id of the caller) and its name.
 */
public class AppBean {
    public final int icon;
    public final String name;

    public AppBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
