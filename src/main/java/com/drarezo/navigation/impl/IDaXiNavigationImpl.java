/*
 * Serves the navigation interface inside the app by forwarding each Binder call to the
 * DaXiNavigationManager singleton or to the app's activities. Calls that touch the UI find an
 * activity through AppManager and post the work to that activity's UI thread. They then return at
 * once, without waiting for the posted work to run.
 */
package com.drarezo.navigation.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.RemoteException;

import com.drarezo.base.AppManager;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.navigation.DaXiNavigationManager;
import com.drarezo.navigation.IDaXiNavigation;
import com.branoro.activity.DaXiNavigationMapActivity;
import com.branoro.agent.trace.core.AppMethodBeat;

public class IDaXiNavigationImpl extends IDaXiNavigation.Stub {

    @Override
    public void initNavigationSDK() throws RemoteException {
        AppMethodBeat.i(41781);
        // Walks the activity stack and initializes the SDK with the first MainActivity found; if
        // none is on the stack, the call does nothing and reports no error.
        for (Activity activity : AppManager.getActivityStack()) {
            if (activity instanceof MainActivity) {
                // Posted to the UI thread because the binder call may arrive off the main thread;
                // this method returns before initialization has run.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(114583);
                        DaXiNavigationManager.getInstance().initDaXiNavigationSDK((MainActivity) activity);
                        AppMethodBeat.o(114583);
                    }
                });
                break;
            }
        }
        AppMethodBeat.o(41781);
    }

    @Override
    public boolean bookNearParking(String id,long rssi) throws RemoteException {
        AppMethodBeat.i(41782);
        // Delegates to the two-argument bookParking overload and returns its result unchanged.
        boolean res = DaXiNavigationManager.getInstance().bookParking(id,rssi);
        AppMethodBeat.o(41782);
        return res;
    }

    @Override
    public boolean bookArriveParking(String id, String parkingSpaceId,long rssi) throws RemoteException {
        AppMethodBeat.i(41783);
        // Same manager method, using the three-argument overload that adds the parking space id.
        boolean res = DaXiNavigationManager.getInstance().bookParking(id, parkingSpaceId,rssi);
        AppMethodBeat.o(41783);
        return res;
    }

    @Override
    public void setAoaDeviceMac(String deviceMac) {
        AppMethodBeat.i(41784);
        DaXiNavigationManager.getInstance().setAoaDeviceMac(deviceMac);
        AppMethodBeat.o(41784);
    }

    @Override
    public void openMapNavication() {

    }

    @Override
    public boolean alert(String msg, String title, String btnName) {
        AppMethodBeat.i(41785);
        Activity activity = AppManager.getCurrentActivity();
        // getClass() equality accepts DaXiNavigationMapActivity itself but not a subclass; any
        // other current activity, or none, gives false and no dialog.
        if(activity != null && activity.getClass() == DaXiNavigationMapActivity.class){
            activity.runOnUiThread(() -> {
                AppMethodBeat.i(41786);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(msg)
                        .setTitle(title)
                        .setCancelable(true)
                        .setPositiveButton(btnName, (dialog, id) -> {
                            AppMethodBeat.i(41787);
                            dialog.dismiss();
                            AppMethodBeat.o(41787);
                        })
                        .create();

                builder.show();
                AppMethodBeat.o(41786);
            });
            AppMethodBeat.o(41785);
            // True means the dialog was queued on the UI thread, not that it was shown or
            // acknowledged.
            return true;
        }
        AppMethodBeat.o(41785);
        return false;
    }
}
