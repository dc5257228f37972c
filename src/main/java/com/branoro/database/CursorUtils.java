/*
 * Turns rows of an Android Cursor into organization model objects. parseAsList walks every row and
 * calls parse on each, which picks a department or a user by whether the cursor has a "uid"
 * column. parseAsDepart and parseAsUser copy each column they recognise into the matching setter
 * and ignore any other column. parseAsList closes the cursor it is given, so callers must not use
 * it afterwards. merge joins several cursors into one so that mixed result sets can go through the
 * same list parsing.
 */
package com.branoro.database;

import android.database.Cursor;
import android.database.MergeCursor;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link Cursor} 工具类.
 */
public class CursorUtils {

    /**
     * Rows come out in argument order: all rows of the first cursor, then all rows of the second,
     * and so on.
     */
    public static MergeCursor merge(Cursor... cursors) {
        AppMethodBeat.i(61899);
        MergeCursor cursor = new MergeCursor(cursors);
        AppMethodBeat.o(61899);
        return cursor;
    }

    /**
     * Reads only the current row. A cursor without a "uid" column yields an OrganizationDepart,
     * and any other yields an OrganizationUser; for example, columns id and uid give a user. The
     * cast to T is unchecked, so a caller that asks for the other subtype gets a
     * ClassCastException where the result is assigned, not here.
     */
    @NonNull
    public static <T extends OrganizationNode> T parse(@NonNull Cursor cursor) {
        AppMethodBeat.i(61893);
        int index = cursor.getColumnIndex("uid");
        if (index == -1) {
            OrganizationDepart depart = parseAsDepart(cursor);
            AppMethodBeat.o(61893);
            return (T) depart;
        } else {
            OrganizationUser user = parseAsUser(cursor);
            AppMethodBeat.o(61893);
            return (T) user;
        }
    }

