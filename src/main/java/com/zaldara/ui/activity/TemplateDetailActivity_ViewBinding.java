/*
 * Binds TemplateDetailActivity's eight view fields to the layout by id and sends clicks on the
 * back button and the start button to the same onViewClicked. Each lookup fails with an error
 * naming the field when the id is missing or the view has another type. unbind nulls every field,
 * detaches both listeners and throws on a second call.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zaldara.util.RecyclerViewEmptySupport;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class TemplateDetailActivity_ViewBinding implements Unbinder {
  private TemplateDetailActivity target;

  private View imgBackView;

  private View btnStartView;

  @UiThread
  public TemplateDetailActivity_ViewBinding(TemplateDetailActivity target) {
    // With no explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateDetailActivity_ViewBinding(final TemplateDetailActivity target, View source) {
    this.target = target;

    // The local view is reused for both clickable views; imgBackView and btnStartView keep them
    // for unbind.
    View view;
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
    btnStartView = view;
    // Both listeners pass the tapped view itself, so onViewClicked can tell the two apart only
    // from that view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", SwipeRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerViewEmptySupport.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateDetailActivity target = this.target;
    // target also marks whether binding is live: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyState = null;
    target.imgBack = null;
    target.txt = null;
    target.btnStart = null;
    target.sw = null;
    target.rcv = null;
    target.img = null;
    target.txtTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    // Detaching drops each view's reference to the activity that its listener captured.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
