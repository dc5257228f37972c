/*
 * Connects the scan screen's decoding callbacks to app navigation. A decoded barcode, an album
 * image or typed text is parsed by ResultParser into a typed ParsedResult and wrapped in a
 * matching ResultHandler. handleDecode then starts another activity, opens a page through
 * WebHelper, or returns the text to the caller with setResult. The constructor reads the "from"
 * extra once into mFromType, and when it equals FROM_TYPE_H5 several branches hand the text back
 * instead of navigating. onViewCreated wires the album, barcode-mode, manual-input and flash
 * buttons to onClick, and onActivityResult feeds a picked image path into the fragment's
 * decodeFile on an IO thread.
 */
package com.drarezo.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.Result;
import com.drarezo.log.MLog;
import com.drarezo.matisse.Matisse;
import com.drarezo.matisse.MimeType;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.brcode.DisplayUtil;
import com.branoro.brcode.activity.ResultActivity;
import com.branoro.brcode.activity.ScanFragment;
import com.branoro.brcode.result.DefaultAnalyzeCallback;
import com.branoro.brcode.result.MideaAddressBookParsedResult;
import com.branoro.brcode.result.MideaAddressBookResultHandler;
import com.branoro.brcode.result.MideaDefaultResultHandler;
import com.branoro.brcode.result.MideaParsedResult;
import com.branoro.brcode.result.MideaWalletParsedResult;
import com.branoro.brcode.result.ParsedResult;
import com.branoro.brcode.result.ResultHandler;
import com.branoro.brcode.result.ResultParser;
import com.branoro.brcode.result.SiGeCodeResultHandler;
import com.branoro.brcode.util.ImageUtil;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.PluginUtil;
import com.branoro.commonui.util.WebHelper;
import com.branoro.datarangers.DataRangers;
import com.branoro.web.bean.MideaCommonPluginImpl;
import com.branoro.wrap.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one host activity, cast from the constructor's Context, so it must be built with an
 * Activity or the cast throws ClassCastException.
 */
public class MideaScanCallback extends DefaultAnalyzeCallback {
    /**
     * Request codes claimed in onActivityResult: REQUEST_IMAGE expects a content Uri in the
     * returned data, and REQUEST_CODE_ALBUM expects the picker's path list.
     */
    public static final int REQUEST_IMAGE = 112;
    public static final int REQUEST_CODE_ALBUM = 113;
    /**
     * Boolean intent extra; getBooleanExtra defaults it to true in finishActivity, so the scanner
     * closes after a handled result unless the caller passes false.
     */
    public static final String EXTRA_FINISH_AFTER_SCAN = "finish_after_scan";
    /**
     * Int intent extra compared against the FROM_TYPE_ values; it is read once, in handleFrom.
     */
    public static final String EXTRA_FROM = "from";
    private Activity activity;

    public static int FROM_TYPE_APP = 0;
    public static int FROM_TYPE_H5 = 1;
    public static int FROM_TYPE_QR_CODE = 2;

            /**
             * Set by the barcode-mode toggle in onViewCreated and read only when choosing the
             * analytics label for a camera scan.
             */
            private boolean isBarCode;
    private int mFromType = FROM_TYPE_APP;

    /**
     * handleFrom runs here, so mFromType reflects the launching intent before any result arrives
     * and is not re-read later.
     */
    public MideaScanCallback(@NonNull Context context) {
        super(context);
        this.activity = (Activity) context;
        handleFrom(activity);
}

    /**
     * With force true the activity always closes; otherwise it closes unless its intent explicitly
     * set EXTRA_FINISH_AFTER_SCAN to false.
     */
    private void finishActivity(boolean force) {
        if (force || activity.getIntent().getBooleanExtra(EXTRA_FINISH_AFTER_SCAN, true)) {
            activity.finish();
}
}

