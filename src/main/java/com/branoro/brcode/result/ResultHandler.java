/*
 * Pairs the scan screen's activity with one parsed result and turns that result into what the
 * screen shows or does. getDisplayContents hands back the result's text without carriage returns.
 * addContact maps a contact card's fields onto an insert-or-edit contacts intent: single fields
 * become extras, repeated fields become rows of the Insert.DATA list, and the note and the two geo
 * values are joined into the notes extra. The intent is started on the held activity, and a device
 * with no contacts app only gets a log line.
 */
package com.branoro.brcode.result;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.ArrayList;

/**
 * What the scan screen does with one parsed result. This base shows the result's text; the
 * subclasses add the handling of their kinds.
 */
public class ResultHandler {
    private static final String TAG = ResultHandler.class.getSimpleName();

    /**
     * Both are fixed at construction; the activity starts the contact screen and the result feeds
     * getType and getDisplayContents.
     */
    private final Activity activity;
    private final ParsedResult result;

    public ResultHandler(Activity activity, ParsedResult result) {
        this.activity = activity;
        this.result = result;
    }

    public final ParsedResult getResult() {
        return result;
    }

    public final ParsedResultType getType() {
        return result.getType();
    }

    protected final Activity getActivity() {
        return activity;
    }

    public CharSequence getDisplayContents() {
        String contents = result.getDisplayResult();
        // A null text becomes empty, and each carriage return is dropped, so "a\r\nb" shows as the
        // two lines "a" and "b".
        return contents == null ? "" : contents.replace("\r", "");
    }

    /**
     * Opens the system's new-contact screen filled with the card's fields.
     */
    public final void addContact(String[] names, String[] nicknames, String pronunciation,
                                 String[] phoneNumbers, String[] phoneTypes, String[] emails,
                                 String[] emailTypes, String note, String instantMessenger,
                                 String address, String addressType, String org, String title,
                                 String[] urls, String birthday, String[] geo) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        // Only the first of the names is used; a null or empty array leaves the name field unset.
        putExtra(intent, ContactsContract.Intents.Insert.NAME, names != null && names.length > 0 ? names[0] : null);
        putExtra(intent, ContactsContract.Intents.Insert.PHONETIC_NAME, pronunciation);
        putExtra(intent, ContactsContract.Intents.Insert.COMPANY, org);
        putExtra(intent, ContactsContract.Intents.Insert.JOB_TITLE, title);
        putExtra(intent, ContactsContract.Intents.Insert.POSTAL, address);
        putExtra(intent, ContactsContract.Intents.Insert.IM_HANDLE, instantMessenger);

        // Each row names its data kind in MIMETYPE plus that kind's columns; the list is attached
        // even when it stays empty.
        ArrayList<ContentValues> data = new ArrayList<>();
        if (phoneNumbers != null) {
            for (int i = 0; i < phoneNumbers.length; i++) {
                ContentValues row = new ContentValues(3);
                row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumbers[i]);
                // The type comes from phoneTypes at the same index, so the two arrays are read in
                // step; a missing entry falls back to mobile.
                row.put(ContactsContract.CommonDataKinds.Phone.TYPE, phoneType(phoneTypes, i));
                data.add(row);
            }
        }
        if (emails != null) {
            for (String email : emails) {
                ContentValues row = new ContentValues(2);
                row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                row.put(ContactsContract.CommonDataKinds.Email.ADDRESS, email);
                data.add(row);
            }
        }
        if (nicknames != null) {
            for (String nickname : nicknames) {
                ContentValues row = new ContentValues(2);
                row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);
                row.put(ContactsContract.CommonDataKinds.Nickname.NAME, nickname);
                data.add(row);
            }
        }
        if (urls != null) {
            for (String url : urls) {
                ContentValues row = new ContentValues(2);
                row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                row.put(ContactsContract.CommonDataKinds.Website.URL, url);
                data.add(row);
            }
        }
        if (birthday != null) {
            ContentValues row = new ContentValues(3);
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
            // The birthday text is passed through as given.
            row.put(ContactsContract.CommonDataKinds.Event.START_DATE, birthday);
            data.add(row);
        }
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);

        StringBuilder notes = new StringBuilder();
        ParsedResult.maybeAppend(note, notes);
        // Notes hold the note, then "lat,lon" on its own line: note "Hi" with geo {"1.5", "2"}
        // gives "Hi\n1.5,2". A geo array shorter than two is ignored.
        if (geo != null && geo.length >= 2) {
            ParsedResult.maybeAppend(geo[0] + ',' + geo[1], notes);
        }
        putExtra(intent, ContactsContract.Intents.Insert.NOTES, notes.length() > 0 ? notes.toString() : null);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "Nothing available to handle " + intent);
        }
    }

    /**
     * Matches the type text case-insensitively by substring, testing WORK, then HOME, then FAX, so
     * "work,fax" gives work and "Fax" gives work fax; null, a missing index or any other text
     * gives mobile.
     */
    private static int phoneType(String[] phoneTypes, int index) {
        String type = phoneTypes != null && index < phoneTypes.length ? phoneTypes[index] : null;
        if (type == null) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
        }
        type = type.toUpperCase();
        if (type.contains("WORK")) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
        }
        if (type.contains("HOME")) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
        }
        if (type.contains("FAX")) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
        }
        return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
    }

    private static void putExtra(Intent intent, String key, String value) {
        // Null and empty values add no extra, leaving that field of the contact screen blank.
        if (value != null && !value.isEmpty()) {
            intent.putExtra(key, value);
        }
    }
}
