/*
 * Connects ActivitySignUpDetailActivity's view fields to the views found by id under the given
 * root view, and routes clicks on back, sign-up and cancel to its onViewClicked. The three
 * clickable views are kept so that unbind can detach their listeners; unbind then clears every
 * field and may run only once.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

public class ActivitySignUpDetailActivity_ViewBinding<T extends ActivitySignUpDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View backClickView;

  private View signUpClickView;

  private View cancelSignUpClickView;

  /**
   * Each required lookup throws if the id is missing or the view has another type, and the quoted
   * text names the field in the error message.
   */
  @UiThread
  public ActivitySignUpDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.liulan = Utils.findRequiredViewAsType(source, R.id.liulan, "field 'liulan'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onViewClicked'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", TextView.class);
    signUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_sign_up, "field 'cancelSignUp' and method 'onViewClicked'");
    target.cancelSignUp = Utils.castView(view, R.id.cancel_sign_up, "field 'cancelSignUp'", TextView.class);
    cancelSignUpClickView = view;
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
    // target is set to null at the end, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.back = null;
    target.title = null;
    target.liulan = null;
    target.time = null;
    target.address = null;
    target.count = null;
    target.content = null;
    target.signUp = null;
    target.cancelSignUp = null;

    // Listeners are removed before the stored references are dropped, so the views no longer call
    // back into the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    signUpClickView.setOnClickListener(null);
    signUpClickView = null;
    cancelSignUpClickView.setOnClickListener(null);
    cancelSignUpClickView = null;

    this.target = null;
  }
}
