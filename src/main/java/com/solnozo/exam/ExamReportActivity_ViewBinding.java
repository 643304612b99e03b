/*
 * Looks up each view of the exam report screen by id, stores it in the matching field of the
 * target activity, and sends clicks on the back layout and the look-parser view to the target's
 * single onViewClicked method. The constructor must run before the activity touches those fields.
 * unbind reverses it by nulling every field and detaching both listeners, and it may run only
 * once.
 */
package com.solnozo.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solnozo.app.R;
import com.solnozo.widget.NoScrollGridView;
import com.solnozo.widget.NoScrollListView;

/**
 * Binds ExamReportActivity's views by id and routes their clicks.
 */
public class ExamReportActivity_ViewBinding<T extends ExamReportActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here only so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View backLayoutView;
  private View lookParserView;

  @UiThread
  public ExamReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.paperName = Utils.findRequiredViewAsType(source, R.id.paper_name, "field 'paperName'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.rightCount = Utils.findRequiredViewAsType(source, R.id.right_count, "field 'rightCount'", TextView.class);
    target.reportGridView = Utils.findRequiredViewAsType(source, R.id.report_grid_view, "field 'reportGridView'", NoScrollGridView.class);
    target.recordListView = Utils.findRequiredViewAsType(source, R.id.record_list_view, "field 'recordListView'", NoScrollListView.class);
    // findRequiredView fails if the id is missing from the layout, so every id used here must
    // exist in the inflated view. The cast is a separate step because the same view also gets a
    // click listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_parser, "field 'lookParser' and method 'onViewClicked'");
    target.lookParser = Utils.castView(view, R.id.look_parser, "field 'lookParser'", TextView.class);
    lookParserView = view;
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
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.paperName = null;
    target.score = null;
    target.rightCount = null;
    target.reportGridView = null;
    target.recordListView = null;
    target.lookParser = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    lookParserView.setOnClickListener(null);
    lookParserView = null;

    this.target = null;
  }
}
