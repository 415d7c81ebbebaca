/*
 * Exercises audio detail and read-aloud, picture sets, the picture viewer and the cover pager.
 * Items are built with MediaTestSupport.item and routed with open(), and the started screen is
 * built with launch(). Effects on the server side are checked by polling stored() against
 * server().store(). ShadowMediaPlayer's providers and listeners are set globally to script
 * playback: a stream that fails partway, a source that cannot be opened, and players that throw on
 * calls their state does not allow. Repeated clicks on the same view are separated by sleeping 400
 * ms.
 */
package com.dornevex.mobileplus.media;

import static com.dornevex.mobileplus.media.MediaTestSupport.item;
import static com.dornevex.mobileplus.media.MediaTestSupport.launch;
import static com.dornevex.mobileplus.media.MediaTestSupport.open;
import static com.dornevex.mobileplus.media.MediaTestSupport.signIn;
import static com.dornevex.mobileplus.media.MediaTestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.num;
import static stubserver.Store.str;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.hepler.AudioPlayerHelper;
import com.dornevex.mobileplus.ui.audio.AudioDetailVerticalActivity;
import com.dornevex.mobileplus.ui.gallery.activity.GalleryDetailActivity;
import com.dornevex.mobileplus.ui.gallery.activity.ImagesActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.user.LookCoverActivity;
import com.lzx.starrysky.StarrySky;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Audio detail and read-aloud, picture sets, the picture viewer and the cover pictures. */
public class AudioGalleryTest extends AppTestCase {

