package com.galdarix.publishing.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.view.widget.ViewPagerForScrollView;

/**
 * Use the {@link LiveDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LiveDetailFragment extends BaseFragment {
    /**
     * Argument key for the stream id, read back into mStreamId in onCreate.
     */
    private static final String STREAM_ID = "streamId";

    private ViewPagerForScrollView mViewPager;
    private String mStreamId;

    public LiveDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The pager is held only in this field, not in the arguments, so an instance rebuilt through
     * the empty constructor has no pager, and its view registers with none.
     */
    public LiveDetailFragment(ViewPagerForScrollView viewPager) {
        mViewPager = viewPager;
    }

    public static LiveDetailFragment newInstance(ViewPagerForScrollView viewPager, String streamId) {
        LiveDetailFragment fragment = new LiveDetailFragment(viewPager);
        Bundle args = new Bundle();
        args.putString(STREAM_ID, streamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStreamId = getArguments().getString(STREAM_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_detail, container, false);
        // Registers this page's view with the pager at position 1.
        if (mViewPager != null) {
            mViewPager.setObjectForPosition(view, 1);
        }
        return view;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returns null because this class builds its view in onCreateView instead.
        return null;
    }
}
