/*
 * Keeps the app shown as a foreground service with a status-bar notification while it is started,
 * and tracks whether the app is in front. onStartCommand reads its settings from the start
 * intent's extras, resolves the activity class to open from its name, starts a thread that checks
 * every second whether the app's process is in the foreground, and posts the notification with
 * startForeground. onDestroy stops that thread through the shared isStop flag, removes the
 * notification, and starts the service again with the same extras if the app is not in the
 * foreground at that moment.
 */
package org.torrerio.fm.tools.appminimize;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

import org.torrerio.fm.tools.SystemConstant;

public class AppStatusService extends Service {
    private static final String TAG = "AppStatusService";

    // 是否执行停止服务代码
    private volatile boolean isStop = false;

    private ActivityManager activityManager;
    private String packageName;
    private Handler objHandler = new Handler();
    // 计数器
    private int intCounter = 0;
    private NotificationManager notificationManager = null;
    private String contentTitle = "";
    private String contentText = "";
    /**
     * Notification icon resource id from the "notifiico" extra; it stays -1 when the extra is
     * absent.
     */
    private int notifiico = -1;

    /**
     * Activity class that the notification opens, resolved from the fully qualified name in the
     * "obj" extra; onDestroy passes its name back when it restarts the service.
     */
    private Class MainActivity;
    private String serviceName = "";

    // 重载方法
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings a null intent and none of the
        // extras below, so the service stops until it is started again.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        notifiico = intent.getIntExtra("notifiico", -1);
        contentTitle = intent.getStringExtra("contentTitle");
        contentText = intent.getStringExtra("contentText");
        serviceName = intent.getStringExtra("servicename");
        try {
            // If the name cannot be resolved, the exception is only printed and the field keeps
            // its previous value, which is null on the first start.
            MainActivity = Class.forName(intent.getStringExtra("obj"));
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }

        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        packageName = getPackageName();
        System.out.println("启动服务");
        // Each start command starts another polling thread, and every one of them loops until
        // isStop is set; the flag is checked only after each one-second sleep.
        new Thread() {
            public void run() {
                try {
                    while (!isStop) {
                        Thread.sleep(1000);
                        if (isAppOnForeground()) {
                            Log.v(TAG, "前台运行");

                        } else {
                            Log.v(TAG, "后台运行");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new Notification(notifiico, "程序后台运行中",
                System.currentTimeMillis());
        Intent inten = new Intent(this, MainActivity);
        inten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Assigned with = so that any earlier flags are replaced; the |= lines below must come
        // after it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        PendingIntent p_intent = PendingIntent.getActivity(this, 0, inten, 0);
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        // The LED is lit in blue for 5000 ms per cycle.
        notification.defaults = Notification.DEFAULT_LIGHTS;
        notification.ledARGB = Color.BLUE;
        notification.ledOnMS = 5000;
        notification.setLatestEventInfo(this, contentTitle, contentText, p_intent);
        Log.d(TAG, String.format("notification = %s", notification));
        // Running as a foreground service needs a visible notification; the same id is used for
        // notify here and for cancel in onDestroy, so all three must stay in step.
        startForeground(SystemConstant.SYSYTEM_HOMEBACK, notification);
        notificationManager.notify(SystemConstant.SYSYTEM_HOMEBACK, notification);
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Looks for a running process whose name is exactly the package name, which is the app's
     * default process, and that has foreground importance; a null process list, or no match, gives
     * false.
     */
    public boolean isAppOnForeground() {

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("终止服务");
        // Setting the flag ends the polling threads after at most one more sleep.
        isStop = true;
        if (notificationManager != null) {
            notificationManager.cancel(SystemConstant.SYSYTEM_HOMEBACK);
        }

        // 应用不在前台时重新启动服务
        // The restart carries the extras of this start. A service that stopped itself on a null
        // intent has none, and is not restarted.
        if (activityManager != null && !isAppOnForeground()) {
            SystemBackMag.startHomeService(this, notifiico, contentTitle, contentText, MainActivity.getName(), serviceName);
        }
    }

    // 计时器
    private Runnable mTasks = new Runnable() {
        public void run() {

            intCounter++;// 计数器累加
            Log.i("HIPPO",
                    "程序服务运行状态%%%%%%%%%&Counter:" + intCounter);
            boolean blnServiceIsStart = isServiceStart(serviceName);
            if (!blnServiceIsStart) {
                // 如果服务没有启动，则启动服务
                Intent intent = new Intent(serviceName);
                startService(intent);
            }
            AppStatusService.this.objHandler.postDelayed(mTasks, 2000);

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 判断服务是否开启
     */
    private boolean isServiceStart(String className) {
        boolean isStart = false;
        ActivityManager mActivityManager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager
                .getRunningServices(30);
        for (int i = 0; i < mServiceList.size(); i++) {
            if (className.equals(mServiceList.get(i).service.getClassName())) {
                isStart = true;
                break;
            }
        }

        return isStart;
    }
}
