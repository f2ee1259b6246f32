/*
 * Gives position-indexed access to the count of recent items and to their titles, times and image
 * URLs.
 */
package com.galdarix.publishing.view.adapter;

public interface RecentsAdapter {

    int getCount();
    String getTitle(int pos);
    String getTime(int pos);
    String getAvatarUrl(int pos);
    String getBannerUrl(int pos);

}
