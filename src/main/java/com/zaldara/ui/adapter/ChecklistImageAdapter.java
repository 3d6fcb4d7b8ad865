/*
 * Shows a list of ChecklistImage thumbnails loaded with Glide, each with a delete button. A delete
 * tap first reports the image id to the listener, then removes that image from the list and
 * redraws every row. The listener is called with no null check, so it must be set before any row
 * can be tapped.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldara.R;
import com.zaldara.model.ChecklistImage;
import com.zaldara.network.BuildConfig;

import java.util.ArrayList;

public class ChecklistImageAdapter extends RecyclerView.Adapter<ChecklistImageAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * The caller's own list, not a copy; deletions made here shrink it for the caller too.
     */
    private ArrayList<ChecklistImage> arrayList;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_checklist_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.btn_delete)
        ImageView btnDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(ChecklistImage checklistImage) {
            // An id of 0 loads getImage() exactly as given. Any other id loads it appended to
            // BuildConfig.BASEURL, e.g. the base followed by the stored path.
            if (checklistImage.getId() == 0) {
                Glide.with(context).load(checklistImage.getImage()).into(img);
            } else {
                Glide.with(context).load(BuildConfig.BASEURL + checklistImage.getImage()).into(img);
            }

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onClick(checklistImage.getId());
                    // Removes by object equality, not by position, then notifyDataSetChanged
                    // rebinds all rows so positions stay aligned.
                    arrayList.remove(checklistImage);
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int id);
    }

    public ChecklistImageAdapter(Context context, ArrayList<ChecklistImage> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
