/*
 * Bridges Android NFC tag discovery to a Cordova page through a callback that stays open. A
 * "start" call stores its callback in startContext, asks for the NFC permission, and on a grant
 * turns on foreground dispatch so that tag intents reach the running activity. onNewIntent hands
 * each intent to parseMessage, which builds tag or NDEF JSON and sends it through that callback
 * without closing it. "stop" turns dispatch off while the activity is resumed and answers through
 * stopContext. isStart records a successful start, so onResume turns dispatch on again and "nfc
 * started!" is sent only once until the next stop.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.NfcBean;
import com.branoro.connect.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Actions other than the three handled here go on to PermissionPlugin.execute, which also supplies
 * requestPermissions.
 */
public class NfcPlugin extends PermissionPlugin {
    /**
     * TAG_DEFAULT and NDEF_FORMATABLE are the first argument given to NfcBean.tagToJSON for plain
     * tags and for formatable tags.
     */
    private static final String TAG_DEFAULT = "tag";
    private static final String NDEF = "ndef";
    private static final String NDEF_FORMATABLE = "ndef-formatable";//格式化
    private static final String NDEF_MIME = "ndef-mime";

    /**
     * Action names that execute matches against the action string from JavaScript.
     */
    private static final String ACTION_STATUS = "status";
    private static final String ACTION_START = "start";
    private static final String ACTION_STOP = "stop";

    /**
     * Static, so every plugin instance shares it and it outlives a single call. Each "start"
     * replaces it, and all later tag events and start errors go to the newest one.
     */
    private static CallbackContext startContext;
    /**
     * Answered by stopNfc, including the stop that onDestroy triggers. It is never cleared, so
     * that stop answers the last "stop" callback if there was one.
     */
    private static CallbackContext stopContext;
    /**
     * Set once the started message has gone out and cleared by stopNfc. onResume reads it to
     * decide whether to enable dispatch again.
     */
    private boolean isStart = false;

    /**
     * Relaunches the current activity class with SINGLE_TOP and CLEAR_TOP, so a scanned tag is
     * delivered to the existing instance through onNewIntent instead of opening a new one.
     */
    private PendingIntent createPendingIntent() {
        AppMethodBeat.i(64645);
        FragmentActivity activity = cordova.getActivity();
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
        AppMethodBeat.o(64645);
        return pendingIntent;
    }

    /**
     * The result keeps the callback open so one "start" can receive many tags. With no stored
     * start callback the event is dropped.
     */
    private void fireNdefEvent(String type, Ndef ndef, Parcelable[] messages) {
        AppMethodBeat.i(64671);
        String ret = buildNdefJSON(ndef, messages).toString();
        if (startContext != null) {
            PluginResult result = new PluginResult(PluginResult.Status.OK, ret);
            result.setKeepCallback(true);
            startContext.sendPluginResult(result);
        }
        AppMethodBeat.o(64671);
    }

    /**
     * Sends the tag as "ndef-formatable" JSON through the open start callback.
     */
    private void fireNdefFormatableEvent(Tag tag) {
        AppMethodBeat.i(64673);
        String ret = NfcBean.tagToJSON(NDEF_FORMATABLE, tag).toString();
        if (startContext != null) {
            PluginResult result = new PluginResult(PluginResult.Status.OK, ret);
            result.setKeepCallback(true);
            startContext.sendPluginResult(result);
        }
        AppMethodBeat.o(64673);
    }

    /**
     * Sends the tag as plain "tag" JSON through the open start callback.
     */
    private void fireTagEvent(Tag tag) {
        AppMethodBeat.i(64677);
        String ret = NfcBean.tagToJSON(TAG_DEFAULT, tag).toString();
        if (startContext != null) {
            PluginResult result = new PluginResult(PluginResult.Status.OK, ret);
            result.setKeepCallback(true);
            startContext.sendPluginResult(result);
        }
        AppMethodBeat.o(64677);
    }

