/*
 * Looks up a caller's display name by phone number through the contacts provider's phone-lookup
 * URI, taking the first matching row.
 */
package com.Bramevel.colourcallflash.screeencallUtils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ScreenCallLED_CallDetails {
    Context mContext;

    public ScreenCallLED_CallDetails(Context mContext) {
        this.mContext = mContext;
    }

    // The caller's name from the phone's contacts, or "Unknown" when no contact has this number.
    public String getContactName(String number) {
        String name = "Unknown";
        try {
            // Uri.encode escapes characters such as "+" and spaces so the number forms one path
            // segment. PhoneLookup matches by number, so "+15550100" finds a contact stored as "+1
            // 555 0100".
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            Cursor cursor = mContext.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }
}
