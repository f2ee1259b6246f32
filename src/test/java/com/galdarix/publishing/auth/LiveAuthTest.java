/*
 * Drives live authentication through the home screen (Main2Activity), LiveAuthActivity and
 * TakePhotoActivity, and reads the results back from the shared test backend and its OSS bucket.
 * Screens are built by replaying the intents each one records. Photo results are handed back by
 * hand with receiveResult against photoIntent, the last intent that openPhoto captured, so
 * openPhoto must come before confirm or a cancel. The test listens on the default EventBus from
 * setUp to tearDown and keeps every EventBusEvent, which submitAndConfirm and the empty-form test
 * check. Every controller built is destroyed in tearDown.
 */
package com.galdarix.publishing.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.publishing.R;
import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.bean.UserAuthEntityBean;
import com.galdarix.publishing.constant.UrlConstant;
import com.galdarix.publishing.eventbus.EventBusEvent;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.activity.LiveAuthActivity;
import com.galdarix.publishing.view.activity.Main2Activity;
import com.galdarix.publishing.view.activity.TakePhotoActivity;
import com.galdarix.publishing.view.fragment.CompanyAuthFragment;
import com.galdarix.publishing.view.widget.CameraTopRectView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.galdarix.publishing.TestSupport.click;
import static com.galdarix.publishing.TestSupport.text;
import static com.galdarix.publishing.TestSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live authentication from the home screen's button against the backend stand-in: the photo
 * taken in TakePhotoActivity goes to the stand-in's OSS store, the form goes with userLiveAuth,
 * and the home screen then shows the new state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveAuthTest {

    /**
     * Controllers of every activity built, in creation order, for tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Every EventBusEvent posted since setUp, in arrival order; it is never cleared during a test.
     */
    private final List<EventBusEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.start();
        // Registration comes before any screen is built, so events posted during setup are caught
        // too.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is a static instance, so this test unregisters before its activities are
        // destroyed.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Takes every EventBusEvent, whatever its code.
     */
    @Subscribe
    public void onEvent(EventBusEvent event) {
        events.add(event);
    }

    @Test
    public void personalAuthFromTheHomeScreen() throws Exception {
        // Each test uses its own phone number; start() emptied the stored preferences, so home()
        // signs this number in.
        ActivityController<Main2Activity> home = home("13900000001");
        LiveAuthActivity auth = openAuth(home);

        // The personal card photo is asked for with request code 1 and without large mode.
        Intent photo = photoFromGallery(auth, R.id.persion_card_img, 1, false);
        String key = photo.getStringExtra(TakePhotoActivity.KEY_FILE_NAME);
        // The upload key must begin with the auth folder; on failure the message is the key
        // itself.
        assertTrue(key, key.startsWith(UserAuthEntityBean.OSS_DIR));
        // The file that TakePhotoActivity wrote locally must match, byte for byte, what the bucket
        // now holds under the key.
        assertArrayEquals(Files.readAllBytes(Paths.get(photo.getStringExtra(TakePhotoActivity.KEY_FILE_PATH))), stored(key));

        type(auth, R.id.persion_name_et, "张三");
        type(auth, R.id.persion_code_et, "110101199001011234");
        // The personal page's submit button has the id submit_brn; the company page uses
        // submit_btn.
        submitAndConfirm(auth, R.id.submit_brn);

        // Waits for the home label to show the new state, then checks each form field as the
        // backend stored it.
        UserAuthEntityBean now = stateOnHome(home, "认证中");
        assertEquals("张三", now.getAuthName());
        assertEquals("110101199001011234", now.getAuthUnionCode());
        assertEquals(key, now.getAuthImg());
        assertEquals(UserAuthEntityBean.AUTH_TYPE_PERSIONAL, now.getAuthType());
        // A request under review only shows its state.
        click(home.get().findViewById(R.id.auth_tv));
        assertEquals("认证中", toast());
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    @Config(shadows = ShotCamera.class, qualifiers = "xhdpi")
    public void companyAuthWithACameraShot() throws Exception {
        ActivityController<Main2Activity> home = home("13900000002");
        LiveAuthActivity auth = openAuth(home);
        click(auth.findViewById(R.id.tab_company));
        // The company tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) auth.findViewById(R.id.auth_viewpager)).getCurrentItem());

        // The licence photo uses request code 2 and large mode.
        TakePhotoActivity camera = openPhoto(auth, R.id.company_pic_img, 2, true);
        click(camera.findViewById(R.id.take_photo_btn));
        // The shot, turned upright, is cut to the licence frame.
        CameraTopRectView frame = camera.findViewById(R.id.top_rect_view);
        // On a 2x screen the frame keeps 20 dp, 40 px, clear on either side.
        assertEquals(frame.getViewWidth() - 80, frame.getRectRight() - frame.getRectLeft());
        Bitmap shown = ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.pic_show_img)).getDrawable()).getBitmap();
        // The 800 x 600 shot is turned upright to 600 x 800, so these ratios map view pixels to
        // picture pixels: with a 720 px view, scaleX is 600 / 720, about 0.83, and a 640 px frame
        // becomes about 533 px.
        float scaleX = 600f / frame.getViewWidth();
        float scaleY = 800f / frame.getViewHeight();
        assertEquals((frame.getRectRight() - frame.getRectLeft()) * scaleX, shown.getWidth(), 2);
        // The crop's bottom is clipped to the picture's 800 px height, and the 2 px tolerance
        // absorbs rounding.
        assertEquals(Math.min(800, frame.getRectBottom() * scaleY) - frame.getRectTop() * scaleY, shown.getHeight(), 2);
        Intent photo = confirm(auth, camera);
        String key = photo.getStringExtra(TakePhotoActivity.KEY_FILE_NAME);
        assertArrayEquals(Files.readAllBytes(Paths.get(photo.getStringExtra(TakePhotoActivity.KEY_FILE_PATH))), stored(key));

        type(auth, R.id.upload_name_et, "李四");
        type(auth, R.id.company_name_et, "甲公司");
        type(auth, R.id.company_code_et, "91110000MA01");
        // Same flow as the personal form, through the company page's own submit button.
        submitAndConfirm(auth, R.id.submit_btn);

        UserAuthEntityBean now = stateOnHome(home, "认证中");
        assertEquals("甲公司", now.getAuthEnterprise());
        assertEquals("李四", now.getAuthName());
        assertEquals("91110000MA01", now.getAuthUnionCode());
        assertEquals(key, now.getAuthImg());
        assertEquals(UserAuthEntityBean.AUTH_TYPE_COMPANY, now.getAuthType());
    }

    @Test
    public void rejectedRequestIsResubmittedWithoutANewPhoto() throws Exception {
        String tel = "13900000003";
        TestSupport.signIn(tel);
        // The account and a rejected company request are set up through the API, as another client
        // would, before the home screen loads. A failed review with a reason is what the home
        // screen's first load then sees.
        TestSupport.api("userLiveAuth", CommonUtil.getToken(), "{\"authType\":1,\"authName\":\"李四\",\"authEnterprise\":\"甲公司\","
                + "\"authUnionCode\":\"91110000MA01\",\"authImg\":\"userauth/licence.jpg\"}");
        TestSupport.server().reviewAuth(tel, UserAuthEntityBean.TYPE_AUTH_FAILED, "营业执照不清晰");
        // The same number is already signed in, so home() keeps that user instead of signing in
        // again.
        ActivityController<Main2Activity> home = home(tel);
        // The request's id is kept to show that the resubmission updates the same record.
        int id = home.get().mCurentAuthBean.getId();
        assertEquals("认证失败", ((TextView) home.get().findViewById(R.id.auth_tv)).getText().toString());
        LiveAuthActivity auth = openAuth(home);

        // A company request fills the company page only, with the reason in red.
        assertEquals("", text(auth, R.id.persion_name_et));
        click(auth.findViewById(R.id.tab_company));
        assertEquals("甲公司", text(auth, R.id.company_name_et));
        assertEquals("李四", text(auth, R.id.upload_name_et));
        assertEquals("91110000MA01", text(auth, R.id.company_code_et));
        TextView reason = null;
        // The reason is read from the CompanyAuthFragment's own view, so the company page's
        // trip_view is the one checked.
        for (Fragment page : auth.getSupportFragmentManager().getFragments()) {
            if (page instanceof CompanyAuthFragment) {
                reason = page.getView().findViewById(R.id.trip_view);
            }
        }
        assertEquals("营业执照不清晰", reason.getText().toString());
        // The exact colour value must be the app's red.
        assertEquals(auth.getResources().getColor(R.color.red), reason.getCurrentTextColor());

        // Only the company name changes; no photo is chosen, so the old image key must carry over.
        type(auth, R.id.company_name_et, "乙公司");
        submitAndConfirm(auth, R.id.submit_btn);

        UserAuthEntityBean now = stateOnHome(home, "认证中");
        assertEquals(id, now.getId());
        assertEquals("乙公司", now.getAuthEnterprise());
        assertEquals("userauth/licence.jpg", now.getAuthImg());
    }

    @Test
    public void formsRefuseEmptyFieldsAndAMissingPhoto() {
        TestSupport.signIn("13900000004");
        // The user is signed in before the form opens; a null intent means no earlier request is
        // loaded.
        LiveAuthActivity auth = open(LiveAuthActivity.class, null);

        String[] personal = {"请填写真实姓名", "请填写证件号", "请先上传手持身份证/证件照图片"};
        int[] personalFields = {R.id.persion_name_et, R.id.persion_code_et};
        // Each submit reports the first missing item, and the test then fills that field with "x".
        // So i = 0 asks for the name, i = 1 for the number, and i = 2, with every field filled,
        // for the photo.
        for (int i = 0; i < personal.length; i++) {
            click(auth.findViewById(R.id.submit_brn));
            assertEquals(personal[i], toast());
            if (i < personalFields.length) {
                type(auth, personalFields[i], "x");
            }
        }
        click(auth.findViewById(R.id.tab_company));
        String[] company = {"请填写上传人", "请填写公司名称", "请填写社会信用统一代码", "请先上传营业执照"};
        int[] companyFields = {R.id.upload_name_et, R.id.company_name_et, R.id.company_code_et};
        // The same walk on the company page: three fields in order, then the licence photo.
        for (int i = 0; i < company.length; i++) {
            click(auth.findViewById(R.id.submit_btn));
            assertEquals(company[i], toast());
            if (i < companyFields.length) {
                type(auth, companyFields[i], "x");
            }
        }
        // Leaving the photo screen by its back button brings no photo.
        TakePhotoActivity camera = openPhoto(auth, R.id.company_pic_img, 2, true);
        // Leaves the photo screen by its back button.
        click(camera.findViewById(R.id.ic_back_btn));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        // The two activities are built separately, so the form gets the cancel only when it is
        // delivered by hand against the recorded photo intent.
        shadowOf(auth).receiveResult(photoIntent, Activity.RESULT_CANCELED, null);
        click(auth.findViewById(R.id.submit_btn));
        assertEquals("请先上传营业执照", toast());
        // No event means nothing was submitted at any step.
        assertTrue(events.isEmpty());
    }

    @Test
    public void photoScreenKeepsThePreviewUntilAPictureIsShown() throws Exception {
        // A null intent means the photo screen starts in its default, non-large mode.
        TakePhotoActivity camera = open(TakePhotoActivity.class, null);
        ShadowCamera preview = shadowOf(lastCamera(camera));
        assertTrue(preview.isPreviewing());
        // The camera is turned 90 degrees for a portrait screen.
        assertEquals(90, preview.getDisplayOrientation());

        // Robolectric's camera hands back an empty picture.
        click(camera.findViewById(R.id.take_photo_btn));
        // An empty picture brings a toast and must leave the screen in preview.
        assertEquals("拍照失败，请重试", toast());
        assertPreviewState(camera);

        ShadowActivity shadow = shadowOf(camera);
        click(camera.findViewById(R.id.gallery_btn));
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick must leave the preview untouched.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertPreviewState(camera);
        Uri broken = Uri.parse("content://media/external/images/media/1");
        // Three bytes that are no image make decoding fail, which must also leave the preview.
        shadowOf(camera.getContentResolver()).registerInputStream(broken, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(broken));
        assertEquals("读取图片失败", toast());
        assertPreviewState(camera);

        // A real PNG is shown, the confirm buttons replace the shutter, and the preview camera is
        // released.
        pickFromGallery(camera);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.layout_btn).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.take_photo_btn).getVisibility());
        assertTrue(preview.isReleased());

        click(camera.findViewById(R.id.re_take_photo_btn));
        assertPreviewState(camera);
        // Retaking opens a new camera, so mCamera is read again; that new camera must be
        // previewing, and the screen must stay open.
        assertTrue(shadowOf(lastCamera(camera)).isPreviewing());
        assertFalse(camera.isFinishing());
    }

    // ---- steps

    private Intent photoIntent;

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The home screen of a signed-in phone, once it has the auth state. */
    private ActivityController<Main2Activity> home(String tel) {
        // Signs in only when no user is stored, so a test that signed in earlier keeps its user
        // and token.
        if (CommonUtil.getUserInfo() == null) {
            TestSupport.signIn(tel);
        }
        ActivityController<Main2Activity> home = Robolectric.buildActivity(Main2Activity.class).setup();
        controllers.add(home);
        // The auth state arrives from a request, so the home screen is usable only once
        // mCurentAuthBean is set.
        TestSupport.waitFor(() -> home.get().mCurentAuthBean != null);
        return home;
    }

    private LiveAuthActivity openAuth(ActivityController<Main2Activity> home) {
        click(home.get().findViewById(R.id.auth_tv));
        // Consumes the intent the click recorded and checks that it targets the auth form.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(LiveAuthActivity.class.getName(), next.getComponent().getClassName());
        return open(LiveAuthActivity.class, next);
    }

    /** Clicks the form's picture and starts the photo screen that it asks for. */
    private TakePhotoActivity openPhoto(LiveAuthActivity auth, int pictureId, int requestCode, boolean largeMode) {
        click(auth.findViewById(pictureId));
        // Starts made through the support FragmentActivity for a fragment carry the fragment's
        // index in the upper 16 bits, so only the low 16 bits are compared. For example, 0x10002
        // gives 2.
        assertEquals(requestCode, shadowOf(auth).getNextStartedActivityForResult().requestCode & 0xffff);
        // Kept in photoIntent, because each later result is delivered against this intent.
        photoIntent = shadowOf(auth).getNextStartedActivity();
        assertEquals(largeMode, photoIntent.getBooleanExtra(TakePhotoActivity.KEY_LARGE_MODE, false));
        return open(TakePhotoActivity.class, photoIntent);
    }

    private Intent photoFromGallery(LiveAuthActivity auth, int pictureId, int requestCode, boolean largeMode)
            throws Exception {
        TakePhotoActivity camera = openPhoto(auth, pictureId, requestCode, largeMode);
        pickFromGallery(camera);
        return confirm(auth, camera);
    }

    private static void pickFromGallery(TakePhotoActivity camera) throws IOException {
        click(camera.findViewById(R.id.gallery_btn));
        Intent pick = shadowOf(camera).getNextStartedActivity();
        // The gallery pick must ask for external images.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(camera.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(image("png")));
        // The content URI is backed by a 600 x 800 PNG, and the result goes straight to the photo
        // screen, which decodes it.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** Confirms the picture, waits for its upload and hands the answer back to the form. */
    private Intent confirm(LiveAuthActivity auth, TakePhotoActivity camera) {
        click(camera.findViewById(R.id.upload_btn));
        // The upload runs off the main thread, so the wait lets the looper run until the screen
        // finishes itself.
        TestSupport.waitFor(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        // Hands the photo screen's result to the form against the recorded photo intent, as the
        // system would on return.
        shadowOf(auth).receiveResult(photoIntent, Activity.RESULT_OK, result);
        return result;
    }

    private void submitAndConfirm(LiveAuthActivity auth, int submitId) {
        click(auth.findViewById(submitId));
        // The wait ends only when the latest dialog has a btn_ok, so any other dialog shown first
        // does not end it.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // After OK the form closes and exactly one event, code 18 with no data, has been posted.
        // Because events is never cleared, this can be called at most once per test.
        assertTrue(auth.isFinishing());
        assertEquals(1, events.size());
        assertEquals(18, events.get(0).getCode());
        assertNull(events.get(0).getData());
    }

    private static UserAuthEntityBean stateOnHome(ActivityController<Main2Activity> home, String state) {
        // Pausing and resuming the home screen is what a return from the form does; the label is
        // then awaited until it shows the state.
        home.pause().resume();
        TextView authTv = home.get().findViewById(R.id.auth_tv);
        TestSupport.waitFor(() -> state.equals(authTv.getText().toString()));
        return home.get().mCurentAuthBean;
    }

    // ---- helpers

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The preview state: the shutter shows, while the confirm buttons and the picture are gone.
     */
    private static void assertPreviewState(TakePhotoActivity camera) {
        assertEquals(View.VISIBLE, camera.findViewById(R.id.take_photo_btn).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.layout_btn).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.pic_show_img).getVisibility());
    }

    private static Camera lastCamera(TakePhotoActivity camera) {
        // Read by reflection each time, since a retake replaces mCamera.
        return org.robolectric.util.ReflectionHelpers.getField(camera, "mCamera");
    }

    /** A 600 x 800 picture (width x height) in the given format. */
    private static byte[] image(String format) throws IOException {
        // A blank TYPE_INT_RGB image, black because its pixels start at zero, so its encoding is
        // the same on every run.
        BufferedImage image = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** The object under key in the stand-in's OSS bucket, or null. */
    private static byte[] stored(String key) throws IOException {
        // The object's address is ROOT_URL, then the bucket name, then the key.
        Request request = new Request.Builder().url(UrlConstant.ROOT_URL + UrlConstant.BUCKET + "/" + key).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A failed fetch returns null, so assertArrayEquals fails with a message instead of a
            // thrown error.
            return response.isSuccessful() ? response.body().bytes() : null;
        }
    }

    /** A camera whose shot is a real JPEG, 800 x 600 as the landscape sensor gives it. */
    @Implements(Camera.class)
    public static class ShotCamera extends ShadowCamera {
        /**
         * Robolectric injects the Camera being shadowed, which is handed back to the callback as
         * the real camera would be.
         */
        @RealObject
        private Camera realCamera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            // 800 x 600, landscape as the sensor delivers it, so the photo screen has to turn it
            // upright.
            BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "jpg", out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // Only the JPEG callback is called; the shutter and raw callbacks are ignored.
            jpeg.onPictureTaken(out.toByteArray(), realCamera);
        }
    }
}
