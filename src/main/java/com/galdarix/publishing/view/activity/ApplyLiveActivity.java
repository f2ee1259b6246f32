/*
 * Shows a form for applying to host a live broadcast and sends it as JSON through the presenter.
 * initData loads the province-and-city list from the disk cache, or asks the presenter to fetch it
 * when the cache holds none, and gives it to a popup for picking a location. The popup's listener
 * records the chosen ids and names. The submit click checks these along with the name, company and
 * phone fields. A result delivered by the presenter shows a toast and closes the screen.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.ApplyliveRequestEntity;
import com.galdarix.publishing.bean.LocationBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.ApplyLiveContract;
import com.galdarix.publishing.model.ApplyLiveModel;
import com.galdarix.publishing.presenter.ApplyLivePresenter;
import com.galdarix.publishing.view.widget.LocationPopWindow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApplyLiveActivity extends BaseActivity<ApplyLiveContract.Presenter> implements ApplyLiveContract.View {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.apply_name_tv)
    EditText applyNameTv;
    @BindView(R.id.apply_company_tv)
    EditText applyCompanyTv;
    @BindView(R.id.apply_location_tv)
    TextView applyLocationTv;
    @BindView(R.id.apply_tel_tv)
    EditText applyTelTv;
    @BindView(R.id.commit_info_btn)
    Button commitInfoBtn;
    /**
     * Location picker. It gets its data either from the cache in initData or from
     * updateLocationList after a fetch.
     */
    LocationPopWindow mPopupWindow;
    @BindView(R.id.parent_view)
    RelativeLayout mParentView;
    private LocationBean mLocationBean;
    /**
     * Filled only by the popup's selection listener. Until a choice is made, the names stay null
     * and submission is refused.
     */
    private int mProVinceId, mCityId;
    private String mProvinceName, mCityName;
    /**
     * Reused across submissions. Every field set in the submit branch is overwritten on each valid
     * submit.
     */
    private ApplyliveRequestEntity mRequestBean = new ApplyliveRequestEntity();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleTv.setText("申请直播");
        mPopupWindow = new LocationPopWindow(this, this);
        // Reads the list cached under the same key that updateLocationList writes. Once a fetch
        // has succeeded, later visits take the else branch unless the cached list is empty.
        mLocationBean = CacheDiskUtils.getInstance().getParcelable("location", LocationBean.CREATOR);
        // The presenter must exist before the branch below, which may call it.
        mPresenter = new ApplyLivePresenter(new ApplyLiveModel(), this);
        // A missing bean, a null list or an empty list all count as no cache and trigger a fetch.
        // The popup stays without data until updateLocationList runs.
        if (mLocationBean == null || mLocationBean.getPAndclist() == null || mLocationBean.getPAndclist().size() == 0) {
            mPresenter.getLocationList();
        } else {
            mPopupWindow.setData(mLocationBean);
        }
        mPopupWindow.setSelectedListener(new LocationPopWindow.LocationSelectedListener() {
            @Override
            public void selected(int provnice, String provniceName, int city, String cityName) {

                // Shows the choice as province-dash-city and switches the text to the filled-in
                // colour.
                applyLocationTv.setText(provniceName + "-" + cityName);
                applyLocationTv.setTextColor(ColorUtils.getColor(R.color.color33));
                mCityId = city;
                mCityName = cityName;
                mProvinceName = provniceName;
                mProVinceId = provnice;
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.apply_location_tv, R.id.commit_info_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.apply_location_tv:
                mPopupWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
                // While the popup covers the bottom of the screen, the status bar is recoloured
                // with light mode turned off.
                BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color9900));
                BarUtils.setStatusBarLightMode(this, false);
                break;
            case R.id.commit_info_btn:
                Map<String, String> parmasMap = new HashMap<>();
                // The checks run in the order name, company, phone, location. The first failure
                // shows its own toast and returns, so nothing is sent.
                if (TextUtils.isEmpty(applyNameTv.getText().toString())) {
                    ToastUtils.showShort("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(applyCompanyTv.getText().toString())) {
                    ToastUtils.showShort("请输入公司名称");
                    return;
                }
                // The phone must be non-empty and must pass the library's simple mobile-number
                // pattern.
                if (TextUtils.isEmpty(applyTelTv.getText().toString()) || !RegexUtils.isMobileSimple(applyTelTv.getText().toString())) {
                    ToastUtils.showShort("请输入正确的联系电话");
                    return;
                }
                // If either name is still null, no location was picked in the popup.
                if (TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mProvinceName)) {
                    ToastUtils.showShort("请选择地址");
                    return;
                }
                mRequestBean.setCityname(mCityName);
                mRequestBean.setCityid(mCityId);
                mRequestBean.setCompanyname(applyCompanyTv.getText().toString());
                mRequestBean.setProvname(mProvinceName);
                mRequestBean.setProvid(mProVinceId);
                // This request always sends 0 for the id and the deleted flag.
                mRequestBean.setId(0);
                mRequestBean.setLogicallyDeleted(0);
                mRequestBean.setUsername(applyNameTv.getText().toString());
                mRequestBean.setUsertel(applyTelTv.getText().toString());

                // The bean is serialised with Gson and sent as a UTF-8 JSON body.
                RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                        GsonUtils.toJson(mRequestBean));
                mPresenter.applyLive(requestBody);
                break;
        }

    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_apply_live;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }

    @Override
    public void updateLocationList(LocationBean data) {
        // Caches the fetched list on disk under the key initData reads, so the next visit can skip
        // the fetch.
        mLocationBean = data;
        CacheDiskUtils.getInstance().put("location",data);
        mPopupWindow.setData(data);
    }

    @Override
    public void applyLiveResult(ResponseBean data) {

        ToastUtils.showShort("申请成功");
        finish();

    }
}
