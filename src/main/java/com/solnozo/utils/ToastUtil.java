/*
 * Builds and immediately shows a centered, long-duration custom toast from the toast_content
 * layout, holding the message text and a status icon. All of the work happens in the constructor,
 * so creating an instance is what displays the toast. Any exception during the setup is swallowed.
 */
package com.solnozo.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solnozo.app.R;

public class ToastUtil {

	private TextView mTextView;

	private ImageView imageView;

	private Toast mToast;

	private boolean canceled = true;

	private Handler mHandler = new Handler();

	private String message;

	public ToastUtil(Context context, String message, int type) {

		try {
			this.message = message;

			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent; the view becomes the toast's content via setView below.
			View view = layoutInflater
					.inflate(R.layout.toast_content, null);
			mTextView = (TextView) view.findViewById(R.id.toast_msg);
			imageView = (ImageView) view.findViewById(R.id.toast_mage);

			mTextView.setText(message);
			// type 1 shows the error icon; any other value shows the success icon.
			if (type == 1) {
				imageView.setImageResource(R.drawable.login_error);
			} else {
				imageView.setImageResource(R.drawable.login_yes);
			}

			if (mToast == null) {

				mToast = new Toast(context);

			}

			mToast = new Toast(context);
			// Centered on screen with no x or y offset.
			mToast.setGravity(Gravity.CENTER, 0, 0);
			mToast.setDuration(Toast.LENGTH_LONG);
			mToast.setView(view);
			mToast.show();
		} catch (Exception e) {
		}
	}
}
