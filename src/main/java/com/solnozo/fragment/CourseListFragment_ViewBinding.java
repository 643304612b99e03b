/*
 * Wires a CourseListFragment to its layout. The constructor looks up each required view in the
 * source hierarchy by resource id, casts it, and stores it in the matching fragment field. It also
 * attaches click handlers to four of those views. unbind later reverses this by clearing every
 * field it set and detaching those handlers. Construction and unbind must run in that order and
 * once each, because the target reference is the only record of whether the bindings are still
 * live.
 */
package com.solnozo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseListFragment_ViewBinding<T extends CourseListFragment> implements Unbinder {
  /**
   * Held from construction until unbind. A null value means the bindings were already cleared, and
   * unbind checks for that before doing anything.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener attached in the constructor; the three click-view
   * fields below serve the same purpose for their views.
   */
  private View rightImageClickView;

  private View subjectTitleLayoutClickView;

  private View orderTitleLayoutClickView;

  private View courseCoverImageClickView;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent from source, or its
   * view is not of the expected class, Butter Knife's Utils throws an exception whose message
   * names the field.
   */
  @UiThread
  public CourseListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the found view can be
    // cast into the field and then remembered for unbind.
    View view;
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'selectOrder'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    rightImageClickView = view;
    // All four clickable views call selectOrder with the clicked view, so selectOrder has to tell
    // them apart by that argument. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_title_layout, "field 'subjectTitleLayout' and method 'selectOrder'");
    target.subjectTitleLayout = Utils.castView(view, R.id.subject_title_layout, "field 'subjectTitleLayout'", LinearLayout.class);
    subjectTitleLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title_layout, "field 'orderTitleLayout' and method 'selectOrder'");
    target.orderTitleLayout = Utils.castView(view, R.id.order_title_layout, "field 'orderTitleLayout'", LinearLayout.class);
    orderTitleLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    target.subjectTitleText = Utils.findRequiredViewAsType(source, R.id.subject_title_text, "field 'subjectTitleText'", TextView.class);
    target.orderTitleText = Utils.findRequiredViewAsType(source, R.id.order_title_text, "field 'orderTitleText'", TextView.class);
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'courseListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.course_cover_image, "field 'courseCoverImage' and method 'selectOrder'");
    target.courseCoverImage = Utils.castView(view, R.id.course_cover_image, "field 'courseCoverImage'", ImageView.class);
    courseCoverImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    target.subject_layout = Utils.findRequiredViewAsType(source, R.id.subject_layout, "field 'subject_layout'", LinearLayout.class);
    target.oneSubjectListView = Utils.findRequiredViewAsType(source, R.id.one_subject_list_view, "field 'oneSubjectListView'", RecyclerView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.videoRadio = Utils.findRequiredViewAsType(source, R.id.video_radio, "field 'videoRadio'", RadioButton.class);
    target.mp3Radio = Utils.findRequiredViewAsType(source, R.id.mp3_radio, "field 'mp3Radio'", RadioButton.class);
    target.imageRadio = Utils.findRequiredViewAsType(source, R.id.image_radio, "field 'imageRadio'", RadioButton.class);
    target.PDFRadio = Utils.findRequiredViewAsType(source, R.id.pdf_radio, "field 'PDFRadio'", RadioButton.class);
    target.allRadio = Utils.findRequiredViewAsType(source, R.id.all_radio, "field 'allRadio'", RadioButton.class);
    // courseRadio is bound as a RadioGroup, while the neighbouring radio fields are RadioButtons.
    // The layout view with this id must therefore be a RadioGroup, or the lookup throws.
    target.courseRadio = Utils.findRequiredViewAsType(source, R.id.course_radio, "field 'courseRadio'", RadioGroup.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radioButton3'", RadioButton.class);
    target.recyclerOne = Utils.findRequiredViewAsType(source, R.id.recycler_one, "field 'recyclerOne'", RecyclerView.class);
    target.recyclerTwo = Utils.findRequiredViewAsType(source, R.id.recycler_two, "field 'recyclerTwo'", RecyclerView.class);
    target.recyclerThree = Utils.findRequiredViewAsType(source, R.id.recycler_three, "field 'recyclerThree'", RecyclerView.class);
    target.sortLinear = Utils.findRequiredViewAsType(source, R.id.sort_linear, "field 'sortLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields drops its references to the view hierarchy, so the views are
    // no longer reachable from the fragment after unbinding.
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.subjectTitleLayout = null;
    target.orderTitleLayout = null;
    target.subjectTitleText = null;
    target.orderTitleText = null;
    target.courseListView = null;
    target.courseCoverImage = null;
    target.subject_layout = null;
    target.oneSubjectListView = null;
    target.orderLayout = null;
    target.radioGroup = null;
    target.nullText = null;
    target.refreshLayout = null;
    target.videoRadio = null;
    target.mp3Radio = null;
    target.imageRadio = null;
    target.PDFRadio = null;
    target.allRadio = null;
    target.courseRadio = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.recyclerOne = null;
    target.recyclerTwo = null;
    target.recyclerThree = null;
    target.sortLinear = null;

    // Listeners are removed before the stored views are released, so a clicked view no longer
    // calls back into the fragment.
    rightImageClickView.setOnClickListener(null);
    rightImageClickView = null;
    subjectTitleLayoutClickView.setOnClickListener(null);
    subjectTitleLayoutClickView = null;
    orderTitleLayoutClickView.setOnClickListener(null);
    orderTitleLayoutClickView = null;
    courseCoverImageClickView.setOnClickListener(null);
    courseCoverImageClickView = null;

    // Cleared last, and this null is what makes any later unbind call throw.
    this.target = null;
  }
}
