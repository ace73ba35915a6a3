// Stand-in for the YouTube Android Player API, written for this app: only the members the app calls.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
