/*
 * Shows a full-screen overlay over the incoming call while the main switch preference is on,
 * unless the caller's number is stored as blocked; a blocked call is rejected and the service
 * stops. The overlay shows the caller's name, number and contact photo, the chosen answer and
 * reject images, and a looping muted video. It saves the ringer mode and the ring and music
 * volumes, then raises the ring and mutes music, and onDestroy puts the saved values back. The
 * overlay view and WindowManager live in static fields, so removeService can take the overlay down
 * from a click handler or from a static caller.
 */
package com.Bramevel.colourcallflash.sccreeenservices;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.Bramevel.colourcallflash.R;
import com.Bramevel.colourcallflash.constant.ScreenCallLED_Constant;
import com.Bramevel.colourcallflash.screeencallUtils.ScreenCallIncomingBroadcastReceiver;
import com.Bramevel.colourcallflash.screeencallUtils.ScreenCall_AnswerCall;
import com.Bramevel.colourcallflash.screeencallUtils.ScreenCall_DisconnectCall;
import com.Bramevel.colourcallflash.screeencallUtils.ScreenCallLED_CallDetails;
import com.Bramevel.colourcallflash.screeenutils.ScreenCall_LED_DesignHelper;
import com.Bramevel.colourcallflash.screeenutils.ScreenCall_LED_Util;
import com.Bramevel.colourcallflash.screeenutils.Screen_LED_PREFRANCE;
import com.bumptech.glide.Glide;

public class ScreenCalllLED_CallScreenService extends Service {

    String TAG1 = "EFGH";
    int i = 0;
    String imnage;
    static WindowManager wm;
    static View view;
    static String TAG = "ABCD";

