/*
 * Shows the device's contacts that have a phone number in a one-column list with a search box
 * above it. Each time the screen resumes, an AsyncTask clears the shared lists on the UI thread
 * and queries the contacts provider on a background thread. Back on the UI thread it builds a
 * fresh adapter from the result and reveals the search box. Typing passes the lower-cased text to
 * that adapter's filter, and the clear button empties the box, which runs the filter again with an
 * empty query.
 */
package com.Bramevel.colourcallflash;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.Bramevel.colourcallflash.screeeenmodel.ScreenCall_ContactModel;
import com.Bramevel.colourcallflash.screeenadapter.ScreenCallOffsetDecoration;
import com.Bramevel.colourcallflash.screeenadapter.ScrreeecallContactRecyclerAdapter;
import com.Bramevel.colourcallflash.screeenutils.ScreenCall_LED_DesignHelper;

import java.util.ArrayList;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class Screencall_ContactListActivity extends AppCompatActivity
{
    private static RecyclerView screenrecyclerView;
    private ScrreeecallContactRecyclerAdapter contactAdapter;
    /**
     * Display names already added during the current load. A contact whose name is already here is
     * skipped, so only one row survives per name. It is emptied before every load.
     */
    ArrayList<String> check = new ArrayList<String>();
    /**
     * The rows handed to the adapter. The background load replaces this list as a whole rather
     * than appending to it.
     */
    ArrayList<ScreenCall_ContactModel> contactDetails = new ArrayList<ScreenCall_ContactModel>();
    ProgressBar loadingBar;
    ImageView searchIcon,clearSearch;
    LinearLayout searchLayout;
    private EditText searchLocation;
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.colorcall_led_contact_list);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Montserrat-Regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        loadingBar = findViewById(R.id.loadingBar);
        // Tints the spinner with the contactName colour; SRC_IN keeps the drawable's shape and
        // swaps only its colour.
        loadingBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.contactName), android.graphics.PorterDuff.Mode.SRC_IN);
        /* initializing our RecyclerView */
        screenrecyclerView = (RecyclerView) findViewById(R.id.rcv2);
        // A grid with a single column, so it behaves as a vertical list.
        RecyclerView.LayoutManager mLayoutManager2 = new GridLayoutManager(this, 1);
        screenrecyclerView.setLayoutManager(mLayoutManager2);
        ScreenCallOffsetDecoration itemDecoration2 = new ScreenCallOffsetDecoration(this, R.dimen.item_offset);
        screenrecyclerView.addItemDecoration(itemDecoration2);

        searchIcon = findViewById(R.id.searchIcon);
        clearSearch = findViewById(R.id.clearSearch);
        searchLayout = findViewById(R.id.searchLayout);
        // Stays hidden until the first load finishes, because onPostExecute is what makes it
        // visible again.
        searchLayout.setVisibility(View.GONE);
        new ScreenCall_LED_DesignHelper(this).JC(searchIcon,60,60,0,0,0,20, Gravity.CENTER);
        new ScreenCall_LED_DesignHelper(this).JC(searchLayout,86,1005,0,0,0,0, Gravity.CENTER);
        new ScreenCall_LED_DesignHelper(this).JC(clearSearch,75,75,0,0,20,0, Gravity.CENTER);
        searchLocation =  findViewById(R.id.searchLocation);
        searchLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count)
            {
                // contactAdapter is only built in onPostExecute, and the search field is hidden in
                // onResume until then, so typing reaches the adapter built by the latest load.
                contactAdapter.getFilter().filter(searchLocation.getText().toString().toLowerCase(Locale.getDefault()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, so the adapter's filter is reset to an
                // empty query.
                searchLocation.setText("");
            }
        });
    }
    /**
     * Runs on the background thread and walks every contact, querying the phone rows only for
     * contacts whose HAS_PHONE_NUMBER is above 0. Each phone row becomes a model holding the
     * contact id, display name, trimmed number and 1. A null or empty contacts cursor gives an
     * empty list.
     */
    private ArrayList<ScreenCall_ContactModel> getContactListModel(){
        ArrayList<ScreenCall_ContactModel> arrContacts = new ArrayList<ScreenCall_ContactModel>();
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // A null cursor is treated as zero rows, so the loop is skipped and an empty list is
        // returned.
        if ((cursor != null ? cursor.getCount() : 0) > 0) {
            while (cursor != null && cursor.moveToNext()) {
                String contact_id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    Cursor pCur = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contact_id}, null);
                    while (pCur.moveToNext()) {
                        int phoneIdx = pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID);
                        String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).trim();
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,Long.parseLong(pCur.getString(phoneIdx)));
                        ScreenCall_ContactModel contactObj = new ScreenCall_ContactModel(contact_id,name,phoneNo,1);
                        // Deduplicates by name across the whole load. For example, if one contact
                        // "Ann" has numbers 111 and 222 and a second "Ann" has 333, only "Ann"
                        // with 111 is kept.
                        if (!check.contains(name))
                        {
                            check.add(name);
                            arrContacts.add(contactObj);
                        }
                    }
                    // Each contact's phone cursor is closed before moving to the next contact, so
                    // only one is open at a time.
                    pCur.close();
                }
            }
        }
        if(cursor!=null)
            cursor.close();
        return arrContacts;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the search field while the list reloads, so no one can filter against an adapter
        // that is about to be replaced.
        searchLocation.setVisibility(View.GONE);
        // Reloads on every resume, so contacts changed outside the app show up when the user comes
        // back.
        new BgLoaderContactList(null).execute();
    }
    class BgLoaderContactList extends AsyncTask<Void, Void, Void>
    {

        SwipeRefreshLayout refresh;

        public BgLoaderContactList(SwipeRefreshLayout refresh) {
            this.refresh = refresh;
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingBar.setVisibility(View.VISIBLE);
            // removeAll with the list itself empties it. This runs on the UI thread before
            // doInBackground, so the name check starts empty for the new load.
            contactDetails.removeAll(contactDetails);
            check.removeAll(check);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // If the query throws, contactDetails keeps the list emptied in onPreExecute, and
                // an empty list is shown.
                contactDetails = getContactListModel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A new adapter is built on every load instead of updating the old one, so any filter
            // text from the previous adapter no longer applies until the user types again.
            contactAdapter = new ScrreeecallContactRecyclerAdapter(Screencall_ContactListActivity.this, contactDetails);
            searchLocation.setVisibility(View.VISIBLE);
            screenrecyclerView.setAdapter(contactAdapter);
            loadingBar.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        }
    }
}
