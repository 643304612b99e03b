/*
 * Connects CourseIntroduceFragment to its layout. The constructor looks up each view by id, checks
 * its type and stores it in the fragment's matching field. It also wires five clickable views to
 * the fragment's onViewClicked through debouncing listeners. A required lookup throws when an id
 * is missing from source, so a layout lacking one of these views fails at bind time. The clickable
 * views are kept here so that unbind can clear their listeners along with the fragment's fields.
 */
package com.solnozo.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.solnozo.widget.NoScrollListView;
import com.tencent.smtt.sdk.WebView;

public class CourseIntroduceFragment_ViewBinding<T extends CourseIntroduceFragment> implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which also marks the binding as already cleared.
   */
  protected T target;

  /**
   * These five fields hold, in declaration order, the more_item, close, not_go_on, go_on and
   * write_biji views. They are kept so that unbind can remove their click listeners.
   */
  private View view2131231370;

  private View view2131230895;

  private View view2131231404;

  private View view2131231084;

  private View view2131231899;

  @UiThread
  public CourseIntroduceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.courseWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'courseWebView'", WebView.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.teacher_list_view, "field 'teacherListView'", NoScrollListView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.None = Utils.findRequiredViewAsType(source, com.vivo.push.R.id.none, "field 'None'", TextView.class);
    target.learnCount = Utils.findRequiredViewAsType(source, R.id.learn_count, "field 'learnCount'", TextView.class);
    // Clickable views are first found as plain View, so the same object can be cast into the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.more_item, "field 'moreItem' and method 'onViewClicked'");
    target.moreItem = Utils.castView(view, R.id.more_item, "field 'moreItem'", TextView.class);
    view2131231370 = view;
    // Every click on these views, once debounced, reaches onViewClicked, which tells the five
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.course_item, "field 'recyclerView'", RecyclerView.class);
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view_layout, "field 'webViewLayout'", LinearLayout.class);
    target.courseIntro = Utils.findRequiredViewAsType(source, R.id.course_intro, "field 'courseIntro'", ScrollView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.not_go_on, "field 'notGoOn' and method 'onViewClicked'");
    target.notGoOn = Utils.castView(view, R.id.not_go_on, "field 'notGoOn'", ImageView.class);
    view2131231404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lastKpoint = Utils.findRequiredViewAsType(source, R.id.last_kpoint, "field 'lastKpoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_on, "field 'goOn' and method 'onViewClicked'");
    target.goOn = Utils.castView(view, R.id.go_on, "field 'goOn'", ImageView.class);
    view2131231084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goOnLinear = Utils.findRequiredViewAsType(source, R.id.go_on_linear, "field 'goOnLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.write_biji, "field 'writeBiji' and method 'onViewClicked'");
    target.writeBiji = Utils.castView(view, R.id.write_biji, "field 'writeBiji'", ImageView.class);
    view2131231899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseDirect = Utils.findRequiredViewAsType(source, R.id.course_direct, "field 'courseDirect'", RelativeLayout.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'allCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    view2131230895 = view;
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
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the view tree.
    target.courseWebView = null;
    target.teacherListView = null;
    target.courseTitle = null;
    target.None = null;
    target.learnCount = null;
    target.moreItem = null;
    target.recyclerView = null;
    target.webViewLayout = null;
    target.courseIntro = null;
    target.expandableListView = null;
    target.frame = null;
    target.notGoOn = null;
    target.lastKpoint = null;
    target.goOn = null;
    target.goOnLinear = null;
    target.writeBiji = null;
    target.courseDirect = null;
    target.allCount = null;
    target.close = null;

    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    view2131231370.setOnClickListener(null);
    view2131231370 = null;
    view2131231404.setOnClickListener(null);
    view2131231404 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
    view2131231899.setOnClickListener(null);
    view2131231899 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;

    // Clearing target last marks this binding as spent for any later unbind call.
    this.target = null;
  }
}
