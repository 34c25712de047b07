/*
 * Ends the current call, choosing by SDK level between TelecomManager.endCall on API 28 and later
 * and a reflective path on older releases. The two paths take their Context from different places:
 * rejectCall uses its argument for the telecom service, while disconnectCall uses the one passed
 * to the constructor.
 */
package com.Bramevel.colourcallflash.screeencallUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class ScreenCall_DisconnectCall {
    Context mContext;

    public ScreenCall_DisconnectCall(Context mContext) {
        this.mContext = mContext;
    }

    // Ends the ringing call through the telecom service (Android 9 and later can do it directly).
    @SuppressLint("MissingPermission")
    public void rejectCall(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
        } else {
            disconnectCall();
        }
    }

    // Older phones: ends the call through the hidden ITelephony interface.
    public void disconnectCall() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeclaredMethod looks on TelephonyManager's own class, and setAccessible allows a
            // non-public method to be invoked. endCall is then found on the returned object's
            // class. A missing method or refused access lands in the catch, which only prints a
            // stack trace and leaves the call untouched.
            Method getITelephony = telephonyManager.getClass().getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object telephonyService = getITelephony.invoke(telephonyManager);
            telephonyService.getClass().getMethod("endCall").invoke(telephonyService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
