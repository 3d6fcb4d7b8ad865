/*
 * Looks up the report screen's back button, filter button and three RecyclerViews by id, stores
 * them in the activity's fields, and sends taps on the two buttons to onViewClicked. It keeps the
 * clickable views so that unbind can remove their listeners and null out every field it set.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class AccountReportActivity_ViewBinding implements Unbinder {
  private AccountReportActivity target;

  private View imgBackView;

  private View btnFilterView;

  @UiThread
  public AccountReportActivity_ViewBinding(AccountReportActivity target) {
    // Without a separate root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountReportActivity_ViewBinding(final AccountReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The view is kept so that unbind can take its listener away later.
    imgBackView = view;
    // DebouncingOnClickListener ignores further taps that come in quick succession, so a double
    // tap opens the filter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onViewClicked'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", TextView.class);
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvDate = Utils.findRequiredViewAsType(source, R.id.rcv_date, "field 'rcvDate'", RecyclerView.class);
    target.rcvUser = Utils.findRequiredViewAsType(source, R.id.rcv_user, "field 'rcvUser'", RecyclerView.class);
    target.rcvTaskType = Utils.findRequiredViewAsType(source, R.id.rcv_task_type, "field 'rcvTaskType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountReportActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnFilter = null;
    target.rcvDate = null;
    target.rcvUser = null;
    target.rcvTaskType = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
  }
}
