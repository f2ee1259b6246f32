/*
 * Runs an update offer from an UpdateBean. onCreate reads its data and sets the buttons and
 * cancelability by update type, and the OK button starts download. download streams the package
 * with OkHttp on a background thread into one fixed cache file, posting progress and the outcome
 * through mHandler, since views may only be touched on the main thread. On success, install opens
 * the system installer; a normal update then closes, while a forced one re-arms the button to open
 * the installer again. Any failure resets the button so the user can retry.
 */
package com.galdarix.publishing.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.UpdateBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Offers a new app version: shows what it changes, downloads the package into the app's
 * cache folder with a progress bar and hands it to the system installer through DownloadProvider.
 * A forced update (type 1) has no "later" button and cannot be dismissed.
 */
public class UpdateDialog extends Dialog {

    /**
     * This has to match a FileProvider authority declared in the manifest; otherwise getUriForFile
     * throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.galdarix.publishing.downloadprovider";
    private static final int TYPE_FORCE = 1;

    private Context mContext;
    private UpdateBean mUpdateBean;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mOkBtn;
    private ProgressBar mProgressBar;

    public UpdateDialog(@NonNull Context context, int themeResId, UpdateBean updateBean) {
        super(context, themeResId);
        mContext = context;
        mUpdateBean = updateBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        final UpdateBean.DataBean data = mUpdateBean.getData();
        final boolean isForce = data.getType() == TYPE_FORCE;
        // A forced update also ignores the back key; no update dialog closes on an outside tap.
        setCancelable(!isForce);
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.content_tv)).setText(data.getContent());
        mProgressBar = findViewById(R.id.progress_bar);
        mOkBtn = findViewById(R.id.ok_btn);
        View cancleBtn = findViewById(R.id.cancle_btn);
        cancleBtn.setVisibility(isForce ? View.GONE : View.VISIBLE);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(data.getDownloadUrl(), isForce);
            }
        });
    }

    private void download(String url, final boolean isForce) {
        // Disabling the button keeps a second download from starting while one runs.
        mOkBtn.setEnabled(false);
        mOkBtn.setText("正在下载");
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
        // The same name is used every time, so each download overwrites the previous file.
        final File apkFile = new File(mContext.getCacheDir(), "update.apk");
        // enqueue runs both callbacks on an OkHttp background thread, not on the main thread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    onDownloadFailed();
                    return;
                }
                // contentLength is -1 when the server sends no length; then no progress is posted
                // and the bar stays at 0.
                long total = body.contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        if (total > 0) {
                            // For example, 4,096 of 8,192 bytes gives 409,600 / 8,192 = 50.
                            // Multiplying before dividing keeps the integer result exact, and long
                            // arithmetic avoids overflow on large files.
                            final int percent = (int) (current * 100 / total);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setProgress(percent);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    onDownloadFailed();
                    return;
                }
                // This is only reached after try-with-resources has closed both streams, so the
                // file is complete when the installer opens it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        install(apkFile);
                        if (isForce) {
                            // A forced update stays on screen so the old version cannot be used.
                            mOkBtn.setEnabled(true);
                            mOkBtn.setText("立即安装");
                            mOkBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    install(apkFile);
                                }
                            });
                        } else {
                            dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Called from the background thread, so every view change is posted to the main thread.
     */
    private void onDownloadFailed() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("下载失败，请重试");
                mProgressBar.setVisibility(View.GONE);
                mOkBtn.setEnabled(true);
                mOkBtn.setText("立即更新");
            }
        });
    }

    private void install(File apkFile) {
        Uri uri = FileProvider.getUriForFile(mContext, AUTHORITY, apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK is needed when
        // mContext is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
