/*
 * Shows the tasks page as two tabs over a ViewPager, processing tasks and extension requests, plus
 * a filter button. The filter button opens TaskFilterActivity for a result. When that returns
 * RESULT_OK, an EventBus RefreshEvent tagged "filter" is posted instead of calling the child
 * pages, so the pages learn of the new filter only through EventBus subscribers.
 */
package com.zaldara.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseFragmentt;
import com.zaldara.eventbus.RefreshEvent;
import com.zaldara.ui.activity.TaskFilterActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The tasks page of the main screen: the processing list and the extension-request list (both
 * WorkView screens on fragment_task) in tabs, and the filter. A saved filter reloads both lists,
 * which read it from preferences (TaskPresenterImpl.refreshNoLoading).
 */
public class WorkFragment extends BaseFragmentt {
    /**
     * Tags the filter activity's result so that onActivityResult acts on that result alone.
     */
    private static final int REQUEST_CODE_FILTER = 101;

    @BindView(R.id.btn_filter)
    TextView btnFilter;
    @BindView(R.id.tab_task)
    TabLayout tabTask;
    @BindView(R.id.vp_task)
    ViewPager vpTask;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work, container, false);
        ButterKnife.bind(this, view);
        // The child fragment manager makes this fragment the owner of the pages, so they are kept
        // and destroyed along with it.
        vpTask.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the processing list and any other position is the extension list;
                // getCount limits positions to 0 and 1.
                return position == 0 ? new ProcessingTaskFragment() : new ExtendTaskFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the same 0-or-other split as getItem, so each tab label matches
                // its page.
                return getString(position == 0 ? R.string.processing_task : R.string.extend_tasks);
            }
        });
        // setupWithViewPager builds the tabs from the adapter's titles, so it has to run after
        // setAdapter.
        tabTask.setupWithViewPager(vpTask);
        return view;
    }

    @OnClick(R.id.btn_filter)
    public void onViewClicked(View view) {
        // Only btn_filter is bound to this handler, so the view argument is not checked.
        startActivityForResult(new Intent(getContext(), TaskFilterActivity.class), REQUEST_CODE_FILTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILTER && resultCode == Activity.RESULT_OK) {
            // Posting an event means this fragment needs no references to the pages, which the
            // pager may or may not have created yet.
            EventBus.getDefault().post(new RefreshEvent("filter"));
        }
    }
}
