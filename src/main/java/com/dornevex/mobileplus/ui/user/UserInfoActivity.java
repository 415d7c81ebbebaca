/*
 * Shows and edits the signed-in user's profile. initEventAndData reads the cached user and starts
 * a refresh, and onResume refreshes again; the refresh sends the stored access token to the
 * profile request and fills the read-only views and the editors from the reply. Fields such as
 * userNick, userEmail, the belong* area parts, userGender and userAvatarPath are written by click
 * handlers and callbacks, and read later by the save and upload requests. The header button
 * switches the screen into edit mode, and most edit handlers return early until it has. Saving
 * posts the fields and writes them back to SharedUser. Changing the avatar runs: reminder dialog,
 * permission request, picker dialog, chosen path, upload token, upload, new photo URL saved. The
 * inner dialogs chain phone binding: number check, auth code with countdown, optional password,
 * then boundMobilephone, which logs the user out.
 */
package com.dornevex.mobileplus.ui.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.AreaListBean;
import com.dornevex.mobileplus.bean.AreaListResponse;
import com.dornevex.mobileplus.bean.Result;
import com.dornevex.mobileplus.bean.SharedUser;
import com.dornevex.mobileplus.event.LoginEvent;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.user.listeners.OnAreaPickedListener;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.view.MyChangeAvatarDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.dialog.PermissionRemindDialog;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.newpermission.BPermissionLayer;
import com.tj.tjbase.utils.newpermission.PermissionOK;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Package com.dornevex.mobileplus.ui.user
 * @描述: 我的信息
 */
public class UserInfoActivity extends BaseActivityByDust {

    /**
     * Tag for the Log calls in the photo result, crop and upload paths.
     */
    private static final String TAG = UserInfoActivity.class.getSimpleName();
    /**
     * 完善信息开关
     */
    private boolean isCompleteDataOpen = false;

    /**
     * The view fields below are looked up by xUtils from the ids in their ViewInject annotations,
     * and methods here use them without null checks.
     */
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    /**
     * Header button whose label switches between the edit and done texts as isEditState changes;
     * clicks go to onHeaderCompleteClick.
     */
    @ViewInject(R.id.huodong_uploadwork_ok)
    private TextView submitUserInfo;

    /**
     * The three platform icons are hidden at the start of each refresh and shown again one by one
     * from the user's bound platform list.
     */
    @ViewInject(R.id.user_icon_weibo)
    private ImageView iconWeibo;

    @ViewInject(R.id.user_icon_weixin)
    private ImageView iconWeixin;

    @ViewInject(R.id.user_icon_qq)
    private ImageView iconQQ;

    @ViewInject(R.id.tvinfo_worker)
    private TextView tvinfo_worker;//提交信息

    @ViewInject(R.id.user_info_userAvatar)
    private ImageView user_info_userAvatar;     //用户头像

    /**
     * The nickname has a read-only label and an editor. Each refresh and the switch into edit mode
     * set their visibilities as opposites, so only one shows.
     */
    @ViewInject(R.id.changeUserNick_Edit_show)
    private TextView changeUserNick_Edit_show;  //用户名显示
    @ViewInject(R.id.changeUserNick_Edit)
    private EditText changeUserNick_Edit;       //用户名

    @ViewInject(R.id.tv_user_phone)
    private TextView tv_user_phone;             //用户手机

    /**
     * The email row, area row and address row and their dividers are only shown or hidden
     * together, by the completeData_Layout click handler.
     */
    @ViewInject(R.id.changeUserEmail)
    private RelativeLayout changeUserEmail;
    @ViewInject(R.id.changeUserEmail_Edit_show)
    private TextView changeUserEmail_Edit_show;
    @ViewInject(R.id.changeUserEmail_Edit)
    private EditText changeUserEmail_Edit;         //用户邮箱
    @ViewInject(R.id.changeUserEmail_divideline)
    private View changeUserEmail_divideline;

    @ViewInject(R.id.changeUserArea)
    private RelativeLayout changeUserArea;         //所在地区
    @ViewInject(R.id.user_info_userArea_divideline)
    private View changeUserArea_divideline;

    @ViewInject(R.id.changeUserAddress)
    private RelativeLayout changeUserAddress;      //详细地址
    @ViewInject(R.id.changeUserAddress_divideline)
    private View changeUserAddress_divideline;

    @ViewInject(R.id.male_Text)
    private TextView male_Text;                 //男
    @ViewInject(R.id.female_Text)
    private TextView female_Text;               //女
    @ViewInject(R.id.unknowGender_Text)
    private TextView unknowGender_Text;         //其他
    @ViewInject(R.id.completeData_Text)
    private TextView completeData_Text;         //完善资料
    /**
     * Entry to the third-party binding screen. Each refresh shows it only for a user whose phone
     * is bound.
     */
    @ViewInject(R.id.bind_third_platform_layout)
    private ViewGroup bindThirdPlatformLayout;  //绑定第三方平台

    /**
     * Set to CHOOSE_USERAVATAR_DIALOG before the avatar dialog is requested, and passed to the
     * MyChangeAvatarDialog constructor in onCreateDialog.
     */
    private int type;
    /**
     * Rebuilt on each onCreateDialog call for the avatar id. The picker branches dismiss it before
     * opening the picker.
     */
    private MyChangeAvatarDialog myChangeAvatarDialog;
    /**
     * Written by createFiles together with userAvatarPath, pointing at the same fixed file.
     */
    private File userAvatarFileUrl = null; //头像文件路径
    /**
     * Local path of the image to upload. The picker callbacks and createFiles set it before
     * loadResourceUploadToken runs, and uploadUserAvatarTask reads it when the token arrives.
     */
    private String userAvatarPath = "";//修改头像Url
    /**
     * Starts as the SharedUser cache copy and is replaced by the parsed server reply on each
     * successful refresh. The save and the avatar upload change it and write it back to the cache.
     */
    private User user;
    private SharedUser sharedUser;
    private String userNick;
    private String userEmail;
    /**
     * The three area parts are sent separately on save. belongArea is only their joined text for
     * the label.
     */
    private String belongProvince;     //所在省
    private String belongCity;
    private String belongCounty;
    private String belongArea;         //所在地区
    private String userphone;
    /**
     * Where the crop screen is told to write its output. startPhotoZoom sets it and
     * setAvatarToView reads it back.
     */
    private Uri uritempFile;

    /**
     * CHOOSE_USERAVATAR_DIALOG is the dialog id for showDialog and onCreateDialog. The other
     * constants are request codes matched in onActivityResult.
     */
    private static final int CHOOSE_USERAVATAR_DIALOG = 1;
    private static final int AVATAR_FROM_TAKEPIC = 2;
    private static final int AVATAR_FROM_CHOOSEPIC = 3;
    private static final int CUT_PHOTO = 4;
    private static final int BINDPHONE = 5; //绑定手机号码

    private File userAvatarFile; //头像原来文件夹路径

    /**
     * Gender as the string form used by User.Sex. It is filled from the server, replaced by the
     * gender buttons, and sent as the sex field on save.
     */
    private String userGender;  //用户性别
    @ViewInject(R.id.tv_invitationCode)
    private TextView invitationCode_text; //用户邀请码
    /**
     * Most recent upload token from loadResourceUploadToken.
     */
    private String picToken;
    @ViewInject(R.id.usergenderselect)
    private LinearLayout usergenderselect;
    @ViewInject(R.id.user_info_userArea)
    private TextView userInfoUserArea;
    private String invitationCode;//邀请码
    @ViewInject(R.id.bindPhone_text)
    private TextView bindPhone_text;

