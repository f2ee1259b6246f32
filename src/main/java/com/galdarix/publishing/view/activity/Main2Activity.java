/*
 * Home screen where a user creates live sessions and browses their own. initData builds the
 * presenter and a horizontal card list backed by mLiveListData, and wires the title field,
 * pull-to-refresh and the audio/video choice. onResume fills default settings through resetView,
 * shows the stored user, asks the presenter for the list and logs into JMessage. The presenter
 * reports back through updateLiveList, createLiveSuccess, createLiveFaild and finishRefresh.
 * mScreenType and mStartTime carry the pending session's settings from the pickers to
 * doCreateLive, with -1 meaning unset. Most actions check CommonUtil.getUserInfo first and open
 * LoginActivity when it returns null.
 */
package com.galdarix.publishing.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.RCImageView;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.CreateLiveBean;
import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.bean.MyLiveListBean;
import com.galdarix.publishing.bean.UserAuthEntityBean;
import com.galdarix.publishing.constant.CommonConstant;
import com.galdarix.publishing.contract.MyLiveListContract;
import com.galdarix.publishing.model.MyLiveContractModel;
import com.galdarix.publishing.presenter.MyLivePresenter;
import com.galdarix.publishing.util.AssetsUtil;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.adapter.MyLiveAdapter2;
import com.galdarix.publishing.view.widget.CreateLiveErrorDialog;
import com.galdarix.publishing.view.widget.CustomerServicerDialog;
import com.galdarix.publishing.view.widget.DragFloatActionButton;
import com.galdarix.publishing.view.widget.ScalableCardHelper;
import com.galdarix.publishing.view.widget.ScreenChoicePopup;
import com.galdarix.publishing.view.widget.ServiceInvaildDialog;
import com.galdarix.publishing.view.widget.UserPolicyDialog;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.PrivacyPolicy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * CustomAdapt lets AutoSize size this screen by getSizeInDp and isBaseOnWidth instead of the
 * global setting.
 */
public class Main2Activity extends BaseActivity<MyLivePresenter> implements MyLiveListContract.View, CustomAdapt {

