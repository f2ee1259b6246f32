// Stand-in for Banner's OnBannerListener (the library is not served for the support library).
package com.youth.banner.listener;

/** Told which page of a Banner the user tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
