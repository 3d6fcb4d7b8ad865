/*
 * Supplies the three pages of a ViewPager: templates, checking and completed. Each fragment is
 * created on its first request and then cached in a field, and page titles are read from string
 * resources once, in the constructor. The templates page gets a listener that moves the pager to
 * the checking page when an inspection is created. When a recreated screen's FragmentManager hands
 * back restored fragments, getItem is skipped, so instantiateItem catches the restored templates
 * page and attaches that listener again.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.zaldara.R;
import com.zaldara.ui.fragment.CheckingFragment;
import com.zaldara.ui.fragment.CompletedFragment;
import com.zaldara.ui.fragment.TemplatesFragment;

public class CheckPagerAdapter extends FragmentPagerAdapter {
    /**
     * Page positions. getItem switches on them, TITLES is indexed by them and getCount returns
     * MAX_PAGES, so they must stay 0 to 2 and in step with each other.
     */
    public static final int TEMPLATES = 0;
    public static final int CHECKING = 1;
    public static final int COMPLETED = 2;
    public static final int MAX_PAGES = 3;
    private String[] TITLES;
    private TemplatesFragment templatesFragment;
    private CheckingFragment checkingFragment;
    private CompletedFragment completedFragment;
    private ViewPager viewPager;

    public CheckPagerAdapter(FragmentManager fm, Context context, ViewPager viewPager) {
        super(fm);
        // Kept only so the templates listener can change the current page.
        this.viewPager = viewPager;
        // The order must match TEMPLATES, CHECKING and COMPLETED, because getPageTitle indexes
        // this array by position.
        TITLES = new String[]{context.getString(R.string.templates), context.getString(R.string.checking), context.getString(R.string.completed)};
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case TEMPLATES:
                if (templatesFragment == null) {
                    templatesFragment = new TemplatesFragment();
                }
                // Set on every call rather than only on creation, because instantiateItem calls
                // getItem again to attach the listener to a restored fragment.
                templatesFragment.setOnInspectionCreatedListener(new TemplatesFragment.OnInspectionCreatedListener() {
                    @Override
                    public void onCreated() {
                        CheckPagerAdapter.this.viewPager.setCurrentItem(CHECKING);
                    }
                });
                return templatesFragment;
            case CHECKING:
                if (checkingFragment == null) {
                    checkingFragment = new CheckingFragment();
                }
                return checkingFragment;
            case COMPLETED:
                if (completedFragment == null) {
                    completedFragment = new CompletedFragment();
                }
                return completedFragment;

        }
        // Any position outside 0 to 2 gets null; getCount keeps the pager from asking for one.
        return null;
    }

    /**
     * A recreated screen gets back the fragments its FragmentManager restored, without getItem;
     * the restored templates page is kept and given its listener through getItem.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (position == TEMPLATES && item != templatesFragment) {
            templatesFragment = (TemplatesFragment) item;
            getItem(TEMPLATES);
        }
        return item;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of TITLES falls back to the base class, whose default title is
        // null.
        if (position < TITLES.length) {
            return TITLES[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return MAX_PAGES;
    }
}
