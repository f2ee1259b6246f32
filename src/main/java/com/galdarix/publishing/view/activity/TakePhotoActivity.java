/*
 * Runs a capture screen with two states. In preview the camera is open, the frame and the shoot
 * and gallery buttons show, and mPicture is null. In review a picture shows with retake and
 * confirm, and the camera is released. onResume opens the camera only while mPicture is null,
 * while onPause and texture destruction release it, so the camera is held only in preview while
 * the screen is in the foreground. A shot goes through takePhoto, rotation, clipToFrame and
 * showPicture; a gallery pick goes through onActivityResult and showPicture. Confirm goes through
 * savePicture and FileUploadPresenter to uploadOssSuccess, which sets the result.
 */
package com.galdarix.publishing.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gcssloop.widget.RCImageView;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.FileListBean;
import com.galdarix.publishing.bean.UserAuthEntityBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.contract.FileUploadContract;
import com.galdarix.publishing.model.FileUploadModel;
import com.galdarix.publishing.presenter.FileUploadPresenter;
import com.galdarix.publishing.view.widget.CameraTopRectView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes the photo of an ID card ("large_mode" false: square frame) or a business licence
 * ("large_mode" true: tall frame). A camera shot is cut to the frame; a gallery pick is used
 * whole. The picture can be retaken; on confirm it is saved as a JPEG in the app's files folder,
 * uploaded to OSS under UserAuthEntityBean.OSS_DIR, and returned with RESULT_OK: the object key
 * under KEY_FILE_NAME and the local file under KEY_FILE_PATH.
 */
public class TakePhotoActivity extends BaseActivity<FileUploadPresenter> implements FileUploadContract.View {
    /**
     * KEY_LARGE_MODE is read from the starting intent; KEY_FILE_NAME and KEY_FILE_PATH are written
     * into the result intent.
     */
    public static final String KEY_LARGE_MODE = "large_mode";
    public static final String KEY_FILE_NAME = "file_name";
    public static final String KEY_FILE_PATH = "file_path";
    /**
     * Matched in onActivityResult, so only the gallery picker's answer is read there.
     */
    private static final int REQUEST_CODE_GALLERY = 1;
    /**
     * Longest side a picture is decoded to, which keeps large photos within memory.
     */
    private static final int MAX_SIZE = 1920;

    /**
     * These views must be bound before initData runs, since initData dereferences
     * cameraTopRectView, tripIv, surfaceLayout and textureView.
     */
    @BindView(R.id.surface_view)
    TextureView textureView;
    @BindView(R.id.ic_back_btn)
    ImageView icBackBtn;
    @BindView(R.id.take_photo_btn)
    ImageView takePhotoBtn;
    @BindView(R.id.gallery_btn)
    ImageView galleryBtn;
    @BindView(R.id.pic_show_img)
    RCImageView picShowImg;
    @BindView(R.id.re_take_photo_btn)
    TextView reTakeTv;
    @BindView(R.id.upload_btn)
    TextView uploadTv;
    @BindView(R.id.layout_btn)
    LinearLayout layoutBtn;
    @BindView(R.id.top_rect_view)
    CameraTopRectView cameraTopRectView;
    @BindView(R.id.sruface_layout)
    RelativeLayout surfaceLayout;
    @BindView(R.id.trip_iv)
    ImageView tripIv;