    /**
     * 各种方式识别成功后的统一回调
     */
    @Override
    public void onAnalyzeSuccess(@Nullable Bitmap mBitmap, @NonNull Result rawResult) {
        String content = rawResult.getText().toLowerCase();
        //上传大数据
        if (mBitmap == null) {
            // A null bitmap marks a camera decode, labelled by the current isBarCode mode; camera
            // results without a barcode format send no analytics event.
            if (rawResult.getBarcodeFormat() != null) {
                DataRangers.Companion.scanCodeSuccess(isBarCode?"条形码扫描":"直接扫描");
}
} else {
            // A non-null bitmap marks a decode from an album image.
            DataRangers.Companion.scanCodeSuccess("相册扫描");
}

        ResultHandler resultHandler;
        ParsedResult result = parseResult(rawResult);
        // The handler depends only on the parsed type: address-book results get the contact
        // handler, the five listed Midea-style types share MideaDefaultResultHandler, the SIGE
        // types get SiGeCodeResultHandler, and everything else gets the base ResultHandler.
        switch (result.getType()) {
            case MIDEA_ADDRESS_BOOK:
                resultHandler = new MideaAddressBookResultHandler(activity, result);
                break;
            case MIDEA:
            case MIDEA_WALLET:
            case MXP:
            case MIDEA_CLOUD:
            case MIDEA_JSON:
                resultHandler = new MideaDefaultResultHandler(activity, result);
                break;
            case SIGE_URL:
            case SIGE_JSON:
                resultHandler = new SiGeCodeResultHandler(activity, result);
                break;
            default:
                resultHandler = new ResultHandler(activity, result);
}
        handleDecode(resultHandler, rawResult);
}

    public void onAnalyzeText(String decodeRawText) {
        // The Result is built with null raw bytes, points and format, so later branches see
        // getBarcodeFormat() as null and send an empty SCAN_RESULT_TYPE; no analytics event is
        // sent on this path.
        Result rawResult = new Result(decodeRawText, null, null, null);
        ParsedResult result = parseResult(rawResult);
        ResultHandler resultHandler;
        switch (result.getType()) {
            case MIDEA_ADDRESS_BOOK:
                resultHandler = new MideaAddressBookResultHandler(activity, result);
                break;
            case MIDEA:
            case MIDEA_JSON:
            case MIDEA_WALLET:
            case MXP:
            case MIDEA_CLOUD:
                resultHandler = new MideaDefaultResultHandler(activity, result);
                break;
            case SIGE_URL:
            case SIGE_JSON:
                resultHandler = new SiGeCodeResultHandler(activity, result);
                break;
            default:
                resultHandler = new ResultHandler(activity, result);
}
        handleDecode(resultHandler, rawResult);
}

    private static ParsedResult parseResult(Result rawResult) {
        return ResultParser.parseResult(rawResult);
}

