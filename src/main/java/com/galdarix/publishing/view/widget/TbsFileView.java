package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a PDF or PPT file inside the window through the TBS document reader, so the screen
 * recorder can capture it. setContext must be called first with the showing activity; each
 * displayFile replaces the previous document, and onStopDisplay closes the current one.
 */
public class TbsFileView extends FrameLayout implements TbsReaderView.ReaderCallback {

    private Context mContext;
    private TbsReaderView mTbsReaderView;

    public TbsFileView(Context context) {
        this(context, null);
    }

    public TbsFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Closes any open document first, so only one reader is ever attached.
     */
    public void displayFile(File file) {
        onStopDisplay();
        mTbsReaderView = new TbsReaderView(mContext, this);
        addView(mTbsReaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        File tempDir = new File(mContext.getCacheDir(), "TbsReaderTemp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, tempDir.getPath());
        String name = file.getName();
        // Extension after the last dot, lower-cased: "Slides.PPTX" gives "pptx"; a name without a
        // dot is used whole.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        // If the reader cannot open this type, a toast is shown and the empty reader stays until
        // the next displayFile or onStopDisplay.
        if (mTbsReaderView.preOpen(ext, false)) {
            mTbsReaderView.openFile(bundle);
        } else {
            ToastUtils.showShort("文件打开失败");
        }
    }

    /**
     * Does nothing when no document is open, so it may be called repeatedly.
     */
    public void onStopDisplay() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
            removeView(mTbsReaderView);
            mTbsReaderView = null;
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }
}
