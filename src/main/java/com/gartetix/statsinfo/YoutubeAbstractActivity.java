/*
 * Base for YouTube player screens, giving them a shared Gson instance and an ad-eligibility check
 * that always returns true.
 */
package com.gartetix.statsinfo;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.gson.Gson;

public abstract class YoutubeAbstractActivity extends YouTubeBaseActivity {

    protected Gson gson = new Gson();

    protected boolean isUserEligibleForDisplayingAds (){
        return true;
    }
}
