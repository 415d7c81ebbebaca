/*
 * Lists Content items and picks a row layout from each item's type and, for live-room items, from
 * the live style in the template data set through setTemplateStyle. getItemViewType turns each
 * item's type into an int, and onCreateViewHolder turns that int back into a Content.Type to build
 * one of four holder classes. onBindViewHolder passes the item and context to whichever holder it
 * receives. Without a template style, or for any type other than LIVEROOM, the plain
 * live_list_item_layout row is used.
 */
package com.dornevex.mobileplus.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.ColumnTemplateStyleData;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.styletype.StyleType;
import com.dornevex.mobileplus.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.dornevex.mobileplus.ui.viewholder.LiveViewListHolder;
import com.dornevex.mobileplus.ui.viewholder.LiveWithTimeViewHolder;
import com.dornevex.mobileplus.ui.viewholder.NewsViewTempleHolder;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = LiveListAdapter.class.getSimpleName();
    private Context mContext;
    private List<Content> contents;
    private LayoutInflater inflater;
    private ColumnTemplateStyleData templateStyle;

    public LiveListAdapter(Context context, List<Content> contents) {
        mContext = context;
        this.contents = contents;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * A null argument is replaced by a default ColumnTemplateStyleData, so after any call the
     * style-based branch in onCreateViewHolder runs; existing rows are not rebound here.
     */
    public void setTemplateStyle(ColumnTemplateStyleData templateStyle) {
        if (templateStyle == null) {
            templateStyle = new ColumnTemplateStyleData();
        }
        this.templateStyle = templateStyle;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the value from getItemViewType, so this maps back to the content's own type.
        Content.Type type = Content.Type.valueOf(i);
        if (templateStyle != null) {
            if (type == Content.Type.LIVEROOM) {
                View itemView = null;
                // typeTheme of the live style decides the layout: 141 gives the widescreen holder,
                // 142 the news template holder, 143 the holder with time, and any other value the
                // plain live row.
                if (StyleType.typeTheme(templateStyle.getLive()) == 141) {
                    itemView = inflater.inflate(R.layout.live_list_item_widescreen, null);
                    return new HomeLiveWidescreenViewListHolder(itemView);
                } else if (StyleType.typeTheme(templateStyle.getLive()) == 142) {
                    itemView = inflater.inflate(R.layout.base_news_item_temple, viewGroup, false);
                    return new NewsViewTempleHolder(itemView);
                } else if (StyleType.typeTheme(templateStyle.getLive()) == 143) {
                    itemView = inflater.inflate(R.layout.live_list_item_with_time, viewGroup, false);
                    return new LiveWithTimeViewHolder(itemView);
                } else {
                    itemView = inflater.inflate(R.layout.live_list_item_layout, null);
                    return new LiveViewListHolder(itemView);
                }
            }
        }
        View itemView = inflater.inflate(R.layout.live_list_item_layout, null);
        return new LiveViewListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        if (recyclerHolder != null) {
            // Bound holders are marked not recyclable, so RecyclerView does not return them to its
            // pool for reuse at other positions.
            recyclerHolder.setIsRecyclable(false);
        }
        // Each holder class takes the item differently: NewsViewTempleHolder needs its context set
        // before setData, while the others take the context together with the item.
        if (recyclerHolder instanceof LiveViewListHolder) {
            final LiveViewListHolder holder = (LiveViewListHolder) recyclerHolder;
            holder.setData(getItem(position), mContext);
        } else if (recyclerHolder instanceof HomeLiveWidescreenViewListHolder) {
            ((HomeLiveWidescreenViewListHolder) recyclerHolder).setData(mContext, getItem(position));
        } else if (recyclerHolder instanceof NewsViewTempleHolder) {
            ((NewsViewTempleHolder) recyclerHolder).setContext(mContext);
            ((NewsViewTempleHolder) recyclerHolder).setData(getItem(position));
        } else if (recyclerHolder instanceof LiveWithTimeViewHolder) {
            ((LiveWithTimeViewHolder) recyclerHolder).setData(mContext, getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        if (null != contents) {
            return contents.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, so contents is non-null here whenever
        // there are items; the returned int is what onCreateViewHolder receives.
        return contents.get(position).getType().value();
    }

    public Content getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }
}
