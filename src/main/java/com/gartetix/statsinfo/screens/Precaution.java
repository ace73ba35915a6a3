/*
 * Shows safety-precaution videos: a YouTube player fragment at the top and a one-row horizontal
 * list of the same videos below it. Both read the shared youtubeVideoArrayList, so a list position
 * always names the video cued for it. The player arrives asynchronously in a callback and is held
 * in youTubePlayer. Until then, item taps are ignored. Tapping an item clears the highlight on
 * every bound card, colours the tapped card and cues its video.
 */
package com.gartetix.statsinfo.screens;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.gartetix.statsinfo.AbstractActivity;
import com.gartetix.statsinfo.R;
import com.gartetix.statsinfo.adapters.YoutubePlayerViewAdapter;
import com.gartetix.statsinfo.utils.Constants;
import com.gartetix.statsinfo.utils.RecyclerViewOnClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Precaution extends AbstractActivity {

    RecyclerView recyclerView;
    YouTubePlayerSupportFragment youTubePlayerFragment;
    YouTubePlayer youTubePlayer;

    /**
     * Index 0 is cued first. Position n in the list maps to element n here.
     */
    List<String> youtubeVideoArrayList = new ArrayList<String>() {{
        add("1APwq1df6Mw");
        add("9Ay4u7OYOhA");
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_virus);
        recyclerView = findViewById(R.id.recycler_view);

        initializeYoutubePlayerViaFragment();
        populateRecyclerView();

        // With a span count of 1 in HORIZONTAL orientation the grid is a single row that scrolls
        // sideways.
        GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);


    }

    private void initializeYoutubePlayerViaFragment() {
        // If the layout has no fragment of the YouTube type, youTubePlayerFragment stays null and
        // no player is ever created.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment);
        if (f instanceof YouTubePlayerSupportFragment) {
            youTubePlayerFragment = (YouTubePlayerSupportFragment) f;
        }
        if (youTubePlayerFragment == null) return;
        // Initialization is asynchronous, so youTubePlayer is still null when this method returns
        // and becomes set only on success.
        youTubePlayerFragment.initialize(Constants.YOUTUBE_API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // When the player restored its own state, the first video is not cued again
                // over it.
                youTubePlayer = player;
                if (!wasRestored) {
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    youTubePlayer.cueVideo(youtubeVideoArrayList.get(0));
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // On failure youTubePlayer stays null, so the click guard below keeps every later
                // tap a no-op.
                System.out.println("Youtube Player View initialization failed");
            }
        });
    }

    private void populateRecyclerView() {
        YoutubePlayerViewAdapter adapter = new YoutubePlayerViewAdapter(this, youtubeVideoArrayList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerViewOnClickListener(this, new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps before the player is ready, or after a failed initialization, change
                // neither the highlight nor the video.
                if (youTubePlayerFragment == null || youTubePlayer == null) return;
                //Set the pre selected item to the one the user selected.
                adapter.setSelectedPosition(position);
                //Remove the color highlighter on the previously selected cardView
                cleanHighlighters();
                //highlight cardView of the current selected video
                CardView cardView = (CardView) view;
                // The tapped view is cast to CardView, so each item's root view must be a CardView
                // or this throws ClassCastException. The highlight is set after cleanHighlighters,
                // because that call also whitens the tapped card.
                cardView.setCardBackgroundColor(ContextCompat.getColor(Precaution.this, R.color.colorPrimary));
                //Play the selected video
                youTubePlayer.cueVideo(youtubeVideoArrayList.get(position));
            }

            private void cleanHighlighters() {
                // Only the holders the adapter reports as bound are reset to white.
                Set<YoutubePlayerViewAdapter.YoutubePlayerViewHolder> viewHolders = ((YoutubePlayerViewAdapter) (recyclerView.getAdapter())).getmBoundViewHolders();
                for (YoutubePlayerViewAdapter.YoutubePlayerViewHolder youtubePlayerViewHolder : viewHolders) {
                    youtubePlayerViewHolder.youtubeCardView.setCardBackgroundColor(ContextCompat.getColor(Precaution.this, android.R.color.white));
                }
            }
        }));
    }
}
