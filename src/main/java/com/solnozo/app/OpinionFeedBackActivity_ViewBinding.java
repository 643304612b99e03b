/*
 * Binds an OpinionFeedBackActivity to its layout. The constructor writes the title, both edit
 * texts, the back layout and the submit button into the target's fields, and sends clicks on the
 * last two to onViewClicked, which tells them apart by id. unbind clears every field and listener
 * and can run only once.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds OpinionFeedBackActivity's views by id and routes their clicks.
 */
public class OpinionFeedBackActivity_ViewBinding<T extends OpinionFeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target so unbind can still detach their listeners after nulling the
   * target's fields.
   */
  private View backLayoutView;
  private View feedbackSubmitView;

  @UiThread
  public OpinionFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    target.feedbackContact = Utils.findRequiredViewAsType(source, R.id.feedback_contact, "field 'feedbackContact'", EditText.class);
    // A missing id throws with the quoted field and method names, so the layout and the activity
    // must keep these ids.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_submit, "field 'feedbackSubmit' and method 'onViewClicked'");
    target.feedbackSubmit = Utils.castView(view, R.id.feedback_submit, "field 'feedbackSubmit'", TextView.class);
    feedbackSubmitView = view;
    // Debounced: a tap that lands before the previous one has been handled is dropped, which stops
    // a fast double tap from reaching submit twice.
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
    // The first unbind sets this.target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.feedbackContent = null;
    target.feedbackContact = null;
    target.feedbackSubmit = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    feedbackSubmitView.setOnClickListener(null);
    feedbackSubmitView = null;

    this.target = null;
  }
}
