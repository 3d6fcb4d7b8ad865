/*
 * Connects TaskFilterActivity's fields to views in its layout and forwards clicks on the back
 * icon, the filter button and the deadline row to onViewClicked. Binding must run after the layout
 * is set, since each lookup throws when a required view is missing or has the wrong type. unbind
 * releases everything once. The three clickable views are kept in their own fields so their
 * listeners can be removed then.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class TaskFilterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as released.
   */
  private TaskFilterActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view; the same holds for the two
   * fields below.
   */
  private View viewImgBack;

  private View viewBtnFilter;

  private View viewBtnDeadline;

  @UiThread
  public TaskFilterActivity_ViewBinding(TaskFilterActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskFilterActivity_ViewBinding(final TaskFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used here, not findRequiredViewAsType, because the raw
    // View is also needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
    // handled click, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain typed lookups: these views only fill fields and get no listeners.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtQuarter = Utils.findRequiredViewAsType(source, R.id.txt_quarter, "field 'txtQuarter'", AppCompatAutoCompleteTextView.class);
    target.txtStaff = Utils.findRequiredViewAsType(source, R.id.txt_staff, "field 'txtStaff'", AppCompatAutoCompleteTextView.class);
    target.txtRegion = Utils.findRequiredViewAsType(source, R.id.txt_region, "field 'txtRegion'", AppCompatAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onViewClicked'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", TextView.class);
    viewBtnFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleStaff = Utils.findRequiredViewAsType(source, R.id.title_staff, "field 'titleStaff'", TextView.class);
    target.titleRegion = Utils.findRequiredViewAsType(source, R.id.title_region, "field 'titleRegion'", TextView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbLevel3 = Utils.findRequiredViewAsType(source, R.id.rb_level_3, "field 'rbLevel3'", RadioButton.class);
    target.rbLevel2 = Utils.findRequiredViewAsType(source, R.id.rb_level_2, "field 'rbLevel2'", RadioButton.class);
    target.rbLevel1 = Utils.findRequiredViewAsType(source, R.id.rb_level_1, "field 'rbLevel1'", RadioButton.class);
    target.segmented = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'segmented'", SegmentedGroup.class);
    target.rbDeadlineAll = Utils.findRequiredViewAsType(source, R.id.rb_deadline_all, "field 'rbDeadlineAll'", RadioButton.class);
    target.rbBefore = Utils.findRequiredViewAsType(source, R.id.rb_before, "field 'rbBefore'", RadioButton.class);
    target.rbAfter = Utils.findRequiredViewAsType(source, R.id.rb_after, "field 'rbAfter'", RadioButton.class);
    target.segmentedDeadline = Utils.findRequiredViewAsType(source, R.id.segmented_deadline, "field 'segmentedDeadline'", SegmentedGroup.class);
    target.txtDeadline = Utils.findRequiredViewAsType(source, R.id.txt_deadline, "field 'txtDeadline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_deadline, "field 'btnDeadline' and method 'onViewClicked'");
    target.btnDeadline = Utils.castView(view, R.id.btn_deadline, "field 'btnDeadline'", LinearLayout.class);
    viewBtnDeadline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleQuarter = Utils.findRequiredViewAsType(source, R.id.title_quarter, "field 'titleQuarter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFilterActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields of an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references after unbinding.
    target.imgBack = null;
    target.txtTitle = null;
    target.txtQuarter = null;
    target.txtStaff = null;
    target.txtRegion = null;
    target.btnFilter = null;
    target.titleStaff = null;
    target.titleRegion = null;
    target.rbAll = null;
    target.rbLevel3 = null;
    target.rbLevel2 = null;
    target.rbLevel1 = null;
    target.segmented = null;
    target.rbDeadlineAll = null;
    target.rbBefore = null;
    target.rbAfter = null;
    target.segmentedDeadline = null;
    target.txtDeadline = null;
    target.btnDeadline = null;
    target.titleQuarter = null;

    // Listeners are removed through the kept views, because the target's fields were already
    // nulled above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
    viewBtnDeadline.setOnClickListener(null);
    viewBtnDeadline = null;
  }
}