    /**
     * Non-null only between a successful Camera.open and releaseCamera; openCamera checks it so
     * the same camera is not opened twice.
     */
    private Camera mCamera;
    /**
     * The picture on show, waiting for retake or confirm; null while the camera preview runs.
     */
    private Bitmap mPicture;
    /**
     * Set in savePicture before the upload starts, and read back in uploadOssSuccess for
     * KEY_FILE_PATH.
     */
    private File mSavedFile;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_take_photo;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new FileUploadPresenter(new FileUploadModel(), this);
        // A missing extra falls back to false.
        boolean largeMode = getIntent().getBooleanExtra(KEY_LARGE_MODE, false);
        cameraTopRectView.init(this, largeMode);
        tripIv.setImageResource(largeMode ? R.drawable.ic_company_card_img : R.drawable.ic_persion_card_img);
        // The preview area takes the size of the frame's panel, so frame and picture match.
        ViewGroup.LayoutParams params = surfaceLayout.getLayoutParams();
        params.height = cameraTopRectView.getViewHeight();
        surfaceLayout.setLayoutParams(params);

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // If the camera is not open yet, a later openCamera finds the texture available
                // and attaches it itself, so camera and texture get connected whichever comes
                // first.
                if (mCamera != null) {
                    setPreviewTexture(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets TextureView release the SurfaceTexture; the camera is
                // stopped first so it no longer draws into it.
                releaseCamera();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a shot or gallery pick, returning to this screen leaves the camera closed, so the
        // picture under review stays on screen.
        if (mPicture == null) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause, so it is free for other apps; onResume reopens it
        // only while in preview.
        releaseCamera();
    }

    private void openCamera() {
        // Calling Camera.open again on a camera this activity already holds would throw, so an
        // open camera is kept as it is.
        if (mCamera != null) {
            return;
        }
        try {
            // With no argument, Camera.open takes the first back-facing camera and returns null
            // when the device has none.
            mCamera = Camera.open();
            if (mCamera == null) {
                ToastUtils.showShort("没有可用的相机");
                return;
            }
            // The screen is portrait, while the back camera's image is landscape.
            mCamera.setDisplayOrientation(90);
            // Without a texture yet, the preview starts now and gets its texture once it exists.
            if (textureView.isAvailable()) {
                mCamera.setPreviewTexture(textureView.getSurfaceTexture());
            }
            mCamera.startPreview();
        } catch (Exception e) {
            // Covers a denied permission or a busy camera; releaseCamera frees any camera that was
            // opened before the failing step.
            releaseCamera();
            ToastUtils.showShort("相机打开失败，请检查相机权限");
        }
    }

    private void setPreviewTexture(SurfaceTexture surface) {
        try {
            // Only called when mCamera is non-null, as the caller checks.
            mCamera.setPreviewTexture(surface);
        } catch (IOException e) {
            ToastUtils.showShort("相机预览失败");
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The preview stops before release, and after release the Camera object can't be used
            // again, hence the null.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @OnClick({R.id.ic_back_btn, R.id.take_photo_btn, R.id.gallery_btn, R.id.re_take_photo_btn, R.id.upload_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back_btn:
                finish();
                break;
            case R.id.take_photo_btn:
                takePhoto();
                break;
            case R.id.gallery_btn:
                // Opening the picker pauses this screen, which releases the camera. On return,
                // onActivityResult runs before onResume: a decoded picture sets mPicture first, so
                // onResume leaves the camera closed, while a cancel or failed read leaves mPicture
                // null and the preview reopens.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_GALLERY);
                break;
            case R.id.re_take_photo_btn:
                // Clearing mPicture returns to preview state, so a later onResume also reopens the
                // camera; the openCamera call here covers a retake with no pause in between.
                mPicture = null;
                picShowImg.setImageDrawable(null);
                showPreviewState();
                openCamera();
                break;
            case R.id.upload_btn:
                savePicture();
                break;
        }
    }

    private void takePhoto() {
        if (mCamera == null) {
            ToastUtils.showShort("相机未就绪");
            return;
        }
        // Only the JPEG callback is given, with no shutter or raw callback. The preview stops
        // while the picture is taken, so onPictureTaken either restarts it on failure or releases
        // the camera.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Decodes the JPEG bytes from offset 0 with downsampling bounded by MAX_SIZE on
                // each side, instead of at the camera's full resolution.
                Bitmap bitmap = ImageUtils.getBitmap(data, 0, MAX_SIZE, MAX_SIZE);
                if (bitmap == null) {
                    ToastUtils.showShort("拍照失败，请重试");
                    camera.startPreview();
                    return;
                }
                // Rotates 90 degrees about the centre to match the portrait preview, so a
                // 1920×1080 picture becomes 1080×1920. The final true recycles the unrotated
                // bitmap.
                bitmap = ImageUtils.rotate(bitmap, 90, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, true);
                releaseCamera();
                showPicture(clipToFrame(bitmap));
            }
        });
    }

    /**
     * Cuts the part of the shot that lay inside the frame. The preview fills the frame's panel, so
     * the frame's share of the panel is the same share of the picture.
     */
    private Bitmap clipToFrame(Bitmap bitmap) {
        // The scales map frame-view pixels to picture pixels. A 1080×1920 picture over a 540×960
        // panel gives scaleX = scaleY = 2, so a frame rect of (40, 200, 500, 560) cuts (80, 400,
        // 1000, 1120).
        float scaleX = (float) bitmap.getWidth() / cameraTopRectView.getViewWidth();
        float scaleY = (float) bitmap.getHeight() / cameraTopRectView.getViewHeight();
        // Clamping keeps the cut inside the bitmap when the scaled frame reaches past its edges.
        int left = Math.max(0, (int) (cameraTopRectView.getRectLeft() * scaleX));
        int top = Math.max(0, (int) (cameraTopRectView.getRectTop() * scaleY));
        int right = Math.min(bitmap.getWidth(), (int) (cameraTopRectView.getRectRight() * scaleX));
        int bottom = Math.min(bitmap.getHeight(), (int) (cameraTopRectView.getRectBottom() * scaleY));
        // If the rectangle is empty or inverted after clamping, the whole picture is kept instead
        // of calling clip.
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        // The final true recycles the uncut bitmap, which is not used again.
        return ImageUtils.clip(bitmap, left, top, right - left, bottom - top, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives RESULT_CANCELED, possibly with no intent, so both the result and
        // the Uri are checked before reading.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = null;
            // try-with-resources closes the stream even when reading throws.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // Read whole first: decoding a stream twice (bounds, then pixels) finds it spent.
                bitmap = ImageUtils.getBitmap(ConvertUtils.inputStream2Bytes(in), 0, MAX_SIZE, MAX_SIZE);
            } catch (IOException | SecurityException e) {
                // SecurityException covers a Uri this app is not allowed to read. Either error
                // leaves bitmap null and leads to the toast below.
                e.printStackTrace();
            }
            if (bitmap == null) {
                ToastUtils.showShort("读取图片失败");
                return;
            }
            // The picker's pause has usually released the camera already; when mCamera is null
            // this call does nothing.
            releaseCamera();
            showPicture(bitmap);
        }
    }

    private void showPicture(Bitmap bitmap) {
        // Setting mPicture is what marks review state for onResume and savePicture.
        mPicture = bitmap;
        picShowImg.setImageBitmap(bitmap);
        picShowImg.setVisibility(View.VISIBLE);
        // INVISIBLE hides the frame but keeps its place in the layout.
        cameraTopRectView.setVisibility(View.INVISIBLE);
        takePhotoBtn.setVisibility(View.GONE);
        galleryBtn.setVisibility(View.GONE);
        layoutBtn.setVisibility(View.VISIBLE);
    }

    private void showPreviewState() {
        picShowImg.setVisibility(View.GONE);
        cameraTopRectView.setVisibility(View.VISIBLE);
        takePhotoBtn.setVisibility(View.VISIBLE);
        galleryBtn.setVisibility(View.VISIBLE);
        layoutBtn.setVisibility(View.GONE);
    }

    private void savePicture() {
        // Confirm without a picture does nothing.
        if (mPicture == null) {
            return;
        }
        // The millisecond time stamp gives each save its own file name, so repeated saves write
        // separate files.
        File file = new File(getFilesDir(), "auth_" + System.currentTimeMillis() + ".jpg");
        // ImageUtils.save returns false when the write fails, and the upload is then not started.
        if (!ImageUtils.save(mPicture, file, Bitmap.CompressFormat.JPEG)) {
            ToastUtils.showShort("保存图片失败");
            return;
        }
        mSavedFile = file;
        mPresenter.uploadFileToOss(UrlConstant.BUCKET, UserAuthEntityBean.OSS_DIR, file.getAbsolutePath());
    }

    /**
     * OSS calls back off the main thread.
     */
    @Override
    public void uploadOssSuccess(final String fileUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // fileUrl from the upload is passed through unchanged as KEY_FILE_NAME.
                intent.putExtra(KEY_FILE_NAME, fileUrl);
                intent.putExtra(KEY_FILE_PATH, mSavedFile.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void uploadOssFailed(String path, ClientException clientException, ServiceException serviceException) {
        // The picture stays in review, so pressing confirm again saves a new file and retries the
        // upload.
        ToastUtils.showShort("上传图片失败，请重试");
    }

    /**
     * The remaining FileUploadContract.View callbacks are not used by this screen.
     */
    @Override
    public void uploadOssPregress(int pregress) {
    }

    @Override
    public void getFileListSuccess(FileListBean fileListBean) {
    }

    @Override
    public void uploadSuccess(FileListBean fileListBean) {
    }

    @Override
    public void deleteLiveFileSuccess(int id) {
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }
}
