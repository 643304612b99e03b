/*
 * Wires a QAFragment's list, empty-state text and pull-to-refresh layout into its fields from an
 * inflated view, and clears them again. The constructor must run first, against a view that holds
 * all three ids. unbind may run only once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.solnozo.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnozo.app.R;

/**
 * Binds QAFragment's views by id.
 */
public class QAFragment_ViewBinding<T extends QAFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QAFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has another
    // type, and its message names the field given here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to views whose hierarchy is being torn
    // down.
    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
