/*
 * Wires a TestFragment's question text, option list and answer box into its fields from an
 * inflated view, and clears them again. The constructor runs against a view holding all three ids.
 * unbind may run only once, because a second call finds the target null and throws
 * IllegalStateException.
 */
package com.solnozo.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.solnozo.app.R;
import com.solnozo.widget.NoScrollListView;

/**
 * Binds TestFragment's views by id.
 */
public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TestFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the fragment's
    // layout must contain all three views.
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
    target.optionList = Utils.findRequiredViewAsType(source, R.id.option_list, "field 'optionList'", NoScrollListView.class);
    target.answerEdit = Utils.findRequiredViewAsType(source, R.id.answer_edit, "field 'answerEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment's view fields are null until a new binding runs.
    target.questionContent = null;
    target.optionList = null;
    target.answerEdit = null;

    this.target = null;
  }
}
