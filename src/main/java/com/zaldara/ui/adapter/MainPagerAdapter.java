/*
 * Maps the main screen's page positions to new fragments and titles. The five constants are
 * positions, and titles lists its strings in that same order, so the titles decide the page count.
 * getItem switches on the constants rather than on list order, so its case order does not matter.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldara.R;
import com.zaldara.ui.fragment.CheckFragment;
import com.zaldara.ui.fragment.MessagesFragment;
import com.zaldara.ui.fragment.SettingFragment;
import com.zaldara.ui.fragment.WorkFragment;
import com.zaldara.ui.fragment.TaskReportFragment;

/**
 * The main screen's five pages: tasks, inspections, messages, reports and settings. MESSAGES must
 * stay 2 (ConversationFragment checks it).
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Each constant must equal the index of its title in titles; changing one means reordering
     * titles too.
     */
    public static final int TASKS = 0;
    public static final int INSPECTIONS = 1;
    public static final int MESSAGES = 2;
    public static final int REPORTS = 3;
    public static final int SETTINGS = 4;
    private final String[] titles;

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles = new String[]{context.getString(R.string.tasks), context.getString(R.string.inspections),
                context.getString(R.string.tin_nhan), context.getString(R.string.reports), context.getString(R.string.settings)};
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; SETTINGS and any position not matched fall to the
        // default.
        switch (position) {
            case TASKS:
                return new WorkFragment();
            case INSPECTIONS:
                return new CheckFragment();
            case REPORTS:
                return new TaskReportFragment();
            case MESSAGES:
                return new MessagesFragment();
            default:
                return new SettingFragment();
        }
    }

    @Override
    public int getCount() {
        // Five titles give five pages, one per constant.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
