package com.branoro.api;

import androidx.annotation.NonNull;

import com.branoro.IOrgContext;
import com.branoro.model.OrganizationUser;

/**
 * Resolves an appKey from a sourceId or from a user, and supplies a default appKey; init receives
 * the org context.
 */
public interface SourceIdToAppKeyConverter {

    /**
     * 初始化时调用
     */
    void init(@NonNull IOrgContext context);

    /**
     * 获取默认的 appKey
     */
    String getDefaultAppKey();

    /**
     * sourceId 转换成 appKey
     */
    String toAppKey(String sourceId);

    /**
     * 刷新 sourceIdToAppKey 缓存
     */
    void refreshSourceIdToAppKeyCache();

    /**
     * 根据用户信息，获取 appKey
     */
    String getAppKey(@NonNull OrganizationUser organizationUser);
}
