/*
 * Connects HomeSearchActivity's annotated fields to views found by id, and routes clicks on the
 * cancel text and the clear-history icon to onViewClicked. The constructor must complete before
 * the activity uses edGroup or the tag layout. unbind nulls every field, detaches both listeners
 * and clears target, so a repeated unbind throws IllegalStateException.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeSearchActivity_ViewBinding<T extends HomeSearchActivity> implements Unbinder {
  protected T target;

  /**
   * These two clickable views are kept so unbind can remove their click listeners after the
   * activity fields are nulled.
   */
  private View view2131231639;

  private View view2131230892;

  @UiThread
  public HomeSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edGroup = Utils.findRequiredViewAsType(source, R.id.ed_group, "field 'edGroup'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    view2131231639 = view;
    // The debounced listener drops a repeat tap that arrives before the first is handled, so a
    // rapid double tap on clear-history runs the wipe only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onViewClicked'");
    target.clearHistory = Utils.castView(view, R.id.clear_history, "field 'clearHistory'", ImageView.class);
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", LinearLayout.class);
    // The tag layout is required like every other field here, so a layout without this id fails
    // while binding.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edGroup = null;
    target.searchCancel = null;
    target.clearHistory = null;
    target.layoutHistory = null;
    target.recycler = null;

    // Listeners are set to null before the references are dropped, so the views no longer call
    // back into the finished activity.
    view2131231639.setOnClickListener(null);
    view2131231639 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;

    this.target = null;
  }
}
