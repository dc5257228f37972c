/*
 * Represents an organization user that is filled from a PbOrganizationUser.User, stored through an
 * ORMLite table and the sql REPLACE statement, and passed between Android components as a
 * Parcelable. On top of the base fields it keeps privateExtras and a list of other positions,
 * which are parcelled after the base data, plus an in-memory tag that is neither parcelled nor
 * serialized. deepClone copies through Java serialization, equals and hashCode use getOrgId when
 * set, and isValidState tests the numeric employee status against a fixed set.
 */
package com.branoro.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.j256.ormlite.table.DatabaseTable;
import com.branoro.model.pb.PbOrganizationUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

@DatabaseTable(tableName = "OrganizationUserTable")
public class OrganizationUser extends BaseOrganizationUser {
    /**
     * REPLACE INTO lets SQLite overwrite a row that clashes on a unique key instead of failing;
     * values must be bound in exactly the listed column order.
     */
    public static final String sql = "REPLACE INTO \"main\".\"OrganizationUserTable\" (\"cn\", \"companyname\", \"companynumber\", \"departmentname\", \"departmentnumber\", \"displayId\", \"employeenumber\", \"empstatus\", \"gender\", \"mail\", \"manager\", \"mobile\", \"modifytimestamp\", \"position\", \"positionname\", \"positiontype\", \"py\", \"rank\", \"telephonenumber\", \"uid\", \"contactExtras\", \"extras\", \"codeDept\", \"appkey\", \"en\", \"departmentnameEn\", \"positionnameEn\", \"photo\", \"signature\", \"lastQueryHeader\", \"positionIdx\", \"visible\", \"id\", \"departmentId\",\"departmentPathName\",\"mainPosition\",\"isLocalRoot\",\"sourceId\",\"departmentPathNameEn\",\"multiLang\",\"nation\") VALUES " +
            "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Being transient, the tag is lost on deepClone; writeToParcel skips it as well, so an
     * unparcelled copy has a null tag.
     */
    private transient Object mTag = null;   // 用于扩展

    /**
     * 私有扩展字段
     */
    private String privateExtras;

    /**
     * Holds further positions of the same person as full OrganizationUser objects; they are
     * parcelled recursively.
     */
    private List<OrganizationUser> otherPositions;


    /**
     * 注：不再使用
     */
    @Deprecated
    public static final String SEPARATE_FLAG = "separate";

    public OrganizationUser() {
    }

    public static OrganizationUser parseFrom(PbOrganizationUser.User pbUser) {
        OrganizationUser user = new OrganizationUser();
        user.setCn(pbUser.getCn());
        user.setCompanyname(pbUser.getCompanyName());
        user.setCompanynumber(pbUser.getCompanyNumber());
        user.setDepartmentname(pbUser.getDepartmentName());
        user.setDepartmentnumber(pbUser.getDepartmentNumber());
        // A display id of 0 becomes "2147483647" (Integer.MAX_VALUE); 5 becomes "5".
        user.setDisplayId(String.valueOf(pbUser.getDisplayId() == 0 ?
                        Integer.MAX_VALUE : pbUser.getDisplayId()));
        user.setEmployeenumber(pbUser.getEmployeeNumber());
        user.setEmpstatus(pbUser.getEmpStatus());
        user.setGender(pbUser.getGender());
        user.setMail(pbUser.getMail());
        user.setManager(pbUser.getManager());
        user.setMobile(pbUser.getMobile());
        user.setModifytimestamp(pbUser.getModifyTimestamp());
        user.setPosition(pbUser.getPosition());
        user.setPositionname(pbUser.getPositionName());
        user.setPositiontype(pbUser.getPositionType());
        user.setPy(pbUser.getPy());
        user.setRank(pbUser.getRank());
        user.setTelephonenumber(pbUser.getTelephoneNumber());
        user.setUid(pbUser.getUid());
        user.setContactExtras(pbUser.getContactExtras());
        user.setExtras(pbUser.getExtras());
        user.setDeptIdPath(pbUser.getDepartmentIdPath());
        user.setEn(pbUser.getEn());
        user.setDepartmentnameEn(pbUser.getDepartmentNameEn());
        user.setPositionNameEn(pbUser.getPositionNameEn());
        user.setPhoto(pbUser.getPhoto());
        user.setPositionIdx(pbUser.getPositionIdx());
        // Id 0 maps to a null empId and departmentId 0 to a null deptId, so 0 reads as "not set";
        // 17 becomes "17".
        user.setEmpId(pbUser.getId() == 0 ? null : pbUser.getId() + "");
        user.setDeptId(pbUser.getDepartmentId() == 0 ? null : pbUser.getDepartmentId() + "");
        user.setSourceId(pbUser.getSourceId());
        user.setDepartmentPathName(pbUser.getDepartmentPathName());
        user.setNation(pbUser.getNation());
        return user;
    }

