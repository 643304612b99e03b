/*
 * Attaches the study statistics screen's views to a StudyStatisticsActivity, or a subclass, and
 * wires two of them to its onViewClicked(View). The constructor resolves each id in source, casts
 * the view to its field's type and assigns it to target. It also keeps the back and right-image
 * views in fields so their click listeners can be removed later. unbind undoes all of this and
 * throws if it is called again after the bindings are cleared.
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

public class StudyStatisticsActivity_ViewBinding<T extends StudyStatisticsActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null as the already-unbound state.
   */
  protected T target;

  private View view2131230809;

  private View view2131231583;

  /**
   * UI-thread only. A missing id or a view of the wrong type throws IllegalStateException naming
   * the quoted field; any field assigned before that point keeps its value.
   */
  @UiThread
  public StudyStatisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // The back view and the right image both call onViewClicked with the clicked view, which lets
    // one handler serve both; clicks arriving right after a handled one are ignored by the
    // debouncing listener.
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
   * Overrides must call this method. It clears every field the constructor set, detaches both
   * listeners and clears target.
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

    // Each listener holds target, so it is removed before the stored view field is dropped.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231583.setOnClickListener(null);
    view2131231583 = null;

    // After this, the null check at the top rejects another unbind.
    this.target = null;
  }
}
