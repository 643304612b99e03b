/*
 * Binds MyCollectActivity's twelve view fields to views under a root and sends clicks on
 * back_layout, edit, all_select and delect to the activity's onclick method. Those four views are
 * also kept here, so that unbind can clear their listeners after nulling every field. unbind then
 * drops the target, so a second call throws.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.utils.TListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * These four fields hold back_layout, edit, all_select and delect, in declaration order, for
   * listener removal in unbind.
   */
  private View view2131230809;

  private View view2131231029;

  private View view2131230786;

  private View view2131230992;

  /**
   * Must run on the UI thread. Each lookup is required, and a missing or wrongly typed view fails
   * with a message naming the field.
   */
  @UiThread
  public MyCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // Each of the four click handlers calls the same onclick, which tells the views apart by id.
    // The debouncing listener drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onclick'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_select, "field 'allSelect' and method 'onclick'");
    target.allSelect = Utils.castView(view, R.id.all_select, "field 'allSelect'", TextView.class);
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delect, "field 'delect' and method 'onclick'");
    target.delect = Utils.castView(view, R.id.delect, "field 'delect'", TextView.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The list is checked against the TListView type, since the activity calls methods on it
    // beyond those of a plain list view.
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_listview, "field 'courseListView'", TListView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.nullText = null;
    target.edit = null;
    target.allSelect = null;
    target.delect = null;
    target.courseListView = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.linear = null;
    target.refreshLayout = null;

    // Listeners are detached before the view references are dropped, so no view keeps a listener
    // that refers to the activity.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;

    this.target = null;
  }
}
