/*
 * Receives callbacks from the Alibaba Cloud push SDK and logs each one. A tapped notification also
 * drives navigation: onNotificationOpened reads type and oId from the notification's JSON extras
 * and stores the id in shared preferences under a key chosen by type. It then starts the matching
 * screen and finally notifies an optional UpMessageCount listener.
 */
package com.solnozo.course.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.solnozo.app.ActivitySignUpDetailActivity;
import com.solnozo.app.SignUpDetailActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.train.TrainDetailsActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";

    /**
     * type and oId hold the values parsed from the last opened notification and are overwritten on
     * each open.
     */
    private String type;
    private String oId;
    private UpMessageCount upMessageCount;

    /**
     * Optional: when set, onNotificationOpened calls it after opening the screen.
     */
    public void setUpMessageCount(UpMessageCount upMessageCount) {
        this.upMessageCount = upMessageCount;
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // 处理推送通知
        if (extraMap != null) {
            // Each custom extra is logged as one key/value line; a received notification triggers
            // nothing else.
            Iterator<Map.Entry<String, String>> it = extraMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                Log.i(REC_TAG, "@Get diy param : " + "Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i(REC_TAG, "@收到通知 && 自定义消息为空");
        }
        Log.i(REC_TAG, "收到一条推送通知" + "onNotification ： " + title + ", summary:" + summary);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(REC_TAG, "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }


    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i(REC_TAG, "收到一条推送消息" + "onMessage： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
        Map<String, String> hashMap = new HashMap<>();
        JSONObject jsonObject = null;
        try {
            // extraMap must be JSON with string fields type and oId. On a parse error both fields
            // are cleared and nothing is opened.
            jsonObject = new JSONObject(extraMap);
            // getString also throws JSONException for a missing key, so a payload with type but no
            // oId ends in the catch with both fields cleared.
            type = jsonObject.getString("type");
            oId = jsonObject.getString("oId");
            hashMap.put("type", type);
            hashMap.put("oId", oId);
        } catch (JSONException e) {
            e.printStackTrace();
            type = null;
            oId = null;
        }

        // oId must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException before the preference is written or the screen opens. Each screen
        // gets its id through shared preferences, under a key that differs by type.
        if ("PLAN_NORMAL".equals(type)) {
            Intent intent = new Intent(context, TrainDetailsActivity.class);
            DemoApplication.getInstance().iSharedPreferences.putInt("px_id", Integer.parseInt(oId));
            // A receiver's context is not an Activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if ("PLAN_SIGN_ONLINE".equals(type)) {
            Intent intent = new Intent(context, SignUpDetailActivity.class);
            DemoApplication.getInstance().iSharedPreferences.putInt("xs_id", Integer.parseInt(oId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if ("PLAN_SIGN_OFFLINE".equals(type)) {
            Intent intent = new Intent(context, ActivitySignUpDetailActivity.class);
            DemoApplication.getInstance().iSharedPreferences.putInt("xx_id", Integer.parseInt(oId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Runs for every opened notification, even when no screen was started, once a listener is set.
        if (upMessageCount != null) {
            upMessageCount.shuaxin();
        }
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ： " + " : " + s + " : " + s1 + " : " + s2);
    }

    /**
     * Listener for opened notifications, set through setUpMessageCount. shuaxin is called with no
     * arguments and returns nothing.
     */
    public interface UpMessageCount {
        void shuaxin();
    }
}
