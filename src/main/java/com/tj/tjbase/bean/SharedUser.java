package com.tj.tjbase.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "user_info" preferences file that the app's SharedUser writes at login, so module code
 * gets the stored member without the app classes. Keys are the same as there.
 */
public class SharedUser {
    public static final String USER_INFO = "user_info";

    private final SharedPreferences shared;

    public SharedUser(Context context) {
        shared = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
    }

    /**
     * The shared User, refreshed from the stored login; a guest (no stored login) keeps user id 0.
     */
    public User readUserId() {
        User user = User.getInstance();
        restore(user);
        return user;
    }

    boolean hasStoredLogin() {
        return shared.getInt("userid", 0) > 0 && shared.getBoolean("state", false);
    }

    /** Copies the stored login into the user; does nothing when none is stored. */
    void restore(User user) {
        if (!hasStoredLogin()) {
            return;
        }
        user.setIsLogined(true);
        user.setUserId(shared.getInt("userid", 0));
        user.setPlatformFlag(shared.getInt("platformFlag", 0));
        user.setUsername(shared.getString("username", ""));
        user.setPassword(shared.getString("password", ""));
        user.setPhone(shared.getString("phone", ""));
        user.setEmail(shared.getString("email", ""));
        user.setPhotoUrl(shared.getString("userphoto", ""));
        user.setGender(shared.getString("usersex", ""));
        user.setProvince(shared.getString("province", ""));
        user.setCity(shared.getString("city", ""));
        user.setCounty(shared.getString("county", ""));
        user.setInvitationCode(shared.getString("invitationCode", ""));
        user.setInviterInvitationCode(shared.getString("inviterInvitationCode", ""));
        user.setShareUlr(shared.getString("shareUrl", ""));
        user.setThirdPartyUser(shared.getBoolean("thirdPartyUser", false));
        user.setOrgId(shared.getInt("orgId", 0));
        user.setOrgName(shared.getString("orgName", ""));
        List<ThirdPlatform> platforms = new ArrayList<>();
        for (ThirdPlatform.PlatformType type : ThirdPlatform.PlatformType.values()) {
            String openid = shared.getString("third_platform_openid_" + type.value(), null);
            if (!TextUtils.isEmpty(openid)) {
                ThirdPlatform platform = new ThirdPlatform();
                platform.setOpenid(openid);
                platform.setNickname(shared.getString("third_platform_nickname_" + type.value(), null));
                platform.setPlatformType(type);
                platforms.add(platform);
            }
        }
        if (!platforms.isEmpty()) {
            user.setBindThirdPlatforms(platforms);
        }
    }

    /** Forgets the stored login (all keys of the file). */
    void clear() {
        shared.edit().clear().commit();
    }
}
