/*
 * Binds WriteBiJiActivity's view fields from a source view and sends taps on back_layout and
 * right_layout to onViewClicked with the tapped view. Each lookup is required, so a missing ID or
 * wrong type fails during construction. unbind nulls the six fields, removes both listeners and
 * clears target, so calling it twice throws.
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

public class WriteBiJiActivity_ViewBinding<T extends WriteBiJiActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear this listener; rightClickView does the same for right_layout.
     */
    private View backClickView;

    private View rightClickView;

    @UiThread
    public WriteBiJiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // back_layout is first fetched as a plain View because the listener is attached to that
        // same object after it is cast into the field.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
        target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
        rightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // et is bound last and needs no click handling, so a plain typed lookup is enough.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLayout = null;
        target.titleText = null;
        target.rightImage = null;
        target.rightText = null;
        target.rightLayout = null;
        target.et = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;

        this.target = null;
    }
}
