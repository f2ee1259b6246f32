/*
 * Collects a company verification request (uploader name, company name, unified credit code and a
 * licence photo) and sends it as a JSON body through the presenter. An existing application passed
 * in the arguments pre-fills the form and is then edited in place. A tap on the picture opens
 * TakePhotoActivity, and its result sets mFileName, which the submit handler later copies into the
 * bean. On success an EventBus event is posted and a dialog that cannot be cancelled finishes the
 * host activity.
 */
package com.galdarix.publishing.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.bean.UserAuthEntityBean;
import com.galdarix.publishing.contract.UserLiveAuthContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.model.UserLiveAuthModel;
import com.galdarix.publishing.presenter.FileUploadPresenter;
import com.galdarix.publishing.presenter.UserLiveAuthPresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.LiveAuthActivity;
import com.galdarix.publishing.view.activity.TakePhotoActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 公司申请
 */
public class CompanyAuthFragment extends BaseFragment<UserLiveAuthContract.Presenter>
        implements UserLiveAuthContract.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.upload_name_et)
    EditText uploadNameEt;
    @BindView(R.id.company_name_et)
    EditText companyNameEt;
    @BindView(R.id.company_code_et)
    EditText companyCodeEt;
    @BindView(R.id.company_pic_img)
    ImageView companyPicImg;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    private UserAuthEntityBean mCurrentAuth;
    private FileUploadPresenter mUploadFilePresenter;
    @BindView(R.id.trip_view)
    TextView tripView;

    private String mFileName;
    private String mFilePath;

    /**
     * Stores the bean under "cur_auth", the key initData reads back; a null bean means a fresh
     * application with an empty form.
     */
    public static CompanyAuthFragment newInstance(UserAuthEntityBean bean) {
        CompanyAuthFragment fragment = new CompanyAuthFragment();
        Bundle args = new Bundle();
        args.putParcelable("cur_auth", bean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_auth, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments() is only guaranteed non-null for instances built by newInstance; the
        // presenter must exist before the submit button is pressed.
        mCurrentAuth = getArguments().getParcelable("cur_auth");
        mPresenter = new UserLiveAuthPresenter(new UserLiveAuthModel(), this);
        if (mCurrentAuth != null) {
            // A non-empty reason from an earlier application is shown in red in place of the
            // layout's own hint text.
            if (!TextUtils.isEmpty(mCurrentAuth.getAuthReason())) {
                tripView.setText(mCurrentAuth.getAuthReason());
                tripView.setTextColor(ColorUtils.getColor(R.color.red));
            }
            companyNameEt.setText(mCurrentAuth.getAuthEnterprise());
            uploadNameEt.setText(mCurrentAuth.getAuthName());
            companyCodeEt.setText(mCurrentAuth.getAuthUnionCode());
            // The company card drawable is shown while loading and also when loading fails, for
            // example when getAuthImg() is empty.
            Glide.with(mContext).load(mCurrentAuth.getAuthImg())
                    .apply(new RequestOptions().error(R.drawable.ic_company_card_img)
                            .placeholder(R.drawable.ic_company_card_img))
                    .into(companyPicImg);
        }
    }


    @OnClick({R.id.company_pic_img, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_pic_img:
                Intent intent = new Intent(getContext(), TakePhotoActivity.class);
                intent.putExtra("large_mode", true);
                // The request code must match the check in onActivityResult; "large_mode" is read
                // by TakePhotoActivity.
                startActivityForResult(intent, LiveAuthActivity.REQUEST_CODE_COMPANY);
                break;
            case R.id.submit_btn:
                // The checks run in order; the first empty field shows a toast and stops the
                // submit, so later fields are not checked.
                if (TextUtils.isEmpty(uploadNameEt.getText().toString())) {
                    ToastUtils.showShort("请填写上传人");
                    return;
                }

                if (TextUtils.isEmpty(companyNameEt.getText().toString())) {
                    ToastUtils.showShort("请填写公司名称");
                    return;
                }

                if (TextUtils.isEmpty(companyCodeEt.getText().toString())) {
                    ToastUtils.showShort("请填写社会信用统一代码");
                    return;
                }

                // A photo is required only for a new application; an existing one may keep its
                // earlier image.
                if (TextUtils.isEmpty(mFileName) && mCurrentAuth == null) {
                    ToastUtils.showShort("请先上传营业执照");
                    return;
                }

                // A reused bean keeps every field not overwritten below, such as its old image and
                // reason, and all of them are serialized.
                if (mCurrentAuth == null) {
                    mCurrentAuth = new UserAuthEntityBean();
                }

                mCurrentAuth.setAuthUnionCode(companyCodeEt.getText().toString());
                mCurrentAuth.setAuthEnterprise(companyNameEt.getText().toString());
                mCurrentAuth.setUserId(CommonUtil.getUserInfo().getId());
                mCurrentAuth.setAuthName(uploadNameEt.getText().toString());
                mCurrentAuth.setAuthType(UserAuthEntityBean.AUTH_TYPE_COMPANY);

                // The image is replaced only after a new photo has been taken, so resubmitting
                // without one sends the previous image name.
                if (!TextUtils.isEmpty(mFileName))
                    mCurrentAuth.setAuthImg(mFileName);

                // The whole bean becomes the request body through Gson; the server's reply arrives
                // in userLiveAuthSuccess.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                        , GsonUtils.toJson(mCurrentAuth));

                mPresenter.userLiveAuth(requestBody);


                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a foreign request code leaves mFileName as it was; mFilePath only
        // drives the local preview, while mFileName is what gets submitted.
        if (requestCode == LiveAuthActivity.REQUEST_CODE_COMPANY) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    mFileName = data.getStringExtra("file_name");
                    mFilePath = data.getStringExtra("file_path");
                    Glide.with(getContext()).load(new File(mFilePath)).into(companyPicImg);
                }
            }

        }
    }

    @Override
    public void userLiveAuthSuccess(ResponseBean bean) {
        // Subscribers are notified with event code 18 and a null payload before the dialog
        // appears.
        EventBus.getDefault().post(new EventBusEvent<>(18, null));
        showCompleteDialog();
    }


    /**
     * Back presses and outside touches are disabled, so the OK button is the only way out, and it
     * closes the whole host activity.
     */
    private void showCompleteDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_auth_submit, null, false);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The width is set after show(), once the dialog's window exists; SizeUtils converts 200
        // dp to pixels for the current screen density.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = SizeUtils.dp2px(200);
        dialog.getWindow().setAttributes(params);
    }


}
