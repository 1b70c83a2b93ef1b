/*
 * Enforces a usage time limit: limitTime shows a dialog that states the limit in minutes on every
 * call, and only when the SuperMap license status reports a trial license does it start a
 * countdown. When the countdown ends, a toast is shown and the activity given as exitActivity is
 * started.
 */
package org.torrerio.fm.tools.systemlimit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.supermap.data.Environment;

/**
 * 系统时间限制类
 */

public class SystemLimitTime {
    private Context context;
    private long time;
    /**
     * Passed to the Intent constructor as a Class, so it must be an activity's Class object.
     */
    private Object exitActivity;// 退出的activity

    /**
     * @param context      上下文对象
     * @param time         当前软件控制的总时间值（单位秒）
     * @param exitActivity 系统控制时间到达时跳转的activity
     */
    public SystemLimitTime(Context context, long time, Object exitActivity) {
        this.context = context;
        this.time = time;
        this.exitActivity = exitActivity;
    }

    /**
     * 系统限制时间使用
     */
    public void limitTime() {
        showLicenseLimitTimeDialog();
        if (Environment.getLicenseStatus().isTrailLicense()) {
            countdownStart();
        }
    }

    /**
     * 显示许可限制提示框
     */
    private void showLicenseLimitTimeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("许可限制");
        // Integer division rounds the minutes down: a time of 90 seconds shows 1 minute, and under
        // 60 seconds shows 0.
        builder.setMessage("由于您使用的是试用版，本次使用时间为"+time/60+"分钟。");
        builder.setNegativeButton("我知道了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 启动倒计时,软件运行提示
     */
    private void countdownStart() {
        // Seconds are turned into milliseconds, so a time of 1800 runs 1,800,000 ms, or 30
        // minutes; onTick fires every minute and does nothing, so only onFinish matters.
        CountDownTimer countDownTimer = new CountDownTimer(time * 1000, 60000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Toast.makeText(context, "程序即将退出...", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(context, (Class<?>) exitActivity);
                context.startActivity(intent);
            }
        };
        countDownTimer.start();
    }
}
