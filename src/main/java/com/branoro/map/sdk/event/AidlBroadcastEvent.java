/*
 * Parcelable base event that records the name of the process that created it, so a receiver can
 * tell whether an event came from its own process. The name is looked up once per process and
 * cached in a static field. Subclasses call super.writeToParcel first and super(parcel) first, so
 * every event's parcel starts with this process string, and each subclass readFromParcel also
 * reads that string first.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.drarezo.util.ProcessUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class AidlBroadcastEvent implements Parcelable {
    /**
     * Name of the current process, found by pid on the first getCurProcess call and reused
     * afterwards.
     */
    private static String CUR_PROCESS;

    protected String eventProcess;

    public AidlBroadcastEvent() {
        AppMethodBeat.i(66005);
        this.eventProcess = getCurProcess();
        AppMethodBeat.o(66005);
    }

    /**
     * Returns the cached name. Lookup happens only while the field is null, so a null result from
     * ProcessUtils causes another lookup on the next call.
     */
    public static String getCurProcess() {
        AppMethodBeat.i(66006);
        if (CUR_PROCESS == null) {
            CUR_PROCESS = ProcessUtils.getProcessName(android.os.Process.myPid());
        }
        AppMethodBeat.o(66006);
        return CUR_PROCESS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the stored name with this process's name using TextUtils.equals, which treats two
     * nulls as equal, and logs both names first.
     */
    public boolean fromSameProcess() {
        AppMethodBeat.i(66007);
        MLog.i("AidlBroadcastEvent   CUR_PROCESS/EventProcess:" + getCurProcess() + "/" + getEventProcess());
        boolean equals = TextUtils.equals(getEventProcess(), getCurProcess());
        AppMethodBeat.o(66007);
        return equals;
    }

    public String getEventProcess() {
        return this.eventProcess;
    }

    /**
     * Stamps the event with this process's name, so fromSameProcess returns true here afterwards.
     */
    public void resetEventProcess() {
        AppMethodBeat.i(66008);
        this.eventProcess = getCurProcess();
        AppMethodBeat.o(66008);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(66009);
        parcel.writeString(this.eventProcess);
        AppMethodBeat.o(66009);
    }

    /**
     * Reads exactly the single string that writeToParcel writes.
     */
    protected AidlBroadcastEvent(Parcel parcel) {
        AppMethodBeat.i(66010);
        this.eventProcess = parcel.readString();
        AppMethodBeat.o(66010);
    }

    public static final Creator<AidlBroadcastEvent> CREATOR;

    static {
        AppMethodBeat.i(66011);
        // Rebuilds only the base class; a subclass needs its own CREATOR to read its extra fields.
        CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                AppMethodBeat.i(66094);
                AidlBroadcastEvent createFromParcelTyped = createFromParcelTyped(parcel);
                AppMethodBeat.o(66094);
                return createFromParcelTyped;
            }

            @Override
            public Object[] newArray(int size) {
                AppMethodBeat.i(66093);
                AidlBroadcastEvent[] newArrayTyped = newArrayTyped(size);
                AppMethodBeat.o(66093);
                return newArrayTyped;
            }

            public AidlBroadcastEvent createFromParcelTyped(Parcel parcel) {
                AppMethodBeat.i(66092);
                AidlBroadcastEvent aidlBroadcastEvent = new AidlBroadcastEvent(parcel);
                AppMethodBeat.o(66092);
                return aidlBroadcastEvent;
            }

            public AidlBroadcastEvent[] newArrayTyped(int size) {
                return new AidlBroadcastEvent[size];
            }
        };
        AppMethodBeat.o(66011);
    }
}
