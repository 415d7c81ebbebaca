/*
 * Shows media entries as a horizontally scrolling RecyclerView, with a "more" link that opens
 * MediaCategoryActivity. The constructor inflates service_media_layout and looks up both views.
 * setData binds the list and the link, so it must run after construction.
 */
package com.dornevex.mobileplus.ui.servicehall;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.servicehall.adapter.ServiceMediaSelfAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaDetialsDataBean;

import java.util.List;

class FivelyServiceMediaLayout extends LinearLayout {
    Context context;
    RecyclerView gv_media;
    TextView tv_more;

    public FivelyServiceMediaLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.service_media_layout, this);
        gv_media = (RecyclerView) findViewById(R.id.gv_media);
        tv_more = (TextView) findViewById(R.id.tv_more);
    }

    /**
     * Each call installs a new adapter and layout manager, which replace whatever an earlier call
     * set.
     */
    public void setData(int id, List<MediaDetialsDataBean> mediaList) {
        ServiceMediaSelfAdapter serviceMediaSelfAdapter = new ServiceMediaSelfAdapter(context, mediaList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation makes the entries scroll sideways in one row instead of stacking
        // down.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gv_media.setLayoutManager(layoutManager);

        // This tells RecyclerView that its own size may change as adapter content changes, so it
        // is not treated as fixed.
        gv_media.setHasFixedSize(false);
        gv_media.setAdapter(serviceMediaSelfAdapter);
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category screen is started with no extras, so nothing from this layout's
                // data reaches it.
                Intent intent = new Intent(getContext(), MediaCategoryActivity.class);
                getContext().startActivity(intent);
            }
        });
    }
}
