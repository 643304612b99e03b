/*
 * Connects SignUpDetailActivity's annotated fields to views found under the given source view, and
 * routes clicks on the back, sign-up and cancel views to onViewClicked. Each lookup throws an
 * exception naming the field if the view is missing or has the wrong type. unbind reverses this:
 * it nulls the fields, detaches the three click listeners and clears target, so a second call
 * throws.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic over T so the same binder also serves subclasses of SignUpDetailActivity.
 */
public class SignUpDetailActivity_ViewBinding<T extends SignUpDetailActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The three View fields keep the clickable views so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view2131230809;

  private View view2131231688;

  private View view2131230851;

  @UiThread
  public SignUpDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable runs on the
    // main thread, then calls onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler need only a typed lookup.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.coursePic = Utils.findRequiredViewAsType(source, R.id.course_pic, "field 'coursePic'", ImageView.class);
    target.courseCount = Utils.findRequiredViewAsType(source, R.id.course_count, "field 'courseCount'", TextView.class);
    target.examCount = Utils.findRequiredViewAsType(source, R.id.exam_count, "field 'examCount'", TextView.class);
    target.juanCount = Utils.findRequiredViewAsType(source, R.id.juan_count, "field 'juanCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onViewClicked'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", TextView.class);
    view2131231688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'allCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_sign_up, "field 'cancelSignUp' and method 'onViewClicked'");
    target.cancelSignUp = Utils.castView(view, R.id.cancel_sign_up, "field 'cancelSignUp'", TextView.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signUpLinear = Utils.findRequiredViewAsType(source, R.id.sign_up_linear, "field 'signUpLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.time = null;
    target.coursePic = null;
    target.courseCount = null;
    target.examCount = null;
    target.juanCount = null;
    target.signUp = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.count = null;
    target.allCount = null;
    target.cancelSignUp = null;
    target.signUpLinear = null;

    // Removing the listeners ensures the views no longer reach the activity through the anonymous
    // click listeners.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231688.setOnClickListener(null);
    view2131231688 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;

    this.target = null;
  }
}
