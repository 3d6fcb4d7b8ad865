/*
 * Connects NotificationActivity's annotated fields to views in its layout and routes taps on the
 * back and read-all buttons to onViewClicked and readdAll. The constructor looks up every view by
 * id; a view that is missing or of the wrong class fails the lookup. It keeps the two clickable
 * views so unbind can remove their listeners. unbind clears all fields and listeners and may run
 * only once.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;
import com.zaldara.util.RecyclerViewEmptySupport;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View btnBackView;

  private View btnReadAllView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view is not of the given class.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyState'", LinearLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerViewEmptySupport.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", SwipeRefreshLayout.class);
    // Clickable views are fetched untyped, then cast for the field, so the same object both fills
    // btnBack and receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // A debouncing listener collapses rapid repeated taps, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_all, "field 'btnReadAll' and method 'readdAll'");
    target.btnReadAll = Utils.castView(view, R.id.btn_read_all, "field 'btnReadAll'", ImageView.class);
    btnReadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readdAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes and clears target before anything else, so a second unbind call hits the null check
    // and throws instead of clearing twice.
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.img = null;
    target.txt = null;
    target.emptyState = null;
    target.rcv = null;
    target.sw = null;
    target.btnBack = null;
    target.btnReadAll = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnReadAllView.setOnClickListener(null);
    btnReadAllView = null;
  }
}
