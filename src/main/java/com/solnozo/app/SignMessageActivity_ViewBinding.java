/*
 * Connects SignMessageActivity's @BindView fields to views found by id under the source view.
 * Clicks on the back area and on all_read go through debouncing listeners to onViewClicked, and
 * the clicked view is passed along so the handler can switch on its id. Those two views are also
 * stored in private fields, which lets unbind detach their listeners after it nulls the nine bound
 * fields. The target is cleared last, so a second unbind call throws IllegalStateException.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignMessageActivity_ViewBinding<T extends SignMessageActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which checks it first to refuse a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the back area's click listener.
   */
  private View view2131230809;

  /**
   * Kept only so unbind can detach the all_read click listener.
   */
  private View view2131230783;

  /**
   * Every lookup throws if the id is missing or has the wrong type, so activity_sign_message must
   * contain all nine ids, with all_read as a TextView.
   */
  @UiThread
  public SignMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    // all_read is both assigned to a field and made clickable, so the view is kept for unbind like
    // the back area.
    view = Utils.findRequiredView(source, R.id.all_read, "field 'allRead' and method 'onViewClicked'");
    target.allRead = Utils.castView(view, R.id.all_read, "field 'allRead'", TextView.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Nulls the bound fields, removes both click listeners and then releases the target, so the
   * activity and its views stop referencing each other through this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.allRead = null;
    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;

    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;

    this.target = null;
  }
}
