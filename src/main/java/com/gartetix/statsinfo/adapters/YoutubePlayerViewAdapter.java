/*
 * RecyclerView adapter that shows one card per YouTube video ID and loads each card's thumbnail
 * through the YouTube thumbnail API. The selected card is tinted with the primary colour and the
 * others stay white. Binding records each holder in a set that callers can read, and
 * setSelectedPosition moves the highlight by redrawing every row.
 */
package com.gartetix.statsinfo.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.gartetix.statsinfo.R;
import com.gartetix.statsinfo.utils.Constants;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class YoutubePlayerViewAdapter extends RecyclerView.Adapter<YoutubePlayerViewAdapter.YoutubePlayerViewHolder> {

    private Context context;
    private List<String> youtubeVideoModelArrayList;
    private static final String TAG = YoutubePlayerViewAdapter.class.getSimpleName();

    /**
     * Holders are added on every bind and are not removed here. Because this is a set, a holder
     * bound many times is kept once, and the getter hands out this same set.
     */
    private Set<YoutubePlayerViewHolder> mBoundViewHolders = new HashSet<>();

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public YoutubePlayerViewAdapter(Context context, List<String> youtubeVideoModelArrayList) {
        this.context = context;
        this.youtubeVideoModelArrayList = youtubeVideoModelArrayList;
    }

    @Override
    public YoutubePlayerViewAdapter.YoutubePlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_player_view, parent, false);
        return new YoutubePlayerViewAdapter.YoutubePlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final YoutubePlayerViewAdapter.YoutubePlayerViewHolder holder, final int position) {
        mBoundViewHolders.add(holder);
        if(selectedPosition == position){
            holder.youtubeCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }else {
            holder.youtubeCardView.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        }
        // The thumbnail view is initialised afresh on every bind with the API key. The video ID is
        // read from the list only once initialisation succeeds, using the position captured at
        // bind time.
        holder.videoThumbnailImageView.initialize(Constants.YOUTUBE_API_KEY, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                youTubeThumbnailLoader.setVideo(youtubeVideoModelArrayList.get(position));
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                    @Override
                    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String videoId) {
                        // Each loader serves one thumbnail and is released once it loads or fails.
                        youTubeThumbnailLoader.release();
                    }

                    @Override
                    public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                        Log.e(TAG, "Youtube Thumbnail Error");
                        youTubeThumbnailLoader.release();
                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                // No loader is handed over on failure, so there is nothing to release and the
                // error is only logged.
                Log.e(TAG, "Youtube Initialization Failure");
            }
        });

    }



    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return youtubeVideoModelArrayList != null ? youtubeVideoModelArrayList.size() : 0;
    }


    public class YoutubePlayerViewHolder extends RecyclerView.ViewHolder {
        public YouTubeThumbnailView videoThumbnailImageView;
        public CardView youtubeCardView;

        /**
         * Looks up the thumbnail and card views in the youtube_player_view row inflated by
         * onCreateViewHolder.
         */
        public YoutubePlayerViewHolder(View itemView) {
            super(itemView);
            videoThumbnailImageView = itemView.findViewById(R.id.video_thumbnail_image_view);
            youtubeCardView = itemView.findViewById(R.id.youtube_row_card_view);

        }

    }


    /**
     * notifyDataSetChanged rebinds every row, so both the old and new selection repaint. For
     * example, moving from 0 to 2 turns row 0 white and row 2 primary.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public Set<YoutubePlayerViewHolder> getmBoundViewHolders() {
        return mBoundViewHolders;
    }
}
