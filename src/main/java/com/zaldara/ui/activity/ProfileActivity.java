/*
 * Shows a user's profile for the id passed as the intent's "id" extra. When that id matches the
 * user stored in PrefUtil, the fields are filled at once from preferences and the edit button is
 * shown. Otherwise the call button is shown and the presenter fetches the user, answering through
 * onGetUserData. That callback fills the same fields, saves the result back when it is the stored
 * user, and hides the loading dialog. Returning from UpdateProfileActivity with RESULT_OK fetches
 * the user again.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.Data;
import com.zaldara.model.User;
import com.zaldara.network.BuildConfig;
import com.zaldara.presenter.ProfilePresenter;
import com.zaldara.presenter.impl.ProfilePresenterImpl;
import com.zaldara.util.PhoneCall;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity extends BaseActivity<ProfilePresenter> implements ProfileView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.txt_birthday)
    TextView txtBirthday;
    @BindView(R.id.txt_quarter)
    TextView txtQuarter;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.btn_edit)
    ImageView btnEdit;
    @BindView(R.id.btn_call)
    ImageView btnCall;
    /**
     * Taken from the intent, and 0 when the extra is absent. Comparing it with the stored user's
     * id decides between the own-profile and other-user layouts.
     */
    private int userId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        userId = intent.getIntExtra("id", 0);
        // Own profile: the data comes from preferences, so no request is made and no loading
        // dialog is shown.
        if (userId == PrefUtil.getDataUser(this).getUser().getId()) {
            btnEdit.setVisibility(View.VISIBLE);
            btnCall.setVisibility(View.GONE);
            User user = PrefUtil.getDataUser(this).getUser();
            // The stored image path is appended to BuildConfig.BASEURL to form the address Glide
            // loads.
            Glide.with(this).load(BuildConfig.BASEURL + user.getImage()).into(imgAvatar);
            txtName.setText(user.getName() == null ? "" : user.getName());
            txtPhone.setText(user.getPhone() == null ? "" : user.getPhone());
            txtEmail.setText(user.getEmail() == null ? "" : user.getEmail());
            txtBirthday.setText(user.getBirthday() == null ? "" : user.getBirthday());
            txtQuarter.setText(user.getDepartment() == null ? "" : user.getDepartment().getName());
            if (user.getLocations() != null) {
                // Joins location names with ", " and no trailing separator. Names A, B, C give "A,
                // B, C"; one name gives "A"; an empty list gives "".
                String locatione = "";
                for (int i = 0; i < user.getLocations().size(); i++) {
                    if (i != user.getLocations().size() - 1) {
                        locatione += user.getLocations().get(i).getName() + ", ";
                    } else {
                        locatione += user.getLocations().get(i).getName();
                    }
                }
                txtArea.setText(locatione);
            } else {
                txtArea.setText("");
            }
            txtPosition.setText(user.getTitle() == null ? "" : user.getTitle());
        } else {
            btnEdit.setVisibility(View.GONE);
            btnCall.setVisibility(View.VISIBLE);
            // The dialog shown here is hidden by onGetUserData or, if the screen stops first, by
            // onStop.
            Util.getIns().showLoadding(this);
            getPresenter().callApiGetUserDetail(userId);
        }
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenterImpl(this);
    }

    /**
     * Re-fetches whichever user this screen shows. It runs after an edit returns and shows no
     * loading dialog.
     */
    private void refresh() {
        getPresenter().callApiGetUserDetail(userId);
    }

    /**
     * Set only by onGetUserData, so it stays null on the own-profile path and before a fetch
     * answers.
     */
    private User user;

    /**
     * Presenter callback. It repeats the field filling of the own-profile branch in
     * initializeComponents, so a layout change must be made in both places.
     */
    @Override
    public void onGetUserData(User user) {
        this.user = user;
        Glide.with(this).load(BuildConfig.BASEURL + user.getImage()).into(imgAvatar);
        txtName.setText(user.getName() == null ? "" : user.getName());
        txtPhone.setText(user.getPhone() == null ? "" : user.getPhone());
        txtEmail.setText(user.getEmail() == null ? "" : user.getEmail());
        txtBirthday.setText(user.getBirthday() == null ? "" : user.getBirthday());
        txtQuarter.setText(user.getDepartment() == null ? "" : user.getDepartment().getName());
        if (user.getLocations() != null) {
            String locatione = "";
            for (int i = 0; i < user.getLocations().size(); i++) {
                if (i != user.getLocations().size() - 1) {
                    locatione += user.getLocations().get(i).getName() + ", ";
                } else {
                    locatione += user.getLocations().get(i).getName();
                }
            }
            txtArea.setText(locatione);
        } else {
            txtArea.setText("");
        }
        txtPosition.setText(user.getTitle() == null ? "" : user.getTitle());
        // Keep the stored profile of the signed-in user up to date
        if(userId == PrefUtil.getDataUser(this).getUser().getId()) {
            // Rewrites the stored user while keeping the existing token, so the signed-in session
            // is unchanged.
            PrefUtil.saveDataUser(new Data(user, PrefUtil.getDataUser(this).getToken()), this);
        }
        Util.getIns().hideLoadding();
    }

    @Override
    public Context gContext() {
        return this;
    }


    /**
     * A single handler for three buttons, chosen by the clicked view's id.
     */
    @OnClick({R.id.img_back, R.id.btn_edit, R.id.btn_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_edit:
                Intent intent = new Intent(this, UpdateProfileActivity.class);
                // The result is checked in onActivityResult against REQUEST_CODE_UPDATE.
                startActivityForResult(intent, REQUEST_CODE_UPDATE);
                break;
            case R.id.btn_call:
                // Dials only once a fetched user is present; otherwise the tap does nothing.
                if (user != null) PhoneCall.dialPhoneNumber(ProfileActivity.this, user.getPhone());
                break;
        }
    }

    private final int REQUEST_CODE_UPDATE = 111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return re-fetches; a cancelled edit leaves the shown data as it is.
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == RESULT_OK) {
            refresh();
        }
    }

    @Override
    protected void onStop() {
        // Hides the loading dialog if the screen stops before the fetch answers, so it is not left
        // over another screen.
        Util.getIns().hideLoadding();
        super.onStop();
    }
}
