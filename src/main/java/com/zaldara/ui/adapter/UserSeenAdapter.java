/*
 * Shows who has opened a task, one row per UserSeen entry from the caller's list. Each row loads
 * the avatar through Glide from the server base URL plus the user's image path, and shows the
 * name, the title when there is one, and the time the task was seen. The list is read by
 * reference, so changes to it need a notify from its owner.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldara.R;
import com.zaldara.model.UserSeen;
import com.zaldara.network.BuildConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Rows of the seen-by list: avatar, name with title, and when the user opened the task.
 */
public class UserSeenAdapter extends RecyclerView.Adapter<UserSeenAdapter.ViewHolder> {
    Context context;
    /**
     * Shared with the caller; rows read it live on every bind.
     */
    ArrayList<UserSeen> arrayList;

    public UserSeenAdapter(Context context, ArrayList<UserSeen> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView attaches rows
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_seen, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserSeen user = arrayList.get(position);
        // The image path is appended to BuildConfig.BASEURL, so it must be relative to that base.
        // Loading into the holder's view replaces any earlier request for a recycled row, and the
        // default avatar shows while the image loads.
        Glide.with(context).load(BuildConfig.BASEURL + user.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.icon_default_avatar)).into(holder.imgAvatar);
        // Only a null title drops the suffix: name "Lan" with title "Nurse" gives "Lan - Nurse",
        // while an empty title gives "Lan - ".
        holder.txtName.setText(user.getTitle() == null ? user.getName() : user.getName() + " - " + user.getTitle());
        holder.txtTime.setText(user.getSeenAt());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        CircleImageView imgAvatar;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;

        /**
         * Binds the three row views; without it the fields stay null and onBindViewHolder throws.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