    /**
     * Picks the event from the intent action. For ACTION_TECH_DISCOVERED it sends one event for
     * each matching entry in the tech list: a list of [NfcA, Ndef] gives one NDEF event, and a
     * list holding both NdefFormatable and Ndef gives two.
     */
    private void parseMessage(Intent intent) {
        AppMethodBeat.i(64667);
        String action = intent.getAction();
        Tag tag;
        Parcelable[] messages;
        // Intents without an action send nothing.
        if (action != null) {
            tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

            if (action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED)) {
                // Ndef.get returns null for a tag without NDEF support, and buildNdefJSON then
                // falls back to the messages carried in the intent.
                fireNdefEvent(NDEF_MIME, Ndef.get(tag), messages);
            } else if (action.equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
                for (String tagTech : tag.getTechList()) {
                    if (tagTech.equals(NdefFormatable.class.getName())) {
                        fireNdefFormatableEvent(tag);
                    } else if (tagTech.equals(Ndef.class.getName())) {
                        fireNdefEvent(NDEF, Ndef.get(tag), messages);
                    }
                }
            }

            // Dispatch is enabled with null filters and tech lists, and Android then delivers
            // every tag as ACTION_TAG_DISCOVERED, so this branch handles most scans.
            if (action.equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
                fireTagEvent(tag);
            }
        }
        AppMethodBeat.o(64667);
    }

    /**
     * The permission stream's value says whether NFC was granted. A denial ends the start callback
     * with an error, and errors in the stream itself are only logged.
     */
    private void startNfc() {
        AppMethodBeat.i(64651);
        requestPermissions(new Pair<>(cordova.getActivity().getResources().getString(R.string.nfc_permission_title),
                cordova.getActivity().getResources().getString(R.string.nfc_permission_for_customer)),
                Manifest.permission.NFC
        )
                .subscribe(aBoolean -> {
                    AppMethodBeat.i(64686);
                    if (aBoolean) {
                        // getDefaultAdapter runs at once on the calling thread. subscribeOn moves
                        // the enable step and the started message to the main thread, where
                        // Android requires enableForegroundDispatch to be called.
                        Observable.just(NfcAdapter.getDefaultAdapter(cordova.getActivity()))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .doOnNext(nfcAdapter -> {
                                    AppMethodBeat.i(64690);
                                    PendingIntent pi;
                                    pi = createPendingIntent();
                                    // Android accepts this only while the activity is resumed and
                                    // drops it on pause, which is why onResume calls startNfc
                                    // again.
                                    nfcAdapter.enableForegroundDispatch(cordova.getActivity(), pi, null, null);
                                    AppMethodBeat.o(64690);
                                })
                                .subscribe(nfcAdapter -> {
                                    AppMethodBeat.i(64687);
                                    // A re-enable from onResume passes through here with isStart
                                    // already true, so the page is not told twice.
                                    if (!isStart) {
                                        PluginResult result = new PluginResult(PluginResult.Status.OK, "nfc started!");
                                        result.setKeepCallback(true);
                                        startContext.sendPluginResult(result);
                                        isStart = true;
                                    }
                                    AppMethodBeat.o(64687);
                                });

                    } else {
                        // Sending an error closes the start callback, so later tag events are not
                        // delivered to it.
                        startContext.error("没开启NFC权限");
                    }
                    AppMethodBeat.o(64686);
                }, MLog::e);
        AppMethodBeat.o(64651);
    }

    private void stopNfc() {
        AppMethodBeat.i(64654);
        // Dispatch can be turned off only from a resumed activity. The answer and the reset of
        // isStart still happen when no adapter exists.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(cordova.getActivity());
        // Android turns dispatch off by itself on pause, so it is only disabled here while resumed.
        if (nfcAdapter != null
                && cordova.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            nfcAdapter.disableForegroundDispatch(cordova.getActivity());
        }
        if (stopContext != null) {
            stopContext.success("nfc stop");
        }
        // Clearing the flag keeps onResume from re-enabling dispatch and lets the next start send
        // its message.
        isStart = false;
        AppMethodBeat.o(64654);
    }

    /**
     * Starts from NfcBean.ndefToJSON(ndef). The intent messages are used only when ndef is null,
     * and then the type field is set to "NDEF Push Protocol". For two messages, the first is
     * stored and "found 2" is logged. A JSON failure is logged and the partly filled object is
     * still returned.
     */
    JSONObject buildNdefJSON(Ndef ndef, Parcelable[] messages) {
        AppMethodBeat.i(64681);
        JSONObject json = NfcBean.ndefToJSON(ndef);
        // 没有Ndef时使用intent中携带的第一条ndefMessage
        if (ndef == null && messages != null) {
            try {
                if (messages.length > 0) {
                    NdefMessage message = (NdefMessage) messages[0];
                    json.put("ndefMessage", NfcBean.messageToJSON(message));
                    json.put("type", "NDEF Push Protocol");
                }

                if (messages.length > 1) {
                    MLog.e("Expected one ndefMessage but found " + messages.length);
                }

            } catch (JSONException e) {
                MLog.e("Failed to convert ndefMessage into json");
            }
        }

        AppMethodBeat.o(64681);
        return json;
    }

    /**
     * Returns true for the three NFC actions whatever the NFC status, because each branch has
     * already answered or will answer later.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        AppMethodBeat.i(64643);
        if (TextUtils.equals(action, ACTION_STATUS)) {
            callbackContext.success(NfcBean.getStatus().value());
            AppMethodBeat.o(64643);
            return true;
        } else if (TextUtils.equals(action, ACTION_START)) {

            // Stored before the status check, so even a failed start replaces the shared callback
            // that later tag events use.
            startContext = callbackContext;

            switch (NfcBean.getStatus()) {
                case NFC_OK:
                    startNfc();
                    break;
                case NO_NFC:
                    callbackContext.error(NfcBean.Status.NO_NFC.value());
                    break;
                case NFC_DISABLED:
                    callbackContext.error(NfcBean.Status.NFC_DISABLED.value());
                    break;
                default:
                    callbackContext.error("start error");
                    break;
            }

            AppMethodBeat.o(64643);
            return true;
        } else if (TextUtils.equals(action, ACTION_STOP)) {
            // A stop with an NFC status other than NFC_OK errors out and leaves dispatch and
            // isStart unchanged.
            stopContext = callbackContext;

            switch (NfcBean.getStatus()) {
                case NFC_OK:
                    stopNfc();
                    break;
                case NO_NFC:
                    callbackContext.error(NfcBean.Status.NO_NFC.value());
                    break;
                case NFC_DISABLED:
                    callbackContext.error(NfcBean.Status.NFC_DISABLED.value());
                    break;
                default:
                    callbackContext.error("stop error");
                    break;
            }
            AppMethodBeat.o(64643);
            return true;
        }
        boolean handled = super.execute(action, args, callbackContext);
        AppMethodBeat.o(64643);
        return handled;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(64657);
        super.onDestroy();
        if (startContext != null) {
            stopNfc();
        }
        AppMethodBeat.o(64657);
    }

    @Override
    public void onNewIntent(Intent intent) {
        AppMethodBeat.i(64660);
        parseMessage(intent);
        AppMethodBeat.o(64660);
    }

    @Override
    public void onResume(boolean multitasking) {
        AppMethodBeat.i(64684);
        super.onResume(multitasking);
        if (isStart) {
            startNfc();
        }
        AppMethodBeat.o(64684);
    }
}
