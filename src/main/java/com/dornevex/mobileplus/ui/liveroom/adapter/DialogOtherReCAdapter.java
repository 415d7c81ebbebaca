/*
 * Shows one image per Content in a RecyclerView, loading each content's image URL with the image
 * loader and display options inherited from ImageLoaderInterface. The list arrives through
 * setSend_List rather than the constructor, so the adapter reports zero items until it is set.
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
import com.dornevex.mobileplus.utils.ImageLoaderInterface;

import java.util.List;

public class DialogOtherReCAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {

    private List<Content> send_List;
    private LayoutInflater inflater;
    private Context mContext;


    /**
     * Only swaps the reference; the RecyclerView shows the new list once the caller notifies the
     * adapter of the change.
     */
    public void setSend_List(List<Content> send_List) {
        this.send_List = send_List;
    }


    public DialogOtherReCAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same dialog_flower_others_item layout, whatever the view type.
        View itemView = inflater.inflate(R.layout.dialog_flower_others_item, null);
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        final ViewHolder holder = (ViewHolder) recyclerHolder;
        // A null entry skips the image load; a list shorter than the reported count cannot occur
        // because getItemCount reads the same list.
        Content content = send_List.get(position);
        if (content != null) {
            imageLoader.displayImage(content.getImgUrl(), holder.photo_url, optionsPhoto);
        }
    }


    @Override
    public int getItemCount() {
        if (send_List == null) {
            return 0;
        }
        return send_List.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo_url;

        public ViewHolder(View convertView) {
            super(convertView);
            photo_url = (ImageView) convertView.findViewById(R.id.photo_url);
        }
    }
}
