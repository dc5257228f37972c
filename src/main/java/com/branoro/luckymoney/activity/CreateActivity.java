/*
 * Screen for composing a red envelope: the user picks one of three kinds, enters a count, an
 * amount and a greeting, and submits so the envelope is packed on the server and then paid. Each
 * edit to the count or amount runs a validator that recomputes the shared fields quantity, total
 * and sum, shows the first error found, and enables or disables the submit button. Submitting goes
 * through clickSummit and handlePay, and the Direct kind first opens a member chooser and
 * continues in onActivityResult with the chosen accounts. generateRed sends the pack request,
 * newHandlePay stores the reply and posts a wallet payment event, and onEvent handles the payment
 * outcome by posting a chat event, reporting the result and closing the screen.
 */
package com.branoro.luckymoney.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseActivity;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.event.WalletPayLuckyMoneyEvent;
import com.branoro.commonui.util.DeviceUtils;
import com.branoro.commonui.util.StringUtil;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.adapter.GreetListAdapter;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.event.LmChatEvent;
import com.branoro.luckymoney.event.LmPayEvent;
import com.branoro.luckymoney.model.LMBase;
import com.branoro.luckymoney.model.LMPayResult;
import com.branoro.luckymoney.model.LMRedEnvelopeInfo;
import com.branoro.luckymoney.rest.request.PackRedEnvelopeRequest;
import com.branoro.luckymoney.type.LMType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 创建红包
 */
public class CreateActivity extends BaseActivity<CommonApplication> {

    /**
     * Log tag used by both validators when they catch a parse error.
     */
    private static String TAG = CreateActivity.class.getSimpleName();

    /**
     * Current envelope kind, read from the "type" extra and replaced by the three kind buttons. It
     * drives the title, the labels, the validation branch and the type sent to the server.
     */
    LMType type;
    String uid;

    @BindString(R2.string.lm_total_money)
    String lm_total_money;

    @BindString(R2.string.lm_individual_amount)
    String lm_individual_amount;

    /**
     * When true, the row of kind switch buttons is shown.
     */
    boolean change;
    /**
     * Single-recipient mode: the count row is hidden and the count is fixed at 1.
     */
    boolean isSingle;

    @BindArray(R2.array.lm_greeting_arr)
    String[] lm_greeting_arr;

    @BindArray(R2.array.lm_greeting_type_arr)
    String[] lm_greeting_type_arr;

    String sid;

    @BindView(R2.id.type1_tv)
    TextView type1_tv;

    @BindView(R2.id.type2_tv)
    TextView type2_tv;

    @BindView(R2.id.type3_tv)
    TextView type3_tv;

    @BindView(R2.id.error_tv)
    TextView error_tv;

    @BindView(R2.id.change_layout)
    View change_layout;

    @BindView(R2.id.quantity_et)
    EditText quantity_et;

    @BindView(R2.id.quantity_tv)
    TextView quantity_tv;

    @BindView(R2.id.greeting_et)
    EditText greeting_et;

    @BindView(R2.id.total_et)
    EditText total_et;

    @BindView(R2.id.sum_tv)
    TextView sum_tv;

    @BindView(R2.id.total_tv)
    TextView total_tv;

    @BindView(R2.id.total_iv)
    ImageView total_iv;

    @BindView(R2.id.summit_btn)
    Button summit_btn;

    @BindString(R2.string.lm_luckymoney)
    String lm_luckymoney;

    @BindView(R2.id.quantity_layout)
    View quantity_layout;

    @BindView(R2.id.quantity_tips_tv)
    TextView quantity_tips_tv;

    @BindView(R2.id.total_tips_tv)
    TextView total_tips_tv;

    /**
     * Server reply from the last successful pack call. onEvent reads it, so a payment event is
     * only meaningful after newHandlePay has stored it.
     */
    private LMRedEnvelopeInfo newValue;

    /**
     * Group size limit from the intent. When it is positive it is shown as a hint under the count.
     */
    int limit;

