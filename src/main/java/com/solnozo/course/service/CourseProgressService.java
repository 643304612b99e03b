/*
 * Posts a playback-progress report to the server each time the service is started with an intent.
 * When the request finishes, it appends a timestamped success or failure line to a text file on
 * external storage. onCreate takes a partial wake lock and, on Android 8.0 and later, moves the
 * service to the foreground under a low-importance channel; onDestroy releases the lock. The wake
 * lock field is the only state shared between the lifecycle methods. The network callback runs
 * asynchronously after onStartCommand has already returned.
 */
package com.solnozo.course.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;

import com.mob.guard.R;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.SignUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CourseProgressService extends Service {
    /**
     * Created once by acquireWakeLock and set back to null only after a release, so a non-null
     * value means this instance has taken a lock.
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * The same id registers the notification channel and builds the foreground notification; on
     * Android 8.0 and later a notification must name an existing channel.
     */
    public static final String CHANNEL_ID_STRING = "service_01";

    public CourseProgressService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The lock is taken first so the CPU keeps running while the service exists, including
        // while an upload callback is still pending.
        acquireWakeLock();
        NotificationManager notificationManager = (NotificationManager) DemoApplication.getInstance().getSystemService(Service.NOTIFICATION_SERVICE);
        // Notification channels and the channel-aware Notification.Builder constructor exist only
        // from API 26, so older versions skip this block and the service is not promoted to the
        // foreground.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);

            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build();
            // Notification id 1 identifies the ongoing foreground notification, which stays shown
            // while the service runs in the foreground.
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart delivers a null intent, which carries no report to post.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // Expects an intent carrying these extras. A missing string extra goes into the
        // request map as a null value.
        String courseId = intent.getStringExtra("courseId");

        String kpointId = intent.getStringExtra("kpointId");

        String breakpoint = intent.getStringExtra("breakpoint");

        // A missing time extra is sent as "0", because the default 0 goes through String.valueOf
        // below.
        int time = intent.getIntExtra("time", 0);

        String kpointName = intent.getStringExtra("kpointName");

        //课程进度
        Map<String, String> params1 = SignUtil.getInstance().addSign(new HashMap<String, String>());

        // addSign is applied to an empty map first, and the report fields are then added to the
        // map it returned, so the request carries both the signature entries and these four
        // fields.
        params1.put("courseId", courseId);
        params1.put("kpointId", kpointId);
        params1.put("breakpoint", breakpoint);
        params1.put("time", String.valueOf(time));
        // The logged part after "?" is the map's toString, for example {courseId=12, time=30,
        // ...}, not an encoded query string, and its key order follows HashMap iteration.
        ILog.i(Address.COURSE_PLAYTIME + "?" + params1 + "--------------- 课程进度");
        // The request is enqueued, so this method returns before either callback runs. Several
        // starts in a row send several independent requests without waiting for earlier ones.
        OkHttpUtils.post()
                .params(params1)
                .url(Address.COURSE_PLAYTIME)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure line for a request that never got a response: timestamp, the
                        // failure word, then the exception's toString, ending in a newline.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                        Date curDate = new Date(System.currentTimeMillis());
                        String str = formatter.format(curDate);
                        // The log file sits at the root of primary external storage. Any
                        // IOException while creating or writing it is only printed, so a failed
                        // write does not affect the report itself.
                        String path = Environment.getExternalStorageDirectory().toString() + File.separator + "beifang.txt";
                        File f = new File(path);
                        try {
                            if (!f.exists()) {
                                f.createNewFile();
                            }
                            // Opened in append mode, so each report adds one line and earlier
                            // lines are kept. The finally block closes the writer even if write or
                            // flush throws.
                            FileWriter fileWriter = new FileWriter(f, true);
                            try {
                                fileWriter.write(str + "   失败" + "  " + e.toString() + "\n");
                                fileWriter.flush();
                            } finally {
                                fileWriter.close();
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        // Any exception thrown while handling the response, other than the
                        // IOExceptions caught inside, reaches the outer catch and is dropped
                        // without any log line.
                        try {
                            // isSuccess chooses between a success line and a failure line carrying
                            // the server's message. Both use the same file and timestamp format.
                            if (response.isSuccess()) {
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                                Date curDate = new Date(System.currentTimeMillis());
                                String str = formatter.format(curDate);
                                String path = Environment.getExternalStorageDirectory().toString() + File.separator + "beifang.txt";
                                File f = new File(path);
                                try {
                                    if (!f.exists()) {
                                        f.createNewFile();
                                    }

                                    FileWriter fileWriter = new FileWriter(f, true);
                                    try {
                                        fileWriter.write(str + "   成功" + "\n");
                                        fileWriter.flush();
                                    } finally {
                                        fileWriter.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Logger.d("上传成功");
                            } else {
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                                Date curDate = new Date(System.currentTimeMillis());
                                String str = formatter.format(curDate);
                                String path = Environment.getExternalStorageDirectory().toString() + File.separator + "beifang.txt";
                                File f = new File(path);
                                try {
                                    if (!f.exists()) {
                                        f.createNewFile();
                                    }
                                    FileWriter fileWriter = new FileWriter(f, true);
                                    try {
                                        // Failure line for a rejected report: timestamp, the
                                        // failure word, three spaces and the server's message
                                        // text.
                                        fileWriter.write(str + "   失败" + "   " + response.getMessage() + "\n");
                                        fileWriter.flush();
                                    } finally {
                                        fileWriter.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a held lock is released, so destroying an instance whose lock was never acquired
        // does nothing here.
        releaseWakeLock();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /*保持后台运行*/
    private void acquireWakeLock() {
        // The null check means repeated calls take at most one lock per instance.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU awake while letting the screen turn off. The tag is
            // this class's canonical name, and acquire has no timeout, so the lock stays held
            // until releaseWakeLock.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass()
                    .getCanonicalName());
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    /*解锁恢复息屏*/
    private void releaseWakeLock() {
        // isHeld prevents releasing a lock that is not held, which throws. Clearing the field lets
        // a later acquireWakeLock create a fresh lock.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
