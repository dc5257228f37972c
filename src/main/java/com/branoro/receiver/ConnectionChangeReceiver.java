/*
 * Turns connectivity broadcasts into ConnectionChangeEvent posts on the default EventBus, ignoring
 * the first broadcast each receiver instance gets. The nested Observer is a lazy singleton that
 * registers with EventBus when it is built. Call attach with an activity, then onDestroy to drop
 * it. While an activity is attached, each event pauses downloads and, if a download task exists,
 * shows a non-cancelable dialog. In that dialog Cancel clears the tasks and OK resumes them.
 */
package com.branoro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.mam.MamSdk;
import com.branoro.events.ConnectionChangeEvent;
import com.branoro.fragment.McDialogFragment;
import com.branoro.wrap.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectionChangeReceiver extends BroadcastReceiver {

  private boolean first = true;
  /**
   * Set to -1 when there is no active network. If the active network is neither connected Wi-Fi
   * nor connected mobile data, it keeps its previous value, which starts at 0.
   */
  private int type;

  @Override
  public void onReceive(Context context, Intent intent) {
    if(TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)){
      if(first){//防止重复出发步骤
        first = false;
        return;
      }
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); //获取该WIFI连接网络的对象信息
      NetworkInfo dataInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//获取该移动数据连接网络的对象信息
      if(connectivityManager.getActiveNetworkInfo() == null){ //无网络连接
        type = -1;
      } else if(wifiInfo != null && wifiInfo.isConnected()){ //判断是否为wifi连接网络
        type = ConnectivityManager.TYPE_WIFI;
      } else if (dataInfo != null && dataInfo.isConnected()) {
        type = ConnectivityManager.TYPE_MOBILE;
      }
      EventBus.getDefault().post(new ConnectionChangeEvent(type));
    }
  }

  public static class Observer {
    /**
     * Created lazily without synchronization; the constructor registers the instance, and attach
     * registers it again only after onDestroy has unregistered it.
     */
    static Observer INSTANCE;
    public static Observer getInstance() {
      if (INSTANCE == null) {
        INSTANCE = new Observer();
      }
      return INSTANCE;
    }
    /**
     * Keeps dialogs from stacking; it is cleared by the callback handed to
     * McDialogFragment.newInstance.
     */
    private boolean isVisible;
    private FragmentActivity context;

    private Observer() {
      EventBus.getDefault().register(this);
    }

    public void attach(FragmentActivity context) {
      this.context = context;
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
    }

    public void onDestroy() {
      context = null;
      EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @McAspect
    public void onEvent(ConnectionChangeEvent event) {
      if (context == null) {
        return;
      }
      synchronized (this) {
        // This pause runs before the check, so downloads are paused on every event while an
        // activity is attached, even if no dialog is shown.
        MamSdk.pauseDownloadTask();
        if ( MamSdk.hasDownloadTask() && !isVisible) {
          isVisible = true;
          MamSdk.pauseDownloadTask();
          McDialogFragment dialogFragment = McDialogFragment.newInstance(new AlertDialog.Builder(context)
              .setTitle(android.R.string.dialog_alert_title)
              .setMessage(context.getString(com.branoro.connect.R.string.net_change_tips))
              .setNegativeButton(R.string.cancel, ((dialog, which) -> { MamSdk.clearDownloadTask(); }))
              .setPositiveButton(R.string.ok, (dialog, which) -> { MamSdk.resumeDownloadTask(); })
              .create(), (dialog) -> isVisible = false);
          dialogFragment.setCancelable(false);
          dialogFragment.show(context.getSupportFragmentManager());
        }
      }

    }
  }

}
