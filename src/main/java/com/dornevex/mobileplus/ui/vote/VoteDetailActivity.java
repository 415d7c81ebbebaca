package com.dornevex.mobileplus.ui.vote;

import android.text.TextUtils;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;

/**
 * Hosts one ballot (VoteFragment). Extras: "id" the ballot, "countID" its content count id,
 * "raffleId" a raffle bound by a live room or an activity, "isFromHD" true when opened from an
 * activity (its draw chance then counts as an activity's).
 */
public class VoteDetailActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.vote_activity_detail;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.vote_header_title);
        title.setText("投票");
        findViewById(R.id.vote_header_back).setOnClickListener(v -> finish());
        if (getSupportFragmentManager().findFragmentById(R.id.vote_fragment_container) == null) {
            VoteFragment fragment = new VoteFragment();
            fragment.setVoteId(getIntent().getIntExtra("id", 0));
            fragment.setCountId(getIntent().getIntExtra("countID", 0));
            fragment.setRaffleId(getIntent().getIntExtra("raffleId", 0));
            fragment.setIsFromHD(getIntent().getBooleanExtra("isFromHD", false));
            fragment.setOnVoteTitleListener(voteTitle -> {
                if (!TextUtils.isEmpty(voteTitle)) {
                    title.setText(voteTitle);
                }
            });
            getSupportFragmentManager().beginTransaction().add(R.id.vote_fragment_container, fragment).commit();
        }
    }
}
