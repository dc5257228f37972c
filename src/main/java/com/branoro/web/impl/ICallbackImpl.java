/*
 * Receives events from another process over the ICallback binder and re-posts them on this
 * process's default EventBus. Each event method hands its argument to the private post helper.
 * That helper drops any event whose fromSameProcess() is true, so only events flagged as coming
 * from elsewhere reach local subscribers. getProcessName reports the process that hosts this stub.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.events.AidlAppBackGroundEvent;
import com.branoro.events.AidlKickedEvent;
import com.branoro.events.AidlLoginFailedEvent;
import com.branoro.events.FaceIdResultEvent;
import com.branoro.events.NavigationEvent;
import com.branoro.events.NavigationInitEvent;
import com.branoro.events.RefreshWebEvent;
import com.branoro.map.sdk.event.AidlBroadcastEvent;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.utils.AppUtil;
import com.branoro.web.cb.ICallback;
import com.branoro.web.events.ActionEvent;
import com.branoro.web.events.WXPayEvent;

import org.greenrobot.eventbus.EventBus;

public class ICallbackImpl extends ICallback.Stub {

  /**
   * Every event type passed in is an AidlBroadcastEvent, so one helper covers them all. A null
   * event would throw NullPointerException at the fromSameProcess call.
   */
  private void post(AidlBroadcastEvent aidl) {
    AppMethodBeat.i(126486);
    // Events flagged as same-process are dropped silently, with nothing logged.
    if (!aidl.fromSameProcess()) {
      EventBus.getDefault().post(aidl);
    }
    AppMethodBeat.o(126486);
  }

  @Override
  public String getProcessName() throws RemoteException {
    AppMethodBeat.i(126487);
    String processName = AppUtil.getProcessName();
    AppMethodBeat.o(126487);
    return processName;
  }

  /**
   * Each event method below follows this pattern. Its name only fixes the parameter type, and
   * delivery goes through post, so EventBus subscribers receive the object by its own class.
   */
  @Override
  public void moduleChangeEvent(RefreshModuleChangeEvent event) throws RemoteException {
    AppMethodBeat.i(126472);
    post(event);
    AppMethodBeat.o(126472);
  }

  @Override
  public void moduleProgressEvent(RefreshModuleProgressEvent event) throws RemoteException {
    AppMethodBeat.i(126474);
    post(event);
    AppMethodBeat.o(126474);
  }

  @Override
  public void moduleFailEvent(RefreshModuleFailEvent event) throws RemoteException {
    AppMethodBeat.i(126475);
    post(event);
    AppMethodBeat.o(126475);
  }

  @Override
  public void mapLocationEvent(UpdatingMapLocationEvent event) throws RemoteException {
    AppMethodBeat.i(126477);
    post(event);
    AppMethodBeat.o(126477);
  }

  @Override
  public void loginEvent(LoginEvent event) throws RemoteException {
    AppMethodBeat.i(126479);
    post(event);
    AppMethodBeat.o(126479);
  }

  @Override
  public void refreshWebEvent(RefreshWebEvent event) throws RemoteException {
    AppMethodBeat.i(126481);
    post(event);
    AppMethodBeat.o(126481);
  }

  @Override
  public void kickedEvent(AidlKickedEvent event) throws RemoteException {
    AppMethodBeat.i(126482);
    post(event);
    AppMethodBeat.o(126482);
  }

  @Override
  public void loginFailedEvent(AidlLoginFailedEvent event) throws RemoteException {
    AppMethodBeat.i(126484);
    post(event);
    AppMethodBeat.o(126484);
  }

  /**
   * WXPayEvent and ActionEvent come from the web events package but take the same route through
   * post as the others.
   */
  @Override
  public void wxpayEvent(WXPayEvent event) throws RemoteException {
    AppMethodBeat.i(126485);
    post(event);
    AppMethodBeat.o(126485);
  }

  @Override
  public void faceIdResultEvent(FaceIdResultEvent event) throws RemoteException {
    AppMethodBeat.i(126489);
    post(event);
    AppMethodBeat.o(126489);
  }

  @Override
  public void actionEvent(ActionEvent event) throws RemoteException {
    AppMethodBeat.i(126490);
    post(event);
    AppMethodBeat.o(126490);
  }

  @Override
  public void appBackGroundEvent(AidlAppBackGroundEvent event) throws RemoteException {
    AppMethodBeat.i(126492);
    post(event);
    AppMethodBeat.o(126492);
  }

  @Override
  public void navigationEvent(NavigationEvent event) throws RemoteException {
    AppMethodBeat.i(126494);
    post(event);
    AppMethodBeat.o(126494);
  }

  @Override
  public void navigationInitEvent(NavigationInitEvent event) throws RemoteException {
    AppMethodBeat.i(126495);
    post(event);
    AppMethodBeat.o(126495);
  }
}
