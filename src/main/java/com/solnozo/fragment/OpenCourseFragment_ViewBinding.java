/*
 * Binds the three views that OpenCourseFragment declares with @BindView by finding them by id in
 * the source view, and clears them again on unbind. ButterKnife's findRequiredViewAsType fails
 * with a message naming the field when a view is missing or of another type. unbind works once: it
 * nulls target, so a second call throws IllegalStateException.
 */
package com.solnozo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpenCourseFragment_ViewBinding<T extends OpenCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.refreshLayout = null;
    target.none = null;

    this.target = null;
  }
}
