/*
 * Saves the logged-in User's fields into the "user_info" preferences file and restores them into
 * the User singleton. Third-party bindings are stored as one openid key and one nickname key for
 * each PlatformType, and reading probes every type to rebuild the list. isExistUserInfo decides
 * whether stored data counts as a session, and readUserInfo returns null when it does not. One
 * Editor, created in the constructor, serves every write and clear.
 */
package com.dornevex.mobileplus.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;
import java.util.List;

public class SharedUser {
    /**
     * All keys below live in this single preferences file, so clearUserInfo wipes all of them
     * together.
     */
    public final static String USER_INFO = "user_info";
    public final static String key_password = "password";
    public final static String key_userId = "userid";
    public final static String key_username = "username";
    public final static String key_loginstate = "state";
    public final static String key_invitationCode = "invitationCode";
    public final static String key_shareUlr = "shareUrl";
    public final static String key_inviterInvitationCode = "inviterInvitationCode";
    public final static String key_photo = "userphoto";
    public final static String key_city = "city";
    public final static String key_province = "province";
    public final static String key_sex = "usersex";
    public final static String key_email = "email";
    public final static String key_phone = "phone";
    public final static String key_county = "county";
    public final static String key_platformFlag = "platformFlag";
    public final static String key_thirdPartyUser = "thirdPartyUser";
    public final static String key_orgId = "orgId";
    public final static String key_orgName = "orgName";

    /**
     * Both fields are public and shared by every method, so edits queued from outside are
     * committed by the next commit in this class.
     */
    public SharedPreferences shared;
    public SharedPreferences.Editor editor;

    public SharedUser(Context context) {
        // Mode 0 equals Context.MODE_PRIVATE.
        shared = context.getSharedPreferences(USER_INFO, 0);
        editor = shared.edit();
    }

    /**
     * 存储登录用户到sharedpreferences
     */
    public void writeUserInfo(User user) {
        // This login flag and userId decide isExistUserInfo; saving a user whose id is 0 or less,
        // or who is not logged in, makes a later readUserInfo return null.
        editor.putBoolean(key_loginstate, user.isLogined());
        editor.putInt(key_userId, user.getUserId());
        editor.putInt(key_platformFlag, user.getPlatformFlag());
        editor.putInt(key_userId, user.getUserId());
        editor.putString(key_username, user.getUsername());
        editor.putString(key_password, user.getPassword());
        editor.putString(key_phone, user.getPhone());
        editor.putString(key_email, user.getEmail());
        editor.putString(key_photo, user.getPhotoUrl());//用户头像
        editor.putString(key_sex, user.getGender());
        editor.putString(key_province, user.getProvince());
        editor.putString(key_city, user.getCity());
        editor.putString(key_county, user.getCounty());
        editor.putString(key_invitationCode, user.getInvitationCode());
        editor.putString(key_inviterInvitationCode, user.getInviterInvitationCode());
        editor.putString(key_shareUlr, user.getShareUlr());
        editor.putBoolean(key_thirdPartyUser, user.isThirdPartyUser());
        editor.putInt(key_orgId, user.getOrgId());
        editor.putString(key_orgName, user.getOrgName());
        // commit writes synchronously; its boolean result is ignored, so a failed write goes
        // unreported.
        editor.commit();

        //存储第三方平台的用户openid
        List<ThirdPlatform> platforms = user.getBindThirdPlatforms();
        // With a null list the stored platform keys are left as they are. With any non-null list,
        // even an empty one, every type's keys are removed first. For example, if openids were
        // stored for two types and the list now holds one, the other type's keys are gone after
        // the second commit.
        if (platforms != null) {
            for (ThirdPlatform.PlatformType platformType : ThirdPlatform.PlatformType.values()) {
                editor.remove("third_platform_openid_" + platformType.value());
                editor.remove("third_platform_nickname_" + platformType.value());
            }
            for (int i = 0; i < platforms.size(); i++) {
                ThirdPlatform p = platforms.get(i);
                // Null entries and entries without a type are skipped, so they neither write keys
                // nor fail.
                if (p == null || p.getPlatformType() == null) continue;
                String openid = p.getOpenid();
                String nickname = p.getNickname();
                // Keys take the form "third_platform_openid_" or "third_platform_nickname_"
                // followed by the type value. readUserInfo rebuilds entries from the same
                // prefixes, so both places must match. Entries for platforms missing from this
                // list are removed above.
                editor.putString("third_platform_openid_" + p.getPlatformType().value(), openid);
                editor.putString("third_platform_nickname_" + p.getPlatformType().value(),
                        nickname);
            }
            // A second commit is needed because the removals and puts above were queued after the
            // first commit.
            editor.commit();
        }
    }

