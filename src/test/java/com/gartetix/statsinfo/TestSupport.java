/*
 * Helpers shared by the screen tests, all working on Robolectric's main looper. saveCountry writes
 * the preferences the screens read when they start. await and awaitPrinted poll until a result
 * driven by the network shows up. pullToRefresh and tap drive the screens' touch handling.
 */
package com.gartetix.statsinfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** What the screen tests share: saved choices, taps, and waiting for the stats service's answers. */
public final class TestSupport {

    private TestSupport() {}

    public static void saveCountry(String country, String timezone) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes at once, so an activity built next reads these values; putString with a
        // null timezone removes that key.
        context.getSharedPreferences("country", Context.MODE_PRIVATE).edit().putString("country", country).commit();
        context.getSharedPreferences("timezone", Context.MODE_PRIVATE).edit().putString("timezone", timezone).commit();
    }

    /** Runs the main looper until done holds; Volley answers from its own threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // A deadline of 20 seconds: once it passes, the assertion fails with "timed out" rather
        // than looping forever.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the callbacks that responses posted to the main looper; the 20 ms sleep
            // gives the request threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs action with System.out captured until what it printed satisfies done; returns that. */
    public static String awaitPrinted(Runnable action, Predicate<String> done) throws InterruptedException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream original = System.out;
        // Autoflush puts each println into out before done is tested.
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
            await(() -> done.test(out.toString()));
        } finally {
            // Restored in finally, so a timeout still gives System.out back.
            System.setOut(original);
        }
        return out.toString();
    }

    /** Hands a pull to the refresh listener the screen registered, as the finished pull gesture does. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Reads the private mListener field by name; NoSuchFieldException is thrown if
        // SwipeRefreshLayout has no such field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and one point, given in the view's own coordinates, so
        // gesture detectors see a tap with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click that the view posts on the up event.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
