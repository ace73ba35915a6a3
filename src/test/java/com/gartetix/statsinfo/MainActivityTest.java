/*
 * Robolectric tests of the app start. launchAndFollowSplash finds the launcher activity through
 * the package manager, so it follows whatever the manifest marks as launcher, and builds it. It
 * then moves the main looper's clock forward to check when the splash hands over. Last, it builds
 * the screen from the exact intent the splash started. The two tests differ only in whether a
 * country is saved first.
 */
package com.gartetix.statsinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gartetix.statsinfo.screens.CountryLanguageSelector;
import com.gartetix.statsinfo.screens.UserDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app as its launcher does, waits out the splash and opens the screen it routes to. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Activity launchAndFollowSplash(Class<?> expected) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Opened " + splash.getLocalClassName());

        // Nothing has started at 2900 ms, and something has 100 ms later at 3000 ms, so the
        // hand-over must happen between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The splash must have called finish by the time the next screen starts.
        assertTrue(splash.isFinishing());

        // Building from the splash's own intent passes on any extras it set.
        Activity screen = Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup().get();
        System.out.println("Opened " + screen.getLocalClassName());
        return screen;
    }

    @Test
    public void firstRunOpensCountryChoice() throws Exception {
        launchAndFollowSplash(CountryLanguageSelector.class);
    }

    @Test
    public void savedCountryOpensDashboard() throws Exception {
        TestSupport.saveCountry("India", "Asia/Kolkata");
        launchAndFollowSplash(UserDashboard.class);
    }
}
