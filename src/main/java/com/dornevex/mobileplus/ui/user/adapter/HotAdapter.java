/*
 * Shows HotBean.ListBean items in the shared news row. Each bind builds a fresh Content from the
 * bean: the push title and push time come first, and the item's own title and publish time fill in
 * when those are empty. The Content goes to NewsViewTempleHolder, and a tap passes it to
 * OpenHandler.
 */
package com.dornevex.mobileplus.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.HotBean;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.viewholder.NewsViewTempleHolder;

import java.util.List;

/**
 * Rows of pushed items (the hot list): the push title (else the item title), picture and push
 * time as a news template row; a tap opens the pushed item.
 */
public class HotAdapter extends RecyclerView.Adapter<NewsViewTempleHolder> {

    private final Context context;
    private final List<HotBean.ListBean> list;

    public HotAdapter(Context context, List<HotBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public NewsViewTempleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsViewTempleHolder(LayoutInflater.from(context).inflate(R.layout.base_news_item_temple, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewTempleHolder holder, int position) {
        HotBean.ListBean bean = list.get(position);
        Content content = new Content();
        content.setId(bean.getId());
        content.setContentId(bean.getContentId());
        content.setContentType(bean.getContentType());
        content.setSpecialType(bean.getSpecialType());
        // Example: pushTitle "" with title "A" shows "A". pushTitle "B" shows "B" whatever the
        // title is.
        content.setTitle(TextUtils.isEmpty(bean.getPushTitle()) ? bean.getTitle() : bean.getPushTitle());
        content.setImgUrl(bean.getImgUrl());
        content.setPublishTime(TextUtils.isEmpty(bean.getPushTime()) ? bean.getPublishTime() : bean.getPushTime());
        holder.setContext(context);
        holder.setData(content);
        // The click captures the Content built in this bind, and it is rebuilt on each bind, so a
        // recycled row opens the item it currently shows.
        holder.itemView.setOnClickListener(v -> OpenHandler.openContent(context, content));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return list == null ? 0 : list.size();
    }
}
