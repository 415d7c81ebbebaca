/*
 * Keeps the app's single member record in memory. getInstance creates it lazily and, when TJBase
 * has a context, restores it from the stored login through SharedUser. Login code fills that one
 * instance through its setters, and isAlreadyLogined reads it. clearUserInfo resets it to the
 * guest state and wipes the stored login file. logout combines that reset with removing the access
 * token and, when there is a token and a CompositeDisposable, a revoke request whose failure is
 * only logged.
 */
package com.tj.tjbase.bean;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.net.RetrofitManager;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The member using the app: one shared instance, filled in place by the login parsers. The login
 * is persisted by the app's SharedUser ("user_info" preferences); the first getInstance after a
 * restart restores it from there, so a login survives restarts until logout.
 */
public class User {

    /** Key under which the login stores the member's access token (SPUtils). */
    public static final String KEY_ACCESS_TOKEN = "user_access_token_news_integration";

    public enum Sex {
        /**
         * valueStr writes these numbers and parse reads them back: Unknow 0, Male 1, Female 2.
         */
        Unknow(0), Male(1), Female(2);

        private final int value;

        Sex(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public String valueStr() {
            return String.valueOf(value);
        }

        /**
         * Reads a gender as the app stores it ("1"/"2"/"0") or as third-party profiles give it
         * ("男"/"女", "m"/"f"); anything else is Unknow.
         */
        public static Sex parse(String s) {
            if (s == null) {
                return Unknow;
            }
            // The text is trimmed and lower-cased first, so " M " and "Male" both give Male, while
            // "0", "" and any unlisted text fall to Unknow.
            switch (s.trim().toLowerCase()) {
                case "1":
                case "男":
                case "m":
                case "male":
                    return Male;
                case "2":
                case "女":
                case "f":
                case "female":
                    return Female;
                default:
                    return Unknow;
            }
        }
    }

    /**
     * volatile, so a thread that passes the unlocked null check in getInstance also sees the
     * fields restored before the instance was published.
     */
    private static volatile User instance;

    /**
     * Set to true by SharedUser.restore and by login code. isAlreadyLogined also requires a
     * positive userId.
     */
    private boolean isLogined;
    private int userId;
    private String username;
    private String password;
    private String phone;
    private String email;
    private String photoUrl;
    /**
     * pictureId, score, signToday, userType, anchorId, the two study counts and the QQ/WeChat
     * flags are not among the keys SharedUser.restore reads, so after a restart they hold defaults
     * until set again.
     */
    private String pictureId;
    /**
     * Kept as text; Sex.parse maps it to Male, Female or Unknow.
     */
    private String gender;
    private String province;
    private String city;
    private String county;
    private int score;
    private String signToday;
    private int userType;
    private int orgId;
    private String orgName;
    private String invitationCode;
    private String inviterInvitationCode;
    private String shareUlr;
    /**
     * PlatformType.parseMemberLoginStatus maps this to a platform type; 0 or an unknown number
     * gives null.
     */
    private int platformFlag;
    private int anchorId;
    private int isStudyMember;
    private int unStudyCount;
    private boolean thirdPartyUser;
    private boolean isQQLogin;
    private boolean isWXLogin;
    private List<ThirdPlatform> bindThirdPlatforms;

    private User() {
    }

    public static User getInstance() {
        // Double-checked locking: the outer check skips the lock once the user exists, and the
        // inner one keeps two threads that both saw null from building two users.
        if (instance == null) {
            synchronized (User.class) {
                if (instance == null) {
                    // The user is restored into a local object and published only afterwards, so
                    // no thread can get a half-restored user from the unlocked check.
                    User user = new User();
                    Context context = TJBase.getInstance().getContext();
                    // Without a context the user starts as a guest. It is not restored later,
                    // because instance is non-null from then on.
                    if (context != null) {
                        new SharedUser(context).restore(user);
                    }
                    instance = user;
                }
            }
        }
        return instance;
    }

    /** True when a member (not a guest) is logged in. */
    public static boolean isAlreadyLogined() {
        User user = getInstance();
        // Both conditions are needed: a login flag with userId 0 still counts as not logged in.
        return user.isLogined() && user.getUserId() > 0;
    }

    /** Token revocation on the server. */
    interface RevokeService {
        /**
         * A relative path, so Retrofit resolves it against the base URL of the client that
         * getNetReq builds. The token goes as a query parameter.
         */
        @POST("RevokeToken/revoke")
        Observable<String> revoke(@Query("token") String token);
    }

