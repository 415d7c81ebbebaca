/*
 * Binds a list of audio live-room program entries into rows that show a name, a play-date string
 * and a state label, colored by each entry's live status. onCreateViewHolder inflates the row and
 * records the parent's context, and onBindViewHolder then uses that context for colors and the
 * icon. A tap on a row calls the listener set through setOnItemClickListener with the row's
 * position. getItem lets that listener turn the position back into an entry from the same list.
 */
package com.dornevex.mobileplus.ui.liveroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.liveroom.bean.AudioLiveRoomProgramBean;

import java.util.List;

public class AudioLiveRoomProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries are read by index in onBindViewHolder and getItem; a null list gives a count of
     * zero, so no row is bound.
     */
    private List<AudioLiveRoomProgramBean.DataBean.ListBean> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public AudioLiveRoomProgramAdapter(Context context, List<AudioLiveRoomProgramBean.DataBean.ListBean> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the one passed to the constructor, so resource lookups in
        // onBindViewHolder use the RecyclerView's context.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_room_audio_program, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // The listener field is read when the click happens, not when the row is bound, so a
            // listener set after binding still receives clicks; the position passed is the one
            // this row was bound with.
            final AudioLiveRoomProgramBean.DataBean.ListBean bean = mList.get(position);
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(position);
                    }
                }
            });
            ((ViewHolder) holder).tv_name.setText(bean.getName());
            ((ViewHolder) holder).tv_time.setText(bean.getPlayDateStr());
            // The status picks both text colors and the state label: 1 greys the text and hides
            // the label, 2 shows the '直播中' label with an icon, and 3 depends on the recorded audio
            // info.
            switch (bean.getLiveStatus()) {
                case 1://直播未开始
                    ((ViewHolder) holder).tv_time.setTextColor(mContext.getResources().getColor(R.color.base_subtitle_color));
                    ((ViewHolder) holder).tv_name.setTextColor(mContext.getResources().getColor(R.color.base_subtitle_color));
                    ((ViewHolder) holder).tv_state.setVisibility(View.GONE);
                    ((ViewHolder) holder).tv_state.setCompoundDrawables(null, null, null, null);
                    break;
                case 2://直播中
                    ((ViewHolder) holder).tv_time.setTextColor(mContext.getResources().getColor(R.color.base_title_color));
                    ((ViewHolder) holder).tv_name.setTextColor(mContext.getResources().getColor(R.color.base_title_color));
                    Drawable icon = mContext.getResources().getDrawable(R.mipmap.icon_audio_live_playing);
                    // setCompoundDrawables draws the drawable within its own bounds, so they are
                    // set to its intrinsic size first; a drawable with empty bounds draws nothing.
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    ((ViewHolder) holder).tv_state.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tv_state.setText("直播中");
                    ((ViewHolder) holder).tv_state.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    ((ViewHolder) holder).tv_state.setCompoundDrawables(icon, null, null, null);
                    break;
                case 3://直播结束
                    // For an ended broadcast the label shows only when audio info exists and has a
                    // non-zero content id. For example, contentId 57 shows '回放' in the subtitle
                    // color with title-colored text, while a null audioJson or contentId 0 greys
                    // the text and hides the label.
                    AudioLiveRoomProgramBean.DataBean.ListBean.AudioInfoBean audioJson = bean.getAudioJson();
                    if (audioJson == null) {
                        ((ViewHolder) holder).tv_time.setTextColor(mContext.getResources().getColor(R.color.base_subtitle_color));
                        ((ViewHolder) holder).tv_name.setTextColor(mContext.getResources().getColor(R.color.base_subtitle_color));
                        ((ViewHolder) holder).tv_state.setVisibility(View.GONE);
                    } else {
                        if (audioJson.getContentId() != 0) {
                            ((ViewHolder) holder).tv_time.setTextColor(mContext.getResources().getColor(R.color.base_title_color));
                            ((ViewHolder) holder).tv_name.setTextColor(mContext.getResources().getColor(R.color.base_title_color));
                            ((ViewHolder) holder).tv_state.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).tv_state.setText("回放");
                            ((ViewHolder) holder).tv_state.setTextColor(mContext.getResources().getColor(R.color.base_subtitle_color));
                            ((ViewHolder) holder).tv_state.setCompoundDrawables(null, null, null, null);
                        } else {
                            ((ViewHolder) holder).tv_time.setTextColor(mContext.getResources().getColor(R.color.base_subtitle_color));
                            ((ViewHolder) holder).tv_name.setTextColor(mContext.getResources().getColor(R.color.base_subtitle_color));
                            ((ViewHolder) holder).tv_state.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (null != mList) {
            return mList.size();
        }
        return 0;
    }

    /**
     * Returns null instead of throwing when no list was given; a position outside a non-null list
     * still throws from List.get.
     */
    public AudioLiveRoomProgramBean.DataBean.ListBean getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        }
        return null;
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }

    /**
     * Stores one listener shared by all rows; passing null turns row taps into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * description: 节目单中item点击Event
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

}
