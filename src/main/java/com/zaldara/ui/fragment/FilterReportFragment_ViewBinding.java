/*
 * Binds FilterReportFragment's views from an inflated layout and sends taps on eight of them to
 * its onViewClicked, using ButterKnife's Unbinder pattern. The constructor finds each required
 * view in source and casts it into the fragment's field. For clickable views it also stores the
 * view locally and installs a debounced listener. unbind reverses this once: it clears every
 * fragment field and then detaches each stored listener.
 */
package com.zaldara.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class FilterReportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value makes any further unbind throw.
   */
  private FilterReportFragment target;

  /**
   * These eight View fields hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131361851;

  private View view2131362311;

  private View view2131362324;

  private View view2131362368;

  private View view2131362367;

  private View view2131362313;

  private View view2131361904;

  private View view2131362328;

  /**
   * Must run on the UI thread with source inflated. A missing id makes findRequiredView throw
   * IllegalStateException with the quoted field description, and a wrong view class makes castView
   * throw, so layout mismatches surface at bind time.
   */
  @UiThread
  public FilterReportFragment_ViewBinding(final FilterReportFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131361851 = view;
    // DebouncingOnClickListener ignores a repeat tap until the main thread re-enables clicks, so a
    // quick double tap on save calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views found with findRequiredViewAsType get no listener: the title, both LinearLayout
    // containers and the title labels only receive a field value.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_department, "field 'txtDepartment' and method 'onViewClicked'");
    target.txtDepartment = Utils.castView(view, R.id.txt_department, "field 'txtDepartment'", TextView.class);
    view2131362311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnDepartment is only bound here; taps go to txtDepartment, so the container is used for
    // visibility only.
    target.btnDepartment = Utils.findRequiredViewAsType(source, R.id.btn_department, "field 'btnDepartment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txtLocation' and method 'onViewClicked'");
    target.txtLocation = Utils.castView(view, R.id.txt_location, "field 'txtLocation'", TextView.class);
    view2131362324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'btnLocation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_state, "field 'txtState' and method 'onViewClicked'");
    target.txtState = Utils.castView(view, R.id.txt_state, "field 'txtState'", TextView.class);
    view2131362368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_start_date, "field 'txtStartDate' and method 'onViewClicked'");
    target.txtStartDate = Utils.castView(view, R.id.txt_start_date, "field 'txtStartDate'", TextView.class);
    view2131362367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_date, "field 'txtEndDate' and method 'onViewClicked'");
    target.txtEndDate = Utils.castView(view, R.id.txt_end_date, "field 'txtEndDate'", TextView.class);
    view2131362313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    view2131361904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title labels are bound so that initializeComponents can hide them together with their
    // value views.
    target.txtTitleDepartment = Utils.findRequiredViewAsType(source, R.id.txt_title_department, "field 'txtTitleDepartment'", TextView.class);
    target.txtTitleLocation = Utils.findRequiredViewAsType(source, R.id.txt_title_location, "field 'txtTitleLocation'", TextView.class);
    target.txtTitleState = Utils.findRequiredViewAsType(source, R.id.txt_title_state, "field 'txtTitleState'", TextView.class);
    target.txtTitleStartDate = Utils.findRequiredViewAsType(source, R.id.txt_title_start_date, "field 'txtTitleStartDate'", TextView.class);
    target.txtTitleEndDate = Utils.findRequiredViewAsType(source, R.id.txt_title_end_date, "field 'txtTitleEndDate'", TextView.class);
    target.txtTitleMonth = Utils.findRequiredViewAsType(source, R.id.txt_title_month, "field 'txtTitleMonth'", TextView.class);
    // txtMonth is bound last, yet it is clickable like the others and listed among the stored
    // views.
    view = Utils.findRequiredView(source, R.id.txt_month, "field 'txtMonth' and method 'onViewClicked'");
    target.txtMonth = Utils.castView(view, R.id.txt_month, "field 'txtMonth'", TextView.class);
    view2131362328 = view;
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
    FilterReportFragment target = this.target;
    // This guard makes unbind usable once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen bound fields are cleared, so the fragment no longer holds its views after
    // unbind.
    target.btnBack = null;
    target.txtTitle = null;
    target.txtDepartment = null;
    target.btnDepartment = null;
    target.txtLocation = null;
    target.btnLocation = null;
    target.txtState = null;
    target.txtStartDate = null;
    target.txtEndDate = null;
    target.btnSave = null;
    target.txtTitleDepartment = null;
    target.txtTitleLocation = null;
    target.txtTitleState = null;
    target.txtTitleStartDate = null;
    target.txtTitleEndDate = null;
    target.txtTitleMonth = null;
    target.txtMonth = null;

    // Each stored view drops its listener, which breaks the reference from the view back to the
    // fragment held through target.
    view2131361851.setOnClickListener(null);
    view2131361851 = null;
    view2131362311.setOnClickListener(null);
    view2131362311 = null;
    view2131362324.setOnClickListener(null);
    view2131362324 = null;
    view2131362368.setOnClickListener(null);
    view2131362368 = null;
    view2131362367.setOnClickListener(null);
    view2131362367 = null;
    view2131362313.setOnClickListener(null);
    view2131362313 = null;
    view2131361904.setOnClickListener(null);
    view2131361904 = null;
    view2131362328.setOnClickListener(null);
    view2131362328 = null;
  }
}
