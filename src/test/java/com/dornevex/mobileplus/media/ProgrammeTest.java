/*
 * Opens programme and channel screens and checks what they show once the server answers. An item
 * or hosted fragment leads to a started intent, which launch() builds. Rows are clicked after the
 * list is measured and laid out by hand, and each started intent is read from the shadow of the
 * activity that clicked. For a channel the server lacks, the test checks the request log, then
 * waits a short while before asserting that the screen kept the data it was given.
 */
package com.dornevex.mobileplus.media;

import static com.dornevex.mobileplus.media.MediaTestSupport.host;
import static com.dornevex.mobileplus.media.MediaTestSupport.item;
import static com.dornevex.mobileplus.media.MediaTestSupport.launch;
import static com.dornevex.mobileplus.media.MediaTestSupport.open;
import static com.dornevex.mobileplus.media.MediaTestSupport.requested;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Channel;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.shiting.ShiTingDetailActivity;
import com.dornevex.mobileplus.ui.television.activity.TVDetailActivity;
import com.dornevex.mobileplus.ui.television.fragment.TVListFragment;
import com.dornevex.mobileplus.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjplayer.video.live.LiveVideoPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Programmes (视听) with their broadcasts, TV / radio channels. */
public class ProgrammeTest extends AppTestCase {

    @Test
    public void programme_showsTheLatestBroadcastAndItsParts_andAPartOpensAsVideo() throws Exception {
        Content programme = item(17091, 7);
        // Type 7 with special type 4 routes to ShiTingDetailActivity, which the next assertion
        // checks.
        programme.setSpecialType(4);
        Intent intent = open(programme);
        assertEquals(ShiTingDetailActivity.class.getName(), intent.getComponent().getClassName());
        ShiTingDetailActivity activity = launch(intent);
        TextView broadcast = activity.findViewById(R.id.tv_title_content);
        waitFor(() -> "来宾新闻 6月7日".contentEquals(broadcast.getText()));
        RecyclerView parts = activity.findViewById(R.id.srv_refresh);
        // The title shows the latest broadcast, and its two parts fill the list.
        waitFor(() -> parts.getAdapter().getItemCount() == 2);

        // A measure spec of 0 is UNSPECIFIED with size 0. The layout at 1080 x 1920 then gives the
        // list rows, so a holder exists for position 0.
        parts.measure(0, 0);
        parts.layout(0, 0, 1080, 1920);
        parts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The part is started from the detail activity, so the intent is queued on that activity's
        // shadow, not the application's.
        Intent part = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsVideoDetailUpDownActivity.class.getName(), part.getComponent().getClassName());
        // The first part opens as a video detail with its own id, 18004.
        assertEquals(18004, part.getIntExtra("id", 0));
    }

    @Test
    public void tvChannels_listThenPlayTheDefaultStreamWithComments() throws Exception {
        TVListFragment list = host(new TVListFragment());
        RecyclerView channels = ((SmartRefreshView) list.getView().findViewById(R.id.srv_refresh)).getRecyclerView();
        // Three channels are expected before a row is clicked.
        waitFor(() -> channels.getAdapter().getItemCount() == 3);
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 1920);
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(TVDetailActivity.class.getName(), intent.getComponent().getClassName());

        TVDetailActivity detail = launch(intent);
        LiveVideoPlayer player = detail.findViewById(R.id.media_tv_player);
        // The default stream of channel 1 is the one whose URL ends in live-1-hd.m3u8.
        waitFor(() -> player.getOriginUrl() != null && player.getOriginUrl().endsWith("live-1-hd.m3u8"));
        assertNotNull(detail.getSupportFragmentManager().findFragmentById(R.id.media_tv_comments));
        assertTrue(((TextView) detail.findViewById(R.id.media_tv_current)).getText().toString().contains("来宾新闻"));

        // a channel the service no longer has keeps what the list showed and plays nothing
        Channel gone = new Channel();
        // This channel goes in as the "channel" extra, so the screen has a name to show before any
        // server answer.
        gone.setChannel_id(999);
        gone.setChannel_name("停播频道");
        TVDetailActivity missing = launch(new Intent(RuntimeEnvironment.getApplication(), TVDetailActivity.class)
                .putExtra("channel_id", 999).putExtra("channel", gone));
        // The server's request log shows the detail asked for channel 999. The next 500 ms let any
        // answer be applied before asserting.
        waitFor(() -> requested("channelId=999"));
        long settle = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settle);
        // The title still comes from the extra, and the player was given no URL.
        assertEquals("停播频道", ((TextView) missing.findViewById(R.id.media_item_title)).getText().toString());
        assertNull(((LiveVideoPlayer) missing.findViewById(R.id.media_tv_player)).getOriginUrl());
    }
}
