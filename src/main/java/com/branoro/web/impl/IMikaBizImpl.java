/*
 * Forwards each invokeTemplate data string from binder clients unchanged to
 * MikaSceneBizKt.handleFromH5.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.drarezo.mika.IMikaBiz;
import com.branoro.mika.biz.MikaSceneBizKt;

public class IMikaBizImpl extends IMikaBiz.Stub {

    @Override
    public void invokeTemplate(String data) throws RemoteException {
       MikaSceneBizKt.handleFromH5(data);
    }

}
