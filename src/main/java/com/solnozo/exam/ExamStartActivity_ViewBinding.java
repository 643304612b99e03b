/*
 * Wires the exam-taking screen's views into the fields of ExamStartActivity by id and sets a click
 * listener on six views. All six forward to the one onViewClicked method, which branches on the
 * clicked view's id. The look-progress view is bound only for its click and has no field on the
 * target. unbind clears every field, removes the six listeners and drops the target, so it may be
 * called only once, after which the activity's view fields are null.
 */
package com.solnozo.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solnozo.app.R;
import com.solnozo.widget.NoScrollGridView;

/**
 * Binds ExamStartActivity's views by id and routes their clicks.
 */
public class ExamStartActivity_ViewBinding<T extends ExamStartActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held here so unbind can clear its listener. These fields pair
   * one-to-one with the listeners set in the constructor.
   */
  private View backLayoutView;
  private View rightLayoutView;
  private View choosePerviousView;
  private View chooseNextView;
  private View lookProgressView;
  private View sheetLayoutView;

  @UiThread
  public ExamStartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is fetched once, cast into the target field,
    // kept in the matching field here, and then given its listener.
    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentQuestionPosition = Utils.findRequiredViewAsType(source, R.id.current_question_position, "field 'currentQuestionPosition'", TextView.class);
    target.totalQuestionPosition = Utils.findRequiredViewAsType(source, R.id.total_question_position, "field 'totalQuestionPosition'", TextView.class);
    target.currentQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.current_questions_position, "field 'currentQuestionsPosition'", TextView.class);
    target.totalQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.total_questions_position, "field 'totalQuestionsPosition'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.sheetGridView = Utils.findRequiredViewAsType(source, R.id.sheet_grid_view, "field 'sheetGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    rightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_pervious, "field 'choosePervious' and method 'onViewClicked'");
    target.choosePervious = Utils.castView(view, R.id.choose_pervious, "field 'choosePervious'", RelativeLayout.class);
    choosePerviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_next, "field 'chooseNext' and method 'onViewClicked'");
    target.chooseNext = Utils.castView(view, R.id.choose_next, "field 'chooseNext'", RelativeLayout.class);
    chooseNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no target field is assigned for this id. A
    // missing view still fails here.
    view = Utils.findRequiredView(source, R.id.look_progress, "method 'onViewClicked'");
    lookProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The answer-sheet container is clickable as a whole, so a tap on it reaches onViewClicked,
    // which hides the sheet.
    view = Utils.findRequiredView(source, R.id.sheet_layout, "field 'sheetLayout' and method 'onViewClicked'");
    target.sheetLayout = Utils.castView(view, R.id.sheet_layout, "field 'sheetLayout'", LinearLayout.class);
    sheetLayoutView = view;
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
    // Throws if unbind already ran, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightLayout = null;
    target.rightText = null;
    target.timeText = null;
    target.questionType = null;
    target.currentQuestionPosition = null;
    target.totalQuestionPosition = null;
    target.currentQuestionsPosition = null;
    target.totalQuestionsPosition = null;
    target.viewPager = null;
    target.choosePervious = null;
    target.chooseNext = null;
    target.sheetLayout = null;
    target.sheetGridView = null;

    // Listeners are removed after the fields are nulled. The view references held here make this
    // possible even though the target no longer points at those views.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightLayoutView.setOnClickListener(null);
    rightLayoutView = null;
    choosePerviousView.setOnClickListener(null);
    choosePerviousView = null;
    chooseNextView.setOnClickListener(null);
    chooseNextView = null;
    lookProgressView.setOnClickListener(null);
    lookProgressView = null;
    sheetLayoutView.setOnClickListener(null);
    sheetLayoutView = null;

    this.target = null;
  }
}
