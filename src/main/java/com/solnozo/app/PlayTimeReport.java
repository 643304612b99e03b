/*
 * Reports the seconds spent on a course lesson as one signed, fire-and-forget POST. The class
 * holds no state, and each call to send builds and posts its own request.
 */
package com.solnozo.app;

import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 图文课、PDF 课离开时上报学习时长（秒，从 startTime 到现在）给 Address.COURSE_PLAYTIME，只对课程课时；不理会结果。
 */
final class PlayTimeReport {

    private PlayTimeReport() {
    }

    static void send(int courseId, int kpointId, long startTime, String label) {
        // A zero course or lesson id means the page is not a course lesson, so nothing is sent.
        if (courseId == 0 || kpointId == 0) {
            return;
        }
        try {
            // Integer division truncates: a startTime of 10,000 ms and a current time of 75,500 ms
            // gives 65 seconds.
            int time = (int) ((System.currentTimeMillis() - startTime) / 1000);
            // addSign gets an empty map, and the report fields are then put into the map it
            // returns.
            Map<String, String> map = SignUtil.getInstance().addSign(new HashMap<String, String>());
            map.put("courseId", String.valueOf(courseId));
            map.put("kpointId", String.valueOf(kpointId));
            map.put("breakpoint", "0");
            map.put("time", String.valueOf(time));
            ILog.i(Address.COURSE_PLAYTIME + "?" + map + "--------------- " + label);
            // Both callbacks are empty and the outer catch swallows any exception, so the caller
            // never learns whether the report arrived.
            OkHttpUtils.post().params(map).url(Address.COURSE_PLAYTIME).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                }
            });
        } catch (Exception e) {
        }
    }
}
