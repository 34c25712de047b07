/*
 * Checks the contact list screen against six contacts added before each test. The tests cover that
 * only contacts with a number appear, once per name, sorted under letter headers; that search
 * filters without regard to case; that the block icon toggles a saved value; and a layout helper's
 * sizing. Each test opens the list the way a user does, through the main screen's button, and
 * compares bound rows as plain strings built with AppStart's helpers.
 */
package com.Bramevel.colourcallflash;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageView;

import com.Bramevel.colourcallflash.constant.ScreenCallLED_Constant;
import com.Bramevel.colourcallflash.screeenadapter.ScrreeecallContactRecyclerAdapter;
import com.Bramevel.colourcallflash.screeenutils.ScreenCall_LED_DesignHelper;
import com.Bramevel.colourcallflash.screeenutils.Screen_LED_PREFRANCE;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contactsprovider.ContactsProviderStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {
    /**
     * Points at the same "MyPrefs" file the app writes, so block states saved by clicks can be
     * read back here.
     */
    Screen_LED_PREFRANCE pref = new Screen_LED_PREFRANCE(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Runs AsyncTask work inline, so the contact load is done when the list activity's setup()
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContactsProviderStandIn contacts = ContactsProviderStandIn.install();
        // The set covers a lowercase initial (adam), a name starting with a digit (911 Rescue), an
        // empty number (Bob Stone, expected absent) and a repeated name with a second number (Anna
        // Smith, expected once, with +1 555 0102).
        contacts.add("1", "Zoe Miller", "+1 555 0100");
        contacts.add("2", "adam Brown", "+1 555 0101");
        contacts.add("3", "Anna Smith", "+1 555 0102");
        contacts.add("4", "911 Rescue", "911");
        contacts.add("5", "Bob Stone", "");
        contacts.add("6", "Anna Smith", "+1 555 0199");
    }

    // The contact list as the user opens it from the main screen.
    static Screencall_ContactListActivity open() {
        Screencall_MainActivity main = MainScreenTest.launch();
        main.findViewById(R.id.contactList).performClick();
        // The next started activity is the intent the button sent, so the list opens with whatever
        // that intent carries.
        return Robolectric.buildActivity(Screencall_ContactListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    // Each row as "[header] name number", the header left out where it is hidden.
    static List<String> rows(Screencall_ContactListActivity list) {
        List<String> rows = new ArrayList<>();
        for (View row : AppStart.rows(list.findViewById(R.id.rcv2))) {
            // For example, the first row gives "[#] 911 Rescue 911". A row under the same letter
            // as the row before has its header hidden and gives "Anna Smith +1 555 0102".
            String header = row.findViewById(R.id.emojiDevider).getVisibility() == View.VISIBLE ? "[" + AppStart.text(row, R.id.textPostion) + "] " : "";
            rows.add(header + AppStart.text(row, R.id.contactName) + " " + AppStart.text(row, R.id.contactNumber));
        }
        return rows;
    }

    static int icon(View row, int id) {
        // Returns the drawable resource id the ImageView's drawable was created from, so icons can
        // be compared against R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Setting the text starts the filter. Its result is delivered through a handler, so every
     * looper is idled, not only the main one, before rows are read.
     */
    static void search(Screencall_ContactListActivity list, String text) {
        ((EditText) list.findViewById(R.id.searchLocation)).setText(text);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    @Test
    public void listShowsContactsWithANumberOncePerNameSortedWithLetterHeaders() {
        Screencall_ContactListActivity list = open();
        // "911" sorts first under "#" because it starts with a digit, and "adam" files under A
        // despite the lowercase letter. Bob Stone is missing for his empty number, and the second
        // Anna Smith is dropped.
        assertEquals(Arrays.asList("[#] 911 Rescue 911", "[A] adam Brown +1 555 0101", "Anna Smith +1 555 0102", "[Z] Zoe Miller +1 555 0100"), rows(list));
        View row = AppStart.rows(list.findViewById(R.id.rcv2)).get(0);
        // A contact without a photo shows a bitmap made from R.drawable.def, and an unblocked
        // number shows R.drawable.unblock.
        assertEquals(R.drawable.def, shadowOf(((BitmapDrawable) ((ImageView) row.findViewById(R.id.contactImage)).getDrawable()).getBitmap()).getCreatedFromResId());
        assertEquals(R.drawable.unblock, icon(row, R.id.blockThis));
    }

    @Test
    public void searchKeepsNamesContainingTheTextAnyCaseShowsThemOnlyOnTheUiThreadAndClearBringsAllBack() {
        Screencall_ContactListActivity list = open();
        // The filtering half runs on the filter's worker thread: it leaves the shown list to the UI thread.
        RecyclerView.Adapter adapter = ((RecyclerView) list.findViewById(R.id.rcv2)).getAdapter();
        // Filtering "a" would match only adam Brown and Anna Smith, yet the count stays at 4
        // because calling performFiltering alone publishes nothing.
        ReflectionHelpers.callInstanceMethod(((Filterable) adapter).getFilter(), "performFiltering", ClassParameter.from(CharSequence.class, "a"));
        assertEquals(4, adapter.getItemCount());
        search(list, "A");
        // Upper-case "A" still matches "adam Brown", so matching ignores case. "911 Rescue" and
        // "Zoe Miller" contain no a and drop out.
        assertEquals(Arrays.asList("[A] adam Brown +1 555 0101", "Anna Smith +1 555 0102"), rows(list));
        list.findViewById(R.id.clearSearch).performClick();
        // The clear button empties the field, and search then reruns with that empty text so the
        // result reaches the list and all four rows return.
        search(list, ((EditText) list.findViewById(R.id.searchLocation)).getText().toString());
        assertEquals(4, rows(list).size());

        ((ScrreeecallContactRecyclerAdapter) adapter).clear();
        // clear() empties the adapter's list directly, without going through the filter.
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void marginHelperSizesTheViewFromHeightAndWidth() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The expected sizes are taken from the device's display metrics rather than fixed pixels,
        // since the helper scales to the screen.
        new ScreenCall_LED_DesignHelper(RuntimeEnvironment.getApplication())._LinearLayoutMargin(view, 1920, 540, 0, 0, 0, 0, Gravity.CENTER);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels / 2, view.getLayoutParams().width);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels, view.getLayoutParams().height);
    }

    @Test
    public void blockIconSavesNumberWithoutSpacesAndSwapsIconAndListKeepsIt() {
        // Index 3 is Zoe Miller, the last row of the sorted list.
        View zoe = AppStart.rows(open().findViewById(R.id.rcv2)).get(3);
        zoe.findViewById(R.id.blockThis).performClick();
        // The key is the number with spaces removed: "+1 555 0100" becomes "+15550100", the form a
        // ringing call reports in IncomingCallTest.
        assertEquals(ScreenCallLED_Constant.BLOCK, pref.get_STRING("+15550100", null));
        assertEquals(R.drawable.blocke, icon(zoe, R.id.blockThis));
        zoe.findViewById(R.id.blockThis).performClick();
        assertEquals(ScreenCallLED_Constant.UNBLOCK, pref.get_STRING("+15550100", null));
        assertEquals(R.drawable.unblock, icon(zoe, R.id.blockThis));

        zoe.findViewById(R.id.blockThis).performClick();
        // After the third click leaves Zoe Miller blocked, a newly opened list shows the blocked
        // icon, so the row takes its state from saved preferences.
        assertEquals(R.drawable.blocke, icon(AppStart.rows(open().findViewById(R.id.rcv2)).get(3), R.id.blockThis));
    }
}
