/*
 * Shows a single image full screen from the file Uri passed in the "uri" extra, and copies it to
 * the gallery when the save button is pressed. Saving needs the write-storage permission only on
 * API level 30 and below, asked through a confirm dialog and then the system request; the image
 * Uri is read in initData and kept for the save button.
 */
package com.selviro.ai.ui;

import android.Manifest;
import android.net.Uri;
import android.os.Build;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.databinding.AiActivityImageBrowseBinding;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.GalleryUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ThemeUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;

import java.io.File;

public class ImageBrowseActivity extends BaseActivity<AiActivityImageBrowseBinding> {
    private Uri imageUri;
    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();


    @Override
    protected AiActivityImageBrowseBinding getViewBinding() {
        return AiActivityImageBrowseBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        ThemeUtil.setStatusBarLightMode(getWindow(), false);
    }

    @Override
    protected void initData() {
        // With no Uri the activity calls finish, but setImageURI below still runs in this call
        // with the field unset.
        Uri uri = getIntent().getParcelableExtra("uri");
        if (uri != null) {
            imageUri = uri;
        } else {
            finish();
        }
        binding.photoView.setImageURI(imageUri);
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.ivSave.setOnClickListener(v -> {
            // Above API level 30 the permission is not checked or requested, and the image is
            // saved directly.
            if (PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT > 30) {
                saveImage(imageUri);
            } else {
                showPermissionDialog(getString(R.string.storage_permission_write_prompt), new MsgDialogFragment.OnDialogClick() {
                    @Override
                    public void onConfirm() {
                        PermissionX.init(ImageBrowseActivity.this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                saveImage(imageUri);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    private void showPermissionDialog(String msg, MsgDialogFragment.OnDialogClick onDialogClick) {
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(msg);
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.setOnDialogClick(onDialogClick);
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void saveImage(Uri uri) {
        // Only the path of the Uri is used, which works for the file Uri built by AIDrawActivity;
        // a Uri without a path is ignored.
        String path = uri.getPath();
        if (StringUtil.isNullOrEmpty(path)) {
            return;
        }
        if (GalleryUtil.addImageToGallery(ImageBrowseActivity.this, new File(path)) != null) {
            ToastUtil.showToast(ImageBrowseActivity.this, getString(R.string.image_save_success_tip));
        }
    }
}
