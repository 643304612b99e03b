/*
 * Binds the views of a MineWenKuActivity layout to the activity's fields and sends clicks on six
 * of them to the activity's selectOrder method. The constructor looks up each view under the given
 * root, checks it against the field's declared type and stores it on the target. The views that
 * take clicks are also kept in private fields, so that unbind can detach their listeners. unbind
 * nulls every bound field, clears those listeners and drops the target, so it can run only once
 * per binding.
 */
package com.solnozo.app;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineWenKuActivity_ViewBinding<T extends MineWenKuActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Holds the back_layout view so unbind can remove its click listener. The five fields below do
   * the same, in declaration order, for right_image, subject_title_layout, order_title_layout,
   * course_cover_image and view_image.
   */
  private View view2131230809;

  private View view2131231583;

  private View view2131231739;

  private View view2131231435;

  private View view2131230934;

  private View view2131231884;

  /**
   * Must run on the UI thread because it reads views and sets listeners on them. Every lookup is
   * required: a missing id or a view of the wrong type fails at once, and the quoted string names
   * the field, and the method where there is one, in the error.
   */
  @UiThread
  public MineWenKuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a failed lookup points at both
    // bindings that depend on this view.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'selectOrder'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // A debouncing listener drops a rapid repeat click, so a double tap does not call selectOrder
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    // Views without a click handler are found and type-checked in one step, and no reference is
    // kept here for unbind.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'selectOrder'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    view2131231583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.subjectTitleText = Utils.findRequiredViewAsType(source, R.id.subject_title_text, "field 'subjectTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subject_title_layout, "field 'subjectTitleLayout' and method 'selectOrder'");
    target.subjectTitleLayout = Utils.castView(view, R.id.subject_title_layout, "field 'subjectTitleLayout'", LinearLayout.class);
    view2131231739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    target.orderTitleText = Utils.findRequiredViewAsType(source, R.id.order_title_text, "field 'orderTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_title_layout, "field 'orderTitleLayout' and method 'selectOrder'");
    target.orderTitleLayout = Utils.castView(view, R.id.order_title_layout, "field 'orderTitleLayout'", LinearLayout.class);
    view2131231435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    // The course_list_view id is bound to the field named pdfRecycler, so the layout id and the
    // field name differ.
    target.pdfRecycler = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'pdfRecycler'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.course_cover_image, "field 'courseCoverImage' and method 'selectOrder'");
    target.courseCoverImage = Utils.castView(view, R.id.course_cover_image, "field 'courseCoverImage'", ImageView.class);
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    target.oneSubjectListView = Utils.findRequiredViewAsType(source, R.id.one_subject_list_view, "field 'oneSubjectListView'", RecyclerView.class);
    target.subjectLayout = Utils.findRequiredViewAsType(source, R.id.subject_layout, "field 'subjectLayout'", LinearLayout.class);
    target.radio0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radio0'", RadioButton.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
    target.recyclerOne = Utils.findRequiredViewAsType(source, R.id.recycler_one, "field 'recyclerOne'", RecyclerView.class);
    // viewImage takes the found view as it is, with no cast, so its field holds a plain View.
    view = Utils.findRequiredView(source, R.id.view_image, "field 'viewImage' and method 'selectOrder'");
    target.viewImage = view;
    view2131231884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    target.sortLinear = Utils.findRequiredViewAsType(source, R.id.sort_linear, "field 'sortLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.subjectTitleText = null;
    target.subjectTitleLayout = null;
    target.orderTitleText = null;
    target.orderTitleLayout = null;
    target.pdfRecycler = null;
    target.nullText = null;
    target.refreshLayout = null;
    target.courseCoverImage = null;
    target.oneSubjectListView = null;
    target.subjectLayout = null;
    target.radio0 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radioGroup = null;
    target.orderLayout = null;
    target.recyclerOne = null;
    target.viewImage = null;
    target.sortLinear = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that refer to the target.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231583.setOnClickListener(null);
    view2131231583 = null;
    view2131231739.setOnClickListener(null);
    view2131231739 = null;
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131231884.setOnClickListener(null);
    view2131231884 = null;

    // Nulling target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
