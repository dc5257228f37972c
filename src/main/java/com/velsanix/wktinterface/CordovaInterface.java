package com.velsanix.wktinterface;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velsanix.map.interfaces.CommandReceiver;

import java.util.concurrent.ExecutorService;

/**
 * What a plug-in sees of its host page: the activity and fragment it runs in, the receiver of
 * the page's commands and a thread pool for work off the UI thread.
 */
public interface CordovaInterface {
    Activity getActivity();

    Fragment getFragment();

    CommandReceiver getCommonInvokeInterface();

    ExecutorService getThreadPool();

    Object onMessage(String id, Object data);

    void setActivityResultCallback(CordovaPlugin plugin);

    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);
}
