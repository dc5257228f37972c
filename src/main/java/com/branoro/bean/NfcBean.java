package com.branoro.bean;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import com.drarezo.log.MLog;
import com.branoro.commonui.CommonApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NFC 状态及标签转 JSON（NfcPlugin 发给 H5）。Byte arrays go out as JSON arrays of signed bytes.
 */
public class NfcBean {

    public enum Status {
        NFC_OK("NFC_OK"),
        NO_NFC("NO_NFC"),
        NFC_DISABLED("NFC_DISABLED");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /**
     * NO_NFC when the device has no NFC adapter, NFC_DISABLED when it is switched off.
     */
    public static Status getStatus() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(CommonApplication.getAppContext());
        if (adapter == null) {
            return Status.NO_NFC;
        }
        return adapter.isEnabled() ? Status.NFC_OK : Status.NFC_DISABLED;
    }

    /**
     * {"type", "id", "techTypes"} of the tag; without a tag only the type.
     */
    public static JSONObject tagToJSON(String type, Tag tag) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            if (tag != null) {
                json.put("id", byteArrayToJSON(tag.getId()));
                json.put("techTypes", new JSONArray(java.util.Arrays.asList(tag.getTechList())));
            }
        } catch (JSONException e) {
            MLog.e("Failed to convert tag into json: " + e.getMessage());
        }
        return json;
    }

    /**
     * The NDEF tag: its id and techs, NDEF type, size, whether it can be written or made
     * read-only, and the message read when it was discovered. An empty object without a tag.
     */
    public static JSONObject ndefToJSON(Ndef ndef) {
        if (ndef == null) {
            return new JSONObject();
        }
        JSONObject json = tagToJSON(ndef.getType(), ndef.getTag());
        try {
            json.put("maxSize", ndef.getMaxSize());
            json.put("isWritable", ndef.isWritable());
            json.put("canMakeReadOnly", ndef.canMakeReadOnly());
            NdefMessage message = ndef.getCachedNdefMessage();
            if (message != null) {
                json.put("ndefMessage", messageToJSON(message));
            }
        } catch (JSONException e) {
            MLog.e("Failed to convert ndef into json: " + e.getMessage());
        }
        return json;
    }

    /**
     * One {"tnf", "type", "id", "payload"} object per record.
     */
    public static JSONArray messageToJSON(NdefMessage message) throws JSONException {
        JSONArray records = new JSONArray();
        if (message == null) {
            return records;
        }
        for (NdefRecord record : message.getRecords()) {
            JSONObject json = new JSONObject();
            json.put("tnf", record.getTnf());
            json.put("type", byteArrayToJSON(record.getType()));
            json.put("id", byteArrayToJSON(record.getId()));
            json.put("payload", byteArrayToJSON(record.getPayload()));
            records.put(json);
        }
        return records;
    }

    private static JSONArray byteArrayToJSON(byte[] bytes) {
        JSONArray array = new JSONArray();
        if (bytes != null) {
            for (byte b : bytes) {
                array.put(b);
            }
        }
        return array;
    }
}
