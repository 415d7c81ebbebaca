/*
 * Renders a grid of service entries whose look depends on position. The first entry is a
 * full-width banner built from its long picture. The next two are half-width cards with a name and
 * an introduction, and the rest are half-width pictures only. Taps go to the listener set through
 * setOnItemClickListener, with the position and the entry. The entry list is held by reference
 * from the constructor.
 */
package com.dornevex.mobileplus.ui.servicehall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.FloorServiceDetailBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ScreenUtils;

import java.util.List;

public class ServiceSafeguardGridviewAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FloorServiceDetailBean> data;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    public ServiceSafeguardGridviewAdapter(Context context, List<FloorServiceDetailBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.service_baozhang_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final FloorServiceDetailBean content = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onClick(position,content);
            }
        });
        ViewHolder viewHolder = (ViewHolder) holder;
        if (position == 0){
            // Banner width is the screen width minus 20dp. For a 1080 px screen with 20dp = 60 px
            // that is 1020 px, passed with the same ratio value 5 that the other cells use.
            int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context,20));
            GlideUtils.loaderImageByRatio(context,content.getLongPictureUrl(),viewHolder.angle_iv , width, 5);
            // Both text views are hidden here because a recycled holder may still show text from a
            // card at position 1 or 2.
            viewHolder.name_tv.setVisibility(View.GONE);
            viewHolder.introduction_tv.setVisibility(View.GONE);
        }else if(position == 1||position == 2){
            // Visibility is set on every branch because a holder last used for the banner or for a
            // picture-only cell has these views hidden.
            viewHolder.name_tv.setVisibility(View.VISIBLE);
            viewHolder.introduction_tv.setVisibility(View.VISIBLE);
            viewHolder.name_tv.setText(data.get(position).getName());
            viewHolder.introduction_tv.setText(data.get(position).getIntroduction());
            // a digits-only large picture value is not a usable path, so fall back to the logo
            String path = content.getLargePictureUrl();
            // The large picture is kept when it is empty or contains any non-digit character. Only
            // a non-empty, digits-only value is replaced, by the logo URL, or by an empty string
            // when the logo is empty. For example, "123" with logo "a.png" becomes "a.png", while
            // "a/b.jpg" is used as it is.
            if (TextUtils.isEmpty(path) || (!TextUtils.isDigitsOnly(path))) {
                path = content.getLargePictureUrl();
            } else {
                if (TextUtils.isEmpty(content.getLogoPictureUrl())) {
                    path = "";
                } else {
                    path = content.getLogoPictureUrl();
                }
            }
            // Half of the banner width, so two cards share a row: 1020 px gives 510 px.
            int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context,20))/2;
            GlideUtils.loaderImageByRatio(context, path, viewHolder.angle_iv, width, 5);
        }else {
            viewHolder.name_tv.setVisibility(View.GONE);
            viewHolder.introduction_tv.setVisibility(View.GONE);
            String path = content.getLargePictureUrl();
            // Same picture choice as for the cards at positions 1 and 2.
            if (TextUtils.isEmpty(path) || (!TextUtils.isDigitsOnly(path))) {
                path = content.getLargePictureUrl();
            } else {
                if (TextUtils.isEmpty(content.getLogoPictureUrl())) {
                    path = "";
                } else {
                    path = content.getLogoPictureUrl();
                }
            }
            int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context,20))/2;
            GlideUtils.loaderImageByRatio(context, path, viewHolder.angle_iv, width, 5);
        }
    }
    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    public interface OnItemClickListener {
        void onClick(int position, FloorServiceDetailBean floorServiceDetailBean);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView angle_iv;
        private TextView name_tv;
        private TextView introduction_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            angle_iv = itemView.findViewById(R.id.angle_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            introduction_tv = itemView.findViewById(R.id.introduction_tv);
        }
    }
}
