/*
 * Settings screen for a group chat. It reads "conversationID" from the intent, asks the presenter
 * to load that conversation, and rebuilds the avatar, name, member count and member list in
 * onGetConversation each time the conversation arrives. Renames, a new avatar, adding, deleting,
 * leaving, admin changes and the two setting switches all go to the presenter, whose success
 * callbacks either reload the conversation or finish the screen. isVisible and allowChat hold the
 * two setting values, which both switch listeners send together. onShowRoleOfAdmin and checkAdmin
 * feed the admin-only switches. Much of the screen depends on conversation having loaded first.
 */
package com.zaldara.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.zaldara.model.Conversation;
import com.zaldara.model.Participant;
import com.zaldara.network.BuildConfig;
import com.zaldara.presenter.SettingGroupChatPresenter;
import com.zaldara.presenter.impl.SettingGroupChatPresenterImpl;
import com.zaldara.ui.adapter.MemberAdapter;
import com.zaldara.util.PrefUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SettingGroupChatActivity extends BaseActivity<SettingGroupChatPresenter> implements SettingGroupChatView {
    /**
     * Request code for the add-member screen; onActivityResult checks it alongside picker results.
     */
    private static final int REQUEST_CODE_ADD_MEMBER = 555;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_member)
    TextView txtMember;
    @BindView(R.id.btn_show)
    TextView btnShow;
    @BindView(R.id.rcv_member)
    RecyclerView rcvMember;
    @BindView(R.id.btn_leave)
    TextView btnLeave;
    @BindView(R.id.btn_add)
    LinearLayout btnAdd;
    @BindView(R.id.switchCanSee)
    Switch switchCanSee;
    @BindView(R.id.switchCanAnswer)
    Switch switchCanAnswer;
    @BindView(R.id.rlCanSee)
    RelativeLayout rlCanSee;
    @BindView(R.id.rlCanAnswer)
    RelativeLayout rlCanAnswer;
    private MemberAdapter adapter;
    /**
     * When true, every participant is listed; when false, at most the first three. It starts true,
     * so the first load shows everyone.
     */
    private boolean showAll = true;
    private Conversation conversation;
    /**
     * Backing list handed to the adapter; it is refilled in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Participant> participants;
    private String imgPath = "";
    private int conversationId;
    /**
     * Visibility setting, sent as "0" or "1"; it is 1 when switchCanSee is checked.
     */
    private int isVisible = 0;
    /**
     * Reply setting: Key.EVERY_ONE or Key.ONLY_ADMIN when set by the switch, or whatever value
     * onShowRoleOfAdmin supplies.
     */
    private int allowChat = 0;
    private boolean isAdmin = false;

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        this.participants = new ArrayList<>();
        // A missing extra gives 0, and that id is still sent to the presenter.
        conversationId = getIntent().getIntExtra("conversationID", 0);

        // conversation stays null until onGetConversation delivers it, so handlers that read it
        // must cope with null.
        getPresenter().callAPIGetConversation(conversationId);
        // Listeners are attached before showRoleOfAdmin can call setChecked. Restoring a saved
        // checked state therefore also sends an update with the current pair of values.
        switchCanSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isVisible = 1;
                } else {
                    isVisible = 0;
                }
                // Both settings are always sent together, so the other value must be current;
                // checking with allowChat 0 sends ("1", "0").
                getPresenter().updateConversationSetting(conversationId, String.valueOf(isVisible), String.valueOf(allowChat));
            }
        });

        switchCanAnswer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allowChat = Key.EVERY_ONE;
                } else {
                    allowChat = Key.ONLY_ADMIN;
                }
                getPresenter().updateConversationSetting(conversationId, String.valueOf(isVisible), String.valueOf(allowChat));
            }
        });
    }

    @Override
    public SettingGroupChatPresenter createPresenter() {
        return new SettingGroupChatPresenterImpl(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_group_chat_setting;
    }

    @OnClick({R.id.img_back, R.id.img_avatar, R.id.txt_name, R.id.btn_show, R.id.btn_leave, R.id.btn_add, R.id.rlCanSee, R.id.rlCanAnswer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Opens AddMemberGroupChatActivity with isCreateGroup false and waits for its
                // result under REQUEST_CODE_ADD_MEMBER.
                Intent intent = new Intent(this, AddMemberGroupChatActivity.class);
                intent.putExtra("isCreateGroup", false);
                startActivityForResult(intent, REQUEST_CODE_ADD_MEMBER);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_avatar:
                ImagePicker.create(SettingGroupChatActivity.this)
                        .limit(1)
                        .theme(R.style.ImagePickerTheme)
                        .language("vi")
                        .start();
                break;
            case R.id.txt_name:
                showDialogUpdateName();
                break;
            case R.id.btn_show:
                // Nothing to show or collapse until the conversation has loaded.
                if (conversation == null) break;
                // Toggles and then rebuilds the list from the conversation. With five
                // participants, collapsing shows the first three under R.string.all, and expanding
                // shows all five under R.string.thu_gon. Three or fewer participants are always
                // shown in full.
                showAll = !showAll;
                participants.clear();
                if (showAll) {
                    btnShow.setText(getString(R.string.thu_gon));
                    participants.addAll(conversation.getParticipants());
                } else {
                    btnShow.setText(getString(R.string.all));
                    if (conversation.getParticipants().size() > 3) {
                        participants.add(conversation.getParticipants().get(0));
                        participants.add(conversation.getParticipants().get(1));
                        participants.add(conversation.getParticipants().get(2));
                    } else {
                        participants.addAll(conversation.getParticipants());
                    }
                }
                // adapter exists whenever conversation does, because onGetConversation sets both.
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_leave:
                getPresenter().leave(conversationId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD_MEMBER && resultCode == RESULT_OK) {
            // On RESULT_OK the returned intent must carry an integer list under "listMember".
            getPresenter().addMember(conversationId, data.getIntegerArrayListExtra("listMember"));
        }
        // Checked for every result, independently of the add-member branch above.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            imgPath = images.get(0).getPath();
            Glide.with(this)
                    .load(images.get(0).getPath())
                    .into(imgAvatar);
            // The displayed name is sent again with the new path, so updateConversation receives
            // both.
            String name = txtName.getText().toString();
            getPresenter().updateConversation(conversationId, name, imgPath);
        }
    }

    @Override
    public void onGetConversation(Conversation conversation) {
        this.conversation = conversation;
        // The server image URL is BASEURL plus the stored path; the placeholder shows while it
        // loads.
        Glide.with(this)
                .load(BuildConfig.BASEURL + this.conversation.getInfo().getImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_default_avatar))
                .into(imgAvatar);
        txtName.setText(this.conversation.getInfo().getName());
        txtMember.setText(getString(R.string.member) + "(" + this.conversation.getParticipants().size() + ")");

        // Same showAll rule as btn_show, so a reload keeps the chosen collapse state.
        participants.clear();
        if (showAll) {
            participants.addAll(this.conversation.getParticipants());
        } else {
            if (this.conversation.getParticipants().size() > 3) {
                participants.add(this.conversation.getParticipants().get(0));
                participants.add(this.conversation.getParticipants().get(1));
                participants.add(this.conversation.getParticipants().get(2));
            } else {
                participants.addAll(this.conversation.getParticipants());
            }
        }

        // A new adapter is built on every load and given canDelete from the conversation info,
        // which also controls the add button below.
        adapter = new MemberAdapter(this, this.participants, this.conversation.getInfo().getCanDelete());
        adapter.setOnItemClickListener(new MemberAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(SettingGroupChatActivity.this, ProfileActivity.class);
                // participants is the displayed list, so the adapter position maps directly onto
                // it.
                intent.putExtra("id", participants.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onDelete(int position) {
                new AlertDialog.Builder(SettingGroupChatActivity.this)
                        .setTitle(SettingGroupChatActivity.this.getString(R.string.confirm))
                        .setMessage(R.string.xoa_thanh_vien)
                        .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ArrayList<Integer> memberIds = new ArrayList<>();
                                // Indexes the conversation's own participant list; in collapsed
                                // mode the displayed list holds its first three entries in the
                                // same order, so the indices line up.
                                memberIds.add(conversation.getParticipants().get(position).getId());
                                getPresenter().deleteMember(conversationId, memberIds);
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create().show();
            }

            @Override
            public void onSetAdmin(int position) {
                // The presenter is given only the conversation id and the chosen member's id.
                getPresenter().setAdmin(conversationId, conversation.getParticipants().get(position).getId());
            }

            @Override
            public void onRemoveAdmin(int position) {
                getPresenter().removeAdmin(conversationId, conversation.getParticipants().get(position).getId());
            }
        });
        rcvMember.setLayoutManager(new LinearLayoutManager(this));
        rcvMember.setAdapter(adapter);
        // The add button is shown only when canDelete is true.
        if (conversation.getInfo().getCanDelete()) {
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Reloads after a delete so the list and the count refresh.
        getPresenter().callAPIGetConversation(conversationId);
    }

    @Override
    public void onLeaveSuccess() {
        // RESULT_OK lets the calling screen know the user left the group.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddSuccess() {
        getPresenter().callAPIGetConversation(conversationId);
    }

    @Override
    public void onUpdateSuccess() {
        // Closes the screen without setting a result.
        finish();
    }

    @Override
    public void onShowRoleOfAdmin(int canSee, int canAswer) {
        // Only stores the values; showRoleOfAdmin reads them when it sets the switches.
        this.isVisible = canSee;
        this.allowChat = canAswer;
    }

    @Override
    public void onGetDataFail() {

    }

    public void showDialogUpdateName() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_updte_name_group);
        final EditText edtName = dialog.findViewById(R.id.edt_name);
        // Prefilled with the current name, or empty if the conversation has not loaded.
        edtName.setText(conversation == null ? "" : conversation.getInfo().getName());
        TextView txtCancle = dialog.findViewById(R.id.txtCancle);
        TextView txtOk = dialog.findViewById(R.id.txtOk);
        // The width is applied after setContentView so the dialog spans the screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        txtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label updates at once; an empty string is passed as the image path.
                String name = edtName.getText().toString();
                txtName.setText(name);
                getPresenter().updateConversation(conversationId, name, "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sets isAdmin from the participant list and reveals the admin switches when the current user
     * is an admin.
     */
    @Override
    public void checkAdmin(List<Participant> participants) {
        // Current user's id from stored preferences, compared with each participant's id.
        int idUser = PrefUtil.getDataUser(this).getUser().getId();

        // isAdmin is overwritten entry by entry. A later non-admin entry resets it to false, and an
        // admin who is another user leaves it unchanged. showRoleOfAdmin() runs at the moment of a
        // match.
        for (int i = 0; i < participants.size(); i++) {
            if (participants.get(i).getAdmin() == true) {
                if (idUser == participants.get(i).getId()) {
                    Log.d("abcde", "checkAdmin: " + participants.get(i).getId());
                    isAdmin = true;
                    // showRoleOfAdmin reads isVisible and allowChat, so onShowRoleOfAdmin must
                    // already have run for the switches to show saved values.
                    showRoleOfAdmin();
                }
            } else {
                isAdmin = false;
            }
        }

    }

    @Override
    public void updateSuccessful(String message) {
        // Shows the presenter's message as a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    public void showRoleOfAdmin() {
        Log.d("abcde", "showRoleOfAdmin: " + isAdmin);
        // Nothing is hidden here; for non-admins the rows keep whatever visibility they already
        // have.
        if (isAdmin) {
            rlCanSee.setVisibility(View.VISIBLE);
            rlCanAnswer.setVisibility(View.VISIBLE);
            // Switches are only ever checked here, never unchecked: 0 or Key.ONLY_ADMIN leave them
            // as they are.
            if (isVisible == 1) {
                switchCanSee.setChecked(true);
            }
            if (allowChat == Key.EVERY_ONE) {
                switchCanAnswer.setChecked(true);
            }
        }
    }

    @Override
    public Context gContext() {
        return this;
    }

}
