/*
 * Collects a name, an ID code and a card photo, and submits them through UserLiveAuthPresenter as
 * a JSON auth record. A record passed in the arguments fills in the fields, its reason text and
 * its image. A photo taken in TakePhotoActivity comes back through onActivityResult and sets
 * mFileName, which submission copies into the record. On success the presenter calls
 * userLiveAuthSuccess, which posts an event and shows a dialog whose button closes the host
 * activity. mCurrentAuth is shared by prefill and submission, so a resubmission edits the same
 * bean.
 */
package com.galdarix.publishing.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import com.galdarix.publishing.presenter.UserLiveAuthPresenter;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.LiveAuthActivity;
import com.galdarix.publishing.view.activity.TakePhotoActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PersionalAuthFragment extends BaseFragment<UserLiveAuthPresenter> implements UserLiveAuthContract.View {

    @BindView(R.id.persion_name_et)
    EditText persionNameEt;
    @BindView(R.id.persion_code_et)
    EditText persionCodeEt;
    @BindView(R.id.persion_card_img)
    ImageView persionCardImg;
    @BindView(R.id.submit_brn)
    TextView submitBrn;
    @BindView(R.id.trip_view)
    TextView tripView;
    /**
     * Argument key under which newInstance stores the record and initData reads it back.
     */
    public static final String KEY_CUR_AUTH = "cur_auth";

    /**
     * Name of the photo returned by TakePhotoActivity. It stays null until a photo comes back, and
     * once set it replaces the record's image on submit.
     */
    private String mFileName;
    /**
     * Local path of that photo, used only to preview it in the image view.
     */
    private String mFilePath;

    /**
     * Record being edited, taken from the arguments or created on the first submit when none was
     * given. Null means there is no earlier record.
     */
    private UserAuthEntityBean mCurrentAuth;

    /**
     * A null record is allowed; initData then leaves the fields blank.
     */
    public static PersionalAuthFragment newInstance(UserAuthEntityBean authBean) {
        PersionalAuthFragment fragment = new PersionalAuthFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_CUR_AUTH, authBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_persional_auth, container, false);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mCurrentAuth = getArguments().getParcelable(KEY_CUR_AUTH);
        // The presenter is created here, so submitting works only after initData has run.
        mPresenter = new UserLiveAuthPresenter(new UserLiveAuthModel(), this);
        if (mCurrentAuth != null) {
            persionNameEt.setText(mCurrentAuth.getAuthName());
            persionCodeEt.setText(mCurrentAuth.getAuthUnionCode());
            // A non-empty reason replaces the hint text and turns it red; an empty reason keeps
            // the layout's default text.
            if (!TextUtils.isEmpty(mCurrentAuth.getAuthReason())) {
                tripView.setText(mCurrentAuth.getAuthReason());
                tripView.setTextColor(ColorUtils.getColor(R.color.red));
            }
            // The card placeholder shows while the saved image loads and also if it fails to load.
            Glide.with(mContext).load(mCurrentAuth.getAuthImg()).apply(new RequestOptions().placeholder(R.drawable.ic_persion_card_img).error(R.drawable.ic_persion_card_img)).into(persionCardImg);
        }
    }

    @OnClick({R.id.persion_card_img, R.id.submit_brn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.persion_card_img:
                // The same request code is matched in onActivityResult.
                startActivityForResult(new Intent(getContext(), TakePhotoActivity.class), LiveAuthActivity.REQUEST_CODE_PERSIONAL);
                break;
            case R.id.submit_brn:
                // The checks run in order and return at the first failure, so at most one toast
                // shows per tap.
                if (TextUtils.isEmpty(persionNameEt.getText().toString())) {
                    ToastUtils.showShort("请填写真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(persionCodeEt.getText().toString())) {
                    ToastUtils.showShort("请填写证件号");
                    return;
                }
                // A photo is required only when there is no existing record. For example, editing
                // a prefilled record without taking a new photo passes this check and keeps the
                // stored image.
                if (TextUtils.isEmpty(mFileName) && mCurrentAuth == null) {
                    ToastUtils.showShort("请先上传手持身份证/证件照图片");
                    return;
                }
                // Form values are written onto the same bean, so they overwrite the prefilled
                // ones, and the type is always set to the constant.
                if (mCurrentAuth == null) {
                    mCurrentAuth = new UserAuthEntityBean();
                }
                mCurrentAuth.setAuthUnionCode(persionCodeEt.getText().toString());
                mCurrentAuth.setAuthName(persionNameEt.getText().toString());
                mCurrentAuth.setAuthType(UserAuthEntityBean.AUTH_TYPE_PERSIONAL);
                mCurrentAuth.setUserId(CommonUtil.getUserInfo().getId());
                // Only a newly taken photo replaces the image; otherwise the existing record keeps
                // its old value.
                if (!TextUtils.isEmpty(mFileName)) {
                    Log.i("PersionalAuth", "mFileName==" + mFileName);
                    mCurrentAuth.setAuthImg(mFileName);
                }
                // The whole bean is serialized with Gson as the request body, not just the four
                // fields set above.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        GsonUtils.toJson(mCurrentAuth));
                mPresenter.userLiveAuth(body);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing intent is ignored, so an earlier photo stays selected.
        if (requestCode == LiveAuthActivity.REQUEST_CODE_PERSIONAL && resultCode == Activity.RESULT_OK && data != null) {
            mFileName = data.getStringExtra("file_name");
            mFilePath = data.getStringExtra("file_path");
            // Previews the local file, while the record will later carry only the file name.
            Glide.with(getContext()).load(new File(mFilePath)).into(persionCardImg);
        }
    }

    @Override
    public void userLiveAuthSuccess(ResponseBean bean) {
        //通知刷新
        EventBus.getDefault().post(new EventBusEvent(18, null));
        // The dialog cannot be cancelled, so its button, which finishes the activity, is the only
        // way out.
        showCompleteDialog();
    }

    /**
     * 提交成功提示
     */
    private void showCompleteDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_auth_submit, null, false);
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
        // The width is applied after show() by rewriting the window attributes. For example, 200dp
        // becomes 600px on a density-3 screen.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = SizeUtils.dp2px(200);
        dialog.getWindow().setAttributes(lp);
    }

}
