/*
 * Exposes the app's lock-pattern and message-notification settings to a Binder client. Every
 * method passes straight through to the SettingBean singleton, fetched again on each call, so all
 * state is held there and none is held here. Getters store the value in a local first, so the
 * AppMethodBeat exit marker runs after the read and before the return. Each i/o pair carries its
 * own method-specific id.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.SettingBean;
import com.branoro.web.ISetting;

public class ISettingImpl extends ISetting.Stub {

    /**
     * None of these bodies throws RemoteException itself; the throws clauses come from the Binder
     * interface.
     */
    @Override
    public String getLockPattern() throws RemoteException {
        AppMethodBeat.i(121256);
        String lockPattern = SettingBean.getInstance().getLockPattern();
        AppMethodBeat.o(121256);
        return lockPattern;
    }

    @Override
    public boolean isLockPatternEnable() throws RemoteException {
        AppMethodBeat.i(121258);
        boolean lockPatternEnable = SettingBean.getInstance().isLockPatternEnable();
        AppMethodBeat.o(121258);
        return lockPatternEnable;
    }

    @Override
    public boolean isLockPatternSet() throws RemoteException {
        AppMethodBeat.i(121257);
        boolean lockPatternSet = SettingBean.getInstance().isLockPatternSet();
        AppMethodBeat.o(121257);
        return lockPatternSet;
    }

    @Override
    public boolean isMessageVibrateEnable() throws RemoteException {
        AppMethodBeat.i(121263);
        // Unlike the lock-pattern getters, the three message getters call the ByCacheInfo variants
        // of SettingBean.
        boolean messageVibrateEnableByCacheInfo = SettingBean.getInstance().isMessageVibrateEnableByCacheInfo();
        AppMethodBeat.o(121263);
        return messageVibrateEnableByCacheInfo;
    }

    @Override
    public boolean isMessageVoiceEnable() throws RemoteException {
        AppMethodBeat.i(121262);
        boolean messageVoiceEnableByCacheInfo = SettingBean.getInstance().isMessageVoiceEnableByCacheInfo();
        AppMethodBeat.o(121262);
        return messageVoiceEnableByCacheInfo;
    }

    @Override
    public boolean isNotifyMessageEnable() throws RemoteException {
        AppMethodBeat.i(121261);
        // This is the counterpart of setMessageNotify, even though the two names differ in this
        // interface.
        boolean notifyMessageEnableByCacheInfo = SettingBean.getInstance().isNotifyMessageEnableByCacheInfo();
        AppMethodBeat.o(121261);
        return notifyMessageEnableByCacheInfo;
    }

    @Override
    public boolean isSkipLockPattern() throws RemoteException {
        AppMethodBeat.i(121259);
        boolean skipLockPattern = SettingBean.getInstance().isSkipLockPattern();
        AppMethodBeat.o(121259);
        return skipLockPattern;
    }

    @Override
    public boolean isVerifyPwdPattern5Times() throws RemoteException {
        AppMethodBeat.i(121264);
        // This is the counterpart of setVerifyPwdPattern, which takes an isUsed flag. The 5Times
        // naming appears only on this getter.
        boolean verifyPwdPattern5Times = SettingBean.getInstance().isVerifyPwdPattern5Times();
        AppMethodBeat.o(121264);
        return verifyPwdPattern5Times;
    }

    @Override
    public void setLockPattern(String pattern) throws RemoteException {
        AppMethodBeat.i(121253);
        SettingBean.getInstance().setLockPattern(pattern);
        AppMethodBeat.o(121253);
    }

    @Override
    public void setLockPatternEnable(boolean enable) throws RemoteException {
        AppMethodBeat.i(121255);
        SettingBean.getInstance().setLockPatternEnable(enable);
        AppMethodBeat.o(121255);
    }

    /**
     * Lock-pattern state is split across three flags (set, enabled, skip) plus the pattern itself,
     * and each is written on its own. This class enforces no order or consistency between them.
     */
    @Override
    public void setLockPatternSet(boolean set) throws RemoteException {
        AppMethodBeat.i(121254);
        SettingBean.getInstance().setLockPatternSet(set);
        AppMethodBeat.o(121254);
    }

    @Override
    public void setMessageNotify(boolean enable) throws RemoteException {
        AppMethodBeat.i(121265);
        SettingBean.getInstance().setMessageNotify(enable);
        AppMethodBeat.o(121265);
    }

    @Override
    public void setMessageVibrate(boolean vibrate) throws RemoteException {
        AppMethodBeat.i(121267);
        SettingBean.getInstance().setMessageVibrate(vibrate);
        AppMethodBeat.o(121267);
    }

    @Override
    public void setMessageVoice(boolean voice) throws RemoteException {
        AppMethodBeat.i(121266);
        SettingBean.getInstance().setMessageVoice(voice);
        AppMethodBeat.o(121266);
    }

    @Override
    public void setSkipLockPattern(boolean enable) throws RemoteException {
        AppMethodBeat.i(121260);
        SettingBean.getInstance().setSkipLockPattern(enable);
        AppMethodBeat.o(121260);
    }

    @Override
    public void setVerifyPwdPattern(boolean isUsed) throws RemoteException {
        AppMethodBeat.i(121268);
        SettingBean.getInstance().setVerifyPwdPattern(isUsed);
        AppMethodBeat.o(121268);
    }
}
