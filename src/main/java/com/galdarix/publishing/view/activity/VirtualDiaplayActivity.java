/*
 * Shows a title bar above two tabbed pages, each a fragment in a ViewPager whose tab strip comes
 * from SlidingTabLayout. The fragments and the TITLES array are matched by index, so adding or
 * reordering a page means changing both together.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.view.adapter.CommonViewPagerAdapter;
import com.galdarix.publishing.view.fragment.VirtualDisplayFragment;
import com.galdarix.publishing.view.fragment.VirturlDispalyCaseFragment;

import java.util.ArrayList;
import java.util.List;

public class VirtualDiaplayActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    @BindView(R.id.vp_virtual)
    ViewPager vpVirtual;
    /**
     * Tab labels, in the same order as the fragments added in initData.
     */
    private String[] TITLES = {"经典案例", "个性定制"};
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_virtual_diaplay;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleTv.setText("虚拟发布厅案例");
        mFragments.add(new VirtualDisplayFragment());
        mFragments.add(new VirturlDispalyCaseFragment());
        // The adapter is set first because the tab layout builds its tabs from the pager passed to
        // setViewPager.
        vpVirtual.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments));
        stlTab.setViewPager(vpVirtual, TITLES);
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }


    /**
     * Only back has an effect; a click on the title is bound but does nothing.
     */
    @OnClick({R.id.back_iv, R.id.title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.title_tv:
                break;
        }
    }
}
