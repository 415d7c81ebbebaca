/*
 * Binds a horizontal strip of self-media channels, built from the bean's data list, into a new
 * SelfMediaPersonAdapter, along with the title given to the constructor. Before the adapter is
 * set, a "更多" entry with id -1 is appended to that list, unless some entry already has id -1. A
 * null bean returns without changes. A null data object sets the layout manager but no new
 * adapter, so any adapter from an earlier bind stays in place.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.binder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.adapters.SelfMediaPersonAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;

import java.util.List;

public class SelfMediaTopListBinder extends QuickItemBinder<SearchSelfMediaPersonBean> {
    /**
     * Handed to each new SelfMediaPersonAdapter.
     */
    private final String mTitle;
    private OnItemClickListener mOnItemClickListener;

    public SelfMediaTopListBinder(String title) {
        mTitle = title;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, final SearchSelfMediaPersonBean searchSelfMediaPersonBean) {
        if (searchSelfMediaPersonBean != null) {
            RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
            Context context = this.getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            SearchSelfMediaPersonBean.DataBean data = searchSelfMediaPersonBean.getData();
            if (data != null) {
                List<MediaSubChannelBean> list = data.getList();
                // An entry with id -1 marks the extra "更多" item at the end of the strip.
                MediaSubChannelBean mediaSubChannelBean = new MediaSubChannelBean();
                mediaSubChannelBean.setName("更多");
                mediaSubChannelBean.setId(-1);
                boolean hasMore=false;
                // Scans for an existing id -1 entry so that binding a list that already has one
                // does not append a second.
                for (int i=0;i<list.size();i++){
                    if (list.get(i).getId()==-1){
                        hasMore=true;
                        break;
                    }
                }
                if (!hasMore){
                    // The entry goes into the list obtained from the bean, which is the same list
                    // the adapter receives on the next line.
                    list.add(mediaSubChannelBean);
                }
                recyclerView.setAdapter(new SelfMediaPersonAdapter(context, mTitle, list));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callback with no arguments that can be registered through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onClick();
    }

    /**
     * Layout inflated for the channel strip.
     */
    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_search_self_media_top_list_layout;
    }
}
