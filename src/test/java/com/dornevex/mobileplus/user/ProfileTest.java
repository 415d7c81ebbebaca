/*
 * Drives UserInfoActivity through editing the nickname, email and area, and through an avatar
 * upload, then reads the saved member back from the test server's store by the id that signIn
 * returned. The edit test checks the email validator's toast and takes the area picker's initial
 * selection. It then fails one save while offline and saves again. The avatar test writes a small
 * PNG, returns it as the result of the picture intent, waits for the upload toast and compares the
 * stored URL with the session's photo URL.
 */
package com.dornevex.mobileplus.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.str;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.user.UserAddressPickerDialog;
import com.dornevex.mobileplus.ui.user.UserInfoActivity;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** View and edit the profile — name, email (checked), area from the picker, avatar upload. */
public class ProfileTest extends UserTestSupport {

    @Test
    public void editProfile_checksEmail_picksArea_andSaves() {
        int id = signIn("13800000081").getUserId();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waits for the profile to load; the expected nickname ends with the phone's last four
        // digits, 0081.
        waitFor(() -> "用户0081".equals(((TextView) info.findViewById(R.id.changeUserNick_Edit_show)).getText().toString()));

        // The first tap on huodong_uploadwork_ok comes before any field is touched. The later taps
        // on the same button save the edits, and the email is checked at that point.
        click(info, R.id.huodong_uploadwork_ok);
        type(info, R.id.changeUserNick_Edit, "晨读者");
        type(info, R.id.changeUserEmail_Edit, "not-an-email");
        click(info, R.id.huodong_uploadwork_ok);
        assertEquals("邮箱格式不正确", toast());

        type(info, R.id.changeUserEmail_Edit, "reader@example.com");
        click(info, R.id.completeData_Layout);
        click(info, R.id.changeUserArea);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserAddressPickerDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, and
        // the first match is clicked. Because no wheel is moved, the area is the picker's initial
        // selection.
        picker.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // The screen shows province, city and county joined together, but the store keeps only the
        // county part in its "county" field, as checked at the end.
        assertEquals("广西壮族自治区来宾市兴宾区", ((TextView) info.findViewById(R.id.user_info_userArea)).getText().toString());

        // with no network the saving dialog closes and the screen stays for another try
        offline(() -> {
            click(info, R.id.huodong_uploadwork_ok);
            waitForToast("保存失败");
        });
        // The latest dialog is the saving dialog opened by the failed save.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(info.isFinishing());
        click(info, R.id.huodong_uploadwork_ok);
        waitFor(info::isFinishing);
        // str reads one field of the stored member row whose key is the id from signIn.
        assertEquals("晨读者", str(server().store().get("members", id), "nickName"));
        assertEquals("reader@example.com", str(server().store().get("members", id), "email"));
        assertEquals("兴宾区", str(server().store().get("members", id), "county"));
    }

    @Test
    public void avatar_isUploadedToTheConfiguredServer_andSaved() throws Exception {
        int id = signIn("13800000082").getUserId();
        // Granting these up front means no runtime permission request stands between the avatar
        // tap and the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // Without this flag, the latest dialog below might not be the picture chooser whose button
        // is tapped.
        ConfigKeep.setAvatarRemindCache(); // the permission note was read before
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 image is enough to make a real PNG file. The quality argument of 100 is
            // ignored for PNG because that format is lossless.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.huodong_uploadwork_ok);
        click(info, R.id.changeUserAvatar);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_choosepic));
        // The pick intent the activity started for a result; receiveResult answers it with the
        // file's Uri, the way a gallery app would.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForToast("头像上传成功");
        assertTrue(http("GET", "_stub/requests").contains("POST /\"")); // the Qiniu form upload reached the stand-in
        click(info, R.id.huodong_uploadwork_ok);
        waitFor(info::isFinishing);
        // the store keeps "${server}/" in URLs; answers carry it expanded
        assertEquals(User.getInstance().getPhotoUrl(), server().expand(str(server().store().get("members", id), "resourceUrl")));
    }
}
