/*
 * Builds the fixed list of entries for the user's own menu. It holds eight UserIconBean items,
 * each with a numeric type, a mipmap icon and a display name, added in type order 1 to 8. Each
 * call creates a new list and new beans, so a caller can change the result without affecting later
 * calls.
 */
package com.dornevex.mobileplus.modules.adapter;

import com.dornevex.mobileplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的类目
 */
public class BeanUtils {

    /**
     * Types run from 1 to 8 in insertion order, so a list index equals the type minus one. For
     * example, index 4 holds type 5, the "邀请码" entry. Reordering or inserting entries breaks that
     * relation.
     */
    public List<UserIconBean> MineList() {
        List<UserIconBean> UserIconBeans = new ArrayList<UserIconBean>();
        UserIconBean userIconBeanComment = new UserIconBean();
        userIconBeanComment.setType(1);
        userIconBeanComment.setPhoto(R.mipmap.mine_ic_my_comment);
        userIconBeanComment.setName("我的评论");
        UserIconBeans.add(userIconBeanComment);

        UserIconBean userIconBeanCollect = new UserIconBean();
        userIconBeanCollect.setType(2);
        userIconBeanCollect.setPhoto(R.mipmap.mine_ic_my_collect);
        userIconBeanCollect.setName("我的收藏");
        UserIconBeans.add(userIconBeanCollect);

        UserIconBean userIconBeanHistory = new UserIconBean();
        userIconBeanHistory.setType(3);
        userIconBeanHistory.setPhoto(R.mipmap.mine_ic_my_history);
        userIconBeanHistory.setName("我的历史");
        UserIconBeans.add(userIconBeanHistory);

        UserIconBean userIconBeanIntegral = new UserIconBean();
        userIconBeanIntegral.setType(4);
        userIconBeanIntegral.setPhoto(R.mipmap.mine_ic_my_integral);
        userIconBeanIntegral.setName("我的积分");
        UserIconBeans.add(userIconBeanIntegral);

        UserIconBean userIconBeanInvite = new UserIconBean();
        userIconBeanInvite.setType(5);
        userIconBeanInvite.setPhoto(R.mipmap.mine_ic_invite_code);
        userIconBeanInvite.setName("邀请码");
        UserIconBeans.add(userIconBeanInvite);

        UserIconBean userIconBeanContribute = new UserIconBean();
        userIconBeanContribute.setType(6);
        userIconBeanContribute.setPhoto(R.mipmap.mine_ic_contribute);
        userIconBeanContribute.setName("我要投稿");
        UserIconBeans.add(userIconBeanContribute);

        UserIconBean userIconBeanMessage = new UserIconBean();
        userIconBeanMessage.setType(7);
        userIconBeanMessage.setPhoto(R.mipmap.mine_ic_message);
        userIconBeanMessage.setName("我的消息");
        UserIconBeans.add(userIconBeanMessage);

        // A new entry needs its own type value, icon resource and name, followed by an add call
        // before the return.
        UserIconBean userIconBeanLaibin = new UserIconBean();
        userIconBeanLaibin.setType(8);
        userIconBeanLaibin.setPhoto(R.mipmap.mine_ic_laibinhuixuan);
        userIconBeanLaibin.setName("来宾惠选");
        UserIconBeans.add(userIconBeanLaibin);

        return UserIconBeans;
    }

}
