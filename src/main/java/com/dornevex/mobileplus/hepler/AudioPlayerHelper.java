/*
 * Fetches audio for a single content item or for a channel's list from BaseModel and parses the
 * JSON reply into StarrySky SongInfo entries. It then replaces the current playlist, starts
 * playback at the first track and shows the floating audio control over the calling Activity. Each
 * request runs as an Rx chain added to the caller's CompositeDisposable, so disposing that
 * container drops pending replies. Both entry points resolve the Activity first and open a
 * progress dialog. Empty or failed results are reported with a toast.
 */
package com.dornevex.mobileplus.hepler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.view.MyProgressDialog;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioPlayerHelper {
    private static final String TAG=AudioPlayerHelper.class.getSimpleName();

    /**
     * 根据内容ID获取音频并播放
     */
    public static void getAudioInform(CompositeDisposable mCompositeSubscription, Context context, int columnId, boolean mainBtn){
        // Unwraps ContextWrapper layers to reach the hosting Activity. The Activity is captured
        // here and used later inside onNext to attach the floating player.
        Activity activity = getActivityByContext(context);
        Log.e(TAG, "getAudioInform1: "+activity.getLocalClassName());
        MyProgressDialog.createDialog(context);
        // The column id is emitted as a single item, and flatMap replaces it with the network
        // request. The request is therefore made only when the chain is subscribed.
        mCompositeSubscription.add(Observable.create(emitter -> {
            emitter.onNext(columnId);
            emitter.onComplete();
        }).flatMap(columnIdI->{
            // The emitter is untyped here, so the item is cast back to Integer before the lookup.
            return BaseModel.instance().findBaiduAudioByContentId((Integer) columnIdI);
        })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String object) {
                        SongInfo songInfo = JsonParser.getAudioInform(object);
                        // A reply counts as playable only when it parses to a SongInfo with a
                        // non-empty URL; otherwise a toast reports that there is no address. When
                        // mainBtn is false, a playable reply is parsed but nothing is played.
                        if(songInfo!=null && !StringUtil.isEmpty(songInfo.getSongUrl())){
                            ArrayList<SongInfo> songInfos = new ArrayList<>();
                            songInfos.add(songInfo);
                            if(songInfos.size()>0 && mainBtn){
                                // Stopping first and then replacing the playlist makes index 0
                                // refer to the newly fetched track rather than to anything queued
                                // before.
                                StarrySky.Companion.with().stopMusic();
                                StarrySky.Companion.with().updatePlayList(songInfos);
                                StarrySky.Companion.with().setRepeatMode(100,false);
                                StarrySky.Companion.with().playMusicByIndex(0);
                                FloatAudioManager.getInstance().showFloat(activity);
                            }
                        }else {
                            ToastUtils.showToast("暂无播放地址");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("播放出错了！");
                    }
                }));
    }

    /**
     * 根据频道获取音频列表并播放
     */
    public static void getHomeAudioList(CompositeDisposable mCompositeSubscription, Context context, int channelId, boolean mainBtn){
        Activity activity = getActivityByContext(context);
        Log.e(TAG, "getAudioInform_list: "+activity.getClass().getSimpleName());
        MyProgressDialog.createDialog(context);
        // A new Page is built on every call, so the pageNo and pageSize sent are always the
        // defaults of a freshly constructed Page.
        Page page = new Page();
        mCompositeSubscription.add(Observable.create(emitter -> {
            Map<String,Object> araMap = new HashMap<>();
            araMap.put("channelId", channelId);
            araMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            araMap.put("pageNo", page.getPageNo());
            araMap.put("pageSize", page.getPageSize());
            emitter.onNext(araMap);
            emitter.onComplete();
        }).flatMap(araMapObj->{
            // Unchecked cast back to the map built above, because the emitter is untyped.
            return BaseModel.instance().findBaiduAudiosByChannelId((Map<String,Object>) araMapObj);
        })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String object) {
                        // A null reply shows nothing. A non-null reply with an empty list, or any
                        // reply while mainBtn is false, shows the no-address toast.
                        if(object!=null){
                            List<SongInfo> songInfos = JsonParser.getNewsAudioList(object);
                            if(songInfos!=null && songInfos.size()>0 && mainBtn){
                                StarrySky.Companion.with().stopMusic();
                                StarrySky.Companion.with().updatePlayList(songInfos);
                                StarrySky.Companion.with().setRepeatMode(100,true);
                                StarrySky.Companion.with().playMusicByIndex(0);
                                FloatAudioManager.getInstance().showFloat(activity);
                            }else {
                                ToastUtils.showToast("暂无播放地址");
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors on the list path reuse the no-address message rather than the
                        // playback-error message used for single items.
                        ToastUtils.showToast("暂无播放地址");
                    }
                }));
    }


    /**
     * Follows getBaseContext links until an Activity is found. It returns null for contexts that
     * wrap no Activity, such as the application context.
     */
    public static Activity getActivityByContext(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivityByContext(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
