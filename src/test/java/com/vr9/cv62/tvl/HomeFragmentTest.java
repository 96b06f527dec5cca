/*
 * Drives the home tab of MainActivity under Robolectric. Each test builds and resumes a fresh
 * activity and takes its first fragment. It then taps views with TestSupport.click and checks the
 * intents, dialogs, toasts and preferences that result. The chooser tests follow one path: tap an
 * entry, then pick camera or album in the list dialog that ActionUtils keeps in a static field.
 * They answer the permission request by calling onRequestPermissionsResult by hand, then feed back
 * an activity result. Permissions granted on the application shadow before a tap let that choice
 * go ahead without asking.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.TestSupport.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;


import com.bafenyi.settings.ui.SettingActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.fragment.FourFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;

import app.dependencies.GradleDependencies;
import app.dependencies.util.ActionUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Home tab: settings, user page, privacy dot, and the camera/album chooser with its permissions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest {
    /**
     * The album path needs both; in the refusal test, one denied answer out of the two is enough
     * to refuse.
     */
    public static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    public HomeFragment home;

    @Before
    public void start() {
        // setup runs create, start and resume, so the fragments are attached and visible before
        // each test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The cast fails if the first slot holds another fragment type.
        home = (HomeFragment) activity.fragments[0];
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Taps an entry, then the chooser's item: 0 camera, 1 album.
     */
    public void choose(int entry, int item) {
        click(activity.findViewById(entry));
        // A null view is accepted here; the item is picked by position, and the position is passed
        // as the id too.
        ActionUtils.dialog.getListView().performItemClick(null, item, item);
        // Runs whatever the item click posted, so the permission dialog or the started intent is
        // there to assert on.
        shadowOf(activity.getMainLooper()).idle();
    }

    public String startedClass() {
        // This also takes the intent off the shadow's queue, and a launch that never happened
        // gives a NullPointerException rather than a pass.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsOpensTheSettingScreenWithTheDependencies() {
        click(home.iv_home_setting);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // assertArrayEquals compares element by element, so the order and count of the lines must
        // match too.
        assertArrayEquals(GradleDependencies.dependencies, intent.getStringArrayExtra("dependencies"));
        for (String line : GradleDependencies.dependencies) {
            assertTrue(line, line.trim().startsWith("implementation "));
        }
    }

    @Test
    public void userOpensTheLastTab() {
        click(home.tv_user);
        assertTrue(activity.fragments[3].isVisible());
        assertTrue(activity.fragments[3] instanceof FourFragment);
        // Switching tabs must hide home while it shows the fourth slot.
        assertFalse(home.isVisible());
    }

    @Test
    public void privacyDotShowsOnlyWhileTheStoredPolicyDiffers() {
        // With fresh preferences the dot starts gone; storing a different policy value and then
        // showing the fragment again must make it visible.
        assertEquals(View.GONE, home.viewTag.getVisibility());
        PreferenceUtil.put("PrivacyPolicy", "2020-01");
        // Pausing and resuming reruns the fragment's resume-time check without rebuilding the
        // activity, so the new preference is read.
        controller.pause().resume();
        assertEquals(View.VISIBLE, home.viewTag.getVisibility());
    }

    @Test
    public void pendingUpdateShowsItsMarkInTheDotsPlace() {
        // The flag is static and read while the activity is built, so it is set just before
        // building and cleared at once so that later tests start without it.
        App.hasNewUpdate = true;
        HomeFragment fresh = (HomeFragment) Robolectric.buildActivity(MainActivity.class).setup().get().fragments[0];
        App.hasNewUpdate = false;
        // INVISIBLE rather than GONE keeps the dot's space, where the update mark is shown
        // instead.
        assertEquals(View.INVISIBLE, fresh.viewTag.getVisibility());
        assertEquals(View.VISIBLE, fresh.iv_new_update.getVisibility());
    }

    @Test
    public void albumWithStorageGrantedOpensThePicker() {
        shadowOf(app()).grantPermissions(STORAGE);
        choose(R.id.iv_home_two, 1);
        // intoRoad records which entry was tapped; iv_home_two stores the value two.
        assertEquals("two", PreferenceUtil.getString("intoRoad", ""));
        assertEquals(SimplePhotoActivity.class.getName(), startedClass());
        // The chooser clears its static dialog field once an item is used.
        assertNull(ActionUtils.dialog);
    }

    @Test
    public void albumRefusedToastsAndIsNotAskedAgain() {
        // With no storage granted, picking the album shows an explanation dialog and asks for
        // permission with request code 1033.
        choose(R.id.iv_home_one, 1);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("存储权限"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1033, request.requestCode);
        // Empties the launch queue, so the null check below sees only launches caused by the
        // answer.
        shadowOf(activity).clearNextStartedActivities();
        // One denied result is enough: the code must toast the settings hint and start nothing.
        activity.onRequestPermissionsResult(1033, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("请到设置-应用-权限管理中开启存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Reset so that the next toast check cannot pass on the old toast.
        ShadowToast.reset();
        choose(R.id.iv_home_one, 1);
        assertEquals("请到设置-应用-权限管理中开启存储权限", ShadowToast.getTextOfLatestToast());
        // The last request is still the first one, so a refused permission is not asked for again;
        // the toast is shown instead.
        assertEquals(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void cameraGrantedAfterAskingTakesAPhotoAndPassesItsRotation() throws Exception {
        // Storage is granted and camera is not, so the camera choice asks only for the camera,
        // with code 1013.
        shadowOf(app()).grantPermissions(STORAGE);
        choose(R.id.iv_home_one, 0);
        assertEquals(1013, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).clearNextStartedActivities();
        // The shadow grant lets the second and third camera choices below start the capture at
        // once, without asking again.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(1013, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture writes through a FileProvider URI, while home.imagePath keeps the plain file
        // path under the app's external files directory.
        assertEquals("com.vr9.cv62.tvl.fileprovider", output.getAuthority());
        String path = app().getExternalFilesDir(null) + "/camera2/temp.png";
        assertEquals(path, home.imagePath);

        // Writes an 8x4 JPEG with no orientation tag at the target path, as a camera would before
        // the result comes back.
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // With no EXIF rotation the editor intent carries no degree extra at all.
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("degree"));

        ExifInterface exif = new ExifInterface(path);
        // After the same file is tagged ROTATE_90 and a new capture is taken, the editor must get
        // degree 90. The path must be stored in customBg, and the file must be kept.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        choose(R.id.iv_home_one, 0);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaterPhotoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(90, editor.getIntExtra("degree", 0));
        assertEquals(path, PreferenceUtil.getString("customBg", ""));
        assertTrue(new File(path).exists());

        // ROTATE_270 must come through as 270, not as -90.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
        exif.saveAttributes();
        choose(R.id.iv_home_one, 0);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(270, shadowOf(activity).getNextStartedActivity().getIntExtra("degree", 0));
    }

    @Test
    public void cameraRefusedNamesWhatIsMissing() {
        shadowOf(app()).grantPermissions(STORAGE);
        choose(R.id.iv_home_one, 0);
        // The explanation names only the camera, because storage is already granted.
        assertEquals("相机权限：打开系统相机对拍摄的图片进行加水印处理",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A denied camera answer toasts the camera hint, not the storage one.
        activity.onRequestPermissionsResult(1013, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请到设置-应用-权限管理中开启相机权限", ShadowToast.getTextOfLatestToast());
    }
}
