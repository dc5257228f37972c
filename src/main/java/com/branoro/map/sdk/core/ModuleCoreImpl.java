/*
 * Keeps local modules in step with the server. It pulls the module and category catalogue through
 * the REST client into the DAOs, downloads each bundle through FileDownloader, and then unzips or
 * registers it. It also handles favourites, sort order and login. init() must run before any other
 * method, because it creates the DAOs, the CompositeDisposable and the zip counter that every
 * async path uses; release() clears them again. Progress goes out as EventBus events while each
 * module's numeric state is written to ModuleDao: a type-0 download moves through 6, 5, 1, 2 and
 * 3, and falls back to 0 or 1 on failure. The shared download listener's completed callback calls
 * install(), and catalogue refreshes are skipped while downloads or unzips are in flight.
 */
package com.branoro.map.sdk.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.Gson;
import com.j256.ormlite.misc.TransactionManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.FileUtil;
import com.drarezo.util.SqlUtil;
import com.branoro.common.sdk.util.DeviceInfoUtil;
import com.branoro.common.sdk.util.FileCopeTool;
import com.branoro.common.sdk.util.URL;
import com.branoro.common.sdk.util.ZipUtils;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.bean.AfterGetWidgets;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.bean.ModuleCore;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.database.dao.CategoryDao;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.database.dao.ModuleHistoryDao;
import com.branoro.map.sdk.database.dao.UserDao;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.MapUserInfo;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.GetWidgets;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.map.sdk.rest.result.PwdLogin;
import com.branoro.map.sdk.util.SystemUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.SocketTimeoutException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLException;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscription;

