/*
 * Contract for activities: supply a layout id, load initial data, and pick the status bar light
 * mode; the saved state may be null.
 */
package com.galdarix.publishing.base.Interface;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface IActivity {
    int getLayoutId(@Nullable Bundle savedInstanceState);
    void initData(@Nullable Bundle savedInstanceState);
    boolean getStatusBarLightMode();

}
