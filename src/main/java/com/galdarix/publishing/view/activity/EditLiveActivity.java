/*
 * Lets the user change a live's title and start time. initData reads the LiveBean from the intent,
 * fills the name field and time label, and wires the time row to a picker and the save button to
 * save(). The picked time stays in mStartTime until save copies it and the title back into the
 * bean and posts the bean as JSON through Live2DetailPresenter. updateLiveInfoSuccess then returns
 * RESULT_OK and closes the screen.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Edits the title and start time of the live passed in the KEY_DATA extra. Saving sends the whole
 * bean through the presenter; once the server accepts it the screen closes with RESULT_OK.
 */
public class EditLiveActivity extends BaseActivity<Live2DetailPresenter> implements Live2DetailContract.View {
    /**
     * The extra must hold a Parcelable LiveBean, because initData reads fields from it straight
     * away.
     */
    public static final String KEY_DATA = "data";

    private LiveBean mLiveBean;
    private EditText mLiveNameEt;
    private TextView mTimeTv;
    /**
     * Start time in epoch milliseconds. It begins as the live's current begin time, so saving
     * without opening the picker keeps that time.
     */
    private long mStartTime;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_live;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created first, before any listener that could reach mPresenter is set.
        mPresenter = new Live2DetailPresenter(new Live2DetailModel(), this);
        mLiveBean = getIntent().getParcelableExtra(KEY_DATA);
        initTitleBar("编辑直播");

        mLiveNameEt = findViewById(R.id.live_name_et);
        mTimeTv = findViewById(R.id.time_tv);
        mLiveNameEt.setText(mLiveBean.getLiveTitle());
        mStartTime = mLiveBean.getLiveBeginTime();
        // Shown to the minute, matching the picker, which has no seconds column.
        mTimeTv.setText(TimeUtils.millis2String(mStartTime, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        findViewById(R.id.time_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so that it does not cover the picker dialog.
                if (KeyboardUtils.isSoftInputVisible(EditLiveActivity.this)) {
                    KeyboardUtils.hideSoftInput(EditLiveActivity.this);
                }
                showTimePickerDialog();
            }
        });
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void showTimePickerDialog() {
        // As when creating a live, the earliest choice is the next whole minute.
        final Calendar startDate = Calendar.getInstance();
        // At 14:05:37, for example, the earliest choice becomes 14:06:00.
        startDate.add(Calendar.MINUTE, 1);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        Calendar endDate = Calendar.getInstance();
        // The latest choice is one year from now.
        endDate.add(Calendar.YEAR, 1);

        // The boolean array shows the year, month, day, hour and minute columns and hides seconds.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Rejects anything before the next whole minute as computed when the dialog
                // opened, and leaves the previous choice in place.
                if (date.getTime() < startDate.getTimeInMillis()) {
                    ToastUtils.showShort("选择时间不能小于当前时间");
                    return;
                }
                mStartTime = date.getTime();
                mTimeTv.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setRangDate(startDate, endDate).build();
        pvTime.show();
    }

    private void save() {
        // The text is trimmed, so a title made only of spaces counts as empty.
        String title = mLiveNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入直播名称");
            return;
        }
        mLiveBean.setLiveTitle(title);
        mLiveBean.setLiveBeginTime(mStartTime);
        // The whole bean is serialised, so its other fields go to the server unchanged alongside
        // the new title and time.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(mLiveBean));
        mPresenter.updateLiveInfo(body);
    }

    @Override
    public void updateLiveInfoSuccess(ResponseBean responseBean) {
        ToastUtils.showShort("修改成功");
        // RESULT_OK tells the activity that started this screen that the edit was saved.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * This and the empty callbacks below belong to the shared Live2DetailContract view and do
     * nothing on this screen.
     */
    @Override
    public void getLiveDetailSuccess(CreateLiveBean liveBean) {
    }

    @Override
    public void getLiveDetailFailed() {
    }

    @Override
    public void updateViewerNum(LiveViewerNumBean liveViewerNumBean) {
    }

    @Override
    public void endLiveSuccess() {
    }

    @Override
    public void updateLivePwd(ResponseBean responseBean) {
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }
}
