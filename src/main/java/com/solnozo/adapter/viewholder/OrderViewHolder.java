/*
 * Caches an order row's views: time, amount and nested item list, plus number, status and pay
 * controls for unpaid orders.
 */
package com.solnozo.adapter.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.widget.NoScrollListView;

public class OrderViewHolder {
	//订单列表
	public TextView orderTime;
	public TextView amountText;
	public NoScrollListView listView;
	//待付款
	public TextView orderNumber;
	public TextView orderstatus;
	public ImageView goPay;
	public LinearLayout undetermined_text;

}
