/*
 * Process-wide singleton front for the organization directory, implementing both the core and
 * compat interfaces. Every instance method hands its arguments straight to one
 * OrganizationCoreImpl, built once from the application context, and returns that object's
 * Observable, Cursor, list or value unchanged. Callers must go through getInstance, whose first
 * call also stores the context in OrgSDK.context. Its own logic is limited to the static
 * getMainPosition helper, a shared date formatter, and a static hook that registers REST
 * interceptors with OrgExtInterceptors.
 */
package com.branoro.core.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.http.result.Result;
import com.branoro.IOrgContext;
import com.branoro.OrgSDK;
import com.branoro.core.OrganizationCore;
import com.branoro.core.OrganizationCoreCompat;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.ContactGroup;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.PagerUserData;
import com.branoro.model.SearchPage;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.OrgRestClient;
import com.branoro.rest.interceptor.OrgExtInterceptors;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.Interceptor;

public final class Organization implements OrganizationCore,
        OrganizationCoreCompat {

    /**
     * Created only in the private constructor and never reassigned, so the instance methods of the
     * singleton all reach the same delegate and share whatever state it keeps.
     */
    private OrganizationCoreImpl impl;
    /**
     * Must stay volatile for the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    private static volatile Organization INSTANCE;
    /**
     * Built once at class load with the default locale of that moment, so later locale changes do
     * not affect it; HH means a 24-hour clock. Being public, static and non-final, any caller can
     * replace or share it.
     */
    public static SimpleDateFormat DATE_FORMAT;
    static {
        DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
    }
    /**
     * Reached only from getInstance, which already passes an application context. OrgSDK.context
     * is assigned before the delegate is constructed.
     */
    private Organization(Context context) {
        OrgSDK.context = context;
        impl = new OrganizationCoreImpl(context.getApplicationContext());
    }

    /**
     * Static, so interceptors can be registered before any instance exists. They are stored in
     * OrgExtInterceptors, not in this object.
     */
    public static void addRestInterceptors(Interceptor interceptor) {
        OrgExtInterceptors.add(interceptor);
    }

    /**
     * The first null check avoids locking once the instance exists, and the second, inside the
     * lock, stops two racing threads from both constructing it. The context only matters on the
     * first successful call; later calls ignore it and return the existing instance. A null
     * context on that first call fails at getApplicationContext.
     */
    public static Organization getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (Organization.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Organization(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Picks the localized position name to show for a user, and returns null only when user is
     * null. Example: a user not flagged main with other positions [A not main, B main] yields B's
     * name. If none of them is main, the user's own name is returned.
     */
    @Nullable
    public static String getMainPosition(OrganizationUser user) {
        if(user!=null){
            // The user's own entry wins when flagged main, so other positions are not scanned at
            // all.
            if(user.isMainPosition()){
                return user.getLocalizedPositionname();
            }
            List<OrganizationUser> otherPositions = user.getOtherPositions();
            // A null list of other positions is skipped and treated like an empty one.
            if(otherPositions!=null){
                for (BaseOrganizationUser otherPosition : otherPositions) {
                    // Returns on the first match, so if several positions are flagged main, the
                    // earliest in list order is used.
                    if(otherPosition.isMainPosition()){
                        return otherPosition.getLocalizedPositionname();
                    }
                }
            }
            // Fallback when nothing is flagged main, so a non-null user always gets its own
            // position name, which may itself be null.
            return user.getLocalizedPositionname();
        }
        return null;
    }

    /**
     * The annotation tells lint that callers should invoke this off the main thread.
     */
    @Override
    @WorkerThread
    public Observable<Boolean> accessFilter() {
        return impl.accessFilter();
    }

    @Override
    public SharedPreferences config() {
        return impl.config();
    }

    /**
     * deptsAndEmpsInit and the later overload with a type argument both pass the same builder and
     * user to the delegate.
     */
    @Override
    public Observable<List<OrganizationDepart>> deptsAndEmpsInit(@NonNull OrgRequestHeaderBuilder builder, OrganizationUser user) {
        return impl.deptsAndEmpsInit(builder, user);
    }

    @Override
    public Observable<List<OrganizationNode>> getChildren(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart organizationDepart) {
        return impl.getChildren(builder, organizationDepart);
    }

    /**
     * Synchronous overload that returns a plain list and lets SQLException from the delegate reach
     * the caller, unlike the Observable overloads.
     */
    @Override
    public List<OrganizationNode> getChildren(OrganizationNode organizationDepart) throws SQLException {
        return impl.getChildren(organizationDepart);
    }

    @Override
    public Observable<Cursor> getChildrenCursor(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart organizationDepart) {
        return impl.getChildrenCursor(builder, organizationDepart);
    }

    @Override
    public Observable<Cursor> getChildrenCursorByPage(@NonNull PagerUserData.Storage storage,@NonNull OrgRequestHeaderBuilder builder, @NonNull OrganizationDepart organizationDepart, int page) {
        // The page number and storage are forwarded unchanged, so any paging rule, such as where
        // numbering starts, lives in the delegate.
        return impl.getChildrenCursorByPage(storage,builder, organizationDepart, page);
    }

    @Override
    public List<OrganizationNode> getChildrenDepart(OrganizationNode node) throws SQLException {
        return impl.getChildrenDepart(node);
    }

    @Override
    public Observable<List<OrganizationNode>> getChildrenDept(OrganizationDepart organizationDepart) {
        return impl.getChildrenDept(organizationDepart);
    }

    @Override
    public Observable<Cursor> getChildrenDeptCursor(OrganizationDepart organizationDepart) {
        return impl.getChildrenDeptCursor(organizationDepart);
    }

    @Override
    public String getConfigContactAccess() {
        return impl.getConfigContactAccess();
    }

    @Override
    public List<OrganizationNode> getCurUserDeptList(String tenantId, String empId) {
        return impl.getCurUserDeptList(tenantId, empId);
    }

    @Override
    public Observable<List<OrganizationDepart>> getDepartments(String tenantId) {
        // Forwards type 0, so getDepartments(tenantId) behaves exactly like
        // getDepartments(tenantId, 0).
        return impl.getDepartments(tenantId,0);
    }

    @Override
    public List<OrganizationNode> getDeptParents(String deptId) {
        return impl.getDeptParents(deptId);
    }

    @Override
    public Observable<Result<List<ContactGroup>>> getListContactsGroup(@NonNull OrgRequestHeaderBuilder builder) {
        return impl.getListContactsGroup(builder);
    }

    @Override
    public OrgRestClient getOrgClient() {
        return impl.getOrgClient();
    }

    @Override
    public @NonNull
    IOrgContext getOrgContext() {
        return impl.getOrgContext();
    }

    @Override
    public Set<String> getParentIds() {
        return impl.getParentIds();
    }

    @Override
    public OrganizationNode getRoot() {
        return impl.getRoot();
    }

    @Override
    public Observable<OrganizationUser> getUser(@NonNull OrgRequestHeaderBuilder builder, @NonNull String id, String tenantId) {
        // Passes a null deptId, making this the same call as the four-argument getUser with deptId
        // null.
        return impl.getUser(builder, id, tenantId, null);
    }

    @Override
    public Observable<OrganizationUser> getUser5(@NonNull OrgRequestHeaderBuilder builder, @NonNull String empId, String tenantId, String deptId) {
        return impl.getUser5(builder, empId, tenantId, deptId);
    }

    @Override
    public Observable<List<OrganizationUser>> getUsers(@NonNull String[] ids, @NonNull String[] fields, @Nullable String[] tenantId) {
        return impl.getUsers(ids, fields, tenantId);
    }

    @Override
    public Observable<List<OrganizationUser>> getUsersByDepart(@NonNull OrgRequestHeaderBuilder builder, String departId) {
        return impl.getUsersByDepart(builder, departId);
    }

    @Override
    public Observable<List<OrganizationUser>> getUsersByEmpIds(@NonNull OrgRequestHeaderBuilder builder, @NonNull String[] ids) {
        return impl.getUsersByEmpIds(builder, ids);
    }

    @Override
    public List<OrganizationUser> getUsersByIds(String... ids) {
        return impl.getUsersByIds(ids);
    }

    @Override
    public boolean orgHasNew() {
        return impl.orgHasNew();
    }

    @Override
    public void redirect() {
        impl.redirect();
    }

    @Override
    public void reset() {
        // reset and redirect return nothing, so callers get no result from this object telling
        // them whether the delegate succeeded.
        impl.reset();
    }

    @Override
    public Observable<List<OrganizationDepart>> searchDept(String deptName, long from, long limit) {
        return impl.searchDept(deptName, from, limit);
    }

    @Override
    public Observable<List<OrganizationUser>> searchUser(@NonNull OrgRequestHeaderBuilder builder, String keyWords, String tenantId, long from, long limit) {
        return impl.searchUser(builder,keyWords, tenantId, from, limit);
    }

    @Override
    public Observable<SearchPage<OrganizationUser>> searchUserCursor(@NonNull OrgRequestHeaderBuilder builder, String keyWords, String tenantId, long from, long limit) {
        return impl.searchUserCursor(builder,keyWords, tenantId, from, limit);
    }

    @Override
    public Observable<Result<List<OrganizationUser>>> searchUserResult(@NonNull OrgRequestHeaderBuilder builder, String keyWords, String tenantId, long from, long limit, int limitType) {
        // limitType is a separate argument from limit; both are forwarded unchanged.
        return impl.searchUserResult(builder,keyWords, tenantId, from, limit,limitType);
    }

    @Override
    public void showProgressDialog(FragmentActivity activity) {
        impl.showProgressDialog(activity);
    }

    @Override
    public void syncOrganization(boolean incrementOnly) {
        // incrementOnly is passed through, and the delegate decides what a full or an incremental
        // sync involves.
        impl.syncOrganization(incrementOnly);
    }

    @Override
    public void unzipLocalOrgPackage() {
        impl.unzipLocalOrgPackage();
    }

    @Override
    public Observable<Result<Integer>> userCount(String tenantId) {
        return impl.userCount(tenantId);
    }

    @Override
    public int version() {
        return impl.version();
    }

    /**
     * The overloads from here on add a type or context type argument and forward it as given, with
     * no default substituted.
     */
    @Override
    public Observable<List<OrganizationDepart>> deptsAndEmpsInit(@NonNull OrgRequestHeaderBuilder builder, OrganizationUser user, int type) {
        return impl.deptsAndEmpsInit(builder, user, type);
    }

    @Override
    public Observable<List<OrganizationNode>> getChildren(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart organizationDepart, int type) {
        return impl.getChildren(builder, organizationDepart, type);
    }

    @Override
    public Observable<Cursor> getChildrenCursor(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart organizationDepart, int type) {
        return impl.getChildrenCursor(builder, organizationDepart, type);
    }

    @Override
    public Observable<Cursor> getChildrenCursorByPage(@NonNull PagerUserData.Storage storage,@NonNull OrgRequestHeaderBuilder builder, @NonNull OrganizationDepart organizationDepart, int page, int contextType) {
        return impl.getChildrenCursorByPage(storage,builder, organizationDepart, page, contextType);
    }

    @Override
    public Observable<List<OrganizationNode>> getChildrenDept(OrganizationDepart organizationDepart, int type) {
        return impl.getChildrenDept(organizationDepart, type);
    }

    @Override
    public Observable<Cursor> getChildrenDeptCursor(OrganizationDepart organizationDepart, int type) {
        return impl.getChildrenDeptCursor(organizationDepart, type);
    }

    @Override
    public Observable<List<OrganizationDepart>> getDepartments(String tenantId, int type) {
        return impl.getDepartments(tenantId,type);
    }

    @Override
    public Observable<OrganizationUser> getUser(@NonNull OrgRequestHeaderBuilder builder, @NonNull String id, String tenantId, String deptId) {
        return impl.getUser(builder, id, tenantId, deptId);
    }

    @Override
    @Deprecated
    public Observable<List<OrganizationUser>> getUsers(@NonNull OrgRequestHeaderBuilder builder, @NonNull String[] fields) {
        return impl.getUsers(builder,fields);
    }

    @Override
    public Observable<List<OrganizationDepart>> searchDept(String deptName, long from, long limit,int type) {
        return impl.searchDept(deptName, from, limit,type);
    }

    @Override
    public Observable<List<OrganizationUser>> searchUser(@NonNull OrgRequestHeaderBuilder builder, String keyWords, String tenantId, long from, long limit,int type) {
        return impl.searchUser(builder,keyWords, tenantId, from, limit, type);
    }


    @Override
    public Observable<SearchPage<OrganizationUser>> searchUserCursor(@NonNull OrgRequestHeaderBuilder builder, String keyWords, String tenantId, long from, long limit,int type) {
        return impl.searchUserCursor(builder,keyWords, tenantId, from, limit,type);
    }

    /**
     * The cancelable flag is forwarded; the one-argument overload leaves its value to the
     * delegate.
     */
    @Override
    public void showProgressDialog(FragmentActivity fragmentActivity, boolean cancelable) {
        impl.showProgressDialog(fragmentActivity, cancelable);
    }
}
