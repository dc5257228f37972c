/*
 * Shows short toasts from any thread through one lazily created instance that holds the
 * application context. Each showToast checks whether it is running on the main looper's thread. If
 * it is, the toast shows at once; otherwise the work is posted to the main thread through an
 * RxJava empty Observable.
 */
package com.branoro.serviceno.bean;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

public class SNToastBean{
    /**
     * Set by the first getInstance call, and the context passed to any later call is ignored.
     */
    private static SNToastBean instance = null;
    private SNToastBean(Context context){
       this.context = context;
    }
    public static SNToastBean getInstance(Context context){
        AppMethodBeat.i(81315);
        if(instance==null)
            instance = new SNToastBean(context.getApplicationContext());
        AppMethodBeat.o(81315);
        return instance;
    }
    Context context;
    public void showToast(final String message){
        AppMethodBeat.i(81318);
        // Null and empty strings show nothing and return early.
        if(TextUtils.isEmpty(message))
        {
            AppMethodBeat.o(81318);
            return;
        }
        if(Thread.currentThread()== Looper.getMainLooper().getThread()){
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            AppMethodBeat.o(81318);
            return;
        }
        // Off the main thread: show the toast on the main thread
        Observable.empty().subscribeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                AppMethodBeat.i(81895);
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                AppMethodBeat.o(81895);
            }
        }).subscribe();
        AppMethodBeat.o(81318);
    }

    /**
     * Unlike the String overload, the resource id is not checked, and Toast resolves it to text.
     */
    public void showToast(final int messageId){
        AppMethodBeat.i(81320);
        if(Thread.currentThread()== Looper.getMainLooper().getThread()){
            Toast.makeText(context,messageId,Toast.LENGTH_SHORT).show();
            AppMethodBeat.o(81320);
            return;
        }
        Observable.empty().subscribeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                AppMethodBeat.i(72707);
                Toast.makeText(context,messageId,Toast.LENGTH_SHORT).show();
                AppMethodBeat.o(72707);
            }
        }).subscribe();
        AppMethodBeat.o(81320);
    }
}
