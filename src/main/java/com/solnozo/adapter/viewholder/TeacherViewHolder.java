/*
 * Caches one teacher row's photo, name, position and description views for reuse.
 */
package com.solnozo.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 讲师团
 */
public class TeacherViewHolder {
	public ImageView teacherImage;
	public TextView teacherName;
	public TextView teacherPosition;
	public TextView teacherContent;
}
