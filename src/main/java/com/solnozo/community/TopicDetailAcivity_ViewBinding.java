/*
 * Binds TopicDetailAcivity's view fields by finding each layout id under the source view, and
 * attaches click handlers to the like and share icons. The constructor assigns every field the
 * activity marks with @BindView and stores the two clickable views. unbind then nulls those
 * fields, detaches the two listeners and clears target. unbind can succeed only once per binding
 * instance.
 */
package com.solnozo.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;
import com.solnozo.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets a subclass of the activity use the same binding. target holds the
 * activity until unbind.
 */
public class TopicDetailAcivity_ViewBinding<T extends TopicDetailAcivity> implements Unbinder {
  protected T target;

  /**
   * Holds the topic_zan view so unbind can remove its click listener.
   */
  private View view2131231813;

  /**
   * Holds the topic_share view for the same reason.
   */
  private View view2131231809;

  @UiThread
  public TopicDetailAcivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the id is missing or the view has a
    // different type, so a layout that drops one of these ids fails here rather than later.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.publisherName = Utils.findRequiredViewAsType(source, R.id.publisher_name, "field 'publisherName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.browseCount = Utils.findRequiredViewAsType(source, R.id.browse_count, "field 'browseCount'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    target.topicContent = Utils.findRequiredViewAsType(source, R.id.topic_content, "field 'topicContent'", WebView.class);
    target.commentListview = Utils.findRequiredViewAsType(source, R.id.comment_listview, "field 'commentListview'", NoScrollListView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
    // The like icon is found once, cast into its field, kept for unbind and given a debouncing
    // listener that forwards to onViewClicked. The share icon below repeats these steps.
    view = Utils.findRequiredView(source, R.id.topic_zan, "field 'topicZan' and method 'onViewClicked'");
    target.topicZan = Utils.castView(view, R.id.topic_zan, "field 'topicZan'", ImageView.class);
    view2131231813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_share, "field 'topicShare' and method 'onViewClicked'");
    target.topicShare = Utils.castView(view, R.id.topic_share, "field 'topicShare'", ImageView.class);
    view2131231809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.topicTitle = null;
    target.head = null;
    target.publisherName = null;
    target.time = null;
    target.browseCount = null;
    target.from = null;
    target.zanCount = null;
    target.topicContent = null;
    target.commentListview = null;
    target.nullText = null;
    target.commentEdit = null;
    target.commentNum = null;
    target.loading = null;
    target.topicZan = null;
    target.topicShare = null;
    target.refreshLayout = null;

    // Listeners are removed before the view references are dropped, so the icons no longer call
    // back into the activity.
    view2131231813.setOnClickListener(null);
    view2131231813 = null;
    view2131231809.setOnClickListener(null);
    view2131231809 = null;

    this.target = null;
  }
}
