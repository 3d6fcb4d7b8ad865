/*
 * Settings page. initializeComponents only binds views, and the binding routes each of the four
 * buttons to onViewClicked, which opens the matching screen or logs out. Nothing on this page
 * calls the presenter.
 */
package com.zaldara.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.presenter.SettingPresenter;
import com.zaldara.presenter.impl.SettingPresenterImpl;
import com.zaldara.ui.activity.ChangePasswordActivity;
import com.zaldara.ui.activity.ProfileActivity;
import com.zaldara.ui.activity.SearchActivity;
import com.zaldara.util.Logout;
import com.zaldara.util.PrefUtil;

/**
 * The settings page: own profile, change password, log out, staff search.
 */
public class SettingFragment extends BaseFragment<SettingPresenter> implements SettingView {

    @BindView(R.id.btn_profile)
    TextView btnProfile;
    @BindView(R.id.btn_change_password)
    TextView btnChangePassword;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.btn_search)
    TextView btnSearch;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initializeComponents(View view) {
        // Binding also attaches the click listeners declared with @OnClick below.
        ButterKnife.bind(this, view);
    }

    /**
     * A presenter is created even though nothing on this page calls it.
     */
    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenterImpl(this);
    }

    /**
     * One handler serves all four buttons, dispatched on the view id; an id not listed does
     * nothing.
     */
    @OnClick({R.id.btn_profile, R.id.btn_change_password, R.id.btn_logout, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_profile:
                // The signed-in user's own id goes in as "id", so the profile screen opens on that
                // user; this needs the stored user data.
                Intent intent = new Intent(getContext(), ProfileActivity.class);
                intent.putExtra("id", PrefUtil.getDataUser(getContext()).getUser().getId());
                startActivity(intent);
                break;
            case R.id.btn_change_password:
                startActivity(new Intent(getContext(), ChangePasswordActivity.class));
                break;
            case R.id.btn_logout:
                // Logging out is left entirely to Logout.onClickLogout with this context.
                Logout.onClickLogout(getContext());
                break;
            case R.id.btn_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }
}
