/*
 * Binds the views of a CommunitySearchActivity layout into the activity's fields and sends clicks
 * on four of them to the activity's onViewClicked. The constructor looks up each required view by
 * id in source, casts it to the field's type and stores it on the target. The four clickable views
 * are also kept in private fields of this binding. unbind reverses the work: it clears every bound
 * field, detaches the four listeners and drops the target. It may run only once, because a second
 * call finds target null and throws IllegalStateException.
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
import com.solnozo.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunitySearchActivity_ViewBinding<T extends CommunitySearchActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept apart from target.back because unbind nulls the target's fields before it detaches
   * listeners, so this reference is the only one left for removing the click handler. The other
   * three click-view fields follow the same rule.
   */
  private View backClickView;

  private View searchCancelClickView;

  private View searchMoreGroupClickView;

  private View searchMoreTopicClickView;

  /**
   * Runs on the UI thread. A lookup throws if source has no view with the id or if the view is of
   * the wrong type, and the quoted description names the field or method in that error.
   */
  @UiThread
  public CommunitySearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched once with findRequiredView and
    // cast separately. The same object then gets the field, the retained reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click targets share this single handler, and onViewClicked tells them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.edGroup = Utils.findRequiredViewAsType(source, R.id.ed_group, "field 'edGroup'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", ImageView.class);
    searchCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupSearchRecord = Utils.findRequiredViewAsType(source, R.id.group_search_record, "field 'groupSearchRecord'", TextView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.list_view1, "field 'listView1'", NoScrollListView.class);
    target.nullText1 = Utils.findRequiredViewAsType(source, R.id.null_text1, "field 'nullText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_more_group, "field 'searchMoreGroup' and method 'onViewClicked'");
    target.searchMoreGroup = Utils.castView(view, R.id.search_more_group, "field 'searchMoreGroup'", LinearLayout.class);
    searchMoreGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topicSearchRecord = Utils.findRequiredViewAsType(source, R.id.topic_search_record, "field 'topicSearchRecord'", TextView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.list_view2, "field 'listView2'", NoScrollListView.class);
    target.nullText2 = Utils.findRequiredViewAsType(source, R.id.null_text2, "field 'nullText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_more_topic, "field 'searchMoreTopic' and method 'onViewClicked'");
    target.searchMoreTopic = Utils.castView(view, R.id.search_more_topic, "field 'searchMoreTopic'", LinearLayout.class);
    searchMoreTopicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.list_view3, "field 'listView3'", NoScrollListView.class);
    target.listView4 = Utils.findRequiredViewAsType(source, R.id.list_view4, "field 'listView4'", NoScrollListView.class);
    target.nullText3 = Utils.findRequiredViewAsType(source, R.id.null_text3, "field 'nullText3'", TextView.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled click-view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.edGroup = null;
    target.searchCancel = null;
    target.groupSearchRecord = null;
    target.listView1 = null;
    target.nullText1 = null;
    target.searchMoreGroup = null;
    target.topicSearchRecord = null;
    target.listView2 = null;
    target.nullText2 = null;
    target.searchMoreTopic = null;
    target.refreshLayout = null;
    target.linear1 = null;
    target.listView3 = null;
    target.listView4 = null;
    target.nullText3 = null;
    target.linear2 = null;

    // Detaching the listeners stops the anonymous handlers, which capture target, from keeping the
    // activity reachable through its views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchCancelClickView.setOnClickListener(null);
    searchCancelClickView = null;
    searchMoreGroupClickView.setOnClickListener(null);
    searchMoreGroupClickView = null;
    searchMoreTopicClickView.setOnClickListener(null);
    searchMoreTopicClickView = null;

    // Marks the binding as cleared so any later unbind call fails fast.
    this.target = null;
  }
}
