/*
 * Drives the app under Robolectric from its launcher intent through to the contact list, printing
 * what each screen shows instead of asserting. start builds the main activity, prints the switch
 * states and grid items, clicks the contact-list button, builds the activity that click requested,
 * and prints one line per RecyclerView row. The helpers rows and text are static so
 * ContactListTest can reuse them.
 */
package com.Bramevel.colourcallflash;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import com.Bramevel.colourcallflash.screeenutils.ScreenCall_LED_Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import contactsprovider.ContactsProviderStandIn;

import static org.robolectric.Shadows.shadowOf;

// The README's start: the app under Robolectric, from the launcher its manifest names. It prints the
// main screen, then opens the contact list with the contacts of stubs/contacts.csv and prints it.
// Not part of the test run (its name does not end in Test).
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Makes AsyncTask work run on the calling thread. It is set before any activity is built,
        // so loading started during setup() has finished when setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContactsProviderStandIn.install(Paths.get("stubs/contacts.csv"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.Bramevel.colourcallflash");
        // The class is resolved from the manifest's launch intent, so the screen printed is
        // whatever the launcher would open. The cast fails if that is not Screencall_MainActivity.
        Screencall_MainActivity main = (Screencall_MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + launch.getComponent().getShortClassName());
        for (int id : new int[]{R.id.flashSwitch, R.id.vibrateSwitch}) {
            Switch screenSwitch = main.findViewById(id);
            System.out.println(screenSwitch.getText() + ": " + (screenSwitch.isChecked() ? "on" : "off"));
        }
        List<String> videos = new ArrayList<>();
        for (ScreenCall_LED_Video video : main.screencallVideos) {
            // Turns each raw id back into its resource entry name, such as call_video_1, for
            // printing.
            videos.add(main.getResources().getResourceEntryName(video.getId()));
        }
        System.out.println("videos: " + gridItems(main.findViewById(R.id.videoGrid), R.id.sel_image, videos));
        System.out.println("answer/reject buttons: " + gridItems(main.findViewById(R.id.buttonGrid), R.id.sel_lay, main.answerButton));

        main.findViewById(R.id.contactList).performClick();
        // Robolectric records startActivity instead of launching. The recorded intent is used to
        // build the contact list, so any extras it carries reach that activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        Screencall_ContactListActivity list = Robolectric.buildActivity(Screencall_ContactListActivity.class, next).setup().get();
        System.out.println("== " + next.getComponent().getShortClassName());
        RecyclerView recyclerView = list.findViewById(R.id.rcv2);
        for (View row : rows(recyclerView)) {
            View header = row.findViewById(R.id.emojiDevider);
            // A row whose letter header is visible is prefixed with the letter in brackets; other
            // rows are indented four spaces.
            System.out.println((header.getVisibility() == View.VISIBLE ? "[" + text(row, R.id.textPostion) + "] " : "    ")
                    + text(row, R.id.contactName) + "  " + text(row, R.id.contactNumber));
        }
    }

    /**
     * Inflates each item fresh through getView with no recycled view and checks whether its mark
     * view is visible. names must hold at least getCount entries, or get(i) throws. Example
     * output: "2 items: call_video_1 (chosen), call_video_2".
     */
    static String gridItems(GridView grid, int markId, List<String> names) {
        Adapter adapter = grid.getAdapter();
        StringBuilder items = new StringBuilder(adapter.getCount() + " items");
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, grid);
            items.append(i == 0 ? ": " : ", ").append(names.get(i)).append(item.findViewById(markId).getVisibility() == View.VISIBLE ? " (chosen)" : "");
        }
        return items.toString();
    }

    /**
     * Creates and binds one holder per adapter position by hand instead of relying on the
     * RecyclerView's own layout pass. The main looper is then idled so work posted during binding
     * runs before the caller reads the views.
     */
    static List<View> rows(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if the row has no such view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
