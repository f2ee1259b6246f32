/*
 * Shows a fixed layout and loads no data.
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

public class VirturlDispalyCaseFragment extends BaseFragment {
    public VirturlDispalyCaseFragment() {
        // Required empty public constructor
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null root, so the layout_ parameters on its root element
        // are not applied.
        return inflater.inflate(R.layout.fragment_virtual_case, null, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

}
