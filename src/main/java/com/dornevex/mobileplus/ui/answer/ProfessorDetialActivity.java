package com.dornevex.mobileplus.ui.answer;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.politics.PoliticsFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * An expert's page: the questions put to the expert and the answers, from the expert's channel
 * (extra "channelId", as OpenHandler.openProfessorDetail sends it).
 */
public class ProfessorDetialActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_service_container;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("专家问答");
        toolbar.setLeftImgClickListenter(this::finish);
        int channelId = getIntent().getIntExtra("channelId", 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, PoliticsFragment.newInstance(channelId)).commit();
    }
}
