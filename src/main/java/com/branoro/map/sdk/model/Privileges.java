package com.branoro.map.sdk.model;

import java.util.List;

/**
 * What the platform grants the signed-in user: the names of the roles they hold.
 */
public class Privileges {

    private List<String> roles;

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }
}
