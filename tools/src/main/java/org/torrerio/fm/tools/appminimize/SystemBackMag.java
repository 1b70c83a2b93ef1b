/*
 * Static helpers that start and stop the background service through an action string limited to
 * this app's package, and that register or unregister a receiver for the system's
 * close-system-dialogs broadcast. startHomeService packs the extras that AppStatusService reads on
 * each start.
 */
package org.torrerio.fm.tools.appminimize;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * 用于系统按home按钮管理类
 */
public class SystemBackMag {
    /**
     * 停止程序后台服务
     */
    public static void stopHomeService(Context context, String serviceName) {
        // The service is resolved by the action string in this app's package, which must be the
        // same one used in startHomeService.
        Intent stopservice = new Intent(serviceName).setPackage(context.getPackageName());
        context.stopService(stopservice);
    }

    /**
     * 启动程序后台服务
     */
    public static void startHomeService(Context context, int notifiico, String contentTitle, String contentText, String MainActivity, String serviceName) {
        // The action string is the service name, and setPackage keeps the resolution inside this
        // app's package.
        Intent startservice = new Intent(serviceName).setPackage(context.getPackageName());
        // These extra keys must match the ones read in AppStatusService.onStartCommand; a mismatch
        // leaves the service with its defaults.
        startservice.putExtra("notifiico", notifiico);
        startservice.putExtra("contentTitle", contentTitle);
        startservice.putExtra("contentText", contentText);
        // Must be a fully qualified class name, because the service resolves it with
        // Class.forName.
        startservice.putExtra("obj", MainActivity);
        startservice.putExtra("servicename", serviceName);
        context.startService(startservice);
    }

    /**
     * 注册Home键广播接收器
     */
    public static void registHomeBack(Context context, HomeBroadcastRecevice homPressReceiver) {
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS when it dismisses system dialogs, which
        // includes a Home key press.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(homPressReceiver, filter);
    }

    public static void unregist(Context context, HomeBroadcastRecevice homPressReceiver) {
        if (homPressReceiver != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // the exception is caught and logged and a second call does no harm.
            try {
                context.unregisterReceiver(homPressReceiver);
            } catch (Exception e) {
                Log.e("解除广播注册:====", "unregisterReceiver homePressReceiver failure :" + e.getCause());
            }
        }
    }
}
