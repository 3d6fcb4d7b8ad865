/*
 * Binds an OverviewFragment's views from an inflated layout and releases them again. The
 * constructor looks up each required view by id and stores it in the fragment's fields. It also
 * gives three buttons a debounced click listener that forwards to the fragment's onViewClicked,
 * and keeps those three views so unbind can detach the listeners. unbind clears the fragment's
 * fields and listeners once; a second call throws, because target is already null.
 */
package com.zaldara.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class OverviewFragment_ViewBinding implements Unbinder {
  private OverviewFragment target;

  /**
   * Kept here so unbind can still reach the view and remove its listener after the fragment's own
   * field has been nulled.
   */
  private View viewBtnContinueInspect;

  private View viewBtnReview;

  private View viewBtnDetail;

  @UiThread
  public OverviewFragment_ViewBinding(final OverviewFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view is of another type, the lookup fails with this description
    // naming the field.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.tvChecklistCount = Utils.findRequiredViewAsType(source, R.id.tv_checklist_count, "field 'tvChecklistCount'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvFinishAt = Utils.findRequiredViewAsType(source, R.id.tv_finish_at, "field 'tvFinishAt'", TextView.class);
    target.viewFinish = Utils.findRequiredViewAsType(source, R.id.view_finish, "field 'viewFinish'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.viewAddress = Utils.findRequiredViewAsType(source, R.id.view_address, "field 'viewAddress'", LinearLayout.class);
    // The description names both the field and the method, because a missing view breaks both the
    // field binding and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_continue_inspect, "field 'btnContinueInspect' and method 'onViewClicked'");
    target.btnContinueInspect = Utils.castView(view, R.id.btn_continue_inspect, "field 'btnContinueInspect'", TextView.class);
    viewBtnContinueInspect = view;
    // The debouncing listener drops rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons share this one handler, so onViewClicked has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_review, "field 'btnReview' and method 'onViewClicked'");
    target.btnReview = Utils.castView(view, R.id.btn_review, "field 'btnReview'", TextView.class);
    viewBtnReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "field 'btnDetail' and method 'onViewClicked'");
    target.btnDetail = Utils.castView(view, R.id.btn_detail, "field 'btnDetail'", TextView.class);
    viewBtnDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lnFinish = Utils.findRequiredViewAsType(source, R.id.ln_finish, "field 'lnFinish'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of nulling
    // things twice.
    this.target = null;

    target.txtName = null;
    target.tvChecklistCount = null;
    target.tvScore = null;
    target.tvTotalTime = null;
    target.tvStartTime = null;
    target.tvFinishAt = null;
    target.viewFinish = null;
    target.tvAddress = null;
    target.viewAddress = null;
    target.btnContinueInspect = null;
    target.btnReview = null;
    target.btnDetail = null;
    target.lnFinish = null;

    // Removing the listeners drops the anonymous classes that hold target, so the fragment is no
    // longer reachable from these views.
    viewBtnContinueInspect.setOnClickListener(null);
    viewBtnContinueInspect = null;
    viewBtnReview.setOnClickListener(null);
    viewBtnReview = null;
    viewBtnDetail.setOnClickListener(null);
    viewBtnDetail = null;
  }
}
