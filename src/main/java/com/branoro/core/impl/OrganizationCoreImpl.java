/*
 * Keeps a local copy of an organization directory (departments, users and contact groups) in step
 * with the org REST service, and applies contact-access rules to decide which rows are visible.
 * Most read methods follow one pattern: an RxJava chain checks a stored timestamp against an
 * expiry, calls the service only when needed, writes the answer to the ORMLite tables in a
 * transaction, and then returns what the local database holds. The access rules come from a JSON
 * list supplied by the org context. They are parsed once into lazily built fields (include,
 * exclude and hide lists for departments and users), and both the per-row write paths and the bulk
 * accessFilter pass read those fields. A full sync downloads a department pack and a user pack,
 * unzips them, and reads length-delimited protobuf records in batches of 5000 before rebuilding
 * visibility. mSyncFlag keeps a second sync from starting, and reset() drops the cached rules so
 * the next read parses the JSON again.
 */
package com.branoro.core.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.contacts.R;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.core.UnsafeOkHttpClient;
import com.drarezo.http.interceptor.CacheInterceptor;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.FileUtils;
import com.drarezo.util.MainThreadUtils;
import com.drarezo.util.PropertiesUtils;
import com.drarezo.util.SqlUtils;
import com.drarezo.util.TimeUtil;
import com.drarezo.util.ToastUtils;
import com.drarezo.util.URLParser;
import com.drarezo.util.ZipUtils;
import com.branoro.IOrgContext;
import com.branoro.OrgSDK;
import com.branoro.core.OrganizationCore;
import com.branoro.core.OrganizationCoreCompat;
import com.branoro.core.function.Verify;
import com.branoro.database.CursorUtils;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.ContactGroupDao;
import com.branoro.database.dao.ContactUserMapDao;
import com.branoro.database.dao.DepartmentDao;
import com.branoro.database.dao.UserDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.SyncOrganizationEvent;
import com.branoro.fragment.OrgProgressFragment;
import com.branoro.model.BaseOrganizationDepart;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.Page;
import com.branoro.model.PagerUserData;
import com.branoro.model.SearchPage;
import com.branoro.model.pb.PbOrganizationDept;
import com.branoro.model.pb.PbOrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.OrgRestClient;
import com.branoro.rest.error.PageNotFoundException;
import com.branoro.rest.interceptor.OrgExtInterceptors;
import com.branoro.rest.interceptor.OrgInterceptor;
import com.branoro.rest.result.OnHttpError;
import com.branoro.rest.result.OrgExpiredRetry;
import com.branoro.rest.result.OrgObserver;
import com.branoro.rest.result.UserAccess;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The Context passed in must also implement IOrgContext, because the constructor casts it. The
 * rule caches declared below are shared by every path that writes users or departments, so a
 * change to the access JSON only takes effect after reset() clears them.
 */
@SuppressWarnings("WeakerAccess")
class OrganizationCoreImpl implements OrganizationCore, OrganizationCoreCompat {
    /**
     * Storage root for the sync packs, stored as a static so it is shared by all instances.
     * getPackPath fills it on first use and never recomputes it afterwards.
     */
    private static String path;
    /**
     * Keys in the "org_pref" preferences. accessFilter writes the four *_STR keys as a snapshot of
     * the rules in force, and syncOrganization compares that snapshot with freshly built rules to
     * decide whether a full download is needed.
     */
    private static final String USER_INCLUDE_STR = "user_include_str";
    private static final String DEPART_INCLUDE_STR = "depart_include_str";
    private static final String USER_EXCLUDE_STR = "user_exclude_str";
    private static final String DEPART_EXCLUDE_STR = "depart_exclude_str";
    private static final String USER_CONTACT_ACCESS = "contact_access";
    /**
     * Set inside the install transaction from SYS_LAST_ORG_PRE_DOWNLOAD_TIME, so it records when
     * the download started rather than when the install finished.
     */
    private static final String SYS_LAST_ORG_UPDATE_TIME = "sys_last_org_update_time";
    private static final String SYS_LAST_ORG_PRE_DOWNLOAD_TIME = "sys_last_org_pre_download_time";
    /**
     * A yyyyMMdd stamp written only by a full install (accessFilter(true)). orgHasNew compares it
     * with today's date.
     */
    private static final String ORG_SYNC_DAY = "org_sync_day";
    private static final String PREF_NAME = "org_pref";
    /**
     * Used only by isRoot. It is filled once from the true entries of getRootList, and reset()
     * does not clear it.
     */
    private Set<String> rootSet = new HashSet<>();
    private final Context mContext;
    private final IOrgContext mOrgContext;
    private final String baseImContactUrl;
    private final String deptDownloadUrl;
    private final String userDownloadUrl;
    private final OrgRestClient orgClient;
    private final PropertiesUtils mPropertiesUtil;
    /**
     * Set to true while a sync is running. syncOrganization returns at once while it is set, and
     * hideSyncLoading and reset set it back to false.
     */
    private final AtomicBoolean mSyncFlag;
    private final DepartmentDao mDepartmentDao;
    private final UserDao mUserDao;
    private final ContactGroupDao mContactGroupDao;
    private final ContactUserMapDao mContactUserMapDao;
    /**
     * Response header whose value checkFile compares, ignoring case, with the MD5 of the pack file
     * already on disk.
     */
    private static final String CONTENT_MD5 = "Content-MD5";
    /**
     * Parsed and sorted access rules. Null means the rules have not been parsed yet. A parse
     * failure stores an empty list, so the parse is not tried again until reset().
     */
    private List<UserAccess> mAccessList;
    /**
     * Cached ";a;b;" strings of include and exclude user values, in the form insertPbUser and
     * isUserVisible search for whole ids.
     */
    private String mIncludeUserStr;
    private String mExcludeUserStr;
    /**
     * Lazily built rule lists. When OrgSDK.NO_PERMISSION is set, the getters return fresh empty
     * lists and leave these fields as they are, so accessFilter still stores the real lists in
     * preferences.
     */
    private List<String> mIncludeDeptList;
    private List<String> mExcludeDeptList;
    private List<String> mIncludeUserList;
    private List<String> mHideDeptList;
    private List<String> mHideUserList;
    private Set<String> mIncludeDeptIdList;

