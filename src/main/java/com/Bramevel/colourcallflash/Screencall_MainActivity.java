/*
 * Builds the settings screen: two switches, a grid of call videos and a grid of answer/reject
 * button pairs, with each choice saved as a string through Screen_LED_PREFRANCE. onCreate starts
 * two services, binds each switch to its key, fills the lists that back the grid adapters, and
 * wires the click listeners. A grid click saves the chosen item's URI and then calls
 * notifyDataSetChanged, so the adapter redraws and its selection mark follows the new choice. The
 * adapters and the listeners share the same list fields, so a clicked position indexes the very
 * list the grid shows.
 */
package com.Bramevel.colourcallflash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Switch;

import com.Bramevel.colourcallflash.constant.ScreenCallLED_Constant;
import com.Bramevel.colourcallflash.sccreeenservices.ScreeenCalll_StartReciverService;
import com.Bramevel.colourcallflash.sccreeenservices.Screeeencalll_MyService;
import com.Bramevel.colourcallflash.screeenadapter.ScreenCall_SelectVideoAdapter;
import com.Bramevel.colourcallflash.screeenadapter.ScrennCallCallScreenAdapter;
import com.Bramevel.colourcallflash.screeenutils.Screen_LED_PREFRANCE;
import com.Bramevel.colourcallflash.screeenutils.ScreenCall_LED_Video;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Screencall_MainActivity extends AppCompatActivity
{
    Screen_LED_PREFRANCE mPref;
    /**
     * Raw resource ids of the call videos, in grid order; a click's position is looked up here.
     */
    ArrayList<ScreenCall_LED_Video> screencallVideos = new ArrayList<ScreenCall_LED_Video>();
    /**
     * Asset file names for the answer and reject images. A click at position i pairs
     * answerButton[i] with rejectButton[i], so the two lists must line up by position.
     */
    ArrayList<String> answerButton = new ArrayList<String>();
    ArrayList<String> rejectButton = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colorcall_led_main);
        mPref = new Screen_LED_PREFRANCE(this);
        // Both services are started on each creation of this screen. A repeat startService on a
        // running service reaches its onStartCommand rather than creating a second instance.
        startService(new Intent(this, Screeeencalll_MyService.class));
        startService(new Intent(this, ScreeenCalll_StartReciverService.class));

        setUpSwitch(findViewById(R.id.flashSwitch), ScreenCallLED_Constant.FlashKey);
        setUpSwitch(findViewById(R.id.vibrateSwitch), ScreenCallLED_Constant.VibrateKey);

        screencallVideos.add(new ScreenCall_LED_Video(R.raw.call_video_1));
        screencallVideos.add(new ScreenCall_LED_Video(R.raw.call_video_2));
        GridView videoGrid = findViewById(R.id.videoGrid);
        videoGrid.setAdapter(new ScreenCall_SelectVideoAdapter(this, screencallVideos));
        videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The android.resource scheme built from the package name and raw id gives a URI
                // that VideoView can play. The adapter then redraws so its mark moves to this
                // item.
                mPref.save_STRING(ScreenCallLED_Constant.selecteVideoKey, "android.resource://" + getPackageName() + "/" + screencallVideos.get(position).getId());
                ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
            }
        });

        // If either folder can't be listed, the exception is printed and the lists keep only what
        // was added before the failure, possibly nothing.
        try {
            answerButton.addAll(Arrays.asList(getAssets().list("answer_image")));
            rejectButton.addAll(Arrays.asList(getAssets().list("reject_image")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView buttonGrid = findViewById(R.id.buttonGrid);
        buttonGrid.setAdapter(new ScrennCallCallScreenAdapter(this, answerButton, rejectButton));
        buttonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPref.save_STRING(ScreenCallLED_Constant.SelectedAnswerButtonKey, "file:///android_asset/answer_image/" + answerButton.get(position));
                mPref.save_STRING(ScreenCallLED_Constant.SelectedRejectButtonKey, "file:///android_asset/reject_image/" + rejectButton.get(position));
                ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
            }
        });

        findViewById(R.id.contactList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Screencall_MainActivity.this, Screencall_ContactListActivity.class));
            }
        });
    }

    // A switch shows the saved "on"/"off" of its key and saves each change.
    void setUpSwitch(Switch screenSwitch, final String key) {
        // Only the exact string "on" checks the switch. A missing key falls back to "off" and
        // shows unchecked.
        screenSwitch.setChecked(mPref.get_STRING(key, "off").equals("on"));
        // The listener is attached after setChecked, so showing the saved state does not trigger a
        // save.
        screenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPref.save_STRING(key, isChecked ? "on" : "off");
            }
        });
    }
}