    @BindView(R.id.screen_img)
    ImageView screenImg;
    @BindView(R.id.screen)
    TextView screen;
    @BindView(R.id.screen_layout)
    LinearLayout screenLayout;
    @BindView(R.id.time_img)
    ImageView timeImg;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.edit_icon)
    ImageView editIcon;
    @BindView(R.id.live_name_et)
    EditText liveNameEt;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.audio_radio)
    RadioButton audioRadio;
    @BindView(R.id.video_radio)
    RadioButton videRadio;
    @BindView(R.id.create_live_btn)
    TextView createLiveBtn;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.user_avatar_img)
    RCImageView userAvatarImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.auth_tv)
    TextView authTv;
    @BindView(R.id.rv_my_live)
    RecyclerView rvMyLive;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.live_list_btn)
    ImageView liveListBtn;
    @BindView(R.id.mine_btn)
    ImageView mineBtn;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.customer_service_img)
    DragFloatActionButton customerServiceImg;

    private MyLiveAdapter2 mAdapter;
    //0横屏 1竖屏
    private int mScreenType = -1;
    //直播开始时间 时间戳毫秒
    private long mStartTime = -1;
    /**
     * The adapter starts on this list, but updateLiveList swaps in the server's list and hands it
     * to setNewData. The item click listener's lookups by position therefore read the same list
     * the adapter shows.
     */
    private List<LiveBean> mLiveListData = new ArrayList<>();

    /**
     * Set only by a successful JMessage login callback and reset in onDestroy, so onResume does
     * not log in again on every return.
     */
    private boolean hasLoginJiguang;
    /**
     * Null until the first updateLiveList arrives; the auth_tv click waits for it.
     */
    public UserAuthEntityBean mCurentAuthBean;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main2;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        setUserPolicy();
        // The presenter has to exist before onResume and the refresh listener call getMyLiveList
        // on it.
        mPresenter = new MyLivePresenter(new MyLiveContractModel(), this);

        // Moves the top bar down by the status bar height, so it is not drawn under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(topView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvMyLive.setLayoutManager(linearLayoutManager);
        mAdapter = new MyLiveAdapter2(R.layout.layout_my_live_item2, mLiveListData);
        // The empty layout shows whenever the list has no items, including after a logout clears
        // it in onResume.
        mAdapter.setEmptyView(R.layout.layout_my_live_empty, rvMyLive);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != CommonUtil.getUserInfo()) {
                    // Sessions that are finished or have a replay open a player, chosen by screen
                    // orientation. Any other status reopens the pushing screen for that session.
                    if (mLiveListData.get(position).getLiveStatus() == LiveBean.TYPE_LIVE_BACK || mLiveListData.get(position).getLiveStatus() == LiveBean.TYPE_LIVE_OVER) {
                        Intent intent = null;
                        if (mLiveListData.get(position).getLiveScreenStatus() == LiveBean.TYPE_SCREEN_LANDSCAPE) {
                            intent = new Intent(Main2Activity.this, LiveActivity.class);
                        } else if (mLiveListData.get(position).getLiveScreenStatus() == LiveBean.TYPE_SCREEN_PROPRAIT) {
                            intent = new Intent(Main2Activity.this, LiveVerticalActivity.class);
                        }

                        // The player reads the session id, title and status from these extras.
                        intent.putExtra("key_live_id", mLiveListData.get(position).getId());
                        intent.putExtra("key_live_name", mLiveListData.get(position).getLiveTitle());
                        intent.putExtra("key_live_status", mLiveListData.get(position).getLiveStatus());
                        startActivity(intent);
                    } else {
                        goToPushLive(mLiveListData.get(position));
                    }
                } else {
                    Intent intent = new Intent(Main2Activity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        liveNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty title shows the edit icon as a hint. Titles of 16 or more characters
                // shrink to 14sp so they fit, for example 15 characters stay at 17sp and the 16th
                // shrinks them.
                if (TextUtils.isEmpty(s.toString())) {
                    editIcon.setVisibility(View.VISIBLE);
                } else {
                    if (s.toString().length() >= 16) {
                        liveNameEt.setTextSize(14f);
                    } else {
                        liveNameEt.setTextSize(17f);
                    }
                    editIcon.setVisibility(View.GONE);
                }
            }
        });
        rvMyLive.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a user no request is made, so the spinner is stopped here. With a user,
                // finishRefresh stops it when the presenter reports back.
                if (null == CommonUtil.getUserInfo()) {
                    Intent intent = new Intent(Main2Activity.this, LoginActivity.class);
                    startActivity(intent);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    mPresenter.getMyLiveList();
                    // The floating customer-service button is tucked away while the list
                    // refreshes.
                    if (!customerServiceImg.isHide) {
                        customerServiceImg.moveHide();
                    }
                }
            }
        });

        ScalableCardHelper helper = new ScalableCardHelper(null);
        helper.attachToRecyclerView(rvMyLive);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.audio_radio://音频
                        // The create button's icon follows the chosen mode. Padding is set again
                        // with each icon so the spacing stays at 10dp.
                        createLiveBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_type_audio, 0, 0, 0);
                        createLiveBtn.setCompoundDrawablePadding(SizeUtils.dp2px(10));
                        break;
                    case R.id.video_radio://视频
                        createLiveBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_main_create_live, 0, 0, 0);
                        createLiveBtn.setCompoundDrawablePadding(SizeUtils.dp2px(10));
                        break;
                }
            }
        });

    }

    @Override
    public float getSizeInDp() {
        // Design size of 667dp. Because isBaseOnWidth returns false, AutoSize scales this screen
        // by its height.
        return 667;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    private void setUserPolicy() {
        // The saved user_policy flag records agreement, and once it is set only the assets are
        // copied. Otherwise the dialog is shown. On agree, the flag is saved before permissions
        // are requested, so later starts copy the assets even if permissions were denied.
        if (SPUtils.getInstance().getBoolean("user_policy")) {
            AssetsUtil.copyAll(this);
        } else {
            UserPolicyDialog dialog = new UserPolicyDialog(this, R.style.MyDialogStyle);
            dialog.setAgreePolicyListener(new UserPolicyDialog.AgreeUserPolicyListener() {
                @Override
                public void onAgree() {
                    SPUtils.getInstance().put("user_policy", true);
                    // Asset copying and the notification prompt wait for all these permissions to
                    // be granted. A denial only shows a toast.
                    PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.LOCATION, PermissionConstants.PHONE, PermissionConstants.CAMERA, PermissionConstants.MICROPHONE).callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            //初始化资源
                            AssetsUtil.copyAll(Main2Activity.this);
                            CommonUtil.requestOpenNotify(Main2Activity.this);
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showShort("拒绝相关权限,可能会影响使用");
                        }
                    }).request();
                }
            });
            dialog.show();

            // These MobSDK calls run while the dialog is still open, and their results are only
            // logged.
            MobSDK.getPrivacyPolicyAsync(1, new PrivacyPolicy.OnPolicyListener() {
                @Override
                public void onComplete(PrivacyPolicy privacyPolicy) {
                    Log.i("liveapp", "onComplete privacyPolicy==" + privacyPolicy.getContent());
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Log.i("liveapp", "onFailure privacyPolicy");
                }
            });

            MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
                @Override
                public void onComplete(Void aVoid) {
                    Log.i("liveapp", "onComplete");
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Log.i("liveapp", "onFailure");
                }
            });
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resetView runs on each return, so a form cleared by clearConfig gets fresh defaults.
        resetView();
        if (null != CommonUtil.getUserInfo()) {
            // Avatar failures fall back to the default avatar, and the head image shows while
            // loading.
            Glide.with(this).load(CommonUtil.getUserInfo().getHeadImg()).apply(RequestOptions.circleCropTransform().error(R.drawable.ic_default_avatar).placeholder(R.drawable.ic_mine_default_head)).into(userAvatarImg);
            userNameTv.setText(CommonUtil.getUserInfo().getUsername());
            // Reloading on every resume keeps the list and the auth status current after returning
            // from other screens.
            mPresenter.getMyLiveList();
            loginJiGuang();
        } else {
            userAvatarImg.setImageResource(R.drawable.ic_default_avatar);
            userNameTv.setText("大鹅视频欢迎您！");
            authTv.setText("立即认证");
            // The list is cleared in place, so the adapter, which holds this same list, redraws
            // empty.
            mLiveListData.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.create_live_btn, R.id.live_list_btn, R.id.mine_btn, R.id.screen_layout, R.id.time_layout, R.id.user_avatar_img, R.id.customer_service_img,R.id.auth_tv, R.id.create_live_btn2})
    public void onViewClicked(View view) {
        // One handler serves every view listed in @OnClick; the cases tell them apart by view id.
        switch (view.getId()) {
            case R.id.auth_tv:
                if (null != CommonUtil.getUserInfo()) {
                    // Auth info comes only with the live list response, so it is missing until
                    // that first load finishes.
                    if (null == mCurentAuthBean) {
                        ToastUtils.showShort("正在获取认证信息，请稍后");
                        return;
                    }
                    // No auth and a failed one allow starting authentication. Any other status
                    // only shows its status text.
                    if (mCurentAuthBean.getAuthStatus() == UserAuthEntityBean.TYPE_NO_AUTH || mCurentAuthBean.getAuthStatus() == UserAuthEntityBean.TYPE_AUTH_FAILED) {
                        Intent intent = new Intent(this, LiveAuthActivity.class);
                        intent.putExtra("cur_auth", mCurentAuthBean);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(mCurentAuthBean.getAuthStateStr());
                    }

                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.create_live_btn2:
            case R.id.create_live_btn:
                if (null != CommonUtil.getUserInfo()) {
                    doCreateLive();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.time_layout:
                // The keyboard is hidden and the title loses focus so the picker is not covered
                // and no edit stays active.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }

                liveNameEt.clearFocus();
                showTimePickerDialog();
                break;
            case R.id.screen_layout:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }

                liveNameEt.clearFocus();
                showScreenOrientationPup();
                break;
            case R.id.live_list_btn:
                if (null != CommonUtil.getUserInfo()) {
                    goToSecond(0);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.mine_btn:
                if (null != CommonUtil.getUserInfo()) {
                    goToSecond(1);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.customer_service_img:
                CustomerServicerDialog dialog = new CustomerServicerDialog(this, R.style.MyDialog);
                dialog.show();
                break;
            case R.id.user_avatar_img:
                if (null == CommonUtil.getUserInfo()) {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    //创建直播
    private void doCreateLive() {
        // Checks run in order: an empty title opens the error dialog, then a past start time shows
        // a toast. resetView's default is two minutes ahead, so a form left open past that point
        // fails the second check until a new time is picked.
        if (TextUtils.isEmpty(liveNameEt.getText().toString())) {
            CreateLiveErrorDialog dialog = new CreateLiveErrorDialog(this, R.style.MyDialog);
            dialog.show();
            return;
        }

        if (mStartTime < System.currentTimeMillis()) {
            ToastUtils.showShort("不能创建早于当前时间的直播");
            return;
        }
        LiveBean liveBean = new LiveBean();
        liveBean.setLiveBeginTime(mStartTime);
        liveBean.setLiveTitle(liveNameEt.getText().toString());
        // mScreenType is 0 for landscape and 1 for portrait, and resetView sets 0 when it is
        // unset.
        liveBean.setLiveScreenStatus(mScreenType);
        // A video radio button that is not checked counts as audio.
        liveBean.setLiveMode(videRadio.isChecked() == true ? LiveBean.LIVE_MODE_VIDEO : LiveBean.LIVE_MODE_AUDIO);

        // The session is sent as a JSON body built from the LiveBean.
        RequestBody postBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(liveBean));
        mPresenter.createLive(postBody);
        // The button stays disabled until createLiveSuccess or createLiveFaild enables it again,
        // which blocks a second create request while one is pending.
        createLiveBtn.setEnabled(false);
    }

    private void showTimePickerDialog() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // The earliest selectable time is the next whole minute: at 10:15:40 it is 10:16:00.
        // Calendar is lenient, so minute 59 plus one rolls into the next hour.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE) + 1);
        startDate.set(Calendar.SECOND, 0);
        // The latest selectable time is one year from now, so the range always runs forward.
        endDate.add(Calendar.YEAR, 1);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // startDate keeps its millisecond part, so it is cut to whole seconds first. A
                // chosen 10:16:00 then equals the earliest time instead of falling below it.
                if (date.getTime() - (startDate.getTimeInMillis() / 1000 * 1000) < 0) {
                    ToastUtils.showShort("选择时间不能小于当前时间");
                    return;
                }
                // The chosen time is stored in milliseconds and sent later by doCreateLive.
                mStartTime = date.getTime();
                time.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                time.requestFocus();
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setRangDate(startDate, endDate).build();
        pvTime.show();
    }

    /**
     * 横屏竖屏选择
     */
    private void showScreenOrientationPup() {
        ScreenChoicePopup popup = new ScreenChoicePopup(Main2Activity.this);
        popup.setClickListener(new ScreenChoicePopup.ChoiceOrientationListener() {
            @Override
            public void choiceOrientation(int type, String msg) {
                // The popup supplies both the stored type and the label shown for it.
                mScreenType = type;
                screen.setText(msg);
            }
        });
        popup.showBottom(bottomView);
    }

    /**
     * Callers pass 0 for the live list tab and 1 for the mine tab.
     */
    private void goToSecond(int tabIndex) {
        Intent intent = new Intent(this, SecondActivity.class);
        intent.putExtra("tab_index", tabIndex);
        startActivity(intent);
        // Replaces the default activity transition with a slide in from the bottom.
        overridePendingTransition(R.anim.anim_bottom_in,
                R.anim.activity_bottom_sclient);
    }

    @Override
    public void updateLiveList(MyLiveListBean bean) {
        // The auth bean and the auth text come from the same response, so the auth_tv click sees
        // the status shown.
        mCurentAuthBean = bean.getData().getUserAuthEntity();
        authTv.setText(bean.getData().getUserAuthEntity().getAuthStateStr());
        mLiveListData = bean.getData().getLiveFirstPageVOList();
        mAdapter.setNewData(mLiveListData);
    }

    @Override
    public void createLiveSuccess(CreateLiveBean liveBean) {
        // The form is reset before the pushing screen opens, so the next resume fills fresh
        // defaults.
        createLiveBtn.setEnabled(true);
        clearConfig();
        goToPushLive(liveBean.getData().getLiveEntity());
    }

    @Override
    public void createLiveFaild(int eCode, String msg) {
        createLiveBtn.setEnabled(true);
        // Only SERVICE_INVAILD opens a dialog. Other codes only enable the button again.
        switch (eCode) {
            case CommonConstant.SERVICE_INVAILD:
                ServiceInvaildDialog dialog = new ServiceInvaildDialog(this, R.style.MyDialog);
                dialog.show();
                break;
        }
    }

    @Override
    public void finishRefresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void clearConfig() {
        // -1 marks the settings unset, so the next resetView refills them: landscape, and a start
        // two minutes ahead.
        mScreenType = -1;
        mStartTime = -1;
        liveNameEt.setText("");
    }

    /**
     * Only unset values are filled, so choices kept across resumes stay as they are. For example,
     * resuming at 10:00:30 with no time chosen gives 10:02:30, shown as 10:02.
     */
    private void resetView() {
        if (mScreenType == -1) {
            mScreenType = 0;
            screen.setText("横屏");
        }

        if (mStartTime == -1) {
            mStartTime = System.currentTimeMillis() + 120000;
            time.setText(TimeUtils.millis2String(mStartTime, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        }
    }

    private void goToPushLive(LiveBean liveBean) {
        Intent intent = new Intent(this, PushLive2Activity.class);
        intent.putExtra("key_data", liveBean);
        startActivity(intent);
    }

    private void loginJiGuang() {
        LoginResultBean.DataBean dataBean = CommonUtil.getUserInfo();
        // Skips the call when this activity has already logged in, or when no user is stored.
        if (null != dataBean && hasLoginJiguang == false) {
            JMessageClient.login(dataBean.getJmsgUser(), dataBean.getJmsgPwd(), new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    // Response code 0 means success. Any other code leaves the flag false, so the
                    // next onResume tries again.
                    if (responseCode == 0) {//登录成功
                        hasLoginJiguang = true;
                        Log.i("liveapp", "jMessage login success");
                    } else {
                        hasLoginJiguang = false;
                        Log.i("liveapp", "i==" + responseCode + ", s==" + responseMessage);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared and the JMessage session is ended together with this activity.
        hasLoginJiguang = false;
        logoutJiGuang();
    }

    private void logoutJiGuang() {
        JMessageClient.logout();
    }

}
