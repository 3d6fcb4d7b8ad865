/*
 * Binds ListPickFragment's back button, title, Done button and list from the inflated layout, and
 * sends taps on back and Done to its onViewClicked. unbind undoes all of it. The two clickable
 * views are kept so their listeners can be removed later.
 */
package com.zaldara.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class ListPickFragment_ViewBinding implements Unbinder {
  private ListPickFragment target;

  private View imgBackView;

  private View btnDoneView;

  @UiThread
  public ListPickFragment_ViewBinding(final ListPickFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops taps that follow one just handled until the main thread
    // re-enables clicks, so a fast double tap on Done cannot report or pop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", TextView.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPickFragment target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.btnDone = null;
    target.lv = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
