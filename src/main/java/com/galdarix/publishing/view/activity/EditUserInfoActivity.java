/*
 * Lets the signed-in user rename themselves. initData creates UserInfoPresenter before wiring the
 * save button, so the presenter exists by the first click. save() trims and checks the text,
 * writes it into the bean from CommonUtil.getUserInfo() and posts that whole bean as JSON.
 * uupdateUserInfoSuccess then stores the server's copy and closes the screen. The three OSS
 * callbacks that UserInfoContract.View requires do nothing here.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.contract.UserInfoContract;
import com.galdarix.publishing.model.UserInfoModel;
import com.galdarix.publishing.presenter.UserInfoPresenter;
import com.galdarix.publishing.util.CommonUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Edits the signed-in user's nickname. The whole stored user is sent with the new name, as the
 * avatar change does; the server's answer replaces the stored user and the screen closes with
 * RESULT_OK. An empty name is refused.
 */
public class EditUserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View {

    private EditText mNickNameEt;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new UserInfoPresenter(new UserInfoModel(), this);
        initTitleBar("修改昵称");
        mNickNameEt = findViewById(R.id.nick_name_et);
        // Only reached from a signed-in profile, so the stored user is present.
        mNickNameEt.setText(CommonUtil.getUserInfo().getUsername());
        // Puts the cursor after the last character so typing adds to the current name; for "abc"
        // the selection index is 3.
        mNickNameEt.setSelection(mNickNameEt.getText().length());
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimming comes first, so a name of only spaces such as "   " becomes empty and is
        // refused below.
        String name = mNickNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("昵称不能为空");
            return;
        }
        LoginResultBean.DataBean dataBean = CommonUtil.getUserInfo();
        // The new name is set on the stored-user bean before it is serialised, so the JSON carries
        // every other stored field alongside it.
        dataBean.setUsername(name);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(dataBean));
        mPresenter.updateUserInfo(body);
    }

    @Override
    public void uupdateUserInfoSuccess(LoginResultBean resultBean) {
        // resultBean.getData() becomes the stored user, so later reads of CommonUtil.getUserInfo()
        // return the server's version rather than the one sent.
        CommonUtil.updateUserInfo(resultBean.getData());
        ToastUtils.showShort("修改成功");
        // RESULT_OK tells a caller that started this screen for a result that the name changed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * These avatar-upload callbacks belong to the shared contract; this screen starts no upload,
     * so they stay empty.
     */
    @Override
    public void initOssSuccess() {
    }

    @Override
    public void uploadImageSuccess(String path, String url) {
    }

    @Override
    public void uploadFailed(String path, ClientException clientException, ServiceException serviceException) {
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }
}
