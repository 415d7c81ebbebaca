package com.dornevex.mobileplus.user;

import static org.junit.Assert.assertEquals;
import static stubserver.Store.str;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.user.UserAddressPickerDialog;
import com.dornevex.mobileplus.ui.user.UserInfoActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J12: view and edit the profile — name, email (checked), area from the picker. */
public class ProfileTest extends UserTestSupport {

    @Test
    public void editProfile_checksEmail_picksArea_andSaves() {
        int id = signIn("13800000081").getUserId();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> "用户0081".equals(((TextView) info.findViewById(R.id.changeUserNick_Edit_show)).getText().toString()));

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
        picker.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertEquals("广西壮族自治区来宾市兴宾区", ((TextView) info.findViewById(R.id.user_info_userArea)).getText().toString());

        click(info, R.id.huodong_uploadwork_ok);
        waitFor(info::isFinishing);
        assertEquals("晨读者", str(server().store().get("members", id), "nickName"));
        assertEquals("reader@example.com", str(server().store().get("members", id), "email"));
        assertEquals("兴宾区", str(server().store().get("members", id), "county"));
    }
}
