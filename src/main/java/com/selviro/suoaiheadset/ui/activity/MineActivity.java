/*
 * Shows the logged-in user's profile (avatar, nickname, phone or email) and lets the user change
 * the avatar, nickname, password or contact, log out, or delete the account. Every resume re-reads
 * the user from LoginManager and fills the views. All tappable rows report to one
 * NoDoubleClickListener, which dispatches by view id to a dialog or another activity. An avatar
 * change goes from a choice dialog, through an optional permission prompt, to the camera or system
 * gallery. Luban compresses the picked image, and the view model then uploads the file and saves
 * the returned URL. The dialog fragments are created once per activity and reconfigured before
 * each show.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.aop.NoDoubleClickListener;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.http.data.response.UserInfo;
import com.selviro.suoaiheadset.manager.LoginManager;
import com.selviro.suoaiheadset.mvvm.viewmodel.UserViewModel;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.SpUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;
import com.selviro.suoaiheadset.ui.dialog.ChoosePhotoDialogFragment;
import com.selviro.suoaiheadset.ui.dialog.EditDialogFragment;
import com.selviro.suoaiheadset.ui.dialog.HintDialogFragment;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public final class MineActivity extends AppActivity {
    private static final String TAG = "MineActivity";
    private ShapeableImageView iv_mine_head; // 头像
    private TextView tv_mine_name; // 用户名字
    private TextView tv_edit_name; // 修改名字
    private TextView tv_edit_phone; // 修改联系方式
    private TextView tv_login_type; // 登录方式标题
    private UserViewModel userViewModel;
    /**
     * One instance serves both the nickname and the code dialogs. Each show replaces its title,
     * hint and confirm handler, and the isAdded check stops a second show while it is on screen.
     */
    private EditDialogFragment editDialogFragment = new EditDialogFragment();
    /**
     * Shared by the logout and account deletion prompts, which each set their own message and
     * handler before showing it.
     */
    private HintDialogFragment hintDialogFragment = new HintDialogFragment();
    /**
     * Used only for the permission explanation shown before opening the camera or gallery.
     */
    private MsgDialogFragment msgDialogFragment = new MsgDialogFragment();
    private ChoosePhotoDialogFragment choosePhotoDialogFragment = new ChoosePhotoDialogFragment();
    /**
     * True when the user record has a non-empty user name, which this screen treats as a phone
     * account; false means an email account. It is set in updateUserInfoUI and read by the contact
     * row click to pick the edit screen.
     */
    private boolean isPhoneRegister;

    @Override
    protected void initView() {
        iv_mine_head = findViewById(R.id.iv_mine_head);
        tv_mine_name = findViewById(R.id.tv_mine_name);
        tv_edit_name = findViewById(R.id.tv_edit_name);
        tv_edit_phone = findViewById(R.id.tv_edit_phone);
        tv_login_type = findViewById(R.id.tv_login_type);
        // The listener field is assigned during construction, before any lifecycle method runs, so
        // it is already non-null when these seven ids are routed to it.
        setOnClickListener(R.id.iv_mine_head, R.id.srl_ai_mine_name, R.id.srl_ai_mine_edit_phone,
                R.id.srl_ai_mine_edit_password, R.id.srl_ai_mine_edit_code, R.id.srl_ai_mine_edit_sign_out,
                R.id.stv_edit_logout);
    }

    @Override
    protected void initData() {
        // Scoped to this activity, so the same view model instance is returned for as long as the
        // activity lives, across configuration changes.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    /**
     * Does nothing when no user is logged in, so the views keep whatever they already show.
     */
    private void updateUserInfo() {
        if(LoginManager.getInstance().isLogin()) {
            UserInfo userInfo = LoginManager.getInstance().getUserInfo();
            updateUserInfoUI(userInfo);
        }
    }

    /**
     * A null user returns early. The avatar falls back to the bundled drawable when the icon URL
     * is null or empty; otherwise Glide loads it, bound to this activity's lifecycle.
     */
    private void updateUserInfoUI(UserInfo userInfo) {
        if(userInfo == null) {
            return;
        }
        if (StringUtil.isNullOrEmpty(userInfo.getIconUrl())) {
            iv_mine_head.setImageResource(R.drawable.ic_mine_head);
        } else {
            Glide.with(this).load(userInfo.getIconUrl()).into(iv_mine_head);
        }
        // The nickname fills both the header and the edit row.
        tv_mine_name.setText(userInfo.getNickName());
        tv_edit_name.setText(userInfo.getNickName());
        //是手机号还是邮箱
        isPhoneRegister = !StringUtil.isNullOrEmpty(userInfo.getUserName());
        if (isPhoneRegister) {
            tv_login_type.setText(getString(R.string.ai_mine_edit_phone));
            tv_edit_phone.setText(userInfo.getUserName());
        } else {
            tv_login_type.setText(getString(R.string.ai_mine_edit_email));
            tv_edit_phone.setText(userInfo.getEmail());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so changes made in the phone, email or password screens
        // appear when the user comes back here.
        updateUserInfo();
    }

    /**
     * Dispatches by view id, and ids not listed here are ignored. Taps arrive through
     * NoDoubleClickListener's onNoDoubleClick rather than onClick.
     */
    private final NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            int id = view.getId();
            if(id == R.id.iv_mine_head) {
                showPhotoDialog();
            } else if(id == R.id.stv_edit_logout) {
                showLogoutDialog();
            } else if(id == R.id.srl_ai_mine_edit_sign_out) {
                showAccountDeleteDialog();
            } else if(id == R.id.srl_ai_mine_name) {
                showEditNicknameDialog();
            } else if(id == R.id.srl_ai_mine_edit_password) {
                startActivity(EditPasswordActivity.class);
            } else if(id == R.id.srl_ai_mine_edit_code) {
                showCodeDialog();
            } else if(id == R.id.srl_ai_mine_edit_phone){
                // Opens the phone editor for phone accounts and the email editor otherwise, using
                // the flag from the last refresh.
                startActivity(isPhoneRegister ? EditPhoneActivity.class : EditEmailActivity.class);
            }
        }
    };

    /**
     * Both overloads replace the base behaviour, so every registered view uses this activity's
     * dispatcher.
     */
    @Override
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 选择拍照、相册
     */
    private void showPhotoDialog() {
        // Returns while the dialog is already attached, because showing the same fragment instance
        // twice would throw.
        if (choosePhotoDialogFragment.isAdded()) {
            return;
        }
        // The callback is replaced on each show and maps the two choices to the camera and gallery
        // flows.
        choosePhotoDialogFragment.setCallBack(new ChoosePhotoDialogFragment.IPhotoCallBack() {
            @Override
            public void onClickCamera() {
                changeAvatarCamera();
            }

            @Override
            public void onClickPhotos() {
                changeAvatarPhotos();
            }
        });
        choosePhotoDialogFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * 拍照
     */
    private void changeAvatarCamera() {
        // Without camera permission, an explanation dialog comes first. Confirming it still calls
        // openCamera, and cancelling ends the flow with no message.
        if (!XXPermissions.isGranted(MineActivity.this, Manifest.permission.CAMERA)) {
            showPermissionDialog(getString(R.string.camera_permission_login),
                            new MsgDialogFragment.OnDialogClick() {
                                @Override
                                public void onConfirm() {
                                    openCamera();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
        } else {
            openCamera();
        }
    }

    /**
     * 从相册选择
     */
    private void changeAvatarPhotos() {
        // Android 13 (API 33) replaced the broad storage read permission with READ_MEDIA_IMAGES
        // for images, so the check uses whichever one the running version needs.
        String photoPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            photoPermission = Manifest.permission.READ_MEDIA_IMAGES;
        }
        if (!XXPermissions.isGranted(MineActivity.this, photoPermission)) {
            showPermissionDialog(getString(R.string.storage_permission_login),
                            new MsgDialogFragment.OnDialogClick() {
                                @Override
                                public void onConfirm() {
                                    openGallery();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
        } else {
            openGallery();
        }
    }

    private void openGallery() {
        // Opens the system image picker. The compress engine hands the picked file to Luban before
        // the result callback runs.
        PictureSelector.create(this)
                .openSystemGallery(SelectMimeType.ofImage())
                .setCompressEngine((CompressFileEngine) MineActivity.this::getLubanLaunch)
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first item is used. The compressed path is preferred, then the
                        // real path; if both are empty nothing is uploaded. Example: when
                        // compression failed, the compress path is empty and the original file at
                        // the real path is uploaded.
                        LocalMedia localMedia = result.get(0);
                        if (localMedia == null) return;
                        String path;
                        if (!StringUtil.isNullOrEmpty(localMedia.getCompressPath())) {
                            path = localMedia.getCompressPath();
                        } else if (!StringUtil.isNullOrEmpty(localMedia.getRealPath())) {
                            path = localMedia.getRealPath();
                        } else {
                            path = "";
                        }
                        if (StringUtil.isNullOrEmpty(path)) return;
                        LogUtil.info(TAG, "choose path = " + path);
                        editAvatar(path);
                    }

                    @Override
                    public void onCancel() {
                        // Backing out of the picker shows the failure toast.
                        ToastUtil.showToast(MineActivity.this, getString(R.string.modification_failed));
                    }
                });
    }

    private void editAvatar(String avatarPath) {
        // Two chained requests: the file is uploaded first, and only after that succeeds is the
        // returned URL saved as the avatar. A failure in either step shows the same toast.
        userViewModel.uploadPic(avatarPath, new UserViewModel.IDataCallBack<String>() {
            @Override
            public void onSuccess(String avatarUrl) {
                LogUtil.info(TAG, "url = " + avatarUrl);
                userViewModel.editAvatar(avatarUrl, new UserViewModel.IDataCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isTrue) {
                        ToastUtil.showToast(MineActivity.this, getString(R.string.modification_successful));
                        // Re-reads the user from LoginManager to redraw the avatar and names.
                        updateUserInfo();
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showToast(MineActivity.this, getString(R.string.modification_failed));
                    }
                });
            }

            @Override
            public void onFail() {
                ToastUtil.showToast(MineActivity.this, getString(R.string.modification_failed));
            }
        });
    }

    /**
     * 打开摄像头
     */
    private void openCamera() {
        // Handles the result the same way as openGallery, but the photo comes from the camera and
        // is delivered through forResult instead of forSystemResult.
        PictureSelector.create(MineActivity.this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine((CompressFileEngine) MineActivity.this::getLubanLaunch)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        LocalMedia localMedia = result.get(0);
                        if (localMedia == null) return;
                        String path;
                        if (!StringUtil.isNullOrEmpty(localMedia.getCompressPath())) {
                            path = localMedia.getCompressPath();
                        } else if (!StringUtil.isNullOrEmpty(localMedia.getRealPath())) {
                            path = localMedia.getRealPath();
                        } else {
                            path = "";
                        }
                        if (StringUtil.isNullOrEmpty(path)) return;
                        LogUtil.info(TAG, "choose path = " + path);
                        editAvatar(path);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToast(MineActivity.this, getString(R.string.modification_failed));
                    }
                });
    }

    /**
     * Compress engine for PictureSelector. Luban compresses each source Uri and reports, keyed by
     * the source, the path of the compressed file. ignoreBy(100) leaves images of 100 KB or less
     * uncompressed.
     */
    private void getLubanLaunch(@Nullable Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        LogUtil.info(TAG, "luban onSuccess " + compressFile.getAbsolutePath());
                        // The callback may be absent, hence the null checks in both branches.
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        LogUtil.error(TAG, "luban error = " + e);
                        if (call != null) {
                            // A null value leaves that item without a compress path, so the result
                            // handlers fall back to the real path.
                            call.onCallback(source, null);
                        }
                    }
                }).launch();
    }

    /**
     * 弹出修改昵称的dialog
     */
    private void showEditNicknameDialog() {
        // This guard is shared with showCodeDialog, since both use the same fragment instance.
        if (editDialogFragment.isAdded()) {
            return;
        }
        editDialogFragment.setTitle(getString(R.string.edite_name_title));
        editDialogFragment.setHintText(getString(R.string.edite_name_hint));
        editDialogFragment.setOnDialogClick(new EditDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm(String input) {
                // The entered text is sent as typed. On success only the edit row is updated, and
                // the header keeps its text until updateUserInfo runs again.
                userViewModel.editNickname(input, new UserViewModel.IDataCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isTrue) {
                        ToastUtil.showToast(MineActivity.this, getString(R.string.modification_successful));
                        tv_edit_name.setText(input);
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showToast(MineActivity.this, getString(R.string.modification_failed));
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        editDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void showCodeDialog() {
        // Reuses the edit dialog with the code title and hint. On success it only shows a toast
        // and changes no view.
        if (editDialogFragment.isAdded()) {
            return;
        }
        editDialogFragment.setTitle(getString(R.string.ai_mine_edit_code));
        editDialogFragment.setHintText(getString(R.string.ai_mine_input_code));
        editDialogFragment.setOnDialogClick(new EditDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm(String input) {
                userViewModel.editNickname(input, new UserViewModel.IDataCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isTrue) {
                        ToastUtil.showToast(MineActivity.this, getString(R.string.modification_successful));
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showToast(MineActivity.this, getString(R.string.modification_failed));
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        editDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 账号注销
     */
    private void showAccountDeleteDialog() {
        if (hintDialogFragment == null) {
            hintDialogFragment = new HintDialogFragment();
        }
        // All texts and the handler are set before each show, because the same fragment also
        // serves the logout prompt.
        hintDialogFragment.setTitle(getString(R.string.tips));
        hintDialogFragment.setYes(getString(R.string.confirm));
        hintDialogFragment.setNo(getString(R.string.cancel));
        hintDialogFragment.setMsg(getString(R.string.account_deletion_tip));
        hintDialogFragment.setOnDialogClick(new HintDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // On success the is_wechat preference is cleared and the screen closes. On failure
                // the screen stays open with no message.
                userViewModel.deleteUser(new UserViewModel.IDataCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isTrue) {
                        SpUtil.getInstance().putBoolean("is_wechat", false);
                        finish();
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        hintDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void showLogoutDialog() {
        if (hintDialogFragment == null) {
            hintDialogFragment = new HintDialogFragment();
        }
        hintDialogFragment.setTitle(getString(R.string.tips));
        hintDialogFragment.setYes(getString(R.string.confirm));
        hintDialogFragment.setNo(getString(R.string.cancel));
        hintDialogFragment.setMsg(getString(R.string.sign_out_tips));
        hintDialogFragment.setOnDialogClick(new HintDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // The logout call is not awaited. The guest and wechat preference flags are
                // cleared and the screen closes right after it.
                userViewModel.logout();
                ToastUtil.showToast(MineActivity.this, getString(R.string.login_successful));
                SpUtil.getInstance().putBoolean("is_guest", false);
                SpUtil.getInstance().putBoolean("is_wechat", false);
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        hintDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 提示权限弹框
     */
    private void showPermissionDialog(String msg, @NonNull MsgDialogFragment.OnDialogClick click) {
        // Ignores a second request while the dialog is shown, so the earlier confirm handler stays
        // in place.
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setTitle(getString(R.string.tips));
        msgDialogFragment.setMsg(msg);
        // Confirm runs the caller's action, and the caller's cancel handlers do nothing.
        msgDialogFragment.setOnDialogClick(click);
        msgDialogFragment.show(getSupportFragmentManager(), MineActivity.class.getSimpleName());
    }

}
