/*
 * Declares a notification listener service with an empty body, so every callback behaves as
 * inherited from NotificationListenerService.
 */
package com.Bramevel.colourcallflash.sccreeenservices;

import android.annotation.SuppressLint;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.support.annotation.RequiresApi;

/**
 * The suppression silences the lint check for unoverridden listener callbacks; API 18 is when
 * NotificationListenerService was introduced.
 */
@SuppressLint("OverrideAbstract")
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ScreenCalll_LED_NotificationReceiverService extends NotificationListenerService
{
}
