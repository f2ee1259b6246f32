/*
 * Login entry screen offering WeChat sign-in, a phone-number flow and the user privacy page. A
 * WeChat tap asks ShareSDK for the WeChat profile. onComplete copies that profile into wxLoginBean
 * and sends it as JSON through the presenter's wxLogin, and the reply arrives in updateLoginState.
 * A reply with no mobile number forwards the same wxLoginBean to InputTelNumActivity; one with a
 * number saves the user info and token and opens Main2Activity. updateLoginState therefore depends
 * on onComplete having filled wxLoginBean first.
 */
package com.galdarix.publishing.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.bean.SmsVercodeBean;
import com.galdarix.publishing.bean.WXLoginRequestBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.contract.LoginContract;
import com.galdarix.publishing.model.LoginModel;
import com.galdarix.publishing.presenter.LoginPresenter;
import com.galdarix.publishing.util.CommonUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.shake_view)
    ImageView shakeView;
    /**
     * These extra keys and type values are put on the intents sent to InputTelNumActivity.
     */
    public static final String KEY_LOGIN_TYPE = "login_type";
    public static final String KEY_WECHAT_BEAN = "wx_data";

    public static final int LOGIN_TYPE_TEL = 0;
    public static final int LOGIN_TYPE_WECHAT = 1;

    /**
     * Filled only in the WeChat onComplete callback and handed on by goToLogin; it stays null if
     * no WeChat authorization has completed.
     */
    private WXLoginRequestBean wxLoginBean;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.top_bottom_ani);
        shakeView.startAnimation(shakeAnimation);
        mPresenter = new LoginPresenter(new LoginModel(), this);
    }


    @OnClick({R.id.close_iv, R.id.login_wechat_tv, R.id.login_code_tv, R.id.user_privacy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.login_wechat_tv:
                loginWechat();
                break;
            case R.id.login_code_tv:
                // The phone flow opens InputTelNumActivity with LOGIN_TYPE_TEL and no profile;
                // WeChat reaches the same screen through goToLogin.
                goToTarget(LOGIN_TYPE_TEL, InputTelNumActivity.class);
                break;
            case R.id.user_privacy_tv:
                Intent userPrivacyIntent = new Intent(this, UserPrivacyWebActivity.class);
                userPrivacyIntent.putExtra("key_url", UrlConstant.USER_PRIVACY);
                startActivity(userPrivacyIntent);
                break;
        }
    }

    private void goToTarget(int loginType, Class targetClass) {
        Intent intent = new Intent(this, targetClass);
        intent.putExtra(KEY_LOGIN_TYPE, loginType);
        startActivity(intent);
    }

    /**
     * Sends LOGIN_TYPE_WECHAT plus the profile bean, stored as a Parcelable under KEY_WECHAT_BEAN,
     * so the next screen can finish the WeChat login with a phone number.
     */
    private void goToLogin(WXLoginRequestBean bean) {
        Intent intent = new Intent(this, InputTelNumActivity.class);
        intent.putExtra(KEY_LOGIN_TYPE, LOGIN_TYPE_WECHAT);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_WECHAT_BEAN, bean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void loginWechat() {
        final Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        // Clears any stored WeChat account before each attempt, so every tap requests
        // authorization again.
        plat.removeAccount(true);
        plat.SSOSetting(true);

        // Without an installed WeChat client the method shows a toast and returns before any
        // listener is set.
        if (!plat.isClientValid()) {
            ToastUtils.showShort("未安装微信客户端");
            return;
        }

        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // The WeChat user id is sent as openid, alongside the unionid, the avatar and the
                // user name read from the platform's stored data.
                String userId = platform.getDb().getUserId();
                String unionid = platform.getDb().get("unionid");
                String profileImage = platform.getDb().getUserIcon();
                String userName = platform.getDb().getUserName();
                Log.i("wx", "hashMap==" + hashMap);
                Log.i("wx", "userId==" + userId);
                Log.i("wx", "unionid==" + unionid);
                Log.i("wx", "userIcon==" + profileImage);
                Log.i("wx", "userName==" + userName);
                wxLoginBean = new WXLoginRequestBean();
                wxLoginBean.setHeadImg(profileImage);
                wxLoginBean.setOpenid(userId);
                wxLoginBean.setUnionid(unionid);
                wxLoginBean.setUsername(userName);
                // Serializes the bean with Gson into a UTF-8 JSON request body for the presenter.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(wxLoginBean));
                mPresenter.wxLogin(requestBody);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // A failed authorization clears the account again and shows no message.
                plat.removeAccount(true);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.showShort("取消登录");
            }
        });
        // Starts the authorization and profile request; its outcome arrives in exactly one of the
        // three callbacks above.
        plat.showUser(null);
    }


    @Override
    public void updateLoginState(LoginResultBean bean) {
        // A null result is ignored. TextUtils.isEmpty treats a null mobile the same as an empty
        // one and sends the user to phone binding.
        if (bean == null) {
            return;
        }

        Log.i("appdebug", "bean==" + bean.getData().toString());

        if (TextUtils.isEmpty(bean.getData().getMobile())) {
            goToLogin(wxLoginBean);
        } else {
            CommonUtil.updateUserInfo(bean.getData());
            CommonUtil.updateUserToken(bean.getData().getToken());
            startActivity(new Intent(this, Main2Activity.class));
        }
    }

    @Override
    public void updateSmsVercode(SmsVercodeBean bean) {

    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }
}
