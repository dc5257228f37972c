/*
 * Event reporting a module's progress or state, carrying a ModuleInfo, a progress value and a
 * state code between processes. The progress constructor always sets state 5, and the state
 * constructor sets progress to 0. After the base process string, the parcel holds progress, state
 * and then the module, and both readers follow that order.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.model.ModuleInfo;

public class RefreshModuleProgressEvent extends AidlBroadcastEvent implements Parcelable {
    ModuleInfo moduleInfo;
    int progress;

    int state;

    public RefreshModuleProgressEvent(ModuleInfo moduleInfo, int progress) {
        this.moduleInfo = moduleInfo;
        this.progress = progress;
        // Every event built from a progress value carries state 5.
        this.state = 5;
    }

    public RefreshModuleProgressEvent(int state, ModuleInfo moduleInfo) {
        this.state = state;
        this.moduleInfo = moduleInfo;
        // Every event built from a state carries progress 0.
        this.progress = 0;
    }

    /**
     * Dereferences moduleInfo, so this throws NullPointerException if the event holds no module.
     */
    public String getModuleId() {
        AppMethodBeat.i(58985);
        String str = this.moduleInfo.getIdentifier();
        AppMethodBeat.o(58985);
        return str;
    }

    public ModuleInfo getModuleInfo() {
        return this.moduleInfo;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Reads the process string, progress, state and module in the order writeToParcel writes them.
     */
    public void readFromParcel(Parcel parcel) {
        AppMethodBeat.i(58987);
        this.eventProcess = parcel.readString();
        this.progress = parcel.readInt();
        this.state = parcel.readInt();
        this.moduleInfo = (ModuleInfo) parcel.readParcelable(ModuleInfo.class.getClassLoader());
        AppMethodBeat.o(58987);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(58989);
        super.writeToParcel(parcel, flags);
        // This write order (progress, state, module) must match both the parcel constructor and
        // readFromParcel; swapping any two writes would misread every field after them.
        parcel.writeInt(this.progress);
        parcel.writeInt(this.state);
        parcel.writeParcelable(this.moduleInfo, flags);
        AppMethodBeat.o(58989);
    }

    protected RefreshModuleProgressEvent(Parcel parcel) {
        super(parcel);
        AppMethodBeat.i(58990);
        this.progress = parcel.readInt();
        this.state = parcel.readInt();
        this.moduleInfo = (ModuleInfo) parcel.readParcelable(ModuleInfo.class.getClassLoader());
        AppMethodBeat.o(58990);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RefreshModuleProgressEvent> CREATOR;

    static {
        AppMethodBeat.i(58992);
        CREATOR = new Creator<RefreshModuleProgressEvent>() {
            @Override
            public RefreshModuleProgressEvent createFromParcel(Parcel parcel) {
                AppMethodBeat.i(60746);
                RefreshModuleProgressEvent createFromParcelTyped = createFromParcelTyped(parcel);
                AppMethodBeat.o(60746);
                return createFromParcelTyped;
            }

            @Override
            public RefreshModuleProgressEvent[] newArray(int size) {
                AppMethodBeat.i(60745);
                RefreshModuleProgressEvent[] newArrayTyped = newArrayTyped(size);
                AppMethodBeat.o(60745);
                return newArrayTyped;
            }

            public RefreshModuleProgressEvent createFromParcelTyped(Parcel parcel) {
                AppMethodBeat.i(60742);
                RefreshModuleProgressEvent refreshModuleProgressEvent = new RefreshModuleProgressEvent(parcel);
                AppMethodBeat.o(60742);
                return refreshModuleProgressEvent;
            }

            public RefreshModuleProgressEvent[] newArrayTyped(int size) {
                return new RefreshModuleProgressEvent[size];
            }
        };
        AppMethodBeat.o(58992);
    }
}
