/*
 * Inflates the course file layout; its component, data and listener hooks do nothing.
 */
package com.solnozo.course.fragment;

import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;

public class CourseFileFragment extends BaseFragment {
    @Override
    protected int initContentView() {
        return R.layout.fragment_course_file;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }
}
