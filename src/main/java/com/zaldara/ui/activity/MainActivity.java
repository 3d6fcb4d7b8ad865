/*
 * Main screen holding a ViewPager of pages from MainPagerAdapter, linked to a TabLayout whose tabs
 * follow the pager. getmContent exposes the pager, and setNumberMessageUnread rewrites the title
 * of the messages tab.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.presenter.MainPresenter;
import com.zaldara.presenter.impl.MainPresenterImpl;
import com.zaldara.ui.adapter.MainPagerAdapter;

/**
 * The hub: a pager of the five main pages with their tabs.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        vpContent.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), this));
        // Keeping four pages on each side of the current one covers all five, so no page is torn
        // down while swiping.
        vpContent.setOffscreenPageLimit(4);
        // The tabs take their titles from the pager's adapter.
        tabLayout.setupWithViewPager(vpContent);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenterImpl(this);
    }

    public ViewPager getmContent() {
        return vpContent;
    }

    /**
     * Shows the number of conversations with unread messages on the messages tab.
     */
    public void setNumberMessageUnread(Integer number) {
        TabLayout.Tab tab = tabLayout.getTabAt(MainPagerAdapter.MESSAGES);
        String title = getString(R.string.tin_nhan);
        // Example: 3 gives the title followed by " (3)", and null or 0 restores the plain title; a
        // missing tab is skipped.
        if (tab != null) tab.setText(number == null || number == 0 ? title : title + " (" + number + ")");
    }
}
