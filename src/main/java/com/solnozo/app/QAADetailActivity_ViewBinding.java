/*
 * Binds the question-detail layout's views into the matching fields of a QAADetailActivity. Only
 * back_layout and zan get click listeners, and both forward to onViewClicked, which tells them
 * apart by view id. Those two views are also kept in private fields so the listeners can be
 * removed later. unbind nulls every bound field, removes both listeners and clears target, and it
 * throws if called again.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QAADetailActivity_ViewBinding<T extends QAADetailActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null as its already-unbound check.
   */
  protected T target;

  /**
   * This field and the next exist only so unbind can remove the click listeners; nothing else
   * reads them.
   */
  private View view2131230809;

  private View view2131231914;

  /**
   * Must run on the UI thread, and source must contain every id used below. A missing id or an
   * unexpected widget type throws IllegalStateException, so a layout edit has to keep these ids
   * and types.
   */
  @UiThread
  public QAADetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // The debouncing listener drops taps that arrive before the previous click has been released,
    // so a quick double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only. The comment icon, for example, gets its listener later
    // in the activity's addListener.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.qusetionerHead = Utils.findRequiredViewAsType(source, R.id.qusetioner_head, "field 'qusetionerHead'", ImageView.class);
    target.questionerName = Utils.findRequiredViewAsType(source, R.id.questioner_name, "field 'questionerName'", TextView.class);
    target.questionTime = Utils.findRequiredViewAsType(source, R.id.question_time, "field 'questionTime'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.lookCount = Utils.findRequiredViewAsType(source, R.id.look_count, "field 'lookCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zan, "field 'zan' and method 'onViewClicked'");
    target.zan = Utils.castView(view, R.id.zan, "field 'zan'", ImageView.class);
    view2131231914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.compentCount = Utils.findRequiredViewAsType(source, R.id.compent_count, "field 'compentCount'", TextView.class);
    target.commentListview = Utils.findRequiredViewAsType(source, R.id.comment_listview, "field 'commentListview'", NoScrollListView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'title'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'editText'", EditText.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.qusetionerHead = null;
    target.questionerName = null;
    target.questionTime = null;
    target.question = null;
    target.lookCount = null;
    target.zan = null;
    target.compentCount = null;
    target.commentListview = null;
    target.nullText = null;
    target.title = null;
    target.editText = null;
    target.comment = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from holding the activity through the captured
    // target reference.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231914.setOnClickListener(null);
    view2131231914 = null;

    this.target = null;
  }
}
