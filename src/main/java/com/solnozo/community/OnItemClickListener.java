/*
 * A single-method interface that a list's owner implements to react when a row is tapped.
 */
package com.solnozo.community;

/**
 * 列表项点击回调，参数为被点击项的位置。
 */
public interface OnItemClickListener {
    void onItemClick(int pos);
}
