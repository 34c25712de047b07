/*
 * Runs as a sticky, unbound service that sends a broadcast with action "fromservice" about every
 * four seconds for a hundred seconds after each start command. When its task is removed, it starts
 * itself again.
 */
package com.Bramevel.colourcallflash.sccreeenservices;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

public class Screeeencalll_MyService extends Service
{
    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId)
    {
        // Each start command begins its own timer, so repeated starts run several timers side by
        // side until each reaches its 100-second end.
        new CountDownTimer(100000, 4000)
        {
            public void onTick(long millisUntilFinished)
            {
                sendBroadcast(new Intent("fromservice"));

            }
            public void onFinish()
            {
            }
        }.start();
        return START_STICKY;
    }
    @SuppressLint("WrongConstant")
    public void onTaskRemoved(Intent rootIntent)
    {
        // Starts itself at once and also schedules a second start one second later through
        // AlarmManager. ELAPSED_REALTIME does not wake a sleeping device, so that alarm may fire
        // later than one second.
        Intent restartService = new Intent(getApplicationContext(),this.getClass());
        restartService.setPackage(getPackageName());
        startService(restartService);
        PendingIntent restartServicePI = PendingIntent.getService(getApplicationContext(), 1, restartService, 0);
        AlarmManager alarmService = (AlarmManager)getApplicationContext().getSystemService(ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePI);
        super.onTaskRemoved(rootIntent);
    }
}
