/*
 * Hosts one of two practice screens under a shared header, chosen by the intent extra "type",
 * which defaults to 0. Type 0 shows the top area and places PracticeRankingFragment, and type 1
 * hides it and places PracticeActivityFragment, with a matching title. Any other value keeps the
 * default title, places no fragment and leaves the top area as the layout sets it. initView must
 * run first, because every step after it uses the views it finds.
 */
package com.dornevex.mobileplus.ui.civilized;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.practice.PracticeActivityFragment;
import com.dornevex.mobileplus.ui.practice.PracticeRankingFragment;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.tj.tjbase.customview.JImageView;

/*
志愿服务*/
public class VolunteerServiceActivity extends BaseActivityByDust {
    private TextView userHeaderText;
    private ImageView userHeaderBackIcon;
    private View top_view;

    private JImageView topImg;
    private ImageView userbookinback;

    @Override
    protected int getLayout() {
        return R.layout.activity_volunteer_information;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // A missing extra reads as 0, which selects the ranking screen.
        int type = getIntent().getIntExtra("type", 0);
        // Only type 1 gets the exchange title; every other value, including unknown ones, gets the
        // service title.
        userHeaderText.setText(type==1 ?"经验交流" :"志愿服务");
        // This replaces the back listener already set in initView; both simply finish the
        // activity.
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (type == 0) {
            top_view.setVisibility(View.VISIBLE);

            // replace, not add, so the container holds at most one of the two fragments.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_manger, PracticeRankingFragment.newsInstance()).commit();
        } else if (type == 1) {
            top_view.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_manger, PracticeActivityFragment.newsInstance()).commit();
        }
    }

    /**
     * find控件
     */
    private void initView() {
        top_view = findViewById(R.id.top_view);
        topImg = findViewById(R.id.top_img);
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderText = findViewById(R.id.userHeaderText);
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The banner image is loaded into topImg for every type, before the type is checked.
        GlideUtils.loaderGifORImage(getContext(), "https://media.example/file/2023/05/09/15/3d8ef28844fd42dd8034e94b53a3a8b2.png", topImg);
    }
}
