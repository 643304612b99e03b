/*
 * Caches one comment row's avatar, name, time and content views for reuse.
 */
package com.solnozo.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 课程的评论
 */
public class CommentViewHolder {
	//课程详情评论
	public ImageView userHead;
	public TextView userName;
	public TextView time;
	public TextView content;
}
