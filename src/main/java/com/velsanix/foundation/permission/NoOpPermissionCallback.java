/*
 * Implements PermissionCallback with empty bodies, so both grant and denial results are simply
 * discarded.
 */
package com.velsanix.foundation.permission;

import java.util.List;

public class NoOpPermissionCallback implements PermissionCallback
{
    @Override
    public void hasPermission(List<String> permissions, boolean hasAllGranted) {
    }

    @Override
    public void noPermission(List<String> permissions, boolean hasChecked) {
    }
}
