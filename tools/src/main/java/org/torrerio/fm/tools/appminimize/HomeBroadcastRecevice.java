/*
 * Receiver that keeps the notification icon, texts, activity name and service name it was built
 * with. On a broadcast whose "reason" extra is "homekey", it hands all five unchanged to
 * SystemBackMag.startHomeService.
 */
package org.torrerio.fm.tools.appminimize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Home键广播接收器：按下Home键时启动程序后台服务
 */
public class HomeBroadcastRecevice extends BroadcastReceiver {
    /**
     * Set only in the constructor, so every Home press starts the service with the same values.
     */
    private int notifiico;
    private String contentTitle;
    private String contentText;
    private String MainActivity;
    private String serviceName;

    /**
     * The values that SystemBackMag.startHomeService takes.
     */
    public HomeBroadcastRecevice(int notifiico, String contentTitle, String contentText, String MainActivity, String serviceName) {
        this.notifiico = notifiico;
        this.contentTitle = contentTitle;
        this.contentText = contentText;
        this.MainActivity = MainActivity;
        this.serviceName = serviceName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // ACTION_CLOSE_SYSTEM_DIALOGS has other reasons too; only "homekey" is the Home key.
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            // Runs again on each Home press while the receiver is registered, so startHomeService
            // may be called repeatedly.
            SystemBackMag.startHomeService(context, notifiico, contentTitle, contentText, MainActivity, serviceName);
        }
    }
}
