/*
 * Drives the IM login lifecycle from one process-wide singleton. connect checks the option, caches
 * a deep copy and queues connectSocket on a one-thread pool; the socket client then reports status
 * back through setState. setState runs the post-login work, or on failure, disconnect or kick
 * tears everything down in release, and always forwards the status to StatusListener subscribers.
 * A two-second scheduled loop started by onResume calls reconnect, which reconnects from the
 * cached option as long as release has not cleared it. The isIMThreadRunning flag and the socket's
 * connected state together keep more than one connect task from being queued.
 */
package com.drarezo.im.core;

import com.j256.ormlite.dao.DaoManager;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.listener.ImLifecycleListener;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.listener.UserListener;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.EventManagerProvider;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.MmkvManager;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.manager.SettingManagerAccessor;
import com.drarezo.im.api.manager.TidManagerAccessor;
import com.drarezo.im.api.manager.TrafficManagerAccessor;
import com.drarezo.im.api.manager.UserManagerAccessor;
import com.drarezo.im.api.model.UserCfgNetwork;
import com.drarezo.im.api.type.PlatformMode;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.api.utils.BasicThreadFactory;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.CommonHelperProvider;
import com.drarezo.im.database.UserHelperProvider;
import com.drarezo.im.internal.ManagerFactory;
import com.drarezo.im.network.ImSocketClient;
import com.drarezo.im.network.file.FileSocketClient;
import com.drarezo.im.network.file.FileSocketClientRec;
import com.drarezo.im.rest.ImFunction;
import com.drarezo.im.rest.ImResult;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.request.From;

import io.reactivex.Observable;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton built eagerly, so the common database rename in the constructor runs once, when the
 * class is first loaded.
 */
public final class ImConnect {

    /**
     * The only instance; the constructor is private and getInstance returns this field.
     */
    private static final ImConnect CONNECT = new ImConnect();

    /**
     * True from just before the socket connect until connectSocket finishes, including its
     * one-second sleep; connect and reconnect read it to skip queuing a second connect task.
     */
    private final AtomicBoolean isIMThreadRunning = new AtomicBoolean(false);
    /**
     * General SDK pool, built by initSdkPool on the first connect and shut down and nulled by
     * release, so getThreadPool returns null before the first connect and after release.
     */
    private ExecutorService mThreadPool;
    /**
     * One-thread pool that runs connectSocket, so connect attempts run one at a time in the order
     * they were submitted.
     */
    private ExecutorService mIMPool;

    /**
     * The caller's login option, kept as a deep copy; reconnect, getUsername and getEmpId fall
     * back to it, and release clears it.
     */
    private MIMSdkOption mConnectOption;
    /**
     * Unbounded queue of outgoing byte arrays filled by cacheSendBytes and emptied by release.
     */
    private LinkedBlockingQueue<byte[]> mSendCacheQueue = new LinkedBlockingQueue<>();

    /**
     * 重连线程池
     */
    private ScheduledExecutorService mScheduledService;

    /**
     * Static single-thread executor shared through getTransactionExecutor, so tasks submitted to
     * it run one at a time in submission order; release never shuts it down.
     */
    private static ExecutorService mTranSingleExecutor = Executors.newSingleThreadExecutor();

    /**
     * 兼容以前版本数据库命名
     */
    private ImConnect() {
        //常规数据库升级
        upgradeCommonDatabase();
    }