    /**
     * Ends the session: the shared user, the stored login and the access token are cleared at
     * once, and the server is asked to revoke the token (the request ends with the disposable).
     * Telling the screens (event buses) is left to the caller.
     */
    public static void logout(Activity activity, CompositeDisposable disposable) {
        // The token is read before anything is cleared, because the revoke below needs it after
        // SPUtils has dropped it. Without an activity there is no token and no revoke.
        String token = activity == null ? "" : SPUtils.getString(activity, KEY_ACCESS_TOKEN, "");
        getInstance().clearUserInfo();
        if (activity != null) {
            SPUtils.remove(activity, KEY_ACCESS_TOKEN);
        }
        // With an empty token or no disposable, logout stays purely local.
        if (!TextUtils.isEmpty(token) && disposable != null) {
            // The request is added to the caller's CompositeDisposable, so disposing it cancels a
            // revoke that is still in flight.
            disposable.add(RetrofitManager.getInstance().getNetReq(RevokeService.class).revoke(token)
                    .compose(RxSchedulers.applyObservableAsync())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        // Only errors are handled. A failed revoke is logged, and the local logout
                        // stands either way.
                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("User", "token not revoked: " + e);
                        }
                    }));
        }
    }

    /** Resets every field to the guest state and forgets the stored login. */
    public void clearUserInfo() {
        isLogined = false;
        userId = 0;
        username = null;
        password = null;
        phone = null;
        email = null;
        photoUrl = null;
        pictureId = null;
        gender = null;
        province = null;
        city = null;
        county = null;
        score = 0;
        signToday = null;
        userType = 0;
        orgId = 0;
        orgName = null;
        invitationCode = null;
        inviterInvitationCode = null;
        shareUlr = null;
        platformFlag = 0;
        anchorId = 0;
        isStudyMember = 0;
        unStudyCount = 0;
        thirdPartyUser = false;
        isQQLogin = false;
        isWXLogin = false;
        // Set to null rather than emptied, so a list a caller already holds keeps its entries.
        bindThirdPlatforms = null;
        // SharedUser.clear wipes every key of the user_info file, so the next cold start restores
        // a guest. Without a context this step is skipped, and the stored login comes back on the
        // next start.
        Context context = TJBase.getInstance().getContext();
        if (context != null) {
            new SharedUser(context).clear();
        }
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    /** A member registered by phone, or one who bound a phone later. */
    public boolean isBindPhone() {
        // Only the phone field decides this: null or "" means no phone is bound.
        return !TextUtils.isEmpty(phone);
    }

    public List<ThirdPlatform> getBindThirdPlatforms() {
        return bindThirdPlatforms;
    }

    public void setBindThirdPlatforms(List<ThirdPlatform> bindThirdPlatforms) {
        this.bindThirdPlatforms = bindThirdPlatforms;
    }

    /** Adds a binding, replacing an earlier one of the same platform. */
    public void addBindThirdPlatform(ThirdPlatform platform) {
        if (platform == null) {
            return;
        }
        // The list is created lazily, so getBindThirdPlatforms returns null until the first add or
        // a restore that finds bindings.
        if (bindThirdPlatforms == null) {
            bindThirdPlatforms = new ArrayList<>();
        }
        // Removing first keeps one entry per platform type, and the new binding goes to the end of
        // the list. A platform with a null type first removes other entries whose type is null.
        removeBindThirdPlatform(platform.getPlatformType());
        bindThirdPlatforms.add(platform);
    }

    public void removeBindThirdPlatform(ThirdPlatform.PlatformType type) {
        if (bindThirdPlatforms == null) {
            return;
        }
        // The loop walks backwards so that remove(i) does not shift entries it has not visited
        // yet. Null entries are dropped along with the matches.
        for (int i = bindThirdPlatforms.size() - 1; i >= 0; i--) {
            ThirdPlatform p = bindThirdPlatforms.get(i);
            if (p == null || p.getPlatformType() == type) {
                bindThirdPlatforms.remove(i);
            }
        }
    }

    /** The first binding with a platform type and an openid, or null. */
    public ThirdPlatform getFirstValidThirdPlatform() {
        if (bindThirdPlatforms != null) {
            for (ThirdPlatform p : bindThirdPlatforms) {
                // Entries without a type or an openid are skipped. The search follows list order,
                // so the earliest qualifying binding wins.
                if (p != null && p.getPlatformType() != null && !TextUtils.isEmpty(p.getOpenid())) {
                    return p;
                }
            }
        }
        return null;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /** JSON text of today's sign-in state (holds signMsg). */
    public String getSignToday() {
        return signToday;
    }

    public void setSignToday(String signToday) {
        this.signToday = signToday;
    }

    /** 0 is a guest account. */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInviterInvitationCode() {
        return inviterInvitationCode;
    }

    public void setInviterInvitationCode(String inviterInvitationCode) {
        this.inviterInvitationCode = inviterInvitationCode;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public int getPlatformFlag() {
        return platformFlag;
    }

    public void setPlatformFlag(int platformFlag) {
        this.platformFlag = platformFlag;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public int getIsStudyMember() {
        return isStudyMember;
    }

    public void setIsStudyMember(int isStudyMember) {
        this.isStudyMember = isStudyMember;
    }

    public int getUnStudyCount() {
        return unStudyCount;
    }

    public void setUnStudyCount(int unStudyCount) {
        this.unStudyCount = unStudyCount;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public boolean isQQLogin() {
        return isQQLogin;
    }

    public void setIsQQLogin(boolean isQQLogin) {
        this.isQQLogin = isQQLogin;
    }

    public boolean isWXLogin() {
        return isWXLogin;
    }

    public void setIsWXLogin(boolean isWXLogin) {
        this.isWXLogin = isWXLogin;
    }
}
