/*
 * Process-wide singleton that passes each ModuleCore method it overrides (favorites, widget
 * fetching, login, install, update, module search and history) to a ModuleCoreImpl built from the
 * application context. getInstance creates that implementation and runs init once before
 * publishing the instance. release calls the implementation's release and clears the singleton, so
 * the next getInstance builds a fresh one. Each overridden method wraps its forwarding call in
 * AppMethodBeat.i and AppMethodBeat.o with one number per method, and returns the implementation's
 * result, or lets its exception through, unchanged.
 */
package com.branoro.map.sdk.bean;

import android.content.Context;

import androidx.annotation.Nullable;

import com.drarezo.http.result.Result;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.core.ModuleCoreImpl;
import com.branoro.map.sdk.core.ModuleUpdateListener;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.PwdLogin;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class ModuleBean implements ModuleCore {
    /**
     * Marked volatile so a thread that sees a non-null INSTANCE also sees the IMPL assignment and
     * the init work done before publication.
     */
    private static volatile ModuleBean INSTANCE;

    private ModuleBean() {
    }

    /**
     * The delegate is set once in getInstance and never replaced, so a bean kept after release
     * still forwards to the implementation that was released.
     */
    private ModuleCore IMPL;

    /**
     * Double-checked locking: the first null check keeps later calls lock-free, and the second
     * check inside the lock stops two first callers from each building an implementation. After
     * creation, the context argument is ignored.
     */
    public static ModuleBean getInstance(Context context) {
        AppMethodBeat.i(67179);
        if (INSTANCE == null) {
            synchronized (ModuleBean.class) {
                if (INSTANCE == null) {
                    ModuleBean bean = new ModuleBean();
                    // The application context keeps the long-lived implementation from holding the
                    // caller's Activity or other short-lived context.
                    bean.IMPL = new ModuleCoreImpl(context.getApplicationContext());
                    bean.init();
                    // The bean is published only after IMPL is set and init has run, so no thread
                    // can obtain a bean whose delegate is missing or not yet initialised.
                    INSTANCE = bean;
                }
            }
        }
        AppMethodBeat.o(67179);
        return INSTANCE;
    }

    @Override
    public void addFavorite(ModuleInfo module) {
        AppMethodBeat.i(67199);
        IMPL.addFavorite(module);
        AppMethodBeat.o(67199);
    }

    @Override
    public List<CategoryInfo> category()
            throws SQLException {
        AppMethodBeat.i(67218);
        List<CategoryInfo> _categoryInfos = IMPL.category();
        AppMethodBeat.o(67218);
        return _categoryInfos;
    }

    @Override
    public void fixState() {
        AppMethodBeat.i(67203);
        IMPL.fixState();
        AppMethodBeat.o(67203);
    }

    @Override
    public Observable<Result<PwdLogin>> getAutoLoginObservable() {
        AppMethodBeat.i(67184);
        Observable<Result<PwdLogin>> _resultObservable = IMPL.getAutoLoginObservable();
        AppMethodBeat.o(67184);
        return _resultObservable;
    }

    /**
     * A null result from the implementation is returned as is, so callers must check for it.
     */
    @Nullable
    @Override
    public ModuleInfo getModuleByIdentifier(String identifier) {
        AppMethodBeat.i(67207);
        ModuleInfo _moduleInfo = IMPL.getModuleByIdentifier(identifier);
        AppMethodBeat.o(67207);
        return _moduleInfo;
    }

    @Override
    public void getUserInfo(String userJson, List<String> roles) {
        AppMethodBeat.i(67185);
        IMPL.getUserInfo(userJson, roles);
        AppMethodBeat.o(67185);
    }

    @Override
    public Observable<Result<ModuleInfo>> getWidget(String identifier) {
        AppMethodBeat.i(67194);
        Observable<Result<ModuleInfo>> _resultObservable = IMPL.getWidget(identifier);
        AppMethodBeat.o(67194);
        return _resultObservable;
    }

    @Override
    public Observable<Result<ModuleInfo>> getWidgetDetail(String identifier) {
        AppMethodBeat.i(67220);
        Observable<Result<ModuleInfo>> _resultObservable = IMPL.getWidgetDetail(identifier);
        AppMethodBeat.o(67220);
        return _resultObservable;
    }

    @Override
    public void getWidgets() {
        AppMethodBeat.i(67187);
        IMPL.getWidgets();
        AppMethodBeat.o(67187);
    }

    @Override
    public void getWidgetsWithCardInfo() {
        AppMethodBeat.i(67189);
        IMPL.getWidgetsWithCardInfo();
        AppMethodBeat.o(67189);
    }

    @Override
    public void getWidgetsWithoutToken() {
        AppMethodBeat.i(67192);
        IMPL.getWidgetsWithoutToken();
        AppMethodBeat.o(67192);
    }

    @Override
    public boolean hasLongTimeTask() {
        AppMethodBeat.i(67186);
        boolean _hasLongTimeTask = IMPL.hasLongTimeTask();
        AppMethodBeat.o(67186);
        return _hasLongTimeTask;
    }

    /**
     * Already called by getInstance; calling it again runs the implementation's init a second time
     * on the same object.
     */
    @Override
    public void init() {
        AppMethodBeat.i(67181);
        IMPL.init();
        AppMethodBeat.o(67181);
    }

    @Override
    public void install(ModuleInfo module) {
        AppMethodBeat.i(67202);
        IMPL.install(module);
        AppMethodBeat.o(67202);
    }

    @Override
    public boolean isDownloadedPackExits(ModuleInfo module) {
        AppMethodBeat.i(67196);
        boolean _isExits = IMPL.isDownloadedPackExits(module);
        AppMethodBeat.o(67196);
        return _isExits;
    }

    @Override
    public boolean isExits(ModuleInfo module) {
        AppMethodBeat.i(67204);
        boolean _isExits = IMPL.isExits(module);
        AppMethodBeat.o(67204);
        return _isExits;
    }

    @Override
    public void pwdLogin(String username, String originalPwd) {
        AppMethodBeat.i(67183);
        IMPL.pwdLogin(username, originalPwd);
        AppMethodBeat.o(67183);
    }

    @Nullable
    @Override
    public List<ModuleInfo> queryModuleByKeyword(String keyword, long limit, long offset)
            throws SQLException {
        AppMethodBeat.i(67214);
        List<ModuleInfo> _moduleInfos = IMPL.queryModuleByKeyword(keyword, limit, offset);
        AppMethodBeat.o(67214);
        return _moduleInfos;
    }

    @Override
    public List<ModuleHistoryInfo> queryModuleHistory(int limit) {
        AppMethodBeat.i(67211);
        List<ModuleHistoryInfo> _moduleHistoryInfos = IMPL.queryModuleHistory(limit);
        AppMethodBeat.o(67211);
        return _moduleHistoryInfos;
    }

    @Override
    public void release() {
        AppMethodBeat.i(67182);
        IMPL.release();
        // Clearing INSTANCE makes the next getInstance build a new bean and a new ModuleCoreImpl;
        // references already held keep pointing at the old bean.
        INSTANCE = null;
        AppMethodBeat.o(67182);
    }

    @Override
    public void removeFavorite(ModuleInfo module) {
        AppMethodBeat.i(67200);
        IMPL.removeFavorite(module);
        AppMethodBeat.o(67200);
    }

    @Override
    public void unzipApp() {
        AppMethodBeat.i(67209);
        IMPL.unzipApp();
        AppMethodBeat.o(67209);
    }

    @Override
    public void update(ModuleInfo module) {
        AppMethodBeat.i(67197);
        IMPL.update(module);
        AppMethodBeat.o(67197);
    }

    @Override
    public Observable<Result> updateFavorite(List<ModuleInfo> newFavList, List<ModuleInfo> oldFavList) {
        AppMethodBeat.i(67219);
        Observable<Result> _resultObservable = IMPL.updateFavorite(newFavList, oldFavList);
        AppMethodBeat.o(67219);
        return _resultObservable;
    }

    @Override
    public void updateSort(String[] moduleSort) {
        AppMethodBeat.i(67206);
        IMPL.updateSort(moduleSort);
        AppMethodBeat.o(67206);
    }

    /**
     * The overloads below pass their flags, callbacks and listeners through untouched; whether a
     * download, uninstall or auto update happens, and when a callback runs, is decided by the
     * implementation.
     */
    @Override
    public void addFavorite(Collection<ModuleInfo> modules, boolean needDownload) {
        AppMethodBeat.i(67216);
        IMPL.addFavorite(modules, needDownload);
        AppMethodBeat.o(67216);
    }

    @Override
    public void getWidgets(AfterGetWidgets callback, boolean autoUpdate) {
        AppMethodBeat.i(67191);
        IMPL.getWidgets(callback, autoUpdate);
        AppMethodBeat.o(67191);
    }

    @Override
    public void getWidgetsWithoutToken(AfterGetWidgets callback, boolean autoUpdate) {
        AppMethodBeat.i(67195);
        IMPL.getWidgetsWithoutToken(callback, autoUpdate);
        AppMethodBeat.o(67195);
    }

    @Override
    public void removeFavorite(List<ModuleInfo> modules) {
        AppMethodBeat.i(67201);
        IMPL.removeFavorite(modules);
        AppMethodBeat.o(67201);
    }

    @Override
    public void update(ModuleInfo module, ModuleUpdateListener listener) {
        AppMethodBeat.i(67198);
        IMPL.update(module, listener);
        AppMethodBeat.o(67198);
    }

    @Override
    public void removeFavorite(Collection<ModuleInfo> modules, boolean needUnInstall) {
        AppMethodBeat.i(67217);
        IMPL.removeFavorite(modules, needUnInstall);
        AppMethodBeat.o(67217);
    }
}