    /**
     * Runs on LOGIN_SUCCESS and reads the socket client's own option, not mConnectOption. Each of
     * the three follow-up blocks has its own try/catch, so a failure in one still lets the access
     * query, the network config query and the onLoginSuccess notification go ahead.
     */
    private void authSuccess() {
        //每次登录都将用户名和users保存下，用户请求登录鉴权
        String userName = ImSocketClient.getInstance().getConnectOption().username;
        String empId = ImSocketClient.getInstance().getConnectOption().empId;
        try {
            if (!ImTextUtils.isEmpty(userName)) {
                // Runs before this login is written to the login history, so existsLoginUser sees
                // only earlier logins when deciding whether to restore the failed-send state.
                restoreSendFailedState(userName);
                MmkvManager.Companion.get().mmkv().putString("im_last_username", userName);
                MmkvManager.Companion.get().mmkv().putString("im_last_empid", empId);
                //登录成功后调用记录登录用户
                LogManagerAccessor.getLogManager().saveLoginHistory(userName, empId);
                // Resets the locally saved "option" setting to an empty string on every login that
                // has a username.
                SettingManagerAccessor.getSettingManager().saveLocal("option", "");
                // The team fetch runs on the io scheduler so the login callback does not wait for
                // it.
                Observable.just(userName).observeOn(AndroidManagerProvider.getAndroidManager().io())
                        .subscribe(t -> GroupManagerAccessor.getGroupManager().getTeams());
            }
            // Runs even when the username is empty, but is skipped if an earlier step in this try
            // block throws.
            UserHelperProvider.getUserHelper().getFileDao().clearSq();
        }catch (Exception e){
            LogManagerAccessor.getLogManager().e(e);
        }

        // Fetches the user's access info off the main thread and passes it to UserListener
        // subscribers on the UI scheduler; errors go to the log manager's e handler.
        UserManagerAccessor.getUserManager().getAccess().subscribeOn(AndroidManagerProvider.getAndroidManager().io()).subscribe(userAccessInfo -> {
            if (MIMClient.isDebug()) {
                LogManagerAccessor.getLogManager().i("UserAccessInfo: " + userAccessInfo.toString());
            }
            ImListeners.builder().flowable(UserListener.class).ui()
                    .subscribe(listener -> listener.refreshAccess(userAccessInfo));
        }, LogManagerAccessor.getLogManager()::e);
        try {
            // ImFunction in concatMap turns each ImResult into the stream the subscriber receives;
            // the result's bucket, role and salt are copied into the IM file bucket before
            // listeners hear checkCfgNetwork.
            UserManagerAccessor.getUserManager().checkCfgNetwork()
                    .subscribeOn(AndroidManagerProvider.getAndroidManager().io())
                    .concatMap(new ImFunction<ImResult<UserCfgNetwork>>())
                    .subscribe(userCfgNetworkImResult -> {
                        // FileSDK.getBucket(From.IM) returns the bucket that the three setters
                        // below update with the values from the server.
                        Bucket iMBucket = FileSDK.getBucket(From.IM);
                        UserCfgNetwork data = userCfgNetworkImResult.getData();
                        iMBucket.setId(data.getBucket());
                        iMBucket.setRole(data.getRole());
                        iMBucket.setSalt(data.getSalt());
                        ImListeners.builder().flowable(UserListener.class).ui()
                                .subscribe(listener -> listener.checkCfgNetwork(data));
                    }, LogManagerAccessor.getLogManager()::e);
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        try {
            // Lifecycle listeners are notified last, after the access and network config queries
            // have been started.
            ImListeners.builder().flowable(ImLifecycleListener.class).io()
                    .subscribe(listener -> listener.onLoginSuccess());
        }catch (Exception e){
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    public static ImConnect getInstance() {
        return CONNECT;
    }

    /**
     * Gives callers the shared single-thread executor, for work that must not overlap with other
     * work submitted to it.
     */
    public static ExecutorService getTransactionExecutor() {
        return mTranSingleExecutor;
    }


    /**
     * Body of the task that connect queues on mIMPool. It deep-copies the option again, so the
     * socket client gets its own copy and not the caller's object.
     */
    private void connectSocket(MIMSdkOption connectOption) {
        try {
            //监听用户登录处理
            ImListeners.builder().flowable(ImLifecycleListener.class).io()
                    .subscribe(listener -> listener.onConnect(connectOption));
            // Set before the database upgrade and connect so that a reconnect tick in that window
            // sees a running connect and returns.
            isIMThreadRunning.set(true);
            final MIMSdkOption option = connectOption.deepClone();
            // The database upgrade has to finish before the socket connects, so the user's
            // database is already at its new name and its password is saved.
            upgradeImDatabase();
            ImSocketClient.getInstance().connect(option);
            // Keeps the running flag set for one more second after connect returns, which stops
            // the two-second reconnect loop from queuing another connect right away.
            Thread.sleep(1000);
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        } finally {
            if (MIMClient.isDebug()) {
                LogManagerAccessor.getLogManager().i("MIMClient execute finally");
            }
            // Cleared in finally, so a failed connect or an interrupted sleep still lets later
            // connect calls through.
            isIMThreadRunning.set(false);
        }
    }

    private void copyOption(MIMSdkOption connectOption) {
        // Stores a new deep copy only when nothing is cached or equals reports a difference; a
        // failed deepClone is logged and leaves the old option in place.
        if (mConnectOption == null || !mConnectOption.equals(connectOption)) {
            try {
                setOption(connectOption.deepClone());
            } catch (Exception e) {
                LogManagerAccessor.getLogManager().e(e);
            }
        }
    }

    /**
     * Creates the pool again after release has shut it down; the unbounded queue means
     * DiscardPolicy only drops tasks once the pool is shut down.
     */
    private void initIMPool() {
        if (mIMPool == null || mIMPool.isShutdown()) {
            //超过固定线程数执行队列等待执行
            ThreadFactory factory = new BasicThreadFactory.Builder()
                    .namingPattern("Im-connect-pool-%d").daemon(true).build();
            mIMPool = new ThreadPoolExecutor(1,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(),
                    factory,
                    new ThreadPoolExecutor.DiscardPolicy());
        }
    }

    /**
     * Builds the pool only when it is missing or shut down. If availableProcessors returned zero
     * or less, one CPU is assumed.
     */
    private void initSdkPool() {
        if (mThreadPool == null || mThreadPool.isShutdown()) {
            int cpus = Runtime.getRuntime().availableProcessors();
            cpus = 0 >= cpus ? 1 : cpus;
            //超过线程数和队列数则由调用线程执行
            if (MIMClient.getBuilder().platformMode == PlatformMode.MOBILE) {
                // With 4 CPUs on MOBILE this gives 5 core threads, a 9-thread cap and a fair queue
                // of 9; a 19th task that arrives while the pool is full runs on the caller's
                // thread.
                int max = 1 + cpus * 2;
                ThreadFactory factory = new BasicThreadFactory.Builder()
                        .namingPattern("Im-pool-%d").daemon(true).build();
                // A keep-alive of zero lets threads above the core count end as soon as they are
                // idle.
                mThreadPool = new ThreadPoolExecutor(1 + cpus,
                        max,
                        0,
                        TimeUnit.MINUTES,
                        new ArrayBlockingQueue<>(max, true),
                        factory,
                        new ThreadPoolExecutor.CallerRunsPolicy());
            } else {
                // With 4 CPUs on other platforms the cap and queue size are both 21, and when both
                // are full the oldest queued task is dropped to make room for the new one.
                int max = 1 + cpus * 5;
                ThreadFactory factory = new BasicThreadFactory.Builder()
                        .namingPattern("Im-pool-%d").daemon(true).build();
                //超过线程数和队列数则丢弃最老的任务，同时添加该任务
                mThreadPool = new ThreadPoolExecutor(1 + cpus,
                        max,
                        0,
                        TimeUnit.MINUTES,
                        new ArrayBlockingQueue<>(max, true),
                        factory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            LogManagerAccessor.getLogManager().d("MIMClient#static cpus: " + cpus);
        }
    }

    /**
     * Restores the failed-send state of sessions and messages only for a user the log manager
     * already has as a login user; errors are logged, not thrown.
     */
    private void restoreSendFailedState(String userName) {
        try {
            if (LogManagerAccessor.getLogManager().existsLoginUser(userName)) {
                SessionManagerAccessor.getSessionManager().restoreSendFailedState();
                MessageManagerAccessor.getMessageManager().restoreSendFailedState();
            }
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    /**
     * Renames the common database from IM_Common.db to im_common.db only when the new file does
     * not exist yet; the result of renameTo is not checked.
     */
    private void upgradeCommonDatabase() {
        File commonDb = AndroidManagerProvider.getAndroidManager().databasePath("im_common.db");
        if (!commonDb.exists()) {
            File old = AndroidManagerProvider.getAndroidManager().databasePath("IM_Common.db");
            if (old.exists()) {
                old.renameTo(commonDb);
            }
        }
    }

    /**
     * Moves a user's database from the username-based name to the empId-based name and saves the
     * password that goes with it.
     */
    private void upgradeImDatabase() {
        //升级数据库，只升级一次，一般用户使用empId登录，无需处理
        if (ImTextUtils.equals(MIMClient.getUsername(), MIMClient.getEmpId())) {
            return;
        }
        // With username user1 and empId 1001 this looks for im_1001.db; if that exists the upgrade
        // has already happened and nothing is saved again.
        File userNameDbFile = AndroidManagerProvider.getAndroidManager().databasePath(String.format("im_%s.db", MIMClient.getEmpId()));
        if (userNameDbFile.exists()) {
            return;
        }
        String userDbPwd;
        // Otherwise, if user1_IM.db exists it is renamed to im_1001.db and its password is derived
        // from the username it was created under; if not, the password is derived from the empId.
        File old = AndroidManagerProvider.getAndroidManager().databasePath(String.format("%s_IM.db", MIMClient.getUsername()));
        if (old.exists()) {//旧库需要重命名为新库
            LogManagerAccessor.getLogManager().i("OldDb:" + old.getName() + " rename to " + userNameDbFile.getName());
            //针对之前使用账号登录时候处理
            userDbPwd = ImSecurity.getUserDbPwd(MIMClient.getUsername(), AndroidManagerProvider.getAndroidManager().packageName());
            old.renameTo(userNameDbFile);
        } else {//新用户
            userDbPwd = ImSecurity.getUserDbPwd(MIMClient.getEmpId(), AndroidManagerProvider.getAndroidManager().packageName());
        }
        // Saved under common_user_db_pwd_ followed by the empId, so the database can be opened
        // later by empId whichever branch produced the password.
        SettingManagerAccessor.getSettingManager().saveLocalCommon(String.format(Locale.getDefault(), "common_user_db_pwd_%s", MIMClient.getEmpId()), userDbPwd);
    }

    /**
     * contains compares arrays by reference, so only the exact same array object is skipped; two
     * arrays with equal contents are both queued.
     */
    public void cacheSendBytes(byte[] bytes) {
        if (!mSendCacheQueue.contains(bytes)) {
            mSendCacheQueue.offer(bytes);
        }
    }

    /**
     * Each required field is checked with AssertionError, which is thrown even when Java
     * assertions are disabled.
     */
    public void connect(MIMSdkOption connectOption) {
        if (connectOption == null) {
            throw new AssertionError("ImConnect connect: MIMSdkOption is null");
        }
        if (ImTextUtils.isEmpty(connectOption.username)) {
            throw new AssertionError("ImConnect connect: username is null");
        }
        if (ImTextUtils.isEmpty(connectOption.empId)) {
            throw new AssertionError("ImConnect connect: empId is null");
        }
        if (ImTextUtils.isEmpty(connectOption.accessToken)) {
            throw new AssertionError("ImConnect connect: accessToken is null");
        }
        // The option is cached before the network check, so reconnect can retry with it even when
        // this call returns early.
        copyOption(connectOption);
        // With no network, NETWORK_ERROR is set and failed sends are restored only on the first
        // such call; repeated calls while offline just return.
        if (!AndroidManagerProvider.getAndroidManager().networkAvailable()) {
            if (MIMClient.getStatus() != StatusCode.NETWORK_ERROR) {
                ImStatus.getInstance().setStatusCode(StatusCode.NETWORK_ERROR);
                restoreSendFailedState(connectOption.username);
            }
            return;
        }
        // Returns without queuing while a connect task is running or the socket is already
        // connected, and logs the current status.
        if (isIMThreadRunning.get() || ImSocketClient.getInstance().isConnected()) {
            LogManagerAccessor.getLogManager().e("MIMClient is running " + "current state: " + (MIMClient.getStatus() != null ? MIMClient.getStatus().name() : "null"));
            return;
        }
        // Both pools are created on demand, since release shuts them down and sets them to null.
        initIMPool();
        initSdkPool();
        // The original option is handed to connectSocket, which makes its own deep copy.
        mIMPool.execute(() -> connectSocket(connectOption));
        LogManagerAccessor.getLogManager().i("MIMClient is running (submit task)");
    }

    /**
     * Looks for a non-empty empId in this order: the socket client's option, the cached option,
     * the last empId stored at login in MMKV, and finally an empty string.
     */
    public String getEmpId() {
        if (ImSocketClient.getInstance().getConnectOption() != null
                && !ImTextUtils.isEmpty(ImSocketClient.getInstance().getConnectOption().empId)) {
            return ImSocketClient.getInstance().getConnectOption().empId;
        } else if (mConnectOption != null && !ImTextUtils.isEmpty(mConnectOption.empId)) {
            return mConnectOption.empId;
        }
        String lastLoginEmpId = MmkvManager.Companion.get().mmkv().getString("im_last_empid", "");
        if (!ImTextUtils.isEmpty(lastLoginEmpId)) {
            return lastLoginEmpId;
        }
        return "";
    }

    /**
     * May be null before the first connect or onResume, and after release.
     */
    public MIMSdkOption getOption() {
        return mConnectOption;
    }

    public ExecutorService getThreadPool() {
        return mThreadPool;
    }

    /**
     * Uses the same fallback order as getEmpId: socket client's option, cached option, then the
     * username stored in MMKV at login, else an empty string.
     */
    public String getUsername() {
        if (ImSocketClient.getInstance().getConnectOption() != null
                && !ImTextUtils.isEmpty(ImSocketClient.getInstance().getConnectOption().username)) {
            return ImSocketClient.getInstance().getConnectOption().username;
        } else if (mConnectOption != null && !ImTextUtils.isEmpty(mConnectOption.username)) {
            return mConnectOption.username;
        }
        String lastLoginUserName = MmkvManager.Companion.get().mmkv().getString("im_last_username", "");
        if (!ImTextUtils.isEmpty(lastLoginUserName)) {
            return lastLoginUserName;
        }
        return "";
    }

    /**
     * Builds an option from the given credentials only when none is cached, so an existing option
     * is kept. It then starts the reconnect loop if it is missing, shut down or terminated.
     */
    public void onResume(String userName, String empId, String accessToken) {
        if (mConnectOption == null) {
            final MIMSdkOption option = MIMSdkOption.builder().username(userName).empId(empId).accessToken(accessToken).build();
            setOption(option);
        }
        if (mScheduledService == null
                || mScheduledService.isShutdown()
                || mScheduledService.isTerminated()) {
            startReconnectPool();
        }
    }

    /**
     * Called every two seconds by the scheduled pool. It does nothing without a cached option or a
     * status, so after release clears the option the loop only idles.
     */
    public void reconnect() {
        if (mConnectOption == null) {
            return;
        }
        StatusCode statusCode = MIMClient.getStatus();
        if (statusCode == null) {
            return;
        }
        switch (statusCode) {
            // When logged in and still connected, a tick only calls receipt on the tid manager and
            // removeInvalid on NonTraceManager. When the status says logged in but the socket is
            // down, it reconnects.
            case LOGIN_SUCCESS:
                if (ImSocketClient.getInstance().isConnected()) {
                    TidManagerAccessor.getTidManager().receipt();
                    NonTraceManager.Companion.get().removeInvalid();
                    return;
                }

                // Only MOBILE and DESKTOP reconnect here; other platform modes, such as SERVER,
                // never reconnect from this loop.
                if (MIMClient.getBuilder().platformMode == PlatformMode.MOBILE ||
                        MIMClient.getBuilder().platformMode == PlatformMode.DESKTOP) {
                    connect(mConnectOption);
                }
                break;
            case LOGIN_FAILED:
            case CONNECT_FAILED:
            case NETWORK_ERROR:
            case TIMEOUT:
            case UNKNOWN:
            // CONNECTED counts as a state to retry here as well, but connect returns at once while
            // the connect task runs or the socket is connected.
            case CONNECTED:
                if (MIMClient.getBuilder().platformMode == PlatformMode.MOBILE ||
                        MIMClient.getBuilder().platformMode == PlatformMode.DESKTOP) {
                    connect(mConnectOption);
                }
                break;
            // Any other status takes no action on this tick.
            default:
                break;
        }
    }

    /**
     * Tears down the session: the socket, traffic, cached option, all three pools including the
     * reconnect loop, the send queue, file sockets, registered managers, database helpers and
     * caches.
     */
    public void release() {
        LogManagerAccessor.getLogManager().i("Im connect release");
        // Clears im_last_username through the Android preferences, while authSuccess writes that
        // key through MMKV.
        AndroidManagerProvider.getAndroidManager().preferencesPut("im_last_username", null);
        ImSocketClient.getInstance().close();
        TrafficManagerAccessor.getTrafficManager().shutdown();
        if (mConnectOption != null) {
            mConnectOption.clear();
            mConnectOption = null;
        }
        // shutdownNow interrupts a running connect task, whose finally block then clears
        // isIMThreadRunning.
        if (mIMPool != null) {
            mIMPool.shutdownNow();
            mIMPool = null;
        }
        if (mScheduledService != null) {
            mScheduledService.shutdownNow();
            mScheduledService = null;
        }
        if (mThreadPool != null) {
            mThreadPool.shutdownNow();
            mThreadPool = null;
        }
        // Queued outgoing bytes are dropped, so nothing cached before release goes out in a later
        // session.
        mSendCacheQueue.clear();
        try {
            // Errors while closing the file sockets are logged, and the finally block still clears
            // tids and removes the managers.
            try {
                FileSocketClient client = MIMClient.getManager(FileSocketClient.class);
                if (client != null) {
                    client.close();
                }
                FileSocketClientRec clientRec = MIMClient.getManager(FileSocketClientRec.class);
                if (clientRec != null) {
                    clientRec.close();
                }
            } catch (Exception e) {
                LogManagerAccessor.getLogManager().e(e.getMessage());
            }
        } finally {
            // Removes the entries keyed by these six class names from ManagerFactory, whatever
            // happened while closing the file sockets.
            TidManagerAccessor.getTidManager().clear();
            ImMessageFileHelper.onDestroy();
            ManagerFactory.remove(ChatManager.class.getName());
            ManagerFactory.remove(GroupManager.class.getName());
            ManagerFactory.remove(MessageManager.class.getName());
            ManagerFactory.remove(SessionManager.class.getName());
            ManagerFactory.remove(FileSocketClient.class.getName());
            ManagerFactory.remove(FileSocketClientRec.class.getName());
        }
        // Each database helper is released only if its provider reports it is not released yet, so
        // release can run more than once.
        if (!UserHelperProvider.isUserHelperRelease()) {
            UserHelperProvider.getUserHelper().release();
        }
        if (!CommonHelperProvider.isCommonHelperRelease()) {
            CommonHelperProvider.getCommonHelper().release();
        }
        ImGroupNotice.clearDismissSet();
        // RequestWrapper is cleared only in SERVER mode.
        if (MIMClient.getBuilder().platformMode == PlatformMode.SERVER) {
            RequestWrapper.clear();
        }
        ImMultiPortLogin.Companion.release();
        //清理缓存
        DaoManager.clearCache();
    }

    /**
     * Accepts null and then only prints a stack trace, so the cached option can be null
     * afterwards.
     */
    public void setOption(MIMSdkOption connectOption) {
        this.mConnectOption = connectOption;
        if (connectOption == null) {
            new RuntimeException("mConnectOption == null").printStackTrace();
        }
    }

    /**
     * Runs the side effect for the new status and then notifies StatusListener subscribers on the
     * UI scheduler; any other non-null status is only forwarded, and null is ignored.
     */
    public void setState(StatusCode statusCode) {
        if (statusCode != null) {
            switch (statusCode) {
                case LOGIN_SUCCESS:
                    authSuccess();
                    break;
                case LOGIN_FAILED:
                    release();
                    break;
                // Events are removed before release, only for DISCONNECT.
                case DISCONNECT:
                    EventManagerProvider.getEventManager().removeEvents();
                    release();
                    break;
                case KICKED:
                    release();
                    break;
            }
            // Listeners hear about LOGIN_FAILED, DISCONNECT and KICKED only after release has
            // finished.
            ImListeners.builder().flowable(StatusListener.class).ui()
                    .subscribe(listener -> listener.change(statusCode));
        }
    }

    /**
     * Any live reconnect pool is shut down first, so only one reconnect loop ticks at a time.
     */
    public void startReconnectPool() {
        if (mScheduledService != null && !mScheduledService.isShutdown()) {
            mScheduledService.shutdownNow();
        }
        ThreadFactory factory = new BasicThreadFactory.Builder()
                .namingPattern("Im-reconnect-pool-%d").daemon(true).build();
        mScheduledService = new ScheduledThreadPoolExecutor(1, factory);
        // The first reconnect runs right away, then once every two seconds on a single daemon
        // thread.
        mScheduledService.scheduleAtFixedRate(this::reconnect, 0, 2, TimeUnit.SECONDS);
    }

    /**
     * Unlike the other onResume, this one always replaces the cached option, null included, before
     * restarting the reconnect loop if it is not running.
     */
    public void onResume(MIMSdkOption option) {
        setOption(option);
        if (mScheduledService == null
                || mScheduledService.isShutdown()
                || mScheduledService.isTerminated()) {
            startReconnectPool();
        }
    }

}
