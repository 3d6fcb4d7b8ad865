/*
 * Wires CheckFragment's views and clicks: it finds each view by id, assigns the fields, and routes
 * clicks on the bell and the violation button to onViewClicked. It keeps the two clickable views
 * so unbind can remove their listeners after clearing the fragment's fields.
 */
package com.zaldara.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class CheckFragment_ViewBinding implements Unbinder {
  private CheckFragment target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View imgNotificationView;

  /**
   * The violation button has no field on the fragment, so this is its only reference here.
   */
  private View btnViolationView;

  @UiThread
  public CheckFragment_ViewBinding(final CheckFragment target, View source) {
    this.target = target;

    View view;
    // Looks the view up once, since it is used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.img_notification, "field 'imgNotification' and method 'onViewClicked'");
    target.imgNotification = Utils.castView(view, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    imgNotificationView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one's
    // frame is done, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here; the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_violation, "method 'onViewClicked'");
    btnViolationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup fails at once if the layout lacks the id or the view has the wrong type.
    target.txtNumberUnread = Utils.findRequiredViewAsType(source, R.id.txt_number_unread, "field 'txtNumberUnread'", TextView.class);
    target.tabCheck = Utils.findRequiredViewAsType(source, R.id.tab_check, "field 'tabCheck'", TabLayout.class);
    target.vpCheck = Utils.findRequiredViewAsType(source, R.id.vp_check, "field 'vpCheck'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the stored fragment first, so a second unbind throws "Bindings already cleared."
    // instead of nulling views twice.
    CheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNotification = null;
    target.txtNumberUnread = null;
    target.tabCheck = null;
    target.vpCheck = null;

    // Removing the listeners keeps the views from calling back into the fragment after unbind.
    imgNotificationView.setOnClickListener(null);
    imgNotificationView = null;
    btnViolationView.setOnClickListener(null);
    btnViolationView = null;
  }
}
