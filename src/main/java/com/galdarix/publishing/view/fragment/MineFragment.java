/*
 * Shows the profile tab. On each resume it picks the logged-in or logged-out layout from
 * CommonUtil's stored user and fills in the name and avatar. Taps on bound views go through
 * onViewClicked, which opens the matching activity or, for the avatar, the image picker. A picked
 * avatar then moves through a chain of callbacks: onActivityResult saves the compressed path and
 * asks the presenter to set up OSS, initOssSuccess uploads the file, uploadImageSuccess sends the
 * updated user as JSON, and uupdateUserInfoSuccess stores the reply and redraws the avatar.
 * mAvataImgPath carries the path across that chain, so it must be set before initOSS is called.
 */
package com.galdarix.publishing.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.LoginResultBean;
import com.galdarix.publishing.contract.UserInfoContract;
import com.galdarix.publishing.model.UserInfoModel;
import com.galdarix.publishing.presenter.UserInfoPresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.AboutActivity;
import com.galdarix.publishing.view.activity.EditUserInfoActivity;
import com.galdarix.publishing.view.activity.FAQActivity;
import com.galdarix.publishing.view.activity.FeedBackActivity;
import com.galdarix.publishing.view.activity.LoginActivity;
import com.galdarix.publishing.view.activity.SettingActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MineFragment extends BaseFragment<UserInfoPresenter> implements UserInfoContract.View {

    @BindView(R.id.no_login_layout)
    LinearLayout noLoginLayout;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.mine_banner_img)
    ImageView mineBannerImg;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_qa)
    TextView tvQa;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    /**
     * Shared Glide options, built in initData, that show the default head drawable while the
     * avatar loads and when loading fails.
     */
    RequestOptions mOption;
    /**
     * Compressed path of the last picked avatar; read by initOssSuccess, which uploads only when
     * it is non-empty.
     */
    private String mAvataImgPath;

    public static MineFragment getInstance() {
        // The arguments are an empty Bundle; nothing is read from them.
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_fragment, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created here, so every presenter call and callback below assumes
        // initData has already run.
        mPresenter = new UserInfoPresenter(new UserInfoModel(), this);
        mOption = new RequestOptions();
        mOption.placeholder(R.drawable.ic_mine_default_head);
        mOption.error(R.drawable.ic_mine_default_head);
        setCustomText(tvFeedback, "吐槽我们");
        setCustomText(tvAbout, "关于大鹅视频");
        setCustomText(tvQa, "解忧小宇宙");
    }

    /**
     * Bolds the whole text and sizes its first character apart from the rest. The text needs at
     * least one character, since the first size span covers index 0 to 1. For "吐槽我们" the size
     * spans cover 0–1 and 1–4.
     */
    private void setCustomText(TextView view, String text) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 整段加粗，首字 17sp，其余 14sp
        spannable.setSpan(new AbsoluteSizeSpan(17, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(14, true), 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(spannable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from login, settings or profile editing shows
        // the current state; INVISIBLE keeps the hidden layout's space.
        if (CommonUtil.getUserInfo() != null) {
            noLoginLayout.setVisibility(View.INVISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            setData();
        } else {
            noLoginLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void setData() {
        // Called only after onResume has found a stored user, so user is not null here.
        LoginResultBean.DataBean user = CommonUtil.getUserInfo();
        nickNameTv.setText(user.getUsername());
        Glide.with(getContext()).load(user.getHeadImg()).apply(mOption).into(headImg);

    }

    @OnClick({R.id.setting_img, R.id.login_btn, R.id.about_layout, R.id.qa_layout, R.id.feedback_layout, R.id.head_img, R.id.layout_persional, R.id.nick_name_tv, R.id.mine_banner_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_img:
                goToTarget(SettingActivity.class);
                break;
            case R.id.login_btn:
                goToTarget(LoginActivity.class);
                break;
            case R.id.about_layout:
                goToTarget(AboutActivity.class);
                break;
            case R.id.qa_layout:
                goToTarget(FAQActivity.class);
                break;
            case R.id.feedback_layout:
                goToTarget(FeedBackActivity.class);
                break;
            case R.id.head_img:
                openGallery();
                break;
            case R.id.nick_name_tv:
                goToTarget(EditUserInfoActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Starts clazz with no extras, using the fragment's context.
     */
    private void goToTarget(Class clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    private void openGallery() {
        // Opens the picker for a single image, compressed and cropped; the result comes back in
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .enableCrop(true)
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Reads the first picked item, and maxSelectNum(1) limits the list to one. The
            // compressed path is taken because compress(true) was requested.
            selectList = PictureSelector.obtainMultipleResult(data);
            mAvataImgPath = selectList.get(0).getCompressPath();
            // With no token the chain stops here, and the path is kept until the next pick
            // overwrites it.
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                mPresenter.initOSS(CommonUtil.getToken());
            }
        }
    }

    @Override
    public void initOssSuccess() {
        if (!TextUtils.isEmpty(mAvataImgPath)) {
            // The upload starts only once OSS is ready, which is why the path is kept in a field
            // rather than passed along.
            mPresenter.uploadImage("haierzzfbmedia", "", mAvataImgPath);
        }
    }

    @Override
    public void uupdateUserInfoSuccess(LoginResultBean bean) {
        CommonUtil.updateUserInfo(bean.getData());
        // Loads without mOption, so no placeholder is shown while the new avatar loads.
        Glide.with(getContext()).load(bean.getData().getHeadImg()).into(headImg);
    }

    @Override
    public void uploadImageSuccess(String fileName, String filePath) {
        // The uploaded file's name is set on the stored user object, which is then sent whole as a
        // UTF-8 JSON body.
        LoginResultBean.DataBean user = CommonUtil.getUserInfo();
        user.setFileName(fileName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(user));
        mPresenter.updateUserInfo(body);
    }

    @Override
    public void uploadFailed(String path, ClientException clientException, ServiceException serviceException) {
        // Shows a short retry message and leaves the saved path in place.
        ToastUtils.showShort("上传图片失败，请重试");
    }

}
