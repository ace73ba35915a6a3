package com.gartetix.statsinfo.screens;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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

/**
 * Screen with a YouTube player fragment above a single row of video cards. Tapping a card
 * highlights it and cues that video. The first video is cued once the player is ready.
 */
public class AboutVirus extends AbstractActivity {

    RecyclerView recyclerView;
    YouTubePlayerSupportFragment youTubePlayerFragment;
    YouTubePlayer youTubePlayer;
    /**
     * YouTube video ids. A card's adapter position is used directly as an index into this list, so
     * the list order must match the adapter's order.
     */
    List<String> youtubeVideoArrayList = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_virus);

        recyclerView = findViewById(R.id.recycler_view);
        youtubeVideoArrayList.add("PWzbArPgo-o");
        youtubeVideoArrayList.add("mOV1aBVYKGA");
        youtubeVideoArrayList.add("aerq4byr7ps");

        // Player initialisation finishes asynchronously, so youTubePlayer is still null while the
        // list is built. Taps made before it succeeds are ignored.
        initializeYoutubePlayerViaFragment();
        populateRecyclerView();

        // The GridLayoutManager set below has one span and HORIZONTAL orientation, which lays the
        // cards out as one scrolling row.

        //Define an orientation for the RecyclerView
        LinearLayoutManager llm = new GridLayoutManager(this, 1,LinearLayoutManager.HORIZONTAL,false);

        //Set the layout for the RecyclerView
        recyclerView.setLayoutManager(llm);
    }

    //We would be using onInitializationSuccess(...) method for cueing the video.
    private void initializeYoutubePlayerViaFragment() {
        Fragment youtubePlayerFrag = getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment);
        if(youtubePlayerFrag instanceof  YouTubePlayerSupportFragment) {
            youTubePlayerFragment = (YouTubePlayerSupportFragment) youtubePlayerFrag;
        }

        // If the layout has no player fragment, the player is never initialised and card taps do
        // nothing.
        if(youTubePlayerFragment == null) {
            return;
        }

        youTubePlayerFragment.initialize(Constants.YOUTUBE_API_KEY,
                new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                        YouTubePlayer youTubePlayer, boolean wasRestored) {

                        // Only a freshly created player gets the intro video cued; a restored
                        // player keeps its state.
                        AboutVirus.this.youTubePlayer = youTubePlayer;
                        if(!wasRestored) {

                            //Specify the player style you want here
                            AboutVirus.this.youTubePlayer.setPlayerStyle(
                                    YouTubePlayer.PlayerStyle.DEFAULT);

                            //load the intro video. The user is then required to press play to start the player
                            AboutVirus.this.youTubePlayer.cueVideo(youtubeVideoArrayList.get(0));
                        }
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                        YouTubeInitializationResult youTubeInitializationResult) {
                        // Failure is only logged. youTubePlayer stays null, so card taps go on
                        // being ignored.
                        System.out.println("Youtube Player View initialization failed");
                    }
                });

    }

    private void populateRecyclerView() {
        //Set the adapter
        YoutubePlayerViewAdapter adapter = new YoutubePlayerViewAdapter(this, youtubeVideoArrayList);
        recyclerView.setAdapter(adapter);

        //Adds a single item click listener to each item of the RecyclerView
        recyclerView.addOnItemTouchListener(new RecyclerViewOnClickListener(this,
                new RecyclerViewOnClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Both must be set, and the player only arrives through
                        // onInitializationSuccess. Highlights are cleared before the tapped card
                        // is coloured; in the reverse order the reset would paint it white again.
                        if (youTubePlayerFragment != null && youTubePlayer != null) {

                            //Update the position with the one that the user has selected
                            adapter.setSelectedPosition(position);

                            //Might unselect any previously selected item
                            cleanHighlighters();

                            //Set the color of the selected item to highlight the selection
                            ((CardView) view).setCardBackgroundColor(ContextCompat.getColor(AboutVirus.this, R.color.colorPrimary));

                            //Cue the selected video
                            youTubePlayer.cueVideo(youtubeVideoArrayList.get(position));
                        }
                    }


                    //If the users selects another video, we want to clean up the highlights or
                    //selection triggered by the previous interactions.
                    //Other card views are reset in their natural color.
                    private void cleanHighlighters() {

                        YoutubePlayerViewAdapter adapter =
                                (YoutubePlayerViewAdapter) recyclerView.getAdapter();

                        Set<YoutubePlayerViewAdapter.YoutubePlayerViewHolder> holders =
                                adapter.getmBoundViewHolders();

                        for (YoutubePlayerViewAdapter.YoutubePlayerViewHolder
                                youtubePlayerViewHolder : holders) {
                            // White is the unselected card colour. Only holders the adapter
                            // reports as bound are reset.
                            youtubePlayerViewHolder.youtubeCardView.
                                    setCardBackgroundColor(ContextCompat.getColor(AboutVirus.this, android.R.color.white));
                        }

                    }

                }));
    }

}
