/*
 * Sends the typed e-mail address to the presenter when tapped and reacts to the outcome. On
 * success it shows a long toast and closes the screen; on failure it shows a toast and keeps the
 * form open for another try.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.presenter.ForgetPasswordPresenter;
import com.zaldara.presenter.impl.ForgetPasswordPresenterImpl;

/**
 * Asks the server to e-mail a password reset.
 */
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements ForgetPassowrdView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.btn_send)
    TextView btnSend;

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
    }

    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenterImpl(this);
    }

    @OnClick({R.id.img_back, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_send:
                // The address is passed exactly as typed, with no trimming or empty check here.
                getPresenter().resetPassword(edtEmail.getText().toString());
                break;
        }
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(this, R.string.reset_password_sent, Toast.LENGTH_LONG).show();
        // The toast stays on screen after finish, because toasts are not tied to the activity's
        // window.
        finish();
    }

    @Override
    public void onFail() {
        // The screen stays open after a failure, so the user can edit the address and send again.
        Toast.makeText(this, R.string.request_fail, Toast.LENGTH_LONG).show();
    }
}
