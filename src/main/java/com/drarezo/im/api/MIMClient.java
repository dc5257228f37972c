/*
 * A static entry point for the IM SDK. It keeps process-wide settings and forwards calls to the
 * connection, status, listener, session and manager singletons. Setup runs through
 * builder(context), then the Builder setters, then init(). init copies context, app key and debug
 * flag into static fields, starts reconnection, configures the file SDK and notifies lifecycle and
 * option listeners. Until init runs, getContext and getAppKey return null and isDebug reports its
 * starting value of true. Listeners can be registered before or after init, with or without an
 * Android Lifecycle.
 */
package com.drarezo.im.api;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.drarezo.im.api.listener.ImLifecycleListener;
import com.drarezo.im.api.listener.ImListener;
import com.drarezo.im.api.listener.ImOptionListener;
import com.drarezo.im.api.listener.UnreadListener;
import com.drarezo.im.api.loader.SessionLoader;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.FileManagerProvider;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.MmkvManager;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.model.IMCommand;
import com.drarezo.im.api.type.PlatformMode;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImConnect;
import com.drarezo.im.core.ImLifecycle;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImSessionCore;
import com.drarezo.im.core.ImStatus;
import com.drarezo.im.database.CommonHelperProvider;
import com.drarezo.im.database.UserHelperProvider;
import com.drarezo.im.internal.ManagerFactory;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.IMFileOption;
import com.drarezo.imfile.api.logger.LogPrinter;
import com.drarezo.imfile.db.IFileDBHelper;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.netty.resolver.NameResolverGroup;
import io.reactivex.Scheduler;

import java.io.File;
import java.util.List;

public class MIMClient {

    public static final String IMCORE_VERSION = "1.1.2";

    private static boolean isDebug = true;
    private static Builder builder;
    private static Context mContext;
    private static String mAppKey;


    /**
     * A single shared instance. setCommand changes it in place, so anyone holding the result of
     * getCommand sees the new value.
     */
    private static IMCommand mIMCommand = new IMCommand();

    private MIMClient() {
    }

    public static Builder builder(Context context) {
        AppMethodBeat.i(25750);
        // Each call replaces the stored builder. getBuilder therefore returns the latest one, even
        // if its init never ran.
        builder = new Builder(context);
        AppMethodBeat.o(25750);
        return builder;
    }


