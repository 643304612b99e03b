// Stand-in for the Alibaba Cloud push SDK's factory (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory).
// No push server is contacted: the service has a fixed fake device id and every call succeeds.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {

    /** Fixed fake device id returned by getDeviceId(). */
    public static final String DEVICE_ID = "standin0device0id0000000000000001";

    private static final CloudPushService SERVICE = new CloudPushService() {
        private String account;

        @Override
        public void register(Context context, CommonCallback callback) {
            if (callback != null) {
                callback.onSuccess(DEVICE_ID);
            }
        }

        @Override
        public String getDeviceId() {
            return DEVICE_ID;
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            this.account = account;
            if (callback != null) {
                callback.onSuccess(account);
            }
        }
    };

    private PushServiceFactory() {
    }

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
