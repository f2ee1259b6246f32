/*
 * Full-screen popup for picking a province and then a city from a LocationBean. A radio group
 * toggles which of two lists is visible. setData fills both adapters, preselecting the first
 * province and its cities. Clicking a province moves the selection flag and swaps its city list
 * into the city adapter. Clicking a city marks it, reports both ids and names to the listener, and
 * dismisses. Every show overload switches the activity's status bar colour, and dismiss restores
 * the white light-mode bar.
 */
package com.galdarix.publishing.view.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.LocationBean;
import com.galdarix.publishing.view.adapter.CityAdapter;
import com.galdarix.publishing.view.adapter.ProvinceAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocationPopWindow extends PopupWindow {
    private Context mContext;
    private Activity mActivity;
    private RecyclerView provinceRv, cityRv;
    private RadioGroup radioGroup;
    private RadioButton provinceRb, cityRb;
    private LinearLayout mBgView;

    private ProvinceAdapter mProvinceAdapter;
    private CityAdapter mCityAdapter;

    /**
     * Always holds the city list of mSelectedProv, so the position of a city click indexes into
     * the province currently shown.
     */
    private List<LocationBean.PAndclistBean.CityListBean> cityListBeans = new ArrayList<>();
    private List<LocationBean.PAndclistBean> proListBeans = new ArrayList<>();

    /**
     * The current province and city. Selection is also mirrored in each bean's selected flag,
     * which the adapters read.
     */
    private LocationBean.PAndclistBean mSelectedProv;
    private LocationBean.PAndclistBean.CityListBean mSelectedCity;

    public interface LocationSelectedListener {
        void selected(int pid, String pname, int cid, String cname);
    }

    private LocationSelectedListener mListener;

    public LocationPopWindow(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touch and focus let the popup close on taps outside it and receive key events
        // such as back.
        setOutsideTouchable(true);
        setFocusable(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_location, null, false);
        provinceRv = view.findViewById(R.id.province_rv);
        cityRv = view.findViewById(R.id.city_rv);
        radioGroup = view.findViewById(R.id.location_rg);
        provinceRb = view.findViewById(R.id.province_rd);
        cityRb = view.findViewById(R.id.city_rd);
        mBgView = view.findViewById(R.id.popup_view);

        // The background view fills the popup, so a tap on it outside the lists closes the window.
        mBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The chosen tab gets the colorB1 colour and the other tab color33, and only the
                // matching list is shown. INVISIBLE keeps the hidden list's space in the layout.
                switch (checkedId) {
                    case R.id.city_rd: {
                        provinceRb.setTextColor(ColorUtils.getColor(R.color.color33));
                        cityRb.setTextColor(ColorUtils.getColor(R.color.colorB1));
                        cityRv.setVisibility(View.VISIBLE);
                        provinceRv.setVisibility(View.INVISIBLE);
                    }
                    break;
                    case R.id.province_rd: {
                        provinceRb.setTextColor(ColorUtils.getColor(R.color.colorB1));
                        cityRb.setTextColor(ColorUtils.getColor(R.color.color33));
                        cityRv.setVisibility(View.INVISIBLE);
                        provinceRv.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        });

        provinceRv.setLayoutManager(new LinearLayoutManager(mContext));
        cityRv.setLayoutManager(new LinearLayoutManager(mContext));
        setContentView(view);
    }

    /**
     * Must be called before the lists respond to clicks. With a null or empty province list it
     * returns early, and no adapters or click listeners are set up.
     */
    public void setData(LocationBean data) {
        proListBeans = data.getPAndclist();

        if (proListBeans == null || proListBeans.size() == 0) return;

        // The first province starts selected so the city list has content from the outset.
        mSelectedProv = proListBeans.get(0);
        mSelectedProv.setSelected(true);

        cityListBeans = mSelectedProv.getCityList();

        provinceRv.setVisibility(View.VISIBLE);

        mProvinceAdapter = new ProvinceAdapter(R.layout.layout_location_item, proListBeans);
        mCityAdapter = new CityAdapter(R.layout.layout_location_item, cityListBeans);
        provinceRv.setAdapter(mProvinceAdapter);
        cityRv.setAdapter(mCityAdapter);

        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every province flag before setting one, so only one province shows as
                // selected.
                for (LocationBean.PAndclistBean bean : proListBeans) {
                    bean.setSelected(false);
                }
                mSelectedProv = proListBeans.get(position);
                mSelectedProv.setSelected(true);
                mProvinceAdapter.notifyDataSetChanged();

                cityListBeans = mSelectedProv.getCityList();
                // setNewData swaps the city adapter's data for the newly selected province's list.
                mCityAdapter.setNewData(cityListBeans);
            }
        });

        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The city picked before is deselected, in whichever province it lies.
                if (mSelectedCity != null) {
                    mSelectedCity.setSelected(false);
                }
                mSelectedCity = cityListBeans.get(position);
                mSelectedCity.setSelected(true);
                // Reports the id and name of the current province and of the clicked city.
                if (mListener != null)
                    mListener.selected(mSelectedProv.getPid(), mSelectedProv.getProvincial(), mSelectedCity.getCid(), mSelectedCity.getCity());
                mCityAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }

    /**
     * Sets the activity's status bar to the color9900 colour, with light mode off.
     */
    private void setStatusBarGray() {
        BarUtils.setStatusBarColor(mActivity, ColorUtils.getColor(R.color.color9900));
        BarUtils.setStatusBarLightMode(mActivity, false);
    }

    private void setStatusBarWhite() {
        BarUtils.setStatusBarColor(mActivity, ColorUtils.getColor(R.color.colorff));
        BarUtils.setStatusBarLightMode(mActivity, true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Each show overload changes the status bar first, so the change appears together with the
        // popup; dismiss undoes it.
        setStatusBarGray();
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setStatusBarGray();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setStatusBarGray();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setStatusBarGray();
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setSelectedListener(LocationSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void dismiss() {
        // Runs on every close path, including background taps and city picks, and restores the
        // white light-mode status bar.
        setStatusBarWhite();
        super.dismiss();
    }
}
