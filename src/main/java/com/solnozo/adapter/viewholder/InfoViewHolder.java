/*
 * Caches one news article row's image, title, count and time views.
 */
package com.solnozo.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 资讯
 */
public class InfoViewHolder {
	public ImageView articleImage;
	public TextView articleTitle;
	public TextView articleNum;
	public TextView articleTime;
}
