/*
 * Looks up the checklist action screen's views by id, stores them in the activity's fields, and
 * routes taps on pause, finish, filter and add to one onViewClicked. Only pause and finish are
 * also stored as fields; the filter and add views are kept just so unbind can clear their
 * listeners. unbind nulls every field set here and removes all four listeners, and calling it
 * twice throws.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zaldara.util.RecyclerViewEmptySupport;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class ChecklistActionActivity_ViewBinding implements Unbinder {
  private ChecklistActionActivity target;

  private View btnPauseView;

  private View btnFinishView;

  private View imgFilterView;

  private View btnAddView;

  @UiThread
  public ChecklistActionActivity_ViewBinding(ChecklistActionActivity target) {
    // With no root given, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChecklistActionActivity_ViewBinding(final ChecklistActionActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class; the message names the field involved.
    target.lnAction = Utils.findRequiredViewAsType(source, R.id.ln_action, "field 'lnAction'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txtScore'", TextView.class);
    // findRequiredView and castView are split so the same view can be stored as a field and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onViewClicked'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", TextView.class);
    btnPauseView = view;
    // The debouncing listener ignores rapid repeat taps, so pause and finish are not triggered
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The filter button has only a listener and no field, so its message names just the method.
    view = Utils.findRequiredView(source, R.id.img_filter, "method 'onViewClicked'");
    imgFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like filter, add is wired for clicks only, and it reaches the same onViewClicked as the
    // others.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is an empty-aware RecyclerView, and emptyState is the view the activity can pair
    // with it.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerViewEmptySupport.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChecklistActionActivity target = this.target;
    // target is null after a first unbind, so a repeated call fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnAction = null;
    target.img = null;
    target.txt = null;
    target.edtSearch = null;
    target.txtScore = null;
    target.btnPause = null;
    target.btnFinish = null;
    target.rcv = null;
    target.emptyState = null;

    // Clearing listeners before dropping the views stops them from holding the activity after
    // unbind.
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    imgFilterView.setOnClickListener(null);
    imgFilterView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
