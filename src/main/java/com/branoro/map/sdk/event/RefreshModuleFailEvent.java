/*
 * Event reporting that a module refresh failed, with the module and the Throwable that caused it.
 * After the base process string, the parcel holds the module as a Parcelable and then the
 * Throwable through Java serialization. Both readers read in that order.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.model.ModuleInfo;

public class RefreshModuleFailEvent extends AidlBroadcastEvent implements Parcelable {
    ModuleInfo module;
    Throwable throwable;

    public RefreshModuleFailEvent(ModuleInfo moduleInfo, Throwable throwable) {
        this.module = moduleInfo;
        this.throwable = throwable;
    }

    public ModuleInfo getModule() {
        return this.module;
    }

    public Throwable getThrowable() {
        return this.throwable;
    }

    public void readFromParcel(Parcel parcel) {
        AppMethodBeat.i(65207);
        this.eventProcess = parcel.readString();
        this.module = (ModuleInfo) parcel.readParcelable(ModuleInfo.class.getClassLoader());
        // Restores the Throwable by deserialization; a null that was written comes back as null.
        this.throwable = (Throwable) parcel.readSerializable();
        AppMethodBeat.o(65207);
    }

    public void setModule(ModuleInfo moduleInfo) {
        this.module = moduleInfo;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(65208);
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.module, flags);
        // Serializes the Throwable and everything it references, including its cause chain, so any
        // part that cannot be serialized makes this call throw.
        parcel.writeSerializable(this.throwable);
        AppMethodBeat.o(65208);
    }

    /**
     * The super call consumes the process string; the module and Throwable follow in write order.
     */
    protected RefreshModuleFailEvent(Parcel parcel) {
        super(parcel);
        AppMethodBeat.i(65209);
        this.module = (ModuleInfo) parcel.readParcelable(ModuleInfo.class.getClassLoader());
        this.throwable = (Throwable) parcel.readSerializable();
        AppMethodBeat.o(65209);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RefreshModuleFailEvent> CREATOR;

    static {
        AppMethodBeat.i(65210);
        CREATOR = new Creator<RefreshModuleFailEvent>() {
            @Override
            public RefreshModuleFailEvent createFromParcel(Parcel parcel) {
                AppMethodBeat.i(60053);
                RefreshModuleFailEvent createFromParcelTyped = createFromParcelTyped(parcel);
                AppMethodBeat.o(60053);
                return createFromParcelTyped;
            }

            @Override
            public RefreshModuleFailEvent[] newArray(int size) {
                AppMethodBeat.i(60051);
                RefreshModuleFailEvent[] newArrayTyped = newArrayTyped(size);
                AppMethodBeat.o(60051);
                return newArrayTyped;
            }

            public RefreshModuleFailEvent createFromParcelTyped(Parcel parcel) {
                AppMethodBeat.i(60049);
                RefreshModuleFailEvent refreshModuleFailEvent = new RefreshModuleFailEvent(parcel);
                AppMethodBeat.o(60049);
                return refreshModuleFailEvent;
            }

            public RefreshModuleFailEvent[] newArrayTyped(int size) {
                return new RefreshModuleFailEvent[size];
            }
        };
        AppMethodBeat.o(65210);
    }
}
