package com.evvavio.permission;

/**
 * Result of a permission request made through PermissionRequest: the granted permissions (and
 * whether all asked were granted), or the denied ones (and whether any was denied for good).
 */
public interface PermissionCallback extends com.velsanix.foundation.permission.PermissionCallback {
}
