/*
 * Reacts to phone-state broadcasts. When a call rings, it stores the caller's number, starts the
 * call screen service and registers a call-state listener. If the flash preference reads "on", it
 * also starts blinking the flashlight through the paired FlashOn and FlashOff runnables, and
 * offFlash cancels them on both handlers. When the listener sees the call go idle or off-hook, it
 * stops the blinking and the service and writes preference flags. The context, number, state and
 * handlers are static, so every receiver instance and the listener share them, and each broadcast
 * overwrites them.
 */
package com.Bramevel.colourcallflash.screeencallUtils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.Bramevel.colourcallflash.constant.ScreenCallLED_Constant;
import com.Bramevel.colourcallflash.sccreeenservices.ScreenCalllLED_CallScreenService;
import com.Bramevel.colourcallflash.screeenutils.ScreenCall_FlashlightProvider;
import com.Bramevel.colourcallflash.screeenutils.Screen_LED_PREFRANCE;

    public class ScreenCallIncomingBroadcastReceiver extends BroadcastReceiver {
        public static String phoneNumber;
        public static String state;
        /**
         * Set at the start of each onReceive and read later by the runnables and the listener,
         * which therefore use whichever context the latest broadcast supplied.
         */
        static Context mContext;
        /**
         * Created anew by each callWithFlash call and null until the first one.
         */
        static Handler handler;
        // FlashOn and FlashOff re-post each other to blink the flashlight: on for 300 ms, off for 1000 ms.
        static Runnable FlashOn = new Runnable() {
            public void run() {
                new ScreenCall_FlashlightProvider(mContext).turnFlashlightOn();
                flashHandler.postDelayed(FlashOff, 300);
            }
        };
        static Runnable FlashOff = new Runnable() {
            public void run() {
                new ScreenCall_FlashlightProvider(mContext).turnFlashlightOff();
                flashHandler.postDelayed(FlashOn, 1000);
            }
        };
        /**
         * Created at class initialisation, so it uses the looper of that thread; after their first
         * run, the runnables re-post themselves here.
         */
        static Handler flashHandler = new Handler();
        String tag = "JC_CALL";
        String tag1 = "ABCD";
        String tag3 = "IJKL";

        public ScreenCallIncomingBroadcastReceiver() {
        }



        /**
         * Pending posts are removed from both handlers because the first cycle is scheduled on
         * handler and later ones on flashHandler; only then is the light switched off.
         */
        public static void offFlash() {
            try {
                handler.removeCallbacks(FlashOff);
                handler.removeCallbacks(FlashOn);
                flashHandler.removeCallbacks(FlashOff);
                flashHandler.removeCallbacks(FlashOn);
                new ScreenCall_FlashlightProvider(mContext).turnFlashlightOff();
            } catch (Exception e) {
            }
        }

        @SuppressLint("WrongConstant")
        public void onReceive(Context context, Intent intent) {
            mContext = context;
            // A missing state extra becomes an empty string, so the ringing check is simply false
            // instead of failing on null.
            state = intent.getStringExtra("state");
            if (state == null) {
                state = "";
            }

            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                phoneNumber = intent.getStringExtra("incoming_number");
                mContext.startService(new Intent(mContext, ScreenCalllLED_CallScreenService.class).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                // A new listener is registered on every ringing broadcast; if registering throws,
                // the error is ignored and the flash check below still runs.
                try {
                    ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(new MyPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE);
                } catch (Exception e) {
                }
                // The preference defaults to "off", so blinking starts only when "on" has been
                // saved.
                if (new Screen_LED_PREFRANCE(mContext).get_STRING(ScreenCallLED_Constant.FlashKey, "off").equals("on")){
                    callWithFlash();
                }
            }
        }


        /**
         * Timeline on handler: at 300 ms a runnable schedules FlashOff for 800 ms, and FlashOn is
         * scheduled for 2000 ms; each later step re-posts on flashHandler.
         */
        void callWithFlash() {
            new ScreenCall_FlashlightProvider(mContext);
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    handler.postDelayed(FlashOff, 500);
                }
            }, 300);
            handler.postDelayed(FlashOn, 2000);
        }

        public class MyPhoneStateListener extends PhoneStateListener {
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    // Idle and off-hook do the same cleanup and differ only in the mainSwitchKey
                    // value saved: true here, false for off-hook.
                    case TelephonyManager.CALL_STATE_IDLE:

                        ScreenCallIncomingBroadcastReceiver.offFlash();
                        ScreenCalllLED_CallScreenService.removeService();
                        ScreenCallIncomingBroadcastReceiver.mContext.stopService(new Intent(ScreenCallIncomingBroadcastReceiver.mContext, ScreenCalllLED_CallScreenService.class));
                        new Screen_LED_PREFRANCE(ScreenCallIncomingBroadcastReceiver.mContext).save_STRING(ScreenCallLED_Constant.TEMP,"off");
                        new Screen_LED_PREFRANCE(ScreenCallIncomingBroadcastReceiver.mContext).save_BOOLEAN(ScreenCallLED_Constant.mainSwitchKey, true);

                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:

                        ScreenCallIncomingBroadcastReceiver.offFlash();
                        ScreenCalllLED_CallScreenService.removeService();
                        ScreenCallIncomingBroadcastReceiver.mContext.stopService(new Intent(ScreenCallIncomingBroadcastReceiver.mContext, ScreenCalllLED_CallScreenService.class));


                        new Screen_LED_PREFRANCE(ScreenCallIncomingBroadcastReceiver.mContext).save_STRING(ScreenCallLED_Constant.TEMP,"off");
                        new Screen_LED_PREFRANCE(ScreenCallIncomingBroadcastReceiver.mContext).save_BOOLEAN(ScreenCallLED_Constant.mainSwitchKey, false);

                        break;
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        }
    }
