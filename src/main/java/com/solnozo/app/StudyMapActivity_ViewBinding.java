/*
 * Attaches the study map screen's views to fields of a StudyMapActivity, or a subclass, and sends
 * clicks on two of those views to its onViewClicked(View). The constructor looks up each id in
 * source, casts the view to the field's type and stores it on target. It also keeps the back and
 * right-image views in fields of its own so that unbind can detach their listeners. unbind
 * reverses everything and may run only once, because it clears target and throws on a second call.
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

public class StudyMapActivity_ViewBinding<T extends StudyMapActivity> implements Unbinder {
  /**
   * Bound activity, non-null from construction until unbind; a null value marks the bindings as
   * already cleared.
   */
  protected T target;

  private View view2131230809;

  private View view2131231583;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException, quoting the field text,
   * if the id is missing from source or the view has another type; fields assigned before such a
   * failure stay set.
   */
  @UiThread
  public StudyMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // Both clickable views call the same onViewClicked(View), which receives the clicked view so
    // it can tell them apart; the debouncing base class ignores a click that comes in right after
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onViewClicked'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    view2131231583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
  }

  /**
   * Subclass overrides must call through. This nulls every field the constructor assigned, so the
   * activity no longer holds these views.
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
    target.webView = null;
    target.loading = null;

    // The stored views are the only handles to the two listeners; each anonymous listener captured
    // target, so detaching it drops that reference.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231583.setOnClickListener(null);
    view2131231583 = null;

    // Clearing target last makes a second unbind fail the null check above.
    this.target = null;
  }
}
