/*
 * Wraps an OrganizationDepart as a selectable item. The department's getUniqueKey() supplies
 * identity, hashing and the avatar key, while the display name and count() come from its name and
 * employee count. Ordering uses group type 1 through SelectedItemUtils. Equality is checked
 * against any SelectedItem by unique key, so a department matches an item of any other type that
 * reports the same key string.
 */
package com.drarezo.contacts.choose.item;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.model.OrganizationDepart;

import java.util.Locale;

public class DeptSelectedItem implements SelectedItem {
    private OrganizationDepart dept;

    public DeptSelectedItem(OrganizationDepart dept) {
        this.dept = dept;
    }

    /**
     * Builds an item around a fresh OrganizationDepart with only the id set, so name() and count()
     * read whatever that object holds for its unset name and employee count.
     */
    public static DeptSelectedItem compact(String dept) {
        AppMethodBeat.i(64882);
        OrganizationDepart organizationDepart = new OrganizationDepart();
        organizationDepart.setDeptId(dept);
        DeptSelectedItem deptSelectedItem = new DeptSelectedItem(organizationDepart);
        AppMethodBeat.o(64882);
        return deptSelectedItem;
    }

    public Object avatarKey() {
        AppMethodBeat.i(64878);
        String uniqueKey = this.dept.getUniqueKey();
        AppMethodBeat.o(64878);
        return uniqueKey;
    }

    /**
     * Returns the employee count instead of SelectedItemUtils.defaultCount, which fixes count at
     * 1.
     */
    public int count() {
        AppMethodBeat.i(64881);
        int empCount = this.dept.getEmpCount();
        AppMethodBeat.o(64881);
        return empCount;
    }

    public boolean equals(Object obj) {
        AppMethodBeat.i(64880);
        if (obj instanceof SelectedItem) {
            boolean equals = uniqueKey().equals(((SelectedItem) obj).uniqueKey());
            AppMethodBeat.o(64880);
            return equals;
        }
        AppMethodBeat.o(64880);
        return false;
    }

    public OrganizationDepart getDept() {
        return this.dept;
    }

    public int hashCode() {
        AppMethodBeat.i(64879);
        int hashCode = uniqueKey().hashCode();
        AppMethodBeat.o(64879);
        return hashCode;
    }

    public String name() {
        AppMethodBeat.i(64877);
        // For example, department "Finance" with 8 employees gives "Finance(8)"; the default
        // locale decides how the digits are written.
        String format = String.format(Locale.getDefault(), "%s(%d)", this.dept.getDepartmentName(), Integer.valueOf(this.dept.getEmpCount()));
        AppMethodBeat.o(64877);
        return format;
    }

    @NonNull
    public String uniqueKey() {
        AppMethodBeat.i(64875);
        String uniqueKey = this.dept.getUniqueKey();
        AppMethodBeat.o(64875);
        return uniqueKey;
    }

    public String appkey() {
        return SelectedItemUtils.defaultAppkey(this);
    }

    public int compareTo(SelectedItem selectedItem) {
        return SelectedItemUtils.compareGroupType(this, selectedItem);
    }

    public int compareTo(Object obj) {
        return SelectedItemUtils.compareToObject(this, obj);
    }

    /**
     * Type 1 places departments after users and members (0) and before groups (2) when compared
     * through compareGroupType.
     */
    public int getGroupType() {
        return 1;
    }

    public boolean isUser() {
        return SelectedItemUtils.defaultIsUser(this);
    }

    /**
     * Sorts by the formatted name, so the employee count suffix takes part in the string
     * comparison.
     */
    public String sortId() {
        return SelectedItemUtils.nameOf(this);
    }
}
