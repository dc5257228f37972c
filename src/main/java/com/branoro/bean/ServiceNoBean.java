/*
 * Converts service-account push IM messages into ServicePushInfo objects and broadcasts them over
 * EventBus. Both openServicePush and savePushByIM parse the message with transform. The first
 * posts an open-content event for the first entry of msgList. The second saves the push through
 * ServiceBean under the subscription sid and then posts a refresh event. transform reads the
 * message body JSON; the title comes from the message's element push info when present.
 */
package com.branoro.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.SessionServicePushInfo;
import com.drarezo.log.MLog;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.event.ServiceOpenContentEvent;
import com.branoro.serviceno.event.ServiceRecPushEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceMessageInfo;
import com.branoro.serviceno.info.ServicePushInfo;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceNoBean {

    private static Gson gson;

    private static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().setVersion(1.0).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        }
        return gson;
    }

    /**
     * 打开服务推送聊天内容
     *
     */
    public static void openServicePush(@NonNull IMMessage elementMessage) throws Exception {
        ServicePushInfo servicePushInfo = ServiceNoBean.transform(elementMessage);
        // An empty or absent msgList makes this throw, and the exception propagates to the caller.
        EventBus.getDefault().post(new ServiceOpenContentEvent(servicePushInfo.getMsgList().get(0), servicePushInfo.getSubscribe()));
    }

    @McAspect
    /**
     * 保存服务转推消息 (INBOX)
     *
     */
    public static void savePushByIM(IMMessage elementMessage) {
        try {
            ServicePushInfo servicePushInfo = ServiceNoBean.transform(elementMessage);
            // The refresh event is posted only after a successful save. Any failure here is logged
            // and no event is sent.
            int elementId = servicePushInfo.getSubscribe().getSid();
            ServiceBean.getInstance().savePushFromSession(servicePushInfo, elementId);
            // 通知服务号推送列表刷新
            EventBus.getDefault().post(new ServiceRecPushEvent(elementId, servicePushInfo));
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * 解析元素IM消息
     *
     */
    public static ServicePushInfo transform(IMMessage elementMessage) throws JSONException {
        elementMessage.serial();
        SessionServicePushInfo sessionServicePushInfo = elementMessage.getElementPushInfo();
        JSONObject bodyObject = new JSONObject(elementMessage.getBody());
        ServicePushInfo servicePushInfo = new ServicePushInfo();
        servicePushInfo.setPushType(bodyObject.optString("msgType"));
        servicePushInfo.setPushId(bodyObject.optString("pushId"));
        // "data" may be a nested object or a string holding JSON, such as
        // "data":"{\"content\":\"x\"}". The string form is parsed as a second step.
        JSONObject jsonObject = bodyObject.optJSONObject("data");
        if (jsonObject == null && !TextUtils.isEmpty(bodyObject.optString("data"))) {
            jsonObject = new JSONObject(bodyObject.optString("data"));
        }
        if (jsonObject != null) {
            servicePushInfo.setSourceType(jsonObject.optString("sourceType"));
            try {
                // A missing or malformed pushTime leaves the push time unset without aborting the
                // parse.
                servicePushInfo.setPushTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(jsonObject.optString("pushTime")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            servicePushInfo.setContent(jsonObject.optString("content"));
            servicePushInfo.setContentEn(jsonObject.optString("contentEn"));
            servicePushInfo.setContentJp(jsonObject.optString("contentJp"));
            Type listType = new TypeToken<ArrayList<ServiceMessageInfo>>() {
            }.getType();
            // optString returns the array's JSON text. When the field is absent, the empty text
            // yields a null list.
            ArrayList<ServiceMessageInfo> list = getGson().fromJson(jsonObject.optString("msgList"), listType);
            servicePushInfo.setMsgList(list);
            list = getGson().fromJson(jsonObject.optString("enMsgList"), listType);
            servicePushInfo.setEnMsgList(list);
            list = getGson().fromJson(jsonObject.optString("jpMsgList"), listType);
            servicePushInfo.setJpMsgList(list);
        }
        // 订阅
        ServiceInfo subscribe = new ServiceInfo();
        // Defaults to 0 when "sid" is absent.
        subscribe.setSid(bodyObject.optInt("sid"));
        // A title from the message's push info takes precedence over the body's "title" field.
        if (sessionServicePushInfo != null) {
            subscribe.setTitle(sessionServicePushInfo.getTitle());
        } else {
            subscribe.setTitle(bodyObject.optString("title"));
        }
        servicePushInfo.setSubscribe(subscribe);
        return servicePushInfo;
    }
}