    ImageView imageV;
    Cursor phonesCursor;
    ScreenCall_LED_Util helper;
    private static final String MANUFACTURER_HTC = "HTC";
    private Vibrator vibrator;
    private AudioManager audioManager;
    private int ringVolume = -1, musicVolume, ringerMode;
    /**
     * Removes the current overlay view. WindowManager.removeView throws when the view was never
     * added or was already removed, and the catch lets repeated or early calls pass without error.
     */
    public static void removeService() {
        try  {
            wm.removeView(view);
        } catch (Exception e) {
        }
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();
        helper = new ScreenCall_LED_Util(this);
        // When the main switch is off, nothing is set up. audioManager then stays null and
        // ringVolume stays -1, and that -1 is what keeps onDestroy from touching audio.
        boolean check = new Screen_LED_PREFRANCE(this).get_BOOLEAN(ScreenCallLED_Constant.mainSwitchKey, true);
        if(check) {
            wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The preference key is the incoming phone number itself. A number never stored reads
            // as UNBLOCK, so unknown callers get the call screen.
            String number = new Screen_LED_PREFRANCE(this).get_STRING(ScreenCallIncomingBroadcastReceiver.phoneNumber, ScreenCallLED_Constant.UNBLOCK);
            System.out.println(TAG1 + " Number : " + number);
            if (number.trim().equals(ScreenCallLED_Constant.BLOCK)) {
                // Picks how to end a blocked call by platform level: rejectCall on API 26 and up,
                // disconnectCall below it.
                if (Build.VERSION.SDK_INT >= 26) {
                    new ScreenCall_DisconnectCall(this).rejectCall(this);
                } else
                    new ScreenCall_DisconnectCall(this).disconnectCall();
                // Clears the shared call state and stops the service, so blocked calls never add
                // an overlay or change volumes.
                ScreenCallIncomingBroadcastReceiver.state = "";
                stopSelf();
            } else {
                setUpCallScreen();
            }
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it. onCreate then
        // runs the block check and overlay setup again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Give back the user's ring and media volumes and ringer mode, which the call screen changed.
        if (ringVolume != -1) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolume, 0);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);
            audioManager.setRingerMode(ringerMode);
        }
        super.onDestroy();
    }

    private void setUpCallScreen() {
        try {
            view = LayoutInflater.from(this).inflate(R.layout.colorcall_led_call_screen, null);
            TextView cname = view.findViewById(R.id.callerName);
            TextView cnumber = view.findViewById(R.id.callerNumber);
            // The number is read from ScreenCallIncomingBroadcastReceiver's static field. It is
            // used for the name lookup, the number label and, later, the photo lookup in GetImg.
            String number = ScreenCallIncomingBroadcastReceiver.phoneNumber;
            ScreenCallLED_CallDetails callDetails = new ScreenCallLED_CallDetails(this);
            cname.setText(callDetails.getContactName(number));
            cnumber.setText(number);
            ImageView disconnectCall = view.findViewById(R.id.disconectCall);
            disconnectCall.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // Removes the overlay first, so the screen clears even if ending the call
                    // fails. It then stores TEMP as "off", ends the call by the same platform
                    // check as for blocked numbers, clears the shared state, stops the service and
                    // turns the flash off.
                    removeService();
                    new Screen_LED_PREFRANCE(ScreenCalllLED_CallScreenService.this).save_STRING(ScreenCallLED_Constant.TEMP, "off");
                    if (Build.VERSION.SDK_INT >= 26) {
                        new ScreenCall_DisconnectCall(ScreenCalllLED_CallScreenService.this).rejectCall(ScreenCalllLED_CallScreenService.this);
                    } else
                        new ScreenCall_DisconnectCall(ScreenCalllLED_CallScreenService.this).disconnectCall();
                    ScreenCallIncomingBroadcastReceiver.state = "";
                    stopSelf();
                    ScreenCallIncomingBroadcastReceiver.offFlash();
                }
            });
            final ImageView answerCall = view.findViewById(R.id.answerCall);
            answerCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        new Screen_LED_PREFRANCE(ScreenCalllLED_CallScreenService.this).save_STRING(ScreenCallLED_Constant.TEMP, "off");
                        removeService();
                        // Answers by sending a headset-hook press through ScreenCall_AnswerCall
                        // after the overlay is gone. Any exception here is swallowed, so a failed
                        // answer leaves the overlay removed and the call ringing.
                        new ScreenCall_AnswerCall(ScreenCalllLED_CallScreenService.this).sendHeadsetHookLollipop();
                        ScreenCallIncomingBroadcastReceiver.state = "";
                        stopSelf();
                        ScreenCallIncomingBroadcastReceiver.offFlash();
                    } catch(Exception e) {

                    }
                }
            });

            // Choose & Set Answer and Reject Button
            String selectedAnswerButton = new Screen_LED_PREFRANCE(this).get_STRING(ScreenCallLED_Constant.SelectedAnswerButtonKey, ScreenCallLED_Constant.defaultAnswerButton);
            // Button images come from stored URIs, falling back to the bundled asset URIs in
            // ScreenCallLED_Constant, and Glide loads either kind.
            String selectedRejectButton = new Screen_LED_PREFRANCE(this).get_STRING(ScreenCallLED_Constant.SelectedRejectButtonKey, ScreenCallLED_Constant.defaultRejectButton);
            Glide.with(this).load(selectedAnswerButton).into(answerCall);
            Glide.with(this).load(selectedRejectButton).into(disconnectCall);

            new ScreenCall_LED_DesignHelper(this).JC((ImageView) view.findViewById(R.id.callerImage), 300, 300, 0, 0, 0, 0, Gravity.CENTER);
            new ScreenCall_LED_DesignHelper(this).JCWieghted(answerCall, 225, 225, 0, 0, 0, 0, Gravity.CENTER);
            new ScreenCall_LED_DesignHelper(this).JCWieghted(disconnectCall, 225, 225, 0, 0, 0, 0, Gravity.CENTER);

            VideoView videoView = view.findViewById(R.id.callVideo);
            // The stored video URI wins. With none stored, an android.resource URI to the bundled
            // call_video_1 raw file is built from the package name and resource id.
            Uri str = Uri.parse(new Screen_LED_PREFRANCE(this).get_STRING(ScreenCallLED_Constant.selecteVideoKey, "android.resource://" + getPackageName() + "/" + R.raw.call_video_1));
            System.out.println(TAG1 + " VIDEO PATH : " + str.toString());
            videoView.setVideoURI(str);
            videoView.start();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Set once the player is ready: the video loops for as long as the overlay is
                    // up, with its sound off so it does not compete with the ringtone.
                    mp.setLooping(true);
                    mp.setVolume(0, 0);
                }
            });
            wm.getDefaultDisplay();

            int LAYOUT_FLAG;

            // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for windows drawn over
            // other apps; older releases use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
            }

            // Fills the screen, shows over the lock screen, turns the screen on and keeps it on
            // while the call screen is up; TRANSLUCENT lets the layout use alpha.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.FILL_PARENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    PixelFormat.TRANSLUCENT);
            wm.addView(view, params);
            AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The current values are saved before any change so onDestroy can restore them.
            // Because this comes after addView, a failure while building the overlay leaves
            // ringVolume at -1.
            ringerMode = am.getRingerMode();
            ringVolume = am.getStreamVolume(AudioManager.STREAM_RING);
            musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            String vibrate = new Screen_LED_PREFRANCE(this).get_STRING(ScreenCallLED_Constant.VibrateKey, "off");
            // With the vibrate setting "on", the ringer mode is left as it is, the ring is raised
            // to its maximum and music is muted. The return then skips GetImg, so no contact photo
            // is loaded in this case.
            if (vibrate.equals("on")) {
                am.setStreamVolume(AudioManager.STREAM_RING, am.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                return;
            } else {
                // Otherwise the ringer is forced to normal mode before the ring volume is maxed,
                // so a phone set to silent or vibrate still rings.
                am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                am.setStreamVolume(AudioManager.STREAM_RING, am.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            }
        } catch(Exception e) {


        }

        try {
            GetImg();
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Vibrates to a fixed pattern: the first value is the wait before vibrating, then values
     * alternate between on and off times in milliseconds. repeat is the index to loop back to, and
     * -1 plays the pattern once.
     */
    @SuppressLint("WrongConstant")
    public void startVibrate(Context context, int repeat) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {
                0,
                200, 200, 200, 200, 200,
                500,
                500, 200, 500, 200, 500,
                500,
                200, 200, 200, 200, 200,
                1000
        };
        vibrator.vibrate(pattern, repeat);
    }

    /**
     * A single 500 ms buzz. VibrationEffect is used from API 26, and the older duration call below
     * that.
     */
    public void vibrate() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //Vibrate for 500 milliseconds
        if (Build.VERSION.SDK_INT >= 26) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(500);
        }
    }

    /**
     * Looks up the caller's number through the PhoneLookup filter URI and asks only for the photo
     * thumbnail URI. If a contact matches, it shows that image in the overlay's callerImage view;
     * if none matches, the image is left as it is.
     */
    public void GetImg() {

        try {
            Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(ScreenCallIncomingBroadcastReceiver.phoneNumber));
            String photoUri = ContactsContract.Contacts.Photo.PHOTO_THUMBNAIL_URI;
            String[] projection = new String[]{photoUri};
            // The cursor is kept in a field and read only through its first row, so the first
            // matching contact's photo is the one shown.
            phonesCursor = getContentResolver().query(contactUri, projection, null, null, null);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        if (phonesCursor != null && phonesCursor.moveToFirst()) {

            imnage = phonesCursor.getString(0);

            imageV = (ImageView) view.findViewById(R.id.callerImage);
            try {

                // A matched contact without a photo gives a null string. Uri.parse then throws a
                // NullPointerException, which is caught here.
                imageV.setImageURI(Uri.parse(imnage));
                Log.e("detail", "==============" + imnage);

            } catch (NullPointerException e) {

                e.printStackTrace();
            }

        } else {

            Log.e("no contact ", "============");
        }
    }
}
