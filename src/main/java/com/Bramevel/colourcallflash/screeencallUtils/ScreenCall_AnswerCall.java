/*
 * Finds the telecom service's active media session and sends it headset hook key events. Active
 * sessions are requested on behalf of the app's notification receiver service component, and that
 * request needs the component to hold notification access. Without it, the SecurityException is
 * swallowed and nothing is sent.
 */
package com.Bramevel.colourcallflash.screeencallUtils;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.view.KeyEvent;

import com.Bramevel.colourcallflash.sccreeenservices.ScreenCalll_LED_NotificationReceiverService;

import java.util.Iterator;
import java.util.List;

public class ScreenCall_AnswerCall {
    Context mContext;

    public ScreenCall_AnswerCall(Context mContext) {
        this.mContext = mContext;
    }

    // Sends a headset hook key press to the telecom media session.
    public void sendHeadsetHookLollipop() {
        try {
            MediaSessionManager mediaSessionManager = (MediaSessionManager) mContext.getSystemService(Context.MEDIA_SESSION_SERVICE);
            List<MediaController> mediaControllerList = mediaSessionManager.getActiveSessions(new ComponentName(mContext, ScreenCalll_LED_NotificationReceiverService.class));
            Iterator<MediaController> iter = mediaControllerList.iterator();
            while (iter.hasNext()) {
                MediaController mediaController = iter.next();
                if ("com.android.server.telecom".equals(mediaController.getPackageName())) {
                    mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                    mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                    mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                    return;
                }
            }
        } catch (SecurityException ignored) {
        }
    }
}
