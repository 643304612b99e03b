/*
 * Attaches the teacher detail screen's thirteen views to a TeacherDetailActivity and routes
 * back_layout clicks to its onclick(View); unbind reverses this. The constructor resolves each id
 * in source in a fixed order and casts each view to its field's declared type. It keeps the back
 * view in a field of its own so that its listener can be detached later. unbind may run once,
 * because target doubles as the bound flag.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherDetailActivity_ViewBinding<T extends TeacherDetailActivity> implements Unbinder {
  /**
   * Reference to the bound activity, cleared by unbind.
   */
  protected T target;

  /**
   * The back view is kept only so that unbind can remove its listener.
   */
  private View view2131230809;

  /**
   * UI-thread only. Throws IllegalStateException, naming the quoted field, if an id is missing
   * from source or resolves to another view type; fields set before the failure remain set.
   */
  @UiThread
  public TeacherDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, which onclick compares against back_layout.
        target.onclick(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    // From here on come the profile views and course list that the activity's two requests fill in
    // later.
    target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teacherLevel = Utils.findRequiredViewAsType(source, R.id.teacher_level, "field 'teacherLevel'", TextView.class);
    target.introd = Utils.findRequiredViewAsType(source, R.id.introd, "field 'introd'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    target.teacherCourseNum = Utils.findRequiredViewAsType(source, R.id.teacherCourseNum, "field 'teacherCourseNum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Subclass overrides must call through; this throws if the bindings were already cleared.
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
    target.teacherImage = null;
    target.teacherName = null;
    target.teacherLevel = null;
    target.introd = null;
    target.textView = null;
    target.teacherCourseNum = null;
    target.listView = null;
    target.refreshLayout = null;

    // Detaching the listener drops the anonymous class that captured target.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;

    // Nulling target makes the check at the top reject a second call.
    this.target = null;
  }
}
