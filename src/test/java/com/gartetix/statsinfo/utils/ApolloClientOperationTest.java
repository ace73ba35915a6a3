/*
 * Runs ApolloClientOperation's query for a country under Robolectric and checks the text it prints
 * after the "========> " marker. A known country gives its latest date's counts, and an unknown
 * name gives a Data whose country is null.
 */
package com.gartetix.statsinfo.utils;

import static org.junit.Assert.assertTrue;

import com.gartetix.statsinfo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApolloClientOperationTest {

    private static String printedFor(String country) throws InterruptedException {
        return TestSupport.awaitPrinted(() -> new ApolloClientOperation().getResultsForInputJsonQuery(country),
                out -> out.contains("========> "));
    }

    @Test
    public void printsTheCountrysLatestCounts() throws Exception {
        // India's last two dates in stubs/stats_data.csv: 6534 cases, then 7091.
        String printed = printedFor("india");
        // The expected growthRate matches (7091 − 6534) / 6534 = 557 / 6534 ≈ 0.0852.
        assertTrue(printed, printed.contains("date=2020-04-14, confirmed=7091, deaths=230, recovered=1963, growthRate=0.0852"));
    }

    @Test
    public void unknownCountryPrintsNoCountry() throws Exception {
        String printed = printedFor("Atlantis");
        assertTrue(printed, printed.contains("========> Data{country=null}"));
    }
}
