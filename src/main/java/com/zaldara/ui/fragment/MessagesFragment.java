/*
 * Messages page. initializeComponents builds the two-page pager, links the tabs to it and watches
 * the search field. Every text change is pushed to both pages, so each page filters its own list
 * by the same text.
 */
package com.zaldara.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.base.BasePresenter;
import com.zaldara.ui.adapter.ContactPagerAdapter;

/**
 * The main screen's messages page: conversations and contacts in two tabs, with one search field
 * that searches both by name.
 */
public class MessagesFragment extends BaseFragment<BasePresenter> {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tab_contact)
    TabLayout tabContact;
    @BindView(R.id.vp_contact)
    ViewPager vpContact;

    private ContactPagerAdapter adapter;

    /**
     * No presenter: this page only wires views and forwards search text.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_messages;
    }

    @Override
    public void initializeComponents(View view) {
        ButterKnife.bind(this, view);
        // Using the child fragment manager makes the two pages belong to this fragment rather than
        // to the activity.
        adapter = new ContactPagerAdapter(getChildFragmentManager(), getContext());
        vpContact.setAdapter(adapter);
        // Tabs are created from the pager's adapter and stay in step with the current page.
        tabContact.setupWithViewPager(vpContact);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The casts expect page 0 to be a ConversationFragment and page 1 a ContactFragment;
            // any other order throws ClassCastException on the first keystroke. The whole current
            // text is sent each time, not just the change.
            @Override
            public void afterTextChanged(Editable s) {
                ((ConversationFragment) adapter.getItem(0)).searchListConversation(s.toString());
                ((ContactFragment) adapter.getItem(1)).searchContact(s.toString());
            }
        });
    }
}
