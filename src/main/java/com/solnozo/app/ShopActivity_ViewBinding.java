/*
 * Connects ShopActivity's @BindView fields to views that are looked up by id under the source
 * view. Clicks on the back and right header areas are sent to onViewClicked through debouncing
 * listeners. Those two clickable views are also kept in private fields so that unbind can detach
 * their listeners. unbind nulls every bound field and the target, and after that a second unbind
 * call throws IllegalStateException.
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

public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses a null value to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back area.
   */
  private View view2131230809;

  /**
   * Kept only so unbind can remove the click listener from the right header area.
   */
  private View view2131231584;

  /**
   * Each findRequired lookup throws if its id is missing under source or has the wrong view type,
   * so the layout must contain every id used here.
   */
  @UiThread
  public ShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // Passes the clicked view on, so onViewClicked can tell the back area apart from the right
    // area by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    view2131231584 = view;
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
   * Releases the activity's references to its views and detaches both click listeners, so this
   * binding no longer reaches the activity.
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
    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;

    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;

    this.target = null;
  }
}
