package com.branoro.map.sdk.bean;

import com.drarezo.http.result.Result;
import com.branoro.map.sdk.core.ModuleUpdateListener;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.PwdLogin;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * The module platform's client: the catalogue and favourites on the server, the module database,
 * and the download, install and removal of module packages.
 */
public interface ModuleCore {

    void init();

    void release();

    /** Loads the catalogue (with the access token) into the module database. */
    void getWidgets();

    void getWidgets(AfterGetWidgets callback, boolean autoUpdate);

    /** Loads the catalogue together with the card data of each module. */
    void getWidgetsWithCardInfo();

    /** Loads the catalogue open to everyone, without a token. */
    void getWidgetsWithoutToken();

    void getWidgetsWithoutToken(AfterGetWidgets callback, boolean autoUpdate);

    Observable<Result<ModuleInfo>> getWidget(String identifier);

    Observable<Result<ModuleInfo>> getWidgetDetail(String identifier);

    List<CategoryInfo> category() throws SQLException;

    ModuleInfo getModuleByIdentifier(String identifier);

    List<ModuleInfo> queryModuleByKeyword(String keyword, long limit, long offset) throws SQLException;

    List<ModuleHistoryInfo> queryModuleHistory(int limit);

    void addFavorite(ModuleInfo module);

    void addFavorite(Collection<ModuleInfo> modules, boolean needDownload);

    void removeFavorite(ModuleInfo module);

    void removeFavorite(List<ModuleInfo> modules);

    void removeFavorite(Collection<ModuleInfo> modules, boolean needUnInstall);

    Observable<Result> updateFavorite(List<ModuleInfo> newFavList, List<ModuleInfo> oldFavList);

    void updateSort(String[] moduleSort);

    /** Downloads the module's package (a zip for an H5 module) and installs it. */
    void update(ModuleInfo module);

    void update(ModuleInfo module, ModuleUpdateListener listener);

    /** Installs a downloaded package: state 2 while unpacking, 3 once installed. */
    void install(ModuleInfo module);

    void unzipApp();

    /** Brings the stored states in line with the packages on disk. */
    void fixState();

    /** Whether the module is installed: for an H5 module, its folder holds index.html. */
    boolean isExits(ModuleInfo module);

    boolean isDownloadedPackExits(ModuleInfo module);

    /** Whether downloads or unpacking are under way. */
    boolean hasLongTimeTask();

    void pwdLogin(String username, String originalPwd);

    Observable<Result<PwdLogin>> getAutoLoginObservable();

    void getUserInfo(String userJson, List<String> roles);
}