    /**
     * 从sharedpreferences读出缓存的用户数据
     */
    public User readUserInfo() {
        // The singleton is filled in place, so every holder of User.getInstance() sees the
        // restored values.
        User user = User.getInstance();
        try {
            //判断是否存储用户数据
            if (!isExistUserInfo()) {
                // Returns null, not the singleton, so callers must check for null before use.
                return null;
            }
            // Missing keys fall back to false, 0 or an empty string rather than null.
            user.setIsLogined((shared.getBoolean(key_loginstate, false)));
            user.setUserId(shared.getInt(key_userId, 0));
            user.setPlatformFlag(shared.getInt(key_platformFlag, 0));
            user.setUsername(shared.getString(key_username, ""));
            user.setPassword(shared.getString(key_password, ""));
            user.setPhone(shared.getString(key_phone, ""));
            user.setEmail(shared.getString(key_email, ""));
            user.setPhotoUrl(shared.getString(key_photo, ""));
            user.setGender(shared.getString(key_sex, ""));
            user.setProvince(shared.getString(key_province, ""));
            user.setCity(shared.getString(key_city, ""));
            user.setCounty(shared.getString(key_county, ""));
            user.setInvitationCode(shared.getString(key_invitationCode, ""));
            user.setInviterInvitationCode(shared.getString(key_inviterInvitationCode, ""));
            user.setShareUlr(shared.getString(key_shareUlr, ""));
            user.setThirdPartyUser(shared.getBoolean(key_thirdPartyUser, false));
            user.setOrgId(shared.getInt(key_orgId, 0));
            user.setOrgName(shared.getString(key_orgName, ""));

            //第三方平台的用户信息
            if (ThirdPlatform.PlatformType.values() != null) {
                List<ThirdPlatform> platformList = new ArrayList<>();
                ThirdPlatform.PlatformType[] values  = ThirdPlatform.PlatformType
                        .values();
                // Probes both prefixed keys for every enum value, so a type is restored whenever
                // an openid was saved for it.
                for (ThirdPlatform.PlatformType platformType: values) {
                    String openid = shared
                            .getString("third_platform_openid_" + platformType.value(), null);
                    String nickname = shared
                            .getString("third_platform_nickname_" + platformType.value(), null);
                    // Only a non-empty openid creates an entry; the nickname may still be null.
                    if (!TextUtils.isEmpty(openid)) {
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        thirdPlatform.setOpenid(openid);
                        thirdPlatform.setNickname(nickname);
                        thirdPlatform.setPlatformType(platformType);
                        platformList.add(thirdPlatform);
                    }
                }
                // When no openid is found, setBindThirdPlatforms is not called, so the singleton
                // keeps whatever bindings it already held.
                if (platformList.size() > 0) {
                    user.setBindThirdPlatforms(platformList);
                }
            }

            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 清除本地登录数据
     *
     * @return
     */
    public boolean clearUserInfo() {
        try {
            // clear removes every key in user_info, including the third-party keys; on commit,
            // Android applies clear before any puts queued in the same editor.
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            // False only when an exception is thrown; the result of commit itself is not checked.
            return false;
        }
        return true;
    }

    /**
     * 判断登录用户是否存在
     */
    public boolean isExistUserInfo() {
        // Both must hold: an id above 0 and a true login flag. For example, id 15 with the flag
        // false gives false, and id 0 with the flag true also gives false.
        int userid = shared.getInt(key_userId, 0);
        boolean login = shared.getBoolean(key_loginstate, false);
        if (userid <= 0 || !login)
            return false;
        else
            return true;

    }

}
