/*
 * Covers the video screens against the stub server. These are the long-video detail with its
 * player, related list, play count, comment web view and comment button, and the video channel tab
 * with its long and short lists. They also include the swipe detail for short videos with sharing,
 * and a short video the server lacks. Each test routes a Content or bean through the app's entry
 * points, reads the started Intent from Robolectric's shadow, launches that activity and checks
 * views and store. Counts are read from the store before an action and compared after it, so the
 * seeded values themselves do not matter.
 */
package com.dornevex.mobileplus.media;

import static com.dornevex.mobileplus.media.MediaTestSupport.host;
import static com.dornevex.mobileplus.media.MediaTestSupport.item;
import static com.dornevex.mobileplus.media.MediaTestSupport.launch;
import static com.dornevex.mobileplus.media.MediaTestSupport.next;
import static com.dornevex.mobileplus.media.MediaTestSupport.open;
import static com.dornevex.mobileplus.media.MediaTestSupport.requested;
import static com.dornevex.mobileplus.media.MediaTestSupport.signOut;
import static com.dornevex.mobileplus.media.MediaTestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.num;
import static stubserver.Store.str;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.modules.VideoChannelFragment;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.dornevex.mobileplus.ui.shortVideo.ShortVideoDetailActivity;
import com.dornevex.mobileplus.ui.shortVideo.ShortVideoListFragment;
import com.dornevex.mobileplus.ui.shortVideo.bean.ShortVideoBean;
import com.dornevex.mobileplus.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.dornevex.mobileplus.ui.video.fragment.VideoListFragment;
import com.dornevex.mobileplus.ui.web.WebActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjplayer.video.vod.noraml.SpeedUpOrRewindVodVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Video detail, the video tab, short videos and play counts. */
public class VideoTest extends AppTestCase {

    /**
     * Both video list fragments keep their list in a SmartRefreshView with this id; the fragment's
     * view must already exist.
     */
    private static RecyclerView list(Fragment fragment) {
        return ((SmartRefreshView) fragment.getView().findViewById(R.id.srv_refresh)).getRecyclerView();
    }

