/*
 * Collects messages through handle, then executeCallback passes the whole accumulated list to
 * MessageListener.serviceNo on the io scheduler; the list is never cleared here.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class ImOtherNotice {

    List<IMMessage> list = new ArrayList<>();

    public void handle(IMMessage msg) {
        list.add(msg);
    }

    public void executeCallback() {
        ImListeners.builder()
                .flowable(MessageListener.class).io()
                .subscribe(listener -> listener.serviceNo(list));
    }

}
