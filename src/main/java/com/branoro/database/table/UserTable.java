/*
 * Holds the string names of two tables and of the column keys for employee rows as constants, so
 * every use of a column shares one spelling. The class has no methods or state. Each member is a
 * compile-time string constant, reached through its static field.
 */
package com.branoro.database.table;

/**
 * @names 员工表
 */
public final class UserTable {

    /**
     * Name of the main table. NAME_ACCESS below is a separate table name, spelled exactly as its
     * string reads.
     */
    public static final String NAME = "OrganizationUserTable";

    public static final String NAME_ACCESS = "AccessOrganiztionUserTable";

    /**
     * Key "uid" is a different column from FIELD_EMP_ID, whose key is "id". Keep the two apart
     * when reading or writing rows.
     */
    public static final String FIELD_USER_ID = "uid";

    public static final String FIELD_EMP_ID = "id";

    public static final String FIELD_DISPLAY_ID = "displayId";

    public static final String FIELD_DEPT_ID = "departmentId";

    public static final String FIELD_SOURCE_ID = "sourceId";

    public static final String FIELD_MANAGER = "manager";

    /**
     * Separate key from FIELD_POSITION, FIELD_POSITION_NAME and FIELD_POSITION_IDX. Each of the
     * four names its own column.
     */
    public static final String FIELD_MAIN_POSITION = "mainPosition";

    public static final String FIELD_LAST_QUERY_HEADER = "lastQueryHeader";

    public static final String FIELD_VISIBLE = "visible";

    public static final String FIELD_MOBILE = "mobile";

    public static final String FIELD_MAIL = "mail";

    public static final String FIELD_NATION = "nation";

    public static final String FIELD_RANK = "rank";

    public static final String FIELD_POSITION_IDX = "positionIdx";

    public static final String FIELD_GENDER = "gender";

    public static final String FIELD_APPKEY = "appkey";

    public static final String FIELD_CN = "cn";

    public static final String FIELD_EN = "en";

    public static final String FIELD_DEPART_NAME = "departmentName";

    public static final String FIELD_DEPART_NUMBER = "departmentNumber";

    public static final String FIELD_DEPT_CODE = "codeDept";

    public static final String FIELD_COMPANY_NAME = "companyName";

    public static final String FIELD_COMPANY_NUMBER = "companyNumber";

    public static final String FIELD_TELEPHONE_NUMBER = "telephoneNumber";

    public static final String FIELD_EMPLOYEE_NUMBER = "employeeNumber";

    public static final String FIELD_MODIFY_TIMESTAMP = "modifyTimestamp";

    public static final String FIELD_POSITION_NAME = "positionName";

    /**
     * The value's letter case differs from the constant's name: the key is "positionnameEn", with
     * a lowercase n. Java compares strings by exact text, so "positionNameEn" would be a different
     * key. FIELD_DEPARTMENT_NAME_EN below follows the same lowercase pattern.
     */
    public static final String FIELD_POSITION_NAME_EN = "positionnameEn";

    public static final String FIELD_DEPARTMENT_NAME_EN = "departmentnameEn";

    public static final String FIELD_POSITION = "position";

    public static final String FIELD_POSITION_TYPE = "positionType";

    public static final String FIELD_PHOTO = "photo";

    public static final String FIELD_CONTACT_EXTRAS = "contactExtras";

    public static final String FIELD_MULTI_LANG = "multiLang";

    public static final String FIELD_EXTRAS = "extras";

    public static final String FIELD_DEPARTMENT_PATH_NAME = "departmentPathName";

    /**
     * Unlike the two "...nameEn" keys above, this key capitalises "Name" before "En".
     */
    public static final String FIELD_DEPARTMENT_PATH_NAME_EN = "departmentPathNameEn";

    public static final String FIELD_SIGNATURE = "signature";

    public static final String FIELD_EMP_STATUS = "empStatus";

    public static final String FIELD_IS_LOCAL_ROOT = "isLocalRoot";

    public static final String FIELD_PY = "py";
}
