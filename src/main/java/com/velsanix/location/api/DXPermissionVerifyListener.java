package com.velsanix.location.api;

import java.util.List;

/**
 * Told when all the permissions locating needs are granted.
 */
public interface DXPermissionVerifyListener {
    void hasPermission(List<String> permissions, boolean allGranted);
}
