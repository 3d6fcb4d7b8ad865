/*
 * Last step of creating a group chat: it takes the chosen members from the "listMember" intent
 * extra and lists them, then lets the user pick one image and type a name. Done is refused until
 * both exist. After that, the member ids, name and image path go to the presenter's
 * createConversation. In onSuccess the activity opens the chat for the new conversation id and
 * finishes itself. imgPath is shared between the picker result and the done check.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.Contact;
import com.zaldara.model.Conversation;
import com.zaldara.presenter.SetNameAvatarGroupChatPresenter;
import com.zaldara.presenter.impl.SetNameAvatarGroupChatPresenterImpl;
import com.zaldara.ui.adapter.ContactAdapter;
import com.zaldara.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SetNameAvatarGroupChatActivity extends BaseActivity<SetNameAvatarGroupChatPresenter> implements SetNameAvatarGroupChatView {
    private static final String TAG = "SetNameAvatarGroup";
    @BindView(R.id.img_pick_image)
    CircleImageView imgPickImage;
    @BindView(R.id.edt_group_name)
    EditText edtGroupName;
    @BindView(R.id.txt_member)
    TextView txtMember;
    @BindView(R.id.rcv_member)
    RecyclerView rcvMember;

    private ArrayList<Contact> listMember;
    private ContactAdapter adapter;
    /**
     * Local path of the picked avatar; the empty string means none has been chosen yet, and the
     * done check tests for that.
     */
    private String imgPath;

    @Override
    public void initializeComponents() {
        // Set before anything else so the done check never meets null.
        imgPath = "";
        ButterKnife.bind(this);

        listMember = new ArrayList<>();
        // The extra must be present and hold an ArrayList of Contact: addAll(null) throws a
        // NullPointerException and a wrong type throws a ClassCastException. Copying gives the
        // adapter a list owned by this activity.
        listMember.addAll((ArrayList<Contact>) getIntent().getSerializableExtra("listMember"));

        adapter = new ContactAdapter(this, listMember);
        adapter.setOnItemClickListener(new ContactAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        });
        rcvMember.setLayoutManager(new LinearLayoutManager(this));
        rcvMember.setAdapter(adapter);

        // Header shows the member count; three contacts give "THÀNH VIÊN (3)".
        txtMember.setText("THÀNH VIÊN (" + listMember.size() + ")");
    }

    @Override
    public SetNameAvatarGroupChatPresenter createPresenter() {
        return new SetNameAvatarGroupChatPresenterImpl(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_name_avatar_group_chat;
    }

    @OnClick({R.id.img_pick_image, R.id.btn_close, R.id.btn_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_pick_image:
                // Single-image picker; the chosen image comes back through onActivityResult.
                ImagePicker.create(SetNameAvatarGroupChatActivity.this)
                        .limit(1)
                        .theme(R.style.ImagePickerTheme)
                        .language("vi")
                        .start();
                break;
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.btn_done:
                // Both an image and a non-empty name are required; a name of only spaces passes
                // because the text is not trimmed.
                if (imgPath.equals("") || edtGroupName.getText().toString().equals("")) {
                    Util.showMessenger("Bạn chưa chọn ảnh hoặc tên cho nhóm.", SetNameAvatarGroupChatActivity.this);
                    return;
                }
                String conversationName = edtGroupName.getText().toString();
                // The presenter receives only contact ids, in the order the members were listed.
                ArrayList<Integer> listIds = new ArrayList<>();
                for (Contact contact : listMember) {
                    listIds.add(contact.getId());
                }
                getPresenter().createConversation(listIds, conversationName, imgPath);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results the picker library recognises as its own are handled; with limit(1), index
        // 0 is the single picked image.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            // The path is kept for the done check and the upload, and the same path is loaded into
            // the round avatar preview.
            imgPath = images.get(0).getPath();
            Glide.with(this)
                    .load(images.get(0).getPath())
                    .into(imgPickImage);
        }
        // super is called for every result, so other request codes still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(Conversation conversation) {
        // Opens the chat with the new conversation's id under "conversationID", then finishes so
        // that Back does not return to this form.
        Intent intent = ChatActivity.getCallingIntent(this);
        intent.putExtra("conversationID",conversation.getInfo().getId());
        startActivity(intent);
        finish();
    }

    @Override
    public Context gContext() {
        return this;
    }
}
