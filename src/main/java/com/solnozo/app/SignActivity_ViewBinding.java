/*
 * Binds SignActivity's header views, the loading text and the WebView by id under the source view.
 * Only the back area gets a click listener, which calls the no-argument onViewClicked. unbind
 * nulls each bound field, removes that listener and drops the target, so a second unbind call
 * throws IllegalStateException.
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

import com.tencent.smtt.sdk.WebView;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  /**
   * Cleared by unbind, and a null value there marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the back area's click listener.
   */
  private View view2131230809;

  /**
   * Lookups throw if an id is absent or has the wrong type, so the layout must provide every view
   * used here, including web_view as a WebView.
   */
  @UiThread
  public SignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on, matching the target's parameterless handler.
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  /**
   * Nulls all seven view fields and detaches the single listener before releasing the target.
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
    target.loading = null;
    target.rightLayout = null;
    target.webView = null;

    view2131230809.setOnClickListener(null);
    view2131230809 = null;

    this.target = null;
  }
}
