/*
 * Sends one signed POST with a loading dialog tied to a BaseActivity. The dialog is shown,
 * SignUtil adds its signature fields to an empty map, and the caller's values are merged over
 * them. The callback closes the dialog, then passes a successful PublicEntity to OnSuccess or
 * shows the server message.
 */
package com.solnozo.base;

import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 带加载框的签名请求：显示加载框，签名后加上本次的参数 POST 到 url（日志记 label）；应答回来关加载框，
 * 成功交给 {@link OnSuccess}，不成功提示服务器的消息；请求出错只关加载框。
 */
public final class LoadingPost {

    /** 应答成功时调用。 */
    public interface OnSuccess {
        void onSuccess(PublicEntity response);
    }

    private LoadingPost() {
    }

    /** values 按放入的顺序加在签名参数之后。 */
    public static void post(final BaseActivity activity, String url, String label, Map<String, String> values,
                            final OnSuccess onSuccess) {
        try {
            activity.showLoading(activity);
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            // The values are merged after signing, so a caller key equal to a signature key
            // replaces the signature's value.
            map.putAll(values);
            ILog.i(url + "?" + map + "--------------- " + label);
            OkHttpUtils.post().params(map).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        activity.cancelLoading();
                        if (response.isSuccess()) {
                            onSuccess.onSuccess(response);
                        } else {
                            IToast.makeText(activity, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network or parse failure only closes the dialog; no message is shown and
                    // OnSuccess is not called.
                    activity.cancelLoading();
                }
            });
        } catch (Exception e) {
        }
    }
}