    /**
     * 深度克隆，transient字段的值会被重置为默认值
     */
    public OrganizationUser deepClone() throws Exception {
        // Serializes the whole object graph, including otherPositions, into memory; this only
        // succeeds if every non-transient field's type is Serializable, otherwise writeObject
        // throws.
        ByteArrayOutputStream bo=new ByteArrayOutputStream();
        ObjectOutputStream oo=new ObjectOutputStream(bo);
        oo.writeObject(this);

        ByteArrayInputStream bi=new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi=new ObjectInputStream(bi);
        return (OrganizationUser) (oi.readObject());
    }

    @Override
    public boolean equals(Object o) {
        // With a non-null org id, equality means matching org ids only; with none, the base equals
        // decides.
        if (o instanceof OrganizationUser && getOrgId() != null) {
            return getOrgId().equals(((OrganizationUser) o).getOrgId());
        }
        return super.equals(o);
    }

    public List<OrganizationUser> getOtherPositions() {
        return otherPositions;
    }

    @Nullable
    public String getPrivateExtras() {
        return privateExtras;
    }

    public Object getTag() {
        return mTag;
    }

    @Override
    public int hashCode() {
        // Kept in line with equals so hash-based collections see equal users as duplicates.
        if (getOrgId() != null) {
            return getOrgId().hashCode();
        }
        return super.hashCode();
    }

    /**
     * 是否为在职状态
     */
    public boolean isValidState() {
        String empstatus = getEmpstatus();
        // Null, empty or non-digit text is never valid; "-1" fails here because '-' is not a
        // digit.
        if (TextUtils.isEmpty(empstatus) || !TextUtils.isDigitsOnly(empstatus)) {
            return false;
        }
        int status = Integer.parseInt(empstatus);
        // Only status codes 1, 2, 8, 9 and 10 count as valid; for example "2" gives true and "3"
        // gives false.
        return status == 1 || status == 2 || status == 8 || status == 9 || status == 10;
    }

    public void setOtherPositions(List<OrganizationUser> otherPositions) {
        this.otherPositions = otherPositions;
    }

    public void setPrivateExtras(String privateExtras) {
        this.privateExtras = privateExtras;
    }

    public void setTag(Object mTag) {
        this.mTag = mTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written after the base data, and the Parcel constructor must read them back
        // in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(privateExtras);
        // writeTypedList also handles a null list, which createTypedArrayList then reads back as
        // null.
        dest.writeTypedList(otherPositions);
    }

    protected OrganizationUser(Parcel in) {
        super(in);
        privateExtras = in.readString();
        // Nested users are rebuilt with this class's own CREATOR, so each one also reads its own
        // privateExtras and otherPositions.
        otherPositions = in.createTypedArrayList(CREATOR);
    }

    public static final Parcelable.Creator<OrganizationUser> CREATOR = new Parcelable.Creator<OrganizationUser>() {
        @Override
        public OrganizationUser createFromParcel(Parcel source) {
            return new OrganizationUser(source);
        }

        @Override
        public OrganizationUser[] newArray(int size) {
            return new OrganizationUser[size];
        }
    };
}
