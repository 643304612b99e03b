/*
 * Binds ActivitySignUpActivity's fields to views under a root view and routes its clicks. The back
 * and sign_up views both call onViewClicked with the clicked view, which switches on that view's
 * id, while the image, title, time and list views are bound without listeners. Both clickable
 * views are kept so unbind can detach their listeners, and unbind throws IllegalStateException if
 * the bindings were already cleared.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivitySignUpActivity_ViewBinding<T extends ActivitySignUpActivity> implements Unbinder {
  protected T target;

  private View view2131230808;

  private View view2131231688;

  @UiThread
  public ActivitySignUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, for views that take no click listener.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onViewClicked'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", TextView.class);
    view2131231688 = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.img = null;
    target.title = null;
    target.time = null;
    target.recyclerview = null;
    target.signUp = null;

    // Removing the listeners stops the kept views from calling into the activity after unbinding.
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131231688.setOnClickListener(null);
    view2131231688 = null;

    this.target = null;
  }
}
