/*
 * Shows the presenter's contact list in a RecyclerView with paging on scroll and a swipe refresh.
 * The adapter reads the presenter's list directly; the presenter fills it and calls onGetContact,
 * or onGetDataFail on error. A tapped contact is sent to createConversation with their id, and
 * onSuccess then opens the chat with the returned conversation. searchContact lets the messages
 * page restart the list with a search key.
 */
package com.zaldara.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.model.Conversation;
import com.zaldara.presenter.ContactPresenter;
import com.zaldara.presenter.impl.ContactPresenterImpl;
import com.zaldara.ui.activity.AddMemberGroupChatActivity;
import com.zaldara.ui.activity.ChatActivity;
import com.zaldara.ui.adapter.ContactAdapter;
import com.zaldara.ui.adapter.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;

/**
 * The phone book: contacts paged 15 at a time, pull to refresh, search from the messages page's
 * field. Tapping a contact opens the conversation with them (the server reopens an existing one);
 * "create group" starts the member picker in create mode.
 */
public class ContactFragment extends BaseFragment<ContactPresenter> implements ContactView {
    @BindView(R.id.btn_create_group)
    TextView btnCreateGroup;
    @BindView(R.id.sw_contact)
    SwipeRefreshLayout swContact;
    @BindView(R.id.rcv_contact)
    RecyclerView rcvContact;

    /**
     * Kept from bind so onDestroyView can release the views.
     */
    private Unbinder unbinder;
    private ContactAdapter adapter;
    /**
     * Kept so refresh and search can reset its paging count.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    @Override
    public ContactPresenter createPresenter() {
        return new ContactPresenterImpl(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_contact;
    }

    @Override
    public void initializeComponents(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The presenter's list is shared with the adapter by reference, so a notifyDataSetChanged
        // is enough to redraw after the presenter changes it.
        adapter = new ContactAdapter(getContext(), getPresenter().getListContact());
        adapter.setOnItemClickListener(position -> {
            ArrayList<Integer> ids = new ArrayList<>();
            // Position indexes the same list the adapter shows, so the row and the id match.
            // Example: the third row sends a list holding just that contact's id.
            ids.add(getPresenter().getListContact().get(position).getId());
            getPresenter().createConversation(ids, "", null);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcvContact.setLayoutManager(layoutManager);
        rcvContact.setAdapter(adapter);
        // The listener counts pages itself, but they are ignored here; the presenter tracks what
        // page comes next.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getPresenter().loadmore();
            }
        };
        rcvContact.addOnScrollListener(scrollListener);
        swContact.setOnRefreshListener(() -> {
            // Resetting before the reload clears the listener's page count, so scrolling can
            // trigger load-more again for the fresh first page.
            scrollListener.resetState();
            getPresenter().refresh();
        });
        // Loads the first page as soon as the view is ready.
        getPresenter().refresh();
    }

    @OnClick(R.id.btn_create_group)
    void onViewClicked(View view) {
        Intent intent = new Intent(getContext(), AddMemberGroupChatActivity.class);
        // The flag tells the member picker to create a new group rather than add to an existing
        // one.
        intent.putExtra("isCreateGroup", true);
        startActivity(intent);
    }

    public void searchContact(String key) {
        // Both are null until the view has been set up, so a search sent earlier is dropped rather
        // than throwing.
        if (getPresenter() != null && scrollListener != null) {
            // A new key starts from the first page again, so the listener's page count must be
            // cleared too.
            scrollListener.resetState();
            getPresenter().refreshContact(key);
        }
    }

    @Override
    public Context gContext() {
        return getContext();
    }

    @Override
    public void onGetContact() {
        // Stops the refresh spinner before redrawing from the presenter's updated list.
        swContact.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDataFail() {
        // On failure the spinner stops and the list keeps what it showed before.
        swContact.setRefreshing(false);
    }

    @Override
    public void onSuccess(Conversation conversation) {
        Intent intent = ChatActivity.getCallingIntent(getContext());
        // The chat screen reads the id of the conversation the server returned under
        // "conversationID".
        intent.putExtra("conversationID", conversation.getInfo().getId());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches the button listener; calling it a second time throws.
        unbinder.unbind();
    }
}
