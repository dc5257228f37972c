/*
 * Deprecated facade whose only working entry point is getInstance, which returns the Organization
 * implementation bound to OrgSDK.context. The interface methods implemented on this class are
 * stubs that do nothing or return null or false. Because the constructor is private, callers only
 * ever receive the Organization object.
 */
package com.branoro.bean;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.branoro.IOrgContext;
import com.branoro.OrgSDK;
import com.branoro.core.OrganizationCoreCompat;
import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
 * @deprecated use {@link Organization} instead.
 */
@Deprecated
public final class OrganizationBean implements OrganizationCoreCompat {

    /**
     * Private, so this class is never instantiated directly; getInstance returns a different
     * implementation.
     */
    private OrganizationBean() {
    }

    public static OrganizationCoreCompat getInstance() {
        // A null context also fails the instanceof check and throws.
        if (!(OrgSDK.context instanceof IOrgContext)) {
            throw new IllegalArgumentException("AppContext must implements IOrgContext");
        }
        return Organization.getInstance(OrgSDK.context);
    }


    @Override
    public SharedPreferences config() {
        // Like the other lookups in this class, this stub returns null rather than an empty value,
        // so callers must not dereference it.
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    public void unzipLocalOrgPackage() {

    }

    @Override
    public boolean orgHasNew() {
        // Always reports that no new organization data is available.
        return false;
    }

    @Override
    public void syncOrganization(boolean cause) {

    }

    @Override
    public List<OrganizationNode> getChildren(OrganizationNode node) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationNode> getChildrenDepart(OrganizationNode node) throws SQLException {
        return null;
    }

    @Override
    public String getConfigContactAccess() {
        return null;
    }

    @Override
    public Set<String> getParentIds() {
        return null;
    }

    @Override
    public OrganizationNode getRoot() {
        return null;
    }

    @Override
    public List<OrganizationNode> getCurUserDeptList(String aId, String userId) {
        return null;
    }

    @Override
    public List<OrganizationUser> getUsersByIds(String... ids) {
        return null;
    }

    @Override
    public List<OrganizationNode> getDeptParents(String deptId) {
        return null;
    }

    @Override
    public void showProgressDialog(FragmentActivity fragmentActivity) {

    }

    @Override
    public void showProgressDialog(FragmentActivity fragmentActivity, boolean cause) {

    }
}