    /**
     * Returns the first child fragment of the given type that has a view, or null while the pager
     * has not created it; callers poll it inside waitFor.
     */
    private static <F extends Fragment> F page(VideoChannelFragment tab, Class<F> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    @Test
    public void videoDetail_playsCountsAndTogglesTheCommentButton() throws Exception {
        signOut();
        // The seeded count is read first, so the check below only needs it to grow by one.
        int plays = num(server().store().get("contents", 401), "playCount");
        Intent intent = open(item(401, 9));
        assertEquals(NewsVideoDetailUpDownActivity.class.getName(), intent.getComponent().getClassName());
        // Built with a controller instead of launch, so this same activity can be paused and
        // resumed below.
        ActivityController<NewsVideoDetailUpDownActivity> page = Robolectric.buildActivity(NewsVideoDetailUpDownActivity.class, intent).setup();
        NewsVideoDetailUpDownActivity activity = page.get();
        TextView title = activity.findViewById(R.id.tvTitle);
        waitFor(() -> "短片：城市的夜".equals(title.getText().toString()));

        // The player is the first child of the player holder and must play the item's own file.
        SpeedUpOrRewindVodVideoPlayer player = (SpeedUpOrRewindVodVideoPlayer)
                ((ViewGroup) activity.findViewById(R.id.ll_video_player)).getChildAt(0);
        assertTrue(player.getOriginUrl().endsWith("video-401.mp4"));
        RecyclerView related = activity.findViewById(R.id.recyclerView);
        assertTrue(related.getAdapter().getItemCount() > 0);
        waitFor(() -> stored(server().store(), "playLogs", l -> "401".equals(str(l, "contentId"))));
        assertEquals(plays + 1, num(server().store().get("contents", 401), "playCount"));   // one open, one count
        // Pausing and resuming must not reload the item; the half-second wait gives any second
        // request time to reach the server before the count is checked again.
        page.pause().resume();   // back from another screen: the item is not loaded and counted again
        long at = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > at);
        assertEquals(plays + 1, num(server().store().get("contents", 401), "playCount"));

        // a link in the comments opens a page of its own, not in the comment view with the bridge
        WebView comments = activity.findViewById(R.id.web_comment);
        // An outside link handed to the comment view's client must start WebActivity and not load
        // inside that view.
        shadowOf(comments).getWebViewClient().shouldOverrideUrlLoading(comments, "https://outside.example/page.html");
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals("https://outside.example/page.html", shadowOf(comments).getLastLoadedUrl());

        // first tap goes down to the comments (icon: back to top), the second back up
        ImageView icon = activity.findViewById(R.id.iv_video_comment_num);
        // The shadow's created-from resource id tells which icon the drawable came from after each
        // tap.
        activity.findViewById(R.id.re_comment).performClick();
        assertEquals(R.raw.video_detail_palindrome_normal, shadowOf(icon.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.re_comment).performClick();
        assertEquals(R.raw.video_detail_comment_normal, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void videoTab_listsLongVideos_andAShortVideoOpensTheSwipeDetail() throws Exception {
        signOut();
        // Hosted signed out, the channel tab's pager has two pages: long videos at index 0, short
        // videos at index 1.
        VideoChannelFragment tab = host(new VideoChannelFragment());
        ViewPager pager = tab.getView().findViewById(R.id.column_view_pager);
        assertEquals(2, pager.getAdapter().getCount());

        // The long-list fragment may not exist yet, so it is looked up again on every poll.
        waitFor(() -> page(tab, VideoListFragment.class) != null
                && list(page(tab, VideoListFragment.class)).getAdapter().getItemCount() >= 4);
        NewsListAdapter videos = (NewsListAdapter) list(page(tab, VideoListFragment.class)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < videos.getItemCount(); i++) titles.add(videos.getItem(i).getTitle());
        assertTrue(titles.contains("纪录片《江河》第一集"));
        // None of the short-video titles, which begin with 好事来, may show up in the long list.
        assertTrue(titles.stream().noneMatch(t -> t.startsWith("好事来")));

        // Switching to page 1 creates the short-video fragment, whose list must hold three items.
        pager.setCurrentItem(1);
        waitFor(() -> page(tab, ShortVideoListFragment.class) != null
                && list(page(tab, ShortVideoListFragment.class)).getAdapter().getItemCount() == 3);
        RecyclerView shorts = list(page(tab, ShortVideoListFragment.class));
        // The list is measured and laid out so that a view holder exists for position 1.
        shorts.measure(0, 0);
        shorts.layout(0, 0, 1080, 1920);
        shorts.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the second short video starts the swipe detail; its Intent is taken from the
        // shadow and launched by hand.
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ShortVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        ConfigKeep.setAllowPlay(true); // mobile-data playback allowed before (no confirmation dialog)
        ShortVideoDetailActivity swipe = launch(detail);
        waitFor(() -> {
            TextView t = swipe.findViewById(R.id.short_video_title);
            return t != null && "好事来：外卖小哥雨中救人".contentEquals(t.getText());
        });

        // a share that succeeds counts one forward, on the server and on screen
        int shares = num(server().store().get("contents", 17512), "forwardCount");
        swipe.findViewById(R.id.short_video_share).performClick();
        // The share sheet is the latest dialog; its QQ entry is found by text and tapped.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ").performClick();
        TextView count = swipe.findViewById(R.id.short_video_share_count);
        // The on-screen count is polled first, then the store must show the same single increase.
        waitFor(() -> String.valueOf(shares + 1).contentEquals(count.getText()));
        assertEquals(shares + 1, num(server().store().get("contents", 17512), "forwardCount"));
    }

    /**
     * Gives the swipe detail a list whose second bean has ids but no PlayInfoBean; the first must
     * still open and show its title.
     */
    @Test
    public void shortVideoDetail_opensWhenTheNextVideoHasNoPlayInfo() throws Exception {
        ShortVideoBean.PlayInfoBean play = new ShortVideoBean.PlayInfoBean();
        play.setPlayUrl(server().url() + "files/video-17512.mp4");
        ShortVideoBean first = new ShortVideoBean();
        first.setId(17512);
        first.setContentId(17512);
        first.setTitle("好事来：外卖小哥雨中救人");
        first.setPlayInfo(play);
        ShortVideoBean second = new ShortVideoBean();
        second.setId(17513);
        second.setContentId(17513);
        ConfigKeep.setAllowPlay(true);
        // Started from a throwaway FragmentActivity at position 0; the started Intent is then read
        // through next().
        ShortVideoDetailActivity.launchShortVideoDetailActivity(Robolectric.buildActivity(FragmentActivity.class).setup().get(),
                new ArrayList<>(List.of(first, second)), 0, 0, false);
        ShortVideoDetailActivity swipe = launch(next());
        waitFor(() -> {
            TextView t = swipe.findViewById(R.id.short_video_title);
            return t != null && "好事来：外卖小哥雨中救人".contentEquals(t.getText());
        });
    }

    @Test
    public void shortVideoThatTheServerLacks_opensNothing() {
        Content missing = item(99901, 9);
        // video_type 1 marks this item as a short video.
        missing.setVideo_type(1);
        // Nothing is started at once; the outcome depends on the server's answer.
        assertNull(open(missing));
        // The lookup for the missing id must reach the stub server.
        waitFor(() -> requested("contentId=99901"));
        // After the request, half a second is left for any late start; none may follow, since the
        // server has no item 99901.
        long settle = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settle);
        assertNull(next());
    }
}
