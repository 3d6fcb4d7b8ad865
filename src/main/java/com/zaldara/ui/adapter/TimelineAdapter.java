/*
 * Shows a task's action log in a RecyclerView, one row per Timeline entry: each row is inflated
 * from item_timeline and bound to the entry at its position. The adapter reads the caller's list
 * directly, so whoever changes that list must also notify the adapter.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.model.Timeline;

import java.util.ArrayList;

/**
 * Rows of a task's action log: when, and who did what. The list is the screen's, kept by reference.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ViewHolder> {
    Context context;
    /**
     * The caller's own list, not a copy; its size is the row count.
     */
    ArrayList<Timeline> arrayList;

    public TimelineAdapter(Context context, ArrayList<Timeline> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row proper layout params while
        // RecyclerView adds it to the list itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Timeline timeline = arrayList.get(position);
        holder.txtTime.setText(timeline.getCreatedAt());
        // Name and action are joined with one space, for example "Lan" and "closed the task" give
        // "Lan closed the task".
        holder.txtAction.setText(timeline.getName() + " " + timeline.getAction());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_action)
        TextView txtAction;

        public ViewHolder(View view) {
            super(view);
            // Fills txtTime and txtAction from the inflated row; without this call both fields
            // stay null.
            ButterKnife.bind(this, view);
        }
    }
}
