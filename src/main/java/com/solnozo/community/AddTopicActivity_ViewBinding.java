/*
 * Connects an AddTopicActivity to its layout. Six views are found by id and assigned straight to
 * fields. back_layout, right_layout and choose_group are each found, cast, kept, and given a
 * debounced click listener that passes the clicked view to onViewClicked, which switches on its
 * id. unbind clears all nine fields and the three listeners, then sets the target to null so a
 * repeated unbind throws.
 */
package com.solnozo.community;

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
import com.solnozo.app.R;

/**
 * Binds AddTopicActivity's views by id and routes their clicks.
 */
public class AddTopicActivity_ViewBinding<T extends AddTopicActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;
  private View rightLayoutView;
  private View chooseGroupView;

  /**
   * The layout must contain every id named here; a missing or wrongly typed view fails at bind
   * time, with the field name in the message.
   */
  @UiThread
  public AddTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.groupPic = Utils.findRequiredViewAsType(source, R.id.group_pic, "field 'groupPic'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", EditText.class);
    target.topicContent = Utils.findRequiredViewAsType(source, R.id.topic_content, "field 'topicContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debounced listener passes the clicked view on, so onViewClicked can tell the three
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    rightLayoutView = view;
    // Same pattern for the publish button, which leads to sendTopic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_group, "field 'chooseGroup' and method 'onViewClicked'");
    target.chooseGroup = Utils.castView(view, R.id.choose_group, "field 'chooseGroup'", LinearLayout.class);
    chooseGroupView = view;
    // Same pattern for the group row, which opens the group picker.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightLayout = null;
    target.rightText = null;
    target.chooseGroup = null;
    target.groupPic = null;
    target.groupName = null;
    target.topicTitle = null;
    target.topicContent = null;

    // The kept views are used here because the matching fields were just set to null.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightLayoutView.setOnClickListener(null);
    rightLayoutView = null;
    chooseGroupView.setOnClickListener(null);
    chooseGroupView = null;

    this.target = null;
  }
}
