/*
 * Binds a list of DataModel objects into a RecyclerView. onCreateViewHolder inflates
 * recycler_view_item, and onBindViewHolder passes the model at a position to its ViewHolder, which
 * fills the row and remembers that model. A tap on the row's root view reaches the holder's
 * onClick, which passes the remembered model to the ItemListener given at construction. The
 * adapter reads the list it was given on every count and bind, so the list's size and order decide
 * what is shown.
 */
package com.gartetix.statsinfo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartetix.statsinfo.R;
import com.gartetix.statsinfo.co.DataModel;

import java.util.ArrayList;

/**
 * Shows each DataModel as a tile of its colour and hands a tapped tile to the listener.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<DataModel> values;
    private ItemListener listener;

    public RecyclerViewAdapter(Context context, ArrayList values, ItemListener itemListener) {
        this.context = context;
        // The list reference is kept, not copied, so later changes to it show only after the
        // adapter is notified.
        this.values = values;
        this.listener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(values.get(position));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textView;
        private DataModel item;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder itself listens on the root view, so a tap anywhere on the tile counts.
            itemView.setOnClickListener(this);
            textView = itemView.findViewById(R.id.textView);
        }

        public void setData(DataModel item) {
            this.item = item;
            textView.setText(item.text);
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, so every DataModel colour must be a valid colour string.
            itemView.setBackgroundColor(Color.parseColor(item.color));
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(item);
        }
    }

    public interface ItemListener {
        void onItemClick(DataModel item);
    }
}