    /**
     * Dispatches on the handler's type, which follows the parsed type. An exception inside a
     * branch with no local catch, such as a failed cast, Double.parseDouble on a bad amount or
     * Integer.parseInt on a bad service id, reaches the outer catch. That catch toasts
     * mc_err_format on the UI thread and logs the error, so the scanner stays open unless a branch
     * has already finished it.
     */
    private void handleDecode(ResultHandler resultHandler, Result rawResult) {
        if (resultHandler == null) {
            return;
}
        try {
            switch (resultHandler.getType()) {
                case MIDEA_WALLET: {
                    MideaWalletParsedResult mideaWalletParsedResult = (MideaWalletParsedResult) resultHandler.getResult();
                    // Only RECEIPT wallet codes navigate; other wallet codes reach break with no
                    // action and the scanner stays open.
                    if (mideaWalletParsedResult != null && mideaWalletParsedResult.getMideaWalletQRCodeType() == MideaWalletParsedResult.MideaWalletQRCodeType.RECEIPT) {
                        Intent intent = new Intent();
                        // Only the action, money and jid keys are forwarded. money is parsed as a
                        // double, so "12.50" becomes 12.5, and a non-numeric value throws into the
                        // outer catch.
                        HashMap<String, String> map = mideaWalletParsedResult.getValue();
                        Set<String> keys = map.keySet();
                        if (keys.contains("action")) {
                            intent.putExtra("action", map.get("action"));
}
if (keys.contains("money")) {
                            intent.putExtra("money", Double.parseDouble(map.get("money")));
}
if (keys.contains("jid")) {
                            intent.putExtra("jid", map.get("jid"));
}
// The target is named by class name, so if it is not in the app, startActivity throws
// ActivityNotFoundException, which the outer catch handles.
intent.setClassName(activity, "com.branoro.wallet.activity.TransferActivity_");
                        activity.startActivity(intent);
                        finishActivity(false);
}
}
break;
                // Cloud codes are accepted but trigger nothing here.
                case MIDEA_CLOUD:
                    break;
                case MIDEA_JSON:
                    // The text must be a JSON object. optString returns an empty string for absent
                    // keys, so a missing target or action just fails the comparisons below.
                    String text = rawResult.getText();
                    try {
                        PluginUtil instance = PluginUtil.getInstance(activity);
                        JSONObject jsonObject = new JSONObject(text);
                        String target = jsonObject.optString("target");
                        String action = jsonObject.optString("action");
                        JSONObject param = jsonObject.optJSONObject("param");
                        // A scan_login aimed at the specific task target opens the native login
                        // screen with the uuid and force-closes the scanner, whatever
                        // EXTRA_FINISH_AFTER_SCAN says. Any other scan_login opens a web page
                        // whose URL PluginUtil builds from param.url.
                        if (param != null && TextUtils.equals(action, "scan_login") && TextUtils.equals(target, "com.branoro.msd.taskScanLogin")) {
                            String uuid = param.optString("uuid");
                            Intent intent = new Intent();
                            intent.putExtra("uuid", uuid);
                            intent.setClassName(activity, "com.branoro.activity.ScanLoginActivity");
                            activity.startActivity(intent);
                            finishActivity(true);
} else if (param != null && TextUtils.equals(action, "scan_login")) {
                            String url = instance.getScanLoginUrl(param.optString("url"));
                            WebHelper
                                    .intent(activity)
                                    .from(From.WEB)
                                    .url(url)
                                    .shareFlag(false)
                                    .start();
} else if (TextUtils.equals(action, "open_h5") || TextUtils.equals(action, "scan_open_h5")) {
                            // For open_h5 and scan_open_h5, an H5 caller gets the whole JSON text
                            // back; other callers have the text stored as scan extras before the
                            // web container opens the target identifier.
                            if (mFromType == FROM_TYPE_H5) {
                                Intent intent = new Intent();
                                intent.putExtra("SCAN_RESULT", text);
                                activity.setResult(Activity.RESULT_OK, intent);
                                finishActivity(false);
} else {
                                instance.setScanExtras(text);
                                WebHelper.intent(activity).from(From.MAIN)
                                        .identifier(target)
                                        .skipInstallDialog(true)
                                        .shareFlag(false)
                                        .start();
                                finishActivity(false);
}
}
} catch (Exception e) {
                        // Malformed JSON is reported here with a toast instead of reaching the
                        // outer catch.
                        e.printStackTrace();
                        activity.runOnUiThread(() -> ToastUtils.showShort(this.activity, R.string.mc_err_format));
} finally {
                        // The finally block closes the scanner, subject to
                        // EXTRA_FINISH_AFTER_SCAN, for every JSON outcome, including unrecognised
                        // actions and parse errors.
                        finishActivity(false);
}
break;
                // Kit codes always return the display contents and the format name to the caller,
                // whatever mFromType is.
                case MIDEA_KIT_QRCODE: {
                    CharSequence displayContents = resultHandler.getDisplayContents();
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_RESULT", displayContents);
                    intent.putExtra("SCAN_RESULT_TYPE", rawResult.getBarcodeFormat() != null ? rawResult.getBarcodeFormat().toString() : "");
                    activity.setResult(Activity.RESULT_OK, intent);
                    finishActivity(false);
}
break;
                case MIDEA: {
                    MideaParsedResult result = (MideaParsedResult) resultHandler.getResult();
                    // Only results whose option equals "ow" act; any other option does nothing and
                    // leaves the scanner open.
                    if(result!=null&&result.getOption().equals("ow")){
                        if (mFromType == FROM_TYPE_H5) {
                            Intent intent = new Intent();
                            intent.putExtra("SCAN_RESULT", result.getText());
                            intent.putExtra("SCAN_RESULT_TYPE", "");
                            activity.setResult(Activity.RESULT_OK, intent);
                            finishActivity(false);
} else {
                            // Callers other than H5 need a non-empty w_id. PluginUtil receives the
                            // whole value map as extras before the web container opens that
                            // identifier with a blank title and URL. An empty w_id leaves the
                            // scanner open with no feedback.
                            String wid = result.getValue().get("w_id");
                            if (!TextUtils.isEmpty(wid)) {
                                PluginUtil pluginUtil = PluginUtil.getInstance(activity);
                                if (pluginUtil != null) {
                                    pluginUtil.createExtra(result.getValue());
}
WebHelper.intent(activity)
                                        .from(From.MAIN)
                                        .identifier(wid)
                                        .title("")
                                        .url("")
                                        .defTitle("")
                                        .shareFlag(false)
                                        .start();
                                finishActivity(false);
}
}
}
}
break;
                case MXP: {
                    String rawText = rawResult.getText();
                    // Only text containing ServiceNumber is parsed. For example, action
                    // "open_detail" with param {"service_id":"7"} starts ServiceDetailActivity
                    // with sid 7 and from_scan true. Other actions do nothing.
                    if (rawText.contains("ServiceNumber")) {
                        try {
                            JSONObject jsonObject = new JSONObject(rawText);
                            String action = jsonObject.optString("action");
                            if (!TextUtils.isEmpty(action)) {
                                switch (action) {
                                    case "open_detail":
                                        String param = jsonObject.optString("param");
                                        // The param value is read as text and parsed again as its
                                        // own JSON object, so a param that is not valid JSON
                                        // throws JSONException into the catch below.
                                        JSONObject jsonParam = new JSONObject(param);
                                        String serviceId = jsonParam.optString("service_id");
                                        if (!TextUtils.isEmpty(serviceId)) {
                                            Intent intent = new Intent();
                                            // A non-numeric service_id throws
                                            // NumberFormatException, which this JSONException
                                            // catch does not handle, so it reaches the outer
                                            // catch.
                                            intent.putExtra("sid", Integer.parseInt(serviceId));
                                            intent.putExtra("from_scan", true);
                                            intent.setClassName(activity, "com.branoro.serviceno.ServiceDetailActivity");
                                            activity.startActivity(intent);
                                            finishActivity(false);
}
break;
}
}
} catch (JSONException e) {
                            e.printStackTrace();
                            activity.runOnUiThread(() -> ToastUtils.showShort(this.activity, R.string.mc_err_format));
}
}
}
break;
                case MIDEA_ADDRESS_BOOK: {
                    MideaAddressBookParsedResult addressBookResult = (MideaAddressBookParsedResult) resultHandler.getResult();
                    if (addressBookResult != null) {
                        String address = addressBookResult.getXIdentify();
                        // XIdentify is split on '#' and the parts are taken by position as tag,
                        // type, account and appKey; missing trailing parts become null. For
                        // example, "x#chat#42" gives type chat, account 42 and appKey null.
                        String[] strContent = address.split("#");
                        String TAG = strContent.length > 0 ? strContent[0] : null;
                        String type = strContent.length > 1 ? strContent[1] : null;
                        String account = strContent.length > 2 ? strContent[2] : null;
                        String appKey = strContent.length > 3 ? strContent[3] : null;
                        try {
                            // An empty or missing type skips navigation entirely and does not fall
                            // back to the vCard handler.
                            if (!TextUtils.isEmpty(type)) {
                                switch (type) {
                                    case "groupchat":
                                        // Candidate classes are tried in order and the first one
                                        // isPresent can load wins. The inner break leaves only the
                                        // for loop and the next break leaves the switch. If no
                                        // class loads, nothing happens.
                                        String[] classes = new String[]{"com.drarezo.session.activity.GroupJoinActivity", "com.branoro.activity.GroupJoinActivity"};
                                        for (String clazz : classes) {
                                            if (isPresent(clazz)) {
                                                Intent intent = new Intent();
                                                intent.setClassName(activity, clazz);
                                                intent.putExtra("sid", account);
                                                activity.startActivity(intent);
                                                finishActivity(false);
                                                break;
}
}
break;
                                    case "chat":
                                        String[] classNames = new String[]{"com.drarezo.contacts.activity.V5VCardActivity", "com.branoro.activity.VCardActivity"};
                                        for (String clazz : classNames) {
                                            if (isPresent(clazz)) {
                                                Intent intent = new Intent();
                                                intent.putExtra("uid", account);
                                                intent.putExtra("appkey", appKey);
                                                intent.setClassName(activity, clazz);
                                                activity.startActivity(intent);
                                                finishActivity(false);
                                                break;
}
}
break;
                                    // Unknown types, and any exception while launching a known
                                    // type, fall back to adding the scan as a contact.
                                    default:
                                        handleDefaultVcard(resultHandler);
                                        break;
}
}
} catch (Exception e) {
                            handleDefaultVcard(resultHandler);
}
}
}
break;
                case URI: {
                    String url = rawResult.getText();
                    String lowerUrl = url.toLowerCase();
                    if (!lowerUrl.contains("http://") && !lowerUrl.contains("https://") && !lowerUrl.contains("ftp://")) {
                        url = "http://" + url;
}
if (mFromType == FROM_TYPE_H5) {
                        Intent intent = new Intent();
                        intent.putExtra("SCAN_RESULT", rawResult.getText());
                        intent.putExtra("SCAN_RESULT_TYPE", "");
                        activity.setResult(Activity.RESULT_OK, intent);
} else {
                        WebHelper.intent(activity).url(url).from(From.WEB).start();
}
// Both paths then close the scanner, subject to EXTRA_FINISH_AFTER_SCAN.
finishActivity(false);
}
break;
                default:
                    // Any other type returns the display contents to an H5 caller, or shows them
                    // in ResultActivity for other callers.
                    if (mFromType == FROM_TYPE_H5) {
                        Intent intent = new Intent();
                        intent.putExtra("SCAN_RESULT", resultHandler.getDisplayContents());
                        intent.putExtra("SCAN_RESULT_TYPE", rawResult.getBarcodeFormat() != null ? rawResult.getBarcodeFormat().toString() : "");
                        activity.setResult(Activity.RESULT_OK, intent);
                        finishActivity(false);
} else {
                        Intent intent = new Intent(activity, ResultActivity.class);
                        intent.putExtra("result", resultHandler.getDisplayContents());
                        activity.startActivity(intent);
                        finishActivity(false);
}
break;
}
} catch (Exception e) {
            activity.runOnUiThread(() -> ToastUtils.showShort(this.activity, R.string.mc_err_format));
            MLog.e(e);
}
}


