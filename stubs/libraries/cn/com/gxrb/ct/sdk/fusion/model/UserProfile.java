// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): the app user the SDK may act for.
package cn.com.gxrb.ct.sdk.fusion.model;

public class UserProfile {
    private final String userId;
    private final String nickName;
    private final String avatar;
    private final String phone;

    public UserProfile(String userId, String nickName, String avatar, String phone) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }
}