    /**
     * Fetches users first and then departments for the user's own department. concatMap makes the
     * department request start only after the user rows have been written. The Boolean that
     * empsForInit emits is ignored, so the department step runs even when the user request failed.
     */
    private Observable<List<OrganizationDepart>> deptsAndEmpsInitFromNet(@NonNull final OrgRequestHeaderBuilder builder, final OrganizationUser user, final int contactsType) {
        return Observable.just(user)
                .concatMap(new Function<OrganizationUser, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull OrganizationUser user) throws Exception {
                        return empsForInit(builder, user, contactsType);
                    }
                })
                .concatMap(new Function<Boolean, ObservableSource<List<OrganizationDepart>>>() {
                    @Override
                    public ObservableSource<List<OrganizationDepart>> apply(@NonNull Boolean aBoolean) throws Exception {
                        return deptsForInit(user.getDeptId(), contactsType);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void unzipLocalOrgPackage() {
        final String fileName = "org.zip";
        Observable.just(fileName)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String fileName) throws Exception {
                        String filepath = getPackPath() + File.separator + fileName;
                        File orgZipFile = new File(filepath);
                        // An existing zip at the target path is used as it is. Otherwise the
                        // method copies org.zip from the app assets to that path and unzips only
                        // if the copy returned a non-null file.
                        if (orgZipFile.exists() || (!orgZipFile.exists() && FileUtils.getAssetsFile(mContext, fileName, filepath) != null)) {
                            try {
                                ZipUtils.unzipFile(filepath, getPackPath());
                            } catch (Exception e) {
                                showToast(R.string.tips_initialize_fail);
                                MLog.e(e);
                            }
                        }
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // 重新同步组织架构
                        syncOrganization(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
    }

    /**
     * The service URL is joined directly with "pb/orgs" and "pb/emps", so the base URL returned by
     * the org context needs a trailing separator for those paths to form correctly.
     */
    public OrganizationCoreImpl(Context context) {
        this.mContext = context;
        this.mOrgContext = (IOrgContext) context;
        this.baseImContactUrl = mOrgContext.getOrgServerUrl();
        this.deptDownloadUrl = baseImContactUrl + "pb/orgs";
        this.userDownloadUrl = baseImContactUrl + "pb/emps";
        // Properties read from the raw org resource. The getters later read "expire_time" from
        // them, defaulting to six hours in milliseconds.
        this.mPropertiesUtil = PropertiesUtils.readProperties(context, R.raw.org);
        this.mSyncFlag = new AtomicBoolean();

        this.mDepartmentDao = OrgDaoFactory.getDepartmentDao(context);
        this.mUserDao = OrgDaoFactory.getUserDao(context);
        this.mContactGroupDao = OrgDaoFactory.getContactGroupDao(context);
        this.mContactUserMapDao = OrgDaoFactory.getContactUserMapDao(context);

        // OrgInterceptor and a CacheInterceptor are added as network interceptors, and the cache
        // interceptor asks isNetworkAvailableP whether the device is online. Extension
        // interceptors are added with addInterceptor, so they run as application interceptors
        // ahead of the network ones.
        OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
        builder.addNetworkInterceptor(new OrgInterceptor(mOrgContext))
                .addNetworkInterceptor(new CacheInterceptor() {
                    @Override
                    protected boolean isNetworkAvailable() {
                        return isNetworkAvailableP(mContext);
                    }
                });

        if (!OrgExtInterceptors.get().isEmpty()) {
            for (Interceptor interceptor : OrgExtInterceptors.get()) {
                builder.addInterceptor(interceptor);
            }
        }

        // The cache is set on the shared builder before build(), so the REST client built below
        // uses it.
        UnsafeOkHttpClient.setCache(mContext, builder, null);

        this.orgClient = new HttpClientFactory.Builder()
                .okHttpClientBuilder(builder)
                .url(mOrgContext.getOrgServerUrl())
                .useCache(false)
                .build(OrgRestClient.class);

    }

    /**
     * Returns false when the context is null, when there is no ConnectivityManager, or when there
     * is no active network. Otherwise it returns the active network's isAvailable().
     */
    private boolean isNetworkAvailableP(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
                return connectivityManager.getActiveNetworkInfo().isAvailable();
            }
        }
        return false;
    }

    /**
     * When the request succeeds, one transaction first marks every department invisible and then
     * passes each received department through hideBeforeUpdateOrInsertDept and upserts it. Only
     * departments in the response can end up visible. A transaction error is logged and not
     * rethrown.
     */
    private Observable<List<OrganizationDepart>> deptsForInit(String deptId, final int contactsType) {
        return orgClient.deptsForInit(deptId, contactsType)
                .compose(new OrgExpiredRetry<List<OrganizationDepart>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<List<OrganizationDepart>>(mOrgContext))
                .subscribeOn(Schedulers.io())
                .map(result -> {
                    if (result.isSuccess()) {
                        try {
                            ConnectionSource connection = mDepartmentDao.getDao().getConnectionSource();
                            final List<OrganizationDepart> data = result.getData();
                            TransactionManager.callInTransaction(connection, () -> {
                                UpdateBuilder<OrganizationDepart, String> updateBuilder = mDepartmentDao.getDao().updateBuilder();
                                // Hiding every row before the upserts is what drops departments
                                // the response no longer contains. Without it, old rows would stay
                                // visible.
                                updateBuilder.updateColumnValue("visible", false);
                                updateBuilder.update();

                                if (data != null) {
                                    for (OrganizationDepart dept : data) {
                                        hideBeforeUpdateOrInsertDept(dept);
                                        mDepartmentDao.updateOrInsertDepartment(dept);
                                    }
                                }
                                return true;
                            });
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                    }

                    // This runs whether or not the request succeeded, so a failed request still
                    // returns the cached tree for deptId. A null result from the query becomes an
                    // empty list.
                    List<OrganizationDepart> departments = mDepartmentDao.queryUserDepartTree(deptId);
                    if (departments == null) {
                        departments = new ArrayList<>();
                    }
                    return departments;
                });
    }

    /**
     * The header sent is builder.build(), and builder.toString() is stored as each user's last
     * query header. Every user gets the current time as modify timestamp and has the access rules
     * applied before the upsert.
     */
    private Observable<Boolean> empsForInit(@NonNull final OrgRequestHeaderBuilder builder, final OrganizationUser user, final int contactsType) {
        return orgClient.empsForInit(builder.build(), user.getDeptId(), contactsType)
                .compose(new OrgExpiredRetry<List<OrganizationUser>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<List<OrganizationUser>>(mOrgContext))
                .subscribeOn(Schedulers.io()).map(new Function<Result<List<OrganizationUser>>, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Result<List<OrganizationUser>> result) throws Exception {
                        // A failure on one user is logged inside the loop, so that user is skipped
                        // and the transaction still commits the rest. The returned Boolean
                        // reflects only result.isSuccess(), even when the data was null.
                        if (result.isSuccess() && result.getData() != null) {
                            TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                                for (OrganizationUser user : result.getData()) {
                                    try {
                                        user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                        user.setLastQueryHeader(builder.toString());
                                        hideBeforeUpdateOrInsertUser(user);
                                        mUserDao.updateOrInsertUser(user);
                                    } catch (Throwable e) {
                                        MLog.e(e);
                                    }
                                }
                                return true;
                            });
                        }
                        return result.isSuccess();
                    }
                });
    }

    /**
     * 是否显示该用户
     */

    private boolean isUserVisible(OrganizationUser user) {
        // The signed-in user is always visible, whatever the rules say.
        if (TextUtils.equals(user.getUid(), mOrgContext.getUid())) {
            return true;
        }

        List<String> depts = getDeptIncludeList();
        // With no include departments and no include users every user is shown, as accessFilter
        // shows them all.
        if (depts.isEmpty() && getUserIncludeList().isEmpty()) {
            return true;
        }
        // A plain substring test on the user's department path. For example, include path "1_20"
        // matches a user whose path is "1_20_300".
        for (String deptId : depts) {
            if (user.getDeptIdPath() != null && user.getDeptIdPath().contains(deptId)) {
                return true;
            }
        }

        String userInclude = getUserIncludeString();

        // The employee id is wrapped in ";" to match whole ids of the ";a;b;" include string.
        return !TextUtils.isEmpty(user.getEmpId()) && userInclude.contains(";" + user.getEmpId() + ";");
    }

    /**
     * In full-path mode both strings are wrapped in "_" so the prefix test matches whole ids.
     * Include "1_2" matches path "1_2_5" because "_1_2_5_" starts with "_1_2_", but it does not
     * match "1_23". The caller stores the inverse of this result as the user's local-root flag.
     */
    private boolean isUserHasVisibleDept(OrganizationUser user) {
        if (mOrgContext.isFullPathMode()) {
            List<String> deptIncludeList = getDeptIncludeList();
            for (String deptId : deptIncludeList) {
                String deptIdPath = user.getDeptIdPath();
                if (deptIdPath != null
                        && ("_" + deptIdPath + "_").startsWith("_" + deptId + "_")) {
                    return true;
                }
            }
        }


        // The fallback checks only the user's own department id against every id that appears on
        // any include path. With include path "1_2_5" the set is {1, 2, 5}, so a user sitting
        // directly in ancestor department 2 also counts.
        return getIncludeDeptIdSet().contains(user.getDeptId());
    }

    /**
     * Built once from CONTACT_DEPART_INCLUDE entries and not affected by NO_PERMISSION. Empty
     * segments produced by splitting on "_" are dropped.
     */
    private Set<String> getIncludeDeptIdSet() {
        if (mIncludeDeptIdList == null) {
            mIncludeDeptIdList = new HashSet<>();
            List<UserAccess> list = getUserAccessList();
            for (UserAccess item : list) {
                if (TextUtils.equals("CONTACT_DEPART_INCLUDE", item.getCode())) {
                    if (!TextUtils.isEmpty(item.getDeptIdPath())) {
                        // 拆分路径中的每一级部门id
                        for (String id : item.getDeptIdPath().split("_")) {
                            if (!TextUtils.isEmpty(id)) {
                                mIncludeDeptIdList.add(id);
                            }
                        }
                    }
                }
            }
        }
        return mIncludeDeptIdList;
    }

    @WorkerThread
    private void downloadPack(String url, String localPath, MideaFileDownloadListener listener) {
        // Runs on a worker thread, because checkFile makes a blocking HTTP call. Any exception
        // before the download starts is handed to listener.error with a null task, so callers see
        // download and setup failures through the same callback.
        try {
            URLParser urlParser = new URLParser(url);
            // Sets or replaces the appKey query parameter. The same final URL is used both for the
            // MD5 check and for the download, so both requests address the same pack.
            urlParser.updateParams("appKey", mOrgContext.getBaseAppKey());
            String finalUrl = urlParser.toStringWithOutEncode();
            checkFile(finalUrl, localPath);
            // Recorded before the download begins. unzipAndInstall later copies this value into
            // SYS_LAST_ORG_UPDATE_TIME.
            config()
                    .edit()
                    .putLong(SYS_LAST_ORG_PRE_DOWNLOAD_TIME, System.currentTimeMillis()).apply();
            MideaFileDownloader.getInstance()
                    .newTask(finalUrl, localPath, listener)
                    .addHeader("accessToken", mOrgContext.getAccessToken())
                    .setSyncCallback(true)
                    .setCallbackProgressIgnored()
                    .start();
        } catch (Exception e) {
            listener.error(null, e);
        }
    }

    /**
     * Does nothing when no local file exists. Otherwise it makes a blocking GET to the same URL
     * through OrgInterceptor and deletes the local file when the Content-MD5 header differs from
     * the file's MD5, so the downloader fetches it again. A missing header compares as different,
     * so the file is deleted. A failed response leaves the file in place. The response is closed
     * without reading its body.
     */
    private void checkFile(String url, String localPath) throws IOException {
        File files = new File(localPath);
        if (files.exists()) {
            OkHttpClient client = MideaFileDownloader.getDefaultOkHttpClientBuilder(mContext)
                    .addInterceptor(new OrgInterceptor(mOrgContext))
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String md5 = response.headers().get(CONTENT_MD5);
                String fileMD5 = AlgorithmUtils.MD5.getMd5(files);
                if (!fileMD5.equalsIgnoreCase(md5)) {
                    files.delete();
                }
            }
            response.close();
        }
    }

    /**
     * Distinct, non-empty include department paths. They are sorted by lengthSort so ancestors
     * come before their descendants, which getRootList relies on when it only looks ahead of each
     * entry.
     */
    private List<String> getDeptIncludeList() {
        if (mIncludeDeptList == null) {
            mIncludeDeptList = new ArrayList<>();
            List<UserAccess> list = getUserAccessList();
            for (UserAccess item : list) {
                if (TextUtils.equals("CONTACT_DEPART_INCLUDE", item.getCode())) {
                    if (!TextUtils.isEmpty(item.getDeptIdPath())) {
                        if (!mIncludeDeptList.contains(item.getDeptIdPath())) {
                            mIncludeDeptList.add(item.getDeptIdPath());
                        }
                    }
                }
            }
            // Example: ["1_2_5", "3", "1_2"] sorts to ["3", "1_2", "1_2_5"], shorter paths first
            // and ties ordered alphabetically without regard to case.
            lengthSort(mIncludeDeptList);
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mIncludeDeptList;
    }

    /**
     * 获取形式:";xxx;xxx;"
     */
    private String getUserIncludeString() {
        if (mIncludeUserStr == null) {
            StringBuilder temp = new StringBuilder(";");
            List<UserAccess> list = getUserAccessList();
            for (UserAccess item : list) {
                if (TextUtils.equals("CONTACT_USER_INCLUDE", item.getCode())) {
                    temp.append(item.getValue());
                    temp.append(";");
                }
            }
            mIncludeUserStr = temp.toString();
        }
        if (OrgSDK.NO_PERMISSION) {
            return "";
        }
        return mIncludeUserStr;
    }

    /**
     * The leading ";" is added only when the access list has any entries at all. With no rules the
     * string is "", which insertPbUser reads as no excludes. With rules but no exclude entries it
     * is ";".
     */
    private String getUserExcludeString() {
        if (mExcludeUserStr == null) {
            StringBuilder temp = new StringBuilder();
            List<UserAccess> list = getUserAccessList();
            if (list.size() > 0) {
                temp.append(";");
            }
            for (UserAccess item : list) {
                if (TextUtils.equals("CONTACT_USER_EXCLUDE", item.getCode())) {
                    temp.append(item.getValue());
                    temp.append(";");
                }
            }
            mExcludeUserStr = temp.toString();
        }
        if (OrgSDK.NO_PERMISSION) {
            return "";
        }
        return mExcludeUserStr;
    }

    /**
     * Parses the org context's JSON with Gson. A parse error is reported to the org context and
     * leaves an empty list. A non-null list is sorted with UserAccess's own ordering. The result
     * is cached either way until reset().
     */
    private List<UserAccess> getUserAccessList() {
        if (this.mAccessList == null) {
            Type type = new TypeToken<ArrayList<UserAccess>>() {
            }.getType();
            try {
                this.mAccessList = new Gson().fromJson((mOrgContext).getContactAccessList(), type);
            } catch (Exception e) {
                mOrgContext.reportException(e);
            }

            if (this.mAccessList == null) {
                this.mAccessList = new ArrayList<>();
            } else {
                Collections.sort(mAccessList);
            }
        }
        return this.mAccessList;
    }

    @Deprecated
    private void isRoot(OrganizationDepart dept) {
        if (getRootList() != null) {
            if (rootSet.isEmpty()) {
                ArrayMap<String, Boolean> rootList = getRootList();
                if (rootList != null) {
                    // Removing the FALSE values through the values() view also removes those keys
                    // from the map, so the key set keeps only the paths marked as roots.
                    rootList.values().removeAll(Collections.singleton(Boolean.FALSE));
                    rootSet = rootList.keySet();
                }
            }

            if (rootSet.contains(dept.getDeptId())) {
                dept.setIsRoot("1");
            } else {
                dept.setIsRoot("0");
            }
        }
    }

    /**
     * Runs in this order: the local-root flag, then visibility from the include rules, then the
     * hide rules. Hide rules can only turn visibility off. The first hide match returns, and a
     * user with an empty department path skips the department hide check.
     */
    private void hideBeforeUpdateOrInsertUser(OrganizationUser user) {
        user.setLocalRoot(!isUserHasVisibleDept(user));
        user.setVisible(isUserVisible(user));
        List<String> deptHideList = getDeptHideList();
        List<String> userHideList = getUserHideList();

        for (String emp : userHideList) {
            // User hide entries are compared with the uid, while isUserVisible matches include
            // entries against the employee id.
            if (TextUtils.equals(emp, user.getUid())) {
                user.setVisible(false);
                return;
            }
        }

        if (TextUtils.isEmpty(user.getDeptIdPath())) {
            return;
        }

        for (String hideDeptId : deptHideList) {
            if (user.getDeptIdPath().contains(hideDeptId)) {
                user.setVisible(false);
                return;
            }
        }
    }

    /**
     * A department with an empty path keeps the visibility it came with. When include paths exist,
     * the department starts hidden and becomes visible on the first include match, and that match
     * returns before any hide rule is checked.
     */
    private void hideBeforeUpdateOrInsertDept(OrganizationDepart dept) {
        if (TextUtils.isEmpty(dept.getDeptIdPath())) {
            return;
        }

        List<String> visibleDeptIds = getDeptIncludeList();
        Iterator<String> iterator = visibleDeptIds.iterator();
        if (!iterator.hasNext()) {
            //默认显示全部
        } else {
            dept.setVisible(false);
        }
        while (iterator.hasNext()) {
            String element = iterator.next();
            boolean isVisible = false;
            if (mOrgContext.isFullPathMode()) {
                String deptIdPath = dept.getDeptIdPath();
                // Full-path mode matches in both directions. With include "1_2_5", department
                // "1_2" (an ancestor, so the tree can be walked down) and department "1_2_5_9" (a
                // descendant) are both visible.
                isVisible = deptIdPath.startsWith(element) || element.startsWith(deptIdPath);
            } else {
                isVisible = dept.getDeptIdPath().contains(element);
            }
            if (isVisible) {
                dept.setVisible(true);
                //单向配置路径模式，基于包含配置设置root结点
                if (!mOrgContext.isFullPathMode()) {
                    isRoot(dept);
                }

                return;
            }
        }


        // This is reached only when no include path matched. When include paths exist the
        // department is already hidden at this point, so the hide rules change the outcome only
        // when there are no include paths.
        List<String> hideDeptIds = getDeptHideList();
        Iterator<String> hideIterator = hideDeptIds.iterator();

        while (hideIterator.hasNext()) {
            String element = hideIterator.next();
            boolean isVisible = false;
            if (mOrgContext.isFullPathMode()) {
                // In full-path mode a department is hidden when its own id appears inside a hide
                // path. In the other mode it is hidden when its path contains the hide path.
                isVisible = element.contains(dept.getDeptId());
            } else {
                isVisible = dept.getDeptIdPath().contains(element);
            }
            if (isVisible) {
                dept.setVisible(false);
                return;
            }
        }
    }

    /**
     * Distinct, non-empty hide paths, kept in the order of the sorted access list and not sorted
     * by length.
     */
    private List<String> getDeptHideList() {
        if (mHideDeptList == null) {
            mHideDeptList = new ArrayList<>();
            List<UserAccess> list = getUserAccessList();
            for (UserAccess item : list) {
                if (TextUtils.equals("CONTACT_DEPART_HIDE", item.getCode())) {
                    if (!TextUtils.isEmpty(item.getDeptIdPath())) {
                        if (!mHideDeptList.contains(item.getDeptIdPath())) {
                            mHideDeptList.add(item.getDeptIdPath());
                        }
                    }
                }
            }
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mHideDeptList;
    }

    /**
     * Distinct exclude paths, sorted by length like the include list. handleExclude deletes these
     * departments and their users.
     */
    private List<String> getDeptExcludeList() {
        if (mExcludeDeptList == null) {
            mExcludeDeptList = new ArrayList<>();
            List<UserAccess> list = getUserAccessList();
            for (UserAccess item : list) {
                if (TextUtils.equals("CONTACT_DEPART_EXCLUDE", item.getCode())) {
                    if (!TextUtils.isEmpty(item.getDeptIdPath())) {
                        if (!mExcludeDeptList.contains(item.getDeptIdPath())) {
                            mExcludeDeptList.add(item.getDeptIdPath());
                        }
                    }
                }
            }
            lengthSort(mExcludeDeptList);
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mExcludeDeptList;
    }

    /**
     * Non-empty hide values. Duplicates are kept because the list is only scanned for a match.
     */
    private List<String> getUserHideList() {
        if (mHideUserList == null) {
            mHideUserList = new ArrayList<>();
            List<UserAccess> list = getUserAccessList();
            for (UserAccess item : list) {
                if (TextUtils.equals("CONTACT_USER_HIDE", item.getCode())) {
                    if (!TextUtils.isEmpty(item.getValue())) {
                        mHideUserList.add(item.getValue());
                    }
                }
            }
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mHideUserList;
    }

    /**
     * Non-empty include user values. Together with the include paths, this decides whether
     * everything is shown by default.
     */
    private List<String> getUserIncludeList() {
        if (mIncludeUserList == null) {
            mIncludeUserList = new ArrayList<>();
            List<UserAccess> list = getUserAccessList();
            for (UserAccess item : list) {
                if (TextUtils.equals("CONTACT_USER_INCLUDE", item.getCode())) {
                    if (!TextUtils.isEmpty(item.getValue())) {
                        mIncludeUserList.add(item.getValue());
                    }
                }
            }
        }
        if (OrgSDK.NO_PERMISSION) {
            return new ArrayList<>();
        }
        return mIncludeUserList;
    }

    /**
     * Maps each include path to whether it is a root. Returns null when there are no include
     * paths, and a single path is always a root. For each path, every later path that starts with
     * it is marked false and the earlier one true. A path with nothing under it is true only if no
     * earlier path already claimed it.
     */
    private ArrayMap<String, Boolean> getRootList() {
        List<String> depts = getDeptIncludeList();

        if (depts == null || depts.isEmpty()) {
            return null;
        }

        ArrayMap<String, Boolean> rootList = new ArrayMap<>(depts.size());

        if (depts.size() == 1) {
            rootList.put(depts.get(0), true);
            return rootList;
        }

        // Worked example with ["1_2", "1_2_5", "3"]. At i=0, "1_2_5" starts with "1_2", giving
        // 1_2=true and 1_2_5=false. At i=1 there is no hit and the key exists, so it stays false.
        // At i=2, "3" is new and becomes true. The result is {1_2:true, 1_2_5:false, 3:true}.
        int size = depts.size();
        for (int i = 0; i < size; i++) {
            boolean hits = false;
            for (int j = size - 1; j > i; j--) {
                String coverItem = depts.get(i);
                String included = depts.get(j);
                if (included.startsWith(coverItem)) {
                    hits = true;
                    rootList.put(coverItem, true);
                    rootList.put(included, false);
                }
            }

            if (!hits) {
                String coverItem = depts.get(i);
                rootList.put(coverItem, !rootList.containsKey(coverItem));
            }
        }
        return rootList;
    }

    /**
     * Clears isLocalRoot on every user row. accessFilter() calls this before refetching the
     * included users, whose flag is then recomputed as they are written.
     */
    private void cancelAllLocalRootUser() throws SQLException {
        UpdateBuilder<OrganizationUser, String> updateBuilder = mUserDao.getDao().updateBuilder();
        updateBuilder.updateColumnValue("isLocalRoot", false);
        updateBuilder.update();
    }

    /**
     * Marks as visible the user rows whose "id" column is in the list. An empty list issues no
     * statement at all.
     */
    private void handerUserVisible(List<String> userIdList) throws SQLException {
        if (!userIdList.isEmpty()) {
            UpdateBuilder<OrganizationUser, String> userUb = mUserDao.getDao().updateBuilder();
            Where userUbWhere = userUb.where();
            userUbWhere.in("id", userIdList.toArray());
            userUb.updateColumnValue("visible", true);
            userUb.update();
        }
    }

    /**
     * For a batch of paths, builds one OR chain of LIKE '%path%' for departments (code) and for
     * users (codeDept). Each path is escaped with '/' as the escape character so "_" and "%" in
     * ids match literally. For ["1_2", "3"] the chain is code LIKE '%1\_2%' OR code LIKE '%3%',
     * written with '/' as the escape.
     */
    private void handleDeptVisible(List<String> deptIdList) throws SQLException {
        UpdateBuilder<OrganizationDepart, String> departUb = mDepartmentDao.getDao().updateBuilder();
        Where<OrganizationDepart, String> departUbWhere = departUb.where();

        UpdateBuilder<OrganizationUser, String> userUb = mUserDao.getDao().updateBuilder();
        Where userUbWhere = userUb.where();

        if (!deptIdList.isEmpty()) {
            for (int i = 0; i < deptIdList.size(); i++) {
                departUbWhere.raw("code LIKE ? ESCAPE '/'", new SelectArg("code", "%" + SqlUtils.sqliteEscape(deptIdList.get(i)) + "%"));
                userUbWhere.raw("codeDept LIKE ? ESCAPE '/'", new SelectArg("codeDept", "%" + SqlUtils.sqliteEscape(deptIdList.get(i)) + "%"));

                if (i < deptIdList.size() - 1) {
                    departUbWhere.or();
                    userUbWhere.or();
                }
            }

            departUb.updateColumnValue("visible", true);
            userUb.updateColumnValue("visible", true);
            departUb.update();
            userUb.update();

            // Full-path mode also shows every department whose id appears on any include path, so
            // the ancestors above an included department stay visible for navigation.
            if (mOrgContext.isFullPathMode()) {
                Set<String> idList = getIncludeDeptIdSet();
                UpdateBuilder<OrganizationDepart, String> fullDeptUb = mDepartmentDao.getDao().updateBuilder();
                Where<OrganizationDepart, String> fullDeptWhere = fullDeptUb.where();
                fullDeptWhere.in("id", idList);
                fullDeptUb.updateColumnValue("visible", true);
                fullDeptUb.update();
            }
        }
    }

    /**
     * Splits the include paths into batches of 40 so each statement's OR chain and bound arguments
     * stay bounded. For 95 paths, loop = ceil(95/40) = 3, giving batches of 0–40, 40–80 and 80–95.
     */
    private void handlerContactVisible(final List<String> deptIdList, final ArrayMap<String, Boolean> rootList, final List<String> userIdList) throws SQLException {
        int batchSize = 40;
        int loop = (int) (Math.ceil(deptIdList.size() * 1.0 / batchSize));
        for (int i = 0; i < loop; i++) {
            int end = (i + 1) * batchSize;
            if (end > deptIdList.size()) {
                end = deptIdList.size();
            }
            List<String> subList = deptIdList.subList((i * batchSize), end);
            handleDeptVisible(subList);
        }

        // Outside full-path mode, departments whose code equals a path marked true in rootList get
        // isRoot "1". Include users are made visible after the department batches.
        if (rootList != null && !mOrgContext.isFullPathMode()) {
            StatementBuilder<OrganizationDepart, String> ub = mDepartmentDao.getDao().updateBuilder();
            UpdateBuilder<OrganizationDepart, String> query = mDepartmentDao.getDao().updateBuilder();
            Where<OrganizationDepart, String> where = query.where();
            int index = 0;
            for (ArrayMap.Entry<String, Boolean> item : rootList.entrySet()) {
                // Only entries valued true are added as eq clauses, joined by or() after the first
                // one.
                if (item.getValue()) {
                    if (index > 0) {
                        where.or();
                    }
                    where.eq("code", item.getKey());
                    index++;
                }
            }
            query.updateColumnValue("isRoot", "1");
            query.update();
        }
        handerUserVisible(userIdList);
    }

    // 按每批10个路径删除被排除的部门及其人员
    private void handleExclude(List<String> tempList) throws SQLException {
        // Returns at once when there are no exclude paths, so no delete builders are made.
        if (tempList.isEmpty()) {
            return;
        }
        DeleteBuilder<OrganizationDepart, String> deptDb = mDepartmentDao.getDao().deleteBuilder();
        DeleteBuilder<OrganizationUser, String> userDb = mUserDao.getDao().deleteBuilder();

        // Deletes in batches of 10 paths per statement: the department of each path and those
        // under it ("1_2" and "1_2_5", not "1_23"). Example: 23 paths run as 10, 10 and 3. Users
        // are deleted by the same paths on their department path.
        int size = tempList.size();
        for (int start = 0; start < size; start += 10) {
            // where() is called again for each batch on the same builders, so each delete
            // statement carries only its own batch of up to 10 paths.
            Where<OrganizationDepart, String> wheres = deptDb.where();
            Where<OrganizationUser, String> where = userDb.where();
            int end = Math.min(size, start + 10);
            for (int i = start; i < end; i++) {
                wheres.raw("(code = ? OR code LIKE ? ESCAPE '/')", new SelectArg("code", tempList.get(i)),
                        new SelectArg("code", SqlUtils.sqliteEscape(tempList.get(i) + "_") + "%"));
                where.raw("(codeDept = ? OR codeDept LIKE ? ESCAPE '/')", new SelectArg("codeDept", tempList.get(i)),
                        new SelectArg("codeDept", SqlUtils.sqliteEscape(tempList.get(i) + "_") + "%"));
                if (i < end - 1) {
                    wheres.or();
                    where.or();
                }
            }
            // Departments are deleted before users in each batch. Both deletes run inside the
            // caller's transaction.
            deptDb.delete();
            userDb.delete();
        }
    }

    /**
     * Unconditional updates of the visible column on every department and every user row.
     */
    private void setAllHide() throws SQLException {
        UpdateBuilder<OrganizationDepart, String> ub = mDepartmentDao.getDao().updateBuilder();
        ub.updateColumnValue("visible", false);
        ub.update();
        UpdateBuilder<OrganizationUser, String> uub = mUserDao.getDao().updateBuilder();
        uub.updateColumnValue("visible", false);
        uub.update();
    }

    /**
     * Used when there are no include rules at all, so the whole directory is shown after the
     * excluded rows have been deleted.
     */
    private void setAllVisible() throws SQLException {
        UpdateBuilder<OrganizationDepart, String> ub = mDepartmentDao.getDao().updateBuilder();
        ub.updateColumnValue("visible", true);
        ub.update();
        UpdateBuilder<OrganizationUser, String> uub = mUserDao.getDao().updateBuilder();
        uub.updateColumnValue("visible", true);
        uub.update();
    }

    @Override
    @WorkerThread
    public Observable<Boolean> accessFilter() {
        // Refreshes the top-level departments and then ignores them. It collects the include user
        // values, clears every local-root flag, fetches those users by employee id with the
        // minimal header (which writes them with the rules applied), and finally rebuilds
        // visibility in one transaction, emitting true.
        return getDepartments(null)
                .map(new Function<List<OrganizationDepart>, List<String>>() {
                    @Override
                    public List<String> apply(List<OrganizationDepart> departments) throws Exception {
                        List<String> includeUsers = new ArrayList<>();
                        for (UserAccess item : getUserAccessList()) {
                            // Unlike getUserIncludeList, empty values are not filtered out here,
                            // so they are passed on to the employee-id request as well.
                            if (TextUtils.equals("CONTACT_USER_INCLUDE", item.getCode())) {
                                includeUsers.add(item.getValue());
                            }
                        }
                        return includeUsers;
                    }
                })
                .concatMap(new Function<List<String>, ObservableSource<List<OrganizationUser>>>() {
                    @Override
                    public ObservableSource<List<OrganizationUser>> apply(List<String> includeUsers) throws Exception {
                        cancelAllLocalRootUser();
                        return getUsersByEmpIds(OrgRequestHeaderBuilder.min(), includeUsers.toArray(new String[0]));
                    }
                })
                .map(new Function<List<OrganizationUser>, Boolean>() {
                    @Override
                    public Boolean apply(List<OrganizationUser> users) throws Exception {
                        return TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> accessFilter(false));
                    }
                });
    }

    /**
     * Rebuilds local visibility from the cached access lists. Excluded departments and their users
     * are deleted first. With no include departments and no include users everything is shown;
     * otherwise everything is hidden, and only the included departments and users are shown
     * again. Callers run this inside a database transaction, but the SharedPreferences
     * writes below are not part of that transaction.
     */
    private boolean accessFilter(boolean isMax) throws SQLException {
        // Excluded departments and users are deleted before any visibility is set, so nothing
        // already deleted is touched afterwards.
        handleExclude(getDeptExcludeList());
        List<String> includeDepartList = getDeptIncludeList();
        List<String> includeUserList = getUserIncludeList();
        // The same condition isUserVisible uses to show every user, so the bulk pass and the
        // per-row checks agree.
        if (includeDepartList.isEmpty() && includeUserList.isEmpty()) {
            setAllVisible();
        } else {
            setAllHide();
            handlerContactVisible(includeDepartList, getRootList(), includeUserList);
        }

        // Stores the fields themselves rather than the getter results, so the snapshot holds the
        // real lists even under NO_PERMISSION. The department lists are stored in List.toString
        // form, such as "[1_2, 3]", and syncOrganization compares them in that same form.
        String contactAccess = mOrgContext.getContactAccessList();
        SharedPreferences.Editor editor = config().edit();
        editor.putString(USER_CONTACT_ACCESS, contactAccess)
                .putString(DEPART_INCLUDE_STR, mIncludeDeptList == null ? null : mIncludeDeptList.toString())
                .putString(USER_INCLUDE_STR, mIncludeUserStr)
                .putString(DEPART_EXCLUDE_STR, mExcludeDeptList == null ? null : mExcludeDeptList.toString())
                .putString(USER_EXCLUDE_STR, mExcludeUserStr);

        //如果是全量拉取
        if (isMax) {
            // Only a full install (isMax) stamps today's day, which is what orgHasNew reads.
            String day = TimeUtil.formatMessageTime(System.currentTimeMillis(), "yyyyMMdd");
            editor.putString(ORG_SYNC_DAY, day);
        }

        editor.apply();
        return true;
    }

    /**
     * Every terminal path of a sync calls this. It tells listeners to hide the loading UI and
     * clears mSyncFlag so another sync can start.
     */
    private void hideSyncLoading() {
        EventBus.getDefault().post(new HideSyncLoadingEvent());
        mSyncFlag.set(false);
    }

    /**
     * Orders strings by length and breaks ties by comparing them without regard to case. The list
     * is sorted in place.
     */
    private void lengthSort(List<String> list) {
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (o1.length() == o2.length()) {
                    return o1.compareToIgnoreCase(o2);
                } else {
                    return o1.length() - o2.length();
                }
            }
        });
    }

    /**
     * Downloads the department pack to the orgsIncr file under the pack root. unzipAndInstall
     * unzips it later.
     */
    private void setUpMapDept(MideaFileDownloadListener listener) {
        downloadPack(deptDownloadUrl, getDeptPackPath(), listener);
    }

    /**
     * Downloads the user pack to the empsIncr file, the second step of the chain started in
     * syncOrganization.
     */
    private void setUpMapUser(MideaFileDownloadListener listener) {
        downloadPack(userDownloadUrl, getUserPackPath(), listener);
    }

    private String getUserPackPath() {
        return getPackPath() + "/empsIncr";
    }

    private String getDeptPackPath() {
        return getPackPath() + "/orgsIncr";
    }

    /**
     * Uses the app's external files directory when external storage is mounted and that directory
     * is available, and the internal files directory otherwise. The finally block also assigns
     * path, so it ends up set on every path out of this method.
     */
    private String getPackPath() {
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        boolean state = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File file = null;
        try {
            if (state) {
                file = mContext.getExternalFilesDir(null);
                if (file == null) {
                    file = mContext.getFilesDir();
                }
            } else {
                file = mContext.getFilesDir();
            }
            if (file != null) {
                path = file.getPath();
                return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                path = file.getPath();
            } else {
                path = mContext.getFilesDir().getPath();
            }
        }
        return path;
    }

    /**
     * Empties four fixed locations under the pack root. Two of them are the directories
     * unzipAndInstall unzips into, so old record files cannot mix with a new pack.
     */
    private void clearDownloadPack() {
        String path = getPackPath();
        String[] paths = new String[]{
                path + "/MideaUser",
                path + "/mideaUser.zip",
                path + "/MideaDept",
                path + "/mideaDept.zip"
        };
        for (String item : paths) {
            FileUtils.deleteAllInDir(new File(item));
        }
    }

    /**
     * Posts to the UI thread, so the sync callbacks and Rx chains can call it from worker threads.
     */
    private void showToast(@StringRes final int resId) {
        MainThreadUtils.runOnUiThread(() -> ToastUtils.showShort(mContext, resId, 0));
    }

    /**
     * Runs the whole install in one transaction: progress 75, unzip departments and load every
     * file, progress 99, unzip users and load them, copy the download time, then
     * accessFilter(true). An exception rolls back the database work, shows the unzip failure toast
     * and reports the error. Preference writes made before the failure are not undone.
     */
    private void unzipAndInstall() {
        try {
            Boolean ret = TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                EventBus.getDefault().post(new SyncOrganizationEvent(75, R.string.mc_org_unzip_dept));
                String deptPath = getPackPath() + File.separator + "MideaDept";
                ZipUtils.unzipFile(getDeptPackPath(), deptPath);
                File[] deptTxts = new File(deptPath).listFiles();
                setupDept(deptTxts);
                EventBus.getDefault().post(new SyncOrganizationEvent(99, R.string.mc_org_unzip_user));

                String userPath = getPackPath() + File.separator + "MideaUser";
                ZipUtils.unzipFile(getUserPackPath(), userPath);
                File[] userTxts = new File(userPath).listFiles();
                setupUser(userTxts);

                // Falls back to Long.MIN_VALUE when no pre-download time was ever recorded.
                config().edit()
                        .putLong(SYS_LAST_ORG_UPDATE_TIME, config().getLong(SYS_LAST_ORG_PRE_DOWNLOAD_TIME, Long.MIN_VALUE))
                        .apply();

                return accessFilter(true);
            });
            hideSyncLoading();
            if (ret) {
                showToast(R.string.mc_org_sync_success);
            } else {
                showToast(R.string.mc_org_sync_fail);
            }
        } catch (Exception e) {
            showToast(R.string.mc_org_unzip_dept_fail);
            hideSyncLoading();
            if (mOrgContext != null) {
                mOrgContext.reportException(e);
            }
        }
    }

    /**
     * 设置部门数据，每个文件按每批5000条读取
     */
    private void setupDept(@NonNull File[] deptTxts) throws Exception {
        PbOrganizationDept.Dept dept = null;
        FileInputStream fis = null;
        ArrayMap<String, Boolean> rootList = getRootList();
        try {
            // When the unzipped pack holds exactly one file, the department table is cleared first
            // and rebuilt from it. With several files, existing rows stay and the records are
            // applied on top of them.
            if (deptTxts.length == 1) {
                mDepartmentDao.deleteAll();
            }
            for (File file : deptTxts) {
                fis = new FileInputStream(file);
                do {
                    int index = 0;
                    // parseDelimitedFrom returns null at the end of the stream. The inner loop
                    // reads up to 5000 records and logs the count, and the outer loop repeats
                    // until a read returns null. For 12001 records the logged batches are 5000,
                    // 5000 and 2001.
                    while (index < 5000 && (dept = PbOrganizationDept.Dept.parseDelimitedFrom(fis)) != null) {
                        // Records in a file whose name contains "invalid", ignoring case, are
                        // deletions by department id rather than inserts.
                        if (file.getName().toLowerCase().contains("invalid")) {
                            mDepartmentDao.deleteDepartment(dept.getId() + "");
                        } else {
                            // Departments are inserted only when include paths exist and the
                            // record has a path. With no include paths, rootList is null and the
                            // non-deletion records are not inserted by this loop.
                            if (rootList != null && !TextUtils.isEmpty(dept.getDeptIdPath())) {
                                //全路径模式
                                if (mOrgContext.isFullPathMode()) {
                                    boolean isRoot = false;
                                    // In full-path mode every department is inserted. Its root
                                    // flag is true when its path starts with any include path,
                                    // whether or not that path is marked as a root.
                                    for (Map.Entry<String, Boolean> entry : rootList.entrySet()) {
                                        if (dept.getDeptIdPath().startsWith(entry.getKey())) {
                                            isRoot = true;
                                            break;
                                        }
                                    }
                                    mDepartmentDao.insertDepartment(dept, isRoot);

                                } else {
                                    // In the other mode a department is inserted only under some
                                    // include path. It is flagged as a root only when its path has
                                    // the same length as the matching key (it is the included
                                    // department itself) and that key is marked true.
                                    for (Map.Entry<String, Boolean> entry : rootList.entrySet()) {
                                        if (dept.getDeptIdPath().startsWith(entry.getKey())) {
                                            mDepartmentDao.insertDepartment(dept, //单向配置路径模式，基于包含配置设置root结点
                                                    dept.getDeptIdPath().length() == entry.getKey().length() && entry.getValue());
                                            break;
                                        }
                                    }
                                }

                            }
                        }
                        index++;
                    }
                    MLog.i("orgInstall#on " + Thread.currentThread().getName() + ",file:" + file.getName() + ",size=" + index);
                } while (dept != null);
                // The stream is closed after each file. The finally block closes a stream left
                // open when parsing or a database call throws.
                fis.close();
                fis = null;
            }
        } finally {
            if (fis != null) {
                fis.close();
                fis = null;
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void setupUser(@NonNull File[] userTxts) throws Exception {
        PbOrganizationUser.User user = null;
        FileInputStream fis = null;
        String uid = mOrgContext.getUid();
        try {
            // A single-file pack clears the user table first, the same way the department loader
            // does.
            if (userTxts.length == 1) {
                mUserDao.deleteAll();
            }
            final String userInclude = getUserIncludeString();
            final String userExclude = getUserExcludeString();
            List<String> includes = getDeptIncludeList();

            for (File file : userTxts) {
                fis = new FileInputStream(file);
                do {
                    int index = 0;
                    while (index < 5000 && (user = PbOrganizationUser.User.parseDelimitedFrom(fis)) != null) {
                        if (!TextUtils.isEmpty(user.getUid())) {
                            // 兼职部门按主部门信息复制一份后分别写入
                            if (user.getOtherPositionsList() != null && user.getOtherPositionsCount() > 0) {
                                List<PbOrganizationUser.UserDept> list = user.getOtherPositionsList();
                                for (PbOrganizationUser.UserDept dept : list) {
                                    // Each copy starts from a clone of the main record's builder,
                                    // so fields set for one extra position never carry into the
                                    // next. A user with two extra positions produces three insert
                                    // calls, the main record last.
                                    PbOrganizationUser.User.Builder builder = user.toBuilder().clone();
                                    builder.setDepartmentId(dept.getDepartmentId());
                                    builder.setDepartmentIdPath(dept.getDepartmentIdPath());
                                    builder.setDepartmentName(dept.getDepartmentName());
                                    builder.setDepartmentNameEn(dept.getDepartmentNameEn());
                                    builder.setDepartmentNumber(dept.getDepartmentNumber());
                                    builder.setDepartmentPathName(dept.getDepartmentPathName());
                                    builder.setDepartmentPathNameEn(dept.getDepartmentPathNameEn());
                                    builder.setDisplayId(dept.getDisplayId());
                                    builder.setMainPosition(dept.getMainPosition());
                                    builder.setMultiLang(dept.getMultiLang());
                                    builder.setPosition(dept.getPosition());
                                    builder.setPositionIdx(dept.getPositionIdx());
                                    builder.setPositionName(dept.getPositionName());
                                    builder.setPositionType(dept.getPositionType());
                                    insertPbUser(uid, builder.build(), userInclude, userExclude, includes, file);
                                }
                            }

                            insertPbUser(uid, user, userInclude, userExclude, includes, file);
                        }
                        index++;
                    }
                    MLog.i("orgInstall#on " + Thread.currentThread().getName() + ",file:" + file.getName() + ",size=" + index);
                } while (user != null);
                fis.close();
                fis = null;
            }
        } finally {
            if (fis != null) {
                fis.close();
                fis = null;
            }
        }
    }

    /**
     * Decides, in order: deletion for "invalid" files; insert with true when ";uid;" is in the
     * include string; the signed-in user; otherwise insert with false when the user is not
     * excluded and either no include paths exist or the user's path starts with one. Excluded
     * users, and users outside every include path, are not stored. Here the include string is
     * matched against the uid.
     */
    private void insertPbUser(String uid, PbOrganizationUser.User user, String userInclude, String userExclude, List<String> includes, File file) throws SQLException {
        if (file.getName().toLowerCase().contains("invalid")) {
            mUserDao.deleteUser(user.getUid(), user.getDepartmentId() + "");
        } else {
            // Long.MIN_VALUE marks that no insert has happened yet for the signed-in user.
            long userId = Long.MIN_VALUE;
            String concat = TextUtils.concat(";", user.getUid(), ";").toString();
            if (userInclude.contains(concat)) {
                mUserDao.insertUser(user, true);
            } else if (user.getUid().equalsIgnoreCase(uid)) {
                //保存自己
                for (String root : includes) {
                    // The signed-in user is stored with false under a matching include path, and
                    // with true otherwise, so the own record is always stored.
                    if (user.getDepartmentIdPath().startsWith(root)) {
                        userId = mUserDao.insertUser(user, false);
                        break;
                    }
                }

                if (userId == Long.MIN_VALUE) {
                    userId = mUserDao.insertUser(user, true);
                }
            } else if (TextUtils.isEmpty(userExclude) || !userExclude.contains(concat)) {
                if (includes.isEmpty()) {
                    mUserDao.insertUser(user, false);
                } else if (!TextUtils.isEmpty(user.getDepartmentIdPath())) {
                    for (int i = 0; i < includes.size(); i++) {
                        if (user.getDepartmentIdPath().startsWith(includes.get(i))) {
                            mUserDao.insertUser(user, false);
                            break;
                        }
                    }
                }

            }
        }

    }

    /**
     * Upserts the returned users with a fresh timestamp and the given header but without the
     * access rules, so their stored visibility comes from the server objects. A failed result or
     * empty data leaves the table as it was.
     */
    private void updateOrInsertUsers(Result<List<OrganizationUser>> result, String lastHeader) throws SQLException {
        if (result.isSuccess()) {
            TransactionManager.callInTransaction(mUserDao.getDao().getConnectionSource(), () -> {
                List<OrganizationUser> data = result.getData();
                if (data != null && data.size() > 0) {
                    for (OrganizationUser user : data) {
                        user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                        user.setLastQueryHeader(lastHeader);
                        mUserDao.updateOrInsertUser(user);
                    }
                }
                return true;
            });
        }
    }

    @Override
    public Observable<List<OrganizationNode>> getChildrenDept(OrganizationDepart dept) {
        // Overload that uses contacts type 0.
        return getChildrenDept(dept, 0);
    }

    @Override
    public Observable<List<OrganizationNode>> getChildrenDept(OrganizationDepart dept, final int contactsType) {
        return getChildrenDeptCursor(dept, contactsType)
                .map(new Function<Cursor, List<OrganizationNode>>() {
                    @Override
                    public List<OrganizationNode> apply(@NonNull Cursor cursor) throws Exception {
                        return CursorUtils.parseAsList(cursor);
                    }
                });
    }

    @Override
    public Observable<Cursor> getChildrenDeptCursor(OrganizationDepart dept) {
        return getChildrenDeptCursor(dept, 0);
    }

    /**
     * Refreshes the department's children through getDepartments on the io scheduler, ignores the
     * list it returns, and reads the children from the database as a cursor, which the caller then
     * owns.
     */
    @Override
    public Observable<Cursor> getChildrenDeptCursor(final OrganizationDepart dept, final int contactsType) {
        return Observable.just(dept)
                .observeOn(Schedulers.io())
                .concatMap(new Function<OrganizationDepart, ObservableSource<List<OrganizationDepart>>>() {
                    @Override
                    public ObservableSource<List<OrganizationDepart>> apply(@NonNull OrganizationDepart dept) throws Exception {
                        return getDepartments(dept.getDeptId(), true, contactsType);
                    }
                })
                .map(new Function<List<OrganizationDepart>, Cursor>() {
                    @Override
                    public Cursor apply(@NonNull List<OrganizationDepart> value) throws Exception {
                        return mDepartmentDao.queryChildrenDepartByCursor(dept);
                    }
                });
    }

    @Override
    public Observable<List<OrganizationNode>> getChildren(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart dept) {
        return getChildren(builder, dept, 0);
    }

    @Override
    public Observable<List<OrganizationNode>> getChildren(@NonNull final OrgRequestHeaderBuilder builder, final OrganizationDepart dept, final int contactsType) {
        return getChildrenCursor(builder, dept, contactsType)
                .map(new Function<Cursor, List<OrganizationNode>>() {
                    @Override
                    public List<OrganizationNode> apply(@NonNull Cursor cursor) throws Exception {
                        return CursorUtils.parseAsList(cursor);
                    }
                });
    }

    @Override
    public Observable<Cursor> getChildrenCursorByPage(@NonNull PagerUserData.Storage currentDept, @NonNull OrgRequestHeaderBuilder builder, @NonNull OrganizationDepart dept, int page) {
        return getChildrenCursorByPage(currentDept, builder, dept, page, 0);
    }

    /**
     * 分页获取部门下的人员，人员取完后再合并子部门
     */
    @Override
    public Observable<Cursor> getChildrenCursorByPage(@NonNull final PagerUserData.Storage currentDept, @NonNull final OrgRequestHeaderBuilder builder,
                                                      @NonNull final OrganizationDepart dept, int page, final int contactsType) {
        // The filter skips the request when the same department was already loaded and its page
        // counter is back at 0, unless the department id is empty. A first call for dept "7"
        // passes. After its last page sets the page to 0, a repeated call for "7" emits nothing.
        return Observable.just(dept)
                .observeOn(Schedulers.io())
                .filter(value -> !TextUtils.equals(currentDept.getDeptId(), dept.getDeptId())
                        || TextUtils.isEmpty(dept.getDeptId()) || currentDept.getPage() > 0)
                .concatMap(new Function<OrganizationDepart, ObservableSource<PagerUserData>>() {
                    @Override
                    public ObservableSource<PagerUserData> apply(@NonNull OrganizationDepart value) throws Exception {
                        // The department id is recorded before the fetch, so the filter can
                        // recognise the next call for the same department.
                        currentDept.setDeptId(dept.getDeptId());
                        return getUserByPage(currentDept, dept.getDeptId(), contactsType);
                    }
                })
                .concatMap(new Function<PagerUserData, ObservableSource<Cursor>>() {
                    @Override
                    public ObservableSource<Cursor> apply(@NonNull final PagerUserData data) throws Exception {
                        // getUserByPage sets this exception when the first page could not be
                        // fetched. The method then falls back to the non-paged cursor built from
                        // departments plus users.
                        if (currentDept.getException() instanceof PageNotFoundException) {
                            return getChildrenCursor(builder, dept, contactsType);
                        }
                        // While more pages remain, only the users page itself is emitted.
                        // PagerUserData is used as the Cursor here.
                        if (data.hasNextPage()) {
                            return Observable.<Cursor>just(data);
                        }
                        // On the last page the counter is reset to 0, the child departments are
                        // refreshed, and the users are merged with the child department cursor.
                        currentDept.setPage(0);
                        return getDepartments(dept.getDeptId(), true, contactsType)
                                .map(new Function<List<OrganizationDepart>, Cursor>() {
                                    @Override
                                    public Cursor apply(@NonNull List<OrganizationDepart> departments) throws Exception {
                                        return CursorUtils.merge(data, mDepartmentDao.queryChildrenDepartByCursor(dept));
                                    }
                                });
                    }
                });
    }

    /**
     * When isThrowException is false, HTTP errors become a Result through OnHttpError. Otherwise
     * they reach the subscriber. On success, page 1 or lower first hides the department's current
     * users in the same transaction, so users missing from the new listing drop out. Every page
     * adds to the shared storage and moves its page counter to the server's offset.
     */
    private Observable<PagerUserData> getUserByPage(@NonNull final PagerUserData.Storage currentDept, @NonNull final String deptId, int contactsType) {
        Observable<Result<Page<OrganizationUser>>> observable = orgClient.pageEmpsByDept(deptId, currentDept.getPage(), contactsType)
                .compose(new OrgExpiredRetry<Page<OrganizationUser>>(mOrgContext));
        if (!currentDept.isThrowException()) {
            observable = observable.onErrorResumeNext(new OnHttpError<Page<OrganizationUser>>(mOrgContext));
        }
        return observable.map(new Function<Result<Page<OrganizationUser>>, PagerUserData>() {
            @Override
            public PagerUserData apply(@NonNull Result<Page<OrganizationUser>> result) throws Exception {
                PagerUserData data;
                if (result.isSuccess() && result.getData() != null) {
                    if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                        try {
                            TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                                if (currentDept.getPage() <= 1) {
                                    mUserDao.setUserVisibleByDept(deptId, false);
                                }
                                for (OrganizationUser user : result.getData().getList()) {
                                    user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                    // Rows from paging get the minimal header and are forced onto
                                    // the requested department id.
                                    user.setLastQueryHeader(OrgRequestHeaderBuilder.min().build());
                                    user.setDeptId(deptId);
                                    mUserDao.updateOrInsertUser(user);
                                }
                                return true;
                            });
                        } catch (Exception e) {
                            MLog.e("getUserByPage callInTransaction error:" + e.getMessage());
                        }
                    }
                    currentDept.add(deptId, result.getData().getList());
                    data = new PagerUserData(currentDept.getValue());
                    currentDept.setPage(result.getData().getOffset());
                    data.setPage(result.getData().getOffset());
                    currentDept.setException(null);
                } else if (currentDept.getPage() < 1) {
                    currentDept.add(deptId, Collections.<OrganizationUser>emptyList());
                    data = new PagerUserData(currentDept.getValue());
                    currentDept.setPage(0);
                    data.setPage(0);
                    if (!TextUtils.isEmpty(deptId)) {
                        currentDept.setException(new PageNotFoundException("Page data fetch error"));
                    }
                } else {
                    // A failure after earlier pages returns what has accumulated so far and leaves
                    // the page counter unchanged, so the next call retries the same page.
                    data = new PagerUserData(currentDept.getValue());
                    currentDept.setException(null);
                }
                return data;
            }
        });
    }

    @Override
    public Observable<Cursor> getChildrenCursor(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart dept) {
        return getChildrenCursor(builder, dept, 0);
    }

    /**
     * 获取子节点游标
     */
    @Override
    public Observable<Cursor> getChildrenCursor(@NonNull final OrgRequestHeaderBuilder builder, final OrganizationDepart dept, final int contactsType) {
        // Refreshes child departments, then refreshes the department's users (their list is
        // ignored), and then opens one cursor over the department's children. concatMap keeps the
        // two refreshes in order.
        return Observable.just(dept)
                .observeOn(Schedulers.io())
                .concatMap(new Function<OrganizationDepart, ObservableSource<List<OrganizationDepart>>>() {
                    @Override
                    public ObservableSource<List<OrganizationDepart>> apply(@NonNull OrganizationDepart dept) throws Exception {
                        return getDepartments(dept.getDeptId(), true, contactsType);
                    }
                })
                .concatMap(new Function<List<OrganizationDepart>, ObservableSource<List<OrganizationUser>>>() {
                    @Override
                    public ObservableSource<List<OrganizationUser>> apply(@NonNull List<OrganizationDepart> departments) throws Exception {
                        return getUsersByDepart(builder, dept.getDeptId(), true);
                    }
                })
                .map(new Function<List<OrganizationUser>, Cursor>() {
                    @Override
                    public Cursor apply(@NonNull List<OrganizationUser> users) throws Exception {
                        return mDepartmentDao.queryChildrenForIdByCursor(dept);
                    }
                });
    }

    @Override
    public List<OrganizationNode> getChildren(OrganizationNode node) throws SQLException {
        // A node with no org id whose name equals the group label is the synthetic node built by
        // getRoot(). It gets the top-level departments, and any other node gets its children.
        if (node.getOrgId() == null && TextUtils.equals(mContext.getString(R.string.group), node.getName())) {
            return mDepartmentDao.getRoot(node);
        } else {
            return mDepartmentDao.queryChildrenForId(node);
        }
    }

    @Override
    public Observable<List<OrganizationDepart>> deptsAndEmpsInit(@NonNull final OrgRequestHeaderBuilder builder, final OrganizationUser user) {
        // Tries the local tree first. A local-root user in full-path mode gets an empty list. A
        // cached tree whose first element is marked root "1" is returned as it is. When version()
        // is 1 an empty list is returned without any request. Otherwise the method fetches users
        // and departments with contacts type 0.
        return Observable.just(user)
                .observeOn(Schedulers.io())
                .map(new Function<OrganizationUser, List<OrganizationDepart>>() {
                    @Override
                    public List<OrganizationDepart> apply(@NonNull OrganizationUser localUser) throws Exception {
                        if (localUser.isLocalRoot() && mOrgContext.isFullPathMode()) {
                            return new ArrayList<>();
                        }
                        return mDepartmentDao.queryUserDepartTree(localUser.getDeptId());
                    }
                })
                .concatMap(new Function<List<OrganizationDepart>, ObservableSource<List<OrganizationDepart>>>() {
                    @Override
                    public ObservableSource<List<OrganizationDepart>> apply(@NonNull List<OrganizationDepart> departments) throws Exception {
                        if (user.isLocalRoot() && mOrgContext.isFullPathMode()) {
                            return Observable.just(Collections.<OrganizationDepart>emptyList());
                        }
                        // 本地已有完整的部门树时直接使用
                        if (departments.size() > 0 && TextUtils.equals(departments.get(0).getIsRoot(), "1")) {
                            return Observable.just(departments);
                        }
                        if (version() == 1) {
                            return Observable.just(Collections.<OrganizationDepart>emptyList());
                        }
                        return deptsAndEmpsInitFromNet(builder, user, 0);
                    }
                });
    }

    @Override
    public Observable<List<OrganizationDepart>> deptsAndEmpsInit(@NonNull final OrgRequestHeaderBuilder builder, final OrganizationUser user, final int contactsType) {
        // Always goes to the network. For a local-root user in full-path mode, the result is
        // replaced with an empty list after the network writes have been made.
        return deptsAndEmpsInitFromNet(builder, user, contactsType)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<OrganizationDepart>, List<OrganizationDepart>>() {
                    @Override
                    public List<OrganizationDepart> apply(@NonNull List<OrganizationDepart> result) throws Exception {
                        if (user.isLocalRoot() && mOrgContext.isFullPathMode()) {
                            return new ArrayList<>();
                        }
                        return result;
                    }
                });
    }

    @Override
    public List<OrganizationNode> getChildrenDepart(OrganizationNode currentNode) throws SQLException {
        if (currentNode.getOrgId() == null && TextUtils.equals(mContext.getString(R.string.group), currentNode.getName())) {
            return mDepartmentDao.getRoot(currentNode);
        } else {
            return mDepartmentDao.queryChildrenDepart(currentNode);
        }
    }

    @Override
    public String getConfigContactAccess() {
        // The access JSON saved by the last accessFilter, or null if that pass has never run.
        return config().getString(USER_CONTACT_ACCESS, null);
    }

    /**
     * Looks up the first user row for the uid and appKey, then walks parent ids through visible
     * departments. Each one is put at the front, so the list runs root first: user in 9 with 9→5→1
     * and 1 marked root gives [1, 5, 9]. The walk stops at a root or at a missing or hidden
     * department. Any exception, including no matching user, is printed and ends with the list
     * built so far.
     */
    @Override
    public List<OrganizationNode> getCurUserDeptList(String uId, String baseAppKey) {
        List<OrganizationNode> nodeList = new ArrayList<>();
        try {
            // 通过uid查询部门id
            OrganizationUser user = mUserDao.getDao().queryBuilder().
                    where().eq("uid", uId).and().eq("appkey", baseAppKey).queryForFirst();
            String deptId = user.getDeptId();
            OrganizationDepart orgDept;
            do {
                orgDept = mDepartmentDao.getDao().queryBuilder().where().eq("id", deptId).and().eq("visible", true).queryForFirst();
                if (orgDept == null) {
                    break;
                }
                nodeList.add(0, orgDept);
                deptId = orgDept.getParentId();
                //找到根部门即结束循环
            } while (!"1".equals(orgDept.getIsRoot()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nodeList;
    }

    @Override
    public Observable<List<OrganizationDepart>> getDepartments(String deptId) {
        // Overload that includes sub-departments and uses contacts type 0.
        return getDepartments(deptId, true, 0);
    }

    @Override
    public Observable<List<OrganizationDepart>> getDepartments(String deptId, final int contactsType) {
        return getDepartments(deptId, true, contactsType);
    }

    /**
     * A null or empty id means the top level. The stored timestamp is passed to Verify only when
     * the department already has children locally, and 0L otherwise. The expiry defaults to 6 * 60
     * * 60 * 1000 = 21,600,000 ms. The request is skipped when the holder reports isEffect or when
     * version() is 1.
     */
    private Observable<List<OrganizationDepart>> getDepartments(final String deptId, final boolean includeSub, final int contactsType) {
        return Observable.just(TextUtils.isEmpty(deptId) ? "" : deptId)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Long>() {
                    @Override
                    public Long apply(@NonNull String deptId) throws Exception {
                        if (!TextUtils.isEmpty(deptId) && mDepartmentDao.getChildDeptCount(deptId) != 0) {
                            return mDepartmentDao.queryDeptTimestamp(deptId);
                        }
                        return 0L;
                    }
                })
                .compose(new Verify<Long>(mPropertiesUtil.getLong("expire_time", 6 * 60 * 60 * 1000L)))
                .concatMap(new Function<Verify.Holder<Long>, ObservableSource<Result<List<OrganizationDepart>>>>() {
                    @Override
                    public ObservableSource<Result<List<OrganizationDepart>>> apply(@NonNull Verify.Holder<Long> holder) throws Exception {
                        if (holder.isEffect() || version() == 1) {
                            return Observable.just(Result.<List<OrganizationDepart>>empty());
                        }

                        return orgClient.getDepts(deptId, 0, contactsType)
                                .compose(new OrgExpiredRetry<List<OrganizationDepart>>(mOrgContext))
                                .onErrorResumeNext(new OnHttpError<List<OrganizationDepart>>(mOrgContext));
                    }
                })
                .map(new Function<Result<List<OrganizationDepart>>, List<OrganizationDepart>>() {
                    @Override
                    public List<OrganizationDepart> apply(@NonNull Result<List<OrganizationDepart>> result) throws Exception {
                        if (result.isSuccess()) {
                            try {
                                TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                                    // The old children of the parent are deleted before the
                                    // upserts, so children the server dropped disappear. Entries
                                    // flagged as removed are skipped, and the rest pass through
                                    // the department rules.
                                    mDepartmentDao.deleteDepartmentByParentId(deptId);
                                    List<OrganizationDepart> departments = result.getData();
                                    if (departments != null && departments.size() > 0) {
                                        for (OrganizationDepart dept : departments) {
                                            if (((BaseOrganizationDepart) dept).isRemoved()) {
                                                continue;
                                            }
                                            hideBeforeUpdateOrInsertDept(dept);
                                            mDepartmentDao.updateOrInsertDepartment(dept);
                                        }

                                        // The refresh time is stored only for a non-empty id and a
                                        // non-empty response, so an empty answer leaves the old
                                        // timestamp in place.
                                        if (!TextUtils.isEmpty(deptId)) {
                                            mDepartmentDao.updateQueryDeptTimestamp(deptId, System.currentTimeMillis());
                                        }
                                    }
                                    return true;
                                });

                            } catch (Exception e) {
                                MLog.e(e);
                            }
                        }

                        // A null parent makes queryChildrenDepart return the top level. When
                        // includeSub is false the method returns an empty list.
                        OrganizationDepart parent = null;
                        if (!TextUtils.isEmpty(deptId)) {
                            parent = new OrganizationDepart();
                            parent.setDeptId(deptId);
                        }

                        List<OrganizationDepart> departments = null;
                        if (includeSub) {
                            departments = mDepartmentDao.queryChildrenDepart(parent);
                        }

                        if (departments == null) {
                            departments = new ArrayList<>();
                        }

                        // When version() is 1, each child's user count and sub-department count
                        // are recomputed from local rows and written back on a manual thread
                        // connection. A failure on one row is logged and skipped. A SQLException
                        // at commit rolls back and is rethrown into the stream.
                        if (version() == 1 && departments.size() > 0) {
                            DatabaseConnection conn = mDepartmentDao.getDao().startThreadConnection();
                            try {
                                conn.setAutoCommit(false);
                                for (OrganizationDepart dept : departments) {
                                    try {
                                        final int userCount = (int) mDepartmentDao.getDeptUserCount(dept.getDeptIdPath());
                                        final int subCount = (int) mDepartmentDao.getChildDeptCount(dept.getDeptIdPath());

                                        dept.setEmpCount(userCount);
                                        dept.setHasSubs(subCount);

                                        mDepartmentDao.updateOrInsertDepartment(dept);

                                    } catch (Exception e) {
                                        MLog.e(e);
                                    }
                                }
                                mDepartmentDao.getDao().commit(conn);
                            } catch (SQLException e) {
                                mDepartmentDao.getDao().rollBack(conn);
                                throw e;
                            } finally {
                                mDepartmentDao.getDao().endThreadConnection(conn);
                            }
                        }
                        return departments;
                    }
                });
    }

    /**
     * 监听sdk内部时间戳，内部判断是否需要拉取远端数据
     * 每次客户端尝试调用的时候，都会进行内部时间戳验证
     */
    @Override
    public Observable<List<OrganizationUser>> getUsersByDepart(@NonNull final OrgRequestHeaderBuilder builder, final String deptId) {
        return getUsersByDepart(builder, deptId, true);
    }

    /**
     * Same freshness pattern as getDepartments, using the department's user timestamp. The
     * builder's expiry is used when it is above -1, and the property otherwise. No request is made
     * for an empty id, for isEffect, or when version() is 1. When queryDatabase is false the
     * method only refreshes and returns an empty list.
     */
    private Observable<List<OrganizationUser>> getUsersByDepart(@NonNull final OrgRequestHeaderBuilder builder, final String deptId, final boolean queryDatabase) {
        return Observable.just(TextUtils.isEmpty(deptId) ? "" : deptId)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Long>() {
                    @Override
                    public Long apply(@NonNull String deptId) throws Exception {
                        if (!TextUtils.isEmpty(deptId)) {
                            return mDepartmentDao.queryUserTimestamp(deptId);
                        }
                        return 0L;
                    }
                })
                .compose(new Verify<Long>(builder.getExpireTime() > -1 ? builder.getExpireTime() : mPropertiesUtil.getLong("expire_time", 6 * 60 * 60 * 1000L)))
                .concatMap(new Function<Verify.Holder<Long>, ObservableSource<Result<List<OrganizationUser>>>>() {
                    @Override
                    public ObservableSource<Result<List<OrganizationUser>>> apply(@NonNull Verify.Holder<Long> holder) throws Exception {
                        if (holder.isEffect() || TextUtils.isEmpty(deptId) || version() == 1) {
                            return Observable.just(Result.<List<OrganizationUser>>empty());
                        }
                        return orgClient.getEmpsByDept(builder.build(), deptId, 0)
                                .compose(new OrgExpiredRetry<List<OrganizationUser>>(mOrgContext))
                                .onErrorResumeNext(new OnHttpError<List<OrganizationUser>>(mOrgContext));
                    }
                }).map(new Function<Result<List<OrganizationUser>>, List<OrganizationUser>>() {
                    @Override
                    public List<OrganizationUser> apply(@NonNull Result<List<OrganizationUser>> result) throws Exception {
                        if (result.isSuccess()) {
                            try {
                                TransactionManager.callInTransaction(mUserDao.getDao().getConnectionSource(), () -> {
                                    // The department's users are replaced, not merged. Users
                                    // flagged removed are skipped, and the rest are stamped with
                                    // builder.toString() and passed through the user rules.
                                    mUserDao.deleteUsersByDepartment(deptId);
                                    List<OrganizationUser> userList = result.getData();
                                    if (userList != null && userList.size() > 0) {
                                        for (OrganizationUser user : userList) {
                                            if (((BaseOrganizationUser) user).isRemoved()) {
                                                continue;
                                            }
                                            user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                            user.setLastQueryHeader(builder.toString());
                                            hideBeforeUpdateOrInsertUser(user);
                                            mUserDao.updateOrInsertUser(user);
                                        }

                                        if (!TextUtils.isEmpty(deptId)) {
                                            mDepartmentDao.updateQueryUserTimestamp(deptId, System.currentTimeMillis());
                                        }
                                    }
                                    return true;
                                });
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                        }

                        OrganizationDepart dept = new OrganizationDepart();
                        dept.setDeptId(deptId);
                        List<OrganizationUser> users = null;
                        if (queryDatabase) {
                            users = mUserDao.queryDepartmentUsers(dept);
                        }

                        if (users == null) {
                            users = new ArrayList<>();
                        }

                        return users;
                    }
                });
    }

    @Override
    public Observable<List<OrganizationUser>> getUsersByEmpIds(@NonNull final OrgRequestHeaderBuilder builder, @NonNull String[] empIds) {
        // Joins the ids with commas and drops the trailing comma: ["a", "b"] becomes "a,b", and an
        // empty array becomes "".
        StringBuilder uidInfo = new StringBuilder();
        for (String empId : empIds) {
            uidInfo.append(empId);
            uidInfo.append(",");
        }

        if (uidInfo.length() > 0) {
            uidInfo.deleteCharAt(uidInfo.length() - 1);
        }

        return orgClient.getEmpsByEmpids(builder.build(), mOrgContext.getBaseAppKey(), uidInfo.toString(), mOrgContext.getUid())
                .compose(new OrgExpiredRetry<List<OrganizationUser>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<List<OrganizationUser>>(mOrgContext))
                .map(new Function<Result<List<OrganizationUser>>, List<OrganizationUser>>() {
                    @Override
                    public List<OrganizationUser> apply(@NonNull Result<List<OrganizationUser>> result) throws Exception {
                        if (result.isSuccess()) {
                            try {
                                TransactionManager.callInTransaction(mUserDao.getDao().getConnectionSource(), () -> {
                                    List<OrganizationUser> userList = result.getData();
                                    if (userList != null && userList.size() > 0) {
                                        for (OrganizationUser user : userList) {
                                            user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                            user.setLastQueryHeader(builder.toString());
                                            hideBeforeUpdateOrInsertUser(user);
                                            mUserDao.updateOrInsertUser(user);
                                        }
                                    }
                                    return true;
                                });
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                        }

                        // The result is read back from the database by employee id, so users the
                        // server omitted but that are cached locally are still returned.
                        List<OrganizationUser> users = mUserDao.searchUserByEmpIds(empIds);
                        if (users == null) {
                            users = new ArrayList<>();
                        }
                        return users;
                    }
                });
    }

    /**
     * Sends up to 100 uids per request: 250 uids make 3 requests of 100, 100 and 50. Each request
     * uses the full header rather than the builder passed in, and runs on the io scheduler. zip
     * waits for all of them. With no uids there are no requests and zip completes without
     * emitting.
     */
    @Override
    public Observable<List<OrganizationUser>> getUsers(@NonNull OrgRequestHeaderBuilder builder, @NonNull String[] uids) {
        // 每批最多100个uid
        int batchCount = uids.length / 100 + (uids.length % 100 > 0 ? 1 : 0);
        List<String> uidBatches = new ArrayList<>(batchCount);
        final HashSet<String> targetIdSet = new HashSet<>();
        for (int i = 0; i < batchCount; i++) {
            StringBuilder uidInfo = new StringBuilder();
            int end = Math.min(100 * (i + 1), uids.length);
            for (int j = 100 * i; j < end; j++) {
                targetIdSet.add(uids[j]);
                uidInfo.append(uids[j]);
                uidInfo.append(",");
            }
            if (uidInfo.length() > 0) {
                uidInfo.deleteCharAt(uidInfo.length() - 1);
            }
            uidBatches.add(uidInfo.toString());
        }

        List<Observable<Result<List<OrganizationUser>>>> requests = new ArrayList<>(batchCount);
        for (String uidInfo : uidBatches) {
            requests.add(orgClient.getEmps(OrgRequestHeaderBuilder.max().build(), mOrgContext.getBaseAppKey(), uidInfo, mOrgContext.getUid())
                    .subscribeOn(Schedulers.io())
                    .compose(new OrgExpiredRetry<List<OrganizationUser>>(mOrgContext))
                    .onErrorResumeNext(new OnHttpError<List<OrganizationUser>>(mOrgContext)));
        }

        return Observable.zip(requests, new Function<Object[], List<OrganizationUser>>() {
                    @Override
                    public List<OrganizationUser> apply(@NonNull Object[] results) throws Exception {
                        List<OrganizationUser> users = new ArrayList<>();
                        for (Object item : results) {
                            Result<List<OrganizationUser>> result = (Result<List<OrganizationUser>>) item;
                            if (result.isSuccess()) {
                                for (OrganizationUser user : result.getData()) {
                                    users.add(user);
                                    // Every uid the server answered is removed from targetIdSet,
                                    // so the set ends up holding only the uids that still have to
                                    // come from the database.
                                    targetIdSet.remove(user.getUid());
                                }
                            }
                        }
                        return users;
                    }
                })
                .map(users -> mergeUsersFromDb(targetIdSet, users))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 保存接口返回的人员，并从数据库补充接口未返回的人员
     *
     * @param excludeSet 接口未返回的人员uid
     * @param users      接口返回的人员
     */
    public List<OrganizationUser> mergeUsersFromDb(HashSet<String> excludeSet, List<OrganizationUser> users) throws SQLException {
        if (users.size() > 0) {
            try {
                TransactionManager.callInTransaction(mUserDao.getDao().getConnectionSource(), () -> {
                    for (OrganizationUser user : users) {
                        user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                        user.setLastQueryHeader(OrgRequestHeaderBuilder.max().toString());
                        hideBeforeUpdateOrInsertUser(user);
                        mUserDao.updateOrInsertUser(user);
                    }
                    return true;
                });
            } catch (Exception e) {
                MLog.e(e);
            }
        }

        if (!excludeSet.isEmpty()) {
            List<OrganizationUser> excludeUsers = mUserDao.searchUserByUids(excludeSet.toArray(new String[]{}));
            if (excludeUsers != null) {
                users.addAll(excludeUsers);
            }
        }
        return users;
    }

    @Override
    public Observable<List<OrganizationUser>> searchUser(@NonNull final OrgRequestHeaderBuilder builder, String keyword, final String excludeUid, final long pageSize, final long offset) {
        // Overload that uses contacts type 0.
        return searchUser(builder, keyword, excludeUid, pageSize, offset, 0);
    }

    @Override
    public Observable<List<OrganizationUser>> searchUser(@NonNull final OrgRequestHeaderBuilder builder, String keyword, final String excludeUid, final long pageSize, final long offset, final int contactsType) {
        return searchUserResult(builder, keyword, excludeUid, pageSize, offset, contactsType)
                .map(new Function<Result<List<OrganizationUser>>, List<OrganizationUser>>() {
                    @Override
                    public List<OrganizationUser> apply(@NonNull Result<List<OrganizationUser>> result) throws Exception {
                        return result.getData();
                    }
                });
    }

    /**
     * The page number is offset / pageSize + 1, so offset 40 with pageSize 20 asks for page 3, and
     * pageSize must not be 0. When version() is 1 no request is made. A non-empty page is upserted
     * with the rules and returned as a Result with code 0. Anything else returns Result.empty()
     * carrying an empty list.
     */
    @Override
    public Observable<Result<List<OrganizationUser>>> searchUserResult(@NonNull final OrgRequestHeaderBuilder builder, String keyword, final String excludeUid, final long pageSize, final long offset, final int contactsType) {
        Observable<Result<SearchPage<OrganizationUser>>> single;
        if (version() == 1) {
            single = Observable.just(Result.<SearchPage<OrganizationUser>>empty()).subscribeOn(Schedulers.single());
        } else {
            single = orgClient.search(builder.build(), keyword, (offset / pageSize) + 1, pageSize, contactsType)
                    .subscribeOn(Schedulers.single())
                    .compose(new OrgExpiredRetry<SearchPage<OrganizationUser>>(mOrgContext))
                    .onErrorResumeNext(new OnHttpError<SearchPage<OrganizationUser>>(mOrgContext));

        }

        return single.map(new Function<Result<SearchPage<OrganizationUser>>, Result<List<OrganizationUser>>>() {
            @Override
            public Result<List<OrganizationUser>> apply(@NonNull Result<SearchPage<OrganizationUser>> result) throws Exception {
                if (result.isSuccess() && result.getData() != null && result.getData().getList() != null
                        && result.getData().getList().size() > 0) {
                    try {
                        TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                            for (OrganizationUser user : result.getData().getList()) {
                                user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                user.setLastQueryHeader(builder.toString());
                                hideBeforeUpdateOrInsertUser(user);
                                mUserDao.updateOrInsertUser(user);
                            }
                            return true;
                        });

                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    Result<List<OrganizationUser>> listResult = new Result<>();
                    listResult.setData(result.getData().getList());
                    listResult.setCode(0);
                    return listResult;
                } else {
                    Result<List<OrganizationUser>> empty = Result.empty();
                    empty.setData(Collections.<OrganizationUser>emptyList());
                    return empty;
                }
            }
        });
    }

    @Override
    public Observable<List<OrganizationDepart>> searchDept(String keyword, long pageSize, long offset) {
        return searchDept(keyword, pageSize, offset, 0);
    }

    /**
     * Uses the same page arithmetic as user search. On success, the departments are upserted with
     * the department rules and the server's list is returned. On failure, the local keyword query
     * with the same pageSize and offset is returned instead.
     */
    @Override
    public Observable<List<OrganizationDepart>> searchDept(String keyword, long pageSize, long offset, final int contactsType) {
        return orgClient.searchDept(keyword, (offset / pageSize) + 1, pageSize, contactsType)
                .subscribeOn(Schedulers.single())
                .compose(new OrgExpiredRetry<SearchPage<OrganizationDepart>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<SearchPage<OrganizationDepart>>(mOrgContext))
                .map(new Function<Result<SearchPage<OrganizationDepart>>, List<OrganizationDepart>>() {
                    @Override
                    public List<OrganizationDepart> apply(@NonNull Result<SearchPage<OrganizationDepart>> result) throws Exception {
                        if (result.isSuccess()) {
                            try {
                                TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                                    List<OrganizationDepart> departmentList = result.getData().getList();
                                    if (departmentList != null && departmentList.size() > 0) {
                                        for (OrganizationDepart dept : departmentList) {
                                            hideBeforeUpdateOrInsertDept(dept);
                                            mDepartmentDao.updateOrInsertDepartment(dept);
                                        }
                                    }
                                    return true;
                                });
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                            return result.getData().getList();
                        } else {
                            return mDepartmentDao.queryListByKeyword(keyword, pageSize, offset);
                        }
                    }
                });
    }

    /**
     * Null or empty arrays are sent as null parameters. The returned users are stored without the
     * access rules. The result is then read locally, by employee ids when given and by uids and
     * bsKeys otherwise.
     */
    @Override
    public Observable<List<OrganizationUser>> getUsers(@NonNull String[] uids, @NonNull String[] bsKeys, @Nullable String[] empIds) {
        return orgClient.getEmps(contactParamsFromArray(uids), contactParamsFromArray(bsKeys), contactParamsFromArray(empIds))
                .subscribeOn(Schedulers.io())
                .compose(new OrgExpiredRetry<List<OrganizationUser>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<List<OrganizationUser>>(mOrgContext))
                .map(new Function<Result<List<OrganizationUser>>, List<OrganizationUser>>() {
                    @Override
                    public List<OrganizationUser> apply(@NonNull Result<List<OrganizationUser>> result) throws Exception {
                        try {
                            updateOrInsertUsers(result, OrgRequestHeaderBuilder.max().toString());
                        } catch (Exception e) {
                            MLog.e(e);
                        }

                        List<OrganizationUser> users = null;
                        if (empIds != null && empIds.length > 0) {
                            users = mUserDao.searchUserByEmpIds(empIds);
                        } else {
                            users = mUserDao.searchUserByUids(uids, bsKeys);
                        }
                        if (users == null) {
                            users = new ArrayList<>();
                        }
                        // 只保留接口返回的人员
                        if (result.getData() != null && !result.getData().isEmpty()) {
                            HashSet<String> hashSet = new HashSet<>(result.getData().size());
                            for (OrganizationUser haveUser : result.getData()) {
                                hashSet.add(haveUser.getEmpId());
                            }
                            Iterator iterator = users.iterator();

                            while (iterator.hasNext()) {
                                if (!hashSet.contains(((OrganizationUser) iterator.next()).getEmpId())) {
                                    iterator.remove();
                                }
                            }
                        }

                        return users;
                    }
                });

    }

    @Override
    public Observable<OrganizationUser> getUser(@NonNull OrgRequestHeaderBuilder builder, @NonNull final String uid, final String bsKey) {
        // Overload with no department id.
        return getUser(builder, uid, bsKey, null);
    }

    @Override
    public Observable<OrganizationUser> getUser(@NonNull final OrgRequestHeaderBuilder builder, @NonNull final String uid, final String bsKey, final String deptId) {
        return Observable.just(uid)
                .map(new Function<String, OrganizationUser>() {
                    @Override
                    public OrganizationUser apply(@NonNull String uId) throws Exception {
                        // A user missing locally becomes a blank user. When
                        // builder.compareLength(user) is greater than 0, the timestamp is set to 0
                        // before the Verify freshness step.
                        BaseOrganizationUser user = mUserDao.searchUserByUid(uid, bsKey, deptId, builder);
                        if (user == null) {
                            user = new OrganizationUser();
                        }
                        if (builder.compareLength(user) > 0) {
                            user.setTimestamp(0);
                        }
                        return (OrganizationUser) user;
                    }
                })
                .compose(new Verify<OrganizationUser>(builder.getExpireTime() > -1 ? builder.getExpireTime() : mPropertiesUtil.getLong("expire_time", 6 * 60 * 60 * 1000L)))
                .concatMap(new Function<Verify.Holder<OrganizationUser>, ObservableSource<Result<OrganizationUser>>>() {
                    @Override
                    public ObservableSource<Result<OrganizationUser>> apply(@NonNull Verify.Holder<OrganizationUser> holder) throws Exception {
                        if (version() == 1 || holder.isEffect()) {
                            return Observable.just(Result.<OrganizationUser>empty());
                        }

                        return orgClient.getEmpByUid(builder.build(), uid, bsKey, deptId, 0)
                                .compose(new OrgExpiredRetry<OrganizationUser>(mOrgContext))
                                .onErrorResumeNext(new OnHttpError<OrganizationUser>(mOrgContext));
                    }
                })
                .map(new Function<Result<OrganizationUser>, OrganizationUser>() {
                    @Override
                    public OrganizationUser apply(@NonNull Result<OrganizationUser> result) throws Exception {
                        // For result code 46105 the stored row is deleted and a stub carrying the
                        // uid, department, appKey and empstatus "3" is returned instead of server
                        // data.
                        if (result.getCode() == 46105) {
                            //如果数据库有人员信息则更新人员状态
                            OrganizationUser user = new OrganizationUser();
                            user.setUid(uid);
                            user.setDeptId(deptId);
                            user.setAppkey(bsKey);
                            user.setEmpstatus("3");
                            mUserDao.deleteUser(user);
                            return user;
                        }
                        OrganizationUser user = result.getData();
                        if (user != null) {
                            user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                            user.setLastQueryHeader(builder.toString());
                            user.setAppkey(bsKey);
                            // With the full header, existing rows for this uid and appKey (passed
                            // with a null department) are deleted before the upsert.
                            if (builder.isMax()) {
                                mUserDao.deleteUser(user.getUid(), null, user.getAppkey());
                            }
                            hideBeforeUpdateOrInsertUser(user);
                            mUserDao.updateOrInsertUser(user);
                            if (!((BaseOrganizationUser) user).isRemoved()) {
                                mUserDao.queryUserPrivateExtras(user);
                            }
                        } else {
                            // When the server gave no user, the local row is returned. If there is
                            // none, a stub holding only the uid and department is returned, and
                            // private extras are loaded when missing.
                            user = mUserDao.searchUserByUid(uid, bsKey, deptId, builder);
                            if (user == null) {
                                user = new OrganizationUser();
                                user.setUid(uid);
                                user.setDeptId(deptId);
                                MLog.e("can not find user who uid: " + uid);
                            }

                            if (user.getPrivateExtras() == null) {
                                mUserDao.queryUserPrivateExtras(user);
                            }
                        }
                        return user;
                    }
                });
    }

    @Override
    public Observable<OrganizationUser> getUser5(@NonNull final OrgRequestHeaderBuilder builder, @NonNull final String empId, @Nullable final String bsKey, @Nullable final String deptId) {
        // Works like getUser but keyed by employee id. It has no special result-code branch and no
        // delete for the full header, and it does not overwrite the appKey.
        return Observable.just(empId)
                .map(new Function<String, OrganizationUser>() {
                    @Override
                    public OrganizationUser apply(@NonNull String value) throws Exception {
                        BaseOrganizationUser user = mUserDao.searchUserByEmpId(empId, bsKey, deptId, builder);
                        if (user == null) {
                            user = new OrganizationUser();
                        }
                        if (builder.compareLength(user) > 0) {
                            user.setTimestamp(0);
                        }
                        return (OrganizationUser) user;
                    }
                })
                .compose(new Verify<OrganizationUser>(builder.getExpireTime() > -1 ? builder.getExpireTime() : mPropertiesUtil.getLong("expire_time", 6 * 60 * 60 * 1000L)))
                .concatMap(new Function<Verify.Holder<OrganizationUser>, ObservableSource<Result<OrganizationUser>>>() {
                    @Override
                    public ObservableSource<Result<OrganizationUser>> apply(@NonNull Verify.Holder<OrganizationUser> holder) throws Exception {
                        if (version() == 1 || holder.isEffect()) {
                            return Observable.just(Result.<OrganizationUser>empty());
                        }

                        return orgClient.getEmp(builder.build(), empId, deptId, 0)
                                .compose(new OrgExpiredRetry<OrganizationUser>(mOrgContext))
                                .onErrorResumeNext(new OnHttpError<OrganizationUser>(mOrgContext));
                    }
                })
                .map(new Function<Result<OrganizationUser>, OrganizationUser>() {
                    @Override
                    public OrganizationUser apply(@NonNull Result<OrganizationUser> result) throws Exception {
                        OrganizationUser user = result.getData();
                        if (user != null) {
                            user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                            user.setLastQueryHeader(builder.toString());
                            hideBeforeUpdateOrInsertUser(user);
                            mUserDao.updateOrInsertUser(user);
                            if (!((BaseOrganizationUser) user).isRemoved()) {
                                mUserDao.queryUserPrivateExtras(user);
                            }
                        } else {
                            user = mUserDao.searchUserByEmpId(empId, bsKey, deptId, builder);
                            if (user == null) {
                                user = new OrganizationUser();
                                user.setEmpId(empId);
                                user.setDeptId(deptId);
                                MLog.e("can not find user who empId: " + empId);
                            }
                        }
                        return user;
                    }
                });
    }

    @Override
    public Observable<SearchPage<OrganizationUser>> searchUserCursor(@NonNull final OrgRequestHeaderBuilder builder, String keyword, final String excludeUid, final long pageSize, final long offset) {
        return searchUserCursor(builder, keyword, excludeUid, pageSize, offset, 0);
    }

    /**
     * A successful page is upserted with the user rules. The returned page always holds a local
     * keyword cursor that excludes excludeUid, and its total is taken from that cursor's count
     * instead of the server's. The caller owns the cursor.
     */
    @Override
    public Observable<SearchPage<OrganizationUser>> searchUserCursor(@NonNull final OrgRequestHeaderBuilder builder, String keyword, final String excludeUid, final long pageSize, final long offset, final int contactsType) {
        Observable<Result<SearchPage<OrganizationUser>>> single;
        if (version() == 1) {
            single = Observable.just(Result.<SearchPage<OrganizationUser>>empty()).subscribeOn(Schedulers.single());
        } else {
            single = orgClient.search(builder.build(), keyword, (offset / pageSize) + 1, pageSize, contactsType)
                    .subscribeOn(Schedulers.single())
                    .compose(new OrgExpiredRetry<SearchPage<OrganizationUser>>(mOrgContext))
                    .onErrorResumeNext(new OnHttpError<SearchPage<OrganizationUser>>(mOrgContext));

        }
        return single.map(new Function<Result<SearchPage<OrganizationUser>>, SearchPage<OrganizationUser>>() {
            @Override
            public SearchPage<OrganizationUser> apply(@NonNull Result<SearchPage<OrganizationUser>> result) throws Exception {
                SearchPage<OrganizationUser> page = null;
                if (result.isSuccess()) {
                    page = result.getData();
                    if (page != null) {
                        try {
                            TransactionManager.callInTransaction(mDepartmentDao.getDao().getConnectionSource(), () -> {
                                for (OrganizationUser user : result.getData().getList()) {
                                    user.setModifytimestamp(String.valueOf(System.currentTimeMillis()));
                                    user.setLastQueryHeader(builder.toString());
                                    hideBeforeUpdateOrInsertUser(user);
                                    mUserDao.updateOrInsertUser(user);
                                }
                                return true;
                            });
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                    }
                }

                if (page == null) {
                    page = new SearchPage<>();
                }

                Cursor cursor = mUserDao.queryByKeyword(keyword, excludeUid);
                page.setTotal(cursor != null ? cursor.getCount() : 0);
                page.setCursor(cursor);
                return page;
            }
        });
    }

    /**
     * Returns null when the query throws, not an empty list like most methods here.
     */
    @Override
    public List<OrganizationUser> getUsersByIds(String... uids) {
        List<OrganizationUser> users;
        try {
            users = mUserDao.searchUserByUids(uids);
        } catch (SQLException e) {
            return null;
        }
        return users;
    }

    /**
     * Walks upward through visible departments, putting each one at the front and setting it as
     * the parent of the one found before. The loop ends at a department marked root "1" that still
     * has a parent id, or when the next lookup finds no visible department. Errors are printed and
     * the list built so far is returned.
     */
    @Override
    public List<OrganizationNode> getDeptParents(String deptId) {
        List<OrganizationNode> parents = new ArrayList<>();
        OrganizationDepart orgDept;
        try {
            OrganizationDepart lastOrgDept = null;
            do {
                orgDept = mDepartmentDao.getDao().queryBuilder().where().eq("id", deptId).and().eq("visible", true).queryForFirst();
                if (orgDept != null) {
                    parents.add(0, orgDept);
                    if (lastOrgDept != null) {
                        lastOrgDept.setParent(orgDept);
                    }
                    deptId = orgDept.getParentId();
                    lastOrgDept = orgDept;
                } else {
                    break;
                }
            } while (!("1".equals(orgDept.getIsRoot()) && !TextUtils.isEmpty(orgDept.getParentId())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parents;
    }

    @Override
    public Set<String> getParentIds() {
        Set<String> parentIds = new HashSet<>();
        Cursor cursor = null;
        try {
            // A raw GROUP BY query returns each distinct parentId once. The cursor is closed in
            // finally, and errors leave a partial or empty set.
            cursor = OrgDatabaseHelper.getHelper(mContext).getReadableDatabase()
                    .rawQuery("SELECT parentId FROM OrganizationDepartTable GROUP BY parentId", null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("parentId");
                do {
                    parentIds.add(cursor.getString(columnIndex));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return parentIds;
    }

    @Override
    public OrganizationNode getRoot() {
        // A synthetic node that has only the group label as its name and no id. getChildren and
        // getChildrenDepart recognise it by exactly that shape.
        OrganizationDepart departNode = new OrganizationDepart();
        departNode.setDepartmentName(mContext.getString(R.string.group));
        departNode.setDisplayName(mContext.getString(R.string.group));
        return departNode;
    }

    @Override
    public SharedPreferences config() {
        // Private preferences named org_pref. They hold the rule snapshot, the sync day and the
        // download times.
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean orgHasNew() {
        // Stays true until a full install has stamped today's yyyyMMdd, and becomes true again
        // once the date changes.
        return !TextUtils.equals(config().getString(ORG_SYNC_DAY, null),
                TimeUtil.formatMessageTime(System.currentTimeMillis(), "yyyyMMdd"));
    }

    @Override
    public OrgRestClient getOrgClient() {
        return orgClient;
    }

    @Override
    @NonNull
    public IOrgContext getOrgContext() {
        return mOrgContext;
    }

    @Override
    public void syncOrganization(boolean useRemoteOptimize) {
        // Returns without doing anything while a sync is running. Otherwise it clears old packs
        // and marks the sync as running before any work starts.
        if (mSyncFlag.get())
            return;

        clearDownloadPack();
        mSyncFlag.set(true);
        final OrgObserver<Boolean> observer = new OrgObserver<Boolean>(mContext) {
            @Override
            public void onFailed(Throwable e) {
                hideSyncLoading();
                MLog.e(e);
            }

            @Override
            public void report(Context context, Throwable e) {
                super.report(context, e);
            }

            @Override
            public void onSuccess(Boolean flag) throws Exception {
                String includeDeptStr = config().getString(DEPART_INCLUDE_STR, null);
                String includeUserStr = config().getString(USER_INCLUDE_STR, null);
                String excludeDeptStr = config().getString(DEPART_EXCLUDE_STR, null);
                String excludeUserStr = config().getString(USER_EXCLUDE_STR, null);

                // A full download runs when useRemoteOptimize is true or when any stored rule
                // string differs from the freshly built fields. When the flag is true, the ||
                // stops before the fields are read, which is why they only need building in the
                // false case.
                if (flag ||
                        !TextUtils.equals(includeDeptStr, mIncludeDeptList.toString()) ||
                        !TextUtils.equals(includeUserStr, mIncludeUserStr) ||
                        !TextUtils.equals(excludeDeptStr, mExcludeDeptList.toString()) ||
                        !TextUtils.equals(excludeUserStr, mExcludeUserStr)) {
                    EventBus.getDefault().post(new SyncOrganizationEvent(0, R.string.mc_org_download_dept));
                    // Downloads run in sequence: department pack (progress 25), then, on
                    // completion, user pack (progress 50), then unzipAndInstall. Each error
                    // callback shows its own toast and ends the sync.
                    setUpMapDept(new MideaFileDownloadListener() {
                        @Override
                        protected void started(BaseDownloadTask task) {
                            EventBus.getDefault().post(new SyncOrganizationEvent(25, R.string.mc_org_download_dept));
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            super.completed(task);
                            setUpMapUser(new MideaFileDownloadListener() {
                                @Override
                                protected void started(BaseDownloadTask task) {
                                    EventBus.getDefault().post(new SyncOrganizationEvent(50, R.string.mc_org_download_user));
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    super.completed(task);
                                    unzipAndInstall();
                                }

                                @Override
                                public void error(BaseDownloadTask task, Throwable throwable) {
                                    OrganizationCoreImpl.this.showToast(R.string.mc_org_download_user_fail);
                                    hideSyncLoading();
                                    MLog.e(throwable);
                                }
                            });
                        }

                        @Override
                        public void error(BaseDownloadTask task, Throwable throwable) {
                            OrganizationCoreImpl.this.showToast(R.string.mc_org_download_dept_fail);
                            hideSyncLoading();
                            MLog.e(throwable);
                        }
                    });
                } else {
                    // When the rules are unchanged and no remote sync was asked for, no download
                    // happens. Visibility is rebuilt from the current tables in one transaction
                    // instead.
                    EventBus.getDefault().post(new SyncOrganizationEvent(99, R.string.mc_org_unzip_user));
                    ConnectionSource connection = mDepartmentDao.getDao().getConnectionSource();
                    boolean ret = false;
                    try {
                        ret = TransactionManager.callInTransaction(connection, () -> accessFilter(false));
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    hideSyncLoading();
                    if (ret) {
                        OrganizationCoreImpl.this.showToast(R.string.mc_org_sync_success);
                    } else {
                        OrganizationCoreImpl.this.showToast(R.string.mc_org_sync_fail);
                    }
                }
            }
        };

        clearDownloadPack();
        Observable.just(useRemoteOptimize)
                .subscribeOn(Schedulers.io())
                .doOnNext(aBoolean -> {
                    if (!aBoolean) {
                        getDeptIncludeList();
                        getUserIncludeString();
                        getDeptExcludeList();
                        getUserExcludeString();
                    }
                }).subscribe(observer);
    }

    /**
     * Joins non-empty arrays with commas (["a", "b"] becomes "a,b"). A null or empty array gives
     * null.
     */
    private String contactParamsFromArray(String[] uids) {
        if (uids != null && uids.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (String value : uids) {
                builder.append(value);
                builder.append(",");
            }

            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        }
        return null;
    }

    @Override
    public void reset() {
        // Clears the sync flag and every lazily built rule cache, so the next getter parses the
        // org context's JSON again. rootSet and the static pack path are kept.
        mSyncFlag.set(false);
        mAccessList = null;
        mIncludeUserStr = null;
        mExcludeUserStr = null;
        mIncludeDeptList = null;
        mIncludeUserList = null;
        mExcludeDeptList = null;
        mIncludeDeptIdList = null;
        mHideDeptList = null;
        mHideUserList = null;
    }

    @Override
    public void showProgressDialog(FragmentActivity activity) {
        showProgressDialog(activity, false);
    }

    @Override
    public void showProgressDialog(FragmentActivity activity, boolean cancel) {
        // The dialog fragment is shown through the activity's support fragment manager, so this
        // must be called on the main thread.
        OrgProgressFragment fragment = OrgProgressFragment.newInstance();
        fragment.setCancelable(cancel);
        fragment.show(activity.getSupportFragmentManager());
    }

    @Override
    public Observable<Result<Integer>> userCount(final String deptId) {
        // Counts the department's users from the local table and returns code 200. There is no
        // subscribeOn, so the query runs on whatever scheduler subscribes.
        return Observable.fromCallable(new Callable<Result<Integer>>() {
            @Override
            public Result<Integer> call() throws Exception {
                Result<Integer> result = Result.empty();
                result.setCode(200);
                result.setData((int) mDepartmentDao.getDeptUserCountByDeptId(deptId));
                return result;
            }
        });
    }

    @Override
    public void redirect() {
        // Releases the shared database helper.
        OrgDatabaseHelper.release();
    }

    @Override
    public int version() {
        // Many read paths skip their network request when this returns 1.
        return mOrgContext.getOrgVersion();
    }

    @Override
    public Observable<Result<List<ContactGroup>>> getListContactsGroup(@NonNull final OrgRequestHeaderBuilder builder) {
        // Fetches the groups, and saveContactGroups replaces the local group tables. Each member
        // is then resolved to a local user by uid and appKey. Members not found locally are
        // fetched through getUsers in batches of 100, and members still unresolved are removed
        // from their groups.
        return orgClient.getListContactsGroupByEmpId()
                .compose(new OrgExpiredRetry<List<ContactGroup>>(mOrgContext))
                .onErrorResumeNext(new OnHttpError<List<ContactGroup>>(mOrgContext))
                .subscribeOn(Schedulers.io())
                .map(this::saveContactGroups)
                .concatMap(new Function<Result, ObservableSource<Result<List<ContactGroup>>>>() {
                    @Override
                    public ObservableSource<Result<List<ContactGroup>>> apply(@NonNull final Result result) throws Exception {
                        final List<String> uidNotInDB = new ArrayList<>();
                        ArrayMap<String, ContactUserMap> uidNotInDBMap = new ArrayMap<>();
                        if (result.getData() != null) {
                            for (ContactGroup contactGroup : (List<ContactGroup>) result.getData()) {
                                for (ContactUserMap contactUserMap : contactGroup.getContactUserMaps()) {
                                    if (contactUserMap != null) {
                                        final OrganizationUser user = mUserDao.searchUserByUid(contactUserMap.getUid(), contactUserMap.getAppKey(), builder);
                                        if (user != null) {
                                            contactUserMap.setUser(user);
                                        } else {
                                            uidNotInDB.add(contactUserMap.getUid());
                                            uidNotInDBMap.put(contactUserMap.getUid(), contactUserMap);
                                        }
                                    }
                                }
                            }
                        }
                        if (!uidNotInDB.isEmpty()) {
                            return getUsers(builder, uidNotInDB.toArray(new String[]{})).map(new Function<List<OrganizationUser>, Result<List<ContactGroup>>>() {
                                @Override
                                public Result<List<ContactGroup>> apply(@NonNull List<OrganizationUser> users) throws Exception {
                                    for (OrganizationUser user : users) {
                                        final ContactUserMap remove = uidNotInDBMap.remove(user.getUid());
                                        if (remove != null) {
                                            remove.setUser(user);
                                        }
                                        final ContactUserMap temp = uidNotInDBMap.get(user.getUid());
                                        if (temp != null) {
                                            temp.setUser(user);
                                        }
                                    }
                                    // 仍未找到的人员从分组中移除
                                    if (uidNotInDBMap.size() > 0) {
                                        // A member that is still unresolved is removed only from
                                        // the group whose id equals its groupId.
                                        for (ArrayMap.Entry<String, ContactUserMap> entry : uidNotInDBMap.entrySet()) {
                                            for (ContactGroup contactGroup : (List<ContactGroup>) result.getData()) {
                                                if (TextUtils.equals(contactGroup.getId(), entry.getValue().getGroupId())) {
                                                    contactGroup.getContactUserMaps().remove(entry.getValue());
                                                }
                                            }
                                        }
                                    }
                                    return result;
                                }
                            });
                        }
                        return Observable.just((Result<List<ContactGroup>>) result);
                    }
                });
    }

    /**
     * On success, one transaction deletes every group and member mapping and then recreates them.
     * A missing appKey defaults to the base app key. Mappings without a uid, appKey or groupId are
     * logged and skipped. A cached user object receives the mapping's extras as its private
     * extras. The same result is returned whether or not the save succeeded.
     */
    public Result saveContactGroups(Result result) {
        if (result.isSuccess()) {
            try {
                TransactionManager.callInTransaction(mUserDao.getDao().getConnectionSource(), () -> {
                    mContactGroupDao.deleteAll();
                    mContactUserMapDao.delete();
                    for (ContactGroup contactGroup : (List<ContactGroup>) result.getData()) {
                        mContactGroupDao.create(contactGroup);
                        for (ContactUserMap contactUserMap : contactGroup.getContactUserMaps()) {
                            if (contactUserMap != null) {
                                if (TextUtils.isEmpty(contactUserMap.getAppKey())) {
                                    contactUserMap.setAppKey(mOrgContext.getBaseAppKey());
                                }

                                if (TextUtils.isEmpty(contactUserMap.getUid()) || TextUtils.isEmpty(contactUserMap.getAppKey()) || TextUtils.isEmpty(contactUserMap.getGroupId())) {
                                    MLog.e("ContactUserMap error: " + new Gson().toJson(contactUserMap));
                                } else {
                                    final OrganizationUser cacheUser = mUserDao.getUserFromCache(contactUserMap.getUid(), contactUserMap.getAppKey());
                                    if (cacheUser != null) {
                                        cacheUser.setPrivateExtras(contactUserMap.getExtras());
                                    }
                                    mContactUserMapDao.createIfOrUpdate(contactUserMap);
                                }
                            }
                        }
                    }
                    return true;
                });

            } catch (Exception e) {
                MLog.e(e);
            }
        }
        return result;
    }
}
