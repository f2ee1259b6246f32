/*
 * A static guest page. getInstance attaches an empty argument bundle, initView inflates the guest
 * layout, and initData does nothing. The layout is inflated with a null parent, so its root's
 * layout parameters are not resolved against a container.
 */
package com.galdarix.publishing.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;

public class LiveGuestFragment extends BaseFragment {


    public static LiveGuestFragment getInstance() {
        Bundle bundle = new Bundle();
        LiveGuestFragment instance = new LiveGuestFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_guest, null, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
