/*
 * Reacts to phone-state broadcasts. When the phone rings, it records the incoming number in a
 * static field and starts the call screen service. When the call goes idle or off-hook, it stops
 * that service. Broadcasts with no extras or no state are ignored.
 */
package com.Bramevel.colourcallflash.sccreeenservices;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

public class ScreenCallLED_MyReceiver extends BroadcastReceiver {

    SharedPreferences preferences;
    public static String incomingNumber;
    Handler handler ;
    Runnable runnable ;

    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(final Context context, final Intent intent) {
        preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String phoneState = null;
        if (intent.getExtras() == null)
            return;
        phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (phoneState==null)
            return;
        if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            Log.e("Jordan","Jordan");
            // The extra can be absent, which leaves the static field null. Otherwise the field
            // keeps this number until the next ring overwrites it.
            incomingNumber = intent.getExtras().getString("incoming_number");
            Log.e("incomingNumber",String.valueOf(incomingNumber));
            Intent callscreenIntent = new Intent(context, ScreenCalllLED_CallScreenService.class);
            context.startService(callscreenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } else if(phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE) || phoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            Intent callscreenIntent = new Intent(context, ScreenCalllLED_CallScreenService.class);
            // Stopping on off-hook as well as idle means the overlay service also ends when the
            // call is answered outside this app's screen.
            context.stopService(callscreenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));

        }
    }

    /**
     * Posts runnable with zero delay. Both handler and runnable must be assigned before this is
     * called.
     */
    public void startAction() {
        handler.postDelayed(runnable, 0);
    }
}
