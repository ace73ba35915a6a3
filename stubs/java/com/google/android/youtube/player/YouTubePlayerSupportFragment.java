// Stand-in for the YouTube Android Player API, written for this app: only the members the app calls.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Its view is a TextView showing the id of the video last cued.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private boolean restored;
    private String videoId = "";
    private TextView textView;

    public YouTubePlayerSupportFragment() {
    }

    /**
     * The key is ignored and success is always posted to the main looper, whereas the real player
     * may report onInitializationFailure instead, for example when the YouTube service is missing.
     */
    public void initialize(String key, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, new Player(), restored);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(getContext());
        textView.setText(videoId);
        return textView;
    }

    private class Player implements YouTubePlayer {
        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void cueVideo(String id) {
            videoId = id;
            if (textView != null) {
                textView.setText(id);
            }
        }
    }
}
