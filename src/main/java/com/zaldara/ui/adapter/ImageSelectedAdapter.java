/*
 * Shows picked images in a RecyclerView, each row an image with a delete button. Glide loads each
 * entry as it is, whether it is a device path or a full URL. Taps on an image report its position,
 * and taps on delete remove the entry from the shared list, rebind all rows and report the removed
 * path. The adapter and the screen share one list, so the screen sees a deletion even before
 * onDelete runs.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldara.R;

import java.util.ArrayList;

/**
 * The images picked for a task, in a row, each with a delete button. The list is the screen's own
 * list (local file paths and server URLs); delete removes the path from it before telling the
 * screen.
 */
public class ImageSelectedAdapter extends RecyclerView.Adapter<ImageSelectedAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> paths;
    private OnItemClickListener onItemClickListener;

    public ImageSelectedAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_selected, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // No BASEURL prefix is added, unlike the pager adapter, so server entries here must
        // already be full URLs.
        Glide.with(context).load(paths.get(position)).into(holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the delete path, the image tap is ignored when no listener is set.
                if (onItemClickListener != null) onItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at tap time, so earlier deletions that shifted rows still
                // remove the right entry; the removed string is what onDelete gets.
                String path = paths.remove(holder.getAdapterPosition());
                // The whole list is rebound, so the delete handlers of the rows after it see their
                // new positions.
                notifyDataSetChanged();
                if (onItemClickListener != null) onItemClickListener.onDelete(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onClick gets a position in the list as it is; onDelete gets a path already removed from it.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onDelete(String imagePath);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.btn_delete)
        TextView btnDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
