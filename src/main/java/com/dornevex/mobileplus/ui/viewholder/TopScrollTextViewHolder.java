/*
 * Drives a marquee of pinned scrolling text. setContent reads the interval, scroll type and item
 * count from an optional style and applies the non-default ones to the CustomizeMarqueeView. It
 * then attaches a new adapter and fills it with the content's scrolling text list before notifying
 * it.
 */
package com.dornevex.mobileplus.ui.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.ColumnTheme;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.TopScrollTextBean;
import com.dornevex.mobileplus.ui.news.adapter.MarquessViewAdapter;
import com.dornevex.mobileplus.view.CustomizeMarqueeView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TopScrollTextViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    @ViewInject(R.id.marqueeView)
    public CustomizeMarqueeView marqueeView;
    private MarquessViewAdapter adapter; // 适配器
    private List<TopScrollTextBean> listBean; // 滚动数据
    private static final String TAG = TopScrollTextViewHolder.class.getSimpleName();
    /**
     * These three settings persist across setContent calls, so a call with a null style reuses the
     * previous call's values.
     */
    private int interval = 0 ; // 滚动间隔
    private int rollType = 0 ; // 滚动样式
    private int showNum = 0 ; // 滚动条目数


    public TopScrollTextViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;
    }

    public void setContent(Content content, ColumnTheme.ModTopStyleBean style) { // 注入数据
        if(style!=null){
            // When a style is present, getModStyle must return non-null, or the next line throws
            // NullPointerException.
            ColumnTheme.ModTopStyleBean.ModStyleBeanX modStyle = style.getModStyle();
            interval = modStyle.getRollInterval(); // 间隔秒数
            rollType = modStyle.getRollType(); // 滚动样式
            showNum = modStyle.getShowNum(); // 显示条目
        }

        // A fresh adapter is created on every call.
        adapter = new MarquessViewAdapter(context); // 实例化适配器

        // Only scroll types above 1 are applied; 0 and 1 leave the marquee's own style.
        if(rollType > 1) { // 修改滚动样式
            Log.e("置顶滚动样式 ", "type: " + rollType);
            marqueeView.setScrollType(context, rollType);
        }

        if(showNum != 0) { // 修改显示条目
            Log.e("置顶显示条目 ", "num: " + showNum);
            marqueeView.setItemCount(showNum);
        }
        if (interval != 0) { // 0为默认值,不单独设置
            Log.e("置顶间隔时间 ", "time: " + interval);
            // The style gives seconds and the marquee takes milliseconds, so 3 becomes 3000.
            marqueeView.setInterval(interval * 1000);
        }

        marqueeView.setAdapter(adapter); // 设置适配器
        listBean = content.getTopScrollText(); // 获取数据
        adapter.setData(listBean); // 设置数据
        adapter.notifyDataChanged(); // 通知数据改变
    }
}
