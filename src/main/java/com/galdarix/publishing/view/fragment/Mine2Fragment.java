/*
 * Inflates the mine layout, then in initData finds its views, creates the presenter and fills a
 * tab pager with two child list fragments. Name and avatar are read from the stored user on each
 * resume. The auth text is set only from auth beans that arrive through updateLiveList or event
 * 18, so until the first one arrives mAuthBean stays null and a tap on the auth text only shows a
 * wait toast.
 */
package com.galdarix.publishing.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.bean.MyLiveListBean;
import com.galdarix.publishing.bean.UserAuthEntityBean;
import com.galdarix.publishing.contract.MyLiveListContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.model.MyLiveContractModel;
import com.galdarix.publishing.presenter.MyLivePresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.LiveAuthActivity;
import com.galdarix.publishing.view.activity.SettingActivity;
import com.galdarix.publishing.view.adapter.CommonViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Mine page of SecondActivity: the signed-in user's avatar, name and authentication state over a
 * pager of the user's own lives and watch history, plus the way to settings. The state follows
 * event 18: the lists post the user's auth bean with every page, and an auth submission posts
 * null, which makes this page fetch the state again.
 */
public class Mine2Fragment extends BaseFragment<MyLivePresenter> implements MyLiveListContract.View {

    /**
     * Tab titles by position: index 0 labels the page added first to fragmentList and index 1 the
     * second, so both lists must keep the same order.
     */
    private static final String[] TITLES = new String[]{"我的直播", "观看历史"};

    private ImageView mAvatarImg;
    private TextView mNameTv;
    private TextView mAuthTv;
    /**
     * Last auth bean received; it is null until one arrives and is never set back to null, because
     * setAuthState ignores null.
     */
    private UserAuthEntityBean mAuthBean;

    public static Mine2Fragment newInstance() {
        Mine2Fragment fragment = new Mine2Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine2, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter gets this fragment as its view; the lists it loads come back through
        // updateLiveList, which this page reads only for the auth bean.
        mPresenter = new MyLivePresenter(new MyLiveContractModel(), this);
        // getView() must already return the inflated root here, otherwise the lookups below throw
        // a NullPointerException.
        View root = getView();
        mAvatarImg = root.findViewById(R.id.mine_avatar_img);
        mNameTv = root.findViewById(R.id.mine_name_tv);
        mAuthTv = root.findViewById(R.id.mine_auth_tv);
        root.findViewById(R.id.mine_setting_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SettingActivity.class));
            }
        });
        mAuthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAuthClicked();
            }
        });

        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PersionalLiveListFragment.newInstance());
        fragmentList.add(new MyHistoryFragment());
        ViewPager viewPager = root.findViewById(R.id.mine_view_pager);
        viewPager.setAdapter(new CommonViewPagerAdapter(getChildFragmentManager(), fragmentList));
        TabLayout tabLayout = root.findViewById(R.id.mine_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page, and getTabAt returns null past that
        // count, so TITLES must not be longer than fragmentList.
        for (int i = 0; i < TITLES.length; i++) {
            tabLayout.getTabAt(i).setText(TITLES[i]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a name changed elsewhere shows on return.
        LoginResultBean.DataBean user = CommonUtil.getUserInfo();
        // With no stored user, the name and avatar keep whatever they showed before.
        if (user != null) {
            mNameTv.setText(user.getUsername());
            Glide.with(this).load(user.getHeadImg())
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_mine_default_head).error(R.drawable.ic_mine_default_head))
                    .into(mAvatarImg);
        }
    }

    /**
     * As on the home page: states 0 (not authenticated) and 2 (rejected) open the authentication
     * form, any other state only shows its text.
     */
    private void onAuthClicked() {
        if (mAuthBean == null) {
            ToastUtils.showShort("正在获取认证信息，请稍后");
            return;
        }
        // Example: with TYPE_AUTH_FAILED the bean goes to the form as the cur_auth extra; any
        // other state only toasts getAuthStateStr().
        if (mAuthBean.getAuthStatus() == UserAuthEntityBean.TYPE_NO_AUTH || mAuthBean.getAuthStatus() == UserAuthEntityBean.TYPE_AUTH_FAILED) {
            Intent intent = new Intent(mContext, LiveAuthActivity.class);
            intent.putExtra("cur_auth", mAuthBean);
            startActivity(intent);
        } else {
            ToastUtils.showShort(mAuthBean.getAuthStateStr());
        }
    }

    private void setAuthState(UserAuthEntityBean authBean) {
        // A null bean, such as a list page without a userAuthEntity, leaves the previous state and
        // text in place.
        if (authBean == null) {
            return;
        }
        mAuthBean = authBean;
        mAuthTv.setText(authBean.getAuthStateStr());
    }

    @Override
    public void handleEventOnMainThread(EventBusEvent event) {
        super.handleEventOnMainThread(event);
        // Null data means the state changed without a new bean, so the list is fetched again and
        // its bean arrives through updateLiveList. Non-null data must be a UserAuthEntityBean, or
        // the cast throws ClassCastException.
        if (event.getCode() == 18) {
            if (event.getData() == null) {
                mPresenter.getMyLiveList();
            } else {
                setAuthState((UserAuthEntityBean) event.getData());
            }
        }
    }

    @Override
    public void updateLiveList(MyLiveListBean listBean) {
        if (listBean != null && listBean.getData() != null) {
            setAuthState(listBean.getData().getUserAuthEntity());
        }
    }

    /**
     * Refresh and live-creation callbacks have nothing to update on this page.
     */
    @Override
    public void finishRefresh() {
    }

    @Override
    public void createLiveSuccess(CreateLiveBean liveBean) {
    }

    @Override
    public void createLiveFaild(int code, String message) {
    }
}
