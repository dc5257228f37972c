/*
 * Holds a code, a department code and a value, can travel as a Parcelable, and defines a sort
 * order over the three. Sorting compares code first, then deptCode with null and empty treated
 * alike, then value. The raw Comparable contract is met by an Object overload that casts and
 * delegates to the typed comparison.
 */
package com.branoro.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;

@Deprecated
public class ContactAccess implements Parcelable,Comparable{

    private String code;
    private String deptCode;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ContactAccess() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(61757);
        dest.writeString(this.code);
        dest.writeString(this.deptCode);
        dest.writeString(this.value);
        AppMethodBeat.o(61757);
    }

    /**
     * Reads in the order writeToParcel writes: code, deptCode, then value.
     */
    protected ContactAccess(Parcel in) {
        AppMethodBeat.i(61762);
        this.code = in.readString();
        this.deptCode = in.readString();
        this.value = in.readString();
        AppMethodBeat.o(61762);
    }

    public static final Creator<ContactAccess> CREATOR;

    static {
        AppMethodBeat.i(61776);
        CREATOR = new Creator<ContactAccess>() {
            @Override
            public ContactAccess createFromParcel(Parcel source) {
                AppMethodBeat.i(60446);
                ContactAccess result = new ContactAccess(source);
                AppMethodBeat.o(60446);
                return result;
            }

            @Override
            public ContactAccess[] newArray(int size) {
                return new ContactAccess[size];
            }
        };
        AppMethodBeat.o(61776);
    }

    /**
     * Example: code "A" against "A" ties, then deptCode null against "D1" becomes "" against "D1".
     * That gives a negative result, so the null-deptCode entry sorts first and value is never
     * compared.
     */
    public int compareTo(@NonNull ContactAccess o) {
        AppMethodBeat.i(61768);
        int orderCode = code.compareTo(o.code);
        if (orderCode == 0) {
            // a missing deptCode (null or empty) sorts before any present one
            int orderDeptCode = (TextUtils.isEmpty(deptCode) ? "" : deptCode)
                    .compareTo(TextUtils.isEmpty(o.deptCode) ? "" : o.deptCode);
            if (orderDeptCode == 0) {//比较value
                int orderValue = value.compareTo(o.value);
                // Every return path calls AppMethodBeat.o with the same number passed to
                // AppMethodBeat.i at entry.
                AppMethodBeat.o(61768);
                return orderValue;
            }
            AppMethodBeat.o(61768);
            return orderDeptCode;
        }
        AppMethodBeat.o(61768);
        return orderCode;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        AppMethodBeat.i(61773);
        // An argument that is not a ContactAccess fails this cast with ClassCastException, which
        // Comparable permits for incomparable types.
        int compareTo = compareTo((ContactAccess) o);
        AppMethodBeat.o(61773);
        return compareTo;
    }
}