    /**
     * Expects the handler to wrap a MideaAddressBookParsedResult. Only the first address and
     * address type are passed on, or null when those arrays are null or empty; every other field
     * goes to addContact unchanged.
     */
    private void handleDefaultVcard(ResultHandler resultHandler) {
        MideaAddressBookParsedResult result = (MideaAddressBookParsedResult) resultHandler.getResult();
        String[] addresses = result.getAddresses();
        String address = addresses != null && addresses.length >= 1 ? addresses[0] : null;
        String[] addressTypes = result.getAddressTypes();
        String addressType = addressTypes != null && addressTypes.length >= 1 ? addressTypes[0] : null;
        resultHandler.addContact(
                result.getNames(),
                result.getNicknames(),
                result.getPronunciation(),
                result.getPhoneNumbers(),
                result.getPhoneTypes(),
                result.getEmails(),
                result.getEmailTypes(),
                result.getNote(),
                result.getInstantMessenger(),
                address,
                addressType,
                result.getOrg(),
                result.getTitle(),
                result.getURLs(),
                result.getBirthday(),
                result.getGeo()
);
}

    @Override
    public void onAnalyzeFailed(@Nullable Bitmap bitmap) {
        // Posted with runOnUiThread so the toast appears on the main thread whatever thread
        // reports the failure.
        activity.runOnUiThread(() -> ToastUtils.showShort(this.activity, R.string.scan_fail));
}

