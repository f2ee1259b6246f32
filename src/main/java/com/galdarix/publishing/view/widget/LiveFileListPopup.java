/*
 * Shows the live-stream file list as a popup sized and animated by orientation, lets the user
 * check one file and post it on EventBus, and, when enabled, adds a file by upload. The
 * constructor registers with EventBus, builds the list over the shared mFlieList and asks
 * FileUploadPresenter for the server list. getFileListSuccess fills that list and downloads each
 * listed file into CommonConstant.LIVE_FILE_PATH with per-row progress. A path arriving as event
 * code 20 becomes row 0, goes to OSS, then to the presenter's uploadFile, whose reply replaces the
 * list. dismiss unregisters from EventBus and calls the presenter's onDestroy.
 */
package com.galdarix.publishing.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.FileListBean;
import com.galdarix.publishing.constant.CommonConstant;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.contract.FileUploadContract;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.model.FileUploadModel;
import com.galdarix.publishing.presenter.FileUploadPresenter;
import com.galdarix.publishing.view.activity.FileChooserActivity;
import com.galdarix.publishing.view.activity.PushLive2Activity;
import com.galdarix.publishing.view.adapter.LiveFileListAdapter;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 直播文件列表
 */
public class LiveFileListPopup extends PopupWindow implements View.OnClickListener, FileUploadContract.View {
    public static final String PDF = "application/pdf";
    public static final String PPT = "application/vnd.ms-powerpoint";
    private Activity context;
    private boolean isVertical;
    private boolean isEnableUpload;
    private LiveFileListAdapter mAdapter;
    /**
     * Row of the last pressed delete button; it is only read at the moment of the delete request.
     */
    private int deleteIndex;
    /**
     * Created at the end of initView; its callbacks arrive through the FileUploadContract.View
     * methods below.
     */
    private FileUploadPresenter mPresenter;

    public LiveFileListPopup(Activity context, boolean isVertical,boolean isEnableUpload) {
        this.context = context;
        this.isVertical = isVertical;
        this.isEnableUpload = isEnableUpload;
        initView();
    }

    private ViewHolder holder;
    /**
     * The adapter renders this same list instance, so every change is made in place (clear,
     * addAll, add, remove) and followed by a notify call. Assigning a new list would leave the
     * adapter on the old one.
     */
    List<FileListBean.DataBean> mFlieList;

