/*
 * Shows related Content items as rows with an image, a title and a publish time, inflated with the
 * constructor's context. Binding reads the item at the position, loads its image through
 * GlideUtils and sets the texts, then sends row taps to the OnItemClickListener given by
 * setOnItemClickListener, passing the bound position. The data list must not be null, because
 * getItemCount and onBindViewHolder use it directly.
 */
package com.dornevex.mobileplus.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.tj.tjbase.customview.JTextView;

import java.util.List;

public class RelativeLiveRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Used for inflating rows and loading images, rather than the parent's context.
         */
        private Context context;
        private List<Content> data;

        public RelativeLiveRoomAdapter(Context context, List<Content> data) {
                this.context = context;
                this.data = data;
        }

        @Override
        public long getItemId(int pos) {
                return 0L;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.relative_live_room_item, null);
                return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Content mContent = data.get(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                OpenHandler.openContent(context, mContent);
                        }
                });

                ViewHolder viewHolder = (ViewHolder)holder;
                String imgUrl = mContent.getImgUrl();
                String title = mContent.getTitle();
                String day = mContent.getPublishTime();
                GlideUtils.loaderImage(context, imgUrl,viewHolder.mIvPhoto);
                // Concatenating with an empty string shows a null title or time as the text "null"
                // instead of passing null to setText.
                viewHolder.mTvTitle.setText("" + title);
                viewHolder.mTvDay.setText("" + day);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The listener is optional, so taps are ignored while it is null.
                                // The position is the one captured at bind time and stays
                                // unchanged if items move without a rebind.
                                if (null != mOnItemClickListener)
                                        mOnItemClickListener.onClick(position);
                        }
                });
        }

        @Override
        public int getItemCount() {
                return data.size();
        }

        /**
         * Finds the row's views once, so a recycled row can be bound again without searching its
         * view tree.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
                private ImageView mIvPhoto;
                private View mBottomShade;
                private JTextView mTvDay;
                private JTextView mTvTitle;

                public ViewHolder(View itemView) {
                        super(itemView);

                        mIvPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
                        mBottomShade = itemView.findViewById(R.id.bottom_shade);
                        mTvDay = (JTextView) itemView.findViewById(R.id.tv_day);
                        mTvTitle = (JTextView) itemView.findViewById(R.id.tv_title);
                }
        }

        /**
         * Stays null until setOnItemClickListener is called.
         */
        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
                this.mOnItemClickListener = mOnItemClickListener;
        }

        /**
         * Receives the position of the tapped row, as captured when that row was bound.
         */
        public interface OnItemClickListener {
                void onClick(int position);
        }
}
