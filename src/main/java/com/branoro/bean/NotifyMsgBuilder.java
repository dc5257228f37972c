/*
 * Builds a notification IMMessage that points at earlier messages by mid, then either sends it
 * through the chat manager or posts it as a request and returns the response data. Callers set
 * subType and add messages with mids before calling build, buildAndSend or request. The last
 * referenced message supplies the session id, scene, recipient and app key. The sender is always
 * the current user.
 */
package com.branoro.bean;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.network.ImRequest;
import com.drarezo.im.network.ImResponse;
import com.branoro.commonui.CommonApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知消息构造者
 *
 */

public class NotifyMsgBuilder {

    private MessageType.SubType subType;
    /**
     * Filled by mids. When this list is non-null it takes precedence over the single message.
     */
    private List<IMMessage> messageList;
    private IMMessage message;
    /**
     * Defaults to true, which maps to setVisible(1).
     */
    private boolean visible=true;


    public IMMessage build() {
        // Throws unless subType is set and either a list or a single message is present.
        if (subType == null||(messageList==null&&message==null)) {
            throw new RuntimeException("message and subType can't be null");
        }
        String uid = CommonApplication.getAppContext().getLastUid();
        IMMessage toNotify = new IMMessage();
        JSONObject notifyBody = new JSONObject();
        IMMessage lastMessage= message;

        try {
            // Example: mids(a, b) produces {"mids":[a.mid, b.mid]}, and session fields are copied
            // from b. If the list is empty, lastMessage falls back to the single message field.
            if(messageList!=null){
                JSONArray jsonArray = new JSONArray();
                for(IMMessage message: messageList){
                    lastMessage=message;
                    jsonArray.put(message.getMid());
                }
                notifyBody.put("mids", jsonArray);
                toNotify.setBody(notifyBody.toString());
            }else if(lastMessage!=null){
                notifyBody.put("mid", lastMessage.getMid());
                toNotify.setBody(notifyBody.toString());

            }
            toNotify.setFId(uid);
            toNotify.setFName(CommonApplication.getApp().getLastName());
            toNotify.setSId(lastMessage.getSId());
            toNotify.setScene(lastMessage.getScene());
            toNotify.setToId(lastMessage.getToId());
            toNotify.setTimestamp(IMTime.currentTimeMillis());
            toNotify.setType(subType.getMainType());
            toNotify.setSubType(subType.getValue());
            if(visible){
                toNotify.setVisible(1);
            }else{
                toNotify.setVisible(0);
            }
            if(!TextUtils.isEmpty(lastMessage.getApp_key())){
                toNotify.setApp_key(lastMessage.getApp_key());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException occurs, it is only printed, and the partly filled message is still
        // returned.
        return toNotify;
    }


    @WorkerThread
    public void buildAndSend() {
        IMMessage toNotify = build();
        ChatManagerProvider.getChatManager().sendMsg(toNotify);
    }

    /**
     * Appends to the list, so repeated calls accumulate mids.
     */
    public NotifyMsgBuilder mids(IMMessage... messages) {
        if(messageList==null){
            messageList=new ArrayList<>();
        }
          messageList.addAll(Arrays.asList(messages));
       return this;
    }

    public JsonObject request() throws ImResponseException {
        IMMessage toNotify = build();
        // A fresh sq is assigned before the request, and the same value is passed as the request
        // key. A null response yields null.
        toNotify.setSq(SqManagerAccessor.getSqManager().generateSq());
        ImResponse imResponse = ImRequest.prepareIMMessage(toNotify, toNotify.getSq()).request();
        if(imResponse!=null) {
            return imResponse.getData();
        }
        return null;
    }

    public NotifyMsgBuilder subType(MessageType.SubType subType) {
        this.subType = subType;
        return this;
    }

    public NotifyMsgBuilder visible(boolean visible){
        this.visible=visible;
        return this;
    }
}
