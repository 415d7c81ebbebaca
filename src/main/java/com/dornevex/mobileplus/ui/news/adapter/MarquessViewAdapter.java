/*
 * Supplies row views and data for a CustomizeMarqueeView from a list of TopScrollTextBean items,
 * in the shape of an adapter but without a framework base class. The caller sets the data, reads
 * getItemCount, inflates a row with onCreateView and fills it with onBindView for a position.
 * onItemClick turns the item at a position into a Content and opens it through OpenHandler.
 * setData notifies no one; a refresh is signalled only when notifyDataChanged reaches a registered
 * OnDataChangedListener.
 */
package com.dornevex.mobileplus.ui.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.TopScrollTextBean;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.view.CustomizeMarqueeView;
import com.tj.tjbase.utils.FontScaleUtil;

import java.util.List;

/**
 * 走马灯适配器
 */

public class MarquessViewAdapter {
    private List<TopScrollTextBean> mList;
    private Context mContext;

    public MarquessViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 设置数据集
     *
     * @param list
     */
    public void setData(List<TopScrollTextBean> list) {
        // The list is kept by reference, and onBindView and onItemClick index into it, so each
        // position passed to them must be below getItemCount.
        mList = list;
    }

    /**
     * 初始化Rootview
     *
     * @param marqueeView
     * @return
     */
    public View onCreateView(CustomizeMarqueeView marqueeView) {
        // The marquee view is used only for its context, and the row is inflated without a parent.
        return LayoutInflater.from(marqueeView.getContext()).inflate(R.layout.item_scroll_layout, null);
    }

    /**
     * 绑定值的问题
     *
     * @param view
     * @param position
     */
    public void onBindView(View view, int position) {
        TextView tv_content = (TextView) view.findViewById(R.id.content_text);
        TextView tv_top = (TextView) view.findViewById(R.id.top_text);
        TextView tv_source = (TextView) view.findViewById(R.id.source_text);
        tv_content.setText(mList.get(position).getTitle());
        FontScaleUtil.setFontScaleStandardSize(tv_content);
        // An empty source gives an empty label rather than the bare "来源:" prefix.
        if (TextUtils.isEmpty(mList.get(position).getSource())) {
            tv_source.setText("");
        } else {
            tv_source.setText("来源:" + mList.get(position).getSource());
        }
        // 显示 top 还是来源 取决于文字是否都为空
        if (TextUtils.isEmpty(mList.get(position).getTitle()) && TextUtils.isEmpty(mList.get(position).getSource())) {
            tv_top.setVisibility(View.GONE);
        } else {
            tv_top.setVisibility(View.VISIBLE);
        }
        GrayUitls.setTextColorGray(tv_top, mContext);

    }

    /**
     * 针对点击的时间响应
     *
     * @param context
     * @param position
     */
    public void onItemClick(Context context, int position) {
        // Copies the routing fields OpenHandler needs from the scroll item into a new Content.
        // Fields that are not copied stay unset on it.
        TopScrollTextBean textTopBean = mList.get(position);
        Content textContent = new Content();
        textContent.setId(textTopBean.getId());
        textContent.setTitle(textTopBean.getTitle());
        textContent.setContentId(textTopBean.getContentId());
        textContent.setContentType(textTopBean.getContentType());
        textContent.setSpecialType(textTopBean.getSpecialType());
        textContent.setClassfyStyleMode(textTopBean.getClassfyStyleMode());
        textContent.setIndexMode(textTopBean.getIndexMode());
        textContent.setColumnName(textTopBean.getColumnName());
        // 内容类型
        textContent.setContent_type(textTopBean.getContent_type());
        OpenHandler.openContent(context, textContent);

    }

    public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        mOnDataChangedListener = onDataChangedListener;
    }

    private OnDataChangedListener mOnDataChangedListener;

    /**
     * 针对文字的轮训效果  刷新视图通知
     */
    public interface OnDataChangedListener {
        void onChanged();

    }

    public int getItemCount() {
        // A null list counts as zero items, and so does an empty one.
        return mList == null ? 0 : mList.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null)
            mOnDataChangedListener.onChanged();
    }
}
