package com.branoro.type;

/**
 * Values of the "actionType" extra of the contact chooser (ChooseEnvHelper.createSelectHandler
 * picks the select handler by them).
 */
public final class OrganizationActionType {
    /** 群创建 */
    public static final int CREATE_GROUP = 4;
    /** 分享 */
    public static final int SHARE = 5;

    private OrganizationActionType() {
    }
}