    /**
     * Fills a new department from the current row by column name; names must match exactly,
     * including case. Columns the cursor lacks leave the object's defaults in place. If two
     * columns share a name, the later one wins. The "code" column goes into the department id
     * path, not a code field.
     */
    @NonNull
    public static OrganizationDepart parseAsDepart(@NonNull Cursor cursor) {
        AppMethodBeat.i(61895);
        OrganizationDepart depart = new OrganizationDepart();
        // Walks columns by position so each value is read with the index that matched its name.
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String columnName = cursor.getColumnName(i);
            switch (columnName) {
                case "id":
                    depart.setDeptId(cursor.getString(i));
                    break;
                case "multiLang":
                    depart.setMultiLang(cursor.getString(i));
                    break;
                case "code":
                    depart.setDeptIdPath(cursor.getString(i));
                    break;
                case "modifyTimestamp":
                    depart.setModifytimestamp(cursor.getString(i));
                    break;
                case "parentId":
                    depart.setParentId(cursor.getString(i));
                    break;
                case "parentName":
                    depart.setParentName(cursor.getString(i));
                    break;
                case "departmentNameEn":
                    depart.setDepartmentNameEn(cursor.getString(i));
                    break;
                case "departmentPathNameEn":
                    depart.setDepartmentPathNameEn(cursor.getString(i));
                    break;
                case "mail":
                    depart.setMail(cursor.getString(i));
                    break;
                case "departmentName":
                    depart.setDepartmentName(cursor.getString(i));
                    break;
                case "displayNameEn":
                    depart.setDisplayNameEn(cursor.getString(i));
                    break;
                case "departmentNumber":
                    depart.setDepartmentNumber(cursor.getString(i));
                    break;
                case "ostyle":
                    depart.setOstyle(cursor.getString(i));
                    break;
                case "visible":
                    // Only a stored 1 counts as visible; 0, 2 or any other integer gives false.
                    depart.setVisible(cursor.getInt(i) == 1);
                    break;
                case "queryDeptTimestamp":
                    depart.setQueryDeptTimestamp(cursor.getLong(i));
                    break;
                case "departmentPathName":
                    depart.setDepartmentPathName(cursor.getString(i));
                    break;
                case "displayName":
                    depart.setDisplayName(cursor.getString(i));
                    break;
                case "isRoot":
                    depart.setIsRoot(cursor.getString(i));
                    break;
                case "hasSubs":
                    depart.setHasSubs(cursor.getInt(i));
                    break;
                case "queryUserTimestamp":
                    depart.setQueryUserTimestamp(cursor.getLong(i));
                    break;
                case "empCount":
                    depart.setEmpCount(cursor.getInt(i));
                    break;
                case "displayId":
                    depart.setDisplayId(cursor.getString(i));
                    break;

            }
        }
        AppMethodBeat.o(61895);
        return depart;
    }

    /**
     * Same as the two-argument form with a null parent; it still closes the cursor.
     */
    @NonNull
    public static <T extends OrganizationNode> List<T> parseAsList(@NonNull Cursor cursor) {
        AppMethodBeat.i(61891);
        List<T> children = parseAsList(cursor, null);
        AppMethodBeat.o(61891);
        return children;
    }

    /**
     * Fills a new user from the current row in the same way as parseAsDepart. Several keys map to
     * differently named fields: "id" sets the employee id, "departmentId" sets the department id,
     * and "codeDept" sets the department id path. The English department name key here is
     * "departmentnameEn", with a lowercase n, so a department-style "departmentNameEn" column is
     * ignored for users.
     */
    @NonNull
    public static OrganizationUser parseAsUser(@NonNull Cursor cursor) {
        AppMethodBeat.i(61897);
        OrganizationUser user = new OrganizationUser();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String columnName = cursor.getColumnName(i);
            switch (columnName) {
                case "py":
                    user.setPy(cursor.getString(i));
                    break;
                case "en":
                    user.setEn(cursor.getString(i));
                    break;
                case "uid":
                    user.setUid(cursor.getString(i));
                    break;
                case "id":
                    user.setEmpId(cursor.getString(i));
                    break;
                case "mail":
                    user.setMail(cursor.getString(i));
                    break;
                case "cn":
                    user.setCn(cursor.getString(i));
                    break;
                case "telephoneNumber":
                    user.setTelephonenumber(cursor.getString(i));
                    break;
                case "companyNumber":
                    user.setCompanynumber(cursor.getString(i));
                    break;
                case "employeeNumber":
                    user.setEmployeenumber(cursor.getString(i));
                    break;
                case "departmentNumber":
                    user.setDepartmentnumber(cursor.getString(i));
                    break;
                case "codeDept":
                    user.setDeptIdPath(cursor.getString(i));
                    break;
                case "modifyTimestamp":
                    user.setModifytimestamp(cursor.getString(i));
                    break;
                case "photo":
                    user.setPhoto(cursor.getString(i));
                    break;
                case "position":
                    user.setPosition(cursor.getString(i));
                    break;
                case "positionIdx":
                    user.setPositionIdx(cursor.getInt(i));
                    break;
                case "positionType":
                    user.setPositiontype(cursor.getString(i));
                    break;
                case "manager":
                    user.setManager(cursor.getString(i));
                    break;
                case "companyName":
                    user.setCompanyname(cursor.getString(i));
                    break;
                case "departmentId":
                    user.setDeptId(cursor.getString(i));
                    break;
                case "departmentName":
                    user.setDepartmentname(cursor.getString(i));
                    break;
                case "departmentPathName":
                    user.setDepartmentPathName(cursor.getString(i));
                    break;
                case "departmentPathNameEn":
                    user.setDepartmentPathNameEn(cursor.getString(i));
                    break;
                case "departmentnameEn":
                    user.setDepartmentnameEn(cursor.getString(i));
                    break;

                case "multiLang":
                    user.setMultiLang(cursor.getString(i));
                    break;
                case "visible":
                    // Boolean columns here, and mainPosition and isLocalRoot below, are true only
                    // when the stored integer equals 1.
                    user.setVisible(cursor.getInt(i) == 1);
                    break;
                case "sourceId":
                    user.setSourceId(cursor.getString(i));
                    break;
                case "appkey":
                    user.setAppkey(cursor.getString(i));
                    break;
                case "positionName":
                    user.setPositionname(cursor.getString(i));
                    break;
                case "empStatus":
                    user.setEmpstatus(cursor.getString(i));
                    break;
                case "mobile":
                    user.setMobile(cursor.getString(i));
                    break;
                case "gender":
                    user.setGender(cursor.getString(i));
                    break;
                case "positionnameEn":
                    user.setPositionNameEn(cursor.getString(i));
                    break;
                case "mainPosition":
                    user.setMainPosition(cursor.getInt(i) == 1);
                    break;
                case "rank":
                    user.setRank(cursor.getString(i));
                    break;
                case "extras":
                    user.setExtras(cursor.getString(i));
                    break;
                case "contactExtras":
                    user.setContactExtras(cursor.getString(i));
                    break;
                case "isLocalRoot":
                    user.setLocalRoot(cursor.getInt(i) == 1);
                    break;
            }
        }
        AppMethodBeat.o(61897);
        return user;
    }

    /**
     * Builds one node per row in cursor order and gives each the same parent, which may be null.
     * An empty cursor yields an empty list. The finally block closes the cursor even when parsing
     * throws, so the cursor is consumed in every case.
     */
    @NonNull
    public static <T extends OrganizationNode> List<T> parseAsList(@NonNull Cursor cursor, OrganizationNode parent) {
        AppMethodBeat.i(61892);
        List<T> children = new ArrayList<>();
        try {
            // Moving to the first row resets the position, so rows are read from the start
            // wherever the cursor was left.
            if (cursor.moveToFirst()) {
                do {
                    // parse is called per row, so with a merged cursor, user rows and department
                    // rows can appear in one list.
                    T child = parse(cursor);
                    child.setParent(parent);
                    children.add(child);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            AppMethodBeat.o(61892);
        }
        return children;
    }
}
