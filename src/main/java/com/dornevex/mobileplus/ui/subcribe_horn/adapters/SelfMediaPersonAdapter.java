/*
 * Lays out media accounts in which the last entry acts as a more cell rather than a person. Every
 * other position shows an avatar and, when tapped, opens that account's detail by id. The last
 * position hides the avatar, shows a more icon and opens the search-more screen with the title
 * given at construction. Which position counts as last is read from the list size both when
 * binding and when tapping.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class SelfMediaPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MediaSubChannelBean> mList;
    /**
     * Passed to the more screen when the last cell is tapped.
     */
    private final String mTitle;

    public SelfMediaPersonAdapter(Context mContext, String title, List<MediaSubChannelBean> mList) {
        this.context = mContext;
        this.mTitle = title;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_self_media_person_layout, parent, false);
        return new SelfMediaPersonHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MediaSubChannelBean categoryBean = mList.get(position);
        if (holder instanceof SelfMediaPersonHolder) {
            SelfMediaPersonHolder viewHolder = (SelfMediaPersonHolder) holder;
            // Both visibilities are set on every bind so a reused holder switches cleanly. With 4
            // items, positions 0 to 2 show avatars and position 3 shows the more icon.
            viewHolder.personAvatar.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);
            viewHolder.personMore.setVisibility(position == mList.size() - 1 ? View.VISIBLE : View.GONE);
            // The last cell still shows its bean's name and loads its avatar, although the avatar
            // view is hidden.
            viewHolder.personName.setText(categoryBean.getName());
            GlideUtils.loadUserPhotoCircleImage(viewHolder.personAvatar, categoryBean.getLconImagePath());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size is read when the tap happens, not when the row is bound.
                    if (position != mList.size() - 1) {
                        int id = categoryBean.getId();
                        OpenHandler.openMediaDetail(context, id);
                    } else {
                        OpenHandler.openSearchSubMediaMoreActivity(context,mTitle);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class SelfMediaPersonHolder extends RecyclerView.ViewHolder {
        private CircleImageView personAvatar;
        private ImageView personMore;
        private JTextView personName;

        public SelfMediaPersonHolder(View itemView) {
            super(itemView);
            // Views are looked up by id once, when the holder is created.
            personAvatar = itemView.findViewById(R.id.person_avatar);
            personMore = itemView.findViewById(R.id.person_more);
            personName = itemView.findViewById(R.id.person_name);
        }
    }
}
