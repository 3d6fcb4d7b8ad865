/*
 * Chat screen for one conversation, with all data handled by a presenter built from the
 * "conversationID" extra. onGetConversation fills the header and decides whether the input bar
 * shows, and on its first call it starts loading messages with loadmore. onGetListMessage then
 * refreshes the adapter, which is built over the presenter's message list. Sending goes through
 * sendMessage with a fresh UUID, and onSuccess appends the returned message. A long press stores
 * selectedPosition and selectedImage, and the copy button, deleteSelected and
 * onDeletedMessageImage all read them later, so these actions depend on a long press having
 * happened first.
 */
package com.zaldara.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.eventbus.ReadMessageEvent;
import com.zaldara.model.Conversation;
import com.zaldara.model.Message;
import com.zaldara.model.MessageImage;
import com.zaldara.model.Participant;
import com.zaldara.model.User;
import com.zaldara.model.UserFrom;
import com.zaldara.network.BuildConfig;
import com.zaldara.presenter.ChatPresenter;
import com.zaldara.presenter.impl.ChatPresenterImpl;
import com.zaldara.ui.adapter.MessageAdapter;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;
import com.zaldara.widget.SlideImageMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * One conversation: its header, its history paged backwards (pull down for older messages), sending
 * text and images, and copy/delete on a held message or image. Started with "conversationID".
 */
public class ChatActivity extends BaseActivity<ChatPresenter> implements ChatView, MessageAdapter.OnMessageClickListener {
    /**
     * Separates the settings screen's result from the image picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SETTING = 556;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_ava)
    CircleImageView ivAva;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_messages)
    RecyclerView rvMessages;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swLayout;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_collapse)
    LinearLayout llCollapse;
    @BindView(R.id.edt_message)
    EmojiconEditText edtMessage;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.ll_bot)
    LinearLayout llBot;
    @BindView(R.id.txt_announcement)
    TextView txtAnnouncement;
    @BindView(R.id.btn_call)
    ImageView btnCall;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.btn_delete)
    LinearLayout btnDelete;
    @BindView(R.id.myCoordinatorLayout)
    CoordinatorLayout myCoordinatorLayout;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;

    /**
     * Read in createPresenter; it is 0 when the intent has no "conversationID" extra.
     */
    private int conversationId;
    /**
     * Stays null until the first onGetConversation, and otherPhone checks for that.
     */
    private Conversation conversation;
    private MessageAdapter adapter;
    private BottomSheetBehavior<LinearLayout> sheet;
    /**
     * Records which picker was opened, because the result handler sends a camera shot and gallery
     * picks in different ways.
     */
    private boolean pickedFromCamera;
    /**
     * A value of -1 means nothing is selected. selectedImage stays -1 when the whole message was
     * held rather than one of its images, and neither field is reset after copy or delete.
     */
    private int selectedPosition = -1;
    private int selectedImage = -1;
    /**
     * Ensures the read event is posted once for each instance of this activity.
     */
    private boolean readPosted;

    /**
     * The returned intent carries no extras; without "conversationID" the presenter is built with
     * id 0.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ChatActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    public ChatPresenter createPresenter() {
        // The id is read here because the presenter needs it when it is constructed.
        conversationId = getIntent().getIntExtra("conversationID", 0);
        return new ChatPresenterImpl(this, conversationId);
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // stackFromEnd fills the list from the bottom, so the newest messages sit at the bottom
        // and a short history hugs the input bar.
        layoutManager.setStackFromEnd(true);
        rvMessages.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(this, getPresenter().getListMessage(), myUser().getId());
        adapter.setOnMessageClickListener(this);
        rvMessages.setAdapter(adapter);
        // Pulling down at the top loads the next older page.
        swLayout.setOnRefreshListener(() -> getPresenter().loadmore());
        sheet = BottomSheetBehavior.from(bottomSheet);
        // The action sheet starts hidden; only onLongClick expands it.
        sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Delete is wired here rather than through @OnClick, and it acts on the current selection.
        btnDelete.setOnClickListener(v -> deleteSelected());
    }

    private User myUser() {
        return PrefUtil.getDataUser(this).getUser();
    }

    @OnClick({R.id.iv_back, R.id.iv_camera, R.id.iv_photo, R.id.iv_send, R.id.btn_call, R.id.iv_info, R.id.btn_copy, R.id.chat_layout})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_send:
                // The text is trimmed, so input made only of whitespace sends nothing; the field
                // is cleared only in onSuccess.
                String text = edtMessage.getText().toString().trim();
                if (!text.isEmpty()) {
                    // A text-only send passes an empty image path and a null path list, along with
                    // a new random UUID for each send.
                    getPresenter().sendMessage(conversationId, text, "", null, UUID.randomUUID().toString());
                }
                break;
            case R.id.iv_camera:
                pickedFromCamera = true;
                ImagePicker.cameraOnly().start(this);
                break;
            case R.id.iv_photo:
                pickedFromCamera = false;
                // The gallery picker allows up to 10 images; its result also arrives in
                // onActivityResult.
                ImagePicker.create(this).limit(10).theme(R.style.ImagePickerTheme).language("vi").start();
                break;
            case R.id.btn_call:
                // This is null unless the conversation has exactly two participants, and in that
                // case the call button does nothing.
                String phone = otherPhone();
                if (phone != null) {
                    Util.dialPhoneNumber(this, phone);
                }
                break;
            case R.id.iv_info:
                Intent intent = new Intent(this, SettingGroupChatActivity.class);
                intent.putExtra("conversationID", conversationId);
                // Started for a result, so that RESULT_OK from settings closes this chat as well.
                startActivityForResult(intent, REQUEST_CODE_SETTING);
                break;
            case R.id.btn_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // This copies the message chosen by the last long press; the button is only
                // visible when a whole message, not an image, was held.
                clipboard.setPrimaryClip(ClipData.newPlainText("message", getPresenter().getListMessage().get(selectedPosition).getContent()));
                Toast.makeText(this, R.string.chat_copied, Toast.LENGTH_SHORT).show();
                sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.chat_layout:
                sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
    }

    /** The phone of the other person in a two-person conversation, else null. */
    private String otherPhone() {
        // A group, a conversation not loaded yet, or missing participants all give null.
        if (conversation == null || conversation.getParticipants() == null || conversation.getParticipants().size() != 2) {
            return null;
        }
        for (Participant p : conversation.getParticipants()) {
            if (p.getId() != myUser().getId()) return p.getPhone();
        }
        return null;
    }

