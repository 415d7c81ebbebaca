/*
 * Shows one channel's live page in two steps: the channel taken from the intent fills the title
 * and on-air line at once, then getChannelInfo refreshes that same object in place and starts
 * playback. The comment fragment is attached before the network answer, with the channel as it
 * stood then. The player follows the activity's lifecycle: it pauses and resumes with it and is
 * released on destroy. Back first leaves fullscreen before it closes the page.
 */
package com.dornevex.mobileplus.ui.television.activity;

import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.api.MMSApi;
import com.dornevex.mobileplus.bean.Channel;
import com.dornevex.mobileplus.bean.Stream;
import com.dornevex.mobileplus.ui.comment.CommentFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;

import org.xutils.common.Callback;

/**
 * Live page of one TV or radio channel (extras "channel_id", "channel"): the channel's default
 * stream in the live player, the programme on air, and the channel's comments with their
 * publish button (CommentFragment in channel mode).
 */
public class TVDetailActivity extends JBaseActivity {

    /**
     * Created in initEventAndData and updated field by field in loadChannel, so showChannel and
     * play read the newest data.
     */
    private Channel channel;
    private LiveVideoPlayer player;
    private TextView tvName, tvCurrent;

    @Override
    protected int getLayout() {
        return R.layout.activity_media_tv_detail;
    }

    @Override
    protected void initEventAndData() {
        // The serialized channel is optional; a missing one becomes an empty Channel so the steps
        // below never meet null.
        channel = (Channel) getIntent().getSerializableExtra("channel");
        if (channel == null) {
            channel = new Channel();
        }
        // A "channel_id" extra overrides the id of the serialized channel; when the extra is
        // absent, that channel's own id is kept as the default.
        channel.setChannel_id(getIntent().getIntExtra("channel_id", channel.getChannel_id()));
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setLeftImgClickListenter(this::finish);
        // A channel with no name gives an empty toolbar title rather than null.
        toolbar.setMainTitle(channel.getChannel_name() == null ? "" : channel.getChannel_name());
        tvName = findViewById(R.id.media_item_title);
        tvCurrent = findViewById(R.id.media_tv_current);
        player = findViewById(R.id.media_tv_player);
        player.getBackButton().setOnClickListener(v -> onBackPressed());
        player.getFullscreenButton().setOnClickListener(v -> player.startWindowFullscreen(this, true, true));
        player.centerStartListener(v -> player.startPlayLogic());
        // Shows what the intent carried while the channel info is still loading.
        showChannel();
        // commitAllowingStateLoss does not throw if the activity's state was already saved when
        // this runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.media_tv_comments, CommentFragment.newTVInstance(channel))
                .commitAllowingStateLoss();
        loadChannel();
    }

    private void showChannel() {
        tvName.setText(channel.getChannel_name());
        // Without a programme name the line is left blank instead of showing the 正在播放 prefix
        // alone.
        tvCurrent.setText(channel.getPlay_name() == null ? "" : "正在播放：" + channel.getPlay_name());
    }

    private void loadChannel() {
        MMSApi.getChannelInfo(channel.getChannel_id(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The answer may arrive after the page started closing; then no view is touched
                // and nothing starts playing.
                if (isFinishing()) {
                    return;
                }
                Channel info = JsonParser.getChannelInfo(result);
                // A parsed id of 0 counts as no data: the page keeps the intent's values and does
                // not start playback.
                if (info.getChannel_id() == 0) {
                    return;
                }
                // Only these fields are copied, so the id and the image from the intent stay as
                // they were.
                channel.setChannel_name(info.getChannel_name());
                channel.setPlay_name(info.getPlay_name());
                channel.setChannel_share(info.getChannel_share());
                channel.setCommentCount(info.getCommentCount());
                channel.setBitStreams(info.getBitStreams());
                showChannel();
                play();
            }

            // Failures are ignored: the page keeps the intent's data and the player is never set
            // up.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** The stream marked default, else the first one. */
    private void play() {
        // A channel without streams plays nothing.
        if (channel.getBitStreams() == null || channel.getBitStreams().isEmpty()) {
            return;
        }
        // Example: streams [A, B (default), C] play B; with no default stream, A plays.
        Stream stream = channel.getBitStreams().get(0);
        for (Stream s : channel.getBitStreams()) {
            if (s.isIsdefault()) {
                stream = s;
                break;
            }
        }
        // The image comes from the intent's channel, because loadChannel does not overwrite it.
        player.setUp(new LiveVideoModel(channel.getChannel_name(), stream.getPlayUrl(), channel.getChanne_img()));
        player.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed fullscreen, and that press ends there.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
