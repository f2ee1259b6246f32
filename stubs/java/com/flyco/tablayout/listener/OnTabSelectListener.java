// Stand-in for FlycoTabLayout's OnTabSelectListener (the library is not served for the support library).
package com.flyco.tablayout.listener;

/** Told when the user taps a tab: a different one, or the one already selected. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
