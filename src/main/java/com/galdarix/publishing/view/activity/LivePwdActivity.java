/*
 * Lets the user set a password for the live session bean passed in through the intent. The submit
 * button is enabled only when the code input reports a finished code, and it is disabled again on
 * further input. Submitting marks the bean as password type, stores the code in it, sends the
 * whole bean as JSON through the presenter, and waits for the updateLivePwd callback. That
 * callback shows a toast and returns the updated bean to the caller as a RESULT_OK extra under
 * KEY_DATA; the other contract callbacks do nothing.
 */
package com.galdarix.publishing.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.LiveViewerNumBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.Live2DetailContract;
import com.galdarix.publishing.model.Live2DetailModel;
import com.galdarix.publishing.presenter.Live2DetailPresenter;
import com.galdarix.publishing.view.widget.PwdCodeLayout;

import me.jessyan.autosize.internal.CustomAdapt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LivePwdActivity extends BaseActivity<Live2DetailPresenter> implements Live2DetailContract.View, CustomAdapt {
    /**
     * One key serves both to read the incoming bean and to return the updated bean to the caller.
     */
    public static final String KEY_DATA = "data";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.code_et)
    PwdCodeLayout codeEt;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    private String mPwdStr;

    private LiveBean mLiveBean;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_pwd;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Adds a top margin equal to the status bar height so the header sits below the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(topView);

        // The presenter is built here with its model and reports back to this activity through the
        // contract's view methods.
        mPresenter = new Live2DetailPresenter(new Live2DetailModel(), this);
        mLiveBean = getIntent().getParcelableExtra(KEY_DATA);

        codeEt.setOnInputListener(new PwdCodeLayout.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // onSucess is the only place the button is enabled, so submit cannot fire until
                // the input reports a complete code.
                submitBtn.setEnabled(true);
            }

            @Override
            public void onInput() {
                submitBtn.setEnabled(false);
            }
        });
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit_btn:
                // The password type is set together with the password before the bean is
                // serialized, so the request body carries both values.
                mLiveBean.setLiveType(LiveBean.TYPE_PWD);
                mLiveBean.setLivePassword(codeEt.getPwdCode());
                // The body is the whole bean serialized as UTF-8 JSON, so every field of the bean
                // goes with the new password.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(mLiveBean));
                mPresenter.updateLivePwd(body);

                break;
        }
    }

    /**
     * Tells the screen-adapt library to scale this screen by height instead of width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        // Design size in dp against which the height-based scaling is computed.
        return 667;
    }

    @Override
    public void getLiveDetailSuccess(CreateLiveBean createLiveBean) {

    }

    @Override
    public void endLiveSuccess() {

    }

    @Override
    public void updateLiveInfoSuccess(ResponseBean responseBean) {

    }

    @Override
    public void updateLivePwd(ResponseBean responseBean) {
        ToastUtils.showShort("密码设置成功");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // This is the same bean changed before submitting, so the caller receives the new type and
        // password; the response itself is not read.
        bundle.putParcelable(KEY_DATA,mLiveBean);
        intent.putExtras(bundle);
        // setResult has to come before finish for the caller to receive the result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void updateViewerNum(LiveViewerNumBean data) {

    }

    @Override
    public void getLiveDetailFailed() {

    }
}
