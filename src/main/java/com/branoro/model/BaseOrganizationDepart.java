/*
 * Department record that serves three storage paths: Gson maps JSON keys through @SerializedName,
 * ORMLite persists the @DatabaseField columns with deptId as primary key, and Parcelable copies
 * the fields between Android components. As an OrganizationNode it can sit in a tree: getId,
 * getOrgId and getUniqueKey all yield deptId, getType reports DEPART, and the parent link lives
 * only in memory. Names and paths are resolved on each call from the app's current language, first
 * choosing between the base and English fields and then applying any override from the multiLang
 * JSON. The modification time may arrive as epoch millis or as date text, and getModifytimestamp
 * rewrites it to millis in place.
 */
package com.branoro.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.drarezo.util.LocaleHelper;
import com.branoro.OrgSDK;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.core.impl.Organization;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 部门信息
 */
public class BaseOrganizationDepart extends BaseDaoEnabled<BaseOrganizationDepart, String>
        implements Serializable, OrganizationNode, Comparable<BaseOrganizationDepart>, Parcelable {

    //部门ID
    @SerializedName("id")
    @DatabaseField(id = true, columnName = "id")
    private String deptId;

    //部门名称
    @SerializedName("departmentName")
    @DatabaseField
    private String departmentName;

    /**
     * getDepartmentName uses this instead of departmentName when the current language is not
     * Chinese and this value is non-empty.
     */
    @SerializedName("departmentNameEn")
    @DatabaseField(columnName = "departmentNameEn")
    private String departmentNameEn;

    /**
     * Sort key for compareTo, which reads it as an integer.
     */
    @SerializedName("displayId")
    @DatabaseField
    private String displayId;

    //部门编码
    @SerializedName("departmentNumber")
    @DatabaseField(columnName = "departmentNumber")
    private String departmentNumber;

    @SerializedName("displayName")
    @DatabaseField
    private String displayName;

    @SerializedName("displayNameEn")
    @DatabaseField
    private String displayNameEn;

    // 所在部门及所有上级部门名称,以：xx/xx/xx 方式编排
    @SerializedName("departmentPathName")
    @DatabaseField(columnName = "departmentPathName")
    private String departmentPathName;

    @SerializedName("departmentPathNameEn")
    @DatabaseField(columnName = "departmentPathNameEn")
    private String departmentPathNameEn;

    //是否根部门，Y是，N否
    @SerializedName("isRoot")
    @DatabaseField
    private String isRoot;

    @SerializedName("mail")
    @DatabaseField
    private String mail;

    /**
     * Kept as text because it may hold epoch millis or a date; getModifytimestamp converts the
     * date form to millis, and getTimestamp only accepts the millis form.
     */
    @SerializedName("modifyTimestamp")
    @DatabaseField
    private String modifytimestamp;

    /**
     * JSON object text whose keys, deptNameLang and deptNamePathLang, map to objects with cn, jp
     * and en entries; it is parsed again on every name lookup and never cached.
     */
    @SerializedName("multiLang")
    @DatabaseField(columnName = "multiLang")
    private String multiLang;


    @SerializedName("ostyle")
    @DatabaseField
    private String ostyle;

    @SerializedName("parentId")
    @DatabaseField
    @Expose
    private String parentId;

    @SerializedName("parentName")
    @DatabaseField
    private String parentName;

    @SerializedName("personIncharge")
    @DatabaseField
    private String personIncharge;

    /**
     * Starts true; the Parcel constructor also sets true first and then replaces it with the
     * parceled byte.
     */
    @SerializedName("visible")
    @DatabaseField
    private boolean visible = true;

    @DatabaseField(columnName = "code")
    private String deptIdPath;
    //部门下员工数量
    @SerializedName("empCount")
    @DatabaseField
    private int empCount;
    //部门下是否有下属部门
    @SerializedName("hasSubs")
    @DatabaseField
    private int hasSubs;

    @DatabaseField(columnName = "queryUserTimestamp")
    private long queryUserTimestamp;
    @DatabaseField(columnName = "queryDeptTimestamp")
    private long queryDeptTimestamp;
    /**
     * Not a database column, so an object loaded by ORMLite starts with false here; it does
     * survive parceling.
     */
    private boolean isRemoved;

    /**
     * Set only through setParent; neither stored nor parceled, so an object rebuilt from a Parcel
     * or the database has a null parent until it is linked again.
     */
    private OrganizationNode parent;


    /**
     * ORMLite needs this no-argument constructor to create rows before filling their fields.
     */
    public BaseOrganizationDepart() {
    }

    /**
     * Example: with language en, departmentNameEn Sales and multiLang {"deptNameLang":{"en":"Sales
     * Dept"}} the result is Sales Dept; with no multiLang it is Sales; with language zh and no cn
     * entry it is departmentName.
     */
    public String getDepartmentName() {
        AppMethodBeat.i(60304);
        String name = this.departmentName;
        // The language is read on each call, so the result follows a locale change without
        // reloading the object.
        String language = LocaleHelper.getLanguage(OrgSDK.context);
        //不是中文且英文字段有值时，走英文字段
        if (!Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language) && (!TextUtils.isEmpty(departmentNameEn))) {
            name = this.departmentNameEn;
        }
        // multiLang can still replace the chosen name; for Japanese the English field is picked
        // first and then the jp entry, if present, wins.
        String multiName = getMultiLangName(name, language, "deptNameLang");
        AppMethodBeat.o(60304);
        return multiName;
    }

    public String getDepartmentNameEn() {
        return departmentNameEn;
    }

    /**
     * Raw field, bypassing the language and multiLang resolution in getDepartmentName.
     */
    public String getDepartmentNameOriginal() {
        return departmentName;
    }

    public String getDepartmentNumber() {
        return departmentNumber;
    }

    /**
     * Same resolution as getDepartmentName but with the path fields and the deptNamePathLang key,
     * so a path such as A/B/C is swapped as a whole, not per segment.
     */
    public String getDepartmentPathName() {
        AppMethodBeat.i(60360);
        String path = this.departmentPathName;
        String language = LocaleHelper.getLanguage(OrgSDK.context);
        //不是中文且英文字段有值时，走英文字段
        if (!Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language) && !TextUtils.isEmpty(departmentPathNameEn)) {
            path = this.departmentPathNameEn;
        }
        String multiName = this.getMultiLangName(path, language, "deptNamePathLang");
        AppMethodBeat.o(60360);
        return multiName;
    }

    public String getDepartmentPathNameEn() {
        return departmentPathNameEn;
    }

    public String getDepartmentPathNameOriginal() {
        return departmentPathName;
    }

    public String getDeptId() {
        return deptId;
    }

    @Override
    public String getDeptIdPath() {
        return deptIdPath;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayNameEn() {
        return displayNameEn;
    }

    public int getEmpCount() {
        return empCount;
    }

    public int getHasSubs() {
        return hasSubs;
    }

    @Override
    public String getId() {
        return deptId;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public String getMail() {
        return mail;
    }

    /**
     * If the text does not parse as a long, it is parsed with Organization.DATE_FORMAT and the
     * field is overwritten with the epoch millis, so later calls and getTimestamp see the numeric
     * form. If that parse fails too, the trace is printed and the value is returned as it was.
     */
    public String getModifytimestamp() {
        AppMethodBeat.i(60324);
        try {
            // The result is discarded; the call only tests whether the text is already numeric.
            Long.parseLong(this.modifytimestamp);
        } catch (Exception e) {
            try {
                this.modifytimestamp = String.valueOf(Organization.DATE_FORMAT.parse(this.modifytimestamp).getTime());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        String modifytimestamp = this.modifytimestamp;
        AppMethodBeat.o(60324);
        return modifytimestamp;
    }

    public String getMultiLang() {
        return multiLang;
    }

    /**
     * The tree shows the localized department name, not the raw field.
     */
    @Override
    public String getName() {
        AppMethodBeat.i(60342);
        String departmentName = getDepartmentName();
        AppMethodBeat.o(60342);
        return departmentName;
    }

    /**
     * Departments have no position, so both position methods give an empty string rather than
     * null.
     */
    @Override
    public CharSequence getPosition() {
        return "";
    }

    @Override
    public CharSequence getPositionname() {
        return "";
    }

    @Override
    public String getOrgId() {
        return deptId;
    }

    public String getOstyle() {
        return ostyle;
    }

    @Override
    public OrganizationNode getParent() {
        return parent;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }


    public String getPersonIncharge() {
        return personIncharge;
    }


    public long getQueryDeptTimestamp() {
        return queryDeptTimestamp;
    }

    public long getQueryUserTimestamp() {
        return queryUserTimestamp;
    }

    /**
     * Parses the field with no date fallback, so it throws NumberFormatException for date text or
     * null; call getModifytimestamp first when the form is unknown.
     */
    @Override
    public long getTimestamp() {
        AppMethodBeat.i(60325);
        long modifytimestamp = Long.parseLong(this.modifytimestamp);
        AppMethodBeat.o(60325);
        return modifytimestamp;
    }

    @Override
    public NodeType getType() {
        return NodeType.DEPART;
    }

    /**
     * Goes through getDeptId, so the key always matches getId and getOrgId.
     */
    @Override
    public String getUniqueKey() {
        AppMethodBeat.i(60352);
        String deptId = getDeptId();
        AppMethodBeat.o(60352);
        return deptId;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Starts from originValue and replaces it only with a non-empty entry under the given key: cn
     * for Chinese, jp for Japanese, en for any other language. An empty multiLang, a missing key
     * or entry, or text that fails to parse all leave originValue unchanged. Example: multiLang
     * {"deptNameLang":{"jp":"X"}} gives X for language ja and originValue for language en, because
     * optString returns an empty string for the missing en entry.
     */
    private String getMultiLangName(String originValue, String language, String key) {
        AppMethodBeat.i(60367);
        String orgName = originValue;
        if (!TextUtils.isEmpty(multiLang)) {
            try {
                JSONObject multiLangJson = new JSONObject(multiLang);
                JSONObject langJson = multiLangJson.optJSONObject(key);
                // Only the language code is compared, so any locale reported as zh takes the cn
                // entry.
                if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language)) {
                    if (langJson != null) {
                        String tmpName = langJson.optString("cn");
                        if (!TextUtils.isEmpty(tmpName))
                            orgName = tmpName;
                    }
                } else if (Locale.JAPAN.getLanguage().equals(language)) {
                    if (langJson != null) {
                        String tmpName = langJson.optString("jp");
                        if (!TextUtils.isEmpty(tmpName))
                            orgName = tmpName;
                    }
                } else if (langJson != null) {
                    String tmpName = langJson.optString("en");
                    if (!TextUtils.isEmpty(tmpName))
                        orgName = tmpName;
                }
            } catch (JSONException exception) {
                // Malformed JSON is printed and ignored, and the name falls back to originValue.
                exception.printStackTrace();
            }
        }
        AppMethodBeat.o(60367);
        return orgName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDepartmentNameEn(String departmentNameEn) {
        this.departmentNameEn = departmentNameEn;
    }

    public void setDepartmentNumber(String departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public void setDepartmentPathName(String departmentPathName) {
        this.departmentPathName = departmentPathName;
    }

    public void setDepartmentPathNameEn(String departmentPathNameEn) {
        this.departmentPathNameEn = departmentPathNameEn;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptIdPath(String deptIdPath) {
        this.deptIdPath = deptIdPath;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayNameEn(String displayNameEn) {
        this.displayNameEn = displayNameEn;
    }

    public void setEmpCount(int empCount) {
        this.empCount = empCount;
    }

    public void setHasSubs(int hasSubs) {
        this.hasSubs = hasSubs;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setModifytimestamp(String modifytimestamp) {
        this.modifytimestamp = modifytimestamp;
    }

    public void setMultiLang(String multiLang) {
        this.multiLang = multiLang;
    }

    public void setOstyle(String ostyle) {
        this.ostyle = ostyle;
    }

    @Override
    public void setParent(OrganizationNode node) {
        this.parent = node;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPersonIncharge(String personIncharge) {
        this.personIncharge = personIncharge;
    }

    public void setQueryDeptTimestamp(long queryDeptTimestamp) {
        this.queryDeptTimestamp = queryDeptTimestamp;
    }

    public void setQueryUserTimestamp(long queryUserTimestamp) {
        this.queryUserTimestamp = queryUserTimestamp;
    }

    public void setRemoved(boolean removed) {
        isRemoved = removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Orders by displayId read as an integer, so "9" sorts before "10". An id that is null or
     * not an integer sorts after every integer id, and two such ids count as equal.
     */
    @Override
    public int compareTo(@NonNull BaseOrganizationDepart department) {
        AppMethodBeat.i(60350);
        try {
            // Example: displayIds 9 and 10 become Integers and compare as 9 < 10, whereas
            // comparing them as text would put 10 first.
            Integer mine = parseDisplayId(this.getDisplayId());
            Integer theirs = parseDisplayId(department.getDisplayId());
            int value;
            if (mine == null || theirs == null) {
                // mine null and theirs 5 gives 1, so this sorts last; mine 5 and theirs null gives
                // -1; both null gives 0.
                value = mine == null ? (theirs == null ? 0 : 1) : -1;
            } else {
                value = mine.compareTo(theirs);
            }
            AppMethodBeat.o(60350);
            return value;
        } catch (Exception e) {
            // Any other failure, such as a null argument, yields 0 instead of throwing.
            AppMethodBeat.o(60350);
            return 0;
        }
    }

    /**
     * Returns null for null, blank or non-numeric text and for values outside the int range, e.g.
     * 3000000000.
     */
    private static Integer parseDisplayId(String id) {
        try {
            return Integer.valueOf(id);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parcelable needs this static CREATOR; it hands each Parcel to the protected constructor,
     * which must read in the order writeToParcel writes.
     */
    public static final Creator<BaseOrganizationDepart> CREATOR = new Creator<BaseOrganizationDepart>() {
        @Override
        public BaseOrganizationDepart createFromParcel(Parcel in) {
            AppMethodBeat.i(60031);
            BaseOrganizationDepart department = new BaseOrganizationDepart(in);
            AppMethodBeat.o(60031);
            return department;
        }

        @Override
        public BaseOrganizationDepart[] newArray(int size) {
            AppMethodBeat.i(60032);
            BaseOrganizationDepart[] departments = new BaseOrganizationDepart[size];
            AppMethodBeat.o(60032);
            return departments;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of writes here is the parcel format: every field except parent goes out,
        // booleans as one byte (1 true, 0 false), and any field added, removed or moved must
        // change in the Parcel constructor at the same position.
        AppMethodBeat.i(60371);
        parcel.writeString(this.deptId);
        parcel.writeString(this.departmentName);
        parcel.writeString(this.displayId);
        parcel.writeString(this.departmentNumber);
        parcel.writeString(this.displayName);
        parcel.writeString(this.isRoot);
        parcel.writeString(this.mail);
        parcel.writeString(this.modifytimestamp);
        parcel.writeString(this.ostyle);
        parcel.writeString(this.parentId);
        parcel.writeString(this.parentName);
        parcel.writeString(this.personIncharge);
        parcel.writeByte(this.visible ? (byte) 1 : (byte) 0);
        parcel.writeString(this.deptIdPath);
        parcel.writeString(this.displayNameEn);
        parcel.writeInt(this.empCount);
        parcel.writeInt(this.hasSubs);
        parcel.writeLong(this.queryUserTimestamp);
        parcel.writeLong(this.queryDeptTimestamp);
        parcel.writeString(this.departmentPathName);
        parcel.writeString(this.departmentPathNameEn);
        parcel.writeString(this.departmentNameEn);
        parcel.writeString(this.multiLang);
        parcel.writeByte(this.isRemoved ? (byte) 1 : (byte) 0);
        AppMethodBeat.o(60371);
    }

    protected BaseOrganizationDepart(Parcel in) {
        // Reads must mirror writeToParcel step by step, otherwise fields receive one another's
        // values or reading runs past the data.
        AppMethodBeat.i(60372);
        this.visible = true;
        this.deptId = in.readString();
        this.departmentName = in.readString();
        this.displayId = in.readString();
        this.departmentNumber = in.readString();
        this.displayName = in.readString();
        this.isRoot = in.readString();
        this.mail = in.readString();
        this.modifytimestamp = in.readString();
        this.ostyle = in.readString();
        this.parentId = in.readString();
        this.parentName = in.readString();
        this.personIncharge = in.readString();
        this.visible = in.readByte() != 0;
        this.deptIdPath = in.readString();
        this.displayNameEn = in.readString();
        this.empCount = in.readInt();
        this.hasSubs = in.readInt();
        this.queryUserTimestamp = in.readLong();
        this.queryDeptTimestamp = in.readLong();
        this.departmentPathName = in.readString();
        this.departmentPathNameEn = in.readString();
        this.departmentNameEn = in.readString();
        this.multiLang = in.readString();
        this.isRemoved = in.readByte() != 0;
        AppMethodBeat.o(60372);
    }
}
