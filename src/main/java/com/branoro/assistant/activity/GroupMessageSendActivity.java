/*
 * Lets the user write one message for a group of receivers, hands it off as a GroupAssistantEvent
 * on the default EventBus, and then closes. Receivers come from one of two intent paths. One is a
 * JSON list of uid records under EXTRA_UID_LIST, which getOrganizationUser resolves to nicknames
 * and keeps in supplierResult. The other is ready-made uid and name strings from an earlier
 * message, used when EXTRA_FROM is true. On the send menu action, collectToSend checks the input
 * and picks the uid source by which path filled the state; sendMessage then posts the event and
 * finishes.
 */
package com.branoro.assistant.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarezo.base.BaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.assistant.R;
import com.branoro.assistant.event.GroupAssistantEvent;
import com.branoro.assistant.rest.result.SupplierResult;
import com.branoro.commonui.CommonApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GroupMessageSendActivity extends BaseActivity<CommonApplication> {


    /**
     * Intent keys. The two history keys plus EXTRA_FROM are exactly what GroupMessageListAdapter
     * sets when a message is resent.
     */
    public  static  final String EXTRA_UID_LIST="uids";
    public static final  String  EXTRA_HISTORY_UID_LIST="historyUids";
    public static final  String  EXTRA_HISTORY_NAME_LIST="historyNames";
    public static final String EXTRA_FROM = "isFromHistory";
    /**
     * Upper limit on DynamicDrawableSpan instances (inline images) in the input; it also fills the
     * placeholder in tipEmojiToolong.
     */
    private static final int EMOJI_COUNT_MAX = 20;
    private static final int WORD_COUNT_MAX = 500;
    @BindString(4334)
    String tipEmojiToolong;
    @BindString(4333)
    String tipChatWordToolong;

    boolean isFromHistory;
    private static final int MAX_TIME_RECORD = 59000;
    @BindView(3663) EditText editInputText;
    @BindView(3947) TextView namesText;
    @BindView(3948) TextView tv_num;

    /**
     * Set only once getOrganizationUser has parsed a list; collectToSend relies on this to choose
     * uidJson over historyUids.
     */
    private SupplierResult supplierResult;
    String historyUids;
    String historyNames;

    /**
     * Raw JSON array of SupplierResult.Data; it is forwarded unchanged as the uid payload and is
     * not rebuilt from the parsed list.
     */
    String uidJson;
    long lastChatTime = 0;

    @Override
    public int getActionBarTitle() {
        return R.string.group_assistant_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(49719);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_message_send);
        ButterKnife.bind(this);
        uidJson = getIntent().getStringExtra(EXTRA_UID_LIST);
        isFromHistory = getIntent().getBooleanExtra(EXTRA_FROM, false);
        historyUids = getIntent().getStringExtra(EXTRA_HISTORY_UID_LIST);
        historyNames = getIntent().getStringExtra(EXTRA_HISTORY_NAME_LIST);
        // The history path needs non-empty names; without them it falls back to parsing uidJson,
        // even when isFromHistory is true.
        if (isFromHistory && !TextUtils.isEmpty(historyNames)) {
            namesText.setText(historyNames);
            // Receiver count is the number of 、-separated parts, so "Ann、Bo、Cy" gives 3.
            tv_num.setText(getString(R.string.group_assistant_receiver_count, historyNames.split("、").length));
        } else {
            getOrganizationUser();
        }
        AppMethodBeat.o(49719);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.i(49720);
        getMenuInflater().inflate(R.menu.menu_send, menu);
        boolean ret = super.onCreateOptionsMenu(menu);
        AppMethodBeat.o(49720);
        return ret;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(49721);
        // super is still called for every item, including send.
        if (item.getItemId() == R.id.action_send) {
            collectToSend();
        }

        boolean ret = super.onOptionsItemSelected(item);
        AppMethodBeat.o(49721);
        return ret;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * 校验输入内容后发送给选中的接收人
     */
    private void collectToSend() {
        AppMethodBeat.i(49723);
        Editable editable = editInputText.getText();
        DynamicDrawableSpan[] spans = editable.getSpans(0, editable.length(), DynamicDrawableSpan.class);

        //输入框内容为空
        if (editInputText.getText().length() <= 0){
            Toast.makeText(this, R.string.assistant_content_cannot_empty, Toast.LENGTH_SHORT).show();
            // Each early return makes the matching AppMethodBeat.o call first, so every i call
            // stays paired.
            AppMethodBeat.o(49723);
            return;
        }

        //表情超过
        if (spans.length > EMOJI_COUNT_MAX) {
            // With 21 image spans, the toast shows tipEmojiToolong formatted with 20.
            Toast.makeText(this, String.format(tipEmojiToolong, EMOJI_COUNT_MAX), Toast.LENGTH_SHORT).show();
            AppMethodBeat.o(49723);
            return;
        }

        // supplierResult is only set on the uidJson path, so this picks the uid source that
        // matches how receivers were loaded. With neither source, nothing is posted and the screen
        // stays open, though the input is still cleared below.
        if (this.supplierResult != null) {
            sendMessage(this.uidJson);
        } else if (!TextUtils.isEmpty(this.historyUids)) {
            sendMessage(historyUids);
        }
        editInputText.setText("");
        AppMethodBeat.o(49723);
    }

    private void getOrganizationUser() {
        AppMethodBeat.i(49722);
        // The TypeToken keeps the generic element type, so Gson builds SupplierResult.Data items
        // rather than generic maps.
        Type listType = new TypeToken<ArrayList<SupplierResult.Data>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<SupplierResult.Data> list = gson.fromJson(uidJson, listType);
        // Gson returns null for null input, for example when the intent had no uid extra; the
        // screen then shows no receivers and supplierResult stays null.
        if (list == null) {
            AppMethodBeat.o(49722);
            return;
        }

        // Any name carried in the JSON is replaced with the app's nickname for that uid.
        for (int i= 0; i < list.size(); i++){
           String name = getAppContext().getNickName(list.get(i).getUid());
           list.get(i).setName(name);
        }

        supplierResult = new SupplierResult();
        supplierResult.setResult(list);

        if (supplierResult != null) {
            ArrayList<SupplierResult.Data> mList = supplierResult.getResult();
            String namestr = "";
            if (mList != null) {
                // Joins names with 、 and no trailing separator, so Ann and Bo give "Ann、Bo". The
                // history path and the list adapter split on this same separator to count
                // receivers.
                for (int i = 0; i < mList.size(); i++) {
                    String name = mList.get(i).getName();
                    if (i == mList.size() - 1) {
                        namestr = namestr + name;
                    } else {
                        namestr = namestr + name + "、";
                    }
                }
            }
            namesText.setText(namestr);
            tv_num.setText(getString(R.string.group_assistant_receiver_count, supplierResult.getResult().size()));
        }
        AppMethodBeat.o(49722);
    }

    private void sendMessage(String uids) {
        AppMethodBeat.i(49724);
        // Epoch milliseconds as a decimal string.
        String createTime = String.valueOf(System.currentTimeMillis());
        // Names are read from the displayed label, so both receiver paths send the same joined
        // form.
        String namestr = namesText.getText().toString().trim();
        String content = editInputText.getText().toString().trim();

        GroupAssistantEvent event = new GroupAssistantEvent();
        event.setContent(content);
        event.setUids(uids);
        event.setCreateTime(createTime);
        event.setNames(namestr);

        EventBus.getDefault().post(event);
        // finish runs after posting, and collectToSend still clears the input after this returns.
        finish();
        AppMethodBeat.o(49724);
    }
}
