/*
 * Tests the ID-card upload, face collection and face recognition screens end to end. setUp sets a
 * face token system property, which tearDown clears, and logs in a new user. pick() answers the
 * image picker with a small file, and submitRealName() fills the real-name screen and returns the
 * intent of the face screen it starts. capture() starts that screen and answers its camera with a
 * bitmap or a cancel. Results are read from the saved login, the face service repository, the
 * latest dialog and the latest toast; recognition tests first run collection, because recognition
 * needs the stored person and face.
 */
package com.garletro.shuiwubang.face;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;
import com.garletro.shuiwubang.activity.MainActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.shenfen.UploadIDCardActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.shenfen.UploadIDCardNewActivity;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.util.SpUtils;
import com.garletro.shuiwubang.widget.DefaultDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12-J14: the ID card upload, face collection with the real-name data, and face recognition,
 * against the replacement server and its face-service stand-in; the camera is answered by the
 * test.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameVerificationTest {
    /**
     * The token reaches the face screens in the intent extra "data" and is the first argument when
     * the face service is queried.
     */
    private static final String TOKEN = "test-token";

    @Before
    public void setUp() {
        TestSupport.server();
        System.setProperty(UploadIDCardNewActivity.PROPERTY_FACE_TOKEN, TOKEN);
        TestSupport.loginNewUser();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps the token from carrying over into other test classes running
        // in the same JVM.
        System.clearProperty(UploadIDCardNewActivity.PROPERTY_FACE_TOKEN);
    }

    private static Account login() {
        return new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the card side and answers the image picker with a small file. */
    private static void pick(Activity activity, int viewId, String content) throws Exception {
        activity.findViewById(viewId).performClick();
        // The tap asks PictureSelectorActivity for a result, and the test plays that activity's
        // part.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        File image = new File(activity.getCacheDir(), content + ".jpg");
        // The file holds just the given word in UTF-8, so fetch() can later compare the uploaded
        // copy with it.
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(content.getBytes("UTF-8"));
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(image.getPath(), image.getPath(), image.getPath()));
        // receiveResult delivers the list under "picture.result" as if the picker had returned it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("picture.result", picked));
    }

    private static void uploadBothSides(Activity activity) throws Exception {
        pick(activity, R.id.zhengmian, "front");
        // Each side is awaited before the next pick, so the two uploads never overlap.
        TestSupport.waitFor(() -> "已上传".equals(text(activity, R.id.zhengmian_tv)));
        pick(activity, R.id.fanmian, "back");
        TestSupport.waitFor(() -> "已上传".equals(text(activity, R.id.fanmian_tv)));
    }

    private static Bitmap face(int size, int color) {
        // A solid square: 40 pixels red is the face that gets registered, and 56 pixels blue is a
        // different one.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Fills the real-name screen (name and ID number come from the server once stored; the name
     * is then typed over), submits it and returns the face screen it starts.
     */
    private static Intent submitRealName(boolean stored, String name) throws Exception {
        UploadIDCardNewActivity screen = Robolectric.buildActivity(UploadIDCardNewActivity.class).setup().get();
        uploadBothSides(screen);
        if (stored) {
            // Once a person is stored, the screen fills the ID number and name after the uploads;
            // waiting for that fill keeps it from overwriting the name typed below.
            TestSupport.waitFor(() -> "610102199001011234".equals(text(screen, R.id.id_card))
                    && "张三".equals(text(screen, R.id.real_name)));
        } else {
            ((EditText) screen.findViewById(R.id.id_card)).setText("610102199001011234");
        }
        ((EditText) screen.findViewById(R.id.real_name)).setText(name);
        ((EditText) screen.findViewById(R.id.birth)).setText("1990-01-01");
        // The pickers' intents stay in the started list: only the face screen may be found there.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).clickMenuItem(R.id.menu_item1);
        // The face screen starts after an asynchronous request; peek polls without removing, so
        // the next line still gets the intent.
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Starts the face screen and answers its camera; null answers "no picture". */
    private static <A extends Activity> ActivityController<A> capture(Class<A> type, Intent intent, Bitmap picture) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        A screen = controller.get();
        // The face screen asks for ACTION_IMAGE_CAPTURE as soon as it is set up. A bitmap is
        // returned in "data" with RESULT_OK, and no bitmap becomes RESULT_CANCELED with no intent.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(screen).receiveResult(camera, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().putExtra("data", picture));
        return controller;
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing DefaultDialog counts; any other or dismissed dialog gives null, and the
        // wait keeps polling.
        return dialog instanceof DefaultDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString() : null;
    }

    private static void waitForDialog(String message) throws Exception {
        TestSupport.waitFor(() -> message.equals(dialogMessage()));
    }

    @Test
    public void idCardScreenReturnsTheUploadedUrlsOfBothSides() throws Exception {
        UploadIDCardActivity screen = Robolectric.buildActivity(UploadIDCardActivity.class).setup().get();
        pick(screen, R.id.zhengmian, "front");
        TestSupport.waitFor(() -> "已上传".equals(text(screen, R.id.zhengmian_tv)));
        shadowOf(screen).clickMenuItem(R.id.menu_item1);
        assertEquals("请上传身份证反面", ShadowToast.getTextOfLatestToast());

        pick(screen, R.id.fanmian, "back");
        TestSupport.waitFor(() -> "已上传".equals(text(screen, R.id.fanmian_tv)));
        shadowOf(screen).clickMenuItem(R.id.menu_item1);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The returned URLs are fetched and must give back the bytes pick() wrote.
        assertEquals("front", fetch(result.getStringExtra("zhengmian")));
        assertEquals("back", fetch(result.getStringExtra("fanmian")));
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // One read of up to 64 bytes covers the five bytes of "front" and the four of "back".
            byte[] buffer = new byte[64];
            int n = in.read(buffer);
            return new String(buffer, 0, n, "UTF-8");
        }
    }

    @Test
    public void collectedFaceIsRegisteredAndTheRealNameStored() throws Exception {
        // With no person stored yet, the real-name step leads to FaceDetectExpActivity with the
        // token as its data.
        Intent faceStep = submitRealName(false, "张三");
        assertEquals(FaceDetectExpActivity.class.getName(), faceStep.getComponent().getClassName());
        assertEquals(TOKEN, faceStep.getStringExtra("data"));

        FaceDetectExpActivity screen = capture(FaceDetectExpActivity.class, faceStep, face(40, Color.RED)).get();
        waitForDialog("采集成功");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", login().getReal_name());
        assertEquals("610102199001011234", login().getIdCard());
        // Queried by token, user id and "shuiguantong", the face service now holds exactly one
        // entry for this user.
        assertEquals(1, Injection.provideBaiduRepository()
                .getUser(TOKEN, login().getUserId(), "shuiguantong").toBlocking().first().getResult().size());

        // The dialog's button leads on to MainActivity at INDEX_FACE.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.INDEX_FACE, next.getIntExtra("index", 0));
    }

    @Test
    public void storedFaceIsRecognisedAndAnotherIsNot() throws Exception {
        // This first run registers the red face, so the next submission goes to recognition.
        capture(FaceDetectExpActivity.class, submitRealName(false, "张三"), face(40, Color.RED));
        waitForDialog("采集成功");

        // The second time the screen knows the person and the face service knows the face.
        Intent faceStep = submitRealName(true, "李四");
        // For a known person the step becomes FaceLivenessExpActivity, carrying a Company with the
        // typed name, sex "1" and the typed birth date.
        assertEquals(FaceLivenessExpActivity.class.getName(), faceStep.getComponent().getClassName());
        Company person = (Company) faceStep.getSerializableExtra("company");
        assertEquals(Arrays.asList("李四", "1", "1990-01-01"),
                Arrays.asList(person.getReal_name(), person.getSex(), person.getBirth()));

        ActivityController<FaceLivenessExpActivity> screen = capture(FaceLivenessExpActivity.class, faceStep, face(40, Color.RED));
        waitForDialog("识别成功");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
        // As on a device, the screen is destroyed as soon as it is finishing.
        TestSupport.waitFor(() -> {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
            return screen.get().isDestroyed();
        });
        // Recognised: the real-name data is acquired and the main screen opens.
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.INDEX_FACE, next.getIntExtra("index", 0));
        // The name from the second submission is now the saved real name, replacing the first.
        assertEquals("李四", login().getReal_name());
        // A 56-pixel blue face differs from the registered one and is refused.
        capture(FaceLivenessExpActivity.class, faceStep, face(56, Color.BLUE));
        waitForDialog("人脸识别失败");
    }

    @Test
    public void failedRealNameAndFaceRequestsAreShown() throws Exception {
        Intent faceStep = submitRealName(false, "张三");
        capture(FaceDetectExpActivity.class, faceStep, face(40, Color.RED));
        waitForDialog("采集成功");
        // Both failures below show this same message with the status 404 in parentheses.
        final String notFound = "服务器繁忙，请稍后重试(404)";

        // The app's server answers nothing under this base: the recognised person's data fails.
        System.setProperty(Injection.PROPERTY_SERVER, System.getProperty(Injection.PROPERTY_SERVER).replace("/ta/", "/gone/"));
        Injection.reset();
        capture(FaceLivenessExpActivity.class, faceStep, face(40, Color.RED));
        waitForDialog("识别成功");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
        TestSupport.waitFor(() -> notFound.equals(ShadowToast.getTextOfLatestToast()));

        // Nor does the face service under this one: the face is not registered.
        ShadowToast.reset();
        // The toast was reset just before, so the wait cannot match the previous 404 toast. The
        // app server property stays on /gone/ as well.
        System.setProperty(Injection.PROPERTY_BAIDU, System.getProperty(Injection.PROPERTY_BAIDU).replace("/baidu/", "/gone/"));
        Injection.reset();
        capture(FaceDetectExpActivity.class, faceStep, face(40, Color.RED));
        TestSupport.waitFor(() -> notFound.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noPictureFromTheCameraIsATimeout() throws Exception {
        // Only the token extra is needed, because these screens are started directly instead of
        // through the real-name step.
        Intent intent = new Intent().putExtra("data", TOKEN);
        // A cancelled camera gives the timeout dialog on both screens.
        capture(FaceDetectExpActivity.class, intent, null);
        waitForDialog("采集超时");
        capture(FaceLivenessExpActivity.class, intent, null);
        waitForDialog("识别超时");
    }
}
