/*
 * Runs the home screen. Two home images lead through a permission step either to the system camera
 * or to SimplePhotoActivity, while the header holds the settings and user entries plus a dot or
 * badge for an update or a changed privacy policy. Each home tap records its entry, one or two,
 * under the intoRoad preference, and that value then tags the permission request keys. The camera
 * path writes to a fixed temp file and remembers it in imagePath. onActivityResult then picks the
 * file up on request code 100, stores it as customBg and opens WaterPhotoActivity with its EXIF
 * rotation.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.settings.ui.SettingActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SimplePhotoActivity;
import com.vr9.cv62.tvl.WaterPhotoActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.dependencies.GradleDependencies;
import app.dependencies.util.ActionUtils;
import app.dependencies.util.PermissionUtils;
import app.main.core.common.util.ToastUtils;

import java.io.File;
import java.io.IOException;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {


    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_home_setting)
    public ImageView iv_home_setting;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.tv_user)
    public TextView tv_user;

    /**
     * Holds the permission list of the latest request; each request method overwrites it before
     * asking.
     */
    public String[] permissions;
    /**
     * Stays empty until takePhoto sets it, and onActivityResult skips a camera result while it is
     * still empty.
     */
    public String imagePath = "";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch(iv_home_setting);
        addScaleTouch(tv_user);
        // The update badge takes the place of the tag dot. With hasNewUpdate set, onResume also
        // leaves viewTag alone, so the badge state wins.
        if (App.hasNewUpdate){
            viewTag.setVisibility(View.INVISIBLE);
            iv_new_update.setVisibility(View.VISIBLE);
        }
    }

    /**
     * activity 回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives after the fragment was detached is ignored, since requireContext
        // below would throw.
        if (!isAdded()) return;
        //拍照回调
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 100 is the request code that takePhoto passes to startActivityForResult.
                case 100:
                    if (!imagePath.equals("")) {
                        // The photo path is saved as customBg before WaterPhotoActivity starts.
                        PreferenceUtil.put("customBg", imagePath);
                        Intent intent = new Intent(requireContext(), WaterPhotoActivity.class);
                        int degree = getExifRotation(imagePath);
                        // Any rotation is passed on. An upright photo starts WaterPhotoActivity
                        // without a degree extra.
                        if (degree != 0) {
                            intent.putExtra("degree", degree);
                        }
                        startActivity(intent);
                    }
                    break;
                default:

                    break;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The policy dot is handled here only while no update badge is shown. It is visible
        // whenever the remote PrivacyPolicy parameter differs from the locally stored one.
        if (!App.hasNewUpdate){
            String remotePolicy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
            String storedPolicy = PreferenceUtil.getString("PrivacyPolicy", "");
            if (remotePolicy.equals(storedPolicy)) {
                viewTag.setVisibility(View.GONE);
            }else {
                viewTag.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_home_one, R.id.tv_user, R.id.iv_home_setting, R.id.iv_home_two})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_home_one:
                // The entry tag stored here becomes part of the permission request keys, e.g.
                // storage1one or camera1one for this image.
                PreferenceUtil.put("intoRoad", "one");
                requestPermissions();
                break;
            // The cast to MainActivity throws ClassCastException if the fragment is hosted
            // elsewhere.
            case R.id.tv_user:
                ((MainActivity) requireActivity()).openUserPage();
                break;
            case R.id.iv_home_setting:
                SettingActivity.startActivity(requireActivity(), "YOUR_APP_ID", R.mipmap.ic_launcher_round, R.color.color_FFECD2_100, "保活文案", GradleDependencies.dependencies);
                break;
            case R.id.iv_home_two:
                // For this image the request keys become storage1two and camera1two.
                PreferenceUtil.put("intoRoad", "two");
                requestPermissions();
                break;
        }
    }


    public final void requestStoragePermission() {
        permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        // Keys the request with storage1 plus the stored entry, which defaults to one. On consent
        // ActionUtils.reset runs before SimplePhotoActivity starts, and on refusal a toast points
        // the user to the system permission settings.
        PermissionUtils.requestPermission(requireContext(), "storage1" + PreferenceUtil.getString("intoRoad", "one"), 1033, "存储权限:申请存储权限打开系统相册选取图片进行加水印处理", permissions, new PermissionUtils.PermissionResultListener() {
            @Override
            public void onResult(boolean allAgree) {
                if (allAgree) {
                    ActionUtils.reset();
                    startActivity(new Intent(requireContext(), SimplePhotoActivity.class));
                } else {
                    ToastUtils.show(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                }
            }
        });

    }

    /**
     * Asks for storage and camera together, but words the dialog title and the refusal toast after
     * checking the two groups separately.
     */
    public final void requestCameraPermission() {
        permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };

        String[] storagePermission = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        String[] cameraPermission = new String[]{
                Manifest.permission.CAMERA
        };
        String title = "";
        // The title names only the missing groups: both missing gives the combined text, otherwise
        // it gives the storage or the camera text, and with everything granted it stays empty.
        if (!PermissionUtils.hasPermissions(requireContext(), storagePermission) && !PermissionUtils.hasPermissions(requireContext(), cameraPermission)) {
            title = "相机权限：打开系统相机对拍摄的图片进行加水印处理\n存储权限:存储拍摄图片或打开系统相册选取图片进行加水印处理";
        } else if (!PermissionUtils.hasPermissions(requireContext(), storagePermission)) {
            title = "存储权限:存储拍摄图片或打开系统相册选取图片进行加水印处理";
        } else if (!PermissionUtils.hasPermissions(requireContext(), cameraPermission)) {
            title = "相机权限：打开系统相机对拍摄的图片进行加水印处理";
        }
        PermissionUtils.requestPermission(requireContext(), "camera1" + PreferenceUtil.getString("intoRoad", "one"), 1013, title, permissions, new PermissionUtils.PermissionResultListener() {
            @Override
            public void onResult(boolean allAgree) {
                // Full consent resets ActionUtils and then opens the camera through takePhoto.
                if (allAgree) {
                    ActionUtils.reset();
                    takePhoto();
                } else {
                    // The toast is chosen by rechecking the groups, e.g. storage granted but
                    // camera refused shows the camera-only message.
                    if (!PermissionUtils.hasPermissions(requireContext(), storagePermission) && !PermissionUtils.hasPermissions(requireContext(), cameraPermission)) {
                        ToastUtils.show(requireContext(), "请到设置-应用-权限管理中开启存储相机权限");
                    } else if (!PermissionUtils.hasPermissions(requireContext(), storagePermission)) {
                        ToastUtils.show(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                    } else if (!PermissionUtils.hasPermissions(requireContext(), cameraPermission)) {
                        ToastUtils.show(requireContext(), "请到设置-应用-权限管理中开启相机权限");
                    }
                }
            }
        });
    }

    /**
     * Hands ActionUtils a callback whose onCamera and onStorage lead to the camera and storage
     * permission requests. Which of them runs is decided inside ActionUtils.
     */
    public final void requestPermissions() {
        ActionUtils.start(requireContext(), new ActionUtils.Callback() {
            @Override
            public void onCamera() {
                requestCameraPermission();
            }

            @Override
            public void onStorage() {
                requestStoragePermission();
            }
        });
    }

    /**
     * 拍照
     */
    public final void takePhoto() {
        // With an empty root path no target file can be built, so no camera starts and imagePath
        // keeps its previous value.
        if (ToastUtils.getRootPath().equals("")) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //设置存放路径
        imagePath = ToastUtils.getRootPath() + "/camera2" + "/temp.png";
        // For a root of /r the photo goes to /r/camera2/temp.png, so every capture reuses one file
        // name. imagePath is set before launch so that onActivityResult can find the file.
        File dirs = new File(ToastUtils.getRootPath()+ "/camera2");
        if (!dirs.exists()) {
            // Creates the camera2 folder so that the output file has a parent directory.
            dirs.mkdirs();
        }
        File imageFile = new File(imagePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCaptureUri(requireContext(), imageFile));
        startActivityForResult(intent, 100);
        // Sets the banAd preference to true once the capture intent has been sent.
        PreferenceUtil.put("banAd", true);
    }

    /**
     * 判断方向
     *
     * @param photoPath 图片path
     * @return 图片旋转角度
     */
    public int getExifRotation(String photoPath) {
        // A null path or an unreadable file yields 0, and so does any orientation other than the
        // three rotations, such as a mirrored one.
        if (photoPath == null) return 0;
        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(photoPath);
            // A file with no orientation tag reads as ORIENTATION_NORMAL and therefore maps to 0.
            int result = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (result) {
                case ExifInterface.ORIENTATION_NORMAL:
                case ExifInterface.ORIENTATION_UNDEFINED:
                    rotate = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    // For example ORIENTATION_ROTATE_90 returns 90, and onActivityResult then
                    // passes that as the degree extra.
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * 获取Uri
     *
     * @param context 上下文
     * @param file    文件
     * @return uri
     */
    public final Uri getCaptureUri(Context context, File file) {
        Uri imageUri;
        //Android7.0以上uri使用FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数三：共享的authorities
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            // Older versions accept a plain file URI for the capture output.
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

}
