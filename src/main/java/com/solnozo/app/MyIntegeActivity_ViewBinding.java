/*
 * Connects MyIntegeActivity's annotated fields and its onViewClicked handler to views found in a
 * source view, and later undoes that link. The constructor looks up each id, checks its type and
 * stores it in the target's field; for the six clickable ids it also keeps the view in a private
 * field and installs a listener that forwards to onViewClicked. unbind reverses this: it nulls
 * every target field, detaches the six listeners through the kept references and drops the target,
 * so it can succeed only once.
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

public class MyIntegeActivity_ViewBinding<T extends MyIntegeActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null at the end of unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener without looking the view up
   * again.
   */
  private View backLayoutClick;

  private View integerRulerClick;

  private View jifenmingxiClick;

  private View jifenlipinClick;

  private View jifenpaihangClick;

  private View signClick;

  /**
   * Must run on the main thread, since it reads views and installs listeners.
   */
  @UiThread
  public MyIntegeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, using the description text to name the
    // field and method, so binding fails if the source lacks any of these ids.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    // castView checks the found view's type before it is stored; the same view is kept as
    // backLayoutClick for unbind.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches the handler once; every clickable view here
    // forwards to the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and type-checked in a single call.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.nowIntegral1 = Utils.findRequiredViewAsType(source, R.id.now_integral1, "field 'nowIntegral1'", TextView.class);
    target.nowIntegral2 = Utils.findRequiredViewAsType(source, R.id.now_integral2, "field 'nowIntegral2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integer_ruler, "field 'integerRuler' and method 'onViewClicked'");
    target.integerRuler = Utils.castView(view, R.id.integer_ruler, "field 'integerRuler'", TextView.class);
    integerRulerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifenmingxi, "field 'jifenmingxi' and method 'onViewClicked'");
    target.jifenmingxi = Utils.castView(view, R.id.jifenmingxi, "field 'jifenmingxi'", LinearLayout.class);
    jifenmingxiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifenlipin, "field 'jifenlipin' and method 'onViewClicked'");
    target.jifenlipin = Utils.castView(view, R.id.jifenlipin, "field 'jifenlipin'", ImageView.class);
    jifenlipinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifenpaihang, "field 'jifenpaihang' and method 'onViewClicked'");
    target.jifenpaihang = Utils.castView(view, R.id.jifenpaihang, "field 'jifenpaihang'", TextView.class);
    jifenpaihangClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.month1 = Utils.findRequiredViewAsType(source, R.id.month1, "field 'month1'", TextView.class);
    target.day1 = Utils.findRequiredViewAsType(source, R.id.day1, "field 'day1'", TextView.class);
    target.month2 = Utils.findRequiredViewAsType(source, R.id.month2, "field 'month2'", TextView.class);
    target.day2 = Utils.findRequiredViewAsType(source, R.id.day2, "field 'day2'", TextView.class);
    target.month3 = Utils.findRequiredViewAsType(source, R.id.month3, "field 'month3'", TextView.class);
    target.day3 = Utils.findRequiredViewAsType(source, R.id.day3, "field 'day3'", TextView.class);
    target.month4 = Utils.findRequiredViewAsType(source, R.id.month4, "field 'month4'", TextView.class);
    target.day4 = Utils.findRequiredViewAsType(source, R.id.day4, "field 'day4'", TextView.class);
    target.month5 = Utils.findRequiredViewAsType(source, R.id.month5, "field 'month5'", TextView.class);
    target.day5 = Utils.findRequiredViewAsType(source, R.id.day5, "field 'day5'", TextView.class);
    target.month6 = Utils.findRequiredViewAsType(source, R.id.month6, "field 'month6'", TextView.class);
    target.day6 = Utils.findRequiredViewAsType(source, R.id.day6, "field 'day6'", TextView.class);
    target.month7 = Utils.findRequiredViewAsType(source, R.id.month7, "field 'month7'", TextView.class);
    target.day7 = Utils.findRequiredViewAsType(source, R.id.day7, "field 'day7'", TextView.class);
    // The sign button's clicks reach onViewClicked, which checks isSign before calling sign.
    view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'onViewClicked'");
    target.sign = Utils.castView(view, R.id.sign, "field 'sign'", ImageView.class);
    signClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.linear3 = Utils.findRequiredViewAsType(source, R.id.linear3, "field 'linear3'", LinearLayout.class);
    target.linear4 = Utils.findRequiredViewAsType(source, R.id.linear4, "field 'linear4'", LinearLayout.class);
    target.linear5 = Utils.findRequiredViewAsType(source, R.id.linear5, "field 'linear5'", LinearLayout.class);
    target.linear6 = Utils.findRequiredViewAsType(source, R.id.linear6, "field 'linear6'", LinearLayout.class);
    target.linear7 = Utils.findRequiredViewAsType(source, R.id.linear7, "field 'linear7'", LinearLayout.class);
  }

  /**
   * Any override must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, so the activity no longer holds these views.
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.nowIntegral1 = null;
    target.nowIntegral2 = null;
    target.integerRuler = null;
    target.jifenmingxi = null;
    target.jifenlipin = null;
    target.jifenpaihang = null;
    target.recycler = null;
    target.nullText = null;
    target.day = null;
    target.month1 = null;
    target.day1 = null;
    target.month2 = null;
    target.day2 = null;
    target.month3 = null;
    target.day3 = null;
    target.month4 = null;
    target.day4 = null;
    target.month5 = null;
    target.day5 = null;
    target.month6 = null;
    target.day6 = null;
    target.month7 = null;
    target.day7 = null;
    target.sign = null;
    target.linear1 = null;
    target.linear2 = null;
    target.linear3 = null;
    target.linear4 = null;
    target.linear5 = null;
    target.linear6 = null;
    target.linear7 = null;

    // Listeners are removed through the kept references because the target's fields were just
    // cleared; after this the views no longer reach the target through them.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;
    integerRulerClick.setOnClickListener(null);
    integerRulerClick = null;
    jifenmingxiClick.setOnClickListener(null);
    jifenmingxiClick = null;
    jifenlipinClick.setOnClickListener(null);
    jifenlipinClick = null;
    jifenpaihangClick.setOnClickListener(null);
    jifenpaihangClick = null;
    signClick.setOnClickListener(null);
    signClick = null;

    // Dropping the target marks the bindings as cleared for the check above.
    this.target = null;
  }
}
