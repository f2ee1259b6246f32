/*
 * Shows the announcement data in the custom RecentsList widget instead of a RecyclerView. initData
 * creates the presenter and requests the list. Every response installs a new anonymous adapter
 * that reads each row's title, date, banner URL and logo URL straight from the response by index.
 * There is no refresh gesture or empty view here, so the completion callback has no state to
 * reset.
 */
package com.galdarix.publishing.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.AnnounceResponseBean;
import com.galdarix.publishing.contract.AnnunceContract;
import com.galdarix.publishing.model.AnnunceModel;
import com.galdarix.publishing.presenter.AnnuncePresenter;
import com.galdarix.publishing.view.adapter.RecentsAdapter;
import com.galdarix.publishing.view.widget.RecentsList;

public class AnnounceListFragment extends BaseFragment<AnnuncePresenter> implements AnnunceContract.View {
    @BindView(R.id.announce_listview)
    RecentsList announceListview;


    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static AnnounceListFragment getInstance() {
        Bundle bundle = new Bundle();
        AnnounceListFragment fragment = new AnnounceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_announce_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new AnnuncePresenter(new AnnunceModel(), this);
        mPresenter.getAnnunceList();
    }

    @Override
    public void updateAnnunceList(final AnnounceResponseBean bean) {
        // Each response replaces the whole adapter; the adapter reads bean.getAnnoList() on every
        // call instead of copying it, so an index outside 0 to getCount() - 1 makes get throw.
        announceListview.setAdapter(new RecentsAdapter() {
            @Override
            public String getTitle(int index) {
                return bean.getAnnoList().get(index).getPreTitle();
            }

            @Override
            public String getTime(int index) {
                return bean.getAnnoList().get(index).getMmdd();
            }

            @Override
            public String getBannerUrl(int index) {
                return bean.getAnnoList().get(index).getBannerhorizontalUrl();
            }

            @Override
            public String getAvatarUrl(int index) {
                return bean.getAnnoList().get(index).getLogoUrl();
            }

            @Override
            public int getCount() {
                // The row count comes from the same list, so the widget only asks for indices that
                // list holds.
                return bean.getAnnoList().size();
            }
        });
    }

    @Override
    public void updateAnnonceListComplete() {

    }
}
