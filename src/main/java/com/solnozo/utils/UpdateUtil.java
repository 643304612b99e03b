package com.solnozo.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class UpdateUtil {

	public static void checkUpdate(Context context, int version, String upUrl,
			String msg,boolean mustUpdate,String title,String source) {

		if (version <= UpdateManager.getInstance().getVersionCode(context)) {
			if(source.equals("setting")){
				new ToastUtil(context, "当前就是最新版本", 1);
			}
			return;
		}
		String downloadPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/downloads/";
		File f = new File(downloadPath);
		if (!f.exists()) {
			f.mkdir();
		}
		// 如果没有命名规则
		String name = upUrl.substring(upUrl.lastIndexOf("/") + 1,
				upUrl.length());
		if (TextUtils.isEmpty(name) || !name.contains(".apk")) {
			name = context.getPackageName() + ".apk";
		}
		File ft = new File(downloadPath + name);
		ft.delete();
		// 基本配置
		UpdateManager.getInstance().setType(0).setUrl(upUrl)
				.setUpdateMessage(msg).setFileName(name);
		UpdateManager.getInstance().showDialog(context,title);
	}

}
