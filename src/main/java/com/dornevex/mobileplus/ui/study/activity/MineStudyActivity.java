/*
 * Fills the shared list screen of UserListActivity with the member's study contents. load sends
 * two requests with the same member and node parameters: the list answer goes to show or
 * showFailed, and the score answer fills listHead above the list. createAdapter binds each item's
 * title, score, publish time, picture and a study-state label, and a row tap opens the content
 * through UserRowAdapter.openContent. onRestart reloads, so returning from a content refreshes
 * both the marks and the score.
 */
package com.dornevex.mobileplus.ui.study.activity;

import android.view.View;

import com.dornevex.mobileplus.net.AppRetrofitProxy;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.net.ComParamsHelper;
import com.dornevex.mobileplus.ui.study.bean.MineStudyBean;
import com.dornevex.mobileplus.ui.study.bean.StudyScoreDataBean;
import com.dornevex.mobileplus.ui.user.UserListActivity;
import com.dornevex.mobileplus.ui.user.adapter.UserRowAdapter;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的学习: the contents the member is asked to study, with the score each gives and whether it is
 * done (a detail screen reports finishStudy), and the member's study score above the list.
 */
public class MineStudyActivity extends UserListActivity<MineStudyBean> {

    @Override
    protected String title() {
        return "我的学习";
    }

    @Override
    protected UserRowAdapter<MineStudyBean> createAdapter() {
        UserRowAdapter<MineStudyBean> rows = new UserRowAdapter<MineStudyBean>(this, items) {
            @Override
            protected void bind(RowHolder holder, MineStudyBean item, int position) {
                holder.title.setText(item.getTitle());
                // The score gets a 学分 suffix, so a score of 5 reads "5学分".
                RowHolder.text(holder.desc, item.getScore() + "学分");
                RowHolder.text(holder.time, item.getPublishTime());
                holder.picture(mContext, item.getImgUrl());
                holder.action.setVisibility(View.VISIBLE);
                // Only isStudy 1 counts as studied; any other value shows the 去学习 prompt.
                holder.action.setText(item.getIsStudy() == 1 ? "已学习" : "去学习");
            }
        };
        rows.setOnRowClickListener((view, position) -> {
            // items is the list the adapter binds, so position picks the same bean the row shows.
            MineStudyBean item = items.get(position);
            UserRowAdapter.openContent(this, item.getContentId(), item.getContentType(), item.getSpecialType(), item.getTitle());
        });
        return rows;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from a detail screen: the study marks may have changed
        reload();
    }

    @Override
    protected void load() {
        Map<String, Object> map = new HashMap<>();
        // The same map object serves both requests below, so both carry the same member and node
        // code.
        ComParamsHelper.setMemberId(map);
        ComParamsHelper.setNodeCode(map);
        // handleObservableOldResult unwraps the envelope, so onNext gets the bare list.
        getComPositeDisposable().add(BaseModel.instance().listStudyContent(map)
                .compose(RxSchedulers.<List<MineStudyBean>>handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<List<MineStudyBean>>() {
                    @Override
                    public void onNext(List<MineStudyBean> list) {
                        show(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showFailed();
                    }
                }));
        // This request only switches threads, so the envelope is checked by hand through suc
        // below.
        getComPositeDisposable().add(AppRetrofitProxy.getBaseApi().getMineStudyScorelist(map)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribeWith(new CommonObserverSubscriber<StudyScoreDataBean>() {
                    @Override
                    public void onNext(StudyScoreDataBean bean) {
                        // The head changes only when suc is 1 and data is present; otherwise it
                        // keeps whatever it showed before. Score 12, 3 studied and 2 pending gives
                        // "学习积分：12    已学习 3 篇，待学习 2 篇".
                        if (bean.getSuc() == 1 && bean.getData() != null) {
                            listHead.setVisibility(View.VISIBLE);
                            listHead.setText("学习积分：" + bean.getData().getScore() + "    已学习 "
                                    + bean.getData().getStudyCount() + " 篇，待学习 " + bean.getData().getUnStudyCount() + " 篇");
                        }
                    }
                }));
    }
}