    /**
     * Selects check2, the validator without upper caps, and makes the request carry the "mxp"
     * source.
     */
    boolean isLeader;
    /**
     * Last parsed count. It is kept across validations and used by the request and as the
     * chooser's selection cap.
     */
    private int quantity;
    /**
     * Member count from the "members" extra, default 10. It caps the count only for Direct
     * envelopes.
     */
    private int groupNum;
    /**
     * total is the amount as typed, and sum is what the envelope costs in all, set by the
     * validators. Both start at zero, so clickSummit refuses to submit until a validation pass has
     * succeeded.
     */
    private BigDecimal total, sum;
    @BindView(R2.id.lm_create_sv)
    ScrollView lm_create_sv;

    @BindView(R2.id.lm_create_yuan_tv)
    TextView lm_create_yuan_tv;

    @BindView(R2.id.lm_create_ge_tv)
    TextView lm_create_ge_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lm_create);
        ButterKnife.bind(this);
        // All of the setup in afterViews depends on these extras, so they are read before it runs.
        type = (LMType) getIntent().getSerializableExtra("type");
        change = getIntent().getBooleanExtra("change", false);
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        uid = getIntent().getStringExtra("uid");
        sid = getIntent().getStringExtra("sid");
        limit = getIntent().getIntExtra("limit", 0);
        isLeader = getIntent().getBooleanExtra("isLeader", false);
        groupNum = getIntent().getIntExtra("members", 10);
        afterViews();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    public void afterViews() {

        // Both amounts are reset to zero, so after a kind switch submit is refused until a
        // validator runs again.
        total = new BigDecimal(0);
        sum = new BigDecimal(0);
        // In single mode the count is forced to "1" through the text field itself, which also
        // fires the count watcher.
        if (isSingle) {
            quantity_layout.setVisibility(View.GONE);
            quantity_et.setText("1");
            total_et.requestFocus();
        }
        // The first preset greeting becomes the hint, and it is sent as the message if the
        // greeting field stays empty.
        greeting_et.setHint(lm_greeting_arr[0]);
        // Hides the button for the current kind, so the row only offers switching to the other
        // two: type1 selects Lucky, type2 selects Common and type3 selects Direct.
        switch (type) {
            case Lucky:
                setToolbarTitle(R.string.lm_fightluck_luckymoney);
                type1_tv.setVisibility(View.GONE);
                type2_tv.setVisibility(View.VISIBLE);
                type3_tv.setVisibility(View.VISIBLE);
                break;
            case Common:
                setToolbarTitle(R.string.lm_common_luckymoney);
                type1_tv.setVisibility(View.VISIBLE);
                type2_tv.setVisibility(View.GONE);
                type3_tv.setVisibility(View.VISIBLE);
                break;
            case Direct:
                setToolbarTitle(R.string.lm_directional_luckymoney);
                type1_tv.setVisibility(View.VISIBLE);
                type2_tv.setVisibility(View.VISIBLE);
                type3_tv.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The toolbar's title view is looked up by its id so its text can be turned white.
        TextView tv = getToolbar().findViewById(getToolbarTitleId());
        tv.setTextColor(Color.WHITE);

        // For Lucky the amount field means the total to be split randomly. For the other kinds it
        // means the amount each recipient gets, and the tip shows that kind's cap per person.
        if (type == LMType.Lucky) {
            total_tv.setText(lm_total_money);
            total_iv.setVisibility(View.VISIBLE);

            total_tips_tv.setText(getString(R.string.lm_everyone_get_one_random));
        } else {
            total_tv.setText(lm_individual_amount);
            total_iv.setVisibility(View.GONE);

            if (type == LMType.Common) {
                total_tips_tv.setText(getString(R.string.lm_amount_each_max200));
            } else if (type == LMType.Direct) {
                total_tips_tv.setText(getString(R.string.lm_amount_each_max1000));
            }
        }

        if (sum.doubleValue() > 0 && quantity > 0) {
            sum_tv.setText("¥" + StringUtil.formatDecimal(sum.doubleValue()));
            if (type == LMType.Lucky)
                total_et.setText(StringUtil.formatDecimal(sum.doubleValue()));
            else
                total_et.setText(StringUtil.formatDecimal(sum.doubleValue() / quantity));
        }

        change_layout.setVisibility(change ? View.VISIBLE : View.GONE);

        if (limit > 0) {
            quantity_tips_tv.setVisibility(limit > 0 ? View.VISIBLE : View.GONE);
            quantity_tips_tv.setText(String.format(getString(R.string.lm_group_total_people), limit));
        }

        // Count watcher: it clears the error while the user types, then revalidates with the
        // leader or normal rule set once the text has changed.
        quantity_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                error_tv.setVisibility(View.GONE);
                error_tv.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isLeader)
                    check2();
                else
                    check();
            }
        });
        // Amount watcher: it revalidates the same way after every change.
        total_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isLeader)
                    check2();
                else
                    check();
            }
        });
        // Submit clicks are throttled, so only the first click in any 500 ms window reaches
        // clickSummit. This keeps a double tap from submitting twice.
        RxView.clicks(summit_btn).
                throttleFirst(500, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        clickSummit();
                    }
                });
    }

    /**
     * Each kind button rebuilds the screen for the new kind and revalidates at once with check, so
     * quantity and sum match the new meaning of the amount field.
     */
    @OnClick(R2.id.type1_tv)
    void clickType1() {
        type = LMType.Lucky;
        afterViews();
        check();
    }

    @OnClick(R2.id.type2_tv)
    void clickType2() {
        type = LMType.Common;
        afterViews();
        check();
    }

    @OnClick(R2.id.type3_tv)
    void clickType3() {
        type = LMType.Direct;
        afterViews();
        check();
    }

    /**
     * Opens an action sheet with the preset greetings. Picking one fills the greeting field and
     * closes the sheet.
     */
    @OnClick(4066)
    void clickChoose() {
        GreetListAdapter adapter = new GreetListAdapter();
        adapter.setData(lm_greeting_type_arr, lm_greeting_arr);
        McActionSheet mcActionSheet = new McActionSheet.Builder().setAdapter(adapter).build();
        adapter.setOnItemClickListener(new GreetListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String type, String name, int position) {
                greeting_et.setText(name);
                mcActionSheet.dismiss();
            }
        });
        mcActionSheet.show(getSupportFragmentManager());
    }

    /**
     * sum is the validated total cost, and a value of zero or less, including before any valid
     * pass, only shows a toast. At 5000 or more the user must accept a non-cancelable confirmation
     * before payment starts. Below that, payment starts directly.
     */
    void clickSummit() {
        if (sum.doubleValue() <= 0) {
            ToastUtils.showShort(this, getString(R.string.lm_error_gt_0));
        } else {
            if (sum.doubleValue() >= 5000) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(CreateActivity.this);
                builder.setMessage(R.string.lm_tips_max5000);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handlePay();
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.setCancelable(false);
                builder.show();
            } else {
                handlePay();
            }
        }
    }

    /**
     * Direct envelopes need recipients. It launches the chooser by implicit action with
     * multi-select forced, select-all off and at most quantity picks, and the reply arrives in
     * onActivityResult with request code 100. Other kinds are packed at once with no recipient
     * list.
     */
    void handlePay() {
        if (type == LMType.Direct) {
            Intent intent = new Intent(getPackageName() + ".ChooseActivity");
            intent.putExtra("forceMulti", true);
            intent.putExtra("sid", sid);
            intent.putExtra("maxSelectedCount", quantity);
            intent.putExtra("actionType", 11);
            intent.putExtra("supportSelectAll", false);
            CreateActivity.this.startActivityForResult(intent, 100);
        } else {
            generateRed("");
        }
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.lm_back;
    }

    /**
     * Validates in a fixed order, and the first failure shows its message and disables submit.
     * Rules: quantity 1..1000 (or up to groupNum for Direct), amount at least 0.01 with at most
     * two decimals, greeting at most 30 characters without newlines, and sum at most 10000. A
     * parse exception is logged and disables submit.
     */
    private void check() {
        // hideError runs first to reset the colors and enable submit, so each pass starts clean
        // and any later failure disables submit again.
        try {
            hideError();
            String quantityStr = quantity_et.getText().toString();
            String totalStr = total_et.getText().toString();
            // Newlines are stripped before the 30-character check, so they do not count toward the
            // limit.
            String greeteStr = greeting_et.getText().toString().replaceAll("\n", "");

            if (TextUtils.isEmpty(quantityStr)) {
                showError(R.string.lm_error_quantity1);
                return;
            } else {
                // A count too large for an int throws here and lands in the outer catch, which
                // disables submit.
                quantity = Integer.valueOf(quantityStr);
                if (quantity <= 0) {
                    quantityLayoutToRed();
                    showError(R.string.lm_error_quantity1);
                    return;
                }
                if (type == LMType.Direct) {
                    if (quantity > groupNum) {
                        quantityLayoutToRed();
                        showError(R.string.lm_error_max_group_num);
                        return;
                    }
                } else if (quantity > 1000) {
                    quantityLayoutToRed();
                    showError(R.string.lm_error_quantity1000);
                    return;
                }
            }

            // An empty amount disables submit without a message, since the user may simply not
            // have typed it yet.
            if (TextUtils.isEmpty(totalStr)) {
                summit_btn.setEnabled(false);
                return;
            } else {
                // The float parse gives a quick minimum check: "0.005" fails here and "0.01"
                // passes. Text such as "." throws and falls through to the outer catch.
                if (Float.valueOf(totalStr) < 0.009) {
                    totalLayoutToRed();
                    showError(R.string.lm_error_min);
                    return;
                }
                // Refuses more than two decimals: "1.234" splits into "1" and "234" and fails.
                // Text ending in a dot, such as "12.", splits into one piece, so reading the
                // second piece throws and the catch shows the same error.
                try {
                    if (isFloat(totalStr)) {
                        String[] aStrings = totalStr.split("\\.");
                        if (aStrings[1].length() > 2) {
                            showError(R.string.lm_error_min_unit);
                            totalLayoutToRed();
                            return;
                        }
                    }
                } catch (Exception e) {
                    showError(R.string.lm_error_min_unit);
                    totalLayoutToRed();
                    return;
                }

                // BigDecimal built from the text keeps the cents exact for sum. For example "5.00"
                // keeps a scale of 2.
                total = new BigDecimal(totalStr);
                if (total.doubleValue() < 0.009) {
                    showError(R.string.lm_error_min);
                    totalLayoutToRed();
                    return;
                }
                if (greeteStr.length() > 30) {
                    showError(R.string.lm_error_maxstr30);
                    return;
                }
                switch (type) {
                    case Lucky:
                        // For Lucky, the average share is total / quantity at 10 decimals. For
                        // example 10 over 3 gives 3.3333333333, which is allowed. 0.05 over 6
                        // gives about 0.0083, below 0.0099, so it is refused because a share would
                        // be under one cent. An average above 200 per person is refused too.
                        double ds = total.divide(new BigDecimal(quantity), 10, RoundingMode.HALF_UP).doubleValue();
                        if (ds < 0.0099) {
                            totalLayoutToRed();
                            showError(R.string.lm_error_min);
                            return;
                        }
                        if (ds > 200d) {
                            showError(R.string.lm_error_max200);
                            totalLayoutToRed();
                            return;
                        }
                        // For Lucky the amount field already holds the whole total.
                        sum = total;
                        break;
                    case Common:
                        if (total.doubleValue() > 200d) {
                            showError(R.string.lm_error_max200);
                            totalLayoutToRed();
                            return;
                        }
                        // For Common the amount is per person, so sum is the amount times the
                        // count. For example 5.00 × 3 gives 15.00.
                        sum = total.multiply(new BigDecimal(quantity));
                    case Direct:
                        if (total.doubleValue() > 1000d) {
                            showError(R.string.lm_error_max1000);
                            totalLayoutToRed();
                            return;
                        }
                        // For Direct the amount is per person, up to 1000, and sum is the amount
                        // times the count.
                        sum = total.multiply(new BigDecimal(quantity));
                        break;
                    default:
                        return;
                }

                // A total over 10000 is refused after the per-kind rules. When it passes, sum is
                // shown with a ¥ sign.
                if (sum.doubleValue() > 10000d) {
                    showError(R.string.lm_error_total10000);
                    totalLayoutToRed();
                    return;
                }
                sum_tv.setText("¥" + StringUtil.formatDecimal(sum.doubleValue()));
            }

            hideError();
        } catch (Exception e) {
            // Any parse error leaves submit disabled and is only logged. quantity and sum keep
            // whatever values were last assigned before the error.
            summit_btn.setEnabled(false);
            Log.e(TAG, e.getMessage());
        }
    }

    void generateRed(String ids) {
        // Submit stays disabled while the pack call runs, so a second request cannot start, and
        // here only the error callback turns it back on. LMBean turns the request into a sorted
        // map, which is sent on the io scheduler, and the callbacks run on the main thread.
        summit_btn.setEnabled(false);
        showLoading();
        PackRedEnvelopeRequest packRedEnvelopeRequest = getPackRedEnvelopeRequest(ids);
        TreeMap<String, String> params = LMBean.getInstance(this).createTreeMap(packRedEnvelopeRequest);
        LMBean.getInstance(this).getRestClient().packRedEnvelope(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LMRedEnvelopeInfo>() {
                    @Override
                    public void accept(LMRedEnvelopeInfo value) throws Exception {
                        hideTipsDialog();
                        newHandlePay(value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideTipsDialog();
                        summit_btn.setEnabled(true);
                        ToastUtils.showShort(CreateActivity.this, getString(R.string.lm_generate_fail));
                        Log.e("MLog", throwable.getMessage());
                    }
                });
    }

    /**
     * Builds the pack request from the validated fields. The sender is the last signed-in uid, the
     * receiver is the uid extra or an empty string, and the recipient list is set only for Direct.
     */
    private PackRedEnvelopeRequest getPackRedEnvelopeRequest(String ids) {
        PackRedEnvelopeRequest packRedEnvelopeRequest = new PackRedEnvelopeRequest();
        packRedEnvelopeRequest.setJid(CommonApplication.getApp().getLastUid());
        if (!TextUtils.isEmpty(uid)) {
            packRedEnvelopeRequest.setReceived_id(uid);
        } else {
            packRedEnvelopeRequest.setReceived_id("");
        }
        if (type == LMType.Direct) {
            packRedEnvelopeRequest.setReceived_ids(ids);
        }
        // An empty greeting sends the hint instead, which is the first preset greeting.
        packRedEnvelopeRequest.setMessage(greeting_et.getText().length() == 0 ? greeting_et.getHint().toString().trim() : greeting_et.getText().toString().trim());
        packRedEnvelopeRequest.setQuantity(String.valueOf(quantity));
        // total_amount is the BigDecimal text of sum, for example "15.00". unit_amount is sum /
        // quantity computed as a double and formatted by StringUtil, so 15.00 over 3 gives the
        // per-person 5.
        packRedEnvelopeRequest.setTotal_amount(String.valueOf(sum));
        packRedEnvelopeRequest.setType(String.valueOf(type.getType()));
        packRedEnvelopeRequest.setUnit_amount(StringUtil.formatDecimal(sum.doubleValue() / quantity));
        // Leader envelopes carry the source "mxp", and all others send an empty source.
        if (isLeader)
            packRedEnvelopeRequest.setSrc("mxp");
        else
            packRedEnvelopeRequest.setSrc("");
        packRedEnvelopeRequest.setAccessToken(CommonApplication.getApp().getAccessToken());
        return packRedEnvelopeRequest;
    }

    /**
     * Disables submit and shows the message. It does not recolor any field, so callers do that
     * separately.
     */
    void showError(int errorId) {
        summit_btn.setEnabled(false);
        error_tv.setVisibility(View.VISIBLE);
        error_tv.setText(getResources().getText(errorId));
    }

    /**
     * Undoes showError and both red highlights, and turns submit back on.
     */
    void hideError() {
        quantityLayoutToBlack();
        totalLayoutToBlack();
        summit_btn.setEnabled(true);
        error_tv.setVisibility(View.GONE);
        error_tv.setText("");
    }

    /**
     * Leader variant: no upper caps and no two-decimal check. Lucky sets sum to the amount, Common
     * and Direct to amount times quantity; any other type returns early. An empty amount makes new
     * BigDecimal throw, and the catch logs it and disables submit.
     */
    private void check2() {
        // The count checks follow the same order as check, but there is no upper limit on the
        // count or the amount.
        try {
            hideError();

            String quantityStr = quantity_et.getText().toString();
            String totalStr = total_et.getText().toString();
            String greeteStr = greeting_et.getText().toString().replaceAll("\n", "");

            if (TextUtils.isEmpty(quantityStr)) {
                showError(R.string.lm_error_quantity1);
                return;
            } else {
                quantity = Integer.valueOf(quantityStr);
                if (quantity <= 0) {
                    quantityLayoutToRed();
                    showError(R.string.lm_error_quantity1);
                    return;
                }
            }
            total = new BigDecimal(totalStr);
            if (total.doubleValue() < 0.009) {
                showError(R.string.lm_error_min);
                totalLayoutToRed();
                return;
            }
            if (greeteStr.length() > 30) {
                showError(R.string.lm_error_maxstr30);
                return;
            }
            switch (type) {
                case Lucky:
                    // Lucky still needs at least a cent per person on average: 0.05 over 6 fails,
                    // as in check.
                    double ds = total.divide(new BigDecimal(quantity), 10, RoundingMode.HALF_UP).doubleValue();
                    if (ds < 0.0099) {
                        totalLayoutToRed();
                        showError(R.string.lm_error_min);
                        return;
                    }
                    sum = total;
                    break;
                // Common and Direct share one branch here: the per-person amount times the count,
                // with no cap.
                case Common:
                case Direct:
                    sum = total.multiply(new BigDecimal(quantity));
                    break;
                default:
                    return;
            }
            sum_tv.setText("¥" + StringUtil.formatDecimal(sum.doubleValue()));

            hideError();
        } catch (Exception e) {
            summit_btn.setEnabled(false);
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed chooser result with code 100 continues. A canceled chooser leaves the
        // screen as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // The chooser returns a JSON array of objects, and each non-empty "account" is
                // joined with commas. For example [{"account":"a"},{"account":""},{"account":"b"}]
                // gives "a,b".
                String uidAndAppKeyJson = data.getStringExtra("uidAppkeyMapJson");
                StringBuilder ids = new StringBuilder();
                try {
                    JSONArray json = new JSONArray(uidAndAppKeyJson);
                    for (int i = 0; i < json.length(); i++) {
                        String account = json.optJSONObject(i).optString("account");
                        if (!TextUtils.isEmpty(account)) {
                            ids.append(account).append(",");
                        }
                    }
                    // Drops the trailing comma that the loop leaves behind.
                    if (ids.lastIndexOf(",") > -1) {
                        ids.deleteCharAt(ids.length() - 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // After a JSON error, the ids gathered before it are still sent.
                generateRed(ids.toString());

            }
        }
    }

    /**
     * True whenever the text contains a dot anywhere. check uses it only to decide whether the
     * decimal part needs inspecting.
     */
    public boolean isFloat(String str) {
        if (str.lastIndexOf(".") > -1) {
            return true;
        }
        return false;
    }

    /**
     * Red highlight for the count's label, field and unit text. hideError undoes it through
     * quantityLayoutToBlack.
     */
    private void quantityLayoutToRed() {
        quantity_tv.setTextColor(ContextCompat.getColor(this, R.color.lm_redwarn));
        quantity_et.setTextColor(ContextCompat.getColor(this, R.color.lm_redwarn));
        lm_create_ge_tv.setTextColor(ContextCompat.getColor(this, R.color.lm_redwarn));
    }

    /**
     * Red highlight for the amount's label, field and unit text. hideError undoes it through
     * totalLayoutToBlack.
     */
    private void totalLayoutToRed() {
        total_tv.setTextColor(ContextCompat.getColor(this, R.color.lm_redwarn));
        total_et.setTextColor(ContextCompat.getColor(this, R.color.lm_redwarn));
        lm_create_yuan_tv.setTextColor(ContextCompat.getColor(this, R.color.lm_redwarn));
    }

    private void quantityLayoutToBlack() {
        quantity_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
        quantity_et.setTextColor(ContextCompat.getColor(this, R.color.black));
        lm_create_ge_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    private void totalLayoutToBlack() {
        total_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
        total_et.setTextColor(ContextCompat.getColor(this, R.color.black));
        lm_create_yuan_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.lm_redee);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards each focus change, together with this activity, to AppMethodBeat.
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Sets the window's alpha. poponDismissListener restores full opacity with 1f when a popup
     * closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Payment outcome, handled on the main thread. On success it relies on newValue from the
     * preceding pack call to fill the chat event with the kind, rid, message, receivers and send
     * record id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LmPayEvent event) {
        if (event.isSuccess()) {
            LmChatEvent event1 = new LmChatEvent();
            event1.setLmType(newValue.getData().getType());
            event1.setRid(newValue.getData().getRid());
            event1.setMessage(newValue.getData().getMessage());
            event1.setReceiveId(sid);
            event1.setReceiveUid(uid);
            // A null or empty sendee is sent as an empty string.
            event1.setReveiveIds(TextUtils.isEmpty(newValue.getData().getSendee()) ? "" : newValue.getData().getSendee());
            event1.setSendId(CommonApplication.getApp().getLastUid());
            event1.setSendRecordId(newValue.getData().getSendRecordId());
            EventBus.getDefault().post(event1);
            //支付成功
            Map<String, String> map = new HashMap<>(4);
            map.put("rid", String.valueOf(newValue.getData().getRid()));
            map.put("payResult", event.getResult());
            map.put("payResultInfo", event.getRetinfo());
            map.put("uid", CommonApplication.getApp().getLastUid());

            // The result report runs on a new thread with logging only on both outcomes, and
            // finish() below does not wait for it.
            LMBean.getInstance(getContext()).getRestClient().redpackPayResult(map)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Consumer<LMBase>() {
                        @Override
                        public void accept(LMBase lmBase) throws Exception {
                            Log.d("MLog", "redpackPayResult: " + lmBase.toJson());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });

            CreateActivity.this.finish();
        } else {
            // On failure the wallet's error message is shown and submit is turned back on, so the
            // user can retry.
            ToastUtils.showShort(this, event.getErrMsg());
            summit_btn.setEnabled(true);
        }
    }

    private void newHandlePay(LMRedEnvelopeInfo value) {
        // A failed reply only shows the message mapped from its code. A successful one is stored
        // in newValue and then paid through one of two paths, chosen by LMBean.useNewPay.
        if (value.isSuccess()) {
            this.newValue = value;
            if (LMBean.getInstance(this).useNewPay()) {
                // 使用新支付通道
                Map<String, String> params = new HashMap<>(5);
                // New path: it asks the server for payment data, sending the rid, the user's uid
                // and device details. If both url and param come back, they are posted in a
                // WalletPayLuckyMoneyEvent; otherwise a toast is shown.
                params.put("rid", String.valueOf(value.getData().getRid()));
                params.put("uid", CommonApplication.getApp().getLastUid());
                params.put("ip", DeviceUtils.getLocalIpAddress());
                params.put("imei", Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID));
                params.put("mac", DeviceUtils.getMacAddres());
                LMBean.getInstance(this).getRestClient().redpackPay(params)
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Consumer<LMPayResult>() {
                            @Override
                            public void accept(LMPayResult value) throws Exception {
                                LMPayResult.PayResult payResult = value.getData();
                                if (payResult != null && !TextUtils.isEmpty(payResult.getUrl()) && !TextUtils.isEmpty(payResult.getParam())) {
                                    TreeMap<String, String> params = new TreeMap<>();
                                    params.put("url", value.getData().getUrl());
                                    params.put("param", value.getData().getParam());
                                    EventBus.getDefault().post(new WalletPayLuckyMoneyEvent(params));
                                } else {
                                    ToastUtils.showShort(CreateActivity.this, "支付红包返回参数异常，返回的URL和param参数不能为空");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.showShort(CreateActivity.this, "支付红包失败，接口redpackPay返回值为空");
                            }
                        });
            } else {
                // 使用老版本
                TreeMap<String, String> params = new TreeMap<>();
                // Old path: the wallet gets the packed envelope directly, with the pack id, kind,
                // message, amount and a 86400-second timeout.
                params.put("packId", String.valueOf(value.getData().getRid()));
                params.put("subject", "测试，暂时固定");
                params.put("type", String.valueOf(value.getData().getType()));
                params.put("message", value.getData().getMessage());
                // The wallet takes the amount in cents, rounded to the nearest cent, e.g. 12.5 becomes 1250.
                params.put("amount", String.valueOf(Math.round(value.getData().getTotalAmount() * 100)));
                params.put("timeoutSec", "86400");
                EventBus.getDefault().post(new WalletPayLuckyMoneyEvent(params));
            }
        } else {
            ToastUtils.showShort(this, LMBean.getInstance(this).getStatusCodeMap().get(value.getCode()));
        }
    }
}