    private void deleteSelected() {
        // The sheet is hidden before the request, whichever branch runs.
        sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        Message message = getPresenter().getListMessage().get(selectedPosition);
        // A non-negative image index deletes just that image; otherwise the whole message is
        // deleted. Either way the position is passed so the callback knows which row to change.
        if (selectedImage >= 0) {
            getPresenter().deleteMessageImage(message.getImages().get(selectedImage).getId(), selectedPosition);
        } else {
            getPresenter().deleteMessage(message.getId(), selectedPosition);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            // Any typed text goes along as the caption of the picked images.
            String text = edtMessage.getText().toString().trim();
            // A camera result sends its single path as the image argument. Gallery picks go as a
            // list of paths with an empty single path, for example three picks give a list of
            // three.
            if (pickedFromCamera && !images.isEmpty()) {
                getPresenter().sendMessage(conversationId, text, images.get(0).getPath(), null, UUID.randomUUID().toString());
            } else if (!images.isEmpty()) {
                ArrayList<String> paths = new ArrayList<>();
                for (Image image : images) paths.add(image.getPath());
                getPresenter().sendMessage(conversationId, text, "", paths, UUID.randomUUID().toString());
            }
        }
        // Leaving the group from its settings closes the chat too.
        if (requestCode == REQUEST_CODE_SETTING && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLongClick(int position, int imageIndex) {
        selectedPosition = position;
        selectedImage = imageIndex;
        Message message = getPresenter().getListMessage().get(position);
        // Delete is shown only when the sender is known and has the user's own id; copy is shown
        // only when no image was held.
        boolean mine = message.getUserFrom() != null && myUser().getId().equals(message.getUserFrom().getId());
        btnDelete.setVisibility(mine ? View.VISIBLE : View.GONE);
        btnCopy.setVisibility(imageIndex < 0 ? View.VISIBLE : View.GONE);
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onImageClick(int position, int imageIndex) {
        ArrayList<String> paths = new ArrayList<>();
        // All images of the message are passed so the viewer can swipe between them, and it opens
        // at the tapped index.
        for (MessageImage image : getPresenter().getListMessage().get(position).getImages()) paths.add(image.getImage());
        Intent intent = SlideImageMessage.getCallingIntent(this);
        intent.putExtra("arrimg", paths);
        intent.putExtra("position", imageIndex);
        startActivity(intent);
    }

    @Override
    public void onGetListMessage(int pageSize) {
        // Stops the spinner started by pulling down.
        swLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        // Reading the newest page marks the conversation read on the server; the list and badge
        // refresh once. Older pages change nothing there.
        if (!readPosted) {
            readPosted = true;
            EventBus.getDefault().post(new ReadMessageEvent("read"));
        }
    }

    @Override
    public void onDeletedMessage(int position) {
        // The row at the position the presenter returned is removed, which shifts every later
        // position down by one.
        getPresenter().getListMessage().remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeletedMessageImage(int position) {
        // This removes the image stored at long press, so it relies on selectedImage not changing
        // between the request and this callback.
        getPresenter().getListMessage().get(position).getImages().remove(selectedImage);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onGetConversation(Conversation conversation) {
        // The header refreshes on every update, but only the first one starts loading messages.
        boolean first = this.conversation == null;
        this.conversation = conversation;
        tvName.setText(conversation.getInfo().getName());
        Glide.with(this).load(BuildConfig.BASEURL + conversation.getInfo().getImage())
                .apply(new RequestOptions().placeholder(R.drawable.icon_default_avatar)).into(ivAva);
        // In a group where only admins may answer, members see a notice instead of the input.
        boolean admin = false;
        // The user counts as admin when a participant with their id has the admin flag set.
        for (Participant p : conversation.getParticipants()) {
            if (p.getId() == myUser().getId() && p.getAdmin()) admin = true;
        }
        // Only an ONLY_ADMIN group with a non-admin user hides the input bar; every other case
        // shows it and hides the notice.
        boolean closed = conversation.getInfo().getAllowChat() == Key.ONLY_ADMIN && !admin;
        llBot.setVisibility(closed ? View.GONE : View.VISIBLE);
        txtAnnouncement.setVisibility(closed ? View.VISIBLE : View.GONE);
        if (first) {
            getPresenter().loadmore();
        }
    }

    @Override
    public void onGetDataFail() {
        // On failure only the spinner stops, and the list keeps what it had.
        swLayout.setRefreshing(false);
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onSuccess(Message message) {
        // On success the input is cleared, the returned message is appended at the end, and the
        // list scrolls to it.
        edtMessage.setText("");
        getPresenter().getListMessage().add(message);
        adapter.notifyDataSetChanged();
        rvMessages.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public UserFrom getUserFrom() {
        User user = myUser();
        // Builds the sender record from the stored user's id, name and image.
        return new UserFrom(user.getId(), user.getName(), user.getImage());
    }
}
