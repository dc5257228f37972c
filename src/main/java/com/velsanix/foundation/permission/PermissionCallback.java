package com.velsanix.foundation.permission;

import java.util.List;

/**
 * NoOpPermissionCallback implements both methods with empty bodies, for callers that ignore the
 * result.
 */
public interface PermissionCallback
{
    /**
     * 通过权限申请后触发
     * @param permissions 所有的已经经过授权的权限名称
     * @param hasAllGranted 是否所有的权限都已经被授予
     */
    void hasPermission(List<String> permissions, boolean hasAllGranted);

    /**
     * 权限申请被拒绝后触发
     * @param permissions 所有未被授予的权限名称
     * @param hasChecked 所有未被授予的权限中是否有被勾选`不再询问`的
     */
    void noPermission(List<String> permissions, boolean hasChecked);
}
