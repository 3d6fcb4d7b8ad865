/*
 * Lists chat messages in a RecyclerView, and each item_message row shows either a date line or a
 * message body. onBindViewHolder hands the item and its position to ViewHolder.bind. bind chooses
 * the row's form from the message type and, for a body, from whether the sender's id equals myId.
 * Image thumbnails are rebuilt on every bind, so the OnMessageClickListener receives the message
 * position plus an image index, or -1 for the text.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldara.R;
import com.zaldara.model.Message;
import com.zaldara.network.BuildConfig;

import java.util.ArrayList;

/**
 * The chat's messages, oldest first. Type 3 rows are date separators; my own messages sit on the
 * right. A message's images are shown in a row; tapping one opens it, holding a message or an
 * image offers copy/delete.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    /**
     * A message whose getType() equals this value is drawn as a date separator, and its content is
     * the date text.
     */
    public static final int TYPE_DATE = 3;

    private final Context context;
    private final ArrayList<Message> arrayList;
    /**
     * May be null, in which case no message counts as mine and every body shows its sender.
     */
    private final Integer myId;
    private OnMessageClickListener listener;

    public interface OnMessageClickListener {
        /** imageIndex is -1 when the message itself was held. */
        void onLongClick(int position, int imageIndex);

        void onImageClick(int position, int imageIndex);
    }

    public MessageAdapter(Context context, ArrayList<Message> arrayList, Integer myId) {
        this.context = context;
        this.arrayList = arrayList;
        this.myId = myId;
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(arrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.ll_body)
        LinearLayout llBody;
        @BindView(R.id.txt_sender)
        TextView txtSender;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.ll_images)
        LinearLayout llImages;
        @BindView(R.id.txt_time)
        TextView txtTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(Message message, final int position) {
            // The two parts swap visibility, so a recycled holder never shows a date and a body
            // together.
            boolean isDate = message.getType() == TYPE_DATE;
            txtDate.setVisibility(isDate ? View.VISIBLE : View.GONE);
            llBody.setVisibility(isDate ? View.GONE : View.VISIBLE);
            if (isDate) {
                txtDate.setText(message.getContent());
                return;
            }
            // The sender and myId are both null-checked before the ids are compared, and equals
            // compares the Integer by value.
            boolean mine = message.getUserFrom() != null && myId != null && myId.equals(message.getUserFrom().getId());
            llBody.setGravity(mine ? Gravity.END : Gravity.START);
            txtSender.setVisibility(mine ? View.GONE : View.VISIBLE);
            txtSender.setText(message.getUserFrom() == null ? "" : message.getUserFrom().getName());
            txtContent.setText(message.getContent());
            // Null or empty content hides the text view, so an image-only message shows just its
            // thumbnails.
            txtContent.setVisibility(message.getContent() == null || message.getContent().isEmpty() ? View.GONE : View.VISIBLE);
            txtTime.setText(message.getCreatedAt());
            txtContent.setOnLongClickListener(v -> {
                listener.onLongClick(position, -1);
                return true;
            });
            // Holders are reused, so the previous message's thumbnails are removed first; without
            // this they would pile up. This runs before the null check, so a message without
            // images also loses the old ones.
            llImages.removeAllViews();
            if (message.getImages() == null) return;
            // 96 dp converted to pixels and truncated: density 2.0 gives 192 px, and density 2.75
            // gives 264 px.
            int size = (int) (context.getResources().getDisplayMetrics().density * 96);
            for (int i = 0; i < message.getImages().size(); i++) {
                // The lambdas need a final copy of i, and through it each thumbnail reports its
                // own index.
                final int index = i;
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(BuildConfig.BASEURL + message.getImages().get(i).getImage()).into(imageView);
                imageView.setOnClickListener(v -> listener.onImageClick(position, index));
                imageView.setOnLongClickListener(v -> {
                    listener.onLongClick(position, index);
                    return true;
                });
                llImages.addView(imageView);
            }
        }
    }
}
