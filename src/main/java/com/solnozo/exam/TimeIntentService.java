/*
 * Runs a one-second tick timer on the IntentService worker thread and reports its progress by
 * broadcast. onStartCommand reads totalTime and sets isRunning before the intent is queued.
 * onHandleIntent then does nothing for -1, counts up without end for 0, and for any other value
 * counts down to a limit in minutes. onDestroy clears isRunning, which ends either loop at its
 * next check.
 */
package com.solnozo.exam;

import android.app.IntentService;
import android.content.Intent;

public class TimeIntentService extends IntentService {

    // 当前时间
    private int currentTime = 0;
    // 总时间
    private int totalTime;
    //当前状态
    private volatile boolean isRunning;

    public TimeIntentService() {
        super("time");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // -1 is the default when the extra is missing, and it makes onHandleIntent skip all work.
        totalTime = intent.getIntExtra("totalTime", -1);
        isRunning = true;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (totalTime != -1) {
                if (totalTime == 0) { // 正计时
                    while (isRunning) {
                        // The counter rises before the sleep, so the first "update" broadcast
                        // carries 1, one second in.
                        currentTime++;
                        Thread.sleep(1000);
                        sendStatus("update", currentTime);
                    }
                } else { // 倒计时 时间单位为: 分钟
                    // The limit is in minutes: totalTime 2 gives 120 ticks, and the last "update"
                    // carries 120.
                    while (isRunning && currentTime < totalTime * 60) {
                        currentTime++;
                        Thread.sleep(1000);
                        sendStatus("update", currentTime);
                    }
                    // Sent once the limit is reached or isRunning turns false.
                    sendStatus("complete", 0);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The broadcast names no component; receivers match on the action, "update" or "complete", and
     * read the seconds from "currentTime".
     */
    private void sendStatus(String action, int time) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("currentTime", time);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isRunning is volatile, so the worker thread sees this change and leaves its loop.
        isRunning = false;
        totalTime = -1;
    }
}
