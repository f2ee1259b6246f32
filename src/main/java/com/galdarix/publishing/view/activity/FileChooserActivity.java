/*
 * Wires the list screen to a background file walk and hands the tapped entry back to the caller.
 * initData binds the adapter to mFileList and requests storage permission; only a grant starts
 * startSannFile. startSannFile runs the recursive getAllFiles over two folders on an io thread,
 * collecting into mScanList. The finished list is passed to the main thread, copied into
 * mFileList, sorted and shown. onDestroy disposes the subscription, and getTargetFileData builds
 * the same bean type from a MediaStore query instead.
 */
package com.galdarix.publishing.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.LocalFileBean;
import com.galdarix.publishing.view.adapter.LocalFileAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists PDF and PowerPoint files found under two fixed download folders and returns the one the
 * user taps as a Parcelable under KEY_BEAN with RESULT_OK.
 */
public class FileChooserActivity extends BaseActivity {
    /**
     * Bundle key for the returned LocalFileBean; the caller must read the result extras with this
     * same key.
     */
    public static final String KEY_BEAN = "bean";
    /**
     * Standard MIME type of .pptx presentations; PDF and PPT below hold the types for the other
     * two kinds.
     */
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String PDF = "application/pdf";
    public static final String PPT = "application/vnd.ms-powerpoint";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.file_rv)
    RecyclerView fileRv;
    /**
     * Shown from initData until a scan result is displayed; if permission is denied, nothing hides
     * it.
     */
    @BindView(R.id.avi)
    AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Created in initData and holds the scan subscription so onDestroy can dispose it; onDestroy
     * checks for null in case initData never ran.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * The adapter's list, changed on the main thread only: the subscriber adds the scan's results,
     * sorts them and notifies the adapter.
     */
    private List<LocalFileBean> mFileList = new ArrayList<>();
    /**
     * The scan's own list, which getAllFiles appends to on the io thread.
     */
    private List<LocalFileBean> mScanList = new ArrayList<>();
    /**
     * Wraps mFileList itself, so calling notifyDataSetChanged after changing that list is what
     * refreshes the rows.
     */
    private LocalFileAdapter mAdapter;
    /**
     * Never read or written.
     */
    private int mScannComplete;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_file_chooser;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        compositeDisposable = new CompositeDisposable();
        avLoadingIndicatorView.show();
        titleTv.setText("选择文件");
        fileRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LocalFileAdapter(R.layout.layout_local_file_item, mFileList);
        fileRv.setAdapter(mAdapter);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // position indexes mFileList directly, which matches the rows because the adapter
                // holds this same list.
                bundle.putParcelable(KEY_BEAN, mFileList.get(position));
                intent.putExtras(bundle);
                // The only path that sets a result; the back icon finishes without calling
                // setResult, so the caller then gets RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // With no grant the list stays empty, since nothing else starts a scan.
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                startSannFile();
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("拒绝存储权限，无法获取数据，请在设置中打开");
            }
        }).request();

    }

    private void startSannFile() {
        // subscribeOn(io) keeps the recursive walk off the UI thread, and observeOn(mainThread)
        // keeps the list and adapter changes on it; the source emits exactly one list.
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<List<LocalFileBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LocalFileBean>> e) throws Exception {
                // Start time for the duration logged after the walk.
                long start = System.currentTimeMillis();
                // Both folders are walked into the same mScanList, so results from the second are
                // appended after the first and only ordered by the later sort.
                getAllFiles(SDCardUtils.getSDCardPathByEnvironment() + "/tencent/MicroMsg/Download");
                getAllFiles(SDCardUtils.getSDCardPathByEnvironment() + "/tencent/QQfile_recv");
                // Emits the scan's list once the walk is done; the subscriber hands it to the
                // adapter on the main thread.
                e.onNext(mScanList);
                Log.i("wangchao", "end scan file==" + (System.currentTimeMillis() - start));
            }
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocalFileBean>>() {
                    @Override
                    public void accept(List<LocalFileBean> files) throws Exception {
                        try {
                            // Moves the scan results into the adapter's list on the main thread,
                            // where the adapter reads it.
                            mFileList.addAll(files);
                            // Newest files first
                            Collections.sort(mFileList, new Comparator<LocalFileBean>() {
                                @Override
                                public int compare(LocalFileBean o1, LocalFileBean o2) {
                                    // o2 before o1 reverses the natural order; the dates are
                                    // compared as the text millis2String produced, character by
                                    // character.
                                    return o2.getModifyDate().compareTo(o1.getModifyDate());
                                }
                            });
                            mAdapter.notifyDataSetChanged();
                            // Reached only if the sort and notify succeed; after an exception the
                            // toast shows and the spinner stays visible.
                            avLoadingIndicatorView.hide();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.toString());
                        }

                    }
                });
        // Registered so onDestroy can dispose the scan if the screen closes before the scan ends.
        compositeDisposable.add(disposable);
    }

    /**
     * Recursively appends matching files under path to mScanList and returns that list, or
     * null if path is missing or cannot be listed; the return value is not needed by callers since
     * results accumulate in the field.
     */
    public List<LocalFileBean> getAllFiles(String path) {
        File root = new File(path);
        // A missing folder shows a toast and adds nothing; startSannFile still walks the other
        // folder.
        if (!root.exists()) {
            ToastUtils.showShort("文件路径不存在");
            return null;
        }
        // Keeps visible files whose lowercased names end in pdf, ppt or pptx, and visible folders
        // except one named exactly Android (case-sensitive); hidden entries are dropped.
        File[] files = root.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isHidden()) {
                    return false;
                }
                if (pathname.isFile()) {
                    if (pathname.getName().toLowerCase().endsWith("pdf")
                            || pathname.getName().toLowerCase().endsWith("ppt")
                            || pathname.getName().toLowerCase().endsWith("pptx")) {
                        return true;
                    }
                } else if (pathname.isDirectory()) {
                    if (pathname.getName().equals("Android")) {
                        return false;
                    } else {
                        return true;
                    }
                }
                return false;
            }
        });
        // listFiles returns null when the path is not a folder or cannot be read.
        if (files == null) {
            return null;
        }
        // Each folder is walked as soon as it is reached, so its files are added to mScanList
        // before files from later siblings.
        for (File currentFile : files) {
            if (currentFile.isFile() && !currentFile.isHidden()) {
                if (currentFile.getName().toLowerCase().endsWith("pdf") || currentFile.getName().toLowerCase().endsWith("ppt")
                        || currentFile.getName().toLowerCase().endsWith("pptx")) {
                    String fileName = currentFile.getName();
                    String filePath = currentFile.getAbsolutePath();
                    String fileType = "";
                    // For "a.pptx" the pdf and ppt tests fail because the name ends in "x", so it
                    // reaches the pptx branch; each kind gets its own short type.
                    if (fileName.toLowerCase().endsWith("pdf")) {
                        fileType = "pdf";
                    } else if (fileName.toLowerCase().endsWith("ppt")) {
                        fileType = "ppt";
                    } else if (fileName.toLowerCase().endsWith("pptx")) {
                        fileType = "pptx";
                    } else {
                        fileType = "";
                    }
                    LocalFileBean data = new LocalFileBean();
                    data.setFileName(fileName);
                    data.setFileType(fileType);
                    // The last-modified millis are stored as formatted text; this text is what the
                    // main-thread sort compares.
                    data.setModifyDate(TimeUtils.millis2String(FileUtils.getFileLastModified(filePath)));
                    data.setFileSize(FileUtils.getSize(filePath));
                    data.setFilePath(filePath);
                    mScanList.add(data);
                }
            }
            if (currentFile.isDirectory()) {
                // Recursion depth follows folder depth; results build up in mScanList, not in the
                // returned value.
                getAllFiles(currentFile.getAbsolutePath());
            }
        }
        return mScanList;
    }

    /**
     * Alternative lookup through MediaStore, newest added first; nothing calls it.
     */
    public List<LocalFileBean> getTargetFileData() {
        List<LocalFileBean> fileInfos = new ArrayList<>();
        // Fetches only the id, MIME type and path columns; name, size and date are read from the
        // file on disk.
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.DATA};
        // The SQL LIKE patterns match _data paths ending in .ppt, .pdf or .pptx, and rows come
        // newest DATE_ADDED first.
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                projection, "(_data LIKE '%.ppt')or(_data LIKE '%.pdf')or(_data LIKE '%.pptx')", null, MediaStore.Files.FileColumns.DATE_ADDED + " desc");
        // If the query returns null, both indexes stay 0 and the loop below never runs.
        int pathColumn = 0;
        int mimeTypeColumn = 0;
        if (cursor != null) {
            pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
        }
        while (cursor != null && cursor.moveToNext()) {
            String path = cursor.getString(pathColumn);
            // Skips any file whose parent folder is hidden.
            if (new File(path).getParentFile().isHidden()) {
                continue;
            }
            String mimeType = cursor.getString(mimeTypeColumn);
            LocalFileBean fileInfoBean = new LocalFileBean();
            fileInfoBean.setFilePath(path);
            fileInfoBean.setFileName(FileUtils.getFileName(path));
            fileInfoBean.setFileSize(FileUtils.getSize(path));
            fileInfoBean.setModifyDate(TimeUtils.millis2String(FileUtils.getFileLastModified(path)));
            // Unlike getAllFiles, fileType here holds the MediaStore MIME type string rather than
            // a short extension.
            fileInfoBean.setFileType(mimeType);
            fileInfos.add(fileInfoBean);
        }
        if (cursor != null) {
            // Closed only after every row has been read into fileInfos.
            cursor.close();
        }
        return fileInfos;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Finishes with no result set, so the caller sees a cancel.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (compositeDisposable != null) {
            // Disposing drops the scan's result; the scan fills its own list, so clearing the
            // adapter's list here does not race with it.
            compositeDisposable.clear();
            mFileList.clear();
        }
        super.onDestroy();
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }
}
