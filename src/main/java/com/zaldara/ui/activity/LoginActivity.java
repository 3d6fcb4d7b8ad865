/*
 * Sign-in screen: the login button passes the typed user name and password to the presenter, which
 * answers with onLoginSuccess or onLoginFail. Success opens MainActivity and finishes this screen,
 * while failure shows the presenter's message. The forgotten-password link opens its form on top,
 * so back returns here.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.presenter.LoginPresenter;
import com.zaldara.presenter.impl.LoginPresenterImpl;
import com.zaldara.util.Util;

/**
 * Sign-in with user name and password; the way to the password reset form.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.txt_forget_password)
    TextView txtForgetPassword;

    /**
     * Also used from a background thread with the application context, so it opens a new task.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenterImpl(this);
    }

    @OnClick({R.id.btn_login, R.id.txt_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The text is sent as typed, without trimming or an empty check here.
                getPresenter().login(edtUsername.getText().toString(), edtPassword.getText().toString());
                break;
            case R.id.txt_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onLoginSuccess() {
        startActivity(MainActivity.getCallingIntent(this));
        // Finishing removes the login screen from the back stack, so back from the main screen
        // does not return to it.
        finish();
    }

    @Override
    public void onLoginFail(String message) {
        // The fields keep their text, so the user can correct it and retry.
        Util.showMessenger(message, this);
    }
}
