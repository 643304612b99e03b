/*
 * Finds the four views of the answer review page by id and stores them in the fragment's fields.
 * unbind nulls those fields and the target, and only one unbind call is allowed.
 */
package com.solnozo.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.solnozo.app.R;
import com.solnozo.widget.NoScrollListView;

/**
 * Binds ParserFragment's views by id.
 */
public class ParserFragment_ViewBinding<T extends ParserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ParserFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks that id or the view has another type, so the layout
    // and these classes must stay in step.
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
    target.optionList = Utils.findRequiredViewAsType(source, R.id.option_list, "field 'optionList'", NoScrollListView.class);
    target.userAnswer = Utils.findRequiredViewAsType(source, R.id.user_answer, "field 'userAnswer'", TextView.class);
    target.rightAnswer = Utils.findRequiredViewAsType(source, R.id.right_answer, "field 'rightAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionContent = null;
    target.optionList = null;
    target.userAnswer = null;
    target.rightAnswer = null;

    this.target = null;
  }
}
