/*
 * Robolectric tests of the dashboard. Once its progress bar is gone, it must show world totals and
 * the last update time in the saved time zone. It must lay four tiles out in two columns, open
 * each tile's screen, and start itself again on a pull to refresh.
 */
package com.gartetix.statsinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartetix.statsinfo.R;
import com.gartetix.statsinfo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserDashboardTest {

    private static String text(UserDashboard dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWorldTotalsInSavedTimezoneAndTilesOpenTheirScreens() throws Exception {
        TestSupport.saveCountry("India", "Asia/Kolkata");
        UserDashboard dashboard = Robolectric.setupActivity(UserDashboard.class);
        // Waits for the progress bar to go, which means the stats response has been shown.
        TestSupport.await(() -> dashboard.findViewById(R.id.pBar).getVisibility() == View.GONE);

        // Summed over every country's latest date (2020-04-14) in stubs/stats_data.csv.
        assertEquals("125201", text(dashboard, R.id.totalCasesId));
        assertEquals("6216", text(dashboard, R.id.totalDeathsId));
        assertEquals("43595", text(dashboard, R.id.totalRecoveredId));
        // Midnight UTC on 14 April plus the five and a half hours of Asia/Kolkata gives 05:30.
        assertEquals("14-4-2020 05:30", text(dashboard, R.id.lastUpdatedId));
        assertEquals("(India Timings)", text(dashboard, R.id.countryId));

        RecyclerView grid = dashboard.findViewById(R.id.recyclerView);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Tile order: position i must open screens[i].
        Class<?>[] screens = {LocationCurrentStatus.class, AboutVirus.class, Precaution.class, HelpLine.class};
        assertEquals(screens.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Each getNextStartedActivity call removes the intent it returns, so every tap is
            // checked against its own launch.
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }

        TestSupport.pullToRefresh(dashboard.findViewById(R.id.swipeId));
        assertEquals(UserDashboard.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void withoutSavedTimezoneShowsUpdateTimeAtDefaultOffset() throws Exception {
        TestSupport.saveCountry("India", null);
        UserDashboard dashboard = Robolectric.setupActivity(UserDashboard.class);
        TestSupport.await(() -> dashboard.findViewById(R.id.pBar).getVisibility() == View.GONE);
        // The null timezone removed the saved key, so this is the default zone's time, which here
        // matches the Asia/Kolkata text in the test above.
        assertEquals("14-4-2020 05:30", text(dashboard, R.id.lastUpdatedId));
    }
}
