/*
 * Supplies image rows for a list or grid view. Each row inflates comment_image_item and lets Glide
 * load the URL at that position from the current list into its ImageView.
 */
package com.dornevex.mobileplus.ui.comment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dornevex.mobileplus.R;

import java.util.ArrayList;

public class CommentImageAdapter extends BaseAdapter {

    private ArrayList<String> datas = new ArrayList<>();
    private Activity activity;

    /**
     * Keeps the caller's list itself rather than a copy, then redraws.
     */
    public void setDatas(ArrayList<String> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public CommentImageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is simply the list size; an empty list gives 0 rows.
        return datas.size()>0 ? datas.size() :0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, so the recycled view passed in is not reused.
        view = LayoutInflater.from(activity).inflate(R.layout.comment_image_item,null);
        ImageView imageView = (ImageView)view.findViewById(R.id.image);
        Glide.with(activity)
                .load(datas.get(i))
                .into(imageView);//显示原图
        return view;
    }


}
