/*
 * Looks up GoodDetailActivity's views by id and stores them in its fields. Clicks on the back
 * layout and the exchange button go to the activity's onViewClicked(View), which switches on the
 * view id. Each click goes through DebouncingOnClickListener, which ignores rapid repeats. unbind
 * clears every field and listener and refuses to run a second time.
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

/**
 * Binds GoodDetailActivity's views by id and routes their clicks.
 */
public class GoodDetailActivity_ViewBinding<T extends GoodDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as released.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listeners it attached.
   */
  private View backLayoutView;
  private View exchangeView;

  @UiThread
  public GoodDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that only display data are bound by type and get no listener.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.goodScore = Utils.findRequiredViewAsType(source, R.id.good_score, "field 'goodScore'", TextView.class);
    target.goodContent = Utils.findRequiredViewAsType(source, R.id.good_content, "field 'goodContent'", TextView.class);
    // A missing view throws at bind time, and the message names the field and method involved.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exchange button goes to the same handler as back, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onViewClicked'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", TextView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.goodImg = null;
    target.goodName = null;
    target.goodScore = null;
    target.goodContent = null;
    target.exchange = null;

    // Detaching the listeners stops the views from keeping the activity reachable.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;

    this.target = null;
  }
}
