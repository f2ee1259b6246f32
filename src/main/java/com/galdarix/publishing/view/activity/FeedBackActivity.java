/*
 * Collects feedback text and sends it. initData creates FeedBackPresenter before wiring the submit
 * button. submit() trims and checks the text, puts it into a one-entry map and serialises that
 * with Gson into a JSON request body. feedBackSuccess thanks the user and closes the screen.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.contract.FeedBackContract;
import com.galdarix.publishing.model.FeedBackModel;
import com.galdarix.publishing.presenter.FeedBackPresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Lets the user write feedback and sends it as {"content": text}. Empty text is refused; the
 * screen closes once the server has accepted it.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.View {

    private EditText mFeedbackEt;
    private TextView mSubmitBtn;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created before the click listener is set, because submit() calls
        // mPresenter directly.
        mPresenter = new FeedBackPresenter(new FeedBackModel(), this);
        initTitleBar("意见反馈");
        mFeedbackEt = findViewById(R.id.feedback_et);
        mSubmitBtn = findViewById(R.id.submit_btn);
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Input of only whitespace, such as "  \n", trims to empty and is refused.
        String content = mFeedbackEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入反馈内容");
            return;
        }
        // The map serialises to the JSON object {"content": "..."}, and Gson escapes any quotes or
        // line breaks inside the text.
        Map<String, String> feedback = new HashMap<>();
        feedback.put("content", content);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8, so non-ASCII
        // text is sent as typed.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(feedback));
        mPresenter.feedBack(body);
    }

    @Override
    public void feedBackSuccess(ResponseBean responseBean) {
        // responseBean is not read; reaching this callback is taken as acceptance.
        ToastUtils.showShort("感谢您的反馈");
        finish();
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }
}
