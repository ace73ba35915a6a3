/*
 * Robolectric tests shared by the two video screens. Each screen has a player fragment and a list
 * of video cards, and cuesFirstThenTappedVideo checks both against that screen's own list of video
 * ids. Taps go through the list. The rows are then bound again, and the activity is recreated, to
 * check that the highlight and the player keep working.
 */
package com.gartetix.statsinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartetix.statsinfo.R;
import com.gartetix.statsinfo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    private static TextView player(FragmentActivity screen) {
        // The player fragment's root view is cast to TextView, and the tests compare its text with
        // the video ids.
        return (TextView) screen.getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment).getView();
    }

    private static void tapCard(RecyclerView list, int position) {
        CardView card = (CardView) list.findViewHolderForAdapterPosition(position).itemView;
        // A card's left and top are relative to the list, so the tap lands at the card's centre in
        // the list's coordinates and goes through the list's own touch handling.
        TestSupport.tap(list, card.getLeft() + card.getWidth() / 2f, card.getTop() + card.getHeight() / 2f);
    }

    /**
     * The player cues the first video; a tapped card is cued and stays the only highlighted one;
     * once the screen is recreated (a rotation), taps still cue through the restored player.
     */
    private static void cuesFirstThenTappedVideo(Class<? extends FragmentActivity> screenClass, String... videos) {
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screenClass).setup();
        FragmentActivity screen = controller.get();
        // Runs the tasks that setup posted before the player is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView player = player(screen);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(videos[0], player.getText().toString());
        assertEquals(videos.length, list.getAdapter().getItemCount());

        int highlight = ContextCompat.getColor(screen, R.color.colorPrimary);
        tapCard(list, 1);
        assertEquals(videos[1], player.getText().toString());

        // Binding the rows again keeps the tapped card the highlighted one.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            CardView card = (CardView) list.getChildAt(i);
            // Only position 1, the tapped card, has colorPrimary; every other visible card is
            // white.
            int expected = list.getChildAdapterPosition(card) == 1 ? highlight : Color.WHITE;
            assertEquals(expected, card.getCardBackgroundColor().getDefaultColor());
        }

        // recreate builds the activity again as a configuration change does, so the list and
        // player are looked up afresh on the new one.
        FragmentActivity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        tapCard(recreated.findViewById(R.id.recycler_view), 0);
        assertEquals(videos[0], player(recreated).getText().toString());
    }

    @Test
    public void aboutVirusCuesItsVideos() {
        cuesFirstThenTappedVideo(AboutVirus.class, "PWzbArPgo-o", "mOV1aBVYKGA", "aerq4byr7ps");
    }

    @Test
    public void precautionCuesItsVideos() {
        cuesFirstThenTappedVideo(Precaution.class, "1APwq1df6Mw", "9Ay4u7OYOhA");
    }
}
