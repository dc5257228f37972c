/*
 * Writes a scanned serial code to a device through the device's Wi-Fi access point. The activity
 * reads the code from its intent and validates it, then lists nearby networks. It routes list
 * clicks, dialog events and socket callbacks to a single inner Handler. Picking a network joins it
 * and shows a managed dialog, and preparing that dialog opens a socket. Once connected, the user's
 * button press sends a write packet. Five seconds later the code is read back and compared, and a
 * match sends a restart packet; the activity finishes when the restart reply arrives. recordOption
 * records which packet kind was sent last and steers every send and receive callback.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.branoro.other.sncode.adapter.WifiapAdapter;
import com.branoro.other.sncode.bean.SnRecordInfo;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StampWifiapActivity extends McBaseActivity
{

    /**
     * Assigned in init only after the code passes validation, and used afterwards by the scan loop
     * and by list clicks.
     */
    private WifiManager wifiManager;
    private WifiapAdapter adapter;
    /**
     * Managed dialog id passed to showDialog. onCreateDialog and onPrepareDialog test for the
     * literal 1, which equals this value.
     */
    private final int SN_CODE_DIALOG=1;
    /**
     * Built and started in onCreate before init registers listeners on it, and quit in onDestroy.
     */
    private ConnectManger connectManger;
    @BindView(R.id.device_sn)
    TextView deviceSN;
    /**
     * Serial code taken from the launching intent. It is null when the extra is absent, and
     * checkAndSendSocketPacket then only shows an error toast.
     */
    String scanSnValue;
    @BindView(R.id.wifi_hot)
    ListView wifiHot;
    /**
     * Intent extra key under which callers pass the serial code.
     */
    public final static String EXTRA_SALE_SN="sn_code";
    private SnCodeProfession snCodeProfession;

    /**
     * Formats today's date as a four-digit year, two-digit month and two-digit day joined by
     * hyphens, in the default locale.
     */
    private String getCurrentTime() {
        AppMethodBeat.i(57337);
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        AppMethodBeat.o(57337);
        return format;
    }

    /**
     * Always passes false, so the toast-and-finish branch of init is not taken from here.
     */
    void checkAndInit()
    {
        AppMethodBeat.i(57329);
        init(false);
        AppMethodBeat.o(57329);
    }

    void getWifiList()
    {
        AppMethodBeat.i(57345);
        // Start a scan off the main thread, then show the scan results on the main thread
        Observable.just("").subscribeOn(Schedulers.io()).map(new Function<String, Object>() {
            @Override
            public Object apply(String str) throws Exception {
                AppMethodBeat.i(125780);
                Object result = startScanIfEnabled(str);
                AppMethodBeat.o(125780);
                return result;
            }

            // Starts a scan only while Wi-Fi is enabled. startScan returns before results arrive,
            // so this pass may show older results, and later ticks of the two-second loop pick up
            // newer ones.
            public Object startScanIfEnabled(String str) throws Exception {
                AppMethodBeat.i(125779);
                if (StampWifiapActivity.this.wifiManager.isWifiEnabled()) {
                    StampWifiapActivity.this.wifiManager.startScan();
                }
                // RxJava 2 does not allow a null emission, so a placeholder object is emitted;
                // downstream ignores its value.
                Object obj = new Object();
                AppMethodBeat.o(125779);
                return obj;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                AppMethodBeat.i(91195);
                // Runs on the main thread because of observeOn. The adapter already exists here,
                // because the loop is started only after init creates it.
                StampWifiapActivity.this.refreshAdapter(StampWifiapActivity.this.wifiManager.getScanResults());
                AppMethodBeat.o(91195);
            }
        });
        AppMethodBeat.o(57345);
    }

    /**
     * With false, validates the code and, if it passes, shows it, ensures Wi-Fi is on, wires the
     * list and the connection callbacks, and starts the scan loop. Any failure toasts and closes
     * the activity.
     */
    void init(boolean reasonPermission)
    {
        AppMethodBeat.i(57335);
        if (reasonPermission){
            ToastUtils.showShort(CommonApplication.getApp(),getString(R.string.sn_wifi_tip_more));
            finish();
        }else{
            // On an invalid code nothing is set up: wifiManager and adapter stay null and the scan
            // loop never starts.
            if (PacketFactory.checkSnValue(scanSnValue)){
                deviceSN.setText(scanSnValue);
                wifiManager= (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Wi-Fi is switched on only when the device is neither connected nor has Wi-Fi
                // enabled.
                if (!WifiUtil.isWifiConnect(this)
                        &&!wifiManager.isWifiEnabled()){
                    wifiManager.setWifiEnabled(true);
                }
                adapter=new WifiapAdapter(this);
                wifiHot.setAdapter(adapter);
                // The same handler object serves list clicks, connection events and packet events.
                wifiHot.setOnItemClickListener(snCodeProfession);
                connectManger.setOnConnectionListener(snCodeProfession);
                connectManger.setOnPacketListener(snCodeProfession);
                // Posts the first scan tick. Each tick re-posts itself until onDestroy clears the
                // handler's messages.
                snCodeProfession.startCheckWifi();
            }else{
                ToastUtils.showShort(CommonApplication.getApp(),getString(R.string.sn_wifi_tip_scan_fail));
                finish();
            }
        }
        AppMethodBeat.o(57335);
    }

    @Override
    public int getActionBarTitle()
    {
        return R.string.sn_wifi_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AppMethodBeat.i(57328);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_sn_code);
        ButterKnife.bind(this);
        // Must run before checkAndInit, because init registers the listeners on this manager.
        connectManger=new ConnectManger(Looper.getMainLooper());
        connectManger.start();
        snCodeProfession=new SnCodeProfession();
        PacketFactory.init(true);
        scanSnValue=getIntent().getStringExtra(EXTRA_SALE_SN);
        checkAndInit();
        AppMethodBeat.o(57328);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        AppMethodBeat.i(57340);
        Dialog onCreateDialog;
        // 1 is SN_CODE_DIALOG. For managed dialogs the framework calls this once per id, so the
        // dialog views are inflated once and reused on each showing.
        if (id != 1) {
            onCreateDialog = super.onCreateDialog(id);
        } else {
            onCreateDialog = snCodeProfession.createSnCodeDialog(this);
        }
        AppMethodBeat.o(57340);
        return onCreateDialog;
    }

    @Override
    protected void onDestroy()
    {
        AppMethodBeat.i(57343);
        // A null token removes every pending message. This stops the scan loop and any pending
        // timeout before the connection manager is quit.
        snCodeProfession.removeCallbacksAndMessages(null);
        connectManger.quit();
        super.onDestroy();
        AppMethodBeat.o(57343);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        AppMethodBeat.i(57342);
        switch (id) {
            case 1:
                // Called before every showing, so each network pick refreshes the texts and opens
                // a new socket.
                snCodeProfession.prepareSnCodeDialog();
                break;
            default:
                super.onPrepareDialog(id, dialog);
                break;
        }
        AppMethodBeat.o(57342);
    }

    void refreshAdapter(List<ScanResult> list)
    {
        AppMethodBeat.i(57348);
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        AppMethodBeat.o(57348);
    }

    /**
     * A main-thread Handler that holds the write, read and restart sequence. Posted messages act
     * as the scan loop and as reply timeouts. Send and receive callbacks move the sequence forward
     * according to recordOption.
     */
    private class SnCodeProfession extends Handler implements View.OnClickListener,
            DialogInterface.OnDismissListener,
            DialogInterface.OnCancelListener,
            AdapterView.OnItemClickListener,
            OnConnectionListener,
            OnPacketListener
    {
        /**
         * Handler message codes: scan tick, delayed read-back, and reply timeouts for read and for
         * restart.
         */
        private final int MESSAGE_CHECK_WIFI = 1;
        private final int MESSAGE_CHECK_SNCODE=2;
        private final int MESSAGE_READ_RETURN_TIME_OUT=3;
        private final int MESSAGE_RESTART_RETURN_TIME_OUT=4;
        /**
         * Packet kinds stored in recordOption. Write versus Read picks the flag passed to
         * createPacketForTransmit.
         */
        private final int Write = 0x01;
        private final int Read = 0x02;
        private final int Restart = 0x03;
        /**
         * Interval between scan ticks, in milliseconds.
         */
        private final long WIFI_DELLAY_TIME = 2000;
        /**
         * Delay, in milliseconds, before the read-back after a write, and the timeout for read and
         * restart replies.
         */
        private final long SN_DELLAY_TIME = 5000;
        private TextView ssidTV;
        private TextView snCodeTV;
        private Button stateAndSendPacketBN;
        private String ssid;
        private long readStartTime=0l;
        private long restartStartTime=0l;
        /**
         * Read retries since the last write. onSend resets it to 0 for a write, and the timeout
         * handler allows at most 2 retries.
         */
        private int recordReadCount=0;
        /**
         * Starts as Write so the first button press after connecting is accepted.
         */
        private int recordOption=Write;

        /**
         * Builds a restart packet, or a transmit packet with the write flag set when option is
         * Write, and sends it. Only codes of 22 or 32 characters are sent.
         */
        private void checkAndSendSocketPacket(int option)
        {
            AppMethodBeat.i(41143);
            if (scanSnValue != null) {
                if (scanSnValue.length() != 22 && scanSnValue.length() != 32) {
                    ToastUtils.showShort(StampWifiapActivity.this,getString(R.string.sn_tip_args_error));
                } else {
                    PacketFactory.Packet packet = null;
                    if (option == Restart) {
                        packet = PacketFactory.createPacketForRestart(scanSnValue);
                    } else {
                        packet = PacketFactory.createPacketForTransmit(scanSnValue, option == Write);
                    }
                    StampWifiapActivity.this.connectManger.send(packet);
                }
                // Set whenever the code is non-null, even after the length check rejects it. Later
                // callbacks therefore read events under this option.
                recordOption=option;
            } else {
                ToastUtils.showShort(StampWifiapActivity.this,getString(R.string.sn_tip_args_error));
            }
            AppMethodBeat.o(41143);
        }

        public Dialog createSnCodeDialog(Context context)
        {
            AppMethodBeat.i(41137);
            Dialog dialog = new Dialog(context);
            LayoutInflater inflate = (LayoutInflater) StampWifiapActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflate.inflate(R.layout.view_sn_code_dialog, null);
            ssidTV=(TextView)view.findViewById(R.id.ssid);
            snCodeTV=(TextView)view.findViewById(R.id.sn);
            stateAndSendPacketBN=(Button)view.findViewById(R.id.state_and_send_packet);
            stateAndSendPacketBN.setOnClickListener(this);
            dialog.setContentView(view);
            Window window=dialog.getWindow();
            WindowManager.LayoutParams params=window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
            params.height= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
            // -2 is WindowManager.LayoutParams.WRAP_CONTENT, so these replace the 300 dp sizes
            // computed just above and the dialog sizes to its content.
            params.width = -2;
            params.height = -2;
            window.setAttributes(params);
            dialog.setOnDismissListener(this);
            dialog.setOnCancelListener(this);
            // Outside touches do not close the dialog. Dismissing or cancelling it closes the
            // socket through the listeners set above.
            dialog.setCanceledOnTouchOutside(false);
            AppMethodBeat.o(41137);
            return dialog;
        }

        public void setSsid(String ssid)
        {
            this.ssid=ssid;
        }

        public void startCheckWifi()
        {
            AppMethodBeat.i(41134);
            sendEmptyMessage(MESSAGE_CHECK_WIFI);
            AppMethodBeat.o(41134);
        }

        /**
         * Opens the socket to a fixed host and port. The result arrives through onConnected or
         * onConnectFailed.
         */
        public void sendOpenSocketMessage()
        {
            AppMethodBeat.i(41135);
            connectManger.open("192.168.1.1", 6444);
            AppMethodBeat.o(41135);
        }

        @Override
        public void handleMessage(Message msg)
        {
            AppMethodBeat.i(41136);
            switch (msg.what)
            {
                case MESSAGE_CHECK_WIFI:
                    getWifiList();
                    sendEmptyMessageDelayed(MESSAGE_CHECK_WIFI,WIFI_DELLAY_TIME);
                    break;
                case MESSAGE_RESTART_RETURN_TIME_OUT:
                    // Acts only if at least SN_DELLAY_TIME has passed since the last restart send.
                    // A message left over from an earlier send is ignored when a newer send has
                    // reset restartStartTime.
                    long restartElapsed=System.currentTimeMillis()-restartStartTime;
                    if (restartElapsed>=SN_DELLAY_TIME){
                        ToastUtils.showShort(StampWifiapActivity.this,getString(R.string.sn_tip_restart_failure));
                        finish();
                    }
                    break;
                case MESSAGE_READ_RETURN_TIME_OUT:
                    // The same staleness guard as for restart: each read send resets readStartTime
                    // in onSend.
                    long readElapsed=System.currentTimeMillis()-readStartTime;
                    if (readElapsed>=SN_DELLAY_TIME){
                        // Trace after a write: the count starts at 0. The first timeout raises it
                        // to 1 and resends, and the second raises it to 2 and resends. The third
                        // timeout fails because 2 is not below 2, giving three read attempts in
                        // all.
                        if (recordReadCount<2){
                            recordReadCount++;
                            checkAndSendSocketPacket(Read);
                        }else{
                            ToastUtils.showShort(StampWifiapActivity.this,getString(R.string.sn_tip_write_failure));
                            finish();
                        }
                    }
                    break;
                case MESSAGE_CHECK_SNCODE:
                    // Posted SN_DELLAY_TIME after a successful write send. Its onSend sets up the
                    // read timeout.
                    checkAndSendSocketPacket(Read);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
            AppMethodBeat.o(41136);
        }

        @Override
        public void onCancel(DialogInterface dialog)
        {
            AppMethodBeat.i(41147);
            // Cancel and dismiss both close the connection. A cancel may also lead to a dismiss,
            // so close can run twice for one closing.
            connectManger.close();
            AppMethodBeat.o(41147);
        }

        @Override
        public void onClick(View view)
        {
            AppMethodBeat.i(41145);
            // Presses count only while recordOption is Write. onConnected resets it to Write, so
            // the write stays re-sendable after a reconnect.
            if (view.getId()!=R.id.state_and_send_packet
                    ||recordOption!=Write){
                AppMethodBeat.o(41145);
                return;
            }
            // Disabled until onSendFailed re-enables it, which stops repeated writes while one is
            // pending.
            stateAndSendPacketBN.setEnabled(false);
            stateAndSendPacketBN.setText(getString(R.string.sn_tip_wait));
            checkAndSendSocketPacket(Write);
            AppMethodBeat.o(41145);
        }

        @Override
        public void onConnected()
        {
            AppMethodBeat.i(41140);
            // The button is null until the dialog has been created once, so a connection before
            // that changes no state.
            if (stateAndSendPacketBN!=null){
                recordOption=Write;
                stateAndSendPacketBN.setEnabled(true);
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect));
            }
            AppMethodBeat.o(41140);
        }

        @Override
        public void onConnectFailed(Exception exception)
        {
            ToastUtils.showShort(StampWifiapActivity.this,getString(R.string.sn_tip_connect_failure));
            if (stateAndSendPacketBN!=null){
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect_failure));
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog)
        {
            AppMethodBeat.i(41146);
            connectManger.close();
            AppMethodBeat.o(41146);
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
        {
            AppMethodBeat.i(41144);
            // With Wi-Fi off, only a toast is shown and no join is attempted.
            if (!wifiManager.isWifiEnabled()){
                ToastUtils.showShort(StampWifiapActivity.this,getString(R.string.sn_tip_enable_wifi));
            }else{
                ScanResult scanResult= adapter.getItem(position);
                // Joins the chosen network with a fixed password and WPA2. The dialog is shown
                // only when connectWifi returns true.
                if (WifiUtil.connectWifi(wifiManager,
                        scanResult.SSID, "12345678", WifiUtil.WifiCipherType.WIFICIPHER_WPA2
                )){
                    snCodeProfession.setSsid(scanResult.SSID);
                    showDialog(SN_CODE_DIALOG);
                }else{
                    ToastUtils.showShort(StampWifiapActivity.this,getString(R.string.sn_tip_connect_failure));
                }
            }
            AppMethodBeat.o(41144);
        }

        @Override
        public void onReceive(PacketFactory.Packet packet)
        {
            AppMethodBeat.i(41142);
            // A reply in read state clears the read timeout, then compares codes. A match moves on
            // to restart; a mismatch only changes the button text and leaves the flow waiting.
            if (recordOption==Read){
                removeMessages(MESSAGE_READ_RETURN_TIME_OUT);
                boolean isEqual=false;
                // 22-character codes must match the reply exactly.
                if (scanSnValue.length()==22){
                    isEqual=scanSnValue.equals(packet.getSnCode());
                    if (!isEqual){
                        stateAndSendPacketBN.setText(getString(R.string.sn_wifi_tip_reconnect));
                    }else{
                        checkAndSendSocketPacket(Restart);
                    }
                }else if (scanSnValue.length()==32){
                    // 32-character codes are compared on their first 28 characters only
                    isEqual=scanSnValue.substring(0,28).equals(packet.getSnCode().substring(0,28));
                    if (!isEqual){
                        stateAndSendPacketBN.setText(getString(R.string.sn_wifi_tip_reconnect));
                    }else{
                        checkAndSendSocketPacket(Restart);
                    }
                }
            }else if (recordOption==Restart){
                // The restart timeout is cleared for any reply. Only a reply of restart type ends
                // the activity with success; any other reply shows a failure toast.
                removeMessages(MESSAGE_RESTART_RETURN_TIME_OUT);
                if (PacketFactory.isMessageTypeRestart(packet)){
                    SnRecordInfo info = new SnRecordInfo();
                    info.setSn(scanSnValue);
                    info.setUid(ConnectApplication.getInstance().getUid());
                    info.setTime(getCurrentTime());
                    ToastUtils.showShort(StampWifiapActivity.this,getString(R.string.sn_wifi_tip));
                    finish();
                }else{
                    ToastUtils.showShort(StampWifiapActivity.this,getString(R.string.sn_wifi_restart_fail));
                }
            }
            AppMethodBeat.o(41142);
        }

        @Override
        public void onReceiveFailed(Exception exception)
        {

        }

        /**
         * Schedules the next step after each successful send. A read or restart arms its reply
         * timeout, and a write arms the delayed read-back.
         */
        @Override
        public void onSend(PacketFactory.Packet packet)
        {
            AppMethodBeat.i(41141);
            if (recordOption==Read){
                readStartTime=System.currentTimeMillis();
                sendEmptyMessageDelayed(MESSAGE_READ_RETURN_TIME_OUT,SN_DELLAY_TIME);
            }else if (recordOption==Write){
                // Each new write restores the full retry allowance for the following reads.
                recordReadCount=0;
                sendEmptyMessageDelayed(MESSAGE_CHECK_SNCODE, SN_DELLAY_TIME);
            }else if (recordOption==Restart){
                restartStartTime=System.currentTimeMillis();
                sendEmptyMessageDelayed(MESSAGE_RESTART_RETURN_TIME_OUT,SN_DELLAY_TIME);
            }
            AppMethodBeat.o(41141);
        }

        @Override
        public void onSendFailed(Exception exception)
        {
            // A failed write re-enables the button so the user can retry. Failed reads and
            // restarts are left to their timeouts.
            if (recordOption==Write&&stateAndSendPacketBN!=null){
                ToastUtils.showShort(StampWifiapActivity.this,getString(R.string.sn_tip_write_failure));
                stateAndSendPacketBN.setEnabled(true);
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect));
            }
        }

        public void prepareSnCodeDialog()
        {
            AppMethodBeat.i(41139);
            // Fills the SSID and code, and disables the button until onConnected enables it. Then
            // the socket opens.
            ssidTV.setText(ssid);
            snCodeTV.setText(scanSnValue);
            stateAndSendPacketBN.setEnabled(false);
            stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect_waiting));
            sendOpenSocketMessage();
            AppMethodBeat.o(41139);
        }
    }
}
