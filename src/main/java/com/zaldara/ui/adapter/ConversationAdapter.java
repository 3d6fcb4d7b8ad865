/*
 * Lists conversations in a RecyclerView. Each row is inflated from item_conversation and bound
 * through a ButterKnife holder. onBindViewHolder reads the other party's image and name from the
 * conversation's info and shows the last message and the unread count. A tap hands the whole
 * Conversation to the listener. The list is held by reference and must be changed by the owner,
 * who then notifies the adapter.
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
import com.zaldara.model.Conversation;
import com.zaldara.network.BuildConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/** Conversations with avatar, name, last message and unread count; a tap opens one. */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Conversation> arrayList;
    /**
     * The row click calls this without a null check, so it has to be set before any row is tapped.
     */
    private OnMesengerClick onMesengerClick;

    public interface OnMesengerClick {
        void onclick(Conversation conversation);
    }

    public ConversationAdapter(Context context, ArrayList<Conversation> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnMesengerClick(OnMesengerClick onMesengerClick) {
        this.onMesengerClick = onMesengerClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Conversation conversation = arrayList.get(position);
        // The avatar path from the conversation's info is joined to BASEURL, with a default
        // placeholder while it loads.
        Glide.with(context).load(BuildConfig.BASEURL + conversation.getInfo().getImage())
                .apply(new RequestOptions().placeholder(R.drawable.icon_default_avatar)).into(holder.imgAvatar);
        holder.txtName.setText(conversation.getInfo().getName());
        // A conversation with no messages yet shows an empty line instead of dereferencing a null
        // last message.
        holder.txtLastMessage.setText(conversation.getLastMessage() == null ? "" : conversation.getLastMessage().getContent());
        // Only a positive count is shown, so 3 shows "3" while 0 (or a negative value) leaves the
        // badge text empty.
        holder.txtUnread.setText(conversation.getUnread() > 0 ? String.valueOf(conversation.getUnread()) : "");
        // The conversation captured at bind time is passed, not a position, so the listener gets
        // the object even if rows move.
        holder.itemView.setOnClickListener(v -> onMesengerClick.onclick(conversation));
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
        @BindView(R.id.txt_last_message)
        TextView txtLastMessage;
        @BindView(R.id.txt_unread)
        TextView txtUnread;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
