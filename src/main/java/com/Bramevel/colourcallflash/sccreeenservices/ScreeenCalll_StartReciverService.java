/*
 * Sticky, unbound service that counts its start commands and reads the main switch preference,
 * default true, on each one. When its task is removed, it restarts itself right away and again one
 * second later by alarm.
 */
package com.Bramevel.colourcallflash.sccreeenservices;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.Bramevel.colourcallflash.constant.ScreenCallLED_Constant;
import com.Bramevel.colourcallflash.screeenutils.Screen_LED_PREFRANCE;

public class ScreeenCalll_StartReciverService extends Service
{
    Screen_LED_PREFRANCE mpref;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Created here because Android calls onCreate before any onStartCommand, which reads the
        // preference through this field.
        mpref = new Screen_LED_PREFRANCE (this);
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        Intent restartService = new Intent(getApplicationContext(),this.getClass());
        restartService.setPackage(getPackageName());
        startService(restartService);
        // Request code 1 with flags 0 lets a matching pending intent for this service be reused
        // instead of creating a second one.
        PendingIntent restartServicePI = PendingIntent.getService(getApplicationContext(), 1, restartService, 0);
        AlarmManager alarmService = (AlarmManager)getApplicationContext().getSystemService(ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePI);
        super.onTaskRemoved(rootIntent);
    }
    int i = 0;
    String tag = "JC_CALL";
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        boolean check = mpref.get_BOOLEAN(ScreenCallLED_Constant.mainSwitchKey, true);
        // Counts start commands for this instance only; it goes back to 0 when the system
        // recreates the service object.
        i++;
        if(check) {
        }
        // START_STICKY asks the system to recreate the service after killing it, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }
}
