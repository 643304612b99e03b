/*
 * Binds the views of a GroupDetailActivity layout into the activity's fields and routes clicks on
 * send_topic to its onViewClicked. The constructor looks up each view by id in source and casts it
 * to the field's type. unbind clears those fields, detaches the one listener and drops the target,
 * and a second unbind throws IllegalStateException. join_group is not bound here, so the activity
 * wires it itself.
 */
package com.solnozo.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept because unbind nulls target.sendTopic before it removes the listener. This reference is
   * then the only way to reach the view.
   */
  private View sendTopicClickView;

  @UiThread
  public GroupDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.groupPic = Utils.findRequiredViewAsType(source, R.id.group_pic, "field 'groupPic'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.focusCount = Utils.findRequiredViewAsType(source, R.id.focus_count, "field 'focusCount'", TextView.class);
    target.topicCount = Utils.findRequiredViewAsType(source, R.id.topic_count, "field 'topicCount'", TextView.class);
    target.groupIntroud = Utils.findRequiredViewAsType(source, R.id.group_introud, "field 'groupIntroud'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listview'", RecyclerView.class);
    View view;
    // Fetched once and used both as the sendTopic field and as the click target. A missing id
    // throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.send_topic, "field 'sendTopic' and method 'onViewClicked'");
    target.sendTopic = Utils.castView(view, R.id.send_topic, "field 'sendTopic'", LinearLayout.class);
    sendTopicClickView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start
    // AddTopicActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.groupPic = null;
    target.groupName = null;
    target.focusCount = null;
    target.topicCount = null;
    target.groupIntroud = null;
    target.listview = null;
    target.sendTopic = null;
    target.refreshLayout = null;
    target.nullText = null;

    sendTopicClickView.setOnClickListener(null);
    sendTopicClickView = null;

    // Clearing the target marks the binding as used, so a later unbind fails at the guard above.
    this.target = null;
  }
}