public class ModuleCoreImpl
        implements ModuleCore {

    /**
     * Copied from MapSDK in init(). When true, executeAutoDownload scans every stored module;
     * otherwise it scans only the list the DAO returns for auto update.
     */
    private boolean autoUpdateAll;

    /**
     * Collects every subscription started by this class so release() can dispose them in one call.
     * It is null before init() and after release(), so async methods must only run between those
     * two calls.
     */
    private CompositeDisposable mCompositeDisposable;

    private Context context;
    private ModuleDao mModuleDao;
    private CategoryDao mCategoryDao;
    private ModuleHistoryDao mModuleHistoryDao;
    /**
     * One listener shared by every download task. Each callback recovers its module from the task
     * tag that update() sets, so the listener itself holds no per-module state.
     */
    private MideaFileDownloadListener mMideaFileDownloadListener;
    /**
     * Counts unzip and install pipelines still running, and hasLongTimeTask() reads it. Each
     * pipeline increments it on subscribe and decrements it from both its cancel and terminate
     * hooks, so decrementZipCount clamps it at zero.
     */
    private AtomicInteger mZipCount;

    /**
     * Only stores the context. DAOs, counters and the listener stay null until init() runs.
     */
    public ModuleCoreImpl(Context context) {
        this.context = context;
    }

    /**
     * Marks one module as favourite on the server, then records it locally and starts its download
     * right away. Before the request, doOnSubscribe posts progress 6 and writes state 6 both on
     * the object and in the DAO. On failure the DAO state returns to 0 and a progress-0 event
     * resets the UI.
     */
    @Override
    public void addFavorite(final ModuleInfo module) {
        MapObserver<Result> mapObserver = new MapObserver<Result>() {
            @Override
            public void onSuccess(Result result) throws Exception {
                MLog.i(module.getName() + " add to favorite success");
                mModuleDao.addFavorite(module);
                module.setDisplayType(2);
                EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
                //添加到收藏不需要等提示才更新
                update(module);
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
                // Hidden modules fail silently here; showToast below applies the same test for the
                // observer.
                if (!module.isHidden()) {
                    toast(context.getString(com.drarezo.mam.R.string.tips_module_favorite_fail, module.getName()));
                }
                EventBus.getDefault().post(new RefreshModuleProgressEvent(0, module));
                mModuleDao.setState(module.getIdentifier(), 0);
            }

            @Override
            public boolean showToast(Throwable e) {
                return !module.isHidden();
            }
        };
        // The single identifier is wrapped in an array because the REST call takes a batch; the
        // collection overload below sends several at once.
        MapSDK.provideMapRestClient(context)
                .addFavorite(new String[]{module.getIdentifier()})
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //开启进度
                        EventBus.getDefault().post(new RefreshModuleProgressEvent(6, module));
                        module.setState(6);
                        mModuleDao.setState(module.getIdentifier(), 6);
                    }
                }).subscribeOn(Schedulers.io())
                .compose(new Retry<Result>())
                .subscribe(mapObserver);
        // Registering the observer lets release() cancel the request. CompositeDisposable.add
        // accepts it because MapObserver must be a Disposable.
        mCompositeDisposable.add(mapObserver);
    }

    @Override
    public List<CategoryInfo> category() throws SQLException {
        return mCategoryDao.queryAll();
    }

    /**
     * Repairs states left by an interrupted run. A module whose files exist becomes 3; otherwise
     * state 2 becomes 1, and states 5 and 6 become 0. Any other state is left alone. The installed
     * check is made first, so a module whose modType is not 0 in state 6 still becomes 3, because
     * isExits always returns true for it.
     */
    @Override
    public void fixState() {
        try {
            List<ModuleInfo> modules = mModuleDao.getDao().queryForAll();
            for (ModuleInfo module : modules) {
                if (isExits(module)) {
                    mModuleDao.setState(module.getIdentifier(), 3);
                } else if (module.getState() == 2) {
                    mModuleDao.setState(module.getIdentifier(), 1);
                } else if (module.getState() == 5) {
                    mModuleDao.setState(module.getIdentifier(), 0);
                } else if (module.getState() == 6) {
                    mModuleDao.setState(module.getIdentifier(), 0);
                }
            }
        } catch (Exception e) {
            // Any exception only prints, and modules after the failing one are not repaired.
            e.printStackTrace();
        }
    }

    /**
     * Builds the auto-login request and returns it without subscribing, so the caller picks the
     * scheduler and owns the subscription. On a successful result, the new secret key and access
     * token replace the stored ones and the user is saved through storeUserInfo, which posts a
     * sticky success LoginEvent.
     */
    @Override
    public Observable<Result<PwdLogin>> getAutoLoginObservable() {

        // The comparator gives natural string order, so entries iterate as appVersion, osVersion,
        // secretKey and MapSDK.sign always sees them in the same sequence.
        Map<String, String> param = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        param.put("appVersion", URL.APP_VERSION);
        param.put("osVersion", Build.VERSION.RELEASE);
        param.put("secretKey", MapSDK.getSecretKey());
        // sign is computed over the three entries already present and added last, so it never
        // signs itself.
        param.put("sign", MapSDK.sign(param));

        return MapSDK.provideMapRestClient(context)
                .autoLogin(param)
                .doOnNext(new Consumer<Result<PwdLogin>>() {
                    @Override
                    public void accept(Result<PwdLogin> result) throws Exception {
                        if (result.isSuccess()) {
                            MapSDK.setSecretKey(result.getData().getSecretKey());
                            MapSDK.setAccessToken(result.getData().getAccessToken());
                            // A successful result must carry user info and privileges; if either
                            // is null, this consumer throws and the stream errors instead of
                            // emitting.
                            storeUserInfo(result.getData().getUserInfo(), result.getData().getPrivileges().getRoles());
                        }
                    }
                });
    }

    /**
     * Returns null when the query throws; the SQLException is only logged, so callers cannot tell
     * a failure from a missing row.
     */
    @Override
    public ModuleInfo getModuleByIdentifier(String identifier) {
        try {
            return mModuleDao.queryForIdentifier(identifier);
        } catch (SQLException e) {
            MLog.e(e);
        }
        return null;
    }

    /**
     * Turns a user JSON string into MapUserInfo, copies positionName out of the typed extras and
     * saves it through storeUserInfo. storeUserInfo sets uid again and posts the sticky success
     * LoginEvent, as the network login paths do.
     */
    @Override
    public void getUserInfo(String userJson, List<String> roles) {
        MapUserInfo userInfos = new Gson().fromJson(userJson, MapUserInfo.class);
        userInfos.setUid(userInfos.getUsername());
        MamOpenHelper.getByEmpId(context, MamSdk.empId());

        MapUserInfo.UserExtras userExtras = userInfos.getExtras(MapUserInfo.UserExtras.class);
        // The JSON must contain extras of the UserExtras shape; otherwise getPositionName is
        // called on null and this method throws.
        userInfos.setPositionName(userExtras.getPositionName());

        try {
            storeUserInfo(userInfos, roles);
        } catch (SQLException e) {
            // A failed save is only printed; the caller gets no signal and no failure LoginEvent
            // is posted.
            e.printStackTrace();
        }
    }

    /**
     * Fetches one module and merges it into the local table in doOnNext. If a row exists, only
     * build number, version and bundle are copied onto it and it is marked not deprecated. The
     * local object then replaces the result's data, so subscribers see local fields such as state.
     * If no row exists, the server object is created as a new row. No scheduler is set, so the
     * request runs wherever the caller subscribes.
     */
    @Override
    public Observable<Result<ModuleInfo>> getWidget(final String identifier) {
        return MapSDK.provideMapRestClient(context)
                .getWidget(identifier)
                .compose(new Retry<Result<ModuleInfo>>())
                .doOnNext(new Consumer<Result<ModuleInfo>>() {
                    @Override
                    public void accept(Result<ModuleInfo> result) throws Exception {
                        ModuleInfo info = result.getData();
                        if (info != null) {
                            ModuleInfo moduleInfo = mModuleDao.queryForIdentifier(info.getIdentifier());
                            if (moduleInfo != null) {
                                moduleInfo.setBuildNo(info.getBuildNo());
                                moduleInfo.setVersion(info.getVersion());
                                moduleInfo.setBundle(info.getBundle());
                                moduleInfo.setDeprecated(false);
                                result.setData(moduleInfo);
                                mModuleDao.update(moduleInfo);
                            } else {
                                mModuleDao.create(info);
                            }
                        }
                    }
                });
    }

    /**
     * Reconciles one module with the server on the io scheduler and passes the result through
     * unchanged. A module returned by the server but missing locally is inserted. A module missing
     * on the server but present locally is deprecated. When both exist with different build
     * numbers, only the version is updated.
     */
    @Override
    public Observable<Result<ModuleInfo>> getWidgetDetail(final String identifier) {
        return MapSDK.provideMapRestClient(context)
                .getWidgetDetail(identifier)
                .subscribeOn(Schedulers.io())
                .map(new Function<Result<ModuleInfo>, Result<ModuleInfo>>() {
                    @Override
                    public Result<ModuleInfo> apply(Result<ModuleInfo> result) throws Exception {
                        if (result.isSuccess()) {
                            ModuleInfo localModuleInfo = mModuleDao.queryForIdentifier(identifier);
                            ModuleInfo newModuleInfo = result.getData();
                            // At most one branch runs. When the last test is reached with a
                            // non-null newModuleInfo, localModuleInfo cannot be null, because the
                            // first branch took that case. Equal build numbers, or a null on both
                            // sides, leave the table untouched.
                            if (localModuleInfo == null && newModuleInfo != null) {
                                newModuleInfo.cardSerial();
                                //不存在新增
                                mModuleDao.insertOrUpdate(newModuleInfo);
                            } else if (newModuleInfo == null && localModuleInfo != null) {
                                //不存在了 改为废弃
                                mModuleDao.deprecate(identifier);
                            } else if (newModuleInfo != null && !TextUtils.equals(localModuleInfo.getBuildNo(), newModuleInfo.getBuildNo())) {
                                //update version
                                mModuleDao.updateVersion(newModuleInfo);
                            }
                        }
                        return result;
                    }
                })
                .compose(new Retry<Result<ModuleInfo>>());
    }

    @Override
    public void getWidgets() {
        // Refresh with no callback and no auto download, using the token-based endpoint.
        getWidgets(null, false);
    }

    @Override
    public void getWidgetsWithCardInfo() {
        // withCardInfo is true here, which selects the V5 endpoint.
        getWidgets(null, false, false, true);
    }

    @Override
    public void getWidgetsWithoutToken() {
        // Unlike getWidgets(), this variant passes autoUpgrade true, so a Wi-Fi auto download
        // follows the token-free refresh.
        getWidgets(null, true, true, false);
    }

    /**
     * True while MapSDK reports a download task or any unzip or install pipeline is still counted.
     * getWidgets and the batch addFavorite check it so they do not reshuffle modules mid-install.
     */
    @Override
    public boolean hasLongTimeTask() {
        return MapSDK.hasDownloadTask() || mZipCount.get() > 0;
    }

    /**
     * Must run before any other call. It creates a fresh disposable container, starts the zip
     * counter at 0, gets the DAO singletons and builds the one listener that every download
     * reuses.
     */
    @Override
    public void init() {
        mCompositeDisposable = new CompositeDisposable(); //disposable容器
        mZipCount = new AtomicInteger(0);
        mModuleDao = ModuleDao.getInstance(context);
        mCategoryDao = CategoryDao.getInstance(context);
        mModuleHistoryDao = ModuleHistoryDao.getInstance(context);
        mMideaFileDownloadListener = getModuleDownloadListener();
        autoUpdateAll = MapSDK.isAuto_update_all();
    }

    /**
     * Checks the same versioned path that update() downloads to: the native path for native
     * modules and the zip path otherwise. A package for a different version of the same module
     * does not count.
     */
    @Override
    public boolean isDownloadedPackExits(ModuleInfo moduleInfo) {
        if (FileUtil.isExist(moduleInfo.isNative() ? URL.getModuleNativePath(moduleInfo.getIdentifier(), moduleInfo.getVersion()) : URL
                .getModuleZipPath(moduleInfo.getIdentifier(), moduleInfo.getVersion()))) {
            return true;
        }
        return false;
    }

    /**
     * Only type-0 modules have files to check. Native ones always report false, and H5 ones need
     * index.html inside their module folder. Any other type counts as installed with nothing on
     * disk.
     */
    @Override
    public boolean isExits(ModuleInfo moduleInfo) {
        if (moduleInfo.getModType() == 0) {
            if (moduleInfo.isNative()) {
                return false;
            } else {
                //文件夹存在 且 index.html 存在才表示安装过
                return FileCopeTool.isFileExist(URL.getModulePath(moduleInfo.getIdentifier()), "index.html");
            }
        } else {
            //网络模块
            return true;
        }
    }

    /**
     * Logs in with a username and plain password. Parameters are built on the io scheduler, with
     * the password DES-encrypted under the base app key and every entry signed. On success, the
     * plain password, secret key and token go to MapSDK and the user is stored. On failure, a
     * sticky Fail LoginEvent carries the error message.
     */
    @Override
    public void pwdLogin(String username, final String originalPwd) {

        MapObserver<Result<PwdLogin>> mapObserver = new MapObserver<Result<PwdLogin>>() {
            @Override
            public void onSuccess(Result<PwdLogin> result) throws Exception {
                MapSDK.setPassword(originalPwd);
                MapSDK.setSecretKey(result.getData().getSecretKey());
                MapSDK.setAccessToken(result.getData().getAccessToken());
                storeUserInfo(result.getData().getUserInfo(), result.getData().getPrivileges().getRoles());
            }

            @Override
            public void onFailed(Throwable e) {
                LoginEvent loginEvent = new LoginEvent(MdEvent.Status.Fail, e.getMessage());
                loginEvent.setMsg(e.getMessage());
                // Posted sticky so a screen that registers after the failure still receives it.
                EventBus.getDefault().postSticky(loginEvent);
            }
        };

        Observable.just(username)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String s) throws Exception {
                        // Sorted by key so the signature covers entries in a fixed order, for
                        // example appKey, appVersion, deviceId, deviceName, encrypt and so on.
                        Map<String, String> map = new TreeMap<>(new Comparator<String>() {
                            @Override
                            public int compare(String lhs, String rhs) {
                                return lhs.compareTo(rhs);
                            }
                        });
                        map.put("appKey", MapSDK.getBaseAppKey());
                        map.put("appVersion", URL.APP_VERSION);
                        map.put("deviceId", DeviceInfoUtil.getDeviceId(context));
                        map.put("encrypt", String.valueOf(true));
                        map.put("osVersion", Build.VERSION.RELEASE);
                        map.put("deviceName", Build.MODEL);
                        map.put("password", AlgorithmUtils.DES.encryptString(MapSDK.getBaseAppKey(), originalPwd));
                        map.put("platform", String.valueOf(2));
                        map.put("username", s);
                        // sign is added after the nine other entries, so it is not part of its own
                        // input.
                        map.put("sign", MapSDK.sign(map));
                        return map;
                    }
                })
                .flatMap(new Function<Map<String, String>, ObservableSource<Result<PwdLogin>>>() {
                    @Override
                    public ObservableSource<Result<PwdLogin>> apply(Map<String, String> params) throws Exception {
                        return MapSDK.provideMapRestClient(context).pwdLogin(params);
                    }
                })
                .subscribe(mapObserver);

        mCompositeDisposable.add(mapObserver);
    }

    /**
     * Escapes the keyword through SqlUtil and wraps it in percent signs so the DAO matches it
     * anywhere in the text; for example, mail becomes %mail% when nothing needs escaping.
     */
    @Nullable
    @Override
    public List<ModuleInfo> queryModuleByKeyword(String keyword, long limit, long offset) throws SQLException {
        String pattern = "%" + SqlUtil.sqliteEscape(keyword) + "%";
        return mModuleDao.queryByKeyword(pattern, limit, offset);
    }

    /**
     * Returns null rather than an empty list when the query fails, so callers must check for null.
     */
    @Override
    public List<ModuleHistoryInfo> queryModuleHistory(int limit) {
        try {
            return mModuleHistoryDao.queryForLastTime(limit);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Disposes every tracked subscription and destroys the downloader singleton. Afterwards
     * mCompositeDisposable and mZipCount are null, so init() must run again before any async
     * method.
     */
    @Override
    public void release() {
        mModuleDao = null;
        mCategoryDao = null;
        mZipCount = null;
        if (mCompositeDisposable != null) {
            // A disposed CompositeDisposable disposes anything added later, which is why the field
            // is also nulled rather than reused.
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
        MideaFileDownloader.getInstance().destroy();
    }

    @Override
    public void update(ModuleInfo moduleInfo, ModuleUpdateListener listener) {
        // Delegates to the single-argument form; progress arrives only through EventBus events.
        update(moduleInfo);
    }

    /**
     * Downloads type-0 modules that have a bundle. State 6 is posted and stored on io, the task is
     * built on the single scheduler and enqueued, and the shared listener then drives the download
     * through install. An empty bundle is filtered out with no event or state change. Other types
     * skip the download and go straight to install().
     */
    @Override
    public void update(final ModuleInfo moduleInfo) {
        if (moduleInfo.getModType() == 0) {
            Disposable disposable = Observable.just(moduleInfo)
                    .subscribeOn(Schedulers.io())
                    .filter(new Predicate<ModuleInfo>() {
                        @Override
                        public boolean test(ModuleInfo moduleInfo) throws Exception {
                            return !TextUtils.isEmpty(moduleInfo.getBundle());
                        }
                    })
                    .doOnNext(new Consumer<ModuleInfo>() {
                        @Override
                        public void accept(ModuleInfo info) throws Exception {
                            EventBus.getDefault().post(new RefreshModuleProgressEvent(6, info));
                            mModuleDao.setState(info.getIdentifier(), 6);
                        }
                    })
                    .observeOn(Schedulers.single())
                    .map(new Function<ModuleInfo, BaseDownloadTask>() {
                        @Override
                        public BaseDownloadTask apply(ModuleInfo info) throws Exception {
                            // The target path includes the version, so a new version downloads to
                            // a new file, and started() deletes the file of the previous version.
                            // moduleInfo and info are the same object here.
                            String downloadDirPath = moduleInfo.isNative() ? URL.getModuleNativePath(moduleInfo
                                    .getIdentifier(), moduleInfo.getVersion()) : URL
                                    .getModuleZipPath(moduleInfo.getIdentifier(), moduleInfo.getVersion());
                            MLog.i(info.getBundle());
                            // The tag carries the ModuleInfo so each listener callback can recover
                            // it. setSyncCallback(true) has FileDownloader call the listener on
                            // its own thread instead of posting to the main thread.
                            BaseDownloadTask mTask = FileDownloader.getImpl().create(URL.getDownloadUrl(info
                                    .getBundle()))
                                    .setPath(downloadDirPath)
                                    .setTag(info)
                                    .setSyncCallback(true)
                                    .setListener(mMideaFileDownloadListener);
                            return mTask;
                        }
                    })
                    .subscribe(new Consumer<BaseDownloadTask>() {
                        @Override
                        public void accept(BaseDownloadTask baseDownloadTask) throws Exception {
                            MideaFileDownloader.getInstance().enqueue(baseDownloadTask);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Reached if building or enqueuing the task throws. The module gets a
                            // fail event and state 0, so it stops showing as waiting.
                            MLog.e(throwable);
                            EventBus.getDefault().post(new RefreshModuleFailEvent(moduleInfo, throwable));
                            mModuleDao.setState(moduleInfo.getIdentifier(), 0);
                        }
                    });
            mCompositeDisposable.add(disposable);
        } else {
            install(moduleInfo);
        }
    }

    /**
     * Sends the new favourite order to the server and, once it succeeds, deletes the files of
     * modules that are no longer favourites. The loop removes from oldFavList every entry whose
     * identifier is in newFavList, leaving only the dropped ones; for example, old {a, b, c} and
     * new {c, a} leave {b}. oldFavList is changed in place, and the file cleanup runs only when
     * the returned Observable is subscribed.
     */
    @Override
    public Observable<Result> updateFavorite(List<ModuleInfo> newFavList, final List<ModuleInfo> oldFavList) {
        List<String> moduleSort = new ArrayList<>();
        for (ModuleInfo info : newFavList) {
            moduleSort.add(info.getIdentifier());
            Iterator<ModuleInfo> oldIterator = oldFavList.iterator();
            while (oldIterator.hasNext()) {
                ModuleInfo oldInfo = oldIterator.next();
                if (TextUtils.equals(info.getIdentifier(), oldInfo.getIdentifier())) {
                    oldIterator.remove();
                }
            }
        }
        return MapSDK.provideMapRestClient(context)
                .sort(moduleSort.toArray(new String[0]))
                .subscribeOn(Schedulers.io())
                .compose(new Retry<Result>())
                .doOnNext(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        //清除被取消收藏的应用
                        if (result.isSuccess()) {
                            for (ModuleInfo oldInfo : oldFavList) {
                                // Native modules keep their files; only the unzipped folder and
                                // the current version's zip of H5 modules are removed, and the DAO
                                // is not touched.
                                if (!oldInfo.isNative()) {
                                    FileCopeTool.delAllFile(URL.getModulePath(oldInfo.getIdentifier()));
                                    FileCopeTool.deleteFile(URL.getModuleZipPath(oldInfo.getIdentifier(), oldInfo
                                            .getVersion()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 为每个模块创建新的目录，用于解压zip包
     */
    private void unZipH5(final ModuleInfo moduleInfo) {
        // Each call gets its own single-thread executor, so unzips run outside the io pool. The
        // module is set to state 2, its folder is emptied, the zip is extracted and the version
        // promoted. State 3 is then stored and posted before the zip is removed.
        Disposable disposable = Flowable.just(moduleInfo)
                .subscribeOn(Schedulers.from(Executors.newSingleThreadExecutor()))
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo module) throws Exception {
                        MLog.i(module.getName() + " unzipping");
                        mModuleDao.setState(module.getIdentifier(), 2);
                        String zipFile = URL.getModuleZipPath(module.getIdentifier(), module.getVersion());
                        String outPath = URL.getModulePath(module.getIdentifier());
                        // The old folder is cleared first so files dropped in the new version do
                        // not linger beside the new ones.
                        FileUtil.deleteFile(outPath);
                        try {

                            ZipUtils.unZipFile(zipFile, outPath);
                            mModuleDao.convertVersion(module);
                            // Copying the current build and version into the old fields makes the
                            // next download's started() callback delete this version's package.
                            moduleInfo.setOldBuildNo(moduleInfo.getBuildNo());
                            moduleInfo.setOldVersion(moduleInfo.getVersion());
                            mModuleDao.setState(module.getIdentifier(), 3);
                            EventBus.getDefault().post(new RefreshModuleProgressEvent(3, module));
                            // The zip is deleted only after a successful install. On failure, both
                            // folder and zip are removed and the state goes to 1, so the next
                            // attempt downloads again.
                            FileUtil.deleteFile(zipFile);
                        } catch (Exception e) {
                            MLog.e(moduleInfo.getIdentifier() + " 解压失败：" + e.getMessage());
                            FileUtil.deleteFile(outPath);
                            FileUtil.deleteFile(zipFile);
                            mModuleDao.setState(module.getIdentifier(), 1);//安装失败回到resume model
                            if (!module.isHidden()) {
                                toast(context.getString(com.drarezo.mam.R.string.tips_module_install_fail, module.getName()));
                            }
                            EventBus.getDefault().post(new RefreshModuleFailEvent(module, e));
                        }
                    }
                })
                .doOnSubscribe(new Consumer<Subscription>() {
                    // The counter rises before any work starts, so hasLongTimeTask() reports true
                    // for the whole unzip.
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mZipCount.incrementAndGet();
                    }
                })
                .doOnCancel(new Action() {
                    @Override
                    public void run() throws Exception {
                        decrementZipCount();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        decrementZipCount();
                    }
                }).subscribe(Functions.emptyConsumer(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The try block catches its own errors, so this sees only failures outside
                        // it, such as the first setState call or the folder delete.
                        MLog.e(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Compare-and-set loop that lowers the counter by one but never below zero, for example 3
     * becomes 2 and 0 stays 0. It retries when another thread changed the value between the read
     * and the write.
     */
    private void decrementZipCount() {
        int value;
        do {
            value = mZipCount.get();
        } while (!mZipCount.compareAndSet(value, Math.max(value - 1, 0)));
    }

    @Deprecated
    private void unZipNative(final ModuleInfo moduleInfo) {
    }

    @Override
    public void unzipApp() {
    }

    @Override
    public void getWidgets(final AfterGetWidgets afterGetWidgets, final boolean autoUpgrade) {
        // Token-based endpoint without card info; the callback and auto-upgrade flag pass through.
        getWidgets(afterGetWidgets, autoUpgrade, false, false);
    }

    @Override
    public void getWidgetsWithoutToken(AfterGetWidgets afterget, boolean autoUpgrade) {
        // Uses the token-free endpoint, for callers that are not logged in.
        getWidgets(afterget, autoUpgrade, true, false);
    }

    /**
     * Refreshes the whole catalogue unless a long task is running. In that case it only posts
     * RefreshModuleEvent, so the UI redraws from local data. One of three endpoints is chosen:
     * token-free with platform 2, app key and version; V5 when withCardInfo is true; or the plain
     * one. On success every module is deprecated and then each returned module is inserted again,
     * so modules missing from the response stay deprecated.
     */
    private void getWidgets(final AfterGetWidgets afterget, final boolean autoUpgrade, boolean withoutToken,
                            boolean withCardInfo) {
        if (hasLongTimeTask()) {
            EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
            return;
        }

        MapObserver<Result<GetWidgets>> mapObserver = new MapObserver<Result<GetWidgets>>() {
            @Override
            public void onSuccess(Result<GetWidgets> result) throws Exception {
                final List<CategoryInfo> categories = result.getData().getCategories();
                // Runs in one OrmLite transaction. If any insert throws, everything rolls back,
                // including deprecateAll, and the previous catalogue stays as it was.
                TransactionManager.callInTransaction(mModuleDao.getDao().getConnectionSource(), new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        mModuleDao.deprecateAll();
                        if (categories != null && !categories.isEmpty()) {
                            for (CategoryInfo category : categories) {
                                //单个操作会自动创建事务，嵌套事务不会产生新的事务直接放到当前事务中
                                mCategoryDao.createOrUpdate(category);
                                List<ModuleInfo> modules = category.getModules();
                                // Each category must carry a non-null module list, or the loop
                                // throws and the transaction rolls back.
                                for (ModuleInfo moduleInfo : modules) {
                                    // cardSerial is called on every module before insertion, the
                                    // same preparation getWidgetDetail applies to a newly added
                                    // module.
                                    moduleInfo.cardSerial();
                                    moduleInfo.setCategoryName(category.getName());
                                    mModuleDao.insertOrUpdate(moduleInfo);
                                }
                            }
                        }
                        return true;
                    }
                });
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }
        };
        Observable<Result<GetWidgets>> observable = null;

        if (withoutToken) {
            // 无需token
            observable = MapSDK.provideMapRestClient(context).getWidgets(2, MapSDK.getBaseAppKey(), URL.APP_VERSION);
        } else {

            if (withCardInfo) {
                //新接口
                observable = MapSDK.provideMapRestClient(context).getWidgetsV5();
            } else {
                observable = MapSDK.provideMapRestClient(context).getWidgets();
            }
        }
        observable
                .subscribeOn(Schedulers.io())
                .compose(new Retry<Result<GetWidgets>>())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
                        if (afterget != null) {
                            afterget.doAfter();
                        }
                        if (autoUpgrade) {
                            executeAutoDownload();
                        }
                    }
                }).subscribe(mapObserver);
        mCompositeDisposable.add(mapObserver);
    }

    /**
     * After the server confirms, removes the favourite locally, posts a refresh and a delete event
     * with a null list, then deletes the module's files in the background. Failures are only
     * logged and leave local data unchanged.
     */
    @Override
    public void removeFavorite(final ModuleInfo module) {
        MapObserver<Result> mapObserver = new MapObserver<Result>() {

            @Override
            public void onSuccess(Result result) throws Exception {
                mModuleDao.removeFavorite(module);
                EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
                EventBus.getDefault().post(new MdEvent.ModuleDeleteEvent(null, true));
                unInstall(module);
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }
        };
        MapSDK.provideMapRestClient(context)
                .removeFavorite(new String[]{module.getIdentifier()})
                .subscribeOn(Schedulers.io())
                .compose(new Retry<Result>())
                .subscribe(mapObserver);
        mCompositeDisposable.add(mapObserver);
    }

    @Override
    public void removeFavorite(final List<ModuleInfo> modules) {
        // Removes every module and also deletes their files, since needUnInstall is true.
        removeFavorite(modules, true);
    }

    /**
     * Copies the identifiers into an array sized to the collection. When a long task is running,
     * each module is set to 6 up front so the UI shows it as waiting; otherwise no state is set
     * before the request. On success each module is recorded and, when needDownload is set,
     * update() queues its download. On failure every module returns to 0 and visible ones get a
     * toast.
     */
    @Override
    public void addFavorite(final Collection<ModuleInfo> modules, final boolean needDownload) {
        String[] identifiers = new String[modules.size()];
        Iterator<ModuleInfo> iterator = modules.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            identifiers[index++] = iterator.next().getIdentifier();
        }

        if (hasLongTimeTask()) {
            MLog.i("modules waiting because has long time task");
            for (ModuleInfo info : modules) {
                //开启进度
                EventBus.getDefault().post(new RefreshModuleProgressEvent(6, info));
                info.setState(6);
                mModuleDao.setState(info.getIdentifier(), 6);
            }
        }
        MapObserver<Result> mapObserver = new MapObserver<Result>() {

            @Override
            public void onSuccess(Result result) throws Exception {
                MLog.i(" modules add to favorite success");
                for (ModuleInfo module : modules) {
                    mModuleDao.addFavorite(module);
                    module.setDisplayType(2);
                    if (needDownload) {
                        update(module);
                    }
                }
                EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
                for (ModuleInfo module : modules) {
                    if (!module.isHidden()) {
                        toast(context.getString(com.drarezo.mam.R.string.tips_module_favorite_fail, module.getName()));
                    }
                    EventBus.getDefault().post(new RefreshModuleProgressEvent(0, module));
                    mModuleDao.setState(module.getIdentifier(), 0);
                }

                EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
            }

            @Override
            public boolean showToast(Throwable e) {
                return true;
            }
        };
        MapSDK.provideMapRestClient(context)
                .addFavorite(identifiers)
                .subscribeOn(Schedulers.io())
                .compose(new Retry<Result>())
                .subscribe(mapObserver);
        mCompositeDisposable.add(mapObserver);
    }

    /**
     * Sends every identifier in one request. On success each module is removed locally and its
     * files are deleted when needUnInstall is set, and one delete event carries the whole
     * collection. On failure the same collection is posted with the error, so listeners can roll
     * back their view.
     */
    @Override
    public void removeFavorite(final Collection<ModuleInfo> modules, final boolean needUnInstall) {
        String[] identifiers = new String[modules.size()];
        Iterator<ModuleInfo> iterator = modules.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            identifiers[index++] = iterator.next().getIdentifier();
        }


        MapObserver<Result> mapObserver = new MapObserver<Result>() {

            @Override
            public void onSuccess(Result result) throws Exception {
                for (ModuleInfo module : modules) {
                    mModuleDao.removeFavorite(module);
                    if (needUnInstall) {
                        unInstall(module);
                    }
                }
                EventBus.getDefault().post(new MdEvent.ModuleDeleteEvent(modules, true));
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
                EventBus.getDefault().post(new MdEvent.ModuleDeleteEvent(modules, e));
            }

            @Override
            public boolean showToast(Throwable e) {
                return true;
            }
        };
        MapSDK.provideMapRestClient(context)
                .removeFavorite(identifiers)
                .subscribeOn(Schedulers.io())
                .compose(new Retry<Result>())
                .subscribe(mapObserver);
        mCompositeDisposable.add(mapObserver);
    }

    /**
     * Sends the new order to the server and, after it succeeds, triggers a catalogue refresh
     * through ModuleBean so local data takes the server's order. Failures are only logged.
     */
    @Override
    public void updateSort(String[] moduleSort) {
        MapObserver<Result> mapObserver = new MapObserver<Result>() {

            @Override
            public void onSuccess(Result result) throws Exception {
                MLog.d("updateSort: " + result.toString());
                ModuleBean.getInstance(MapSDK.getContext()).getWidgets();
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }
        };
        MapSDK.provideMapRestClient(context)
                .sort(moduleSort)
                .subscribeOn(Schedulers.io())
                .compose(new Retry<Result>())
                .subscribe(mapObserver);
        mCompositeDisposable.add(mapObserver);
    }

    /**
     * Posts progress 2 and dispatches by type: type-0 native modules to unZipNative, type-0 H5
     * modules to unZipH5, and all others to installOther. Called by the download listener's
     * completed callback, and directly by update() for modules whose type is not 0.
     */
    @Override
    public void install(ModuleInfo moduleInfo) {
        EventBus.getDefault().post(new RefreshModuleProgressEvent(2, moduleInfo));
        if (moduleInfo.getModType() == 0) {
            if (moduleInfo.isNative()) {
                unZipNative(moduleInfo);
            } else {
                unZipH5(moduleInfo);
            }
        } else {
            installOther(moduleInfo);
        }
    }

    /**
     * Uses trampoline, so the work runs synchronously on the caller's thread during subscribe and
     * the counter rises and falls within this call. It promotes the version and sets state 3. On
     * failure it sets state 1, shows a toast for visible modules and posts a fail event.
     */
    private void installOther(ModuleInfo moduleInfo) {
        Disposable disposable = Flowable.just(moduleInfo)
                .subscribeOn(Schedulers.trampoline())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        try {
                            mModuleDao.convertVersion(moduleInfo);
                            mModuleDao.setState(moduleInfo.getIdentifier(), 3);
                            if (!moduleInfo.isHidden()) {
                                //隐藏的应用不用弹框
                            }
                            EventBus.getDefault().post(new RefreshModuleProgressEvent(3, moduleInfo));
                        } catch (Exception e) {
                            MLog.e(e);
                            mModuleDao.setState(moduleInfo.getIdentifier(), 1);//安装失败回到resume model
                            if (!moduleInfo.isHidden()) {
                                toast(context.getString(com.drarezo.mam.R.string.tips_module_install_fail, moduleInfo.getName()));
                            }
                            EventBus.getDefault().post(new RefreshModuleFailEvent(moduleInfo, e));
                        }
                    }
                })
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mZipCount.incrementAndGet();
                    }
                })
                .doOnCancel(new Action() {
                    @Override
                    public void run() throws Exception {
                        decrementZipCount();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        decrementZipCount();
                    }
                }).subscribe(Functions.emptyConsumer(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Builds the callbacks for every module download. Each one reads the module from the task tag,
     * updates the DAO state and posts a progress or fail event.
     */
    private MideaFileDownloadListener getModuleDownloadListener() {
        return new MideaFileDownloadListener() {

            @Override
            protected void started(BaseDownloadTask task) {
                ModuleInfo moduleInfo = (ModuleInfo) task.getTag();
                MLog.i(moduleInfo.getName() + " download started");
                // The old path uses the previous version, so it equals the new path only when the
                // version did not change.
                String newFilePath = "";
                String oldFilePath = "";
                if (moduleInfo.isNative()) {
                    newFilePath = URL.getModuleNativePath(moduleInfo.getIdentifier(), moduleInfo.getVersion());
                    oldFilePath = URL.getModuleNativePath(moduleInfo.getIdentifier(), moduleInfo.getOldVersion());
                } else {
                    newFilePath = URL.getModuleZipPath(moduleInfo.getIdentifier(), moduleInfo.getVersion());
                    oldFilePath = URL.getModuleZipPath(moduleInfo.getIdentifier(), moduleInfo.getOldVersion());
                }
                //下载开始需要先把原来的安装包清理掉
                if (!TextUtils.equals(newFilePath, oldFilePath)) {
                    deleteFile(oldFilePath);
                }
                // The (module, percent) constructor reports 0 percent, unlike the (state, module)
                // form used elsewhere.
                EventBus.getDefault().post(new RefreshModuleProgressEvent(moduleInfo, 0));
                mModuleDao.setState(moduleInfo.getIdentifier(), 5);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                ModuleInfo module = (ModuleInfo) task.getTag();
                MLog.i(module.getName() + " download pending");
                EventBus.getDefault().post(new RefreshModuleProgressEvent(6, module));
                // Only the in-memory state is checked. Modules set to 6 on the object, as
                // addFavorite does, skip the DAO write, while those set only in the DAO by
                // update() are written again.
                if (module.getState() != 6) {
                    mModuleDao.setState(module.getIdentifier(), 6);
                }
            }

            /**
             * 文件下载进度回调
             */
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // isInvalidBytes and realTotalBytes come from the listener base class. When the
                // reported sizes are invalid and realTotalBytes is still -1, the downloader's
                // length is cached if it is non-zero and at least soFarBytes. Percent is
                // soFarBytes times 100L divided by the total, so 512000 of 2048000 gives 25. The
                // long multiply keeps large byte counts from overflowing int. Without a usable
                // total, -1 is posted.
                ModuleInfo moduleInfo = (ModuleInfo) task.getTag();
                try {
                    if (isInvalidBytes(soFarBytes, totalBytes)) {
                        if (realTotalBytes == -1) {
                            /* 无效值，更新真实值 */
                            long length = MideaFileDownloader.getInstance().getLength();
                            /*
                             * 当真实文件大小存在，并且真实文件大小大于当前已下载大小
                             */
                            if (length != 0 && length >= soFarBytes) {
                                realTotalBytes = length;
                            }

                        }

                        // 正常计算进度
                        if (realTotalBytes >= soFarBytes) {
                            EventBus.getDefault().post(new RefreshModuleProgressEvent(moduleInfo, (int) (soFarBytes * 100L / realTotalBytes)));
                        } else {
                            /* 极端情况，文件真实大小小于已下载文件大小 */
                            EventBus.getDefault().post(new RefreshModuleProgressEvent(moduleInfo, -1));
                        }

                    } else {
                        // soFarBytes是需要下载的文件已下载大小，totalBytes是需要下载的文件大小以百分比显示
                        EventBus.getDefault().post(new RefreshModuleProgressEvent(moduleInfo, (int) (soFarBytes * 100L / totalBytes)));
                    }
                } catch (Exception e) {
                    // Any failure, for example dividing by a zero total, posts -1 instead of a
                    // percent.
                    MLog.e(e);
                    EventBus.getDefault().post(new RefreshModuleProgressEvent(moduleInfo, -1));
                }

            }

            // Pausing is treated like a reset: state 0 and a progress-0 event, so the module can
            // be started again.
            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                ModuleInfo moduleInfo = (ModuleInfo) task.getTag();
                MLog.i(moduleInfo.getName() + " download paused");
                mModuleDao.setState(moduleInfo.getIdentifier(), 0);
                EventBus.getDefault().post(new RefreshModuleProgressEvent(0, moduleInfo));
            }

            /**
             * 完成
             */
            @Override
            protected void completed(BaseDownloadTask task) {
                // Marks state 1 with progress 7, then installs at once. With sync callbacks this
                // runs on the downloader's thread, and unZipH5 moves the heavy work onto its own
                // executor.
                super.completed(task);
                final ModuleInfo moduleInfo = (ModuleInfo) task.getTag();
                MLog.i(moduleInfo.getName() + " download completed");
                EventBus.getDefault().post(new RefreshModuleProgressEvent(7, moduleInfo));
                mModuleDao.setState(moduleInfo.getIdentifier(), 1);

                install(moduleInfo);
            }


            // Toasts visible modules, resets the state to 0 and posts a fail event. Timeouts,
            // meaning an SSLException whose message contains time out or a SocketTimeoutException,
            // are also handed to the downloader's pause list.
            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                ModuleInfo moduleInfo = (ModuleInfo) task.getTag();
                MLog.e(moduleInfo.getIdentifier() + " 包下载失败：" + e.getMessage());
                if (!moduleInfo.isHidden()) {
                    toast(context.getString(com.drarezo.mam.R.string.tips_module_download_failed, moduleInfo.getName()));
                }

                mModuleDao.setState(moduleInfo.getIdentifier(), 0);
                EventBus.getDefault().post(new RefreshModuleFailEvent(moduleInfo, e));
                if ((e instanceof SSLException && e.getMessage().contains("time out")) || e instanceof SocketTimeoutException) {
                    MideaFileDownloader.getInstance().addPauseTask(task);//超时自动暂停任务
                }
            }
        };
    }

    /**
     * 执行应用的下载
     */
    private void executeAutoDownload() {
        // Chooses the candidate list by autoUpdateAll, and only on Wi-Fi calls update() for
        // modules that are updatable or not yet installed. Modules whose type is not 0 always pass
        // isExits, so they start only when updatable. Any exception stops the scan and is logged.
        try {
            List<ModuleInfo> list;
            if (autoUpdateAll) {
                list = mModuleDao.queryAll();
            } else {
                list = mModuleDao.queryForAutoUpdate();
            }
            if (SystemUtil.isWifiConnected(context)) {
                for (ModuleInfo moduleInfo : list) {
                    if (moduleInfo.isUpdatable() || !isExits(moduleInfo)) {
                        update(moduleInfo);
                    }
                }
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * Null input is ignored. For non-native modules, the unzipped folder and the current version's
     * zip are deleted on io; native files and DAO state are left as they are.
     */
    private void unInstall(ModuleInfo moduleInfo) {
        if (moduleInfo == null) {
            return;
        }
        //启动任务
        Disposable disposable = Flowable.just(moduleInfo).subscribeOn(Schedulers.io()).subscribe(new Consumer<ModuleInfo>() {
            @Override
            public void accept(ModuleInfo moduleInfo) throws Exception {
                if (!moduleInfo.isNative()) {
                    //清除下载包和解压文件夹
                    FileCopeTool.delAllFile(URL.getModulePath(moduleInfo.getIdentifier()));
                    FileCopeTool.deleteFile(URL.getModuleZipPath(moduleInfo.getIdentifier(), moduleInfo.getVersion()));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.e(throwable);
            }
        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Sets uid from username and pushes the user, the roles string and the current time to MapSDK.
     * The roles string is the list's toString, for example [admin, user], or empty when roles is
     * null. The user is then saved and a sticky Success LoginEvent is posted, so screens that
     * register later still see the login.
     */
    private void storeUserInfo(MapUserInfo info, List<String> roles) throws SQLException {
        info.setUid(info.getUsername());
        MapSDK.setCurrentUser(info);
        MapSDK.setRolesTag(roles != null ? roles.toString() : "");
        MapSDK.setLastUpdateTime(System.currentTimeMillis());
        info.setLastLoginTime(System.currentTimeMillis());
        UserDao.getInstance(context).createOrUpdate(info);
        EventBus.getDefault().postSticky(new LoginEvent(MdEvent.Status.Success));
    }

    /**
     * Resolves a string resource and shows it through the String overload.
     */
    private void toast(@StringRes int resId) {
        toast(context.getString(resId));
    }

    /**
     * Switches to the main thread because callers run on io, single or download threads, and a
     * Toast needs a Looper thread. The application context is used, and the subscription is not
     * tracked.
     */
    private void toast(String msg) {
        Observable.just(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        Toast.makeText(context.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Ignores empty paths and missing files. Failures are only logged, so a cleanup problem never
     * stops the download that called it.
     */
    private void deleteFile(@NonNull String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                MLog.e(e);
            }
        }
    }

}
