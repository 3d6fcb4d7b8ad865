/*
 * Changes the user's password: the back icon closes the screen, and the reset button checks the
 * three fields in turn before handing the current and new password to the presenter. Views are
 * bound in initializeComponents, and each failed check shows one short toast.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.presenter.ChangePasswordPresenter;
import com.zaldara.presenter.impl.ChangePasswordPresenterImpl;
import com.zaldara.util.ClearableEditText;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements ChangePasswordView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_current_password)
    ClearableEditText edtCurrentPassword;
    @BindView(R.id.edt_new_password)
    ClearableEditText edtNewPassword;
    @BindView(R.id.edt_retype_new_password)
    ClearableEditText edtRetypeNewPassword;
    @BindView(R.id.btn_reset_password)
    TextView btnResetPassword;

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_password;
    }

    @OnClick({R.id.img_back, R.id.btn_reset_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_reset_password:
                // Text is compared as typed; spaces are not trimmed, so a field holding only a
                // space passes the empty checks.
                String currentPassword = edtCurrentPassword.getText().toString();
                String newPassword = edtNewPassword.getText().toString();
                String retypeNewPassword = edtRetypeNewPassword.getText().toString();
                // The checks run in order and stop at the first failure, so with every field blank
                // only the current-password toast appears.
                if (currentPassword.isEmpty()) {
                    Toast.makeText(this, R.string.Enter_current_pass, Toast.LENGTH_SHORT).show();
                } else if (newPassword.isEmpty()) {
                    Toast.makeText(this, R.string.enter_new_pass, Toast.LENGTH_SHORT).show();
                } else if (retypeNewPassword.isEmpty()) {
                    Toast.makeText(this, R.string.re_enter_pass, Toast.LENGTH_SHORT).show();
                } else if (!newPassword.equals(retypeNewPassword)) {
                    Toast.makeText(this, R.string.new_password_not_match, Toast.LENGTH_SHORT).show();
                    // On a mismatch both new-password fields are cleared so they are typed again
                    // together, while the current password stays.
                    edtNewPassword.setText("");
                    edtRetypeNewPassword.setText("");
                } else {
                    // Only reached when all three fields are filled and the two new ones are
                    // equal.
                    getPresenter().resetPassword(currentPassword, newPassword);
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        // Satisfies ChangePasswordView by giving the activity itself as the Context.
        return this;
    }

    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenterImpl(this);
    }
}
