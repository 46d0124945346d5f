/*
 * Robolectric tests of the profile screen and the edit screens it opens. Each test logs an account
 * in through AccountFlow, starts at the device list and taps the head icon. It then changes
 * nickname, avatar, phone, email or password, deletes the account, or logs out. Results are
 * checked against LoginManager's stored user. Where the server holds the change, they are also
 * checked by logging in again through AccountFlow.login and reading its ResponseCode. The nested
 * Gallery provider answers the media Uri that the avatar pick returns.
 */
package com.selviro.suoaiheadset.ui.activity;

import static com.selviro.suoaiheadset.ui.activity.AccountFlow.EMAIL;
import static com.selviro.suoaiheadset.ui.activity.AccountFlow.PASSWORD;
import static com.selviro.suoaiheadset.ui.activity.AccountFlow.PHONE;
import static com.selviro.suoaiheadset.ui.activity.AccountFlow.tap;
import static com.selviro.suoaiheadset.ui.activity.AccountFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.http.data.response.ResponseCode;
import com.selviro.suoaiheadset.manager.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** J7: the profile screen of a logged-in user, reached from the start through the device list's head icon. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Rule
    public final AccountFlow flow = new AccountFlow();

    @Test
    public void nicknameIsChangedOnTheServer() {
        MineActivity mine = openMine(PHONE);
        // A phone account shows its number in the tv_edit_phone row; the email test shows an
        // address in the same row.
        assertEquals(PHONE, text(mine, R.id.tv_edit_phone));

        tap(mine, R.id.srl_ai_mine_name);
        // The nickname prompt is the latest dialog; its tv_msg field takes the new name before OK
        // sends it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText("Sleeper");
        dialog.findViewById(R.id.tv_ok).performClick();

        // Once the server confirms, both the row and the stored user carry the new name.
        AccountFlow.waitForToast(mine, R.string.modification_successful);
        assertEquals("Sleeper", text(mine, R.id.tv_edit_name));
        assertEquals("Sleeper", LoginManager.getInstance().getUserInfo().getNickName());
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndSet() throws IOException {
        MineActivity mine = openMine(PHONE);
        // Granted ahead of time so the gallery pick goes on without a permission request.
        shadowOf(mine.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // the system gallery hands back a MediaStore Uri of the picked picture
        Gallery.picture = new File(mine.getCacheDir(), "face.png");
        // A 64 by 64 PNG in the cache dir is the file Gallery serves for every Uri.
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        Uri picture = Uri.parse("content://media/external/images/media/7");

        tap(mine, R.id.iv_mine_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_photo).performClick();
        // Lets the photo choice start the gallery request before it is read back.
        AccountFlow.idle();
        Intent gallery = shadowOf(mine).getNextStartedActivityForResult().intent;
        // The result goes back through the intent the screen started, carrying the picked Uri.
        shadowOf(mine).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));

        AccountFlow.waitForToast(mine, R.string.modification_successful);
        String url = LoginManager.getInstance().getUserInfo().getIconUrl();
        // The URL the server returned for the upload must lie under its file/ path; the URL
        // doubles as the failure message.
        assertTrue(url, url.startsWith(flow.server.getBaseUrl() + "file/"));
    }

    @Test
    public void phoneMovesWithACodeSentToTheNewNumber() {
        MineActivity mine = openMine(PHONE);
        tap(mine, R.id.srl_ai_mine_edit_phone);
        EditPhoneActivity edit = AccountFlow.next(mine, EditPhoneActivity.class);
        type(edit, R.id.et_phone, "13900000002");
        // The countdown tap asks the server for a code for the new number; getLastCode reads that
        // code back from the server.
        tap(edit, R.id.cv_code_countdown);
        AccountFlow.waitForToast(edit, R.string.get_vcode_success);

        type(edit, R.id.et_code, flow.server.getLastCode("13900000002"));
        tap(edit, R.id.stv_phone_confirm);
        AccountFlow.waitFor(edit::isFinishing);

        assertEquals("13900000002", LoginManager.getInstance().getUserInfo().getUserName());
        // Logging in with the new number and the unchanged password shows the server moved the
        // account.
        assertEquals(ResponseCode.SUCCESS, AccountFlow.login("13900000002", PASSWORD));
    }

    @Test
    public void emailMovesWithACodeSentToTheNewAddress() {
        MineActivity mine = openMine(EMAIL);
        assertEquals(EMAIL, text(mine, R.id.tv_edit_phone));
        tap(mine, R.id.srl_ai_mine_edit_phone);
        EditEmailActivity edit = AccountFlow.next(mine, EditEmailActivity.class);
        type(edit, R.id.et_email, "waker@mail.example");
        tap(edit, R.id.cv_code_countdown);
        AccountFlow.waitForToast(edit, R.string.get_vcode_success);

        // As with the phone, the code comes from what the server sent to the new address.
        type(edit, R.id.et_code, flow.server.getLastCode("waker@mail.example"));
        tap(edit, R.id.stv_email_confirm);
        AccountFlow.waitFor(edit::isFinishing);

        assertEquals("waker@mail.example", LoginManager.getInstance().getUserInfo().getEmail());
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() {
        MineActivity mine = openMine(PHONE);
        tap(mine, R.id.srl_ai_mine_edit_password);
        EditPasswordActivity edit = AccountFlow.next(mine, EditPasswordActivity.class);
        type(edit, R.id.et_old_password, "abc999");
        type(edit, R.id.et_new_password, "xyz789");
        tap(edit, R.id.stv_password_confirm);
        // A wrong old password gives the password-error toast and keeps the screen open.
        AccountFlow.waitForToast(edit, R.string.response_code_password_error);
        assertFalse(edit.isFinishing());

        // Only the old password is retyped; the new one is still in its field.
        type(edit, R.id.et_old_password, PASSWORD);
        tap(edit, R.id.stv_password_confirm);
        AccountFlow.waitFor(edit::isFinishing);

        // Login with the new password shows the server holds the change.
        assertEquals(ResponseCode.SUCCESS, AccountFlow.login(PHONE, "xyz789"));
    }

    @Test
    public void deletingTheAccountRemovesItFromTheServer() {
        MineActivity mine = openMine(PHONE);
        tap(mine, R.id.srl_ai_mine_edit_sign_out);
        // Deletion runs only after OK in the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        AccountFlow.waitFor(mine::isFinishing);
        assertFalse(LoginManager.getInstance().isLogin());
        // Logging in again reports ACCOUNT_NOT_EXIST, so the account is gone on the server.
        assertEquals(ResponseCode.ACCOUNT_NOT_EXIST, AccountFlow.login(PHONE, PASSWORD));
    }

    @Test
    public void logOutEndsTheSession() {
        MineActivity mine = openMine(PHONE);
        tap(mine, R.id.stv_edit_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // No wait condition here, so pending work is run out before the checks.
        AccountFlow.idle();

        assertTrue(mine.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());
        // Logout leaves the stored token as an empty string, not null.
        assertEquals("", LoginManager.getInstance().getUserToken());
    }

    /** The MediaStore as far as the picked picture goes: its file path and its bytes. */
    public static class Gallery extends ContentProvider {

        /**
         * Set by the avatar test before the provider is used; every query and open serves this
         * file.
         */
        static File picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // With no projection the cursor has only the DATA column; requested columns other than
            // DATA come back null.
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = MediaStore.MediaColumns.DATA.equals(columns[i]) ? picture.getAbsolutePath() : null;
            }
            // A single row is returned whatever the Uri or selection.
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Always opened read-only, whatever mode is asked.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as PNG, matching the written file.
            return "image/png";
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: insert gives no Uri and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MineActivity openMine(String account) {
        // The account is logged in before the app starts at the device list, whose head icon leads
        // to the profile.
        flow.logIn(account);
        DeviceListActivity list = AccountFlow.startAppAt(DeviceListActivity.class);
        tap(list, R.id.iv_head);
        return AccountFlow.next(list, MineActivity.class);
    }

    private static String text(MineActivity mine, int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }
}
