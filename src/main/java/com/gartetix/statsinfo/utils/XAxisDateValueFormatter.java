package com.gartetix.statsinfo.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats chart x-axis values, read as epoch milliseconds, into day labels such as "05 Mar".
 */
public class XAxisDateValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float valueInMilliseconds) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
            // A float keeps 24 significant bits, so near 1.6e12 ms values step by 131072 ms (about
            // 2 minutes) and a midnight can round into the evening before; half a step is added
            // back so the label keeps its day. Default locale and time zone apply.
            return dateFormat.format(new Date((long) valueInMilliseconds + (long) (Math.ulp(valueInMilliseconds) / 2)));
        } catch (Exception e) {
            return String.valueOf(valueInMilliseconds);
        }
    }
}
