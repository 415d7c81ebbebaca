/*
 * Shows the content's short videos in a horizontal list. ButterKnife binds the RecyclerView in the
 * constructor. Each setContent call builds a new adapter and layout manager. A tap opens
 * ShortVideoDetailActivity with a copy of the video list and the tapped position.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.news.adapter.RecommendShortVideoListAdapter;
import com.dornevex.mobileplus.ui.shortVideo.ShortVideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView:推荐短视频
 */
public class RecommendShortVideoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;


    public RecommendShortVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(Content content, Context context) {
        // Declared final so the click listener can capture it. The list is raw, so its element
        // type is not checked here.
        final List shortVideoBeanList = content.getShortVideoBeans();
        //设置LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        RecommendShortVideoListAdapter adapter = new RecommendShortVideoListAdapter(shortVideoBeanList);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecommendShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A new ArrayList is built from the list at click time. The activity therefore
                // always receives an ArrayList holding the list's contents at that moment,
                // whatever List type getShortVideoBeans returns.
                ArrayList shortVideoBeans = new ArrayList<>(shortVideoBeanList);
                ShortVideoDetailActivity.launchShortVideoDetailActivity(context, shortVideoBeans, position,0, false);
            }
        });

    }

}