    @Test
    public void audioDetail_showsTheItemAndRelatedAudio_andScoresTheAdRelation() throws Exception {
        // Member 2 is the memberId that the score log at the end of this part must carry.
        signIn(2);
        Content audio = item(109, 11);
        // Type 11 routes to the vertical audio detail. The ad-score flag must travel as
        // EXTRA_IS_AD_RELATION, which the next lines check.
        audio.setAdScore(true);
        Intent intent = open(audio);
        assertEquals(AudioDetailVerticalActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(AudioDetailVerticalActivity.EXTRA_IS_AD_RELATION, false));

        AudioDetailVerticalActivity activity = launch(intent);
        TextView title = activity.findViewById(R.id.tv_audio_title);
        waitFor(() -> "音频早报：6月5日".contentEquals(title.getText()));
        // The related list is asserted without waiting, so it must already hold its two items once
        // the title is set.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // All three fields must match: memberId 2, the code, and contentId as the string "109". A
        // ConcurrentModificationException while reading just counts as "not yet", and the poll
        // retries.
        waitFor(() -> stored(server().store(), "scoreLogs", l -> num(l, "memberId") == 2
                && "xsgg".equals(str(l, "code")) && "109".equals(str(l, "contentId"))));

        // a stream that fails while playing gives the play button back, to try again
        ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(60000, 0);
        // The stream lasts 60 s with no preparation delay and fails 100 ms in with what =
        // MEDIA_ERROR_UNKNOWN (1) and extra = MEDIA_ERROR_IO (-1004). Those are the two numbers
        // the toast shows.
        failing.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        // Every data source gets this same failing MediaInfo.
        ShadowMediaPlayer.setMediaInfoProvider(source -> failing);
        View play = activity.findViewById(R.id.iv_audio_play);
        play.performClick();
        // Idling 1 s moves the main looper past the 100 ms error offset, so the error callback
        // runs before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // plays past the failing point
        assertEquals("播放失败：1 -1004", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, play.getVisibility());

        // a stream that cannot be opened closes the loading dialog
        ShadowMediaPlayer.addException(DataSource.toDataSource(server().url() + "files/audio-109.mp3"), new IOException("unreachable"));
        Thread.sleep(400);   // xUtils drops a click within 300 ms of the last one
        play.performClick();
        // When the open fails, the loading dialog must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void audioDetail_relatedItemWhilePlaying_keepsTheUsersPause_andLeavingSoonAfterIsSafe() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // as on a device, a call the player's state does not allow (such as after release) throws
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // The ActivityController is kept so the test can later drive pause, resume, stop and
        // destroy itself.
        ActivityController<AudioDetailVerticalActivity> page = Robolectric.buildActivity(AudioDetailVerticalActivity.class, open(item(109, 11))).setup();
        AudioDetailVerticalActivity activity = page.get();
        TextView title = activity.findViewById(R.id.tv_audio_title);
        RecyclerView related = activity.findViewById(R.id.recyclerView);
        waitFor(() -> "音频早报：6月5日".contentEquals(title.getText()));
        activity.findViewById(R.id.iv_audio_play).performClick();
        // 100 ms lets playback start before a related item is picked, so the switch happens while
        // playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The row is bound and clicked directly, without laying out the list.
        tapRow(related, 0);
        // A changed title marks the picked related item as loaded.
        waitFor(() -> !"音频早报：6月5日".contentEquals(title.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the related item plays
        assertTrue(activity.isPlaying());

        // paused by the user, it stays paused when the screen comes back
        Thread.sleep(400);   // xUtils drops a click within 300 ms of the last one
        activity.findViewById(R.id.iv_audio_puse).performClick();
        // A pause and resume of the screen must not restart audio that the user paused.
        page.pause().resume();
        assertFalse(activity.isPlaying());

        // leaving right after picking another related item while playing
        Thread.sleep(400);
        activity.findViewById(R.id.iv_audio_play).performClick();
        assertTrue(activity.isPlaying());
        // The item is picked while playing, the change in title is awaited, and the screen is torn
        // down at once. The 2 s idle then runs pending callbacks after destroy, where an invalid
        // player call would throw under EMULATE.
        tapRow(related, 1);
        String before = title.getText().toString();
        waitFor(() -> !before.contentEquals(title.getText()));
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps a row of the list as its adapter binds it. */
    @SuppressWarnings("unchecked")
    private static void tapRow(RecyclerView list, int position) {
        // A fresh holder is created and bound for the position, so the click listeners set while
        // binding fire without the list being measured. The adapter's raw type makes the cast
        // unchecked.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }

    @Test
    public void readAloud_playsThroughStarrySky_andAnUnknownItemSaysThereIsNoAudio() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Item 101 is fetched and played through StarrySky. The song name must then equal that
        // item's title.
        AudioPlayerHelper.getAudioInform(new CompositeDisposable(), host, 101, true);
        waitFor(() -> StarrySky.Companion.with().isPlaying());
        assertEquals("城市绿道全线贯通 市民周末骑行打卡", StarrySky.Companion.with().getNowPlayingSongInfo().getSongName());

        // An id the server has no audio for ends in a toast instead of playback. Each call gets
        // its own CompositeDisposable.
        AudioPlayerHelper.getAudioInform(new CompositeDisposable(), host, 99999, true);
        waitFor(() -> "暂无播放地址".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gallery_pagesThePicturesWithCaptions() throws Exception {
        // Type 6 routes to the picture-set detail, whose index is 1-based over three pictures.
        GalleryDetailActivity activity = launch(open(item(501, 6)));
        TextView index = activity.findViewById(R.id.media_gallery_index);
        TextView desc = activity.findViewById(R.id.media_gallery_desc);
        waitFor(() -> "1/3".contentEquals(index.getText()));
        assertEquals("组图：初夏荷塘 (1)", desc.getText().toString());
        ((ViewPager) activity.findViewById(R.id.media_gallery_pager)).setCurrentItem(1);
        // The index and caption update synchronously on setCurrentItem, from "1/3" to "2/3" for
        // page 1.
        assertEquals("2/3", index.getText().toString());
        assertEquals("组图：初夏荷塘 (2)", desc.getText().toString());
    }

    @Test
    public void pictureViewer_startsInRange_andCoversPageTheirPictures() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A start index of 5 with three URLs is out of range. The viewer must still open and show
        // "1/3".
        OpenHandler.openImagesActivity(page, urls, 5);
        ImagesActivity viewer = launch(shadowOf(page).getNextStartedActivity());
        assertEquals("1/3", ((TextView) viewer.findViewById(R.id.media_gallery_index)).getText().toString());

        // The cover screen is started with no extras, and its pager fills from the server with
        // three pictures.
        LookCoverActivity covers = launch(new Intent(RuntimeEnvironment.getApplication(), LookCoverActivity.class));
        ViewPager pager = covers.findViewById(R.id.vp);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
    }
}
