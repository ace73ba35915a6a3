/*
 * Robolectric tests of the help line screen, reached the way a user reaches it: by tapping its
 * dashboard tile and building the activity from the intent the dashboard started. They check that
 * the drawer menu has two items, that the hamburger opens and then closes the drawer, and which
 * screen each menu item opens.
 */
package com.gartetix.statsinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartetix.statsinfo.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpLineTest {

    private static HelpLine openFromDashboardTile() {
        UserDashboard dashboard = Robolectric.setupActivity(UserDashboard.class);
        RecyclerView grid = dashboard.findViewById(R.id.recyclerView);
        // Position 3 is the fourth tile, the help line's place in the dashboard's order. Its view
        // holder exists because setupActivity has already laid the grid out.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(HelpLine.class, intent).setup().get();
    }

    /** Lets the drawer slide: it moves as the window is drawn. */
    private static void settle(DrawerLayout drawer) {
        // The drawer must already be laid out, because a bitmap of zero size cannot be created.
        Canvas canvas = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms give the slide about a second of frames, and each draw lets the
        // drawer move its slide on.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.getRootView().draw(canvas);
        }
    }

    @Test
    public void opensFromItsTileWithTheDrawerMenu() {
        HelpLine helpLine = openFromDashboardTile();
        NavigationView menu = helpLine.findViewById(R.id.nv);
        // Two items: account and settings, both used by the next test.
        assertEquals(2, menu.getMenu().size());
        assertFalse(((DrawerLayout) helpLine.findViewById(R.id.drawerId)).isDrawerOpen(Gravity.START));
    }

    @Test
    public void hamburgerTogglesDrawerAndMenuItemsOpenTheirScreens() {
        HelpLine helpLine = openFromDashboardTile();
        DrawerLayout drawer = helpLine.findViewById(R.id.drawerId);
        helpLine.findViewById(R.id.hamburgerId).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        helpLine.findViewById(R.id.hamburgerId).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        NavigationView menu = helpLine.findViewById(R.id.nv);
        menu.getMenu().performIdentifierAction(R.id.account, 0);
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // launch from the settings item.
        assertEquals(CountryLanguageSelector.class.getName(), shadowOf(helpLine).getNextStartedActivity().getComponent().getClassName());
        menu.getMenu().performIdentifierAction(R.id.settings, 0);
        assertEquals(UserDashboard.class.getName(), shadowOf(helpLine).getNextStartedActivity().getComponent().getClassName());
    }
}
