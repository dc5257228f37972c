/*
 * Maps an organization department between a protobuf message, an ORMLite table and an Android
 * parcel. parseFrom copies a PbOrganizationDept.Dept into a new instance, the two SQL strings
 * write rows with bound parameters, and equality and hashing use getOrgId when it is set.
 * Parcelling only forwards to BaseOrganizationDepart, so the parcel layout is the base class's.
 */
package com.branoro.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.table.DatabaseTable;
import com.branoro.model.pb.PbOrganizationDept;

@DatabaseTable(tableName = "OrganizationDepartTable")
public class OrganizationDepart extends BaseOrganizationDepart {
    /**
     * REPLACE INTO makes SQLite drop any row that clashes on a unique key before inserting, so one
     * statement covers insert and overwrite; bind values in the listed column order, where id is
     * sixteenth.
     */
    public static final String sql = "REPLACE INTO \"main\".\"OrganizationDepartTable\" (\"departmentName\", \"departmentNumber\", \"displayId\", \"displayName\", \"isRoot\", \"mail\", \"modifytimestamp\", \"ostyle\", \"parentId\", \"parentName\", \"personIncharge\", \"code\", \"displayNameEn\", \"empCount\", \"hasSubs\",\"id\",\"departmentNameEn\",\"departmentPathName\",\"departmentPathNameEn\",\"multiLang\",\"visible\") VALUES " +
            "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Parameter order differs from sql: visible is thirteenth and the id for the WHERE clause
     * comes last, so bindings for one string cannot be reused for the other.
     */
    public static final String UPDATE_SQL = "UPDATE \"main\".\"OrganizationDepartTable\" SET departmentName=?,departmentNumber=?,displayId=?,displayName=?,isRoot=?,mail=?,modifyTimestamp=?,ostyle=?,parentId=?,parentName=?,personIncharge=?,code=?,visible=?,displayNameEn=?,empCount=?,hasSubs=?,departmentNameEn=?,departmentPathName=?,departmentPathNameEn=?,multiLang=? WHERE id=?";

    public OrganizationDepart() {
    }

    public static OrganizationDepart parseFrom(PbOrganizationDept.Dept pbDept) {
        OrganizationDepart dept = new OrganizationDepart();
        dept.setDepartmentName(pbDept.getDepartmentName());
        dept.setDepartmentNumber(pbDept.getDepartmentNumber());
        // An empty or "0" display id becomes String.valueOf(Integer.MAX_VALUE), that is
        // "2147483647"; any other value, such as "12", is kept.
        dept.setDisplayId(TextUtils.isEmpty(pbDept.getDisplayId()) ||
                TextUtils.equals(pbDept.getDisplayId(), "0") ? String.valueOf(Integer.MAX_VALUE) : pbDept.getDisplayId());
        dept.setDisplayName(pbDept.getDisplayName());
        dept.setIsRoot(pbDept.getIsRoot());
        dept.setMail(pbDept.getMail());
        dept.setModifytimestamp(pbDept.getModifytimestamp());
        dept.setOstyle(pbDept.getOstyle());
        dept.setParentId(pbDept.getParentId());
        dept.setParentName(pbDept.getParentName());
        dept.setPersonIncharge(pbDept.getPersonIncharge());
        dept.setDeptIdPath(pbDept.getDeptIdPath());
        dept.setDisplayNameEn(pbDept.getDisplayNameEn());
        dept.setEmpCount(pbDept.getEmpCount());
        dept.setHasSubs(pbDept.getHasSubs());
        // A protobuf id of 0 leaves deptId null; 42 becomes "42".
        dept.setDeptId(pbDept.getId() == 0 ? null : pbDept.getId() + "");
        return dept;
    }

    @Override
    public boolean equals(Object o) {
        // With a non-null org id, two departments are equal exactly when their org ids match;
        // otherwise the base equals decides.
        if (o instanceof OrganizationDepart && getOrgId() != null) {
            return getOrgId().equals(((OrganizationDepart) o).getOrgId());
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Matches equals: the same org id gives the same hash.
        if (getOrgId() != null) {
            return getOrgId().hashCode();
        }
        return super.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Must read what writeToParcel wrote, in the same order.
     */
    protected OrganizationDepart(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<OrganizationDepart> CREATOR = new Parcelable.Creator<OrganizationDepart>() {
        @Override
        public OrganizationDepart createFromParcel(Parcel source) {
            return new OrganizationDepart(source);
        }

        @Override
        public OrganizationDepart[] newArray(int size) {
            return new OrganizationDepart[size];
        }
    };
}
