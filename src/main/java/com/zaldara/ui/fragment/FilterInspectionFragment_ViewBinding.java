/*
 * Binds FilterInspectionFragment's views from an inflated layout and sends taps on five of them to
 * its onViewClicked, using ButterKnife's Unbinder pattern. The constructor looks up each required
 * view in source and casts it into the fragment's field. For each clickable view it also keeps the
 * view in a private field, so that unbind can later detach its listener. unbind clears the
 * fragment's fields and those listeners, and it may run only once per binding.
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

public class FilterInspectionFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private FilterInspectionFragment target;

  /**
   * These View fields each hold one clickable view so that unbind can remove its listener; nothing
   * else in this class reads them.
   */
  private View view2131296366;

  private View view2131296385;

  private View view2131296384;

  private View view2131296383;

  private View view2131296365;

  /**
   * Must run on the UI thread with source already inflated. Utils.findRequiredView throws
   * IllegalStateException naming the field when an id is absent, and castView throws when the view
   * is another type. A mismatched layout therefore fails at bind time, not at first use.
   */
  @UiThread
  public FilterInspectionFragment_ViewBinding(final FilterInspectionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131296366 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the main thread re-enables
    // clicks, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtTitle, btnRegion and titleStaff are bound without listeners, so tapping them never
    // reaches onViewClicked.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_region_2, "field 'txtRegion2' and method 'onViewClicked'");
    target.txtRegion2 = Utils.castView(view, R.id.txt_region_2, "field 'txtRegion2'", TextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_region_1, "field 'txtRegion1' and method 'onViewClicked'");
    target.txtRegion1 = Utils.castView(view, R.id.txt_region_1, "field 'txtRegion1'", TextView.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnRegion = Utils.findRequiredViewAsType(source, R.id.btn_region, "field 'btnRegion'", LinearLayout.class);
    target.titleStaff = Utils.findRequiredViewAsType(source, R.id.title_staff, "field 'titleStaff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_staff, "field 'txtStaff' and method 'onViewClicked'");
    target.txtStaff = Utils.castView(view, R.id.txt_staff, "field 'txtStaff'", TextView.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    view2131296365 = view;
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
    FilterInspectionFragment target = this.target;
    // A second call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be collected while the fragment object lives
    // on; any later use of these fields in the fragment gets null.
    target.btnBack = null;
    target.txtTitle = null;
    target.txtRegion2 = null;
    target.txtRegion1 = null;
    target.btnRegion = null;
    target.titleStaff = null;
    target.txtStaff = null;
    target.btnSave = null;

    // Removing each listener breaks the reference from the view back to the fragment, which the
    // anonymous listener holds through target.
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
