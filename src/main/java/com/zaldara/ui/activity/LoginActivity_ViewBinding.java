/*
 * Ties LoginActivity's two text fields and two clickable views to the layout by id, sends both
 * clicks to onViewClicked, and undoes this in unbind. A missing id or a view of another type stops
 * binding with an error naming the field. unbind nulls the fields, removes both listeners and
 * throws on a second call.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View txtForgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // Debounced: after one click, taps on any debounced view are dropped until the re-enable
    // posted to the main thread has run, so a quick double tap on login calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same local view is reused, so each clickable view is kept in its own field for unbind to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.txt_forget_password, "field 'txtForgetPassword' and method 'onViewClicked'");
    target.txtForgetPassword = Utils.castView(view, R.id.txt_forget_password, "field 'txtForgetPassword'", TextView.class);
    txtForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtPassword = null;
    target.btnLogin = null;
    target.txtForgetPassword = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtForgetPasswordView.setOnClickListener(null);
    txtForgetPasswordView = null;
  }
}
