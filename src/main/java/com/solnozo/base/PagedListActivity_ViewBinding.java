/*
 * Connects a PagedListActivity to its layout. The constructor finds each required view by id,
 * stores it in the matching public field, and puts a debounced click listener on back_layout that
 * calls onViewClicked. unbind reverses this once, clearing the fields and the listener, and a
 * second call throws.
 */
package com.solnozo.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnozo.app.R;

/**
 * Binds PagedListActivity's views by id and routes their clicks.
 */
public class PagedListActivity_ViewBinding<T extends PagedListActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  @UiThread
  public PagedListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // back_layout is found once as a plain View, then cast for the field and kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.nullText = null;
    target.refreshLayout = null;

    // The kept view is used because target.backLayout was set to null just above.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
