/*
 * Screen where the user enters an SMS code sent to the phone number passed in the intent.
 * Depending on the login type extra, the user then either logs in by phone or binds that number to
 * a WeChat login. The nested TimerHandler drives a resend countdown by posting itself a message
 * each second. The send time is stored in SharedPreferences under the phone number, so reopening
 * the screen resumes the countdown instead of sending a new code. updateLoginState, the
 * LoginContract.View success callback, saves the user data and opens the main screen.
 */
package com.galdarix.publishing.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.bean.SmsVercodeBean;
import com.galdarix.publishing.bean.WXLoginRequestBean;
import com.galdarix.publishing.contract.LoginContract;
import com.galdarix.publishing.model.LoginModel;
import com.galdarix.publishing.presenter.LoginPresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.widget.PhoneCode;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VertifyCodeReceiveActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View {

    /**
     * Intent extra that holds the phone number, which also forms part of the preference key for
     * the countdown.
     */
    public static final String KEY_TEL_NUM = "key_tel_num";
    /**
     * Length of the countdown, in seconds, between code requests.
     */
    public static final int TIMER_LIMIT = 60;
    /**
     * Suffix appended to the phone number to build the preference key; a number N stores its send
     * time under N + "start".
     */
    public static final String KEY_TIMER = "start";
    /**
     * Name of the SharedPreferences file that keeps the last send time for each number.
     */
    public static final String TIMER_SP = "timer";
    private static final int CODE_MSG_TIMER = 1;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tel_num_tv)
    TextView telNumTv;
    @BindView(R.id.count_down_tv)
    TextView countDownTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.code_et)
    PhoneCode codeEt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.make_sure_btn)
    TextView makeSureBtn;
    @BindView(R.id.re_send_code_btn)
    TextView reSendCodeBtn;
    private String mTelNum;
    private TimerHandler mTimerHandler;
    private WXLoginRequestBean mRequestBean;
    private int mLoginType;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_vertify_code_receive;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTelNum = getIntent().getStringExtra(KEY_TEL_NUM);
        // The type decides what the confirm button does, and only the WeChat type carries a
        // request bean.
        mLoginType = getIntent().getIntExtra("login_type", -1);
        if (mLoginType == LoginActivity.LOGIN_TYPE_WECHAT) {
            mRequestBean = getIntent().getParcelableExtra("wx_data");
        }
        telNumTv.setText(mTelNum);
        // The presenter is created before initCountDownTimer because that method may request a
        // code at once.
        mPresenter = new LoginPresenter(new LoginModel(), this);
        initCountDownTimer();
        // The confirm button is enabled only while PhoneCode reports a complete code, and any
        // further input disables it again.
        codeEt.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                makeSureBtn.setEnabled(true);
            }

            @Override
            public void onInput() {
                makeSureBtn.setEnabled(false);
            }
        });
    }

    /**
     * Asks the presenter to send an SMS code; the caller starts the countdown without waiting for
     * any reply.
     */
    private void getVertifyCode() {
        mPresenter.getSmsVercode(mTelNum);
    }

    @Override
    public void updateSmsVercode(SmsVercodeBean bean) {

    }

    /**
     * Starts or resumes the resend countdown, and sends a code only when no countdown is running.
     * The stored send time is <= 0 when it was never set or was reset at the end of a countdown,
     * and that case gives a fresh send. Otherwise the remaining seconds are recomputed: a send 25
     * s ago gives 60 - 25 = 35 with no new request, while a send 70 s ago gives -10, so a new code
     * is requested and the timer restarts at 60. Each call replaces the previous TimerHandler.
     */
    private void initCountDownTimer() {
        mTimerHandler = new TimerHandler(this);
        long currentTime = System.currentTimeMillis();
        long lastSendTime = SPUtils.getInstance(TIMER_SP).getLong(mTelNum + KEY_TIMER);
        if (lastSendTime <= 0) {
            SPUtils.getInstance(TIMER_SP).put(mTelNum + KEY_TIMER, currentTime);
            getVertifyCode();
            //start first time
            mTimerHandler.setmRemainTime(TIMER_LIMIT);
            mTimerHandler.sendEmptyMessage(CODE_MSG_TIMER);
        } else {
            // Elapsed milliseconds are cut to whole seconds before the subtraction, so partial
            // seconds count toward a longer wait; for example, 25.9 s becomes 25, which leaves 35.
            int remainTime = (int) (TIMER_LIMIT - ((currentTime - lastSendTime) / 1000));
            if (remainTime > 0) {
                mTimerHandler.setmRemainTime(remainTime);
                mTimerHandler.sendEmptyMessage(CODE_MSG_TIMER);

            } else {
                //start again
                getVertifyCode();
                SPUtils.getInstance(TIMER_SP).put(mTelNum + KEY_TIMER, currentTime);
                mTimerHandler.setmRemainTime(TIMER_LIMIT);
                mTimerHandler.sendEmptyMessage(CODE_MSG_TIMER);
            }
        }
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }


    /**
     * A single handler for the three bound buttons, told apart by view id.
     */
    @OnClick({R.id.back_iv, R.id.make_sure_btn, R.id.re_send_code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.make_sure_btn:
                // Phone login sends the number and code directly. Any other type takes the WeChat
                // binding path, which needs the bean from the intent and does nothing when that
                // bean is null.
                if (mLoginType == LoginActivity.LOGIN_TYPE_TEL) {
                    //login by sms
                    mPresenter.loginByTel(mTelNum, codeEt.getPhoneCode());
                } else {
                    //login by wx
                    if (mRequestBean != null) {
                        // The bean is filled with the typed code and the number, then serialized
                        // with Gson into a JSON request body.
                        mRequestBean.setSmsCaptcha(codeEt.getPhoneCode());
                        mRequestBean.setMobile(mTelNum);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                GsonUtils.toJson(mRequestBean));
                        mPresenter.wXBindTel(mTelNum, body);
                    }
                }

                break;
            case R.id.re_send_code_btn:
                ToastUtils.showShort("重新获取");
                // The resend button stays disabled until TimerHandler reaches zero and re-enables
                // it. The end of the countdown has already reset the stored time to 0, so
                // initCountDownTimer takes the fresh-send branch.
                reSendCodeBtn.setEnabled(false);
                initCountDownTimer();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown messages so the handler stops rescheduling itself once the
        // screen is destroyed.
        mTimerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void updateLoginState(LoginResultBean bean) {
        // User data and the token are stored before Main2Activity starts; this activity is not
        // finished here.
        CommonUtil.updateUserInfo(bean.getData());
        CommonUtil.updateUserToken(bean.getData().getToken());
        Intent intent = new Intent(this, Main2Activity.class);
        startActivity(intent);
    }

    /**
     * Static, with a WeakReference, so queued messages do not hold the activity strongly.
     */
    private static class TimerHandler extends Handler {
        private WeakReference<VertifyCodeReceiveActivity> activity;
        /**
         * Seconds left; set before the first message is sent and decremented once per message.
         */
        private int mRemainTime;

        public TimerHandler(VertifyCodeReceiveActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        public int getmRemainTime() {
            return mRemainTime;
        }

        public void setmRemainTime(int mRemainTime) {
            this.mRemainTime = mRemainTime;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CODE_MSG_TIMER) {
                if (mRemainTime > 0) {
                    mRemainTime--;
                    activity.get().countDownTv.setText(mRemainTime + "S");
                    // Rescheduling goes through the activity's current handler field, which is
                    // this instance unless initCountDownTimer has replaced it.
                    activity.get().mTimerHandler.sendEmptyMessageDelayed(CODE_MSG_TIMER, 1000);
                } else {
                    activity.get().reSendCodeBtn.setEnabled(true);
                    SPUtils.getInstance(TIMER_SP).put(activity.get().mTelNum + KEY_TIMER, 0l);
                }
            }
        }
    }
}
