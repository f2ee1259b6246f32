/*
 * Shows the launch layout for about a second, then opens Main2Activity and finishes. Before that,
 * initData clears every cache once, using a boolean stored in the default SPUtils store so later
 * launches skip the cleanup. The delayed message is posted only after the cleanup returns.
 */
package com.galdarix.publishing.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.util.DataCleanManager;

import me.jessyan.autosize.internal.CancelAdapt;

public class LauncherActivity extends BaseActivity implements CancelAdapt {

    public static final String TAG = LauncherActivity.class.getName();

    /**
     * Created while the activity is built on the main thread, so it runs there; any message,
     * whatever its what value, opens Main2Activity and finishes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(LauncherActivity.this, Main2Activity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_launcher;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Clear all caches once, guarded by a stored flag
        if (!SPUtils.getInstance().getBoolean("2.2.1")){
            Log.i(TAG,"clean cache");
            DataCleanManager.cleanAllCaches(this);
            SPUtils.getInstance().put("2.2.1",true);
        }
        // Posts a 1000 ms delayed message; handleMessage never checks the what value of 1.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the delayed navigation from firing if the activity is
        // destroyed within that second.
        mHandler.removeCallbacksAndMessages(null);
    }


}
