/*
 * Shows a scrolling marquee of content titles that open the matching content when tapped. The
 * constructor inflates service_marguee_layout and finds the MarqueeLayout. setData builds an
 * adapter that binds each item's title, click and grey theme, attaches it and starts the scroll.
 * The detail callback parameter is accepted but the adapter does not call it.
 */
package com.dornevex.mobileplus.ui.servicehall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.servicehall.listener.AppFindServiceDetailInterface;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;

import java.util.List;

class ThirdlyServiceMargueeLayout extends LinearLayout {
    Context context;
    MarqueeLayout marqueeLayout;

    public ThirdlyServiceMargueeLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.service_marguee_layout, this);
        marqueeLayout = (MarqueeLayout) findViewById(R.id.marquee_layout);
    }

    public void setData(List<Content> marqueeContentList, AppFindServiceDetailInterface appFindServiceDetailInterface) {
        // Each call creates a new adapter over the given list, replacing the one an earlier call
        // attached.
        MarqueeLayoutAdapter<Content> marqueeAdapter = new MarqueeLayoutAdapter<Content>(marqueeContentList) {

            @Override
            public void initView(View view, int pos, final Content item) {
                JTextView marquee_textView = view.findViewById(R.id.marquee_textView);
                ImageView iv_zuixin = view.findViewById(R.id.iv_zuixin);
                View ll_layout = view.findViewById(R.id.ll_layout);
                // Appending "" turns a null title into the text "null" instead of passing null to
                // setText.
                marquee_textView.setText(item.getTitle() + "");

                // The click is set on the whole item view, so a tap anywhere on the row opens that
                // item's content.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(context, item);
                    }
                });

                // Grey styling is applied only while the grey theme is on; otherwise the layout's
                // own colours stay.
                if (GrayUitls.isThemeGrey()) {
                    GrayUitls.setShaper2Gray(ll_layout, context);
                    GrayUitls.setGray(iv_zuixin);
                }
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_service_marquee;
            }

        };
        // The adapter is set before start, so scrolling begins with the new items in place.
        marqueeLayout.setAdapter(marqueeAdapter);
        //滚动开始
        marqueeLayout.start();
    }
}
