/*
 * Event reporting a module change, with a ModuleInfo and an allModule flag, that can cross
 * processes. After the base process string, the parcel holds the module as a nested Parcelable and
 * then the flag as one byte. Both readFromParcel and the parcel constructor read in that order.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.model.ModuleInfo;

public class RefreshModuleChangeEvent extends AidlBroadcastEvent implements Parcelable {
    boolean allModule;
    ModuleInfo module;

    /**
     * allModule starts true even when a specific module is given; callers must call
     * setAllModule(false) for the event to carry false.
     */
    public RefreshModuleChangeEvent(ModuleInfo moduleInfo) {
        this.allModule = true;
        this.module = moduleInfo;
    }

    public ModuleInfo getModule() {
        return this.module;
    }

    public boolean isAllModule() {
        return this.allModule;
    }

    /**
     * Reads the process string, the module and the flag in the order writeToParcel writes them.
     */
    public void readFromParcel(Parcel parcel) {
        AppMethodBeat.i(62487);
        this.eventProcess = parcel.readString();
        this.module = (ModuleInfo) parcel.readParcelable(ModuleInfo.class.getClassLoader());
        this.allModule = parcel.readByte() != 0;
        AppMethodBeat.o(62487);
    }

    public void setAllModule(boolean allModule) {
        this.allModule = allModule;
    }

    public void setModule(ModuleInfo moduleInfo) {
        this.module = moduleInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(62488);
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.module, flags);
        // The boolean is written as byte 1 or 0; the readers treat any nonzero byte as true.
        parcel.writeByte(this.allModule ? (byte) 1 : 0);
        AppMethodBeat.o(62488);
    }

    protected RefreshModuleChangeEvent(Parcel parcel) {
        super(parcel);
        AppMethodBeat.i(62489);
        this.allModule = true;
        // A null module is written as a null marker and read back as null, so getModule can return
        // null on the receiving side.
        this.module = (ModuleInfo) parcel.readParcelable(ModuleInfo.class.getClassLoader());
        this.allModule = parcel.readByte() != 0;
        AppMethodBeat.o(62489);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RefreshModuleChangeEvent> CREATOR;

    static {
        AppMethodBeat.i(62490);
        CREATOR = new Creator<RefreshModuleChangeEvent>() {
            @Override
            public RefreshModuleChangeEvent createFromParcel(Parcel parcel) {
                AppMethodBeat.i(62666);
                RefreshModuleChangeEvent createFromParcelTyped = createFromParcelTyped(parcel);
                AppMethodBeat.o(62666);
                return createFromParcelTyped;
            }

            @Override
            public RefreshModuleChangeEvent[] newArray(int size) {
                AppMethodBeat.i(62663);
                RefreshModuleChangeEvent[] newArrayTyped = newArrayTyped(size);
                AppMethodBeat.o(62663);
                return newArrayTyped;
            }

            public RefreshModuleChangeEvent createFromParcelTyped(Parcel parcel) {
                AppMethodBeat.i(62659);
                RefreshModuleChangeEvent refreshModuleChangeEvent = new RefreshModuleChangeEvent(parcel);
                AppMethodBeat.o(62659);
                return refreshModuleChangeEvent;
            }

            public RefreshModuleChangeEvent[] newArrayTyped(int size) {
                return new RefreshModuleChangeEvent[size];
            }
        };
        AppMethodBeat.o(62490);
    }
}
