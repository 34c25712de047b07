/*
 * Checks the main screen opened from the launcher. It covers default switch and grid states,
 * switches saving "on" and "off", a video or button pick saving its URI and moving the mark, and
 * the services the screen starts with their restart alarms. launch and marked are static and
 * reused by other test classes, and each pick is followed through to a call screen built with
 * IncomingCallTest.ring.
 */
package com.Bramevel.colourcallflash;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.VideoView;

import com.Bramevel.colourcallflash.constant.ScreenCallLED_Constant;
import com.Bramevel.colourcallflash.sccreeenservices.ScreeenCalll_StartReciverService;
import com.Bramevel.colourcallflash.sccreeenservices.Screeeencalll_MyService;
import com.Bramevel.colourcallflash.screeenutils.Screen_LED_PREFRANCE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads the app's "MyPrefs" file, the same one the activity writes.
     */
    Screen_LED_PREFRANCE pref = new Screen_LED_PREFRANCE(app);

    static Screencall_MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.Bramevel.colourcallflash");
        // Fails if the manifest's launcher entry names a different activity.
        assertEquals(Screencall_MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Screencall_MainActivity.class, launch).setup().get();
    }

    static boolean marked(GridView grid, int position, int markId) {
        // getView with no recycled view inflates a fresh item, so the mark reflects the adapter's
        // state after the latest notifyDataSetChanged.
        return grid.getAdapter().getView(position, null, grid).findViewById(markId).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launcherShowsSwitchesAndBothGridsWithDefaultsMarked() {
        Screencall_MainActivity main = launch();
        // With nothing saved, both switches are off and the first item of each grid is marked.
        assertFalse(((Switch) main.findViewById(R.id.flashSwitch)).isChecked());
        assertFalse(((Switch) main.findViewById(R.id.vibrateSwitch)).isChecked());
        GridView videos = main.findViewById(R.id.videoGrid);
        assertEquals(2, videos.getAdapter().getCount());
        assertTrue(marked(videos, 0, R.id.sel_image));
        assertFalse(marked(videos, 1, R.id.sel_image));
        GridView buttons = main.findViewById(R.id.buttonGrid);
        assertEquals(2, buttons.getAdapter().getCount());
        assertTrue(marked(buttons, 0, R.id.sel_lay));
        assertFalse(marked(buttons, 1, R.id.sel_lay));
    }

    @Test
    public void switchesSaveOnOffAndShowItWhenReopened() {
        Screencall_MainActivity main = launch();
        // performClick toggles a Switch and fires its change listener, which is where the value is
        // saved.
        main.findViewById(R.id.flashSwitch).performClick();
        main.findViewById(R.id.vibrateSwitch).performClick();
        assertEquals("on", pref.get_STRING(ScreenCallLED_Constant.FlashKey, null));
        assertEquals("on", pref.get_STRING(ScreenCallLED_Constant.VibrateKey, null));
        // A second launch reads the saved "on" back into the flash switch.
        main = launch();
        assertTrue(((Switch) main.findViewById(R.id.flashSwitch)).isChecked());
        main.findViewById(R.id.flashSwitch).performClick();
        assertEquals("off", pref.get_STRING(ScreenCallLED_Constant.FlashKey, null));
    }

    @Test
    public void videoPickSavesItsUriMovesTheMarkAndPlaysOnTheNextCall() {
        GridView videos = launch().findViewById(R.id.videoGrid);
        // Position 1 saves the URI of call_video_2. The listener ignores the id argument.
        videos.performItemClick(null, 1, 1);
        String picked = "android.resource://com.Bramevel.colourcallflash/" + R.raw.call_video_2;
        assertEquals(picked, pref.get_STRING(ScreenCallLED_Constant.selecteVideoKey, null));
        assertFalse(marked(videos, 0, R.id.sel_image));
        assertTrue(marked(videos, 1, R.id.sel_image));
        // The next call screen's VideoView must play the URI that was just picked.
        assertEquals(picked, shadowOf((VideoView) IncomingCallTest.ring("5550100").findViewById(R.id.callVideo)).getVideoURIString());
    }

    @Test
    public void buttonPickSavesBothAssetUrlsMovesTheMarkAndShowsOnTheNextCall() throws Exception {
        GridView buttons = launch().findViewById(R.id.buttonGrid);
        // Position 1 pairs b_answer.png with b_reject.png, the second entry of each asset list.
        buttons.performItemClick(null, 1, 0);
        assertEquals("file:///android_asset/answer_image/b_answer.png", pref.get_STRING(ScreenCallLED_Constant.SelectedAnswerButtonKey, null));
        assertEquals("file:///android_asset/reject_image/b_reject.png", pref.get_STRING(ScreenCallLED_Constant.SelectedRejectButtonKey, null));
        assertFalse(marked(buttons, 0, R.id.sel_lay));
        assertTrue(marked(buttons, 1, R.id.sel_lay));
        View screen = IncomingCallTest.ring("5550100");
        // The button images are loaded with Glide, so the URL is read from the request Glide keeps
        // as the view's tag.
        assertEquals("file:///android_asset/answer_image/b_answer.png", glideModel(screen.findViewById(R.id.answerCall)));
        assertEquals("file:///android_asset/reject_image/b_reject.png", glideModel(screen.findViewById(R.id.disconectCall)));
    }

    // What Glide was asked to load into the view.
    static Object glideModel(View view) throws Exception {
        // Reads the request's private "model" field by reflection. A request class without that
        // field throws NoSuchFieldException.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void mainScreenStartsKeepAliveServicesOnceThatRescheduleThemselvesWhenTheTaskIsRemoved() {
        launch();
        // onCreate starts Screeeencalll_MyService and then ScreeenCalll_StartReciverService, in
        // that order.
        Intent myService = shadowOf(app).getNextStartedService();
        Intent startReceiver = shadowOf(app).getNextStartedService();
        assertEquals(Screeeencalll_MyService.class.getName(), myService.getComponent().getClassName());
        assertEquals(ScreeenCalll_StartReciverService.class.getName(), startReceiver.getComponent().getClassName());

        ScreeenCalll_StartReciverService receiver = Robolectric.buildService(ScreeenCalll_StartReciverService.class, startReceiver).create().startCommand(0, 1).get();
        Screeeencalll_MyService broadcaster = Robolectric.buildService(Screeeencalll_MyService.class, myService).create().startCommand(0, 1).get();
        // Running both services starts no further service.
        assertNull(shadowOf(app).getNextStartedService());
        // onTaskRemoved on each service schedules an alarm whose PendingIntent restarts it. The
        // loop collects the target class of every scheduled alarm.
        receiver.onTaskRemoved(null);
        broadcaster.onTaskRemoved(null);
        List<String> restarts = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            restarts.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(restarts.containsAll(Arrays.asList(Screeeencalll_MyService.class.getName(), ScreeenCalll_StartReciverService.class.getName())));
        // After five seconds on the main looper, a broadcast with the action "fromservice" has
        // been sent.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(intent -> "fromservice".equals(intent.getAction())));
    }
}
