/*
 * Parcelable pair of an agreement type and its version, carried between components as two strings.
 */
package com.drarezo.client.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class PrivacyType implements Parcelable {
    private String agreementType;
    private String version;

    /**
     * The only constructor reads from a Parcel, so outside this class new instances come from
     * CREATOR; it reads agreementType then version, matching writeToParcel.
     */
    protected PrivacyType(Parcel in) {
        AppMethodBeat.i(119652);
        agreementType = in.readString();
        version = in.readString();
        AppMethodBeat.o(119652);
    }

    public String getAgreementType() {
        return agreementType;
    }

    public String getVersion() {
        return version;
    }

    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        AppMethodBeat.i(119654);
        // The write order must stay agreementType then version to match the constructor; swapping
        // one side swaps the two values on the receiving end.
        parcel.writeString(agreementType);
        parcel.writeString(version);
        AppMethodBeat.o(119654);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PrivacyType> CREATOR;

    static {
        AppMethodBeat.i(119655);
        // newArray returns an array whose slots are all null; createFromParcel builds one instance
        // per parcel through the protected constructor.
        CREATOR = new Creator<PrivacyType>() {
            public PrivacyType createFromParcel(Parcel in) {
                AppMethodBeat.i(96727);
                PrivacyType result = new PrivacyType(in);
                AppMethodBeat.o(96727);
                return result;
            }

            public PrivacyType[] newArray(int size) {
                AppMethodBeat.i(96726);
                PrivacyType[] resultArr = new PrivacyType[size];
                AppMethodBeat.o(96726);
                return resultArr;
            }
        };
        AppMethodBeat.o(119655);
    }
}
