/*
 * Holds a Context and nothing else; it declares no methods.
 */
package com.Bramevel.colourcallflash.screeenutils;

import android.content.Context;

public class ScreenCall_LED_Util {
    Context mContext;

    public ScreenCall_LED_Util(Context mContext) {
        this.mContext = mContext;
    }
}
