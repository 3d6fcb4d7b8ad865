/*
 * Lists contacts in a RecyclerView. Each row is inflated from item_contact and bound through a
 * ButterKnife-annotated holder. onBindViewHolder loads the avatar from the server with a default
 * placeholder, sets the name and reports taps by position to the listener. The list is held by
 * reference, so callers change it and then notify the adapter.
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
import com.zaldara.model.Contact;
import com.zaldara.network.BuildConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/** Contacts with avatar and name; a tap reports the row's position. */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Contact> arrayList;
    /**
     * The row click calls this without a null check, so it has to be set before any row is tapped.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public ContactAdapter(Context context, ArrayList<Contact> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Contact contact = arrayList.get(position);
        // The contact's image path is joined to BASEURL; the placeholder shows until the image
        // loads or if it fails.
        Glide.with(context).load(BuildConfig.BASEURL + contact.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.icon_default_avatar)).into(holder.imgAvatar);
        holder.txtName.setText(contact.getName());
        // The position is read when the tap happens, not when the row is bound, so it stays right
        // after inserts or removals shift rows.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onClick(holder.getAdapterPosition()));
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
