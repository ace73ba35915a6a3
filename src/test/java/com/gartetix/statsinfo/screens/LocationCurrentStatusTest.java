/*
 * Robolectric tests of the country status screen. It reads the saved country, asks the stats
 * service for that country's latest totals and its history, fills three text fields and three line
 * charts, and hides its progress bar. The first test waits for this, checks the values against
 * stats_data.csv, then taps a chart and pulls to refresh. The second test checks that an unknown
 * country leaves the screen loading.
 */
package com.gartetix.statsinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.gartetix.statsinfo.R;
import com.gartetix.statsinfo.TestSupport;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationCurrentStatusTest {

    private static String text(LocationCurrentStatus screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Checks a chart's points against the timeline of Italy in stubs/stats_data.csv, 4/1/20 to 4/14/20. */
    private static void assertTimeline(LineChart chart, float first, float last) {
        LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
        // Fourteen entries, one for each day from 1 to 14 April; y values are compared exactly,
        // with zero tolerance.
        assertEquals(14, set.getEntryCount());
        assertEquals(first, set.getEntryForIndex(0).getY(), 0f);
        assertEquals(last, set.getEntryForIndex(13).getY(), 0f);
        // The x values must rise strictly, which keeps entries in date order; the axis formatter
        // turns the first and last into day-month labels.
        for (int i = 1; i < 14; i++) {
            assertTrue(set.getEntryForIndex(i - 1).getX() < set.getEntryForIndex(i).getX());
        }
        assertEquals("01 Apr", chart.getXAxis().getValueFormatter().getFormattedValue(set.getEntryForIndex(0).getX()));
        assertEquals("14 Apr", chart.getXAxis().getValueFormatter().getFormattedValue(set.getEntryForIndex(13).getX()));
    }

    @Test
    public void showsSavedCountryTotalsAndHistoryCharts() throws Exception {
        TestSupport.saveCountry("Italy", "Europe/Rome");
        LocationCurrentStatus screen = Robolectric.setupActivity(LocationCurrentStatus.class);
        LineChart cases = screen.findViewById(R.id.chart1);
        TestSupport.await(() -> screen.findViewById(R.id.pBar).getVisibility() == View.GONE
                && cases.getData() != null && ((LineChart) screen.findViewById(R.id.chart3)).getData() != null);

        assertEquals("15312", text(screen, R.id.confirmedId));
        assertEquals("1924", text(screen, R.id.deathsId));
        assertEquals("6144", text(screen, R.id.recoveredId));
        // Midnight UTC on 14 April, shown in Europe/Rome, which is two hours ahead at that date,
        // gives 02:00.
        assertEquals("14-4-2020 02:00", text(screen, R.id.dateId));
        assertEquals("Italy", text(screen, R.id.countryId));
        // The last point of each chart equals the total shown above it: 15312 cases, 1924 deaths,
        // 6144 recovered.
        assertTimeline(cases, 11057, 15312);
        assertTimeline(screen.findViewById(R.id.chart2), 1336, 1924);
        assertTimeline(screen.findViewById(R.id.chart3), 1626, 6144);

        // A tap at the right edge, halfway up, highlights the last entry, and the marker shows its
        // y value without a fraction.
        TestSupport.tap(cases, cases.getWidth() - 1, cases.getHeight() / 2f);
        assertEquals("15312", ((TextView) cases.getMarker().findViewById(R.id.tvContent)).getText().toString());

        TestSupport.pullToRefresh(screen.findViewById(R.id.swipeId));
        // A refresh starts the same screen again and finishes this one.
        assertEquals(LocationCurrentStatus.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownCountryLeavesLoaderUpAndPrintsError() throws Exception {
        TestSupport.saveCountry("Atlantis", "UTC");
        // A one-element array lets the lambda pass the built activity out.
        LocationCurrentStatus[] screen = new LocationCurrentStatus[1];
        String printed = TestSupport.awaitPrinted(() -> screen[0] = Robolectric.setupActivity(LocationCurrentStatus.class),
                out -> out.contains("/v2/countries/Atlantis") && out.contains("/v2/historical/Atlantis"));
        assertTrue(printed, printed.contains("Error : "));
        assertEquals(View.VISIBLE, screen[0].findViewById(R.id.pBar).getVisibility());
        assertEquals(null, ((LineChart) screen[0].findViewById(R.id.chart1)).getData());
    }
}
