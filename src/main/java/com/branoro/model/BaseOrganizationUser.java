/*
 * Holds one organization member record: ORMLite maps it to a database table, Gson fills it from
 * JSON through the SerializedName keys, and Android passes it between components as a Parcelable.
 * The display getters for name, department name, department path and position name all work the
 * same way. They first look in the multiLang JSON text under a per-field key for the current app
 * language, then use the plain field, switching to its English counterpart when the language is
 * not Simplified Chinese and that counterpart is non-empty. As a USER node in an organization
 * tree, its parent is set from outside and its timestamp is computed on first use from
 * modifytimestamp.
 */
package com.branoro.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.drarezo.log.MLog;
import com.drarezo.util.LocaleHelper;
import com.branoro.OrgSDK;
import com.branoro.core.impl.Organization;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row per uid and departmentId pair, as the unique_uid_deptId combo index requires, so the
 * same uid can have a separate record for each department it belongs to.
 */
public class BaseOrganizationUser extends BaseDaoEnabled<BaseOrganizationUser, String> implements Serializable,
        OrganizationNode, Comparable, Parcelable {

    /**
     * Read from the JSON key "id" and returned by getId, which makes it this node's identifier
     * rather than uid.
     */
    @SerializedName("id")
    @DatabaseField(columnName = "id")
    private String empId;
    @SerializedName("cn")
    @DatabaseField(columnName = "cn")
    private String cn;
    @SerializedName("companyName")
    @DatabaseField(columnName = "companyName")
    private String companyname;
    @SerializedName("companyNumber")
    @DatabaseField(columnName = "companyNumber")
    private String companynumber;
    @SerializedName("departmentName")
    @DatabaseField(columnName = "departmentName")
    private String departmentname;
    @SerializedName("departmentNumber")
    @DatabaseField(columnName = "departmentNumber")
    private String departmentnumber;
    @SerializedName("displayId")
    @DatabaseField(columnName = "displayId")
    private String displayId;
    @SerializedName("employeeNumber")
    @DatabaseField(columnName = "employeeNumber")
    private String employeenumber;
    @SerializedName("empStatus")
    @DatabaseField(columnName = "empStatus")
    private String empstatus;
    @SerializedName("gender")
    @DatabaseField(columnName = "gender")
    private String gender;
    @SerializedName("mail")
    @DatabaseField(columnName = "mail")
    private String mail;
    @SerializedName("manager")
    @DatabaseField(columnName = "manager")
    private String manager;
    @SerializedName("mobile")
    @DatabaseField(columnName = "mobile")
    private String mobile;
    @SerializedName("modifyTimestamp")
    @DatabaseField(columnName = "modifyTimestamp")
    private String modifytimestamp;
    @SerializedName("position")
    @DatabaseField(columnName = "position")
    private String position;
    @SerializedName("positionName")
    @DatabaseField(columnName = "positionName")
    private String positionname;
    @SerializedName("positionType")
    @DatabaseField(columnName = "positionType")
    private String positiontype;

    @SerializedName("py")
    @DatabaseField(columnName = "py")
    private String py;
    @SerializedName("rank")
    @DatabaseField(columnName = "rank")
    private String rank;
    @SerializedName("telephoneNumber")
    @DatabaseField(columnName = "telephoneNumber")
    private String telephonenumber;//电话号码
    /**
     * Part of two indexes: unique_uid_deptId together with deptId, and index_uid_appkey together
     * with appkey for lookups by both values.
     */
    @SerializedName("uid")
    @DatabaseField(columnName = "uid", uniqueCombo = true, uniqueIndexName = "unique_uid_deptId", indexName = "index_uid_appkey")
    private String uid;
    @SerializedName("contactExtras")
    @DatabaseField(columnName = "contactExtras")
    private String contactExtras;
    @SerializedName("extras")
    @DatabaseField(columnName = "extras")
    private String extras;
    /**
     * The JSON key departmentIdPath is stored in the column codeDept, so queries must use the
     * column name, not the JSON key.
     */
    @SerializedName("departmentIdPath")
    @DatabaseField(columnName = "codeDept")
    private String deptIdPath;
    /**
     * Has no SerializedName, so Gson matches it only under its own field name; otherwise it is set
     * through setAppkey.
     */
    @DatabaseField(columnName = "appkey", indexName = "index_uid_appkey")
    private String appkey;
    @SerializedName("en")
    @DatabaseField(columnName = "en")
    private String en;//英文名
    @SerializedName("departmentNameEn")
    @DatabaseField(columnName = "departmentnameEn")
    private String departmentnameEn;//部门英文名
    @SerializedName("positionNameEn")
    @DatabaseField(columnName = "positionnameEn")
    private String positionNameEn;//职位英文名

    /**
     * The photo, signature and lastQueryHeader fields are database columns with no JSON key of
     * their own, so Gson reads them only under their field names.
     */
    @DatabaseField(columnName = "photo")
    private String photo;
    @DatabaseField(columnName = "signature")
    private String signature;
    @DatabaseField(columnName = "lastQueryHeader")
    private String lastQueryHeader;

    /**
     * DatabaseField without a columnName, so ORMLite uses the field name positionIdx as the column
     * name.
     */
    @SerializedName("positionIdx")
    @DatabaseField
    private int positionIdx;

    /**
     * The second half of the unique_uid_deptId combo; a second row with the same uid and deptId
     * breaks the unique index.
     */
    @SerializedName("departmentId")
    @DatabaseField(columnName = "departmentId", uniqueCombo = true, uniqueIndexName = "unique_uid_deptId")
    private String deptId;
    @SerializedName("departmentPathName")
    @DatabaseField(columnName = "departmentPathName")
    private String departmentPathName;
    @SerializedName("departmentPathNameEn")
    @DatabaseField(columnName = "departmentPathNameEn")
    private String departmentPathNameEn;

    @SerializedName("mainPosition")
    @DatabaseField(columnName = "mainPosition")
    private boolean mainPosition;
    @SerializedName("sourceId")
    @DatabaseField(columnName = "sourceId")
    private String sourceId;
    //多语言
    @SerializedName(alternate = "multiDeptLang", value = "multiLang")
    @DatabaseField(columnName = "multiLang")
    private String multiLang;
    @DatabaseField(columnName = "isLocalRoot")
    private boolean isLocalRoot;


    /**
     * Starts as true, and the no-argument constructor keeps that default when the JSON or row
     * gives no value.
     */
    @SerializedName("visible")
    @DatabaseField(columnName = "visible")
    private boolean visible = true;
    // transient 修饰的属性，不会被序列化
    private transient JSONObject multiLangJson;
    /**
     * The isRemoved, parent and timestamp fields are not database columns. isRemoved and timestamp
     * travel through the parcel, parent does not and must be set again after unparcelling.
     */
    private boolean isRemoved;
    private OrganizationNode parent;
    /**
     * -1 means not yet computed; getTimestamp replaces it on first call.
     */
    private long timestamp = -1;

    @SerializedName("nation")//国籍
    @DatabaseField(columnName = "nation")
    private String nation;

    /**
     * No-argument constructor, required by ORMLite to build rows and used by Gson before it fills
     * the fields.
     */
    public BaseOrganizationUser() {
    }

    /**
     * 获取当前环境语言对应的 string
     */
    @Nullable
    private String getMultiLangName(String language, String key) {
        // multiLang is read as a JSON object whose keys (nameLang, deptNameLang, deptNamePathLang,
        // positionLang) map to objects with cn, jp and en entries. The method returns null when
        // multiLang is empty, when the key is absent, or when parsing fails. For example, with
        // {"nameLang":{"cn":"A","en":"B"}}, language "ja" finds no jp and returns "B", while "zh"
        // returns "A".
        try {
            if (!TextUtils.isEmpty(multiLang)) {
                // The parsed object is kept and reused on later calls until setMultiLang
                // replaces the text.
                if (multiLangJson == null) {
                    multiLangJson = new JSONObject(multiLang);
                }
                JSONObject multiJson = multiLangJson.optJSONObject(key);
                if (multiJson != null) {
                    // Locale.SIMPLIFIED_CHINESE.getLanguage() is "zh" and
                    // Locale.JAPAN.getLanguage() is "ja", compared here without regard to case.
                    if (Locale.SIMPLIFIED_CHINESE.getLanguage().equalsIgnoreCase(language)) {
                        String nameCN = multiJson.optString("cn");
                        if (!TextUtils.isEmpty(nameCN)) {
                            return nameCN;
                        }
                    } else if (Locale.JAPAN.getLanguage().equalsIgnoreCase(language)) {
                        String nameJP = multiJson.optString("jp");
                        if (!TextUtils.isEmpty(nameJP)) {
                            return nameJP;
                        }
                    }
                    // Reached for any other language, or when the cn or jp entry is empty.
                    // optString gives "" for a missing en entry, which callers treat as empty and
                    // answer with the field fallback.
                    return multiJson.optString("en");
                }
            }
        } catch (JSONException e) {
            // On a parse error multiLangJson stays null, so each later call tries to parse the
            // text again and logs again.
            MLog.e("getMultiLangName error:" + e.getMessage());
        }
        return null;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getCn() {
        return cn;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getCompanynumber() {
        return companynumber;
    }

    public String getContactExtras() {
        return contactExtras;
    }



    public String getDepartmentPathName() {
        // Uses the deptNamePathLang entry first. Otherwise, for example with language "en" and a
        // non-empty departmentPathNameEn, it returns the English path. The language check here is
        // TextUtils.equals, which is case-sensitive, while getDepartmentname ignores case.
        String language = LocaleHelper.getLanguage(OrgSDK.context);
        String multiDeptPathName = getMultiLangName(language, "deptNamePathLang");
        String deptPathName;
        if (TextUtils.isEmpty(multiDeptPathName)) {
            deptPathName = departmentPathName;
            if (!TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language) && !TextUtils.isEmpty(departmentPathNameEn)) {
                deptPathName = departmentPathNameEn;
            }
        } else {
            deptPathName = multiDeptPathName;
        }
        return deptPathName;
    }

    public String getDepartmentPathNameEn() {
        return departmentPathNameEn;
    }

    /**
     * Raw departmentPathName with no localization, for callers that need the stored value.
     */
    public String getDepartmentPathNameOriginal() {
        return departmentPathName;
    }

    public String getDepartmentname() {
        // Same lookup order as getDepartmentPathName, using the deptNameLang entry and the
        // departmentname / departmentnameEn pair.
        String language = LocaleHelper.getLanguage(OrgSDK.context);
        String multiDeptName = getMultiLangName(language, "deptNameLang");
        String deptName;
        if (TextUtils.isEmpty(multiDeptName)) {
            deptName = departmentname;
            if (!Locale.SIMPLIFIED_CHINESE.getLanguage().equalsIgnoreCase(language) && !TextUtils.isEmpty(departmentnameEn)) {
                deptName = departmentnameEn;
            }
        } else {
            deptName = multiDeptName;
        }
        return deptName;
    }

    public String getDepartmentnameEn() {
        return departmentnameEn;
    }


    public String getDepartmentnameOriginal() {
        return departmentname;
    }


    public String getDepartmentnumber() {
        return departmentnumber;
    }

    public String getDeptId() {
        return deptId;
    }


    /**
     * 部门码的路径
     */
    @Override
    public String getDeptIdPath() {
        return deptIdPath;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getEmpId() {
        return empId;
    }

    public String getEmployeenumber() {
        return employeenumber;
    }

    public String getEmpstatus() {
        return empstatus;
    }

    public String getEn() {
        return en;
    }

    public String getExtras() {
        return extras;
    }

    public String getGender() {
        return gender;
    }


    @Override
    public String getId() {
        return empId;
    }

    /**
     * 返回 lastQueryHeader，为空时返回空字符串
     */
    public String getLastQueryHeader() {
        // Never returns null, so callers can compare or concatenate without a null check.
        return TextUtils.isEmpty(lastQueryHeader) ? "" : lastQueryHeader;
    }


    public String getMail() {
        return mail;
    }

    public String getManager() {
        return manager;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModifytimestamp() {
        // Normalizes the stored text to epoch milliseconds. A value that already parses as a long
        // is returned unchanged. Any other value is parsed with Organization.DATE_FORMAT and
        // written back into the field, so later calls, database writes and parcels see the number.
        // If that parse also fails, the stack trace is printed and the original text is returned.
        if (!TextUtils.isEmpty(modifytimestamp)) {
            try {
                // The parsed value is thrown away; this only tests whether the text is already
                // numeric.
                Long.parseLong(modifytimestamp);
            } catch (Exception e) {
                try {
                    modifytimestamp = String.valueOf(Organization.DATE_FORMAT.parse(modifytimestamp).getTime());
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }

        }
        return modifytimestamp;
    }

    public String getMultiLang() {
        return multiLang;
    }

    @Override
    public String getName() {
        // Uses the nameLang entry first, then cn, replaced by en when the language is not "zh"
        // (case-sensitive match) and en is non-empty.
        String language = LocaleHelper.getLanguage(OrgSDK.context);
        String multiName = getMultiLangName(language, "nameLang");
        String name;
        if (TextUtils.isEmpty(multiName)) {
            name = cn;
            if (!TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language) && !TextUtils.isEmpty(en)) {
                name = en;
            }
        } else {
            name = multiName;
        }
        return name;
    }

    @Override
    public String getOrgId() {
        return uid;
    }

    @Override
    public OrganizationNode getParent() {
        return parent;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Returns the raw position field with no localization, unlike getPositionname.
     */
    @Override
    public CharSequence getPosition() {
        return getPositionValue();
    }

    public int getPositionIdx() {
        return positionIdx;
    }

    public String getPositionNameEn() {
        return positionNameEn;
    }

    @Override
    public CharSequence getPositionname() {
        return getLocalizedPositionname();
    }

    public String getPositionnameOriginal() {
        return positionname;
    }

    public String getPositiontype() {
        return positiontype;
    }


    public String getPy() {
        return py;
    }

    public String getRank() {
        return rank;
    }

    public String getSignature() {
        return signature;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTelephonenumber() {
        return telephonenumber;
    }

    @Override
    public long getTimestamp() {
        if (timestamp == -1) {
            timestamp = TextUtils.isEmpty(modifytimestamp) ? 0 : Long.parseLong(getModifytimestamp());
        }
        return timestamp;
    }

    @Override
    public NodeType getType() {
        return NodeType.USER;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String getUniqueKey() {
        return getUid() + getAppkey() + getDepartmentnumber();
    }

    public boolean isLocalRoot() {
        return isLocalRoot;
    }

    public boolean isMainPosition() {
        return mainPosition;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setCompanynumber(String companynumber) {
        this.companynumber = companynumber;
    }

    public void setContactExtras(String contactExtras) {
        this.contactExtras = contactExtras;
    }

    public void setDepartmentPathName(String departmentPathName) {
        this.departmentPathName = departmentPathName;
    }

    public void setDepartmentPathNameEn(String departmentPathNameEn) {
        this.departmentPathNameEn = departmentPathNameEn;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public void setDepartmentnameEn(String departmentnameEn) {
        this.departmentnameEn = departmentnameEn;
    }

    public void setDepartmentnumber(String departmentnumber) {
        this.departmentnumber = departmentnumber;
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

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setEmployeenumber(String employeenumber) {
        this.employeenumber = employeenumber;
    }

    public void setEmpstatus(String empstatus) {
        this.empstatus = empstatus;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastQueryHeader(String lastQueryHeader) {
        this.lastQueryHeader = lastQueryHeader;
    }

    public void setLocalRoot(boolean localRoot) {
        isLocalRoot = localRoot;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMainPosition(boolean mainPosition) {
        this.mainPosition = mainPosition;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModifytimestamp(String modifytimestamp) {
        this.modifytimestamp = modifytimestamp;
    }

    /**
     * Clearing the cached parse forces getMultiLangName to parse the new text on its next call.
     */
    public void setMultiLang(String multiLang) {
        this.multiLang = multiLang;
        this.multiLangJson = null;
    }

    @Override
    public void setParent(OrganizationNode parent) {
        this.parent = parent;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionIdx(int positionIdx) {
        this.positionIdx = positionIdx;
    }

    public void setPositionNameEn(String positionNameEn) {
        this.positionNameEn = positionNameEn;
    }

    public void setPositionname(String positionname) {
        this.positionname = positionname;
    }

    public void setPositiontype(String positiontype) {
        this.positiontype = positiontype;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRemoved(boolean removed) {
        isRemoved = removed;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTelephonenumber(String telephonenumber) {
        this.telephonenumber = telephonenumber;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; any change to one method must
     * be mirrored in the other, or every later field is read from the wrong place. Booleans arrive
     * as single bytes, where nonzero means true. parent and multiLangJson are not carried;
     * multiLangJson is rebuilt from multiLang when first needed.
     */
    protected BaseOrganizationUser(Parcel in) {
        empId = in.readString();
        cn = in.readString();
        companyname = in.readString();
        companynumber = in.readString();
        departmentname = in.readString();
        departmentnumber = in.readString();
        displayId = in.readString();
        employeenumber = in.readString();
        empstatus = in.readString();
        gender = in.readString();
        mail = in.readString();
        manager = in.readString();
        mobile = in.readString();
        modifytimestamp = in.readString();
        position = in.readString();
        positionname = in.readString();
        positiontype = in.readString();
        py = in.readString();
        rank = in.readString();
        telephonenumber = in.readString();
        uid = in.readString();
        contactExtras = in.readString();
        extras = in.readString();
        visible = in.readByte() != 0;
        deptIdPath = in.readString();
        appkey = in.readString();
        en = in.readString();
        departmentnameEn = in.readString();
        positionNameEn = in.readString();
        photo = in.readString();
        signature = in.readString();
        lastQueryHeader = in.readString();
        positionIdx = in.readInt();
        deptId = in.readString();
        departmentPathName = in.readString();
        departmentPathNameEn = in.readString();
        mainPosition = in.readByte() != 0;
        sourceId = in.readString();
        multiLang = in.readString();
        isLocalRoot = in.readByte() != 0;
        isRemoved = in.readByte() != 0;
        // Carries the cached value as is, including the -1 marker when it was never computed.
        timestamp = in.readLong();
        this.nation = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(empId);
        dest.writeString(cn);
        dest.writeString(companyname);
        dest.writeString(companynumber);
        dest.writeString(departmentname);
        dest.writeString(departmentnumber);
        dest.writeString(displayId);
        dest.writeString(employeenumber);
        dest.writeString(empstatus);
        dest.writeString(gender);
        dest.writeString(mail);
        dest.writeString(manager);
        dest.writeString(mobile);
        dest.writeString(modifytimestamp);
        dest.writeString(position);
        dest.writeString(positionname);
        dest.writeString(positiontype);
        dest.writeString(py);
        dest.writeString(rank);
        dest.writeString(telephonenumber);
        dest.writeString(uid);
        dest.writeString(contactExtras);
        dest.writeString(extras);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeString(deptIdPath);
        dest.writeString(appkey);
        dest.writeString(en);
        dest.writeString(departmentnameEn);
        dest.writeString(positionNameEn);
        dest.writeString(photo);
        dest.writeString(signature);
        dest.writeString(lastQueryHeader);
        dest.writeInt(positionIdx);
        dest.writeString(deptId);
        dest.writeString(departmentPathName);
        dest.writeString(departmentPathNameEn);
        dest.writeByte((byte) (mainPosition ? 1 : 0));
        dest.writeString(sourceId);
        dest.writeString(multiLang);
        dest.writeByte((byte) (isLocalRoot ? 1 : 0));
        dest.writeByte((byte) (isRemoved ? 1 : 0));
        dest.writeLong(timestamp);
        dest.writeString(this.nation);
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<BaseOrganizationUser> CREATOR = new Creator<BaseOrganizationUser>() {
        @Override
        public BaseOrganizationUser createFromParcel(Parcel in) {
            return new BaseOrganizationUser(in);
        }

        @Override
        public BaseOrganizationUser[] newArray(int size) {
            return new BaseOrganizationUser[size];
        }
    };

    @Override
    public int compareTo(Object o) {
        return compareTo((BaseOrganizationUser) o);
    }

    // 按 displayId 的数值排序，无法解析时视为相等
    public int compareTo(BaseOrganizationUser other) {
        // Orders by displayId read as an integer. For example, "12" against "5" gives 7, so 12
        // sorts after 5. A null or non-numeric displayId on either side makes the two compare as
        // equal.
        try {
            return Integer.valueOf(getDisplayId()) - Integer.valueOf(other.getDisplayId());
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Raw position value, also returned by getPosition.
     */
    public String getPositionValue() {
        return position;
    }


    public String getLocalizedPositionname() {
        // Uses the positionLang entry first, then positionname, replaced by positionNameEn when
        // the language is not "zh" (any case) and positionNameEn is non-empty.
        String language = LocaleHelper.getLanguage(OrgSDK.context);

        String multiposition = getMultiLangName(language, "positionLang");
        if (TextUtils.isEmpty(multiposition)) {
            String name = positionname;
            if (!Locale.SIMPLIFIED_CHINESE.getLanguage().equalsIgnoreCase(language) && !TextUtils.isEmpty(positionNameEn)) {
                name = positionNameEn;
            }
            return name;
        }
        return multiposition;
    }
}
