/*
 * Binds a horizontal strip that mixes live streams and short videos from the Content's
 * LiveShortStreamBean and ends with a "load more" tile. setContent stores the context and content,
 * then calls initRecommend, which builds a fresh adapter, fills it and sends item taps to
 * OpenHandler.openContent. An over-scroll wrapper around the list opens the short-video list on
 * release and changes the tile's text while dragging. setMoreEntity finds that tile by its item
 * type and replaces it in place. initRecommend reads the fields that setContent sets, so it must
 * not run first.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.LiveShortStreamBean;
import com.dornevex.mobileplus.modules.adapter.LiveShortStreamAdapter;
import com.dornevex.mobileplus.modules.adapter.LiveShortStreamMultiEntity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.shortVideo.ShortVideoListActivity;
import com.dornevex.mobileplus.view.HorizontalOverScrollView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

// Item types: 1000 live, 2000 short video, 3000 "load more" tile
public class LiveShortStreamViewHolder extends RecyclerView.ViewHolder  {

    private float moveDistance = 0;
    private Context context;
    private LiveShortStreamAdapter liveShortStreamAdapter;
    private Content content;
    private RecyclerView refresh;
    private final CompositeDisposable mCompositeDisposable;
    private HorizontalOverScrollView horizontalOverScrollView;

    /**
     * Only looks up the list and the over-scroll view; nothing is bound until setContent runs.
     */
    public LiveShortStreamViewHolder(View itemView, CompositeDisposable mCompositeDisposable) {
        super(itemView);
        this.mCompositeDisposable = mCompositeDisposable;
        refresh = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        horizontalOverScrollView = (HorizontalOverScrollView) itemView.findViewById(R.id.horizontal_over_scroll_view);
    }

    public void setContent(CompositeDisposable mCompositeDisposable, Content content, Context mContext) {
        this.context = mContext;
        this.content = content;
        initRecommend(mCompositeDisposable);
    }

    public void initRecommend(CompositeDisposable disposable) {

        // A new adapter and layout manager are made on each bind, so items from a Content bound
        // earlier never carry into a recycled holder.
        liveShortStreamAdapter = new LiveShortStreamAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        LiveShortStreamBean liveShortStreamBean = content.getLiveShortStreamBean();
        refresh.setAdapter(liveShortStreamAdapter);
        refresh.setLayoutManager(llm);

        // With no bean, the new adapter stays empty, but the click and release listeners are still
        // installed. With a bean whose data is null, setList receives an empty list.
        if (liveShortStreamBean != null) {
            List<LiveShortStreamMultiEntity> liveShortStreamMultiEntities = new ArrayList<>();
            LiveShortStreamBean.DataBean data = liveShortStreamBean.getData();
            if (data != null){
                List<LiveShortStreamBean.DataBean.LivesJsonBean> livesJson = data.getLivesJson();
                // The order is fixed: each non-null live entry (type 1000), then each non-null
                // short video (type 2000), then one tile (type 3000). For example, 2 lives and 3
                // videos put the lives at positions 0-1, the videos at 2-4 and the tile at 5.
                if (livesJson != null && livesJson.size() > 0) {
                    for (int i = 0; i < livesJson.size(); i++) {
                        LiveShortStreamBean.DataBean.LivesJsonBean livesJsonBean = livesJson.get(i);
                        if (livesJsonBean != null) {
                            LiveShortStreamMultiEntity liveShortStreamMultiEntity = new LiveShortStreamMultiEntity(1000);
                            liveShortStreamMultiEntity.setLivesJsonBean(livesJsonBean);
                            liveShortStreamMultiEntities.add(liveShortStreamMultiEntity);
                        }
                    }
                }
                List<LiveShortStreamBean.DataBean.ShortVideoListBean> shortVideoList = data.getShortVideoList();
                if (shortVideoList != null && shortVideoList.size() > 0) {
                    for (int i = 0; i < shortVideoList.size(); i++) {
                        LiveShortStreamBean.DataBean.ShortVideoListBean shortVideoListBean = shortVideoList.get(i);
                        if (shortVideoListBean != null) {
                            LiveShortStreamMultiEntity liveShortStreamMultiEntity = new LiveShortStreamMultiEntity(2000);
                            liveShortStreamMultiEntity.setShortVideoListBean(shortVideoListBean);
                            liveShortStreamMultiEntities.add(liveShortStreamMultiEntity);
                        }
                    }
                }

                // The tile is added whenever data is present, even if both lists are empty, in
                // which case the strip shows only the tile.
                LiveShortStreamMultiEntity liveShortStreamMultiEntity = new LiveShortStreamMultiEntity(3000);
                liveShortStreamMultiEntity.setMoreTitle("左滑加载更多");
                liveShortStreamMultiEntities.add(liveShortStreamMultiEntity);
            }
            liveShortStreamAdapter.setList(liveShortStreamMultiEntities);
        }

        liveShortStreamAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
               // The tile's type 3000 matches neither branch, so tapping it does nothing; it
               // reacts only to the over-scroll release.
               Object o = adapter.getData().get(position);
                if (o instanceof LiveShortStreamMultiEntity){
                    LiveShortStreamMultiEntity liveShortStreamMultiEntity = (LiveShortStreamMultiEntity) o;
                    if (liveShortStreamMultiEntity.getItemType() == 1000){
                        Content content = new Content();
                        LiveShortStreamBean.DataBean.LivesJsonBean livesJsonBean = liveShortStreamMultiEntity.getLivesJsonBean();
                        content.setId(livesJsonBean.getId());
                        content.setContentId(livesJsonBean.getContentId());
                        content.setTitle(livesJsonBean.getTitle());
                        content.setContentType(livesJsonBean.getContentType());
                        OpenHandler.openContent(context, content);
                    }else  if (liveShortStreamMultiEntity.getItemType() == 2000){
                        Content content = new Content();
                        LiveShortStreamBean.DataBean.ShortVideoListBean shortVideoListBean = liveShortStreamMultiEntity.getShortVideoListBean();
                        content.setId(shortVideoListBean.getId());
                        content.setContentId(shortVideoListBean.getContentId());
                        content.setTitle(shortVideoListBean.getTitle());
                        content.setContentType(shortVideoListBean.getContentType());
                        // Short-video entries are mapped like live ones, with video_type also set
                        // to 1.
                        content.setVideo_type(1);
                        OpenHandler.openContent(context, content);
                    }
                }
            }
        });

        horizontalOverScrollView.setOnReleaseListener(new HorizontalOverScrollView.OnReleaseListener() {
            @Override
            public void onRelease() {
                // Releasing the over-scroll starts ShortVideoListActivity from the stored context,
                // which stays null until setContent has run.
                Intent intent = new Intent(context, ShortVideoListActivity.class);
                context.startActivity(intent);

                // After 500 ms the tile text is replaced with "左滑查看更多", overwriting whatever
                // onMoreText last set during the drag.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setMoreEntity("左滑查看更多");
                    }
                }, 500);

            }

            @Override
            public void onMoreText(String text) {
                // The scroll view passes the prompt text while dragging, and the tile is swapped
                // for a new entity that holds it.
                setMoreEntity(text);
            }
        });
    }

    /**
     * Builds a new tile entity and lets setData swap it in at the tile's index. When no tile
     * exists, as after a bind with a null bean, nothing happens.
     */
    private void setMoreEntity(String text) {
        int position = getPositionEntity(3000);
        if (inRange(position)) {
            LiveShortStreamMultiEntity entity = new LiveShortStreamMultiEntity(3000);
            entity.setMoreTitle(text);
            liveShortStreamAdapter.setData(position, entity);
        }
    }

    /**
     * A linear scan that returns the first index whose item type equals type. It returns -1 when
     * there is no adapter or no such item; with one tile per list, the first match is the only
     * one.
     */
    private int getPositionEntity(int type){
        if (liveShortStreamAdapter == null) {
            return -1;
        }
        List<LiveShortStreamMultiEntity> items = liveShortStreamAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == type){
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps setData away from -1 and from indices at or beyond the current list size.
     */
    private boolean inRange(int position) {
        if (liveShortStreamAdapter == null) {
            return false;
        }
        return position >= 0 && position < liveShortStreamAdapter.getData().size();
    }
}
