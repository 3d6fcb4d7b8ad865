/*
 * Binds SlideImage's pager, back button and counter text from the activity's view tree, and sends
 * back-button clicks through a debouncing listener to onViewClicked. The one-argument constructor
 * uses the window's decor view as the source. unbind clears the three fields and the back
 * listener, and throws if called twice.
 */
package com.zaldara.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class SlideImage_ViewBinding implements Unbinder {
  private SlideImage target;

  private View imgBackView;

  @UiThread
  public SlideImage_ViewBinding(SlideImage target) {
    // The decor view contains the content view, so binding has to follow setContentView, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlideImage_ViewBinding(final SlideImage target, View source) {
    this.target = target;

    View view;
    target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImage = null;
    target.imgBack = null;
    target.txtPosition = null;

    // Detaching the listener removes the view's hold on the activity through it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
