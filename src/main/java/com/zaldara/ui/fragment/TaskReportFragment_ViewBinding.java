/*
 * Connects TaskReportFragment to its inflated layout. The constructor looks up nine required
 * buttons, fills the two TextView fields, and sends every button's clicks through a
 * DebouncingOnClickListener to the fragment's onViewClicked. Each button view is also kept in a
 * field of its own so that unbind can detach its listener later. unbind clears the fragment fields
 * and the listeners and may run only once per binding.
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

public class TaskReportFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, so null marks a binding that is already
   * released.
   */
  private TaskReportFragment target;

  /**
   * Button views are held here as well as on the fragment because the seven report buttons have no
   * fragment field, and unbind still needs to reach them.
   */
  private View btnFilterReportView;

  private View btnAccountReportView;

  private View btnReport1View;

  private View btnReport2View;

  private View btnReport3View;

  private View btnReport4View;

  private View btnReport5View;

  private View btnReport6View;

  private View btnReport7View;

  @UiThread
  public TaskReportFragment_ViewBinding(final TaskReportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description names the field
    // and method, so the error points at the binding that needed the view.
    view = Utils.findRequiredView(source, R.id.btn_filter_report, "field 'btnFilterReport' and method 'onViewClicked'");
    target.btnFilterReport = Utils.castView(view, R.id.btn_filter_report, "field 'btnFilterReport'", TextView.class);
    btnFilterReportView = view;
    // DebouncingOnClickListener ignores clicks that follow the first one too closely, so a quick
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account_report, "field 'btnAccountReport' and method 'onViewClicked'");
    target.btnAccountReport = Utils.castView(view, R.id.btn_account_report, "field 'btnAccountReport'", TextView.class);
    btnAccountReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Report buttons 1 to 7 are bound for clicks only; onViewClicked tells them apart by id and
    // reads the report type from each button's tag.
    view = Utils.findRequiredView(source, R.id.btn_report_1, "method 'onViewClicked'");
    btnReport1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report_2, "method 'onViewClicked'");
    btnReport2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report_3, "method 'onViewClicked'");
    btnReport3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report_4, "method 'onViewClicked'");
    btnReport4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report_5, "method 'onViewClicked'");
    btnReport5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report_6, "method 'onViewClicked'");
    btnReport6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report_7, "method 'onViewClicked'");
    btnReport7View = view;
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
    TaskReportFragment target = this.target;
    // A second unbind throws here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that the binding counts as released even if a later step
    // fails.
    this.target = null;

    target.btnFilterReport = null;
    target.btnAccountReport = null;

    // Removing each listener drops the view's reference to the fragment through the anonymous
    // listener, so the buttons no longer hold the fragment.
    btnFilterReportView.setOnClickListener(null);
    btnFilterReportView = null;
    btnAccountReportView.setOnClickListener(null);
    btnAccountReportView = null;
    btnReport1View.setOnClickListener(null);
    btnReport1View = null;
    btnReport2View.setOnClickListener(null);
    btnReport2View = null;
    btnReport3View.setOnClickListener(null);
    btnReport3View = null;
    btnReport4View.setOnClickListener(null);
    btnReport4View = null;
    btnReport5View.setOnClickListener(null);
    btnReport5View = null;
    btnReport6View.setOnClickListener(null);
    btnReport6View = null;
    btnReport7View.setOnClickListener(null);
    btnReport7View = null;
  }
}
