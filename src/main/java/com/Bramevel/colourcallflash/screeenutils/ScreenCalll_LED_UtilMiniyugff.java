package com.Bramevel.colourcallflash.screeenutils;

import android.content.Context;

public class ScreenCalll_LED_UtilMiniyugff {
    Context mContext;

    public ScreenCalll_LED_UtilMiniyugff(Context mContext) {
        this.mContext = mContext;
    }
}
