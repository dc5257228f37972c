/*
 * Screen that takes a serial code from the starting intent, lists nearby Wi-Fi networks, joins the
 * one the user taps, writes the code to a device over a socket and then reads it back to confirm.
 * The inner handler class carries the flow. It drives a repeating scan refresh through its own
 * messages, receives connection and packet callbacks from the connection manager, and owns the
 * dialog views. The path runs from a list tap to the Wi-Fi join, the dialog and socket open, the
 * write packet, a delayed read packet and the comparison. A match ends the screen, while three
 * read timeouts in a row end it with a failure toast.
 */
package com.branoro.other.sncode.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.other.sncode.adapter.WifiapAdapter;
import com.branoro.other.sncode.socket.ConnectManger;
import com.branoro.other.sncode.socket.OnConnectionListener;
import com.branoro.other.sncode.socket.OnPacketListener;
import com.branoro.other.sncode.socket.PacketFactory;
import com.branoro.other.sncode.socket.WifiUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WifiapActivity extends McBaseActivity {

    /**
     * Intent extra key for the serial code; afterViews closes the screen when
     * PacketFactory.checkSnValue rejects the value read with it.
     */
    public static final String EXTRA_SALE_SN = "sn_code";

    @BindView(R.id.device_sn)
    TextView deviceSN;

    @BindView(R.id.wifi_hot)
    ListView wifiHot;

    /**
     * Serial code from the intent; it is both the value written to the device and the value
     * compared with the read-back reply.
     */
    String scanSnValue;

    private WifiManager wifiManager;
    private WifiapAdapter adapter;
    private ConnectManger connectManger;

    /**
     * Dialog id used by showDialog, onCreateDialog and onPrepareDialog; dialog ids and the
     * handler's message codes are separate spaces, so sharing the value 1 with MESSAGE_CHECK_WIFI
     * causes no clash.
     */
    private final int SnCondDialog = 1;

    private SnCodeProfession snCodeProfession;

    @Override
    public int getActionBarTitle() {
        return R.string.wifiap_activity_title;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(74438);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_sn_code);
        ButterKnife.bind(this);

        // Started here and quit in onDestroy; its listeners are attached later in afterViews, and
        // only when the code passes validation.
        connectManger = new ConnectManger(Looper.getMainLooper());
        connectManger.start();

        snCodeProfession = new SnCodeProfession();

        PacketFactory.init(false);

        scanSnValue = getIntent().getStringExtra(EXTRA_SALE_SN);

        afterViews();
        AppMethodBeat.o(74438);
    }

    void afterViews() {
        AppMethodBeat.i(74439);
        // An invalid code closes the screen with a toast before any listener, adapter or scan loop
        // is set up.
        if (PacketFactory.checkSnValue(this.scanSnValue)) {
            deviceSN.setText(this.scanSnValue);
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Wi-Fi is switched on only when the device is not on a Wi-Fi network and the radio is
            // off; otherwise its state is left alone.
            if (!WifiUtil.isWifiConnect(this)) {
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
            }
            adapter = new WifiapAdapter(WifiapActivity.this);
            wifiHot.setAdapter(adapter);
            wifiHot.setOnItemClickListener(snCodeProfession);


            connectManger.setOnConnectionListener(snCodeProfession);
            connectManger.setOnPacketListener(snCodeProfession);

            // Starts the scan loop, which reposts itself every five seconds until onDestroy clears
            // the handler's queue.
            snCodeProfession.startCheckWifi();
        } else {
            ToastUtils.showShort(this, this.getString(R.string.sn_wifi_tip_scan_fail));
            this.finish();
        }
        AppMethodBeat.o(74439);
    }


    /**
     * The platform calls this only the first time showDialog is used with an id and reuses that
     * dialog afterwards, so createSnCodeDialog and its view lookups run once.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AppMethodBeat.i(74440);
        Dialog dialog;
        switch (id) {
            case SnCondDialog:
                dialog = snCodeProfession.createSnCodeDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        AppMethodBeat.o(74440);
        return dialog;
    }

    /**
     * Runs on every showDialog call, so each time the dialog appears it refreshes its texts,
     * disables the button and opens a new socket.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        AppMethodBeat.i(74441);
        switch (id) {
            case SnCondDialog:
                snCodeProfession.prepareSnCodeDialog();
                break;
            default:
                super.onPrepareDialog(id, dialog);
                break;
        }
        AppMethodBeat.o(74441);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(74442);
        // Clearing all pending messages stops the scan loop and any queued read-back or timeout
        // before the connection manager is shut down.
        snCodeProfession.removeCallbacksAndMessages(null);
        connectManger.quit();
        super.onDestroy();
        AppMethodBeat.o(74442);
    }

    /**
     * Handler that also acts as the connection, packet, click, dialog and list listener, so these
     * paths all share the dialog views, recordOption, readStartTime and recordReadCount.
     */
    private class SnCodeProfession extends Handler implements OnConnectionListener, OnPacketListener, View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener, AdapterView.OnItemClickListener {
        private TextView ssidTV;
        private TextView snCodeTV;
        private Button stateAndSendPacketBN;
        private final int MESSAGE_CHECK_WIFI = 1;
        private final int MESSAGE_CHECK_SNCODE = 2;
        private final int MESSAGE_READ_RETURN_TIME_OUT = 3;
        /**
         * Both delays are five seconds; WIFI_DELLAY_TIME also serves as the minimum elapsed time a
         * read timeout must see before it acts.
         */
        private final long WIFI_DELLAY_TIME = 5 * 1000;
        private final long SN_DELLAY_TIME = 5 * 1000;
        private String ssid;

        /**
         * Time of the latest read send; the timeout handler measures against it.
         */
        private long readStartTime = 0;
        /**
         * Read retries since the last write: reset to 0 when a write is sent and raised by each
         * timeout, up to 2.
         */
        private int recordReadCount = 0;

        private final int Write = 1;
        private final int Read = 2;

        /**
         * Whether the current exchange is the write or the read-back; set by
         * checkAndSendSocketPacket and reset to Write by onConnected.
         */
        private int recordOption = Write;

        public void startCheckWifi() {
            AppMethodBeat.i(27513);
            this.sendEmptyMessage(MESSAGE_CHECK_WIFI);
            AppMethodBeat.o(27513);
        }

        @Override
        public void onConnected() {
            AppMethodBeat.i(27532);
            // The button exists only once the dialog has been created; a fresh connection returns
            // the flow to Write so a click is accepted again.
            if (null != stateAndSendPacketBN) {
                recordOption = Write;
                stateAndSendPacketBN.setEnabled(true);
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect));
            }
            AppMethodBeat.o(27532);
        }


        @Override
        public void onConnectFailed(Exception exception) {
            ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_tip_connect_failure));
            if (null != stateAndSendPacketBN) {
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect_failure));
            }
        }

        @Override
        public void onSend(PacketFactory.Packet packet) {
            AppMethodBeat.i(27536);
            // A read send arms the timeout; a write send resets the retry count and schedules the
            // read-back five seconds later.
            if (recordOption == Read) {
                readStartTime = System.currentTimeMillis();
                this.sendEmptyMessageDelayed(MESSAGE_READ_RETURN_TIME_OUT, SN_DELLAY_TIME);
            } else if (recordOption == Write) {
                recordReadCount = 0;
                this.sendEmptyMessageDelayed(MESSAGE_CHECK_SNCODE, SN_DELLAY_TIME);
            }
            AppMethodBeat.o(27536);
        }

        @Override
        public void onReceive(PacketFactory.Packet packet) {
            AppMethodBeat.i(27539);
            // Replies in Write mode are ignored, and any reply in Read mode cancels the pending
            // timeout even if it does not match.
            if (recordOption == Read) {
                this.removeMessages(MESSAGE_READ_RETURN_TIME_OUT);
                if (scanSnValue.length() == 22) {//旧SN码 一样就不用再写入
                    if (scanSnValue.equals(packet.getSnCode())) {
                        ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_wifi_tip));
                        finish();
                    } else {
                        stateAndSendPacketBN.setText(getString(R.string.sn_wifi_tip_reconnect));
                    }
                } else if (scanSnValue.length() == 32) {//新SN码只比较前28位


                    // For a 32-character code only the first 28 characters count, so a reply whose
                    // last 4 differ still finishes the screen; codes of any other length match
                    // neither branch and the reply gets no feedback.
                    if (scanSnValue.substring(0, 28).equals(packet.getSnCode().substring(0, 28))) {
                        ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_wifi_tip));
                        finish();
                    } else {
                        stateAndSendPacketBN.setText(getString(R.string.sn_wifi_tip_reconnect));
                    }
                }
            }
            AppMethodBeat.o(27539);
        }

        @Override
        public void onSendFailed(Exception exception) {
            // Only a failed write re-enables the button for another try; a failed read send gets
            // no reaction here.
            if (null != stateAndSendPacketBN && recordOption == Write) {
                stateAndSendPacketBN.setEnabled(true);
                ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_tip_write_failure));
            }
        }

        @Override
        public void onReceiveFailed(Exception exception) {

        }

        /**
         * Cancel and dismiss both close the socket, so a reshown dialog works on the new
         * connection opened by prepareSnCodeDialog.
         */
        @Override
        public void onCancel(DialogInterface dialog) {
            AppMethodBeat.i(27562);
            connectManger.close();
            AppMethodBeat.o(27562);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            AppMethodBeat.i(27560);
            connectManger.close();
            AppMethodBeat.o(27560);
        }

        @Override
        public void onClick(View v) {
            AppMethodBeat.i(27557);
            if (v.getId() == R.id.state_and_send_packet) {
                // Clicks during a read-back are ignored, since recordOption stays Read until
                // onConnected resets it.
                if (recordOption == Write) {
                    // Disabled before sending so a second write cannot start; onConnected and
                    // onSendFailed enable it again.
                    stateAndSendPacketBN.setEnabled(false);
                    checkAndSendSocketPacket(Write);
                }
            }
            AppMethodBeat.o(27557);
        }

        /**
         * Sends a packet only for codes of 22 or 32 characters; the boolean tells PacketFactory
         * whether the packet is a write.
         */
        private void checkAndSendSocketPacket(int option) {
            AppMethodBeat.i(27549);
            if (scanSnValue != null) {
                if (scanSnValue.length() == 22 || scanSnValue.length() == 32) {
                    PacketFactory.Packet packet = PacketFactory.createPacketForTransmit(scanSnValue, option == Write);
                    connectManger.send(packet);
                } else {
                    ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_tip_args_error));
                }
                // recordOption changes even when the length check rejected the code, and it is
                // assigned after send while onSend and onReceive branch on it.
                recordOption = option;
            } else {
                ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_tip_args_error));
            }
            AppMethodBeat.o(27549);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(27521);
            switch (msg.what) {
                case MESSAGE_CHECK_WIFI:
                    getWifiList();
                    this.sendEmptyMessageDelayed(MESSAGE_CHECK_WIFI, WIFI_DELLAY_TIME);
                    break;
                // Fired five seconds after a write was sent; starts the read-back.
                case MESSAGE_CHECK_SNCODE:
                    checkAndSendSocketPacket(Read);
                    break;
                case MESSAGE_READ_RETURN_TIME_OUT:
                    // Acts only when five seconds have passed since the latest read send. Trace:
                    // the first read goes out with count 0, timeouts raise it to 1 and then 2 with
                    // a resend each time, and the third timeout finds 2 and ends the screen, so at
                    // most three reads follow a write.
                    if (System.currentTimeMillis() - readStartTime >= WIFI_DELLAY_TIME) {
                        if (recordReadCount < 2) {
                            recordReadCount++;
                            checkAndSendSocketPacket(Read);
                        } else {
                            ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_tip_write_failure));

                            WifiapActivity.this.finish();
                        }
                    }
                default:
                    super.handleMessage(msg);
                    break;
            }
            AppMethodBeat.o(27521);
        }

        /**
         * Called through onPrepareDialog after createSnCodeDialog, so the view fields are set; the
         * button stays disabled until onConnected.
         */
        public void prepareSnCodeDialog() {
            AppMethodBeat.i(27531);
            ssidTV.setText(ssid);
            snCodeTV.setText(scanSnValue);
            stateAndSendPacketBN.setEnabled(false);
            stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect_waiting));
            sendOpenSocketMessage();
            AppMethodBeat.o(27531);
        }

        /**
         * Host and port are fixed; the outcome arrives through onConnected or onConnectFailed.
         */
        public void sendOpenSocketMessage() {
            AppMethodBeat.i(27516);
            connectManger.open("192.168.1.1", 6444);
            AppMethodBeat.o(27516);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AppMethodBeat.i(27555);
            // Joins the tapped network with a fixed WPA2 passphrase; the dialog appears only if
            // WifiUtil reports success, and ssid is stored first so onPrepareDialog can show it.
            if (wifiManager.isWifiEnabled()) {
                ScanResult scanResult = adapter.getItem(position);
                if (WifiUtil.connectWifi(wifiManager, scanResult.SSID, "12345678", WifiUtil.WifiCipherType.WIFICIPHER_WPA2)) {
                    snCodeProfession.setSsid(scanResult.SSID);
                    showDialog(SnCondDialog);
                } else {
                    ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_tip_connect_failure));
                }
            } else {
                ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_tip_enable_wifi));
            }
            AppMethodBeat.o(27555);
        }

        /**
         * Stores the dialog widgets in fields used by prepareSnCodeDialog and the callbacks;
         * touching outside does not close it, so closing goes through cancel or dismiss, which
         * shut the socket.
         */
        public Dialog createSnCodeDialog(Context context) {
            AppMethodBeat.i(27526);
            Dialog d = new Dialog(context);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.view_sn_code_dialog, null);
            ssidTV = (TextView) view.findViewById(R.id.ssid);
            snCodeTV = (TextView) view.findViewById(R.id.sn);
            stateAndSendPacketBN = (Button) view.findViewById(R.id.state_and_send_packet);
            stateAndSendPacketBN.setOnClickListener(this);
            d.setContentView(view);
            Window dialogWindow = d.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, dm);
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, dm);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(params);
            d.setOnDismissListener(this);
            d.setOnCancelListener(this);
            d.setCanceledOnTouchOutside(false);
            AppMethodBeat.o(27526);
            return d;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

    }

    /**
     * The scan request runs on an I/O thread and the results are read on the main thread, where
     * the adapter is updated; getScanResults gives the results the system last stored, which may
     * predate the scan just requested.
     */
    void getWifiList() {
        AppMethodBeat.i(74443);
        Observable.just("").subscribeOn(Schedulers.io()).map(new Function<String, Object>() {
            @Override
            public Object apply(String s) throws Exception {
                AppMethodBeat.i(97918);
                if (wifiManager.isWifiEnabled()) {
                    wifiManager.startScan();
                }
                Object o = new Object();
                AppMethodBeat.o(97918);
                return o;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                AppMethodBeat.i(56328);
                refreshAdapter(wifiManager.getScanResults());
                AppMethodBeat.o(56328);
            }
        });
        AppMethodBeat.o(74443);
    }

    /**
     * Replaces the list data and redraws; onItemClick reads entries by these positions.
     */
    void refreshAdapter(List<ScanResult> result) {
        AppMethodBeat.i(74445);
        adapter.setData(result);
        adapter.notifyDataSetChanged();
        AppMethodBeat.o(74445);
    }

}
