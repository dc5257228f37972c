/*
 * Keeps one process-wide snapshot of notification settings (a CacheInfo read from SettingManager)
 * and stores per-user lock, privacy and following flags in PreferencesBean preferences, most of
 * them keyed by MucSdk.uid(). The singleton registers itself as a status listener when it is
 * built, and change() reloads the snapshot after each LOGIN_SUCCESS. Query methods read cacheInfo
 * directly. Setters never edit cacheInfo: they refresh the shared tempInfo from it with
 * copyTempClientCache, change tempInfo, and pass it to syncCache. This class reassigns cacheInfo
 * only in reloadClientCache. Per-session receive modes live as string codes in the group and
 * service maps: "m" for mute, "a" for aid, and no entry for normal.
 */
package com.branoro.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.listener.ImListenerLifecycle;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.manager.SettingManagerAccessor;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class SettingBean implements StatusListener {
    /**
     * Receive modes used by getRecMode, setTeamRecMode and setSNRecMode: 0 means the session has
     * no map entry, 1 is stored as "m" and 2 as "a".
     */
    public static final int REC_MODE_AID = 2;
    public static final int REC_MODE_MUTE = 1;
    public static final int REC_MODE_NORMAL = 0;
    /**
     * Created lazily in getInstance under the class lock.
     */
    private static SettingBean instance = null;
    /**
     * Snapshot read by every query method; it starts as an empty CacheInfo so reads made before
     * the first login do not see null.
     */
    private CacheInfo cacheInfo;
    /**
     * Scratch copy shared by all setters and built on first use; each copyTempClientCache
     * overwrites it, so it carries only one pending edit at a time.
     */
    private CacheInfo tempInfo;

    private SettingBean() {
        AppMethodBeat.i(31045);
        this.cacheInfo = new CacheInfo();
        this.tempInfo = null;
        // Registering here lets change() reload the snapshot whenever a login succeeds.
        MIMClient.registerListener(this);
        AppMethodBeat.o(31045);
    }

    public static SettingBean getInstance() {
        SettingBean settingBean;
        AppMethodBeat.i(31044);
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops a thread that waited on the lock from building a second instance.
        if (instance == null) {
            synchronized (SettingBean.class) {
                try {
                    if (instance == null) {
                        instance = new SettingBean();
                    }
                } catch (Throwable throwable) {
                    // Closes the o call before rethrowing, so the i/o pair stays matched even when
                    // construction fails.
                    AppMethodBeat.o(31044);
                    throw throwable;
                }
            }
        }
        settingBean = instance;
        AppMethodBeat.o(31044);
        return settingBean;
    }

    /**
     * Hands an edited copy to SettingManager. An ImResponseException is only logged, so callers
     * get no failure signal, and cacheInfo is not touched here.
     */
    private void syncCache(CacheInfo cacheInfo) {
        AppMethodBeat.i(31118);
        try {
            SettingManagerAccessor.getSettingManager().syncCache(cacheInfo);
        } catch (ImResponseException e) {
            MLog.e(e);
        }
        AppMethodBeat.o(31118);
    }

    @Override // com.drarezo.im.api.listener.StatusListener
    public void change(StatusCode code) {
        AppMethodBeat.i(31046);
        // Only LOGIN_SUCCESS reloads the snapshot; every other status code is ignored.
        if (code == StatusCode.LOGIN_SUCCESS) {
            reloadClientCache();
        }
        AppMethodBeat.o(31046);
    }

    /**
     * Overwrites tempInfo field by field from cacheInfo and returns that same reused object, not a
     * new one per call.
     */
    public CacheInfo copyTempClientCache() {
        AppMethodBeat.i(31117);
        if (this.tempInfo == null) {
            this.tempInfo = new CacheInfo();
        }
        this.tempInfo.setPush_plain(this.cacheInfo.getPush_plain());
        this.tempInfo.setMute_start(this.cacheInfo.getMute_start());
        this.tempInfo.setMute_end(this.cacheInfo.getMute_end());
        this.tempInfo.setPush_voice(this.cacheInfo.isPush_voice());
        this.tempInfo.setNew_msg_notify(this.cacheInfo.isNew_msg_notify());
        this.tempInfo.setNew_msg_set(this.cacheInfo.isNew_msg_set());
        this.tempInfo.setPush_shake(this.cacheInfo.isPush_shake());
        // The group and service maps are copied into new HashMaps, so the put and remove calls in
        // the rec-mode setters leave cacheInfo's maps unchanged.
        this.tempInfo.setGroup_id(this.cacheInfo.getGroup_id() != null ? new HashMap(this.cacheInfo.getGroup_id()) : null);
        this.tempInfo.setService_id(this.cacheInfo.getService_id() != null ? new HashMap(this.cacheInfo.getService_id()) : null);
        // stickySids is assigned as is, without a new collection, so tempInfo and cacheInfo hold
        // the same value.
        this.tempInfo.setStickySids(this.cacheInfo.getStickySids());
        CacheInfo cacheInfo = this.tempInfo;
        AppMethodBeat.o(31117);
        return cacheInfo;
    }

    public CacheInfo getClientCache() {
        return this.cacheInfo;
    }

    /**
     * The preferences file is chosen by the config value stored under "sys_test_following", not by
     * uid. The result is false when the flag was never written.
     */
    public boolean getIsAgreeFollowing() {
        AppMethodBeat.i(31122);
        String string = ConfigBean.getInstance().get("sys_test_following");
        boolean result = PreferencesBean.getInstance().getUserPreferences(string).getBoolean("sys_test_following", false);
        AppMethodBeat.o(31122);
        return result;
    }

    public boolean getIsAgreePrivacy() {
        AppMethodBeat.i(31126);
        boolean result = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("midea_privacy", false);
        AppMethodBeat.o(31126);
        return result;
    }

    /**
     * Lock values are stored as strings, and each getter returns "" when the value is unset.
     */
    public String getLockFace() {
        AppMethodBeat.i(31058);
        String string = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getString("user_lock_face", "");
        AppMethodBeat.o(31058);
        return string;
    }

    public String getLockFingerprint() {
        AppMethodBeat.i(31054);
        String string = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getString("user_lock_fingerprint", "");
        AppMethodBeat.o(31054);
        return string;
    }

    public String getLockPattern() {
        AppMethodBeat.i(31049);
        String string = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getString("user_lock_pattern", "");
        AppMethodBeat.o(31049);
        return string;
    }

    /**
     * A sid that starts with "service_no_" is looked up in the service map and any other sid in
     * the group map. Example: "service_no_7" with a service map of {"service_no_7":"a"} returns 2.
     * A missing key (null) or a missing map ("") falls through to 0.
     */
    public int getRecMode(@NonNull String sid) {
        String value;
        AppMethodBeat.i(31109);
        if (sid.startsWith("service_no_")) {
            if (this.cacheInfo.getService_id() != null) {
                value = this.cacheInfo.getService_id().get(sid);
            } else {
                value = "";
            }
        } else {
            if (this.cacheInfo.getGroup_id() != null) {
                value = this.cacheInfo.getGroup_id().get(sid);
            } else {
                value = "";
            }
        }
        if (TextUtils.equals("m", value)) {
            AppMethodBeat.o(31109);
            return 1;
        } else if (TextUtils.equals("a", value)) {
            AppMethodBeat.o(31109);
            return 2;
        } else {
            AppMethodBeat.o(31109);
            return 0;
        }
    }

    /**
     * Returns true only when the group map holds "a" for teamId. Unlike getRecMode, the lookup
     * does not depend on a "service_no_" prefix.
     */
    public boolean inGroupAid(String teamId) {
        AppMethodBeat.i(31097);
        if (this.cacheInfo.getGroup_id() != null) {
            boolean equals = TextUtils.equals(this.cacheInfo.getGroup_id().get(teamId), "a");
            AppMethodBeat.o(31097);
            return equals;
        }
        AppMethodBeat.o(31097);
        return false;
    }

    /**
     * Returns true when sid has an entry of either mode in either map, because normal mode is
     * stored as no entry.
     */
    public boolean inMuteOrAid(@NonNull String sid) {
        AppMethodBeat.i(31112);
        if (this.cacheInfo.getGroup_id() != null && this.cacheInfo.getGroup_id().containsKey(sid)) {
            AppMethodBeat.o(31112);
            return true;
        } else if (this.cacheInfo.getService_id() != null && this.cacheInfo.getService_id().containsKey(sid)) {
            AppMethodBeat.o(31112);
            return true;
        } else if (TextUtils.equals(sid, "group_aid")) {
            AppMethodBeat.o(31112);
            return true;
        } else if (TextUtils.equals(sid, "sn_aid")) {
            AppMethodBeat.o(31112);
            return true;
        } else {
            AppMethodBeat.o(31112);
            return false;
        }
    }

    /**
     * The key is lowercased before the lookup, so it matches only keys stored in lower case.
     * sessionId must be non-null whenever the service map exists.
     */
    public boolean inSNAid(String sessionId) {
        AppMethodBeat.i(31099);
        if (this.cacheInfo.getService_id() != null) {
            boolean equals = TextUtils.equals(this.cacheInfo.getService_id().get(sessionId.toLowerCase()), "a");
            AppMethodBeat.o(31099);
            return equals;
        }
        AppMethodBeat.o(31099);
        return false;
    }

    @Deprecated
    public void initServiceAid() {
        // Runs only while the service map is absent. A map that exists, even an empty one, leaves
        // this a no-op.
        AppMethodBeat.i(31107);
        if (this.cacheInfo.getService_id() == null) {
            List<ServiceInfo> allServiceNoIds = ServiceBean.getInstance().getAllServiceNoIds();
            // The map is sized to the number of known service numbers, and each one is marked "a"
            // under the key "service_no_" + sid.
            HashMap hashMap = new HashMap(allServiceNoIds.size());
            for (ServiceInfo serviceInfo : allServiceNoIds) {
                hashMap.put("service_no_" + serviceInfo.getSid(), "a");
            }
            CacheInfo copyTempClientCache = copyTempClientCache();
            copyTempClientCache.setService_id(hashMap);
            syncCache(copyTempClientCache);
        }
        AppMethodBeat.o(31107);
    }

    public boolean isLockFaceEnable() {
        AppMethodBeat.i(31061);
        // Face lock reads as disabled whenever MucSdk.canLogin() is false, whatever is stored. The
        // fingerprint and pattern checks have no such gate.
        if (!MucSdk.canLogin()) {
            AppMethodBeat.o(31061);
            return false;
        }
        boolean result = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_lock_face_enable", false);
        AppMethodBeat.o(31061);
        return result;
    }

    public boolean isLockFingerprintEnable() {
        AppMethodBeat.i(31056);
        boolean result = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_lock_fingerprint_enable", false);
        AppMethodBeat.o(31056);
        return result;
    }

    public boolean isLockPatternEnable() {
        AppMethodBeat.i(31052);
        boolean result = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_lock_pattern_enable", false);
        AppMethodBeat.o(31052);
        return result;
    }

    public boolean isLockPatternSet() {
        AppMethodBeat.i(31063);
        boolean result = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_lock_pattern_is_set", false);
        AppMethodBeat.o(31063);
        return result;
    }

    @Deprecated
    public boolean isMessageVibrateEnable() {
        AppMethodBeat.i(31073);
        boolean result = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_reminder_vibrate_tip", false);
        AppMethodBeat.o(31073);
        return result;
    }

    /**
     * Reads push_shake from the synced snapshot instead of the deprecated preference key.
     */
    public boolean isMessageVibrateEnableByCacheInfo() {
        AppMethodBeat.i(31075);
        boolean isPush_shake = getClientCache().isPush_shake();
        AppMethodBeat.o(31075);
        return isPush_shake;
    }

    @Deprecated
    public boolean isMessageVoiceEnable() {
        AppMethodBeat.i(31070);
        boolean result = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_reminder_voice_tip", false);
        AppMethodBeat.o(31070);
        return result;
    }

    public boolean isMessageVoiceEnableByCacheInfo() {
        AppMethodBeat.i(31071);
        boolean isPush_voice = getClientCache().isPush_voice();
        AppMethodBeat.o(31071);
        return isPush_voice;
    }

    @Deprecated
    public boolean isNotifyMessageEnable() {
        AppMethodBeat.i(31066);
        // This flag defaults to true, while the voice and vibrate preference flags default to
        // false.
        boolean result = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_reminder_accept_msg", true);
        AppMethodBeat.o(31066);
        return result;
    }

    public boolean isNotifyMessageEnableByCacheInfo() {
        AppMethodBeat.i(31068);
        boolean isNew_msg_notify = getClientCache().isNew_msg_notify();
        AppMethodBeat.o(31068);
        return isNew_msg_notify;
    }

    public boolean isSkipLockPattern() {
        AppMethodBeat.i(31064);
        boolean result = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_lock_pattern_skip", false);
        AppMethodBeat.o(31064);
        return result;
    }

    public boolean isVerifyPwdPattern5Times() {
        AppMethodBeat.i(31076);
        boolean result = PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).getBoolean("user_verify_pwd_pattern", false);
        AppMethodBeat.o(31076);
        return result;
    }

    /**
     * Inside the anti-harassment window nothing notifies. Otherwise a session notifies only when
     * it has no mute or aid entry. Example: a sid mapped to "m" in the group map makes inMuteOrAid
     * true, so this returns false.
     */
    public boolean needNotify(String sid) {
        AppMethodBeat.i(31103);
        if (this.cacheInfo.isInAntiHarassmentTime()) {
            AppMethodBeat.o(31103);
            return false;
        }
        boolean result = !inMuteOrAid(sid);
        AppMethodBeat.o(31103);
        return result;
    }

    public void reloadClientCache() {
        AppMethodBeat.i(31111);
        // Replaces the reference with the manager's current cache. It runs from change() after
        // login and can also be called directly.
        this.cacheInfo = ((SettingManager) MIMClient.getManager(SettingManager.class)).getCacheInfo();
        AppMethodBeat.o(31111);
    }

    public void setIsAgreeFollowing(boolean value) {
        AppMethodBeat.i(31121);
        String string = ConfigBean.getInstance().get("sys_test_following");
        PreferencesBean.getInstance().getUserPreferences(string).edit().putBoolean("sys_test_following", value).apply();
        AppMethodBeat.o(31121);
    }

    public void setIsAgreePrivacy(boolean agreePrivacy) {
        AppMethodBeat.i(31123);
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("midea_privacy", agreePrivacy).apply();
        AppMethodBeat.o(31123);
    }

    public void setLockFace(String value) {
        AppMethodBeat.i(31057);
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putString("user_lock_face", value).apply();
        AppMethodBeat.o(31057);
    }

    public void setLockFaceEnable(boolean enable) {
        AppMethodBeat.i(31060);
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_face_enable", enable).apply();
        AppMethodBeat.o(31060);
    }

    public void setLockFaceSet(boolean isSet) {
        AppMethodBeat.i(31059);
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_face_is_set", isSet).apply();
        AppMethodBeat.o(31059);
    }

    public void setLockFingerprint(String value) {
        AppMethodBeat.i(31053);
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putString("user_lock_fingerprint", value).apply();
        AppMethodBeat.o(31053);
    }

    public void setLockFingerprintEnable(boolean enable) {
        AppMethodBeat.i(31055);
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_fingerprint_enable", enable).apply();
        AppMethodBeat.o(31055);
    }

    public void setLockPattern(String value) {
        AppMethodBeat.i(31047);
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putString("user_lock_pattern", value).apply();
        AppMethodBeat.o(31047);
    }

    public void setLockPatternEnable(boolean enable) {
        AppMethodBeat.i(31051);
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_pattern_enable", enable).apply();
        AppMethodBeat.o(31051);
    }

    public void setLockPatternSet(boolean isSet) {
        AppMethodBeat.i(31062);
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_pattern_is_set", isSet).apply();
        AppMethodBeat.o(31062);
    }

    public void setMessageNotify(boolean enable) {
        AppMethodBeat.i(31078);
        // The return value is ignored because tempInfo is refreshed in place. The value sets both
        // push_plain and new_msg_notify, and new_msg_set is always marked true.
        copyTempClientCache();
        this.tempInfo.setPush_plain(Boolean.valueOf(enable));
        this.tempInfo.setNew_msg_notify(enable);
        this.tempInfo.setNew_msg_set(true);
        syncCache(this.tempInfo);
        AppMethodBeat.o(31078);
    }

    public void setMessagePlain(boolean isPlain) {
        AppMethodBeat.i(31095);
        copyTempClientCache();
        this.tempInfo.setPush_plain(Boolean.valueOf(isPlain));
        syncCache(this.tempInfo);
        AppMethodBeat.o(31095);
    }

    public void setMessageVibrate(boolean enable) {
        AppMethodBeat.i(31080);
        copyTempClientCache();
        this.tempInfo.setPush_shake(enable);
        syncCache(this.tempInfo);
        AppMethodBeat.o(31080);
    }

    public void setMessageVoice(boolean enable) {
        AppMethodBeat.i(31079);
        copyTempClientCache();
        this.tempInfo.setPush_voice(enable);
        syncCache(this.tempInfo);
        AppMethodBeat.o(31079);
    }

    /**
     * Both values are written without range checks. The no-argument overload passes minutes in
     * 0..1439.
     */
    public void setMuteTime(int start, int end) {
        AppMethodBeat.i(31084);
        copyTempClientCache();
        this.tempInfo.setMute_start(start);
        this.tempInfo.setMute_end(end);
        syncCache(this.tempInfo);
        AppMethodBeat.o(31084);
    }

    public void setSNRecMode(String sessionId, int mode) {
        AppMethodBeat.i(31092);
        copyTempClientCache();
        // Creates the map when the snapshot has none, so the first mode set for any service number
        // still has somewhere to go.
        if (this.tempInfo.getService_id() == null) {
            this.tempInfo.setService_id(new HashMap());
        }
        // Mode 0 deletes the entry, 1 writes "m" and 2 writes "a". Any other mode leaves the map
        // unchanged but still syncs.
        if (mode == 0) {
            this.tempInfo.getService_id().remove(sessionId);
        } else if (mode == 1) {
            this.tempInfo.getService_id().put(sessionId, "m");
        } else if (mode == 2) {
            this.tempInfo.getService_id().put(sessionId, "a");
        }
        syncCache(this.tempInfo);
        AppMethodBeat.o(31092);
    }

    public void setSkipLockPattern(boolean isSkip) {
        AppMethodBeat.i(31065);
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_lock_pattern_skip", isSkip).apply();
        AppMethodBeat.o(31065);
    }

    public void setTeamRecMode(String teamId, int mode) {
        AppMethodBeat.i(31089);
        copyTempClientCache();
        // Mirrors setSNRecMode for the group map: 0 removes the entry, 1 writes "m", 2 writes "a",
        // and other values sync unchanged.
        if (this.tempInfo.getGroup_id() == null) {
            this.tempInfo.setGroup_id(new HashMap());
        }
        if (mode == 0) {
            this.tempInfo.getGroup_id().remove(teamId);
        } else if (mode == 1) {
            this.tempInfo.getGroup_id().put(teamId, "m");
        } else if (mode == 2) {
            this.tempInfo.getGroup_id().put(teamId, "a");
        }
        syncCache(this.tempInfo);
        AppMethodBeat.o(31089);
    }

    public void setVerifyPwdPattern(boolean value) {
        AppMethodBeat.i(31083);
        PreferencesBean.getInstance().getUserPreferences(MucSdk.uid()).edit().putBoolean("user_verify_pwd_pattern", value).apply();
        AppMethodBeat.o(31083);
    }

    public boolean showMessagePlain() {
        AppMethodBeat.i(31115);
        // A null push_plain counts as false.
        boolean booleanValue = this.cacheInfo.getPush_plain() == null ? false : this.cacheInfo.getPush_plain().booleanValue();
        AppMethodBeat.o(31115);
        return booleanValue;
    }

    public boolean inSNAid(Integer serviceNoId) {
        AppMethodBeat.i(31100);
        // Builds the prefixed key. A null id becomes "service_no_null" and matches no real entry.
        boolean inSNAid = inSNAid("service_no_" + serviceNoId);
        AppMethodBeat.o(31100);
        return inSNAid;
    }

    public void setMuteTime() {
        AppMethodBeat.i(31087);
        // Default window runs from 23:00 (1380 min) to 08:00 (480 min) local time, shifted to UTC
        // by the raw offset in minutes. Adding 1440 before the % keeps the result non-negative.
        // Example: at UTC+8 the offset is 480, so start = (1380-480+1440)%1440 = 900 and end =
        // (480-480+1440)%1440 = 0. getRawOffset ignores daylight saving.
        int rawOffset = TimeZone.getDefault().getRawOffset() / 60000;
        setMuteTime((1380 - rawOffset + 1440) % 1440, (480 - rawOffset + 1440) % 1440);
        AppMethodBeat.o(31087);
    }

    public void setSNRecMode(int serviceNoId, int mode) {
        AppMethodBeat.i(31093);
        // Uses the same "service_no_" key form that getRecMode routes to the service map.
        setSNRecMode("service_no_" + serviceNoId, mode);
        AppMethodBeat.o(31093);
    }

    @Override
    public void remove() {
        // Passes this listener to ImListenerLifecycle.onDestroy.
        ImListenerLifecycle.onDestroy(this);
    }
}
