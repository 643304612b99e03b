/*
 * Butter Knife binding for AllQuestionFragment: the constructor finds the list, empty-text and
 * refresh views by id in the source view and assigns them to the fragment's fields.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls those
 * fields and the stored target, so only the first call succeeds.
 */
package com.solnozo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.solnozo.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllQuestionFragment_ViewBinding<T extends AllQuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;

    // Dropping the target makes any later unbind call fail the check above.
    this.target = null;
  }
}
