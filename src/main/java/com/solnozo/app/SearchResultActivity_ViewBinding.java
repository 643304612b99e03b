/*
 * Connects a SearchResultActivity to the views of its layout. The constructor looks up each
 * required id under the source view, casts it and stores it in the activity's fields. For four
 * views (subject title layout, order title layout, course cover image and back layout) it also
 * installs a click listener that forwards to the activity's selectOrder, and keeps the view in a
 * private field so unbind can detach that listener later. unbind may run only once after
 * construction: it clears every field it set, removes the four listeners and drops the activity
 * reference.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binding serve SearchResultActivity or a subclass, writing
 * directly into its package-visible fields.
 */
public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as its already-cleared marker.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other three ...ClickTarget
   * fields serve the same purpose.
   */
  private View subjectTitleLayoutClickTarget;

  private View orderTitleLayoutClickTarget;

  private View courseCoverImageClickTarget;

  private View backClickTarget;

  /**
   * Must run on the UI thread. Every id listed here must exist under source with a compatible
   * class, or ButterKnife's lookup throws and the activity gets no bindings.
   */
  @UiThread
  public SearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the untyped
    // View at hand so it can be stored as a click target and given a listener. The quoted
    // description only feeds the error message.
    view = Utils.findRequiredView(source, R.id.subject_title_layout, "field 'subjectTitleLayout' and method 'selectOrder'");
    target.subjectTitleLayout = Utils.castView(view, R.id.subject_title_layout, "field 'subjectTitleLayout'", LinearLayout.class);
    subjectTitleLayoutClickTarget = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls selectOrder
    // once. The clicked view is passed through unchanged, so selectOrder receives whichever of the
    // four views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title_layout, "field 'orderTitleLayout' and method 'selectOrder'");
    target.orderTitleLayout = Utils.castView(view, R.id.order_title_layout, "field 'orderTitleLayout'", LinearLayout.class);
    orderTitleLayoutClickTarget = view;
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
    courseCoverImageClickTarget = view;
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
    // courseRadio is bound as a RadioGroup, not a RadioButton, so the activity's field must be
    // declared with a type that accepts a RadioGroup.
    target.courseRadio = Utils.findRequiredViewAsType(source, R.id.course_radio, "field 'courseRadio'", RadioGroup.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radioButton3'", RadioButton.class);
    target.recyclerOne = Utils.findRequiredViewAsType(source, R.id.recycler_one, "field 'recyclerOne'", RecyclerView.class);
    target.sortLinear = Utils.findRequiredViewAsType(source, R.id.sort_linear, "field 'sortLinear'", LinearLayout.class);
    // The back layout is routed to the same selectOrder method as the three other clickable views,
    // not to a separate handler.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'selectOrder'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.recyclerTwo = Utils.findRequiredViewAsType(source, R.id.recycler_two, "field 'recyclerTwo'", RecyclerView.class);
    target.recyclerThree = Utils.findRequiredViewAsType(source, R.id.recycler_three, "field 'recyclerThree'", RecyclerView.class);
  }

  /**
   * Calling this a second time throws IllegalStateException, because the target is nulled at the
   * end of the first call.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any activity code that still touches these view fields sees null.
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
    target.sortLinear = null;
    target.back = null;
    target.editText = null;
    target.radio1 = null;
    target.recyclerTwo = null;
    target.recyclerThree = null;

    // Each anonymous listener captures target, so listeners are detached before the views are
    // released; otherwise a view that outlives the activity would keep it reachable.
    subjectTitleLayoutClickTarget.setOnClickListener(null);
    subjectTitleLayoutClickTarget = null;
    orderTitleLayoutClickTarget.setOnClickListener(null);
    orderTitleLayoutClickTarget = null;
    courseCoverImageClickTarget.setOnClickListener(null);
    courseCoverImageClickTarget = null;
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;

    // Cleared last, so the null check at the top turns any repeated call into an exception.
    this.target = null;
  }
}
