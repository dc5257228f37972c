/*
 * Handles three device actions sent from a web page through Cordova: writing an SN code to a
 * device, checking an SN code and then locking or unlocking it, and querying central
 * air-conditioning info. execute checks the arguments, rejects a new call while a session is
 * active, sets PacketFactory's AES flag and prepares a SnCodeProfession session, then opens a
 * socket through a ConnectManger. SnCodeProfession is a Handler that listens to that connection.
 * Once connected it sends the packet for its current option, and each sent packet arms a delayed
 * follow-up or timeout message. Each reply either moves the flow to its next step or reports to
 * the Cordova callback and tears down both the session and the connection.
 */
package com.branoro.other.sncode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.drarezo.log.MLog;
import com.branoro.connect.R;
import com.branoro.other.sncode.socket.CentralConditionInfo;
import com.branoro.other.sncode.socket.ConnectManger;
import com.branoro.other.sncode.socket.OnConnectionListener;
import com.branoro.other.sncode.socket.OnPacketListener;
import com.branoro.other.sncode.socket.PacketFactory;
import com.branoro.web.plugin.MideaSalePlugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class SnCodePlugin extends MideaSalePlugin {

  /** 设置SN码 */
  private static final String ACTION_WRITE_SNCODE = "writeSnCode";
  /** 锁定/解锁 */
  private static final String ACTION_LOCK = "lockDevice";
  /** 查询中央空调 */
  private static final String ACTION_QUERY = "queryCentralAirConditionInfo";

  /**
   * Shared with the current SnCodeProfession, which closes and quits it when the session ends, so
   * it must be checked with isQuit before reuse.
   */
  private ConnectManger connectManger;
  private SnCodeProfession snCodeProfession;

  /**
   * Sets the packet encryption flag globally before the session exists, so every packet this
   * session builds uses the flag of the call that created it.
   */
  private void createSession(
      CallbackContext callbackContext, int recordOption, JSONArray args, boolean enableAES) {
    PacketFactory.init(enableAES);
    initSnCodeProfession(callbackContext);
    snCodeProfession.setRecordOption(recordOption);
    snCodeProfession.setExtras(args);
  }

  private void initConnectManger() {
    // Recreated when null or already quit; because a finished session quits the manager, the next
    // session normally gets a fresh one bound to the main looper.
    if (connectManger == null || connectManger.isQuit()) {
      connectManger = new ConnectManger(Looper.getMainLooper());
      connectManger.start();
    }
  }

  /** 初始化 Sn码相关操作类 */
  private void initSnCodeProfession(CallbackContext callbackContext) {
    // A live, not destroyed session is reused as is and keeps the callback it was built with; a
    // new one is built only after the previous session has destroyed itself.
    if (snCodeProfession == null || snCodeProfession.isDestroy()) {
      initConnectManger();
      snCodeProfession = new SnCodeProfession(webView.getContext(), callbackContext, connectManger);
    }
  }

  /**
   * 开始连接
   */
  private void sessionConnect() {
    // isActive is set before opening, so a second execute call made before this session ends is
    // rejected as busy; the packet itself is sent later from onConnected.
    if (!snCodeProfession.isActive()) {
      snCodeProfession.isActive = true;
      connectManger.open("192.168.1.1", 6444);
    }
  }


  @Override
  public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
    if (args == null) {
      callbackContext.error("args can not be null");
      return true;
    }
    // Only the three device actions are refused while busy; any other action still goes to the
    // parent plugin.
    if (snCodeProfession != null && snCodeProfession.isActive()
            && (ACTION_WRITE_SNCODE.equals(action) || ACTION_LOCK.equals(action)
            || ACTION_QUERY.equals(action))) {
      callbackContext.error("device is busy");
      return true;
    }
    // Write arguments: index 0 is the SN code and index 1 is the AES flag, where a missing value
    // defaults to 1 and so enables AES.
    if (ACTION_WRITE_SNCODE.equals(action)) {
      // 设置Sn码操作
      createSession(callbackContext, SnCodeProfession.Write, args,
              args.optInt(1, 1) == 1);
      snCodeProfession.setSnCode(args.optString(0));
      snCodeProfession.setRecordOption(SnCodeProfession.Write);
      sessionConnect();
      return true;
    } else if (ACTION_LOCK.equals(action)) {
      // 锁定/解锁
      if (TextUtils.isEmpty(args.optString(1))) {
        callbackContext.error("sncode can not be null or empty");
      } else {
        createSession(callbackContext, SnCodeProfession.CheckCcSN, args,
                args.optInt(2, 1) == 1);
        sessionConnect();
      }
      return true;
    } else if (ACTION_QUERY.equals(action)) {
      // 查询
      createSession(callbackContext, SnCodeProfession.Query, args,
              args.optInt(1, 1) == 1);
      sessionConnect();
      return true;
    }
    // Unknown actions fall through to the parent plugin, which decides whether the action is
    // handled.
    return super.execute(action, args, callbackContext);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Closes the connection and quits the manager before dropping it, then destroys any session so
    // that no delayed handler message can report to a stale callback.
    if (connectManger != null) {
      connectManger.close();
      connectManger.quit();
      connectManger = null;
    }
    if (snCodeProfession != null) {
      snCodeProfession.onDestroy();
      snCodeProfession = null;
    }
  }

  @Override protected void pluginInitialize() {
    super.pluginInitialize();
  }

  /**
   * Runs one session as a small state machine keyed by recordOption. Write sends the code, waits,
   * and then reads it back; a matching read leads to Restart. CheckCcSN leads to Lock or Unlock.
   * Query finishes after a single reply.
   */
  private static class SnCodeProfession extends Handler
          implements OnConnectionListener, OnPacketListener {
    static final int Write = 1;
    static final int Read = 2;
    static final int Restart = 3;
    static final int Lock = 4;
    static final int Unlock = 5;
    static final int Query = 6;
    static final int CheckCcSN = 7;

    /**
     * These message codes are private to this handler; onDestroy removes the check and
     * read-timeout messages.
     */
    private final int MESSAGE_CHECK_SNCODE = 0x02; //定时检测读取到SNCODE
    private final int MESSAGE_READ_RETURN_TIME_OUT = 0x03; //读取返回超时检测
    private final int MESSAGE_TIME_OUT = 0x04; // 操作超时

    /**
     * Both waits are 10 seconds, in milliseconds: the pause before reading back a written code and
     * the time allowed for a reply.
     */
    private final long SN_DELAY_TIME = 10 * 1000L;
    private final long SN_TIMEOUT = 10 * 1000L;
    private long readStartTime = 0; //发送读取数据时间

    private String snCode;
    /**
     * Read retries made after timeouts; it is reset to 0 each time a Write packet goes out.
     */
    private int recordReadCount = 0; //记录重试次数
    private Context context;
    private CallbackContext writeCallbackContext;
    private ConnectManger connectManger;
    private boolean isActive;
    private boolean isDestroy;
    private int recordOption = Write;
    private JSONArray extras = null;

    public SnCodeProfession(Context context, CallbackContext writeCallbackContext, ConnectManger connectManger) {
      this.context = context;
      this.writeCallbackContext = writeCallbackContext;
      this.connectManger = connectManger;
      this.connectManger.setOnConnectionListener(this);
      this.connectManger.setOnPacketListener(this);
      this.isActive = false;
    }

    /**
     * 校验SNCODE并向智联设备发送
     */
    private void checkAndSendSocketPacket(final int option) {
      // Stores option as recordOption so that onSend and onReceive handle the packet that is about
      // to go out according to this step.
      isActive = true;
      recordOption = option;
      if (option == Lock) {
        PacketFactory.Packet packet = PacketFactory.createPacketForTransmit(PacketFactory.DeviceAction.Lock, null);
        connectManger.send(packet);
      } else if(option == Unlock) {
        PacketFactory.Packet packet = PacketFactory.createPacketForTransmit(PacketFactory.DeviceAction.Unlock, null);
        connectManger.send(packet);
      } else if(option == Query) {
        PacketFactory.Packet packet = PacketFactory.createPacketForTransmit(PacketFactory.DeviceAction.Query, extras);
        connectManger.send(packet);
      } else if (option == CheckCcSN) {
        PacketFactory.Packet packet = PacketFactory.createPacketForTransmit(PacketFactory.DeviceAction.CheckCCSN, extras);
        connectManger.send(packet);
      } else {
        if (snCode != null) {
          //SNCODE长度只能为22或者32
          if (snCode.length() != 22 && snCode.length() != 32) {
            writeCallbackContext.error(getString(R.string.sn_tip_args_error));
            isActive = false;
            onDestroy();
          } else {
            // Restart and the write/read transmit packets both carry the SN code; for transmit,
            // the boolean chooses a write (true) or a read (false).
            if (option == Restart) {
              PacketFactory.Packet packet = PacketFactory.createPacketForRestart(snCode);
              connectManger.send(packet);
            } else {
              PacketFactory.Packet packet =
                      PacketFactory.createPacketForTransmit(snCode, (option == Write));
              connectManger.send(packet);
            }
          }
        } else {
          writeCallbackContext.error(getString(R.string.sn_tip_args_error));
          isActive = false;
          onDestroy();
        }
      }
    }

    private String getString(@StringRes int resId) {
      return context.getString(resId);
    }

    /**
     * 发送重启指令
     */
    private void restart() {
      // Reports progress while keeping the callback open, so that the restart reply can still
      // deliver the final success on the same callback.
      PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, getString(R.string.sn_wifi_tip));
      pluginResult.setKeepCallback(true);
      if (writeCallbackContext != null) {
        writeCallbackContext.sendPluginResult(pluginResult);
      }
      checkAndSendSocketPacket(Restart);
    }

    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case MESSAGE_CHECK_SNCODE:
          checkAndSendSocketPacket(Read); //检测SNCODE
          break;
        case MESSAGE_READ_RETURN_TIME_OUT: //读取返回超时
          // The read timeout acts only when at least SN_TIMEOUT has passed since the latest read
          // was sent, because onSend records that time each time.
          if (System.currentTimeMillis() - readStartTime >= SN_TIMEOUT) {
            // Allows two retries, three reads in all. The first timeout raises the count from 0 to
            // 1 and resends, the second raises it to 2 and resends, and the third reports write
            // failure.
            if (recordReadCount < 2) {
              recordReadCount++;  //判断最多重试次数
              checkAndSendSocketPacket(Read);
            } else {
              writeCallbackContext.error(getString(R.string.sn_tip_write_failure));
              isActive = false;
              onDestroy();
            }
          }
          break;
        // General timeout for Lock, Unlock, Query and CheckCcSN, armed in onSend and removed when
        // their reply arrives.
        case MESSAGE_TIME_OUT: // 操作超时
          if (writeCallbackContext != null) {
            writeCallbackContext.error("Operation timeout");
          }
          isActive = false;
          onDestroy();
          break;
        default:
          super.handleMessage(msg);
      }
    }

    public boolean isActive() {
      return isActive;
    }

    public boolean isDestroy() {
      return isDestroy;
    }

    /**
     * Any connection failure reports write failure whatever the option was, then ends the session.
     */
    @Override public void onConnectFailed(Exception e) {
      if (writeCallbackContext != null) {
        writeCallbackContext.error(getString(R.string.sn_tip_write_failure));
      }
      isActive = false;
      onDestroy();
    }

    @Override public void onConnected() {
      checkAndSendSocketPacket(recordOption);
    }

    /**
     * Clears pending messages and references and closes and quits the shared manager; isDestroy
     * then tells the plugin to build a new session next time.
     */
    public void onDestroy() {
      removeMessages(MESSAGE_CHECK_SNCODE);
      removeMessages(MESSAGE_READ_RETURN_TIME_OUT);
      context = null;
      if (connectManger != null) {
        connectManger.close();
        connectManger.quit();
        connectManger = null;
      }
      writeCallbackContext = null;
      isActive = false;
      isDestroy = true;
    }

    @Override public void onReceive(PacketFactory.Packet packet) {
      // A read-back reply cancels the pending retry timeout before the returned code is compared.
      if (recordOption == Read) { //校验是否复写SNCODE成功
        removeMessages(MESSAGE_READ_RETURN_TIME_OUT);
        if (snCode.length() == 22) { //22位SNCODE完全匹配
          if (snCode.equals(packet.getSnCode())) {
            restart();
          } else {
            writeCallbackContext.error(getString(R.string.sn_wifi_tip_reconnect));
            isActive = false;
            onDestroy();
          }
        } else if (snCode.length() == 32) {  //32位SNCODE匹配前28位匹配
          String receivedSnCode = packet.getSnCode();
          if (receivedSnCode != null && receivedSnCode.length() >= 28
                  && snCode.substring(0, 28).equals(receivedSnCode.substring(0, 28))) {
            restart();
          } else {
            writeCallbackContext.error(getString(R.string.sn_wifi_tip_reconnect));
            isActive = false;
            onDestroy();
          }
        }
      } else if (recordOption == Write) { // 写入
        // During Write, a reply that carries no SN code pushes the read-back out by another 10
        // seconds; the old check message is removed first, so only one stays pending.
        if (packet.getSnCode() == null) {
          removeMessages(MESSAGE_CHECK_SNCODE);
          sendEmptyMessageDelayed(MESSAGE_CHECK_SNCODE, SN_DELAY_TIME);
        }
      } else if (recordOption == Restart) { // 重启
        // The reply to the restart packet ends the flow with success; the earlier keep-callback
        // progress result made this second result possible.
        MLog.i("重启成功");
        writeCallbackContext.success("重启成功");
        connectManger.close();
        isActive = false;
        onDestroy();
      } else if (recordOption == Lock || recordOption == Unlock) { // 加减锁
        // The reply content is a status byte: 0x01 means locked and 0x02 means unlocked, and any
        // other value is reported as an illegal operation.
        removeMessages(MESSAGE_TIME_OUT);
        byte b = (Byte) packet.getContent();
        if (b == 0x01) {
          writeCallbackContext.success("加锁成功");
        }else if (b == 0x02) {
          writeCallbackContext.success("解锁成功");
        }else {
          writeCallbackContext.error("非法操作");
        }
        connectManger.close();
        isActive = false;
        onDestroy();
      } else if (recordOption == Query) { // 查询
        removeMessages(MESSAGE_TIME_OUT);
        CentralConditionInfo info = (CentralConditionInfo) packet.getContent();
        if(info!=null) {
          writeCallbackContext.success(info.toJson());
        } else {
          writeCallbackContext.error("Info is null");
        }
        connectManger.close();
        isActive = false;
        onDestroy();
      } else if (recordOption == CheckCcSN) { // 检测SN
        removeMessages(MESSAGE_TIME_OUT);
        // A content byte of 0 means the SN code matched, so the connection is kept open and the
        // lock or unlock packet is sent next, chosen by extras index 0; that send switches
        // recordOption, so the next reply goes to the lock branch.
        if(packet.getContent()!=null && ((Byte)packet.getContent())==0) {
          checkAndSendSocketPacket(extras.optInt(0)==1?Lock:Unlock);
        }else {
          writeCallbackContext.error("Sncode not match");
          connectManger.close();
          isActive = false;
          onDestroy();
        }
      }
    }

    @Override public void onReceiveFailed(Exception e) {
      MLog.e(e);
      if (writeCallbackContext != null) {
        writeCallbackContext.error(e.getMessage());
      }
      isActive = false;
      onDestroy();
    }

    @Override public void onSend(PacketFactory.Packet packet) {
      // Each sent packet arms its follow-up. Read gets a reply timeout, Write gets a delayed
      // read-back, and Lock, Unlock, Query and CheckCcSN each get the general operation timeout.
      if (recordOption == Read) {
        readStartTime = System.currentTimeMillis();
        sendEmptyMessageDelayed(MESSAGE_READ_RETURN_TIME_OUT, SN_TIMEOUT);
      } else if (recordOption == Write) {
        // Starts each write with a full set of read retries.
        recordReadCount = 0;
        sendEmptyMessageDelayed(MESSAGE_CHECK_SNCODE, SN_DELAY_TIME);
      } else if(recordOption == Lock) {
        sendEmptyMessageDelayed(MESSAGE_TIME_OUT, SN_DELAY_TIME);
      } else if(recordOption == Unlock) {
        sendEmptyMessageDelayed(MESSAGE_TIME_OUT, SN_DELAY_TIME);
      } else if(recordOption == Query) {
        sendEmptyMessageDelayed(MESSAGE_TIME_OUT, SN_DELAY_TIME);
      } else if(recordOption == CheckCcSN) {
        sendEmptyMessageDelayed(MESSAGE_TIME_OUT, SN_DELAY_TIME);
      }
    }

    @Override public void onSendFailed(Exception e) {
      MLog.e(e);
      if (writeCallbackContext != null) {
        writeCallbackContext.error(e.getMessage());
      }
      isActive = false;
      onDestroy();
    }

    public void setRecordOption(int recordOption) {
      this.recordOption = recordOption;
    }

    public void setSnCode(String snCode) {
      this.snCode = snCode;
    }

    public void setExtras(JSONArray extras) {
      this.extras = extras;
    }
  }
}
