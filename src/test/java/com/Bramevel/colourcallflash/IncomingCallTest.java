/*
 * Simulates incoming calls end to end. ring sets the telephony state, broadcasts PHONE_STATE,
 * takes the service intent that broadcast produced, runs the call-screen service, and returns the
 * newest window view. The tests check the caller name, the chosen video and buttons, ring and
 * music volumes, blocking, the answer and reject buttons, torch blinking, and what happens when
 * the call state moves on. callScreen is static so a test can inspect or destroy the service built
 * by its latest ring.
 */
package com.Bramevel.colourcallflash;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.Bramevel.colourcallflash.constant.ScreenCallLED_Constant;
import com.Bramevel.colourcallflash.sccreeenservices.ScreenCalllLED_CallScreenService;
import com.Bramevel.colourcallflash.screeenutils.Screen_LED_PREFRANCE;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import contactsprovider.ContactsProviderStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    static ServiceController<ScreenCalllLED_CallScreenService> callScreen;
    Application app = RuntimeEnvironment.getApplication();
    Screen_LED_PREFRANCE pref = new Screen_LED_PREFRANCE(app);
    TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
    /**
     * The tests set volumes and ringer mode before ringing and read them back afterwards to see
     * what the service changed and restored.
     */
    AudioManager audio = app.getSystemService(AudioManager.class);

    // The phone rings: PHONE_STATE reaches the manifest's receiver, which starts the call-screen service.
    // Returns the call screen the service put on the window, or null when it shows none.
    static View ring(String number) {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so that getNextStartedService returns the service started by this ring, not one
        // started earlier by the main screen or a previous ring.
        shadowOf(app).clearStartedServices();
        // Set alongside the broadcast, so code that asks TelephonyManager for the state also sees
        // ringing with the same number.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING).putExtra("incoming_number", number));
        // Broadcast delivery is posted to the main looper. Idling it runs the receiver, which
        // starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenCalllLED_CallScreenService.class.getName(), started.getComponent().getClassName());
        // Built by hand because Robolectric records startService without running the service.
        // startCommand(0, 1) passes flags 0 and start id 1.
        callScreen = Robolectric.buildService(ScreenCalllLED_CallScreenService.class, started).create().startCommand(0, 1);
        List<View> views = windowViews();
        // Takes the last view added to the window, so with several views the newest one is
        // returned.
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    static List<View> windowViews() {
        // Lists the views added through WindowManager.addView, which is where the call screen
        // appears.
        return ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        ContactsProviderStandIn.install().add("1", "Zoe Miller", "+1 555 0100");
    }

    @Test
    public void ringingShowsCallScreenWithCallerChosenButtonsVideoAndRingVolumeUntilTheCallEnds() {
        // Silent ringer, ring volume 2 and music volume 5 are set first, so the service's changes
        // can be told apart from the values it must restore.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        View screen = ring("+15550100");
        // "+15550100" matches the contact stored as "+1 555 0100", and the number is shown as it
        // arrived, without spaces.
        assertEquals("Zoe Miller", text(screen, R.id.callerName));
        assertEquals("+15550100", text(screen, R.id.callerNumber));
        // With no video saved, the call screen plays call_video_1.
        assertEquals("android.resource://com.Bramevel.colourcallflash/" + R.raw.call_video_1, shadowOf((VideoView) screen.findViewById(R.id.callVideo)).getVideoURIString());
        // While ringing, the ring volume goes to its maximum, music to 0 and the ringer to normal,
        // so the call is heard even from silent mode.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        callScreen.destroy();
        // Once the call is idle and the service is destroyed, all three saved values come back: 2,
        // 5 and silent.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        pref.save_STRING(ScreenCallLED_Constant.VibrateKey, "on");
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        screen = ring("5550177");
        assertEquals("Unknown", text(screen, R.id.callerName));
        // With vibrate on and the ringer already in vibrate mode, ringing keeps vibrate instead of
        // switching to normal. The unlisted 5550177 is shown as "Unknown".
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }

    @Test
    public void callFromBlockedNumberIsEndedWithoutCallScreen() {
        // A number saved with the BLOCK value gets no call screen, and the service stops itself.
        pref.save_STRING("+15550100", ScreenCallLED_Constant.BLOCK);
        assertNull(ring("+15550100"));
        assertTrue(shadowOf(callScreen.get()).isStoppedBySelf());
    }

    // The telecom media session of the phone: it keeps the media-button keys sent to it.
    @Implements(MediaController.class)
    public static class ShadowTelecomMediaController extends ShadowMediaController {
        /**
         * Static and not reset between tests. Only the test that names this shadow in its Config
         * adds to it, and that test reads entries 0 and 1.
         */
        static final List<KeyEvent> sent = new ArrayList<>();

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
            // Returns List.add's true, reporting the key as dispatched.
            return sent.add(keyEvent);
        }
    }

    @Test
    @Config(shadows = ShadowTelecomMediaController.class)
    public void answerSendsHeadsetHookToTelecomSessionAndClosesCallScreen() {
        // A session whose controller reports the telecom package is registered as active, so the
        // answer button has a telecom session to send its key to.
        MediaController telecom = new MediaController(app, new MediaSession(app, "telecom").getSessionToken());
        ((ShadowMediaController) Shadow.extract(telecom)).setPackageName("com.android.server.telecom");
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(telecom);
        ring("+15550100").findViewById(R.id.answerCall).performClick();
        assertTrue(windowViews().isEmpty());
        assertTrue(shadowOf(callScreen.get()).isStoppedBySelf());
        List<KeyEvent> sent = ShadowTelecomMediaController.sent;
        // Answering is sent as a HEADSETHOOK press: a down event followed by an up event.
        assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, sent.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, sent.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, sent.get(1).getAction());
    }

    @Test
    public void rejectEndsCallAndClosesCallScreen() {
        ring("+15550100").findViewById(R.id.disconectCall).performClick();
        assertTrue(windowViews().isEmpty());
        assertTrue(shadowOf(callScreen.get()).isStoppedBySelf());
        // Rejecting also stores "off" under the TEMP key.
        assertEquals("off", pref.get_STRING(ScreenCallLED_Constant.TEMP, null));
    }

    @Test
    public void flashBlinksWhileRingingWhenOnAndStopsWhenCallEnds() throws Exception {
        CameraManager camera = app.getSystemService(CameraManager.class);
        // Camera "0" is added with its torch off, so getCameraIdList()[0] finds it in a known
        // starting state.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        camera.setTorchMode("0", false);
        pref.save_STRING(ScreenCallLED_Constant.FlashKey, "on");
        ring("+15550100");
        int switches = 0;
        boolean torch = false;
        // Forty steps of 100 ms watch four seconds of ringing. Each change of torch state counts
        // once, so at least 4 means at least two on/off cycles.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (shadowOf(camera).getTorchMode("0") != torch) {
                torch = !torch;
                switches++;
            }
        }
        assertTrue(switches >= 4);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Five seconds after the call goes idle, the torch must be off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(shadowOf(camera).getTorchMode("0"));

        pref.save_STRING(ScreenCallLED_Constant.FlashKey, "off");
        ring("+15550100");
        // With the flash key "off", the torch stays off at every one of the forty steps.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(shadowOf(camera).getTorchMode("0"));
        }
    }

    @Test
    public void callEndClosesCallScreenAndSavesMainServiceAsTheCodeSays() {
        ring("+15550100");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // Going off-hook removes the call screen, stops the service, and saves false under the
        // main switch key. While that value is false, a new ring shows no call screen.
        assertTrue(windowViews().isEmpty());
        assertEquals(ScreenCalllLED_CallScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(pref.get_BOOLEAN(ScreenCallLED_Constant.mainSwitchKey, true));
        assertNull(ring("+15550100"));

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Returning to idle saves true again, and the next ring shows the call screen once more.
        assertTrue(pref.get_BOOLEAN(ScreenCallLED_Constant.mainSwitchKey, false));
        assertTrue(ring("+15550100") != null);
    }
}
