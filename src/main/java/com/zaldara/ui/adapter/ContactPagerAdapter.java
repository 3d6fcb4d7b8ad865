/*
 * Supplies two pages for a ViewPager, conversations first and contacts second. Each fragment is
 * created on its first request and reused after that, and titles come from string resources read
 * in the constructor.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldara.R;
import com.zaldara.ui.fragment.ContactFragment;
import com.zaldara.ui.fragment.ConversationFragment;

public class ContactPagerAdapter extends FragmentPagerAdapter {
    private static final int CONVERSATION_INDEX = 0;
    private static final int CONTACT_INDEX = 1;
    private static final int PAGE_COUNT = 2;
    private String[] TITLES;
    ConversationFragment conversationFragment;
    ContactFragment contactFragment;

    public ContactPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // Must follow CONVERSATION_INDEX then CONTACT_INDEX, since getPageTitle indexes by
        // position.
        TITLES = new String[]{context.getString(R.string.tin_nhan), context.getString(R.string.danh_ba)};
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case CONVERSATION_INDEX:
                if (conversationFragment == null) {
                    conversationFragment = new ConversationFragment();
                }
                return conversationFragment;
            case CONTACT_INDEX:
                if (contactFragment == null) {
                    contactFragment = new ContactFragment();
                }
                return contactFragment;
        }
        // Positions other than 0 and 1 get null; getCount returns 2, so the pager does not ask for
        // them.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Past the end of TITLES, the base class's default null title is returned.
        if (position < TITLES.length) {
            return TITLES[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
