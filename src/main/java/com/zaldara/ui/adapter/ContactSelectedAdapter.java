/*
 * Shows the selected Contact entries as an avatar with a name, the avatar loaded with Glide from
 * BuildConfig.BASEURL plus the contact's image path. A delete tap only reports the row's position
 * to the listener. The adapter never changes the list itself, so removing the contact and
 * notifying the adapter are up to the listener.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class ContactSelectedAdapter extends RecyclerView.Adapter<ContactSelectedAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Shared with the caller by reference, which is how the listener's removals reach this
     * adapter.
     */
    ArrayList<Contact> arrayList;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_selected, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(arrayList.get(position));
        // The listener is called with no null check, so it must be set before rows are tapped. It
        // receives the position this holder was bound at.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        CircleImageView imgAvatar;
        @BindView(R.id.btn_delete)
        ImageView btnDelete;
        @BindView(R.id.txt_name)
        TextView txtName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(Contact contact) {
            // The default avatar shows while the image loads.
            Glide.with(context).load(BuildConfig.BASEURL + contact.getImage()).apply(new RequestOptions().placeholder(R.drawable.icon_default_avatar)).into(imgAvatar);
            txtName.setText(contact.getName());
        }
    }

    public interface OnItemClickListener {
        void onDelete(int position);
    }

    public ContactSelectedAdapter(Context context, ArrayList<Contact> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
