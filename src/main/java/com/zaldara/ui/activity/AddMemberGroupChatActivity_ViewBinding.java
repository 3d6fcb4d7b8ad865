/*
 * Connects the activity's annotated fields to views found by id under a source view, and routes
 * taps on the close and add buttons to onViewClicked. unbind undoes this, so the activity no
 * longer holds the views.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class AddMemberGroupChatActivity_ViewBinding implements Unbinder {
  private AddMemberGroupChatActivity target;

  private View btnCloseView;
  private View btnAddView;

  @UiThread
  public AddMemberGroupChatActivity_ViewBinding(AddMemberGroupChatActivity target) {
    // With only the activity given, lookups start from its window's decor view, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberGroupChatActivity_ViewBinding(final AddMemberGroupChatActivity target,
      View source) {
    this.target = target;

    View view;
    // The text after the id names the field and method for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    // The View is kept so unbind can detach its click listener after the field is nulled.
    btnCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has passed on, so a
    // quick double tap on add does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvContactSelected = Utils.findRequiredViewAsType(source, R.id.rcv_contact_selected, "field 'rcvContactSelected'", RecyclerView.class);
    target.rcvEmployee = Utils.findRequiredViewAsType(source, R.id.rcv_employee, "field 'rcvEmployee'", RecyclerView.class);
    target.swPhonebook = Utils.findRequiredViewAsType(source, R.id.sw_phonebook, "field 'swPhonebook'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberGroupChatActivity target = this.target;
    // A second unbind fails here rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.edtSearch = null;
    target.btnAdd = null;
    target.rcvContactSelected = null;
    target.rcvEmployee = null;
    target.swPhonebook = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
