/*
 * Connects the five view fields of a LiveIntroduceFragment to views in its layout and nulls them
 * again on unbind. The constructor finds each view by id and casts it with Butter Knife's
 * findRequiredViewAsType, which fails with the quoted field name if a view is missing.
 */
package com.solnozo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.solnozo.widget.NoScrollListView;
import com.tencent.smtt.sdk.WebView;

public class LiveIntroduceFragment_ViewBinding<T extends LiveIntroduceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveIntroduceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.courseWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'courseWebView'", WebView.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.teacher_list_view, "field 'teacherListView'", NoScrollListView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    // The none id is resolved through com.vivo.push.R, matching the fragment's @BindView, while
    // the others use the app's R.
    target.None = Utils.findRequiredViewAsType(source, com.vivo.push.R.id.none, "field 'None'", TextView.class);
    target.learnCount = Utils.findRequiredViewAsType(source, R.id.learn_count, "field 'learnCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when the bindings were already cleared, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseWebView = null;
    target.teacherListView = null;
    target.courseTitle = null;
    target.None = null;
    target.learnCount = null;

    // Dropping the target last makes a repeated unbind hit the check above.
    this.target = null;
  }
}
