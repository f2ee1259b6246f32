/*
 * A base fragment that wires the common lifecycle. The subclass builds its view in initView, the
 * views are bound, initData runs once the view exists, and the fragment receives EventBus events
 * only while it has a view. The presenter lasts until the fragment itself is destroyed.
 */
package com.galdarix.publishing.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.publishing.base.Interface.IFragment;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.eventbus.EventBusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: builds the view through initView, binds it, then runs initData (where
 * the presenter is created) and registers for EventBus events.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IFragment {

    protected P mPresenter;

    protected Context mContext;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // A null view skips binding, and onDestroyView then finds no binder to release.
        if (view != null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        // Registration follows initData, so an event posted during initData does not reach this
        // fragment. The check stops a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Empty here, but it gives every subclass a subscriber method, which EventBus requires of a
     * class it registers; subclasses override it to react on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(EventBusEvent event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering along with the view lets the next onViewCreated register again if the view
        // is rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter teardown waits for the fragment itself, not for its view, so the presenter
        // survives a rebuild of the view.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
