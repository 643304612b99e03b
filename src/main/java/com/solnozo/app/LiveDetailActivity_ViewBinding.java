/*
 * Connects LiveDetailActivity's annotated fields and click handler to views inside a given root
 * view. The constructor looks up each required id, casts the view to the field's type and stores
 * it in target. It also routes clicks on the img and back views to onViewClicked. unbind reverses
 * all of this once and throws if called again.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveDetailActivity_ViewBinding<T extends LiveDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target fields are nulled.
   */
  private View imgViewRef;

  private View backViewRef;

  @UiThread
  public LiveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.detailCourseImg = Utils.findRequiredViewAsType(source, R.id.detail_courseImg, "field 'detailCourseImg'", ImageView.class);
    View view;
    // The description string goes into the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgViewRef = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked does not run several
    // times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
    target.detailBack = Utils.castView(view, R.id.detail_back, "field 'detailBack'", ImageView.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.relate = Utils.findRequiredViewAsType(source, R.id.relate, "field 'relate'", RelativeLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    // Assigned as a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailCourseImg = null;
    target.img = null;
    target.detailBack = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.relate = null;
    target.linear = null;
    target.view = null;

    // Removing the listeners drops their references to target, so the activity is no longer
    // reachable through these views.
    imgViewRef.setOnClickListener(null);
    imgViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;

    this.target = null;
  }
}
