/*
 * Shows notifications in a RecyclerView, one item_notification row each, from a list kept by
 * reference. Binding sets the text, sets its weight from the read flag and sets the time. A row
 * tap passes the holder's current adapter position to the optional OnItemClickListener.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.model.Notification;

import java.util.ArrayList;

/**
 * One row per notification: its text (bold while unread) and when it was sent. The list is the
 * presenter's live list.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private final ArrayList<Notification> notifications;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public NotificationAdapter(Context context, ArrayList<Notification> notifications) {
        this.notifications = notifications;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        holder.txtContent.setText(notification.getContent());
        // Passing null keeps the view's font family and only switches the style: bold while
        // unread, normal once read.
        holder.txtContent.setTypeface(null, notification.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        holder.txtTime.setText(notification.getCreatedAt());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current index even after other items have
                // moved, and returns RecyclerView.NO_POSITION (-1) while an update is pending.
                // Taps made before a listener is set do nothing.
                if (onItemClickListener != null) onItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so the caller must notify the adapter after changing it.
        return notifications.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_time)
        TextView txtTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
