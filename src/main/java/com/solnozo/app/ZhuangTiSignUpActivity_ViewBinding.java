/*
 * Binds ZhuangTiSignUpActivity's fields, including the MagicIndicator and ViewPager, from a source
 * view, and sends taps on back_layout to the no-argument onViewClicked. Each lookup is required
 * and fails during construction when an ID is missing or has another view type. unbind nulls the
 * seven fields, removes the back listener and clears target, so a second call throws.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ZhuangTiSignUpActivity_ViewBinding<T extends ZhuangTiSignUpActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach the listener; it is the only view in this binding with a click
     * handler.
     */
    private View backClickView;

    @UiThread
    public ZhuangTiSignUpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView is used instead of a typed lookup because the
        // listener has to be set on that same view object.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so this check turns any later call into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLayout = null;
        target.titleText = null;
        target.rightImage = null;
        target.rightText = null;
        target.rightLayout = null;
        target.magicIndicator = null;
        target.viewPager = null;

        backClickView.setOnClickListener(null);
        backClickView = null;

        this.target = null;
    }
}
