/*
 * Connects LoginActivity to its layout. The constructor looks up eight views in source by id,
 * assigns them to the activity's fields, and gives five of them a click listener that forwards
 * each click to target.onclick. Those five views are also kept here so unbind can remove their
 * listeners. unbind clears the activity's view fields, removes the listeners and drops the target,
 * and a second call throws IllegalStateException.
 */
package com.solnozo.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnozo.app.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity that receives the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these five fields holds one clickable view set in the constructor: forgot_psw_text,
   * loging_text, login_back_left_my, get_sms_code and login_yzm, in that order, so unbind can
   * clear its listener.
   */
  private View view2131231074;

  private View view2131231319;

  private View view2131231316;

  private View view2131231081;

  private View view2131231317;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userName_edit, "field 'userNameEdit'", EditText.class);
    target.userPasswordEdit = Utils.findRequiredViewAsType(source, R.id.user_password_edit, "field 'userPasswordEdit'", EditText.class);
    target.passwordImage = Utils.findRequiredViewAsType(source, R.id.password_image, "field 'passwordImage'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.forgot_psw_text, "field 'forgotPswText' and method 'onclick'");
    target.forgotPswText = Utils.castView(view, R.id.forgot_psw_text, "field 'forgotPswText'", TextView.class);
    view2131231074 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onclick sees them, and onclick
    // then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loging_text, "field 'logingText' and method 'onclick'");
    target.logingText = Utils.castView(view, R.id.loging_text, "field 'logingText'", TextView.class);
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back_left_my, "field 'loginBackLeft' and method 'onclick'");
    target.loginBackLeft = Utils.castView(view, R.id.login_back_left_my, "field 'loginBackLeft'", LinearLayout.class);
    view2131231316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_sms_code, "field 'getSmsCode' and method 'onclick'");
    target.getSmsCode = Utils.castView(view, R.id.get_sms_code, "field 'getSmsCode'", TextView.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yzm, "field 'loginYZM' and method 'onclick'");
    target.loginYZM = Utils.castView(view, R.id.login_yzm, "field 'loginYZM'", TextView.class);
    view2131231317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameEdit = null;
    target.userPasswordEdit = null;
    target.passwordImage = null;
    target.forgotPswText = null;
    target.logingText = null;
    target.loginBackLeft = null;
    target.getSmsCode = null;
    target.loginYZM = null;

    // Removing the listeners means these views no longer hold the activity through the click
    // callbacks.
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131231316.setOnClickListener(null);
    view2131231316 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131231317.setOnClickListener(null);
    view2131231317 = null;

    this.target = null;
  }
}
