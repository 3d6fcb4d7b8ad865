/*
 * Lets the user pick contacts for a group chat. Tapping a row in the paged contact list moves that
 * contact into the selected chips, and deleting a chip puts it back in name order. Both lists are
 * ArrayLists edited in place, the main one held by the presenter, so each edit is followed by
 * notifyDataSetChanged. A pause in typing sends the search text through a Timer and a Handler to
 * the presenter. The add button either opens the group naming screen with the full contacts or
 * returns their ids to the caller.
 */
package com.zaldara.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.Contact;
import com.zaldara.presenter.AddMemberGroupChatPresenter;
import com.zaldara.presenter.impl.AddMemberGroupChatPresenterImpl;
import com.zaldara.ui.adapter.ContactAdapter;
import com.zaldara.ui.adapter.ContactSelectedAdapter;
import com.zaldara.ui.adapter.EndlessRecyclerViewScrollListener;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

public class AddMemberGroupChatActivity extends BaseActivity<AddMemberGroupChatPresenter> implements AddMemberGroupChatView {
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.rcv_contact_selected)
    RecyclerView rcvContactSelected;
    @BindView(R.id.rcv_employee)
    RecyclerView rcvEmployee;
    @BindView(R.id.sw_phonebook)
    SwipeRefreshLayout swPhonebook;

    private ContactAdapter adapter;
    /**
     * Contacts picked so far, shown as chips; each move removes a contact from one list as it adds
     * it to the other.
     */
    private ArrayList<Contact> listContactSelected;
    private ContactSelectedAdapter contactSelectedAdapter;
    private Timer timer;
    private EndlessRecyclerViewScrollListener scrollListener;

    @Override
    public AddMemberGroupChatPresenter createPresenter() {
        return new AddMemberGroupChatPresenterImpl(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_member_group_chat;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        listContactSelected = new ArrayList<>();
        adapter = new ContactAdapter(this, getPresenter().getListContact());
        adapter.setOnItemClickListener(new ContactAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes the presenter's list, so the contact is read before it is
                // removed; in the other order the contact that shifts into that slot would be
                // picked instead.
                listContactSelected.add(getPresenter().getListContact().get(position));
                getPresenter().getListContact().remove(position);

                contactSelectedAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvEmployee.setLayoutManager(layoutManager);
        rcvEmployee.setAdapter(adapter);

        contactSelectedAdapter = new ContactSelectedAdapter(this, listContactSelected);
        contactSelectedAdapter.setOnItemClickListener(new ContactSelectedAdapter.OnItemClickListener() {
            @Override
            public void onDelete(int position) {
                // The returned contact is appended at the end, which is why the list is sorted
                // again before it is redrawn.
                getPresenter().getListContact().add(listContactSelected.get(position));
                listContactSelected.remove(position);
                contactSelectedAdapter.notifyDataSetChanged();

                // Named contacts are compared with String.compareTo, which is case-sensitive:
                // "Binh" sorts before "an" because uppercase letters come first. When either name
                // is null, Boolean.compare puts false before true, so "An" against a nameless
                // contact gives -1, and two nameless contacts give 0.
                Collections.sort(getPresenter().getListContact(), new Comparator<Contact>() {
                    @Override
                    public int compare(Contact contact1, Contact contact2) {
                        if (contact1.getName() != null && contact2.getName() != null) {
                            return contact1.getName().compareTo(contact2.getName());
                        }
                        // Contacts without a name go after the named ones.
                        return Boolean.compare(contact1.getName() == null, contact2.getName() == null);
                    }
                });

                adapter.notifyDataSetChanged();
            }
        });
        rcvContactSelected.setAdapter(contactSelectedAdapter);


        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The presenter fetches the next page itself; page and totalItemsCount are not
                // passed on.
                getPresenter().loadmore();
            }
        };

        rcvEmployee.addOnScrollListener(scrollListener);

        swPhonebook.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scrollListener.resetState();
                getPresenter().refresh();
            }
        });


        //// dùng để search, tương ứng '1s' ko gõ gì nx thì bắt đầu search theo từ khóa đó
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the search scheduled by the one before, so only the last
                // change within a second leads to a search.
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // A cancelled Timer cannot be reused, so a new one is made each time. Typing "an"
                // quickly: "a" schedules a task, "n" cancels it and schedules another, so one
                // search for "an" runs 1000 ms after the last key.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // run executes on the Timer's own thread, so it hands the text to handler
                        // instead of calling the presenter; what = 1 and the key "abc" must match
                        // what handleMessage reads.
                        String valueSearch = s.toString();
                        Message message = new Message();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("abc", valueSearch);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }, 1000);
            }
        });

        // With no Looper argument the Handler uses the Looper of the thread running
        // initializeComponents, so refreshContact runs there. It is assigned after the watcher is
        // added but is only read when a timer fires.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    String keySearch = msg.getData().getString("abc");
                    getPresenter().refreshContact(keySearch);
                }
            }
        };
    }

    private Handler handler;

    @Override
    protected void onDestroy() {
        // A search still waiting for its second goes with the screen.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.btn_close, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.btn_add:
                boolean createGroup = getIntent().getBooleanExtra("isCreateGroup", false);
                // With nothing selected only a message is shown and the screen stays open.
                if (listContactSelected.size() == 0) Util.showMessenger("Bạn chưa chọn thành viên nào.", this);
                else {
                    if (createGroup) {
                        // This branch passes whole Contact objects and leaves this screen open
                        // beneath the next one.
                        Intent intent = new Intent(this, SetNameAvatarGroupChatActivity.class);
                        intent.putExtra("listMember", listContactSelected);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        ArrayList<Integer> listIdUser = new ArrayList<>();
                        for (Contact item: listContactSelected) {
                            listIdUser.add(item.getId());
                        }
                        // Only ids are returned, under the same "listMember" key, this time as an
                        // ArrayList<Integer>.
                        intent.putExtra("listMember", listIdUser);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onGetContact() {
        swPhonebook.setRefreshing(false);
        // A reloaded page brings back contacts already picked; they stay only in the chips.
        for (Contact picked : listContactSelected) {
            // An Iterator is used so rows can be removed while looping; each picked contact is
            // matched by getId against every row.
            for (java.util.Iterator<Contact> it = getPresenter().getListContact().iterator(); it.hasNext(); ) {
                if (it.next().getId() == picked.getId()) it.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context gContext() {
        // Gives the presenter a Context through the view interface.
        return this;
    }

    @Override
    public void onGetDataFail() {

    }
}
