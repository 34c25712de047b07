// Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
// does not have. It answers the queries the app makes, from the rows put into it:
// Contacts (_id, display_name, has_phone_number), Phone by contact_id (_id, contact_id, data1: the number),
// PhoneLookup by number (display_name, photo_thumb_uri). It holds no photos.
package contactsprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsProviderStandIn extends ContentProvider {
    static final int CONTACTS = 1, PHONES = 2, PHONE_LOOKUP = 3;
    static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        matcher.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        matcher.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        matcher.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
    }
    final List<String[]> rows = new ArrayList<>(); // contact id, name, number ("" for none)

    public static ContactsProviderStandIn install() {
        return Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
    }

    // Lines "id,name,number"; the number may be empty.
    public static ContactsProviderStandIn install(Path file) throws IOException {
        ContactsProviderStandIn provider = install();
        for (String line : Files.readAllLines(file)) {
            String[] row = line.split(",", -1);
            provider.add(row[0], row[1], row[2]);
        }
        return provider;
    }

    public void add(String id, String name, String number) {
        rows.add(new String[]{id, name, number});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int table = matcher.match(uri);
        if (table == UriMatcher.NO_MATCH) {
            return null;
        }
        String[] columns = table == CONTACTS ? new String[]{"_id", "display_name", "has_phone_number"}
                : table == PHONES ? new String[]{"_id", "contact_id", ContactsContract.CommonDataKinds.Phone.NUMBER}
                : new String[]{"display_name", "photo_thumb_uri"};
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : columns);
        for (String[] row : rows) {
            boolean hasNumber = !row[2].isEmpty();
            // This stub ignores the selection string and sortOrder, filtering phones only on
            // selectionArgs[0] as a contact id and keeping insertion order; the real provider
            // applies both.
            if (table == PHONES && (!hasNumber || (selectionArgs != null && !row[0].equals(selectionArgs[0])))) {
                continue;
            }
            // Needs equal normalized numbers, unlike the real lookup, which also matches looser
            // forms such as with or without a country code.
            if (table == PHONE_LOOKUP && (!hasNumber || !PhoneNumberUtils.normalizeNumber(row[2])
                    .equals(PhoneNumberUtils.normalizeNumber(uri.getLastPathSegment())))) {
                continue;
            }
            Map<String, Object> values = new HashMap<>();
            values.put("_id", row[0]);
            values.put("contact_id", row[0]);
            values.put("display_name", row[1]);
            values.put("has_phone_number", hasNumber ? 1 : 0);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, row[2]);
            Object[] cells = new Object[cursor.getColumnCount()];
            for (int i = 0; i < cells.length; i++) {
                cells[i] = values.get(cursor.getColumnName(i));
            }
            cursor.addRow(cells);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
