/*
 * Binds the views of the personal-information layout to the fields of a
 * PersonalInformationActivity and wires up their click handling. The constructor looks up each
 * required view in source and casts it to the field's type. For the clickable rows it also
 * installs a debouncing listener that calls the target's changeUserHead or onClick, and keeps that
 * view in a private field. unbind undoes this once: it nulls the target's view fields, detaches
 * the listeners and drops the target, and a second call throws.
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

public class PersonalInformationActivity_ViewBinding<T extends PersonalInformationActivity> implements Unbinder {
  /**
   * The activity whose fields get filled. The constructor sets it and unbind nulls it, and unbind
   * treats null as the sign that unbinding has already happened.
   */
  protected T target;

  /**
   * Each view field below holds a view that was given a click listener. It is kept only so unbind
   * can remove that listener, and it is not read anywhere else.
   */
  private View view2131231468;

  private View view2131231395;

  private View view2131231670;

  private View view2131230809;

  private View view2131230867;

  private View view2131230818;

  private View view2131230816;

  private View view2131230866;

  private View view2131231860;

  /**
   * Must run on the UI thread with source as the inflated view tree. A missing id or an unexpected
   * widget type makes the Utils lookups throw IllegalStateException, so the layout has to contain
   * every id used here. target is final because the anonymous listeners capture it.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error message when the lookup fails; it has no
    // effect on a successful bind.
    view = Utils.findRequiredView(source, R.id.personal_image, "field 'userHeadImage' and method 'changeUserHead'");
    target.userHeadImage = Utils.castView(view, R.id.personal_image, "field 'userHeadImage'", ImageView.class);
    view2131231468 = view;
    // The debouncing listener ignores taps that arrive before the previous click has been
    // released, so a fast double tap calls changeUserHead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUserHead();
      }
    });
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nickNameLayout, "field 'nickNameLayout' and method 'onClick'");
    target.nickNameLayout = Utils.castView(view, R.id.nickNameLayout, "field 'nickNameLayout'", LinearLayout.class);
    view2131231395 = view;
    // All the remaining clickable rows share target.onClick. The tapped view is passed through as
    // p0 so the activity can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onClick'");
    target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    view2131231670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onClick'");
    target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", LinearLayout.class);
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myPosition = Utils.findRequiredViewAsType(source, R.id.my_position, "field 'myPosition'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.bindingPhoneText = Utils.findRequiredViewAsType(source, R.id.binding_phone_text, "field 'bindingPhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_phone_layout, "field 'bindingPhoneLayout' and method 'onClick'");
    target.bindingPhoneLayout = Utils.castView(view, R.id.binding_phone_layout, "field 'bindingPhoneLayout'", LinearLayout.class);
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bindingEmailText = Utils.findRequiredViewAsType(source, R.id.binding_email_text, "field 'bindingEmailText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_email_layout, "field 'bindingEmailLayout' and method 'onClick'");
    target.bindingEmailLayout = Utils.castView(view, R.id.binding_email_layout, "field 'bindingEmailLayout'", LinearLayout.class);
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_my_photo, "field 'changeMyPhoto' and method 'onClick'");
    target.changeMyPhoto = Utils.castView(view, R.id.change_my_photo, "field 'changeMyPhoto'", LinearLayout.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // user_name_layout is bound only for its click. No activity field receives it, so it is kept
    // only in view2131231860, and unbind nulls nothing on the target for it.
    view = Utils.findRequiredView(source, R.id.user_name_layout, "method 'onClick'");
    view2131231860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling this a second time throws, because target is set to null at the end of the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the activity drop its view tree. Activity code that reads them
    // after unbind will see null.
    target.userHeadImage = null;
    target.userNickname = null;
    target.userName = null;
    target.userSex = null;
    target.nickNameLayout = null;
    target.sexLayout = null;
    target.backLayout = null;
    target.changePassword = null;
    target.myPosition = null;
    target.titleText = null;
    target.bindingPhoneText = null;
    target.bindingPhoneLayout = null;
    target.bindingEmailText = null;
    target.bindingEmailLayout = null;
    target.changeMyPhoto = null;

    // Removing the listeners stops the views from referencing the target through the anonymous
    // classes. This depends on every view field having been set, which the constructor does before
    // it returns.
    view2131231468.setOnClickListener(null);
    view2131231468 = null;
    view2131231395.setOnClickListener(null);
    view2131231395 = null;
    view2131231670.setOnClickListener(null);
    view2131231670 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231860.setOnClickListener(null);
    view2131231860 = null;

    this.target = null;
  }
}
