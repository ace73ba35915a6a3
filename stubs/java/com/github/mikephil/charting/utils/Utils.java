// Stand-in for MPAndroidChart, written for this app: only the members the app calls.
package com.github.mikephil.charting.utils;

import android.os.Build;

public final class Utils {

    private Utils() { }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
