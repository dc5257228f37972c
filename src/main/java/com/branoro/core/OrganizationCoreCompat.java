package com.branoro.core;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
 * The organization calls of older callers (OrganizationBean.getInstance()): configuration,
 * synchronisation of the local organization package and tree queries. Implemented by
 * Organization.
 */
public interface OrganizationCoreCompat {

    SharedPreferences config();

    void reset();

    void unzipLocalOrgPackage();

    boolean orgHasNew();

    void syncOrganization(boolean cause);

    List<OrganizationNode> getChildren(OrganizationNode node) throws SQLException;

    List<OrganizationNode> getChildrenDepart(OrganizationNode node) throws SQLException;

    String getConfigContactAccess();

    Set<String> getParentIds();

    OrganizationNode getRoot();

    List<OrganizationNode> getCurUserDeptList(String aId, String userId);

    List<OrganizationUser> getUsersByIds(String... ids);

    List<OrganizationNode> getDeptParents(String deptId);

    void showProgressDialog(FragmentActivity fragmentActivity);

    void showProgressDialog(FragmentActivity fragmentActivity, boolean cause);
}
