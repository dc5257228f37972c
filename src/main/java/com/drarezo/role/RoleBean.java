package com.drarezo.role;

/**
 * One role of the user, as the role service gives it.
 */
public class RoleBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
