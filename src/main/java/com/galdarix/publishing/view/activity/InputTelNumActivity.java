/*
 * Collects a phone number for sign-in and passes it to VertifyCodeReceiveActivity. initData reads
 * login_type from the intent. For the WeChat type it shows the wx_data user's nickname and a round
 * avatar; otherwise it shows the phone-login label. A text watcher keeps the clear icon and the
 * next button in step with the input. onViewClicked forwards the number, the login type and, for
 * WeChat, the same wx_data bean.
 */
package com.galdarix.publishing.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.WXLoginRequestBean;

public class InputTelNumActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tel_edit)
    EditText telEdit;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.wechat_avatar_img)
    ImageView wechatAvatarImg;
    @BindView(R.id.wechat_login_rl)
    RelativeLayout wechatLoginRl;
    @BindView(R.id.phone_login_tv)
    TextView phoneLoginTv;
    /**
     * Read from the login_type extra, -1 when absent; any value other than LOGIN_TYPE_WECHAT gives
     * the phone-login layout.
     */
    private int mLoginType;
    /**
     * Set only for the WeChat type, and null if wx_data was not supplied; next_btn forwards it
     * only when it is non-null.
     */
    private WXLoginRequestBean mRequestBean;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_input_telnum;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mLoginType = getIntent().getIntExtra("login_type", -1);
        if (mLoginType == LoginActivity.LOGIN_TYPE_WECHAT) {
            wechatLoginRl.setVisibility(View.VISIBLE);
            phoneLoginTv.setVisibility(View.INVISIBLE);
            mRequestBean = getIntent().getParcelableExtra("wx_data");
            if (mRequestBean != null) {
                // circleCrop makes the avatar round, and the default head image shows while
                // loading and on failure.
                RequestOptions requestOptions = new RequestOptions()
                        .circleCrop()
                        .error(R.drawable.ic_mine_default_head)
                        .placeholder(R.drawable.ic_mine_default_head);
                nicknameTv.setText(mRequestBean.getUsername());
                Glide.with(this).load(mRequestBean.getHeadImg()).apply(requestOptions).into(wechatAvatarImg);
            }
        } else {
            wechatLoginRl.setVisibility(View.INVISIBLE);
            phoneLoginTv.setVisibility(View.VISIBLE);
        }
        telEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible exactly while there is text to clear.
                clearIv.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                // Validation runs only at exactly 11 characters; at other lengths the button is
                // disabled, so a valid number edited to 10 digits cannot go on.
                if (s.toString().length() == 11) {
                        // isMobileExact decides; a wrong 11-character entry disables the button
                        // and shows a toast on every edit that leaves it at 11 characters.
                        if (RegexUtils.isMobileExact(s.toString())) {
                            nextBtn.setEnabled(true);
                        }else {
                            nextBtn.setEnabled(false);
                            ToastUtils.showShort("手机号码格式错误");
                        }
                } else {
                    nextBtn.setEnabled(false);
                }
            }
        });
    }


    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }


    @OnClick({R.id.back_iv, R.id.next_btn, R.id.clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.clear_iv:
                // Setting empty text fires afterTextChanged, which already disables next and hides
                // the icon; the explicit hide repeats that.
                telEdit.setText("");
                clearIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.next_btn:
                // After any edit the button is enabled only for an 11-character number that passed
                // isMobileExact, so the number sent here has that form.
                Intent intent = new Intent(InputTelNumActivity.this, VertifyCodeReceiveActivity.class);
                intent.putExtra("key_tel_num", telEdit.getText().toString());
                intent.putExtra("login_type", mLoginType);
                if (mRequestBean != null && mLoginType == LoginActivity.LOGIN_TYPE_WECHAT) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("wx_data", mRequestBean);
                    intent.putExtras(bundle);
                }
                // No finish, so this screen stays on the back stack under the code screen.
                startActivity(intent);
                break;
        }
    }
}
