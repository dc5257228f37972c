/*
 * Supplies a CordovaInterface backed by an activity's base context, holding the activity, an
 * optional fragment and a command receiver, and giving each instance its own cached thread pool.
 * Message handling and activity-result calls are empty, so plugins get null from onMessage and no
 * result routing.
 */
package com.velsanix.wktinterface;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velsanix.map.interfaces.CommandReceiver;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CordovaContext extends ContextWrapper implements CordovaInterface {
    protected final ExecutorService threadPool;
     /**
      * These fields are package-private, so code in the same package can set them; getFragment and
      * getCommonInvokeInterface return them as they stand, null until assigned.
      */
     Activity activity;
     Fragment mFragment;
     CommandReceiver mCommandInvokeInterface;

    @Override // com.velsanix.wktinterface.CordovaInterface
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override // com.velsanix.wktinterface.CordovaInterface
    public void setActivityResultCallback(CordovaPlugin plugin) {
    }

    @Override // com.velsanix.wktinterface.CordovaInterface
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
    }

    public CordovaContext(Activity activity) {
        // Wraps the activity's base context rather than the activity, so Context calls go to that
        // base and not through the activity's own overrides.
        super(activity.getBaseContext());
        AppMethodBeat.i(14324);
        threadPool = Executors.newCachedThreadPool();
        this.activity = activity;
        AppMethodBeat.o(14324);
    }

    public Activity getActivity() {
        return this.activity;
    }

    @Override
    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    public CommandReceiver getCommonInvokeInterface() {
        return mCommandInvokeInterface;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    public CordovaContext(Activity activity, Fragment fragment) {
        super(activity.getBaseContext());
        AppMethodBeat.i(14325);
        threadPool = Executors.newCachedThreadPool();
        this.activity = activity;
        this.mFragment = fragment;
        AppMethodBeat.o(14325);
    }

}
