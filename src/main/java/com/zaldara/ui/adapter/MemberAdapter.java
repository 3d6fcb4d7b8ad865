/*
 * Shows a group's participants in a RecyclerView, one item_member row each, and turns taps into
 * calls on an OnItemClickListener that carry the row position. The list is held by reference, so
 * the caller changes it and then notifies the adapter. onBindViewHolder uses one participant's
 * admin flag to choose the admin badge, the admin button's label and the listener method that
 * button calls. canDelete, fixed at construction, decides whether the manage buttons show at all.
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
import com.zaldara.model.Participant;
import com.zaldara.network.BuildConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * A group's members. Those who may manage the group (canDelete) also get remove and make/unmake
 * admin buttons on each row.
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Participant> arrayList;
    private final boolean canDelete;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);

        void onDelete(int position);

        void onSetAdmin(int position);

        void onRemoveAdmin(int position);
    }

    public MemberAdapter(Context context, ArrayList<Participant> arrayList, boolean canDelete) {
        this.context = context;
        this.arrayList = arrayList;
        this.canDelete = canDelete;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each listener below captures this position, so a tap reports the index the row had when
        // it was last bound.
        Participant participant = arrayList.get(position);
        // The image path is appended to the server base URL, and the default avatar shows until
        // the load completes.
        Glide.with(context).load(BuildConfig.BASEURL + participant.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.icon_default_avatar)).into(holder.imgAvatar);
        holder.txtName.setText(participant.getName());
        holder.txtAdmin.setVisibility(participant.getAdmin() ? View.VISIBLE : View.GONE);
        // Both manage buttons depend on canDelete alone, so when it is true they appear on every
        // row.
        holder.btnDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        holder.btnAdmin.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        holder.btnAdmin.setText(participant.getAdmin() ? R.string.chat_remove_admin : R.string.chat_set_admin);
        // The listener is called without a null check, so setOnItemClickListener must run before
        // any row can be tapped.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onClick(position));
        holder.btnDelete.setOnClickListener(v -> onItemClickListener.onDelete(position));
        // The flag is read at tap time. When admin is true the tap asks to remove admin, which
        // matches the label set above as long as the row was rebound after the flag last changed.
        holder.btnAdmin.setOnClickListener(v -> {
            if (participant.getAdmin()) onItemClickListener.onRemoveAdmin(position);
            else onItemClickListener.onSetAdmin(position);
        });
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
        @BindView(R.id.txt_admin)
        TextView txtAdmin;
        @BindView(R.id.btn_admin)
        TextView btnAdmin;
        @BindView(R.id.btn_delete)
        TextView btnDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
