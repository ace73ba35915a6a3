/*
 * Shared keys for SharedPreferences files and entries, plus the REST and GraphQL base URLs.
 */
package com.gartetix.statsinfo.utils;

public class Constants {

    public static final String COUNTRY_CODE = "country";
    public static final String TIMEZONE_CODE = "timezone";
    public static final String LANGUAGE_CODE = "language";
    public static final String ENGLISH = "English";
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Both URLs are read once, when the class is initialized. A JVM system property with the given
     * name overrides the built-in default.
     */
    public static final String API_URL = System.getProperty("statsinfo.api.url", "https://corona.lmao.ninja");
    public static final String GRAPHQL_URL = System.getProperty("statsinfo.graphql.url", "https://covid19-graphql.now.sh/");

}
