/*
 * Contract through which the host app hands the org SDK its application context, login identity,
 * contact credentials, server endpoints and version flags. Through the extended interfaces it also
 * covers re-login on requests and exception reporting. OrgSDK.init reads the application context
 * from it.
 */
package com.branoro;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.IReport;
import com.drarezo.http.rx.IGetRequestReLoginFunction;

public interface IOrgContext extends IGetRequestReLoginFunction, IReport {

    @NonNull
    Context getApplicationContext();
    boolean isDebug();
    @NonNull
    String getUid();
    @NonNull
    String getEmpId();
    @NonNull
    String getAccessToken();
    @NonNull
    String getContactsSysKey();
    @NonNull String getContactsSecret();
    int getOrgVersion();

    @NonNull String getHost();
    boolean isFullPathMode();

    @NonNull
    String getBaseAppKey();

    @NonNull
    String getOrgServerUrl();
    /**
     * This is the only nullable value in the contract, so callers must handle a null access list.
     */
    @Nullable String getContactAccessList();
    @Override
    void reportException(Throwable exception);
}
