/*
 * Gives both PermissionCallback methods empty bodies, so a subclass can override only the one it
 * needs.
 */
package com.evvavio.api;

import com.evvavio.permission.PermissionCallback;

import java.util.List;

public class DXPermissionListener implements PermissionCallback {

    @Override
    public void noPermission(List<String> permissions, boolean isNeverAsk) {
    }

    @Override
    public void hasPermission(List<String> grantedPermissions, boolean isAll) {
    }
}