    private void initView() {
        mFlieList = new ArrayList<>();
        // Registered once per instance here and unregistered in dismiss; EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
       View view;
        if (isVertical) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_display_file_list_protrait, null);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // Integer division comes first: a 1920 px screen gives 1920 / 5 = 384, times 3 = 1152
            // px.
            setHeight(ScreenUtils.getScreenHeight() / 5 * 3);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_diaplay_file_list_land, null);
            // For a 1920 px wide screen: 1920 / 3 = 640, times 2 = 1280 px; the height fills the
            // window.
            setWidth(ScreenUtils.getScreenWidth() / 3 * 2);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        }
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);
        holder = new ViewHolder(view);
        // The choose-file button is wired only when uploads are enabled, and onClick checks the
        // flag again before starting the chooser.
        if (isEnableUpload) {
            holder.chooseFileBtn.setVisibility(View.VISIBLE);
            holder.chooseFileBtn.setOnClickListener(this);
        } else {
            holder.chooseFileBtn.setVisibility(View.GONE);
        }
        holder.helpTv.setOnClickListener(this);
        holder.landClosePopImg.setOnClickListener(this);
        holder.makeSureBtn.setOnClickListener(this);
        holder.fileLiveRv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new LiveFileListAdapter(R.layout.layout_file_list_item, mFlieList);
        // The empty layout shows while mFlieList has no rows, such as before getFileListSuccess
        // answers.
        mAdapter.setEmptyView(R.layout.layout_file_list_land_empty,holder.fileLiveRv);
        holder.fileLiveRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every row is unchecked, then the tapped one is checked. A full
                // refresh is used because the row that lost its check is not tracked.
                for (FileListBean.DataBean dataBean : mFlieList) {
                    dataBean.setChecked(false);
                }
                mFlieList.get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The row's check box behaves exactly like tapping the row.
                    case R.id.check_box:
                        for (FileListBean.DataBean dataBean : mFlieList) {
                            dataBean.setChecked(false);
                        }
                        mFlieList.get(position).setChecked(true);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.delete_file:
                        // deleteLiveFileSuccess removes the row by this file's id once the server
                        // answers.
                        deleteIndex = position;
                        mPresenter.deleteLiveFile(mFlieList.get(deleteIndex).getId());
                        break;
                }
            }
        });
        // The list request is sent during construction, before showLocation, and its answer lands
        // in getFileListSuccess. The presenter is set before any row can be tapped for delete.
        mPresenter = new FileUploadPresenter(new FileUploadModel(), this);
        mPresenter.getFileList();
    }

    /**
     * Portrait anchors the popup to the bottom of the window holding view and landscape to the
     * right edge, each with its own animation; offsets are zero.
     */
    public void showLocation(View view) {
        final int gravity;
        if (isVertical) {
            gravity = Gravity.BOTTOM;
            this.setAnimationStyle(R.style.pop_animation);
        } else {
            gravity = Gravity.RIGHT;
            this.setAnimationStyle(R.style.live_file_pop_animation);
        }
        super.showAtLocation(view, gravity, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.land_close_pop_img:
                dismiss();
                break;
            case R.id.make_sure_btn:
                // pos ends as the first checked row, or -1 when none is checked, in which case a
                // toast shows and the popup stays open.
                int pos = -1;
                for (int i = 0; i < mFlieList.size(); i++) {
                    if (mFlieList.get(i).isChecked()) {
                        pos = i;
                        break;
                    }
                }
                if (pos == -1) {
                    ToastUtils.showShort("请选择文件");
                    break;
                }
                // The chosen row's bean goes out as event code 23, then the popup closes.
                EventBusEvent event = new EventBusEvent<FileListBean.DataBean>(23,mFlieList.get(pos));
                EventBus.getDefault().post(event);
                dismiss();
                break;
            case R.id.choose_file_btn:
                if (isEnableUpload) {
                    Intent intent = new Intent(context, FileChooserActivity.class);
                    // The chooser's result is delivered to the hosting activity under
                    // PushLive2Activity.REQUEST_CODE_FILE, not to this popup.
                    context.startActivityForResult(intent, PushLive2Activity.REQUEST_CODE_FILE);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Unregistering first stops further events from reaching a popup whose presenter is being
        // torn down.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBusEvent event) {
        if (event.getCode() == 20) {
            // Event code 20 must carry a String path; other data makes this cast throw
            // ClassCastException.
            String filePath = (String)event.getData() ;
            // The new row holds only the file name. It goes in at index 0 because the upload
            // progress and failure callbacks address row 0.
            FileListBean.DataBean dataBean = new FileListBean.DataBean();
            File file = new File(filePath);
            dataBean.setFileName(file.getName());
            mFlieList.add(0,dataBean);
            mAdapter.notifyDataSetChanged();
            // Uploads to UrlConstant.BUCKET under the object prefix user/file/; success continues
            // in uploadOssSuccess.
            mPresenter.uploadFileToOss(UrlConstant.BUCKET, "user/file/", filePath);
            final String desFilePath = CommonConstant.LIVE_FILE_PATH+file.getName();
            // The copy into LIVE_FILE_PATH under the same name runs off the main thread. Its
            // result is only logged, so a failed copy is not shown to the user.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean copied = FileUtils.copy(filePath, desFilePath);
                    Log.i("devlog","file copy finish=="+copied);
                }
            }).start();

        }
    }

    @Override
    public void uploadSuccess(FileListBean data) {
        mFlieList.clear();
        mFlieList.addAll(data.getData());
        mAdapter.notifyDataSetChanged();
        ToastUtils.showShort("上传成功");

    }

    @Override
    public void getFileListSuccess(FileListBean data) {
        mFlieList.clear();
        mFlieList.addAll(data.getData());
        mAdapter.notifyDataSetChanged();
        // The list is still shown if the download folder cannot be created; only the downloads are
        // skipped then.
        boolean isSuccess = FileUtils.createOrExistsDir(CommonConstant.LIVE_FILE_PATH);
        if (!isSuccess) {
            LogUtils.e("文件夹创建失败");
            return;
        }
        // An empty list queues no downloads.
        if (mFlieList.size() <= 0) {
            return;
        }
        // One download per row; the row's file is stored as the task tag so callbacks find its
        // current row, wherever rows were inserted or removed since.
        DownloadTask[] tasks = new DownloadTask[mFlieList.size()];
        for (int i = 0; i < mFlieList.size(); i++) {
            // Each file is saved as LIVE_FILE_PATH plus its local file name, with progress
            // callbacks spaced at least 100 ms apart.
            tasks[i] = new DownloadTask.Builder(mFlieList.get(i).getFileUrl(), CommonConstant.LIVE_FILE_PATH, mFlieList.get(i).getLocalFileName())
                    .setMinIntervalMillisCallbackProcess(100)
                    .build();
            tasks[i].setTag(mFlieList.get(i));
        }

        DownloadTask.enqueue(tasks, new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {

            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                FileListBean.DataBean file = (FileListBean.DataBean) task.getTag();
                // Percent done, in whole numbers: 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
                // An unknown or zero length gives 0 instead of dividing by zero.
                long percent = totalLength > 0 ? currentOffset * 100 / totalLength : 0;
                file.setCurrentPresent((int) percent);
                // A file no longer listed (deleted, or the list replaced) has no row to refresh.
                int pos = mFlieList.indexOf(file);
                if (pos >= 0) {
                    mAdapter.notifyItemChanged(pos);
                }
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                FileListBean.DataBean file = (FileListBean.DataBean) task.getTag();
                // Progress resets to 0 on every end cause, whether the download completed, was
                // cancelled or failed.
                file.setCurrentPresent(0);
                int pos = mFlieList.indexOf(file);
                if (pos >= 0) {
                    mAdapter.notifyItemChanged(pos);
                }
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }
        });

    }

    @Override
    public void uploadOssSuccess(String fileUrl) {
        // The file is in OSS; the presenter now records its URL with the server, whose answer
        // arrives as uploadSuccess.
        mPresenter.uploadFile(fileUrl);
    }

    @Override
    public void uploadOssPregress(final int present) {
        // The update is posted to the RecyclerView so the list change runs on its thread. It
        // targets row 0, where receiveEvent put the uploading file.
        holder.fileLiveRv.post(new Runnable() {
            @Override
            public void run() {
                mFlieList.get(0).setCurrentPresent(present);
                mAdapter.notifyItemChanged(0);
            }
        });

    }

    @Override
    public void uploadOssFailed(String fileUrl, ClientException error, ServiceException e) {
        ToastUtils.showShort("上传失败，请重新上传");
        // Removes row 0, the placeholder receiveEvent inserted for this upload, on the
        // RecyclerView's thread.
        holder.fileLiveRv.post(new Runnable() {
            @Override
            public void run() {
                mFlieList.remove(0);
                mAdapter.notifyItemRemoved(0);
            }
        });

    }

    @Override
    public void deleteLiveFileSuccess(int id) {
        // The row is found by the deleted file's id now, as rows may have been inserted or
        // removed since the delete button was pressed.
        for (int i = 0; i < mFlieList.size(); i++) {
            if (mFlieList.get(i).getId() == id) {
                mFlieList.remove(i);
                // Notifies with the same index just removed. The loop stops at the first match,
                // and an id with no row changes nothing.
                mAdapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Holds the popup's views; ButterKnife fills the annotated fields by id when the constructor
     * calls bind.
     */
    static class ViewHolder {
        @BindView(R.id.land_close_pop_img)
        ImageView landClosePopImg;
        @BindView(R.id.help_tv)
        TextView helpTv;
        @BindView(R.id.file_live_rv)
        RecyclerView fileLiveRv;
        @BindView(R.id.make_sure_btn)
        TextView makeSureBtn;
        @BindView(R.id.choose_file_btn)
        TextView chooseFileBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
