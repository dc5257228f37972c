/*
 * Android Parcelable and Gson model of a user profile holding contact details, identifiers,
 * gender, a department list and a multi-language JSON string. Most members are plain accessors.
 * getNameEn derives an English name by parsing multiLang twice and caching the inner object in
 * nameLangJson, and isMale reads the gender text. writeToParcel and the protected Parcel
 * constructor, used by CREATOR, must keep the same field order, which is not the declaration
 * order. nameLangJson is not parceled, so a rebuilt copy starts with an empty cache and parses
 * again on first use.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.drarezo.log.MLog;
import com.drarezo.util.AllToStringTypeAdapter;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONObject;

public class UserInfo implements Parcelable {
    private String address;
    private String email;
    private String empId;
    private String employeeNumber;
    /**
     * Gson fills extras and multiLang through AllToStringTypeAdapter instead of its default String
     * handling.
     */
    @JsonAdapter(AllToStringTypeAdapter.class)
    private String extras;
    private String gender;
    @JsonAdapter(AllToStringTypeAdapter.class)
    private String multiLang;
    private String headPhoto;
    private String mobile;
    private String name;
    private String nation;
    private String sourceId;
    private String uid;
    private List<UserDeptInfo> userDeptInfoList;

    /**
     * Cache for the parsed nameLang object inside multiLang. Only getNameEn fills it, and it is
     * never written back to multiLang.
     */
    private JSONObject nameLangJson;

    public UserInfo() {
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getEmpId() {
        return empId;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public String getExtras() {
        return extras;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMultiLang() {
        return multiLang;
    }

    public String getName() {
        return name;
    }

    /**
     * @实体名称: getNameEn
     * @功能描述: 获取英文名字
     **/
    @Nullable
    public String getNameEn() {
        AppMethodBeat.i(75269);
        // Parsing runs only while the cache is empty. Once a parse succeeds, later calls reuse the
        // cached object, even after setMultiLang.
        if (nameLangJson == null) {
            try {
                // nameLang holds a JSON string nested inside multiLang, so it is parsed a second
                // time. For example, multiLang {"nameLang":"{\"en\":\"Alex\"}"} caches
                // {"en":"Alex"}, and the method returns "Alex". optString gives an empty string
                // when the key is absent, and that skips caching.
                String nameLangTemp = new JSONObject(this.multiLang).optString("nameLang");
                if (!TextUtils.isEmpty(nameLangTemp))
                    nameLangJson = new JSONObject(nameLangTemp);
            } catch (Exception e) {
                // Any failure, such as multiLang not being valid JSON, is logged and leaves the
                // cache null. The method then returns null and tries parsing again on the next
                // call.
                MLog.e(e);
            }
        }
        // A missing "en" key returns null rather than an empty string. When the key is present,
        // optString converts its value to a string.
        if (nameLangJson != null && nameLangJson.has("en")) {
            String en = nameLangJson.optString("en");
            AppMethodBeat.o(75269);
            return en;
        } else {
            AppMethodBeat.o(75269);
            return null;
        }
    }

    public String getNation() {
        return nation;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getUid() {
        return uid;
    }

    public List<UserDeptInfo> getUserDeptInfoList() {
        return userDeptInfoList;
    }

    /**
     * @实体名称: isMale
     * @功能描述: 返回是否是男
     **/
    public boolean isMale() {
        AppMethodBeat.i(75277);
        // TextUtils.equals is null-safe, so a null gender gives false. Only an exact match of that
        // single character counts, and every other value yields false.
        boolean male = TextUtils.equals(gender, "男");
        AppMethodBeat.o(75277);
        return male;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMultiLang(String multiLang) {
        this.multiLang = multiLang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserDeptInfoList(List<UserDeptInfo> userDeptInfoList) {
        this.userDeptInfoList = userDeptInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: twelve strings from address to uid,
        // then the department list, then nation last. A new field must be added at the same
        // position in both methods.
        AppMethodBeat.i(75285);
        dest.writeString(this.address);
        dest.writeString(this.email);
        dest.writeString(this.empId);
        dest.writeString(this.employeeNumber);
        dest.writeString(this.extras);
        dest.writeString(this.gender);
        dest.writeString(this.multiLang);
        dest.writeString(this.headPhoto);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.sourceId);
        dest.writeString(this.uid);
        // writeTypedList writes each UserDeptInfo through its own writeToParcel. A null list is
        // recorded as such, so createTypedArrayList reads it back as null.
        dest.writeTypedList(this.userDeptInfoList);
        dest.writeString(this.nation);
        AppMethodBeat.o(75285);
    }

    protected UserInfo(Parcel in) {
        AppMethodBeat.i(75287);
        this.address = in.readString();
        this.email = in.readString();
        this.empId = in.readString();
        this.employeeNumber = in.readString();
        this.extras = in.readString();
        this.gender = in.readString();
        this.multiLang = in.readString();
        this.headPhoto = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.sourceId = in.readString();
        this.uid = in.readString();
        // This read uses UserDeptInfo.CREATOR. If that class reads its fields in a different order
        // than it writes them, nation comes back misaligned.
        this.userDeptInfoList = in.createTypedArrayList(UserDeptInfo.CREATOR);
        this.nation = in.readString();
        AppMethodBeat.o(75287);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(75736);
            UserInfo result = new UserInfo(source);
            AppMethodBeat.o(75736);
            return result;
        }

        @Override
        public UserInfo[] newArray(int size) {
            AppMethodBeat.i(75739);
            UserInfo[] result = new UserInfo[size];
            AppMethodBeat.o(75739);
            return result;
        }
    };
}
