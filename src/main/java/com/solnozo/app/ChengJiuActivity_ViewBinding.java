/*
 * Connects ChengJiuActivity's annotated fields to the views in its layout and wires the back
 * layout's click to onViewClicked. The constructor looks up each id in the source view, checks its
 * type and stores it in the matching field of the target activity. unbind reverses this: it clears
 * every field and the click listener, then marks the binding as cleared. It is meant to be unbound
 * once, and a second unbind throws.
 */
package com.solnozo.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChengJiuActivity_ViewBinding<T extends ChengJiuActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is the sign that the bindings have
     * been cleared.
     */
    protected T target;

    /**
     * Holds the back layout so that unbind can remove the click listener it was given.
     */
    private View view2131230809;

    @UiThread
    public ChengJiuActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the id is not found, so a
        // missing back_layout fails here and names both the field and the method.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout before storing it, and fails with
        // the field name if it is not.
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        view2131230809 = view;
        // ButterKnife's debouncing listener ignores repeated taps that arrive before the first
        // click has finished being handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // Each of these calls combines the required lookup with the type check, so every remaining
        // field is guaranteed to be non-null and of the declared type once the constructor
        // returns.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.textGrade = Utils.findRequiredViewAsType(source, R.id.text_grade, "field 'textGrade'", TextView.class);
        target.textJifen = Utils.findRequiredViewAsType(source, R.id.text_jifen, "field 'textJifen'", TextView.class);
        target.textZhengshu = Utils.findRequiredViewAsType(source, R.id.text_zhengshu, "field 'textZhengshu'", TextView.class);
        target.jifenSecondName = Utils.findRequiredViewAsType(source, R.id.jifen_second_name, "field 'jifenSecondName'", TextView.class);
        target.jifenSecondCount = Utils.findRequiredViewAsType(source, R.id.jifen_second_count, "field 'jifenSecondCount'", TextView.class);
        target.jifenFirstName = Utils.findRequiredViewAsType(source, R.id.jifen_first_name, "field 'jifenFirstName'", TextView.class);
        target.jifenFirstCount = Utils.findRequiredViewAsType(source, R.id.jifen_first_count, "field 'jifenFirstCount'", TextView.class);
        target.jifenThirdName = Utils.findRequiredViewAsType(source, R.id.jifen_third_name, "field 'jifenThirdName'", TextView.class);
        target.jifenThirdCount = Utils.findRequiredViewAsType(source, R.id.jifen_third_count, "field 'jifenThirdCount'", TextView.class);
        target.jifenRecycler = Utils.findRequiredViewAsType(source, R.id.jifen_recycler, "field 'jifenRecycler'", RecyclerView.class);
        target.xuefenSecondName = Utils.findRequiredViewAsType(source, R.id.xuefen_second_name, "field 'xuefenSecondName'", TextView.class);
        target.xuefenSecondCount = Utils.findRequiredViewAsType(source, R.id.xuefen_second_count, "field 'xuefenSecondCount'", TextView.class);
        target.xuefenFirstName = Utils.findRequiredViewAsType(source, R.id.xuefen_first_name, "field 'xuefenFirstName'", TextView.class);
        target.xuefenFirstCount = Utils.findRequiredViewAsType(source, R.id.xuefen_first_count, "field 'xuefenFirstCount'", TextView.class);
        target.xuefenThirdName = Utils.findRequiredViewAsType(source, R.id.xuefen_third_name, "field 'xuefenThirdName'", TextView.class);
        target.xuefenThirdCount = Utils.findRequiredViewAsType(source, R.id.xuefen_third_count, "field 'xuefenThirdCount'", TextView.class);
        target.xuefenRecycler = Utils.findRequiredViewAsType(source, R.id.xuefen_recycler, "field 'xuefenRecycler'", RecyclerView.class);
        target.changeRecycler = Utils.findRequiredViewAsType(source, R.id.change_recycler, "field 'changeRecycler'", RecyclerView.class);
        target.jfImg3 = Utils.findRequiredViewAsType(source, R.id.jf_img_3, "field 'jfImg3'", ImageView.class);
        target.jfImg1 = Utils.findRequiredViewAsType(source, R.id.jf_img_1, "field 'jfImg1'", ImageView.class);
        target.jfImg2 = Utils.findRequiredViewAsType(source, R.id.jf_img_2, "field 'jfImg2'", ImageView.class);
        target.xfImg3 = Utils.findRequiredViewAsType(source, R.id.xf_img_3, "field 'xfImg3'", ImageView.class);
        target.xfImg1 = Utils.findRequiredViewAsType(source, R.id.xf_img_1, "field 'xfImg1'", ImageView.class);
        target.xfImg2 = Utils.findRequiredViewAsType(source, R.id.xf_img_2, "field 'xfImg2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the activity's view fields are null. If a network response
        // arrives later, its first setText throws a NullPointerException, which the catch in
        // onResponse swallows.
        target.backLayout = null;
        target.titleText = null;
        target.textGrade = null;
        target.textJifen = null;
        target.textZhengshu = null;
        target.jifenSecondName = null;
        target.jifenSecondCount = null;
        target.jifenFirstName = null;
        target.jifenFirstCount = null;
        target.jifenThirdName = null;
        target.jifenThirdCount = null;
        target.jifenRecycler = null;
        target.xuefenSecondName = null;
        target.xuefenSecondCount = null;
        target.xuefenFirstName = null;
        target.xuefenFirstCount = null;
        target.xuefenThirdName = null;
        target.xuefenThirdCount = null;
        target.xuefenRecycler = null;
        target.changeRecycler = null;
        target.jfImg3 = null;
        target.jfImg1 = null;
        target.jfImg2 = null;
        target.xfImg3 = null;
        target.xfImg1 = null;
        target.xfImg2 = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        view2131230809.setOnClickListener(null);
        view2131230809 = null;

        // Clearing target last is what makes a later unbind call hit the IllegalStateException
        // above.
        this.target = null;
    }
}
