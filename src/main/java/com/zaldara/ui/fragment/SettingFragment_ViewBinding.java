/*
 * Binds SettingFragment's four buttons from the inflated layout and sends each tap to
 * onViewClicked. Each clickable view is kept so unbind can remove its listener and clear both the
 * fragment's fields and this object's own.
 */
package com.zaldara.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View btnProfileView;

  private View btnChangePasswordView;

  private View btnLogoutView;

  private View btnSearchView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    // Stored so that unbind can clear the fragment's fields.
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView, so the layout must supply all four buttons.
    view = Utils.findRequiredView(source, R.id.btn_profile, "field 'btnProfile' and method 'onViewClicked'");
    target.btnProfile = Utils.castView(view, R.id.btn_profile, "field 'btnProfile'", TextView.class);
    btnProfileView = view;
    // The debouncing listener ignores taps on any debounced view until the main thread re-enables
    // clicks after one just handled, so a quick double tap cannot open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btnChangePassword' and method 'onViewClicked'");
    target.btnChangePassword = Utils.castView(view, R.id.btn_change_password, "field 'btnChangePassword'", TextView.class);
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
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
    SettingFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnProfile = null;
    target.btnChangePassword = null;
    target.btnLogout = null;
    target.btnSearch = null;

    // Removing the listeners stops taps from reaching a fragment whose fields are already null,
    // and drops the views' hold on this binding.
    btnProfileView.setOnClickListener(null);
    btnProfileView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