    private void handleFrom(Activity activity) {
        Intent intent = activity.getIntent();
        // mFromType changes only when the extra is present; otherwise it keeps FROM_TYPE_APP.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey(EXTRA_FROM)) {
            mFromType = intent.getIntExtra(EXTRA_FROM, FROM_TYPE_APP);
}
}

    private boolean isPresent(String clazz) {
        try {
            // Class.forName loads and initialises the class; any Exception, not only
            // ClassNotFoundException, counts as the class being absent.
            Class.forName(clazz);
} catch (Exception e) {
            return false;
}
        return true;
}

    @Override
    public boolean onActivityResult(@NonNull ScanFragment fragment, int requestCode, int resultCode, @Nullable Intent data) {
        // The super call runs first but its return value is ignored; this method claims both image
        // request codes and returns false for any other code.
        super.onActivityResult(fragment, requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE: {
                if (data != null) {
                    Uri uri = data.getData();
                    // The path is resolved on the IO scheduler, and decodeFile receives it on that
                    // thread. A null path is rejected by fromCallable and goes to MLog.e. Null
                    // data does nothing but still claims the request.
                    Observable.fromCallable(() -> ImageUtil.getImageAbsolutePath(activity, uri))
                            .subscribeOn(Schedulers.io()).subscribe(fragment::decodeFile, MLog::e);
}
}
return true;
            case REQUEST_CODE_ALBUM: {
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first picked path is decoded; firstElement emits nothing for an
                    // empty list.
                    Observable.fromIterable(Matisse.obtainPathResult(data))
                            .firstElement().subscribeOn(Schedulers.io()).subscribe(fragment::decodeFile, MLog::e);
}
}
return true;
default:
                return false;
}
}

    @Override
    public void onClick(@NonNull View view, @Nullable Fragment fragment) {
        // Manual input skips parsing. The typed text goes straight back as SCAN_RESULT with an
        // empty type, and the activity always finishes, ignoring EXTRA_FINISH_AFTER_SCAN.
        if (view.getId() == R.id.btn_input) {
            FrameLayout mFrameLayout = new FrameLayout(view.getContext());
            // 15 dp of padding on every side, converted to pixels for the current screen density.
            int padding = SizeUtils.dp2px(view.getContext(), 15);
            mFrameLayout.setPadding(padding, padding, padding, padding);

        TextInputLayout mTextInputLayout = new TextInputLayout(view.getContext());
            mFrameLayout.addView(mTextInputLayout);
            TextInputEditText mTextInputEditText = new TextInputEditText(view.getContext());
            mTextInputLayout.addView(mTextInputEditText);
            mTextInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mTextInputEditText.setHint(R.string.scan_manual_input_hint);

        if (activity != null) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.scan_manual_input)
                        .setView(mFrameLayout)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            Intent intent = new Intent();
                            intent.putExtra("SCAN_RESULT", mTextInputEditText.getText() != null ? mTextInputEditText.getText().toString() : null);
                            intent.putExtra("SCAN_RESULT_TYPE", "");
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
})
            .setNegativeButton(android.R.string.cancel, null)
                        .show();
}

        } else if (view.getId() == R.id.btn_album) {
                // Album permission is requested with the application context. Only a granted
                // result opens the picker, and its selection returns to onActivityResult as
                // REQUEST_CODE_ALBUM.
                MideaCommonPluginImpl.getAlbumsPermission(CommonApplication.getAppContext()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The picker allows one image in portrait orientation; countable is
                            // set twice, and the later false call takes effect.
                            Matisse.from(fragment)
                                    .choose(MimeType.ofImage(), false)
                                    .countable(true)
                                    .maxSelectable(1)
                                    .thumbnailScale(0.85F)
                                    .showSingleMediaType(true)
                                    .actionText(view.getContext().getString(android.R.string.ok))
                                    .countable(false)
                                    .originalEnable(true)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .forResult(MideaScanCallback.REQUEST_CODE_ALBUM);
        }
    }
}, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A permission failure is only logged; the user sees nothing.
                        MLog.e(throwable.getMessage());
}
});
        } else if (view.getId() == R.id.btn_flash) {
            // The flash follows the checkbox's checked state; the fragment must be a ScanFragment
            // or the cast throws.
            if (view instanceof CheckBox) {
                CheckBox flashButton = (CheckBox) view;
                ((ScanFragment) fragment).flashAction(flashButton.isChecked());
}
}
}

    @Override
    public void onViewCreated(@NonNull Fragment fragment, @NonNull View container) {
        // Views are found from the root view, so the buttons can sit anywhere in the window's
        // hierarchy, not only under container.
        View mRootView = container.getRootView();
        //识别相册
        View button = mRootView.findViewById(R.id.btn_album);
        if (button != null) {
            View.OnClickListener clickListener = v -> {
                onClick(v, fragment);
};
button.setOnClickListener(clickListener);
}
//需求 条形码扫描
        CheckBox barCodeButton = mRootView.findViewById(R.id.btn_mode);
        TextView barCodeLabel = mRootView.findViewById(R.id.mode_label);
        if (barCodeButton != null) {
            // The toggle's parent row is hidden when the show_barcode_button resource is false,
            // but the listener is still attached.
            boolean showBarcodeButton = container.getContext().getResources().getBoolean(R.bool.show_barcode_button);
            ((View) barCodeButton.getParent()).setVisibility(showBarcodeButton ? View.VISIBLE : View.GONE);
            // The label names the mode the toggle switches to, not the current mode.
            barCodeLabel.setText(R.string.scan_barcode_mode_title);
            // Checking switches the fragment to barcode mode, sets isBarCode for analytics and
            // relabels the toggle to offer normal mode; unchecking reverses all three.
            barCodeButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                ((ScanFragment) fragment).setScanMode(isChecked);
                if (isChecked) {
                    isBarCode=true;
                    barCodeLabel.setText(R.string.scan_normal_mode_title);
} else {
                    isBarCode=false;
                    barCodeLabel.setText(R.string.scan_barcode_mode_title);
}
});
}

        //手动输入
        View btn_input = mRootView.findViewById(R.id.btn_input);
        if (btn_input != null) {
            ((View) btn_input.getParent()).setVisibility((fragment.getArguments() != null && fragment.getArguments().getBoolean("show_manual_input")) ? View.VISIBLE : View.GONE);
            btn_input.setOnClickListener(view -> {
                onClick(btn_input, fragment);
});
}

        //flash 闪光灯
        View btn_flash = mRootView.findViewById(R.id.btn_flash);
        // Unlike the other buttons, flash is wired without a presence check, so the layout must
        // contain btn_flash.
        btn_flash.setOnClickListener(view -> {
            onClick(btn_flash, fragment);
});

        // When DisplayUtil.maxWith is true, the toggle is checked in code. If it was unchecked,
        // this fires the listener registered above and starts in barcode mode, so this step must
        // come after the listener is set.
        if (DisplayUtil.maxWith && barCodeButton != null) {
            barCodeButton.setChecked(true);
}
}
}