    /**
     * False means the profile is read-only. The only assignment here sets it to true in
     * onHeaderCompleteClick, so once edit mode is entered it stays on while this activity lives; a
     * successful save finishes the activity.
     */
    private boolean isEditState = false;
    /**
     * Built on the first avatar tap that needs the reminder and reused after that.
     */
    private PermissionRemindDialog mAvatarPermissionDalog;


    /**
     * The cached user is loaded before the first refresh, so click handlers have a user object
     * while the network request is still running. The LiveEventBus observer is registered here
     * once, not on every resume.
     */
    @Override
    protected void initEventAndData() {
        userHeaderText.setText("个人设置");
        submitUserInfo.setText(isEditState ? "完成" : "编辑");
        submitUserInfo.setVisibility(View.VISIBLE);
        // The SharedUser instance built here is the one the save and the upload write to, so it
        // must exist before either can run.
        sharedUser = new SharedUser(this);
        user = sharedUser.readUserInfo();
        ViewUtils.setColorToCurrentTheme3(usergenderselect);
        initUserInfo();
        eventBus();
    }


    /**
     * Refetches the profile each time the screen comes to the front, so changes made on the phone
     * binding, third-party binding or address screens show up when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initUserInfo();
    }


    /**
     * Wraps the stored access token in an Observable, flatMaps it into the app BaseModel's
     * getUserInfo request, and handles the reply in onNext. The lambda parameter is named
     * memberUid, but the value it receives is that access token.
     */
    private void initUserInfo() {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    // With no stored token the empty default is still sent, and the reply decides
                    // what happens.
                    String accessToken = SPUtils.getString(context,
                            "user_access_token_news_integration", "");
                    emitter.onNext(accessToken);
                    emitter.onComplete();
                }).flatMap((Function<String, ObservableSource<String>>) memberUid -> BaseModel.instance()
                        .getUserInfo(memberUid)).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
            // Only a successful result touches the screen. Any exception thrown while filling the
            // views is caught and printed, so the views set before it keep their new values and
            // the rest keep their old ones.
            @Override
            public void onNext(String s) {
                try {
                    Result result = JsonParser.getResult(s);
                    if (result.isSuccess()) {
                        // The parsed reply replaces the cached user, so later saves and uploads
                        // build on the server's copy.
                        user = JsonParser.memberLogin(s);

                        String photoUrl = user.getPhotoUrl();

                        // Concatenating with an empty string turns a null URL into the text "null"
                        // before it reaches GlideUtils.
                        GlideUtils.loaderImage(context, photoUrl + "",
                                user_info_userAvatar);
                        // A null name or email is read as empty, so the refresh goes on to the
                        // remaining fields.
                        userNick = user.getUsername() == null ? "" : user.getUsername().trim();
                        userEmail = user.getEmail() == null ? "" : user.getEmail().trim();
                        belongProvince = user.getProvince();//所在省
                        belongCity = user.getCity();//所在城市
                        belongCounty = user.getCounty();//所在县
                        // A null part is left out of the joined text. For example, province "A"
                        // with a null city and county gives "A".
                        // belongArea is therefore never null, and the check below only catches all
                        // three parts being empty.
                        belongArea = (belongProvince == null ? "" : belongProvince)
                                + (belongCity == null ? "" : belongCity)
                                + (belongCounty == null ? "" : belongCounty);//地区
                        // The raw number is kept here; only the label is masked.
                        userphone = user.getPhone();//手机号
                        //获取邀请码
                        invitationCode = user.getInvitationCode();
                        //获取公司名称
                        user.getOrgName();
                        // An empty nickname clears the label and leaves a hint in the editor.
                        // Otherwise both views get the same text.
                        if (TextUtils.isEmpty(userNick)) {
                            changeUserNick_Edit.setHint("请输入昵称");
                            changeUserNick_Edit_show.setText("");
                        } else {
                            changeUserNick_Edit.setText(userNick);
                            changeUserNick_Edit_show.setText(userNick);
                        }
                        // Visibility follows isEditState, so a refresh while editing keeps the
                        // editors on screen; their text is reset to the server values just above.
                        changeUserNick_Edit.setVisibility(isEditState ? View.VISIBLE : View.GONE);
                        changeUserNick_Edit_show.setVisibility(isEditState ? View.GONE : View.VISIBLE);
                        userGender = user.getGender();

                        // userGender + "" passes the text "null" when the server sends no gender;
                        // setUserGenderUi then highlights whichever button matches the parsed
                        // value.
                        setUserGenderUi(User.Sex.parse(userGender + ""));

                        //手机号码中间四位用*号代替
                        tv_user_phone.setText(maskPhoneNumber(userphone));

                        // The editor gets the full address and the label gets the masked form, so
                        // the full address is only on screen in edit mode.
                        if (userEmail == null || userEmail.length() == 0) {
                            changeUserEmail_Edit.setHint("请输入邮箱");
                            changeUserEmail_Edit_show.setText("");
                        } else {
                            changeUserEmail_Edit.setText(userEmail);
                            changeUserEmail_Edit_show.setText(maskEmail(userEmail));
                        }

                        changeUserEmail_Edit.setVisibility(isEditState ? View.VISIBLE : View.GONE);
                        changeUserEmail_Edit_show.setVisibility(isEditState ? View.GONE : View.VISIBLE);
                        //所在地区
                        if (belongArea == null || belongArea.length() == 0) {
                            // An empty join clears the label; otherwise it shows the three parts
                            // run together, such as "ABC" for "A", "B" and "C".
                            userInfoUserArea.setText("");
                        } else {
                            userInfoUserArea.setText(belongArea);
                        }
                        // Only users with a bound phone can reach the third-party binding entry.
                        if (user.isBindPhone()) {
                            bindThirdPlatformLayout.setVisibility(View.VISIBLE);
                        } else {
                            //如果没有绑定手机号,隐藏绑定第三方的入口
                            bindThirdPlatformLayout.setVisibility(View.GONE);
                        }

                        // When the reply has no invitation code, the label keeps whatever text it
                        // already had.
                        if (!TextUtils.isEmpty(invitationCode)) {
                            invitationCode_text.setText(invitationCode);

                        }
                        // All three icons are hidden first, so a platform that is no longer in the
                        // list loses its icon on the next refresh.
                        iconWeixin.setVisibility(View.GONE);
                        iconQQ.setVisibility(View.GONE);
                        iconWeibo.setVisibility(View.GONE);
                        List<ThirdPlatform> thirdPlatformList = user.getBindThirdPlatforms();
                        // A null list leaves all three icons hidden. The return only leaves
                        // onNext, because nothing else follows the loop.
                        if (thirdPlatformList == null) {
                            return;
                        }
                        for (int index = 0; index < thirdPlatformList.size(); index++) {
                            ThirdPlatform thirdPlatform = thirdPlatformList.get(index);
                            // Null entries and entries without a type are skipped. A platform
                            // listed twice just sets the same icon visible again.
                            if (thirdPlatform == null || thirdPlatform.getPlatformType() == null) {
                                continue;
                            }
                            // Platform types other than the three handled here are ignored.
                            switch (thirdPlatform.getPlatformType()) {
                                case QQ:
                                    iconQQ.setVisibility(View.VISIBLE);
                                    break;
                                case WeiXin:
                                    iconWeixin.setVisibility(View.VISIBLE);
                                    break;
                                case Weibo:
                                    iconWeibo.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse and view errors end here and are only printed, so the user sees no
                    // message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

            }

            // RxJava calls onComplete only after a stream that did not fail, so after an error
            // this dismissDialog is not reached.
            @Override
            public void onComplete() {
                super.onComplete();
                dismissDialog();
            }
        }));
    }
    /**
     * 隐藏手机号码
     * @param phoneNumber
     * @return
     */
    private String maskPhoneNumber(String phoneNumber) {
        // The pattern needs a run of 11 digits (3 + 4 + 4). "13812345678" becomes "138****5678",
        // but a 7-digit "1234567" passes the length check, finds no match and comes back
        // unchanged. replaceAll masks each run it finds, so "+8613812345678" becomes
        // "+861****345678".
        if (phoneNumber != null && phoneNumber.length() >= 7) { // 确保有足够的长度进行处理
            // 用正则表达式替换中间四位数字为*
            return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        // Null, and anything shorter than 7 characters, is returned as given.
        return phoneNumber;
    }

    /**
     * 隐藏邮箱的@之前的所有字段只保留第一和第二个字符,其他的隐藏成*号
     * @param email
     * @return
     */
    private String maskEmail(String email) {
        if (!TextUtils.isEmpty(email) && email.contains("@")) {
            return email.replaceAll("(?<=.{2}).(?=.*@)", "*");
        }
        // Empty text, and text without "@", is returned as given, so such a value shows in full.
        return email;
    }


    /**
     * 绑定第三方
     */
    @Event(R.id.bind_third_platform_layout)
    private void onClickBindThirdPlatform(View view) {
        // Opens the binding screen. onResume refreshes the icons when the user comes back.
        startActivity(new Intent(this, ThirdPlatformBindActivity.class));
    }


    /**
     * Parses the JSON text as an array of JsonObject and then maps each element to cls with a new
     * Gson instance. For example, "[{\"a\":1},{\"a\":2}]" gives two cls objects. Null or empty
     * text gives an empty list.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        if (json == null || TextUtils.isEmpty(json))
            return list;
        // The TypeToken type read above is ArrayList<JsonObject>, so each element is first held as
        // a generic tree and only then bound to cls.
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        for (JsonObject jsonObject : jsonObjects) {
            list.add(new Gson().fromJson(jsonObject, cls));
        }
        return list;
    }

    /**
     * 设置用户地区
     *
     * @param view
     */
    @Event(R.id.changeUserArea)
    private void setUserArea(View view) {
        // Area changes are only possible in edit mode.
        if (!isEditState) {
            return;
        }
        // The full area list is fetched again on every tap; nothing here caches it.
        Disposable disposable = BaseModel.instance().getTotalAmcAreaList()
                .subscribeWith(new CommonObserverSubscriber<AreaListResponse<AreaListBean>>() {
            @Override
            public void onNext(AreaListResponse<AreaListBean> response) {
                try {

                    // A suc of 1 with a non-empty list opens the picker. A suc of 1 with a null or
                    // empty list does nothing and shows no toast.
                    if (response != null && response.getSuc() == 1) {
                        List<AreaListBean> listBeans = response.getDatas();
                        if (listBeans != null && listBeans.size() > 0) {
                            // The picker callback only changes memory and the label. The server
                            // gets the new parts when the profile is saved through
                            // completeUserInfo.
                            UserAddressPickerDialog addressPickedDialog = new UserAddressPickerDialog(context, new OnAreaPickedListener() {
                                @Override
                                public void getPickedArea(String provinceResultStr, String cityResultStr, String countyResultStr) {
                                    //选择地区回调
                                    belongProvince = provinceResultStr;
                                    belongCity = cityResultStr;
                                    belongCounty = countyResultStr;
                                    // The three picked parts are joined as given, so "A", "B" and
                                    // "C" give "ABC".
                                    belongArea = belongProvince + belongCity + belongCounty;
                                    userInfoUserArea.setText(belongArea);
                                }
                            }, listBeans);
                            // The gravity is set before show(). The padding and the full-width
                            // layout parameters are applied after show(), once the window's decor
                            // view exists.
                            Window window = addressPickedDialog.getWindow();
                            window.setGravity(Gravity.BOTTOM);
                            addressPickedDialog.setCanceledOnTouchOutside(true);//外部点击取消
                            addressPickedDialog.show();//显示对话框
                            //设置弹窗的布局
                            window.getDecorView().setPadding(0, 0, 0, 0);
                            // Matching the parent width with wrapped height makes the picker a
                            // full-width sheet at the bottom, after the decor padding has been
                            // cleared.
                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(lp);
                        }
                    } else {
                        // A non-success reply shows the server's message, or the default failure
                        // text when the message is empty.
                        if (TextUtils.isEmpty(response.getMessage())) {
                            ToastUtils.showToast("获取区域信息失败");
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onComplete() {

            }
        });
        // The request is added to the activity's composite disposable after it has been
        // subscribed.
        getComPositeDisposable().add(disposable);
    }

    /**
     * 设置用户性别界面效果
     *
     * @param sex
     */
    public void setUserGenderUi(User.Sex sex) {
        // The selected button gets the highlight background with white text, and the other two get
        // a white background with the title text color. The Unknow case uses top_title_text_color
        // as its highlight rather than color_e60012.
        switch (sex) {
            case Male:
                male_Text.setBackgroundColor(getResources().getColor(R.color.color_e60012));
                male_Text.setTextColor(getResources().getColor(R.color.usergender_white));

                female_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                female_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));

                unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                unknowGender_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                break;
            case Female:
                male_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                male_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));

                female_Text.setBackgroundColor(getResources().getColor(R.color.color_e60012));
                female_Text.setTextColor(getResources().getColor(R.color.usergender_white));

                unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                unknowGender_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                break;
            case Unknow:
                male_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                male_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));

                female_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                female_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));

                unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.top_title_text_color));
                unknowGender_Text.setTextColor(getResources().getColor(R.color.usergender_white));
                break;
        }
    }

    /**
     * 完善信息和提交按钮点击
     */
    @Event({R.id.completeData_Layout})
    private void onClick(View view) {
        // isCompleteDataOpen holds the current state: open hides the three optional rows and shows
        // the down arrow, and closed does the reverse.
        if (isCompleteDataOpen) {
            changeUserEmail.setVisibility(View.GONE);
            changeUserEmail_divideline.setVisibility(View.GONE);

            changeUserArea.setVisibility(View.GONE);
            changeUserArea_divideline.setVisibility(View.GONE);

            changeUserAddress.setVisibility(View.GONE);
            changeUserAddress_divideline.setVisibility(View.GONE);

            // setCompoundDrawables draws a drawable using the bounds it already has, so the bounds
            // are set to the drawable's minimum size first; without them the arrow would not be
            // drawn.
            Drawable downarrow = getResources().getDrawable(R.mipmap.downarrow);
            downarrow.setBounds(0, 0, downarrow.getMinimumWidth(), downarrow.getMinimumHeight());

            completeData_Text.setCompoundDrawables(null, null, downarrow, null);
        } else {
            changeUserEmail.setVisibility(View.VISIBLE);
            changeUserEmail_divideline.setVisibility(View.VISIBLE);

            changeUserArea.setVisibility(View.VISIBLE);
            changeUserArea_divideline.setVisibility(View.VISIBLE);

            changeUserAddress.setVisibility(View.VISIBLE);
            changeUserAddress_divideline.setVisibility(View.VISIBLE);

            Drawable uparrow = getResources().getDrawable(R.mipmap.uparrow);
            uparrow.setBounds(0, 0, uparrow.getMinimumWidth(), uparrow.getMinimumHeight());

            completeData_Text.setCompoundDrawables(null, null, uparrow, null);
        }
        // The flag is flipped after the views change, so the next tap takes the other branch.
        isCompleteDataOpen = !isCompleteDataOpen;
    }

    /**
     * 重新设置用户头像
     *
     * @param view
     */
    @Event(R.id.changeUserAvatar)
    private void onChangeUserAvatarClick(View view) {
        // The avatar can only be changed in edit mode.
        if (!isEditState) {
            return;
        }
        // When the cached reminder time passes this check, the reminder dialog is skipped and the
        // permission request starts at once.
        long requestTime = ConfigKeep.getAvatarRemindCache();
        if (requestTime != 0 && (requestTime - System.currentTimeMillis() <= 259200000)) {
            type = CHOOSE_USERAVATAR_DIALOG;
            List<String> permissionPageN = new ArrayList<>();
            permissionPageN.add(Manifest.permission.CAMERA);

            // The list passed to readAndWriteExternalStorage holds only CAMERA. The avatar dialog
            // opens only from onGranted.
            BPermissionLayer.Builder(this).readAndWriteExternalStorage(permissionPageN, new PermissionOK() {
                @Override
                public void onGranted() {
                    // onCreateDialog builds and shows the avatar dialog itself for this id.
                    showDialog(CHOOSE_USERAVATAR_DIALOG);
                }
            });
            return;
        }
        // Only confirming the reminder stores the reminder time and continues to the same
        // permission flow. Cancelling leaves no trace, so the reminder shows again on the next
        // tap.
        if (mAvatarPermissionDalog == null) {
            mAvatarPermissionDalog = new PermissionRemindDialog((Activity) context, getResources().getString(R.string.avatar_permission_remind), new PermissionRemindDialog.DialogLocationCallback() {
                @Override
                public void onConfirmClick() {
                    //倒计时
                    ConfigKeep.setAvatarRemindCache();
                    // From here on the confirm path repeats the direct path above, so changes to
                    // the permission list or the dialog id must be made in both places.
                    type = CHOOSE_USERAVATAR_DIALOG;
                    List<String> permissionPageN = new ArrayList<>();
                    permissionPageN.add(Manifest.permission.CAMERA);

                    BPermissionLayer.Builder(UserInfoActivity.this).readAndWriteExternalStorage(permissionPageN, new PermissionOK() {
                        @Override
                        public void onGranted() {
                            showDialog(CHOOSE_USERAVATAR_DIALOG);
                        }
                    });
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
        // The isShowing check keeps quick repeated taps from opening the reminder dialog on top of
        // itself.
        if (!mAvatarPermissionDalog.isShowing()) {
            mAvatarPermissionDalog.showDialog();
        }
    }

    /**
     * 绑定手机号
     *
     * @param view
     */
    @Event(R.id.bindPhone_layout)
    private void onBindphoneClick(View view) {
        // Phone binding is only offered in edit mode. A user with a bound phone gets a toast; any
        // other user is sent to UserBindPhoneActivity.
        if (!isEditState) {
            return;
        }
        if (this.user.isBindPhone()) {
            showToast("您是手机号码注册用户，不可修改手机绑定");
        } else {
            Intent indent = new Intent(this, UserBindPhoneActivity.class);
            startActivity(indent);
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    @Event(value = {R.id.userinfo_backLayout})
    private void onClickBack(View view) {
        // Leaves without saving, so edits not yet submitted through the done button are dropped.
        finish();
    }

    /**
     * 完成按钮
     *
     * @param view
     */
    @Event(R.id.huodong_uploadwork_ok)
    private void onHeaderCompleteClick(View view) {
        // The first press only switches the header text and the nickname and email views into edit
        // mode, then returns. Each later press validates the input and saves.
        if (!isEditState) {
            isEditState = true;
            submitUserInfo.setText(isEditState ? "完成" : "编辑");
            changeUserNick_Edit.setVisibility(isEditState ? View.VISIBLE : View.GONE);
            changeUserNick_Edit_show.setVisibility(isEditState ? View.GONE : View.VISIBLE);
            changeUserEmail_Edit.setVisibility(isEditState ? View.VISIBLE : View.GONE);
            changeUserEmail_Edit_show.setVisibility(isEditState ? View.GONE : View.VISIBLE);
            return;
        }
        // Only the nickname and email come from the editors. Gender and area were already stored
        // in fields by their own handlers.
        userNick = changeUserNick_Edit.getText().toString().trim();
        userEmail = changeUserEmail_Edit.getText().toString().trim();
        // The nickname is required. The email may be left empty, but when it is filled in it must
        // pass Utils.isValidEmail.
        if (TextUtils.isEmpty(userNick)) {
            showToast("请输入昵称");
            return;
        }
        if (!TextUtils.isEmpty(userEmail)) {
            if (!Utils.isValidEmail(userEmail)) {
                showToast("邮箱格式不正确");
                return;
            }
        }
        // Validation has passed, so the save request can start.
        completeUserInfo();
    }

    /**
     * 完善用户信息请求
     */
    private void completeUserInfo() {
        // The progress dialog is opened first, and each path of the request below closes it.
        showDialog("正在保存，请稍候...");
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map>) emitter -> {
            // The raw HashMap accepts nulls, so a field that was never loaded goes into the
            // request as a null value. The mobile phone and password are taken from the user
            // object, not from any editor.
            Map params = new HashMap();
            params.put("memberId", user.getUserId());
            params.put("mobilephone", user.getPhone());
            params.put("password", user.getPassword());
            params.put("nickName", userNick);
            params.put("sex", userGender);
            params.put("resourceId", user.getPictureId());
            params.put("email", userEmail);
            params.put("province", belongProvince);
            params.put("city", belongCity);
            params.put("county", belongCounty);
            // nodeCode is a fixed string, and the same literal appears in every request built in
            // this activity.
            params.put("nodeCode", "YOUR_NODE_CODE");

            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap((Function<Map, ObservableSource<String>>)
                params -> com.tj.tjbase.net.BaseModel.instance().updateRegister(params)).compose(
                RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            // The request goes to com.tj.tjbase.net.BaseModel, a different class from the app's
            // own BaseModel that the refresh uses, so it is written out with its full name.
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    Result result = JsonParser.getResult(s);
                    // Only a successful reply copies the edited fields into the user object and
                    // the cache, and then closes the screen. After a failed reply the user can fix
                    // the input and press done again.
                    if (result.isSuccess()) {
                        user.setUsername(userNick);
                        user.setGender(userGender);
                        user.setEmail(userEmail);
                        user.setProvince(belongProvince);
                        user.setCity(belongCity);
                        user.setCounty(belongCounty);
                        // Writing to SharedUser lets any screen that reads the cached user see the
                        // new nickname, gender, email and area.
                        sharedUser.writeUserInfo(user);

                        dismissDialog();
                        finish();
                    } else {
                        dismissDialog();
                    }
                    // The server's message is shown after both outcomes.
                    showToast(result.getMsg());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // onComplete does not follow an error, so the dialog is closed here.
                dismissDialog();
                showToast("保存失败");
            }

            // Runs only after a stream that did not fail. On success the dialog was already
            // dismissed in onNext, so it is dismissed a second time here.
            @Override
            public void onComplete() {
                super.onComplete();
                dismissDialog();
            }
        }));
    }


    /**
     * 切换用户性别
     */
    @Event({R.id.male_Text, R.id.female_Text, R.id.unknowGender_Text})
    private void onChangeGenderClick(View view) {
        // Ignored outside edit mode. Each button maps to a Sex value string, and the UI is redrawn
        // by parsing that string back.
        if (!isEditState) {
            return;
        }
        switch (view.getId()) {
            case R.id.male_Text:
                userGender = User.Sex.Male.valueStr();
                break;
            case R.id.female_Text:
                userGender = User.Sex.Female.valueStr();
                break;
            case R.id.unknowGender_Text:
                userGender = User.Sex.Unknow.valueStr();
                break;
        }
        // The choice is held only in userGender until the profile is saved.
        setUserGenderUi(User.Sex.parse(userGender));
    }

    /**
     * 设置用户地址
     *
     * @param view
     */
    @Event(R.id.changeUserAddress)
    private void changeUserAddress(View view) {
        // Opens the address screen even when the page is not in edit mode.
        startActivity(new Intent(this, UserAddressActivity.class));
    }

    @Override
    protected int getLayout() {
        // Layout that supplies every view id injected above.
        return R.layout.activity_userinfo;
    }

    /**
     * 我的头像对话框
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only the avatar id is handled here; every id goes on to the superclass.
        if (id == CHOOSE_USERAVATAR_DIALOG) {
            // A new avatar dialog is created on each call and replaces the field. The listener
            // below handles its take-photo, choose-photo and cancel buttons.
            myChangeAvatarDialog = new MyChangeAvatarDialog(this, R.style.MyDialogStyle, new MyChangeAvatarDialog.MyDialogListener() {
                @Override
                public void onClick(View view) {
                    // The take-photo and choose-photo branches differ only in the picker method
                    // they call and the toast text shown when permissions are missing.
                    switch (view.getId()) {
                        case R.id.mydialog_takepic:
                            //拍照
                            String perRequestTime = ConfigKeep.getString("permission_camera_read_external_storage_request_time_news_integration", "0");
                            // The stored request time is a string. An empty value is read as "0",
                            // so a first-time user always falls into the ask-again branch below.
                            long perRequestTimeLong = Long.parseLong(StringUtil.isEmpty(perRequestTime) ? "0" : perRequestTime);
                            long nowTime = System.currentTimeMillis();
                            // When more than 172800000 ms (48 hours) have passed since the last
                            // stored request, the time is stamped and permissions are asked for
                            // again. For example, a stored "0" always qualifies. Inside that
                            // window the code only checks what is already granted, and sends the
                            // user to settings instead of asking again.
                            if (nowTime - perRequestTimeLong > 172800000) {
                                // The stamp is stored before the request result is known, so a
                                // denied request still starts a new 48-hour window.
                                ConfigKeep.putString("permission_camera_read_external_storage_request_time_news_integration", String.valueOf(System.currentTimeMillis()));
                                List<String> permissionPageN = new ArrayList<>();
                                permissionPageN.add(Manifest.permission.CAMERA);
                                BPermissionLayer.Builder(UserInfoActivity.this).readAndWriteExternalStorage(permissionPageN, new PermissionOK() {
                                    @Override
                                    public void onGranted() {
                                        // The picker dialog is dismissed before the camera picker
                                        // opens.
                                        setEnableAdvertisement(false);
                                        myChangeAvatarDialog.dismiss();
                                        // makePhotoWithCut reports the chosen image as a list of
                                        // paths. The first path becomes the avatar file, and the
                                        // token request then starts the upload.
                                        PictureSelectorUtils.getInstance().makePhotoWithCut(UserInfoActivity.this, new ImageSelectResutStringListListener() {
                                            @Override
                                            public void callBack(List<String> list) {
                                                if (list != null && list != null && list.size() > 0) {
                                                    for (int i = 0; i < list.size(); i++) {
                                                        String photoPath = list.get(0).trim();
                                                        userAvatarPath = photoPath;
                                                        loadResourceUploadToken();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            } else {
                                // The permission list depends on the API level. On Android 13
                                // (TIRAMISU) and later it holds the three READ_MEDIA permissions;
                                // on earlier versions it holds the read and write external storage
                                // permissions. CAMERA is added in both cases.
                                List<String> permissionPageN = new ArrayList<>();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    permissionPageN.add(Manifest.permission.READ_MEDIA_IMAGES);
                                    permissionPageN.add(Manifest.permission.READ_MEDIA_VIDEO);
                                    permissionPageN.add(Manifest.permission.READ_MEDIA_AUDIO);
                                } else {
                                    permissionPageN.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                    permissionPageN.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                                permissionPageN.add(Manifest.permission.CAMERA);
                                // When BPermissionLayer reports the list as granted, the picker
                                // opens directly. Otherwise a toast asks for the permission and
                                // toAppSelfSetting is called with the context.
                                if (BPermissionLayer.isGranted(UserInfoActivity.this, permissionPageN)) {
                                    setEnableAdvertisement(false);
                                    myChangeAvatarDialog.dismiss();
                                    PictureSelectorUtils.getInstance().makePhotoWithCut(UserInfoActivity.this, new ImageSelectResutStringListListener() {
                                        @Override
                                        public void callBack(List<String> list) {
                                            if (list != null && list != null && list.size() > 0) {
                                                for (int i = 0; i < list.size(); i++) {
                                                    String photoPath = list.get(0).trim();
                                                    userAvatarPath = photoPath;
                                                    loadResourceUploadToken();
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    //未申请权限
                                    Toast.makeText(context, "请打开所需相机权限,谢谢！", Toast.LENGTH_SHORT).show();
                                    com.tj.tjbase.utils.Utils.toAppSelfSetting(context);
                                }
                            }
                            break;

                        // Choosing an existing photo uses the same time key as taking a photo, so
                        // asking in either branch restarts the 48-hour window for both.
                        case R.id.mydialog_choosepic:
                            //选取现有照片
                            String imageRequestTime = ConfigKeep.getString("permission_camera_read_external_storage_request_time_news_integration", "0");
                            long imageRequestTimeLong = Long.parseLong(StringUtil.isEmpty(imageRequestTime) ? "0" : imageRequestTime);
                            // nowTime was declared in the take-photo case. Cases in one switch
                            // share a scope, so here it is only assigned.
                            nowTime = System.currentTimeMillis();
                            // Same 48-hour rule as the camera branch, leading to
                            // seletImagePhotoWithCut instead of makePhotoWithCut.
                            if (nowTime - imageRequestTimeLong > 172800000) {
                                ConfigKeep.putString("permission_camera_read_external_storage_request_time_news_integration", String.valueOf(System.currentTimeMillis()));
                                List<String> permissionPageN = new ArrayList<>();
                                permissionPageN.add(Manifest.permission.CAMERA);
                                BPermissionLayer.Builder(UserInfoActivity.this).readAndWriteExternalStorage(permissionPageN, new PermissionOK() {
                                    @Override
                                    public void onGranted() {
                                        setEnableAdvertisement(false);
                                        myChangeAvatarDialog.dismiss();
                                        PictureSelectorUtils.getInstance().seletImagePhotoWithCut(UserInfoActivity.this, new ImageSelectResutStringListListener() {
                                            @Override
                                            public void callBack(List<String> list) {
                                                if (list != null && list != null && list.size() > 0) {
                                                    for (int i = 0; i < list.size(); i++) {
                                                        String photoPath = list.get(0).trim();
                                                        userAvatarPath = photoPath;
                                                        loadResourceUploadToken();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            } else {
                                List<String> permissionPageN = new ArrayList<>();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    permissionPageN.add(Manifest.permission.READ_MEDIA_IMAGES);
                                    permissionPageN.add(Manifest.permission.READ_MEDIA_VIDEO);
                                    permissionPageN.add(Manifest.permission.READ_MEDIA_AUDIO);
                                } else {
                                    permissionPageN.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                    permissionPageN.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                                permissionPageN.add(Manifest.permission.CAMERA);
                                if (BPermissionLayer.isGranted(UserInfoActivity.this, permissionPageN)) {
                                    setEnableAdvertisement(false);
                                    myChangeAvatarDialog.dismiss();
                                    PictureSelectorUtils.getInstance().seletImagePhotoWithCut(UserInfoActivity.this, new ImageSelectResutStringListListener() {
                                        @Override
                                        public void callBack(List<String> list) {
                                            if (list != null && list != null && list.size() > 0) {
                                                for (int i = 0; i < list.size(); i++) {
                                                    String photoPath = list.get(0).trim();
                                                    userAvatarPath = photoPath;
                                                    loadResourceUploadToken();
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    //未申请权限
                                    Toast.makeText(context, "请打开所需存储权限,谢谢！", Toast.LENGTH_SHORT).show();
                                    com.tj.tjbase.utils.Utils.toAppSelfSetting(context);
                                }
                            }
                            break;

                        // Cancel only closes the dialog; nothing is stamped or requested.
                        case R.id.mydialog_cancletext://取消
                            myChangeAvatarDialog.dismiss();
                            break;
                    }
                }
            }, type);
            // Gravity is set before show() so the dialog appears at the bottom. Padding and width
            // are applied after show(), once the window is laid out.
            Window window = myChangeAvatarDialog.getWindow();
            //从下面开始显示
            window.setGravity(Gravity.BOTTOM);
            myChangeAvatarDialog.show();//显示对话框
            //设置弹窗的布局
            View view = window.getDecorView();
            view.setPadding(0, 0, 0, 0);//消除边距
            // Full width with wrapped height, matching the area picker's sheet layout.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Returns the superclass result, not the dialog built and shown above.
        return super.onCreateDialog(id);
    }


    /**
     * 处理拍照、相册、裁剪和绑定手机的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled crop or camera screen changes
        // nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // The request code chooses the step: the camera result goes to cropping, a gallery result
        // goes to cropping, a crop result is turned into the upload file, and a bind result
        // updates the bind label.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // userAvatarFile is used in the log calls before the existence check below.
                case AVATAR_FROM_TAKEPIC: //拍照获取用户头像
                    // 拍照后的文件路径
                    Log.e(TAG, "拍照" + userAvatarFile.getName());
                    Log.e(TAG, "拍照" + userAvatarFile.getAbsolutePath());
                    Log.e(TAG, "拍照" + userAvatarFile.getPath());
                    // 判断照片文件是否存在
                    if (userAvatarFile != null && userAvatarFile.exists()) {
                        //兼容Android7.0 使用共享文件的形式
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri photoUri = FileProvider.getUriForFile(UserInfoActivity.this, getPackageName() + ".fileProvider", userAvatarFile);
                            Log.e(TAG, "uriForFile>7.0" + photoUri);
                            startPhotoZoom(photoUri);
                        } else {
                            Uri photoUri = Uri.fromFile(userAvatarFile);
                            Log.e(TAG, "Uri" + photoUri);
                            startPhotoZoom(photoUri);
                        }
                    } else {
                        ToastUtils.showToast("照片路径异常");
                    }
                    break;
                // The gallery's content URI goes straight to cropping.
                case AVATAR_FROM_CHOOSEPIC: //从相册获取
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                    break;
                // The crop output is handed on only when the result intent is present.
                case CUT_PHOTO: //裁剪用户头像返回的数据
                    if (data != null) {
                        setAvatarToView(data);
                    }
                    break;
                // The bind result reads the isBindSuc extra, defaulting to false, and sets the
                // bind label to match.
                case BINDPHONE: //绑定手机回调
                    final boolean isBindSuc = data.getBooleanExtra("isBindSuc", false);
                    if (isBindSuc) {
                        bindPhone_text.setText("手机已绑定");
                    } else {
                        bindPhone_text.setText("手机绑定");
                    }
                    break;
            }
        }
    }

    /**
     * Prefers the full-size file the crop screen wrote to uritempFile. If that file cannot be
     * opened, it falls back to the small bitmap in the "data" extra, which the crop intent asked
     * for with return-data. The bitmap is then written to the fixed upload file and the upload
     * starts.
     */
    private void setAvatarToView(Intent data) {
        if (data != null) {
            Bitmap photo = null;
            try {
                Log.e(TAG, "setAvatarToView: uritempFile==" + uritempFile);
                // openInputStream throws FileNotFoundException when the crop output is missing,
                // and that is the case the catch below handles.
                photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Fallback: the bitmap returned inside the result intent.
                photo = (Bitmap) data.getParcelableExtra("data");
                Log.e(TAG, "setAvatarToView: data==" + data);
            }
            //上传后台
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //压缩图片
            photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // JPEG quality 100 keeps the cropped image at full quality in the uploaded file.
            byte[] buffer = baos.toByteArray();
            // createFiles also points userAvatarPath at the written file, which is why it must run
            // before the token request.
            createFiles(buffer);
            // The upload waits for a fresh token; uploadUserAvatarTask reads userAvatarPath only
            // when that token arrives.
            loadResourceUploadToken();
        }
    }

    /**
     * 功能描述:获取七牛云Token也就是上传的凭证
     */
    private void loadResourceUploadToken() {
        // Builds the token request parameters, sends them through tjbase's BaseModel, and on a suc
        // of 1 reads data.token and starts the upload with it.
        Disposable disposable = Observable.create((ObservableOnSubscribe<Map>) emitter -> {
                    Map params = new HashMap<>();
                    // source and enterpriseCode are fixed values sent on every avatar token
                    // request; picType 0 selects the image type listed in the comment below.
                    params.put("source", 2);
                    //企业编码
                    params.put("enterpriseCode", "YOUR_NODE_CODE");
                    //图片类型（0：图、1：视频、2：文件）
                    params.put("picType", 0);
                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap((Function<Map, ObservableSource<String>>)
                        paramsMap -> com.tj.tjbase.net.BaseModel.instance().
                                getResourceUploadToken(paramsMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            // The reply is read with the utils JSONObject, not org.json's. The
                            // message and suc keys are read before suc is checked, so both must be
                            // present in a failure reply too.
                            JSONObject json = new JSONObject(s);
                            String message = json.getString("message");
                            int suc = json.getInt("suc");
                            // Any value other than 1 shows the server's message, or the default
                            // upload-failure text when that message is empty.
                            if (suc == 1) {
                                JSONObject data = json.getJSONObject("data");
                                String token = data.getString("token");
                                // The token is kept in picToken and passed on directly.
                                picToken = token;
                                uploadUserAvatarTask(picToken);
                            } else {
                                // No upload starts on this path.
                                showToast(TextUtils.isEmpty(message) ? "头像上传失败" : message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
        getComPositeDisposable().add(disposable);
    }

    /**
     * 功能描述:七牛云头像上传文件至服务器
     */
    private void uploadUserAvatarTask(String picToken) {
        // The file is built from whatever userAvatarPath holds when the token arrives.
        File data = new File(userAvatarPath);

        // An empty token skips the upload and shows nothing to the user.
        if (!TextUtils.isEmpty(picToken)) {
            // A new UploadManager is built for each upload, using the configuration from
            // PushFileManager.
            UploadManager uploadManager = new UploadManager(PushFileManager.uploadConfiguration());
            UploadOptions options = new UploadOptions(null, null, false, null, null);
            // A null key is passed with the token, and the completion handler reads the new
            // image's details from the JSON reply.
            uploadManager.put(data, null, picToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String s, ResponseInfo responseInfo, org.json.JSONObject jsonObject) {
                            // When the reply has no JSON body the failure is only logged, and the
                            // old avatar stays on screen and in the cache.
                            if (jsonObject == null) {
                                Log.e(TAG,
                                        "头像上传 七牛云 不允许抓包！");
                            } else {
                                Log.e("TAG", responseInfo.toString());
                                Log.e("TAG", jsonObject.toString());
                                try {
                                    // The success toast is shown only after the new avatar is
                                    // applied and saved, so a missing data, accessUrl or pictureId
                                    // skips it and the catch below runs.
                                    org.json.JSONObject userinfor = jsonObject.getJSONObject("data");

                                    String userphotoUrl = userinfor.getString("accessUrl");
                                    String pictureId = userinfor.getString("pictureId");

                                    // The new URL is shown and stored, and the pictureId is kept
                                    // so that the next profile save sends it as resourceId.
                                    GlideUtils.loaderImage(context, userphotoUrl, user_info_userAvatar);
                                    user.setPhotoUrl(userphotoUrl);
                                    user.setPictureId(pictureId);
                                    sharedUser.writeUserInfo(user);
                                    showToast("头像上传成功");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, options);
        }
    }

    //在内存卡中创建文件夹
    private void createFiles(byte[] buffer) {
        // Makes sure the directory exists before the file inside it is opened.
        createDirAm();
        // Each crop overwrites the same fixed file, so only the latest avatar is kept on disk.
        userAvatarFileUrl = new File("/sdcard/am/userphoto.jpg");
        userAvatarPath = "/sdcard/am/userphoto.jpg";
        FileOutputStream outputStream = null;
        // If the write fails, the error is printed, but userAvatarPath still points at the fixed
        // path, so the upload goes ahead with whatever that file holds.
        try {
            outputStream = new FileOutputStream(userAvatarFileUrl);
            outputStream.write(buffer);
            outputStream.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not the write succeeded.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    //裁剪头像
    private void startPhotoZoom(Uri uri) {
        // Builds the system crop intent and starts it for the CUT_PHOTO result. Before starting,
        // it also sets uritempFile to small.jpg in the public DCIM directory as the crop's
        // EXTRA_OUTPUT, and setAvatarToView reads that file back.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect ratio with a 300 by 300 output gives a square avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data asks for the bitmap inside the result intent as well, which setAvatarToView
        // uses as its fallback.
        intent.putExtra("return-data", true);
        // On API 24 and later, the grant flags let the crop app read and write the content URI it
        // was given.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //启动MediaStore裁剪功能的activity
        //把文件保存到指定Uri指定的文件
        uritempFile = Uri.parse("file:///" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/small.jpg");
        //指定裁剪完成以后的图片所保存的位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        //设置输出的格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The result comes back to onActivityResult under CUT_PHOTO.
        startActivityForResult(intent, CUT_PHOTO);
    }

    //创建目录am
    private void createDirAm() {
        // mkdirs also creates missing parent directories; an existing directory is left as it is.
        File fileDir = new File("/sdcard/am");
        if (!fileDir.exists()) {
            fileDir.mkdirs();// 创建文件夹
        }
    }

    /**
     * First step of phone binding: it checks whether the typed number is already registered. As an
     * inner class it uses the activity's context, disposables and progress dialog.
     */
    class BindPhoneDialog extends Dialog {

        @ViewInject(R.id.edit_phone)
        private EditText editPhone;

        BindPhoneDialog(Context context) {
            // Touching outside does not close this dialog, so the user leaves only through its
            // buttons or the back key.
            super(context, R.style.InputDialog);
            setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The @Event handlers inside this dialog are bound by injecting the inflated layout
            // into the dialog, not into the activity.
            View layout = View.inflate(context, R.layout.dialog_user_bind_phone, null);
            setContentView(layout);
            // Injection must follow setContentView, because it looks the ids up in the layout just
            // set.
            x.view().inject(this, layout);
        }


        @Event(R.id.btn_next)
        private void onClickNext(View view) {
            // The number is only checked for being non-empty; its format is left to the server.
            final String phone = editPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号");
                return;
            }

            showProgressDialog("请稍候...");
            // The key here is mobilePhone, while the auth-code and bind requests use mobilephone.
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map>) emitter -> {
                        Map params = new HashMap<>();
                        params.put("mobilePhone", phone);
                        params.put("nodeCode", "YOUR_NODE_CODE");

                        emitter.onNext(params);
                        emitter.onComplete();
                    }).flatMap((Function<Map, ObservableSource<String>>)
                            params -> com.tj.tjbase.net.BaseModel.instance().
                                    mobilePhoneExist(params)).compose(RxSchedulers.handleOtherObservableResult()).
                    subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            try {
                                JSONObject json = new JSONObject(s);
                                int suc = json.getInt("suc");
                                // A suc of 1 opens the auth-code dialog with exist false. Any
                                // other value, including an error reply, opens the dialog that
                                // asks to bind the existing number.
                                if (1 == suc) {
                                    //手机号不存在
                                    BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserInfoActivity.this);
                                    dialog.setPhone(phone);
                                    dialog.setExist(false);
                                    dialog.show();
                                } else {
                                    //手机号存在
                                    BindPhoneExitDialog dialog = new BindPhoneExitDialog(UserInfoActivity.this);
                                    dialog.setPhone(phone);
                                    dialog.show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        // This runs only when the request did not fail. After an error this dialog
                        // stays open so the user can try again.
                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                            BindPhoneDialog.this.dismiss();

                        }
                    }));

        }
    }

    /**
     * Asks whether to bind a number that already has an account. Confirming goes to the auth-code
     * step with exist set to true.
     */
    class BindPhoneExitDialog extends Dialog {

        private String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * setPhone must be called before show() so the next step gets the number.
         */
        BindPhoneExitDialog(Context context) {
            super(context, R.style.CommonDialog);
            setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View layout = View.inflate(context, R.layout.dialog_user_phone_exist, null);
            setContentView(layout);
            x.view().inject(this, layout);
        }

        @Event(R.id.btn_cancel)
        private void onClickCancel(View view) {
            dismiss();
        }


        /**
         * Dismisses this dialog first, then opens the auth-code step for an existing account,
         * which binds without asking for a password.
         */
        @Event(2131362163)
        private void onClickNext(View view) {
            dismiss();
            BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserInfoActivity.this);
            dialog.setPhone(phone);
            dialog.setExist(true);
            dialog.show();
        }
    }

    /**
     * Sends the SMS code and collects it. It then binds at once for an existing number, or moves
     * on to choosing a password for a new one.
     */
    class BindPhoneInputAuthCodeDialog extends Dialog {

        /**
         * Starting count for the resend button, in seconds, because each countdown message is
         * posted 1000 ms after the previous one.
         */
        private static final int DEFAULT_WAIT_TIME = 60;

        @ViewInject(R.id.edit_auth_code)
        private EditText editAuthCode;
        @ViewInject(R.id.btn_send_auth_code)
        private TextView btnSendAuthCode;
        @ViewInject(R.id.btn_next)
        private TextView btnNext;
        private String phone;
        private boolean exist;
        private static final int WHAT_REFRESH_TIME = 1;
        /**
         * Each WHAT_REFRESH_TIME message carries the remaining count in arg1 and the button in
         * obj. startTiming(60, 0) shows "(59s)" at once; then one message per second lowers the
         * count, and the message carrying 1 resets the label and enables the button, about 59
         * seconds after sending.
         */
        private Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == WHAT_REFRESH_TIME) {
                    // The count is lowered before it is shown, which is why the first label reads
                    // 59 rather than 60.
                    int delay = msg.arg1 - 1;
                    TextView tv = (TextView) msg.obj;
                    if (delay == 0) {
                        tv.setText("获取验证码");
                        tv.setEnabled(true);
                    } else {
                        tv.setText(String.format("(%ds)", delay));
                        tv.setEnabled(false);
                        startTiming(delay, 1000);
                    }
                }
                // Returning false lets the Handler's own handleMessage run too.
                return false;
            }
        });

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        /**
         * setPhone and setExist must be called before show(), because onCreate reads exist when
         * the dialog is first shown.
         */
        BindPhoneInputAuthCodeDialog(Context context) {
            super(context, R.style.InputDialog);
            setCanceledOnTouchOutside(false);
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View layout = View.inflate(context, R.layout.dialog_user_bind_phone_input_authcode, null);
            setContentView(layout);
            x.view().inject(this, layout);
            // The button text tells the user whether this step binds at once or leads on to
            // setting a password.
            if (exist) {
                btnNext.setText("确认绑定");
            } else {
                btnNext.setText("下一步");
            }
        }

        @Event(R.id.btn_send_auth_code)
        private void onClickSendAuthCode(View view) {
            // While the countdown runs the button is disabled, and this check stops a second code
            // request.
            if (!btnSendAuthCode.isEnabled()) {
                return;
            }
            showProgressDialog("正在发送验证码...");
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map>) emitter -> {
                        Map params = new HashMap<>();
                        params.put("mobilephone", phone);
                        params.put("nodeCode", "YOUR_NODE_CODE");

                        emitter.onNext(params);
                        emitter.onComplete();
                    }).flatMap((Function<Map, ObservableSource<String>>)
                    params -> com.tj.tjbase.net.BaseModel.instance().getAuthCode(params)).
                    compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            try {
                                Result result = JsonParser.getResult(s);
                                if (result.isSuccess()) {
                                    showToast("短信验证码已发送至:" + phone);
                                    // The countdown starts only after the server has accepted the
                                    // request.
                                    startTiming(DEFAULT_WAIT_TIME, 0);
                                } else {
                                    showToast(result.getMsg());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // After a failed request the button is enabled again so the user can
                            // retry.
                            if (btnSendAuthCode != null) {
                                btnSendAuthCode.setEnabled(true);
                            }
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }
                    }));
        }

        /**
         * Posts one countdown message after interval milliseconds. The Handler callback keeps the
         * chain going by calling this again.
         */
        private void startTiming(int delay, int interval) {
            Message msg = handler.obtainMessage(WHAT_REFRESH_TIME);
            msg.arg1 = delay;
            msg.obj = btnSendAuthCode;
            handler.sendMessageDelayed(msg, interval);
        }

        @Override
        protected void onStop() {
            super.onStop();
            // Pending countdown messages are dropped when the dialog stops, so the Handler stops
            // updating the button once the dialog is gone.
            handler.removeCallbacksAndMessages(null);
        }

        @Event(R.id.btn_next)
        private void onClickNext(View view) {
            // The code is only checked for being non-empty; the bind request checks it.
            final String authCode = editAuthCode.getText().toString();
            if (TextUtils.isEmpty(authCode)) {
                ToastUtils.showToast("请输入短信验证码");
                return;
            }
            // This dialog is closed before the next step opens or the bind request starts.
            dismiss();
            // An existing account binds with a null password, so the password field is left out of
            // the request.
            if (exist) {
                boundMobilephone(phone, exist, authCode, null);
            } else {
                BindPhoneSetPwdDialog dialog = new BindPhoneSetPwdDialog(UserInfoActivity.this);
                dialog.setPhone(phone);
                dialog.setAuthCode(authCode);
                dialog.setExist(exist);
                dialog.show();
            }
        }
    }

    /**
     * Last step for a new number: the password is typed twice, and both entries must be non-empty
     * and equal before binding.
     */
    class BindPhoneSetPwdDialog extends Dialog {

        @ViewInject(R.id.edit_pwd)
        private EditText editPwd;
        @ViewInject(R.id.edit_pwd2)
        private EditText editPwd2;

        private String phone;
        private boolean exist;
        private String authCode;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        BindPhoneSetPwdDialog(Context context) {
            super(context, R.style.InputDialog);
            setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View layout = View.inflate(context, R.layout.dialog_user_bind_phone_set_pwd, null);
            setContentView(layout);
            x.view().inject(this, layout);
        }

        @Event(R.id.btn_bind)
        private void onClickBind(View view) {
            String pwd = editPwd.getText().toString();
            String pwd2 = editPwd2.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            if (TextUtils.isEmpty(pwd2)) {
                ToastUtils.showToast("请再次输入密码");
                return;
            }
            // Only an exact match passes; there is no length or strength rule here.
            if (!pwd.equals(pwd2)) {
                ToastUtils.showToast("两次输入密码不一致");
                return;
            }
            dismiss();
            // This dialog closes before the bind request starts.
            boundMobilephone(phone, exist, authCode, pwd);
        }
    }

    /**
     * 功能描述:用户绑定已存在手机/注册手机号码
     */
    public void boundMobilephone(String phone, boolean existOrNot, String authCode, String password) {

        // Reads the User singleton, not the activity's user field, to find the third-party account
        // the phone is bound to. Without a valid platform it shows a toast and stops before
        // sending anything.
        User user = User.getInstance();
        ThirdPlatform thirdPlatform = user.getFirstValidThirdPlatform();
        if (thirdPlatform == null) {
            ToastUtils.showToast("当前没有绑定第三方账户");
            return;
        }
        String openid = thirdPlatform.getOpenid();
        // The platform is sent as its numeric value in platformFlag, next to its openid.
        int platformType = thirdPlatform.getPlatformType().value();

        showProgressDialog("正在绑定,请稍候...");

        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map>) emitter -> {
                    Map params = new HashMap<>();
                    params.put("mobilephone", phone);
                    params.put("openid", openid);
                    params.put("nodeCode", "YOUR_NODE_CODE");
                    // existOrNot is sent as 1 for an existing number and 0 for a new one.
                    params.put("existOrNot", existOrNot ? 1 : 0);
                    params.put("authCode", authCode);
                    params.put("platformFlag", platformType);
                    // The password key is only added when one was given, which happens on the
                    // new-number path.
                    if (!TextUtils.isEmpty(password)) {
                        params.put("password", password);
                    }

                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap((Function<Map, ObservableSource<String>>)
                        params -> com.tj.tjbase.net.BaseModel.instance().
                                boundMobilephone(params)).compose(RxSchedulers.handleOtherObservableResult()).
                subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // 0 means a wrong code and 1 means success. Any other value changes
                        // nothing on screen.
                        int isBoundOrRemoveBound = JsonParser.boundOrRemoveBoundOpenid(s);
                        if (isBoundOrRemoveBound == 0) {
                            ToastUtils.showToast("验证码错误");
                        } else if (isBoundOrRemoveBound == 1) {
                            // On success the user is logged out and the logout is broadcast on
                            // both event buses. The LiveEventBus post also reaches this activity's
                            // own observer in eventBus, which finishes it.
                            ToastUtils.showToast("绑定成功,需重新登录");
                            User.logout(UserInfoActivity.this, getComPositeDisposable());
                            LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
                            EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_OUT, "退出登录"));
                            if (UserInfoActivity.this != null) {
                                UserInfoActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissProgressDialog();
                    }
                }));

    }

    /**
     * The observer is tied to this activity's lifecycle, so it is removed when the activity is
     * destroyed. A logout posted from any screen closes this one.
     */
    private void eventBus() {
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent messageEvent) {
                if (messageEvent != null) {
                    // Only REFRESH_USER_OUT_LOGIN is handled; other states and null events are
                    // ignored.
                    switch (messageEvent.getLoginState()) {
                        case UserMessageEvent.REFRESH_USER_OUT_LOGIN:
                            UserInfoActivity.this.finish();
                            break;
                    }
                }
            }
        });
    }

}
