/*
 * Holds a reply with a return code, error message, reply time and a list of employee entries, and
 * moves it between components as a Parcelable or renders it as JSON through Gson in toString.
 * Parceling writes the three strings and then the employee list, and the Parcel constructor reads
 * them back in the same order, delegating each list element to EmployeeEntity's own writeToParcel
 * and CREATOR.
 */
package com.drarezo.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class GuideInfo implements Parcelable {

    private String errmsg;
    private String replyTime;
    private String retcode;
    private List<EmployeeEntity> employeeList;

    public List<EmployeeEntity> getEmployeeList() {
        return employeeList;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setEmployeeList(List<EmployeeEntity> employeeList) {
        this.employeeList = employeeList;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    /**
     * One employee entry with a code and an id; it parcels itself as two strings, code first, and
     * its CREATOR is what GuideInfo uses to rebuild list elements.
     */
    public static class EmployeeEntity implements Parcelable {

        private String employeeCode;
        private String employeeId;

        public EmployeeEntity() {
        }

        public String getEmployeeCode() {
            return employeeCode;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeCode(String employeeCode) {
            this.employeeCode = employeeCode;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        @Override
        public String toString() {
            AppMethodBeat.i(28368);
            // A fresh Gson serializes the fields by reflection on each call; with Gson's default
            // settings, null fields are left out of the JSON.
            String json = new Gson().toJson(this);
            AppMethodBeat.o(28368);
            return json;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            AppMethodBeat.i(28369);
            // The order here must match the Parcel constructor below, code then id; swapping one
            // side would silently put the id into employeeCode.
            dest.writeString(this.employeeCode);
            dest.writeString(this.employeeId);
            AppMethodBeat.o(28369);
        }

        protected EmployeeEntity(Parcel in) {
            AppMethodBeat.i(28367);
            this.employeeCode = in.readString();
            this.employeeId = in.readString();
            AppMethodBeat.o(28367);
        }

        public static final Creator<EmployeeEntity> CREATOR;

        static {
            AppMethodBeat.i(28370);
            // CREATOR must be a public static field with exactly this name for Parcelable;
            // assigning it in this static block gives the same result as an inline initializer
            // once the class initializes.
            CREATOR = new Creator<EmployeeEntity>() {
                @Override
                public EmployeeEntity createFromParcel(Parcel source) {
                    AppMethodBeat.i(77948);
                    EmployeeEntity employeeEntity = new EmployeeEntity(source);
                    AppMethodBeat.o(77948);
                    return employeeEntity;
                }

                @Override
                public EmployeeEntity[] newArray(int size) {
                    AppMethodBeat.i(77946);
                    EmployeeEntity[] employeeEntityArr = new EmployeeEntity[size];
                    AppMethodBeat.o(77946);
                    return employeeEntityArr;
                }
            };
            AppMethodBeat.o(28370);
        }
    }

    public GuideInfo() {
    }

    @Override
    public String toString() {
        AppMethodBeat.i(124849);
        String json = new Gson().toJson(this);
        AppMethodBeat.o(124849);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(124848);
        dest.writeString(this.errmsg);
        dest.writeString(this.replyTime);
        dest.writeString(this.retcode);
        // writeTypedList writes a count followed by each element via its writeToParcel; a null
        // list is written as count -1, which createTypedArrayList below turns back into null
        // rather than an empty list.
        dest.writeTypedList(this.employeeList);
        AppMethodBeat.o(124848);
    }

    protected GuideInfo(Parcel in) {
        AppMethodBeat.i(124847);
        // Reads in exactly the write order above, errmsg, replyTime, retcode and then the list;
        // reordering either method shifts every later field.
        this.errmsg = in.readString();
        this.replyTime = in.readString();
        this.retcode = in.readString();
        this.employeeList = in.createTypedArrayList(EmployeeEntity.CREATOR);
        AppMethodBeat.o(124847);
    }

    public static final Parcelable.Creator<GuideInfo> CREATOR;

    static {
        AppMethodBeat.i(124850);
        CREATOR = new Parcelable.Creator<GuideInfo>() {
            @Override
            public GuideInfo createFromParcel(Parcel source) {
                AppMethodBeat.i(122019);
                GuideInfo guideInfo = new GuideInfo(source);
                AppMethodBeat.o(122019);
                return guideInfo;
            }

            @Override
            public GuideInfo[] newArray(int size) {
                AppMethodBeat.i(122018);
                GuideInfo[] guideInfoArr = new GuideInfo[size];
                AppMethodBeat.o(122018);
                return guideInfoArr;
            }
        };
        AppMethodBeat.o(124850);
    }
}
