/*
 * Holds one user's cached notification settings: group and service id maps, a mute window in
 * minutes, push flags, sticky session ids and a timestamp. The boxed Integer fields can be null,
 * and their getters report null as 0. isSetMuteStartEndTime decides whether a mute window exists,
 * and isInAntiHarassmentTime uses it before comparing the device clock with that window. Gson maps
 * the stickySids field to a differently named JSON key.
 */
package com.drarezo.im.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CacheInfo {
    public static final String AID_TYPE ="a";
    public static final String MUTE_TYPE ="m";

    private String from;

    private Map<String, String> group_id;


    private int remind_new_online_PC;

    private boolean new_msg_notify;

    /**
     * These are boxed, so they can hold null. isSetMuteStartEndTime treats a null bound, or a 0/0
     * pair, as having no window.
     */
    private Integer mute_start;
    private Integer mute_end;

    private boolean push_voice;

    private boolean push_shake;

    /**
     * Unlike the Integer getters, getPush_plain returns this boxed value as it is, so a caller can
     * get null if null was set.
     */
    private Boolean push_plain ;



    /**
     * Boxed like the mute bounds, and getTimestamp reports null as 0.
     */
    private Integer timestamp;

    private boolean new_msg_set;
    private Map<String, String> service_id;

    /**
     * Gson reads and writes this set under the JSON key sticky_on_top_id rather than under the
     * field name.
     */
    @SerializedName("sticky_on_top_id")
    private Set<String> stickySids;

    /**
     * The defaults turn on notify, voice, shake and plain push, leave new_msg_set off, and zero
     * both the mute bounds and the timestamp, so a fresh instance has no mute window. Gson uses
     * this no-argument constructor, so fields missing from the JSON keep these values.
     */
    public CacheInfo() {
        timestamp = 0;
        push_plain = true;
        mute_start = 0;
        mute_end = 0;
        push_voice = true;
        push_shake = true;
        new_msg_notify = true;
        new_msg_set = false;
        remind_new_online_PC = 0;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getGroup_id() {
        return group_id;
    }

    /**
     * This is null-safe: a missing end reads as 0, and getMute_start below does the same for the
     * start.
     */
    public Integer getMute_end() {
        return (mute_end == null) ? 0 : mute_end;
    }

    public Integer getMute_start() {
        return (mute_start == null) ? 0 : mute_start;
    }

    public Boolean getPush_plain() {
        return push_plain;
    }

    public int getRemind_new_online_PC() {
        return remind_new_online_PC;
    }

    public Map<String, String> getService_id() {
        return service_id;
    }

    public Set<String> getStickySids() {
        return stickySids;
    }

    public Integer getTimestamp() {
        return (timestamp == null) ? 0 : timestamp;
    }

    /**
     * Times are minutes since midnight, and a window whose start is not earlier than its end
     * wraps past midnight. For example, start
     * 1320 (22:00) and end 480 (08:00) match 23:30 (1410) and 07:00 (420), but not 12:00 (720).
     */
    public boolean isInAntiHarassmentTime() {
        // The clock is checked only when a window is configured. With no window set, the result is
        // always false.
        if (isSetMuteStartEndTime()) {
            // The China locale only picks the calendar conventions. The hour and minute still come
            // from the device's default time zone.
            Calendar now = Calendar.getInstance(Locale.CHINA);
            // For example, 23:30 gives 23*60+30 = 1410. Seconds are dropped, so 22:00:59 still
            // counts as 1320.
            int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            // This is a same-day window with both ends inclusive: start 540 and end 1080 match
            // every minute from 540 to 1080. When start equals a non-zero end, the code falls to
            // the wrap branch below, which matches every minute of the day.
            if (mute_start < mute_end) {
                return minutes >= mute_start && minutes <= mute_end;
            }
            return minutes >= mute_start || minutes <= mute_end;
        }
        return false;
    }

    public boolean isNew_msg_notify() {
        return new_msg_notify;
    }

    public boolean isNew_msg_set() {
        return new_msg_set;
    }

    public boolean isPush_shake() {
        return push_shake;
    }

    public boolean isPush_voice() {
        return push_voice;
    }

    /**
     * Returns false when either bound is null or both are 0. A window with only one bound at 0,
     * such as 0 to 360, still counts as set.
     */
    public boolean isSetMuteStartEndTime() {
        if (mute_start != null && mute_end != null) {
            if (mute_start == 0 && mute_end == 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGroup_id(Map<String, String> group_id) {
        this.group_id = group_id;
    }

    /**
     * The value is stored unchecked. Nothing limits it to 0..1439, and null turns the window off.
     */
    public void setMute_end(Integer param) {
        mute_end = param;
    }

    public void setMute_start(Integer param) {
        mute_start = param;
    }


    public void setNew_msg_notify(boolean on) {
        this.new_msg_notify = on;
    }

    public void setNew_msg_set(boolean state) {
        this.new_msg_set = state;
    }

    public void setPush_plain(Boolean push_plain) {
        this.push_plain = push_plain;
    }


    public void setPush_shake(boolean on) {
        this.push_shake = on;
    }

    public void setPush_voice(boolean on) {
        this.push_voice = on;
    }

    public void setRemind_new_online_PC(int remind_new_online_PC) {
        this.remind_new_online_PC = remind_new_online_PC;
    }

    public void setService_id(Map<String, String> service_id) {
        this.service_id = service_id;
    }

    public void setStickySids(Set<String> stickySids) {
        this.stickySids = stickySids;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }
}
