/*
 * Connects the QAStartActivity layout to the activity's view fields and click handlers, then
 * undoes all of it in unbind. The constructor finds each view by resource id in source, casts it,
 * and stores it on the target. For each clickable view it also keeps the view in a private field,
 * so unbind can later remove its listener. Every click goes through a DebouncingOnClickListener
 * that calls the target's handler methods. After unbind the binding holds no target, and a second
 * call throws.
 */
package com.solnozo.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.solnozo.widget.NoScrollGridView;

public class QAStartActivity_ViewBinding<T extends QAStartActivity> implements Unbinder {
  /**
   * Held from construction until unbind clears it; a null here is how unbind detects that it has
   * already run.
   */
  protected T target;

  /**
   * These six View fields keep each view that got a click listener, so unbind can detach it; all
   * are set in the constructor and cleared together in unbind.
   */
  private View view2131231677;

  private View view2131230882;

  private View view2131230809;

  private View view2131230883;

  private View view2131231584;

  private View view2131231325;

  @UiThread
  public QAStartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentQuestionPosition = Utils.findRequiredViewAsType(source, R.id.current_question_position, "field 'currentQuestionPosition'", TextView.class);
    target.totalQuestionPosition = Utils.findRequiredViewAsType(source, R.id.total_question_position, "field 'totalQuestionPosition'", TextView.class);
    target.currentQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.current_questions_position, "field 'currentQuestionsPosition'", TextView.class);
    target.totalQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.total_questions_position, "field 'totalQuestionsPosition'", TextView.class);
    // This view is both stored on the target and given a listener, so it is found once as a plain
    // View and then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout', method 'onViewClicked', and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // A back click runs onViewClicked with the clicked view first and then back, in that order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // The right layout opens the sheet through showSheet, while a click on the sheet layout itself
    // calls hide.
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'showSheet'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    view2131231584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSheet();
      }
    });
    // Previous, next and look_progress all call the same onViewClicked, which gets the clicked
    // view so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.choose_pervious, "field 'choosePervious' and method 'onViewClicked'");
    target.choosePervious = Utils.castView(view, R.id.choose_pervious, "field 'choosePervious'", RelativeLayout.class);
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_next, "field 'chooseNext' and method 'onViewClicked'");
    target.chooseNext = Utils.castView(view, R.id.choose_next, "field 'chooseNext'", RelativeLayout.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sheet_layout, "field 'sheetLayout' and method 'hide'");
    target.sheetLayout = Utils.castView(view, R.id.sheet_layout, "field 'sheetLayout'", LinearLayout.class);
    view2131231677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
    target.sheetGridView = Utils.findRequiredViewAsType(source, R.id.sheet_grid_view, "field 'sheetGridView'", NoScrollGridView.class);
    // look_progress gets a listener but no field on the target, so only the private reference here
    // lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.look_progress, "method 'onViewClicked'");
    view2131231325 = view;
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
    // The target is cleared at the end of unbind, so a repeat call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to the layout's views.
    target.questionType = null;
    target.currentQuestionPosition = null;
    target.totalQuestionPosition = null;
    target.currentQuestionsPosition = null;
    target.totalQuestionsPosition = null;
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.viewPager = null;
    target.rightText = null;
    target.rightLayout = null;
    target.choosePervious = null;
    target.chooseNext = null;
    target.sheetLayout = null;
    target.sheetGridView = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // anonymous listeners that capture target.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131231677.setOnClickListener(null);
    view2131231677 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;

    this.target = null;
  }
}
