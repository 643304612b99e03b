// Stand-in for the Alibaba Cloud push SDK's service interface (com.alibaba.sdk.android.push.CloudPushService).
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    /** Registers the device with the push service; the stand-in answers success at once. */
    void register(Context context, CommonCallback callback);

    /** The device id the push server knows this device by (a fixed fake id in the stand-in). */
    String getDeviceId();

    /** Binds an account to this device; the stand-in answers success at once. */
    void bindAccount(String account, CommonCallback callback);
}
