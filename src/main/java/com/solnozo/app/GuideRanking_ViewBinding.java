/*
 * Connects GuideRanking's annotated fields to views found by id in a source hierarchy, and routes
 * clicks on the back and right layouts to onViewClicked. The constructor has to run before the
 * activity touches any bound field. unbind reverses the work: it nulls every field, detaches both
 * click listeners and clears target, so a second call throws IllegalStateException.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideRanking_ViewBinding<T extends GuideRanking> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here, separately from the activity's fields, so unbind can
   * still reach them to remove their listeners.
   */
  private View view2131230809;

  private View view2131231584;

  @UiThread
  public GuideRanking_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time with the quoted description if the id is missing from the
    // layout, instead of leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    // The debounced listener drops a second tap that arrives before the first has been handled, so
    // a quick double tap on share does not take two screenshots back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    view2131231584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The cleared target marks an already-unbound binding; this check is what makes a repeated
    // unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightLayout = null;
    target.rank = null;
    target.head = null;
    target.grade = null;
    target.nameText = null;
    target.listView = null;
    target.scrollView = null;

    // Listeners are detached as well as dropped, so the views no longer call back into the
    // activity after unbinding.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;

    this.target = null;
  }
}
