/*
 * Serializable value holder for one department: its id and name, each also as a path, a member
 * count, and whether a group exists for it together with that group's id.
 */
package com.drarezo.im.model;

import java.io.Serializable;

public class DepartmentGroup implements Serializable {

    private String deptId;
    private String deptIdPath;
    /**
     * Held as a String rather than a number, so any arithmetic on it needs the caller to parse it
     * first.
     */
    private String deptMemberCount;
    private String deptName;
    private String deptNamePath;
    /**
     * Defaults to false; nothing here ties it to groupId, so a caller can set one without the
     * other.
     */
    private boolean existGroup;
    private String groupId;

    public DepartmentGroup() {
    }

    public String getDeptId() {
        return this.deptId;
    }

    public String getDeptIdPath() {
        return this.deptIdPath;
    }

    public String getDeptMemberCount() {
        return this.deptMemberCount;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getDeptNamePath() {
        return this.deptNamePath;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public boolean isExistGroup() {
        return this.existGroup;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptIdPath(String deptIdPath) {
        this.deptIdPath = deptIdPath;
    }

    public void setDeptMemberCount(String deptMemberCount) {
        this.deptMemberCount = deptMemberCount;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptNamePath(String deptNamePath) {
        this.deptNamePath = deptNamePath;
    }

    public void setExistGroup(boolean existGroup) {
        this.existGroup = existGroup;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
