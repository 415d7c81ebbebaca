/*
 * Turns a service id into a navigation action. dealServiceClick fetches the service detail over
 * the network and, on a 200 response, hands it to handleServiceDetailClick. That method picks a
 * destination from the prefix of the detail's enctype code: a web page, a main tab, an activity, a
 * column, a content item, an article list or a mini program. It fills an analytics record along
 * the way and sends it at the end, unless a branch returns early on bad data.
 */
package com.dornevex.mobileplus.ui.servicehall.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.FloorServiceDetailBean;
import com.dornevex.mobileplus.event.RecommendChannelEvent;
import com.dornevex.mobileplus.modules.LiveListActivity;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.NewsListContainerActivity;
import com.dornevex.mobileplus.ui.servicehall.ServiceContainerActivity;
import com.dornevex.mobileplus.ui.shortVideo.VideoListContainerActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.dornevex.mobileplus.ui.user.HourHotActivity;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.utils.WXMiniProgramUtil;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public class ServiceDetailHelper {

    /**
     * The request is added to the caller's disposable so the caller can dispose of it with its
     * other subscriptions. A null disposable means nothing is fetched and the tap is dropped
     * silently.
     */
    public static void dealServiceClick(Context context, CompositeDisposable compositeDisposable, int serviceId, boolean isNeedFinish) {
        if (compositeDisposable == null) {
            return;
        }
        compositeDisposable.add(BaseModel.instance().getServiceInfoDetail(serviceId)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<FloorServiceDetailBean> bean) {
                        // The response code is compared as the string "200". Any other code shows
                        // the server's text as a toast and performs no navigation.
                        if (bean != null && "200".equals(bean.getCode())) {
                            handleServiceDetailClick(context, bean.getData(), isNeedFinish);
                        } else {
                            ToastUtils.showToast(bean.getText());
                        }
                    }

                    // Errors are left to the base subscriber, and no navigation happens.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // All work happens in onNext, so completion needs no action.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 处理服务点击事件
     *
     * @param context
     * @param data
     */
    private static void handleServiceDetailClick(Context context, FloorServiceDetailBean data, boolean isFinshiCurrentView) {
        if (data == null) {
            return;
        }
        String enctype = data.getEnctype();
        // Name and type are recorded for every enctype, so a code that matches no branch below
        // still sends an analytics event with just these two fields.
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setServiceName(data.getName());
        sensorsDataBean.setServiceType(data.getServiceType());
        // Prefixes are tested in this order, so each code enters at most one branch, and a code
        // with no matching prefix opens nothing.
        if (enctype.startsWith("0101")) {//0101 打开三方链接
            String link = data.getUrl();
            sensorsDataBean.setLink(link);
            sensorsDataBean.setRef(link);
            OpenHandler.openWebView(context, link, 1, "", "");
        } else if (enctype.startsWith("0201")) {//0201 主页Tab切换
            // Within 0201 the full six-character code must match exactly. An unknown 0201 code
            // opens nothing but still gets the analytics fields set below.
            if (TextUtils.equals("020101", enctype)) {
                App.getInstance().mActivityLifecycleHelper.finishAllActivityForMain(1);
            } else if (TextUtils.equals("020104", enctype)) {//直播
                Intent intent = new Intent(context, LiveListActivity.class);
                context.startActivity(intent);
            } else if (TextUtils.equals("020106", enctype)) {
                App.getInstance().mActivityLifecycleHelper.finishAllActivityForMain(2);
            } else if (TextUtils.equals("020107", enctype)) {
                Intent intent = new Intent(context, HourHotActivity.class);
                context.startActivity(intent);
            } else if (TextUtils.equals("020108", enctype)) {//商城
                if (User.isAlreadyLogined()) {
                    TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(context);
                } else {
                    ToastUtils.showToast("请先登录");
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                }
            } else if (TextUtils.equals("020109", enctype)) {//订阅
                Intent intent = new Intent(context, MediaCategoryActivity.class);
                context.startActivity(intent);
            } else if (TextUtils.equals("020110", enctype)) {//短视频
                Intent intent = new Intent(context, VideoListContainerActivity.class);
                context.startActivity(intent);
            } else if (TextUtils.equals("020111", enctype)) {
                Intent intent = new Intent(context, LiveListActivity.class);
                intent.putExtra("liveType", 3);
                context.startActivity(intent);
            }
            // The analytics object id and ref fall back to the channel ids only when both are
            // empty. If either is set, both are copied from the detail as they are, even when one
            // of them is empty.
            if (TextUtils.isEmpty(data.getOid()) && TextUtils.isEmpty(data.getRef())) {
                sensorsDataBean.setOid(data.getChannelIds());
                sensorsDataBean.setRef(data.getChannelIds());
            } else {
                sensorsDataBean.setOid(data.getOid());
                sensorsDataBean.setRef(data.getRef());
            }
        } else if (enctype.startsWith("0202")) {//0202栏目跳转
            Column column = new Column();
            int channelId;
            try {
                // channelIds must hold a single integer. A value such as "12,13" throws, shows an
                // error toast and returns before analytics are sent.
                channelId = Integer.parseInt(data.getChannelIds());
            } catch (NumberFormatException e) {
                ToastUtils.showToast("服务异常，请联系管理员");
                return;
            }
            sensorsDataBean.setRef(data.getRef());
            sensorsDataBean.setOid(data.getOid());
            column.setId(channelId);
            column.setName(data.getChannelName());
            column.setSubscribed(2);
            // Channels 1709, 1719 and 18 open in their own container. Any other channel is posted
            // as an event carrying the column, and then the activity stack is cleared back to the
            // main screen with index 0.
            if (channelId == 1709 || channelId == 1719 || channelId == 18) {
                ServiceContainerActivity.newInstance(context, column);
            } else {
                EventBus.getDefault().post(new RecommendChannelEvent(column));
                App.getInstance().mActivityLifecycleHelper.finishAllActivityForMain(0);
            }
        } else if (enctype.startsWith("0203")) {//0203 跳转内容详情
            Content content = new Content();
            int contentId = data.getContentId();
            content.setContentId(contentId);              //表id
            int originalContentId = data.getOriginalContentId();
            // The original content id is used when it is non-zero: contentId 55 with original 0
            // gives id 55, and with original 900 gives id 900.
            content.setId(originalContentId != 0 ? originalContentId : contentId);                     //内容id
            content.setContentType(data.getContentType());
            content.setSpecialType(data.getSpecialType());
            content.setVideo_type(data.getVideoType());
            content.setClassfyStyleMode(data.getClassfyStyleMode());
            content.setIndexMode(data.getIndexMode());
            content.setRaffleForm(data.getRaffleForm());
            OpenHandler.openContent(context, content);
            sensorsDataBean.setRef(data.getRef());
        } else if (enctype.startsWith("0401")) {//0401跳转微信小程序
            // Without an app id the method returns before opening anything and before analytics
            // are sent.
            if (TextUtils.isEmpty(data.getWechatAppletGhid())) {
                ToastUtils.showToast("小程序ID不能为空，请联系后台管理员");
                return;
            }
            WXMiniProgramUtil.goToWXMiniProgram(context, data.getWechatAppletGhid(), data.getWechatPath(), 0);
            sensorsDataBean.setRef(data.getRef());
            // The analytics link is set to the ref value, not to the mini program path.
            sensorsDataBean.setLink(data.getRef());
        } else if (enctype.startsWith("0204")) {//跳转文章列表
            Column column = new Column();
            int channelId;
            try {
                // Same single-integer rule as the 0202 branch. The parsed id is written back as
                // text for both analytics fields, so "0042" is recorded as "42".
                channelId = Integer.parseInt(data.getChannelIds());
            } catch (NumberFormatException e) {
                ToastUtils.showToast("服务异常，请联系管理员");
                return;
            }
            column.setId(channelId);
            column.setName(data.getChannelName());
            NewsListContainerActivity.newInstance(context, column.getId(), column.getName());
            sensorsDataBean.setOid(channelId + "");
            sensorsDataBean.setRef(channelId + "");
        }
        // Reached by every branch that did not return early, including codes that matched no
        // branch.
        SensorsDataAPP.thirdService(sensorsDataBean);
    }

}