    public static void clearData() {
        AppMethodBeat.i(25796);
        try {
            SessionManagerAccessor.getSessionManager().clear();
            MessageManagerAccessor.getMessageManager().clearAll();
            FileManagerProvider.getFileManager().clearFileCache();
            // The unread total is read after clearing so listeners receive the post-clear count.
            // It is captured in a final local so the lambda can use it.
            final int allUnread = SessionManagerAccessor.getSessionManager().getAllUnread(0);
            ImListeners.builder().flowable(UnreadListener.class).ui().subscribe(listener -> {
                AppMethodBeat.i(25797);
                listener.change(allUnread);
                AppMethodBeat.o(25797);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(25796);
    }

    public static void clearListeners() {
        AppMethodBeat.i(25792);
        ImListeners.getInstance().clear();
        AppMethodBeat.o(25792);
    }


    public static void connect(MIMSdkOption mimSdkOption) {
        AppMethodBeat.i(25752);
        ImConnect.getInstance().connect(mimSdkOption);
        AppMethodBeat.o(25752);
    }

    public static void disconnect() {
        AppMethodBeat.i(25755);
        // Only changes the connection state held by ImConnect. No other cleanup is done here.
        ImConnect.getInstance().setState(StatusCode.DISCONNECT);
        AppMethodBeat.o(25755);
    }

    public static String getAppKey() {
        return mAppKey;
    }

    public static Builder getBuilder() {
        return builder;
    }

    public static IMCommand getCommand() {
        return mIMCommand;
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getEmpId() {
        AppMethodBeat.i(25771);
        String empId = ImConnect.getInstance().getEmpId();
        AppMethodBeat.o(25771);
        return empId;
    }

    public static List<ImListener> getListeners() {
        AppMethodBeat.i(25789);
        List<ImListener> list = ImListeners.getInstance().getList();
        AppMethodBeat.o(25789);
        return list;
    }

    public static <T> T getManager(Class<T> clazz) {
        AppMethodBeat.i(25757);
        // The cast is unchecked. If the factory returns an object of another type,
        // ClassCastException appears where the caller assigns the result.
        T manager = (T) ManagerFactory.getManager(clazz);
        AppMethodBeat.o(25757);
        return manager;
    }


    public static StatusCode getStatus() {
        AppMethodBeat.i(25763);
        StatusCode statusCode = ImStatus.getInstance().getStatusCode();
        AppMethodBeat.o(25763);
        return statusCode;
    }

    public static String getUserDatabaseName() {
        AppMethodBeat.i(25791);
        String dbName = UserHelperProvider.getUserHelper().dbName();
        AppMethodBeat.o(25791);
        return dbName;
    }

    public static String getUsername() {
        AppMethodBeat.i(25769);
        String username = ImConnect.getInstance().getUsername();
        AppMethodBeat.o(25769);
        return username;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static ListenerBuilder listener(ImListener imListener) {
        AppMethodBeat.i(25777);
        ListenerBuilder listenerBuilder = new ListenerBuilder().listener(imListener);
        AppMethodBeat.o(25777);
        return listenerBuilder;
    }

    public static void onResume(String username, String empId, String accessToken) {
        AppMethodBeat.i(25760);
        ImConnect.getInstance().onResume(username, empId, accessToken);
        AppMethodBeat.o(25760);
    }


    public static void registerListener(Lifecycle lifecycle, ImListener imListener) {
        AppMethodBeat.i(25784);
        // A null lifecycle adds the listener to the global list only, without binding it to any
        // Lifecycle.
        if (lifecycle != null) {
            lifecycle.addObserver(imListener);
        }
        ImListeners.getInstance().register(imListener);
        AppMethodBeat.o(25784);
    }

    public static void registerSessionLoader(SessionLoader sessionLoader) {
        AppMethodBeat.i(25788);
        ImSessionCore.Companion.getInstance().addLoader(sessionLoader);
        AppMethodBeat.o(25788);
    }

    public static void setCommand(int command) {
        AppMethodBeat.i(25764);
        mIMCommand.setCommand(command);
        AppMethodBeat.o(25764);
    }

    public static void setIsDebug(boolean isDebug) {
        MIMClient.isDebug = isDebug;
    }


    /**
     * Same as the two-argument form with no Lifecycle.
     */
    public static void registerListener(ImListener imListener) {
        AppMethodBeat.i(25786);
        registerListener(null, imListener);
        AppMethodBeat.o(25786);
    }

    /**
     * The fields are public, so the configuration stays readable through getBuilder after init.
     * init reads context, appkey, debug, the V5 file settings, useV5File and filePrinter.
     */
    public static class Builder {
        public boolean useV5File = true;
        public boolean useSqlite = false;
        public PlatformMode platformMode = PlatformMode.MOBILE;
        public Context context;
        public boolean debug;
        public String appkey;
        public String immHost;
        public String msgServer;
        public int msgPort;
        public String fileHttpV5;//v5
        public String fileServerV5;
        public String fileServer;
        public int filePortV5;//v5
        public int filePort;
        public NameResolverGroup<?> resolver;
        LogPrinter filePrinter;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder appkey(String val) {
            appkey = val;
            return this;
        }

        public Builder debug(boolean val) {
            debug = val;
            return this;
        }

        public Builder fileHttpV5(String val) {
            fileHttpV5 = val;
            return this;
        }

        public Builder filePort(int val) {
            filePort = val;
            return this;
        }

        public Builder filePortV5(int val) {
            filePortV5 = val;
            return this;
        }

        public Builder filePrinter(LogPrinter val) {
            filePrinter = val;
            return this;
        }

        public Builder fileServer(String val) {
            fileServer = val;
            return this;
        }

        public Builder fileServerV5(String val) {
            fileServerV5 = val;
            return this;
        }

        public Builder immHost(String val) {
            immHost = val;
            return this;
        }

        public void init() {
            AppMethodBeat.i(15602);
            // These statics are assigned first so that work started later in init can already read
            // getContext, getAppKey and isDebug.
            mContext = context;
            mAppKey = appkey;
            isDebug = debug;

            AndroidManagerProvider.getAndroidManager().initFileDownloadPath();
            ImConnect.getInstance().startReconnectPool();
            // ImLifecycle is registered like any app listener, with no Lifecycle binding.
            MIMClient.registerListener(ImLifecycle.getInstance());
            // onInit is sent through the io() path, unlike the ui() path used by clearData.
            ImListeners.builder()
                    .flowable(ImLifecycleListener.class)
                    .io()
                    .subscribe(listener -> {
                        AppMethodBeat.i(15605);
                        listener.onInit();
                        AppMethodBeat.o(15605);
                    });
            // The file SDK receives only the V5 host, port and HTTP host. fileServer and filePort
            // are not passed to it here.
            FileSDK.HOST = fileServerV5;
            FileSDK.PORT = filePortV5;
            FileSDK.HTTP_HOST = fileHttpV5;
            FileSDK.debug = debug;
            // The common helper must also implement IFileDBHelper. Otherwise this cast throws
            // ClassCastException and the rest of init is skipped.
            FileSDK.init((IFileDBHelper) CommonHelperProvider.getCommonHelper());
            FileSDK.useV5Sender(useV5File);
            if (filePrinter != null) {
                FileSDK.setPrinter(filePrinter);
            }
            // File SDK listener callbacks are delivered on the Android manager's io scheduler.
            IMFileOption option = new IMFileOption() {
                @Override
                public Scheduler getListenerScheduler() {
                    AppMethodBeat.i(13907);
                    Scheduler io = AndroidManagerProvider.getAndroidManager().io();
                    AppMethodBeat.o(13907);
                    return io;
                }
            };
            option.downloadDir = AndroidManagerProvider.getAndroidManager().recFileDir();
            File downloadDir = new File(option.downloadDir);
            // Creates the download directory and any missing parents before the option is handed
            // over. The result is ignored, so an existing directory is not an error.
            downloadDir.mkdirs();
            FileSDK.setOption(option);
            AndroidManagerProvider.getAndroidManager().registerActivityLifecycle();
            // make sure the session core instance is created
            ImSessionCore.Companion.getInstance();

            // Runs after the session core exists and before option listeners may call
            // SessionLoader.prepare.
            MmkvManager.Companion.get().importSharedPreferences();

            ImListeners.builder()
                    .flowable(ImOptionListener.class)
                    .io()
                    .subscribe(listener -> {
                        AppMethodBeat.i(15603);
                        // prepare runs only when the listener asks for session preparation and an
                        // employee id is already known.
                        if (listener.prepareSession()) {
                            if (!ImTextUtils.isEmpty(getEmpId())) {
                                SessionLoader.Companion.prepare();
                            }
                        }
                        AppMethodBeat.o(15603);
                    });
            AppMethodBeat.o(15602);
        }

        public Builder msgPort(int val) {
            msgPort = val;
            return this;
        }

        public Builder msgServer(String val) {
            msgServer = val;
            return this;
        }


        /**
         * Overrides the MOBILE default. init does not read it.
         */
        public Builder platfrom(PlatformMode mode) {
            platformMode = mode;
            return this;
        }

        /**
         * Registers right away in the global list, not when init runs.
         */
        public Builder registerListener(ImListener imListener) {
            AppMethodBeat.i(15583);
            ImListeners.getInstance().register(imListener);
            AppMethodBeat.o(15583);
            return this;
        }

        public Builder resolver(NameResolverGroup<?> val) {
            resolver = val;
            return this;
        }

        public Builder useSqlite(boolean val) {
            useSqlite = val;
            return this;
        }

        public Builder useV5File(boolean useV5File) {
            this.useV5File = useV5File;
            return this;
        }
    }

    /**
     * Can only be created through MIMClient.listener, because both its constructor and listener()
     * are private. register behaves like MIMClient.registerListener(lifecycle, listener).
     */
    public static class ListenerBuilder {
        private ImListener listener;
        private Lifecycle lifecycle;

        private ListenerBuilder() {
        }

        private ListenerBuilder listener(ImListener imListener) {
            listener = imListener;
            return this;
        }

        public ListenerBuilder lifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public void register() {
            AppMethodBeat.i(5658);
            if (lifecycle != null) {
                lifecycle.addObserver(listener);
            }
            ImListeners.getInstance().register(listener);
            AppMethodBeat.o(5658);
        }
    }
}
