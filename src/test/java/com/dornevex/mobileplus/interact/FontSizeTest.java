/*
 * Checks that the font-size list in FonntSettingActivity and the text-size dialog opened through
 * OpenHandler write the one value ConfigKeep.getTextZoom returns. The settings list runs first and
 * the dialog second, so the final 90 shows that the dialog overwrote the settings' 120.
 */
package com.dornevex.mobileplus.interact;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.user.FonntSettingActivity;
import com.tj.tjbase.common.ConfigKeep;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The font size chosen in the settings is the text size the detail pages read. */
public class FontSizeTest extends AppTestCase {

    @Test
    public void settingsAndDetailDialog_shareOneTextSize() {
        FonntSettingActivity activity = Robolectric.buildActivity(FonntSettingActivity.class).setup().get();
        RecyclerView sizes = activity.findViewById(R.id.rlv_size);
        // The third row of the list stores zoom 120. Its check mark must become visible while the
        // second row's stays INVISIBLE.
        sizes.getChildAt(2).performClick();
        assertEquals(120, ConfigKeep.getTextZoom(100));
        waitFor(() -> sizes.getChildAt(2).findViewById(R.id.user_size_check).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, sizes.getChildAt(1).findViewById(R.id.user_size_check).getVisibility());

        AtomicInteger chosen = new AtomicInteger();
        OpenHandler.openTextSizeSetupDialog(activity, chosen::set);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.text_size_small)).performClick();
        assertEquals(90, chosen.get());
        assertEquals(90, ConfigKeep.getTextZoom(100));
    }
}
