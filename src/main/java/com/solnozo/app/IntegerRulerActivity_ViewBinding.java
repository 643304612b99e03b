/*
 * Assigns the title text, web view and back layout of an IntegerRulerActivity from the source
 * view, and routes back-layout clicks to onViewClicked. unbind clears those fields and the
 * listener.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds IntegerRulerActivity's views by id and routes their clicks.
 */
public class IntegerRulerActivity_ViewBinding<T extends IntegerRulerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target so unbind can detach the listener after the target's field has been
   * nulled.
   */
  private View backLayoutView;

  @UiThread
  public IntegerRulerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // Debounced: a click that lands before the previous one has been handled is ignored.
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
    // The first unbind leaves this.target null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.webView = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
