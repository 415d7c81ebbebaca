/*
 * Builds one selectable text label per tip channel for FlowLayout, which calls getCount and then
 * getView once per position when its adapter is set. A label's selected state copies the bean's
 * isaBoolean flag when the label is built. A tap goes to whichever listener is set at the moment
 * of the tap.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.baoliao.R;
import com.tj.baoliao.bean.CategoryCode;

import java.util.List;

/**
 * One label per tip channel for the publish screen's FlowLayout; the chosen channel
 * (isaBoolean) is drawn selected. A tap reports the label and its position.
 */
public class FlowAdapter {

    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }

    private final Context context;
    private final List<CategoryCode.DataBean.ListBean> list;
    private OnItemClickListener listener;

    public FlowAdapter(Context context, List<CategoryCode.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Inflates a fresh label on every call and reuses none. The selected state is read only here,
     * so after a bean's flag changes the labels must be rebuilt to show it.
     */
    public View getView(final int position, ViewGroup parent) {
        CategoryCode.DataBean.ListBean bean = list.get(position);
        TextView label = (TextView) LayoutInflater.from(context).inflate(R.layout.tjbaoliao_item_flow, parent, false);
        label.setText(bean.getName());
        label.setSelected(bean.isaBoolean());
        label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, position);
            }
        });
        return label;
    }
}
