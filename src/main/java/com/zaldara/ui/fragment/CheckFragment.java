/*
 * Hosts the inspection tabs and the notification bell. On setup it binds the views, gives the
 * ViewPager a CheckPagerAdapter over the child fragment manager and links the TabLayout to it.
 * Each resume asks the presenter for the unread count, which comes back through onGetNumberUnread
 * to show or hide the badge. The bell opens the notification list and the violation button opens
 * the violation form.
 */
package com.zaldara.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.presenter.CheckPresenter;
import com.zaldara.presenter.impl.CheckPresenterImpl;
import com.zaldara.ui.activity.CreateViolationActivity;
import com.zaldara.ui.activity.NotificationActivity;
import com.zaldara.ui.adapter.CheckPagerAdapter;

/**
 * The inspections page of the main screen: the templates, checking and completed tabs, and the
 * unread-notification bell.
 */
public class CheckFragment extends BaseFragment<CheckPresenter> implements CheckView {
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_number_unread)
    TextView txtNumberUnread;
    @BindView(R.id.tab_check)
    TabLayout tabCheck;
    @BindView(R.id.vp_check)
    ViewPager vpCheck;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_check;
    }

    @Override
    public void initializeComponents(View view) {
        ButterKnife.bind(this, view);
        vpCheck.setAdapter(new CheckPagerAdapter(getChildFragmentManager(), getContext(), vpCheck));
        // ViewPager keeps this many pages alive on each side of the current one, so tab pages are
        // not destroyed and rebuilt while the user swipes between them.
        vpCheck.setOffscreenPageLimit(CheckPagerAdapter.MAX_PAGES - 1);
        // The tabs take their titles and count from the pager's adapter, so the adapter must be
        // set first.
        tabCheck.setupWithViewPager(vpCheck);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge is current after returning from the notification
        // list.
        getPresenter().getNumberNofifyUnread();
    }

    @Override
    public CheckPresenter createPresenter() {
        return new CheckPresenterImpl(this);
    }

    @OnClick({R.id.img_notification, R.id.btn_violation})
    public void onViewClicked(View view) {
        // Only two views are wired to this handler: the violation button is checked for, and every
        // other click opens the notification list.
        if (view.getId() == R.id.btn_violation) {
            startActivity(new Intent(getContext(), CreateViolationActivity.class));
            return;
        }
        startActivity(new Intent(getContext(), NotificationActivity.class));
    }

    @Override
    public Context gContext() {
        return getContext();
    }

    @Override
    public void onGetNumberUnread(Integer number) {
        // A null or zero count hides the badge; any other number shows it, for example 3 shows
        // "3".
        txtNumberUnread.setVisibility(number == null || number == 0 ? View.GONE : View.VISIBLE);
        txtNumberUnread.setText(String.valueOf(number));
    }
}
