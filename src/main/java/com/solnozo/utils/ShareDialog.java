/*
 * Shows a dialog with a grid of share targets and, when one is tapped, fills a single reused
 * Platform.ShareParams from the entity and the share type and hands it to the matching ShareSDK
 * platform. onCreate must run first, because it creates the params object and wires the grid and
 * cancel listeners. ShareSDK reports the outcome through the PlatformActionListener callbacks.
 * Each callback posts a message code through UIHandler to this dialog's handleMessage, which shows
 * a success, failure or cancel toast.
 */
package com.solnozo.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareDialog extends Dialog implements AdapterView.OnItemClickListener,
		PlatformActionListener, Handler.Callback {

	private TextView cancel;

	private GridView gridView;

	private Context context;

	/**
	 * Created once in initView and reused for every tap, so fields set by an earlier tap stay set
	 * on later ones.
	 */
	private Platform.ShareParams sp;

	/**
	 * The values 1, 2 and 3 of these constants are the cases that getShareArgsFromEntityByType
	 * switches on.
	 */
	public static final int COURSE = 1;

	public static final int GRADERANK = 2;

	public static final int HOMEWORK = 3;

	private EntityPublic entity;

	private int type;

	private int homework_id;

	private String name;

	private String token;
	
	/**
	 * Sent as raw image data when type is GRADERANK; the other types share a webpage instead.
	 */
	private Bitmap bit;


	public ShareDialog(Context context, EntityPublic entity, int type,
			String name, int homework_id, String token,Bitmap bit) {
		super(context, R.style.custom_dialog);
		this.context = context;
		this.entity = entity;
		this.type = type;
		this.homework_id = homework_id;
		this.name = name;
		this.token = token;
		this.bit = bit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		initView();
		addOnClick();

	}

	private void initView() {
		sp = new Platform.ShareParams();
		gridView = (GridView) findViewById(R.id.share_gridView);
		cancel = (TextView) findViewById(R.id.share_cancel);

		// image and text are parallel arrays; the loop runs over image.length, so text needs at
		// least as many entries.
		int image[] = { R.drawable.weixin_friend, R.drawable.weixin_quan };
		/** 文字 */
		String text[] = { "微信好友", "朋友圈" };
		List<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < image.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", image[i]);
			map.put("ItemText", text[i]);
			listItem.add(map);
		}
		// Each cell of item_share gets the drawable from "ItemImage" in imageView1 and the label
		// from "ItemText" in textView1.
		SimpleAdapter listItemAdapter = new SimpleAdapter(context, listItem,
				R.layout.item_share, new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.imageView1, R.id.textView1 });
		gridView.setAdapter(listItemAdapter);

	}

	private void addOnClick() {

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareDialog.this.dismiss();
			}
		});
		gridView.setOnItemClickListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try {
			// Keys are title, text, url and imageUrl, present only as far as the current type
			// fills them.
			Map<String, String> shareArgs = getShareArgsFromEntityByType();

			// The map is empty for a type other than 1, 2 or 3, or when reading the entity throws
			// before the first put.
			if (shareArgs.isEmpty()) {
				IToast.makeText(context,"分享失败1");
				return ;
			}

			// position is the grid index, so 0 and 1 follow the order of the image and text arrays
			// in initView.
			switch (position) {
			case 0:// 微信好友
				if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
					IToast.makeText(context,"请安装微信客户端");
					return;
				}

				// GRADERANK sends only the bitmap; every other type sends a link card with title,
				// url, text and image URL.
				if (type == GRADERANK) {
					sp.setShareType(Platform.SHARE_IMAGE);
					sp.setImageData(bit);

				} else {

					sp.setShareType(Platform.SHARE_WEBPAGE);
					sp.setTitle(shareArgs.get("title"));
					sp.setUrl(shareArgs.get("url"));
					sp.setText(shareArgs.get("text"));
					sp.setImageUrl(shareArgs.get("imageUrl"));

				}

				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
				wechat.setPlatformActionListener(this);
				// share does not return a result; the outcome arrives later in onComplete, onError
				// or onCancel.
				wechat.share(sp);
				this.cancel();
				break;
			case 1:// 朋友圈

				if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
					IToast.makeText(context,"请安装微信客户端");
					return;
				}

				if (type == GRADERANK) {
					sp.setShareType(Platform.SHARE_IMAGE);
					sp.setImageData(bit);

				} else {
					sp.setShareType(Platform.SHARE_WEBPAGE);
					sp.setTitle(shareArgs.get("title"));
					sp.setUrl(shareArgs.get("url"));
					sp.setText(shareArgs.get("text"));
					sp.setImageUrl(shareArgs.get("imageUrl"));

				}
				Platform wechatmoments = ShareSDK
						.getPlatform(WechatMoments.NAME);
				wechatmoments.setPlatformActionListener(this);
				wechatmoments.share(sp);
				break;
			case 2:
				if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
					IToast.makeText(context,"请安装QQ客户端");
					return;
				}

				sp.setTitle(shareArgs.get("title"));
				sp.setTitleUrl(shareArgs.get("url"));
				sp.setText(shareArgs.get("text"));
				sp.setImageUrl(shareArgs.get("imageUrl"));
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				qq.setPlatformActionListener(this);
				qq.share(sp);
				break;
			case 3:
				if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
					IToast.makeText(context,"请安装QQ客户端");
					return;
				}

				sp.setTitle(shareArgs.get("title"));
				sp.setTitleUrl(shareArgs.get("url"));
				sp.setText(shareArgs.get("text"));
				sp.setImageUrl(shareArgs.get("imageUrl"));
				Platform qzone = ShareSDK.getPlatform(QZone.NAME);
				qzone.setPlatformActionListener(this);
				qzone.share(sp);

				break;
			}
			// Dismisses the dialog once a share has been handed off; the early returns above skip
			// this and leave the dialog open.
			this.cancel();
		} catch (Exception e) {
		}

	}

	/**
	 * Worked example: for type 1 with an entity id of 42, url becomes Address.HOST +
	 * "/front/couinfo/42". Type 3 sets no url, and an unknown type returns an empty map.
	 */
	private Map<String, String> getShareArgsFromEntityByType() {
		Map<String, String> shareArgs = new HashMap<String, String>();
		try {
			switch (type) {
			case 1:
				shareArgs.put("title", entity.getName());
				shareArgs.put("text", "我正在#内训宝#学习《" + entity.getName()
						+ "》,这门课程太棒了，来和我一起学习吧！");
				shareArgs.put("url", Address.HOST + "/front/couinfo/"
						+ entity.getId());
				shareArgs.put("imageUrl", Address.IMAGE_NET + entity.getLogo());

				break;
			case 2:

				// This single entry keeps the map non-empty, so a GRADERANK share passes the empty
				// check in onItemClick.
				shareArgs.put("imageUrl", "sdcard/shoot.png");

				break;
			case 3:
				shareArgs.put("title", "作业分享");
				shareArgs.put("text", name);
				shareArgs.put("imageUrl", "");

			}
		} catch (Exception e) {
		}

		return shareArgs;
	}

	/**
	 * Non-greedy removal of every <...> span, e.g. "<p>a</p>b" becomes "ab"; null or empty input
	 * gives "".
	 */
	public String replaceTagHTML(String in) {
		if (!TextUtils.isEmpty(in)) {
			Pattern pattern = Pattern.compile("\\<(.+?)\\>");
			Matcher matcher = pattern.matcher(in);
			String out = matcher.replaceAll("");
			return out;
		} else {
			return "";
		}
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// The codes 1, 2 and 3 set in these callbacks select the success, failure and cancel
		// toasts in handleMessage.
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		Message msg = new Message();
		msg.what = 2;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onCancel(Platform plat, int action) {
		Message msg = new Message();
		msg.what = 3;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
			break;
		}
		return false;
	}

}
