/*
 * Static helpers that turn response data into values for the charts: one flattens a JSON object
 * into a string map, the other turns a date string into a timestamp.
 */
package com.gartetix.statsinfo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilityMethods {

    /**
     * Each key of the object with its value as a string, such as a timeline's dates to counts.
     */
    public static Map<String, String> getMapFromJsonObject(JSONObject jsonObject) throws JSONException {
        // A HashMap keeps no key order, so callers that need dates in order must sort them
        // themselves.
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // getString also turns number values into text, so a count of 1336 becomes "1336".
            map.put(key, jsonObject.getString(key));
        }
        return map;
    }

    /**
     * The date parsed with the SimpleDateFormat pattern, as epoch milliseconds in the default
     * time zone. A date that does not match the pattern throws IllegalArgumentException.
     */
    public static float getTimestamp(String date, String pattern) {
        try {
            // Locale.ENGLISH lets month names in the pattern parse whatever the device language
            // is. A new formatter on each call shares no parsing state between callers.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
