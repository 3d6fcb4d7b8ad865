/*
 * Supplies the two tabs of an inspection's detail. The titles are read once from resources, and
 * their count sets the number of tabs. Position 0 gives an overview fragment and any other
 * position gives a related-task fragment.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldara.R;
import com.zaldara.ui.fragment.OverviewFragment;
import com.zaldara.ui.fragment.RelatedTaskFragment;

/**
 * The tabs of an inspection's detail: its overview and the errors (tasks) recorded during it.
 */
public class CheckDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * These are tab positions and must match the order of titles.
     */
    public static final int OVERVIEW = 0;
    public static final int TASKS = 1;
    private final String[] titles;

    public CheckDetailPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles = new String[]{context.getString(R.string.insp_overview), context.getString(R.string.insp_related_tasks)};
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; only position 0 maps to the overview, any other index
        // to the tasks tab.
        return position == OVERVIEW ? new OverviewFragment() : new RelatedTaskFragment();
    }

    @Override
    public int getCount() {
        // Two titles give two tabs.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
