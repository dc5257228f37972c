/*
 * Common view of departments and users in the organization tree. getType tells which kind a node
 * is, and setParent lets a caller link a node to its parent.
 */
package com.branoro.model;

/**
 * 组织架构树上的一个节点：部门（{@link BaseOrganizationDepart}）或人员（{@link BaseOrganizationUser}）。
 */
public interface OrganizationNode {

    enum NodeType {
        DEPART,
        USER
    }

    /**
     * 部门码的路径
     */
    String getDeptIdPath();

    String getId();

    String getName();

    String getOrgId();

    OrganizationNode getParent();

    void setParent(OrganizationNode parent);

    CharSequence getPosition();

    CharSequence getPositionname();

    long getTimestamp();

    NodeType getType();

    /**
     * 节点在本地的唯一键
     */
    String getUniqueKey();
}
