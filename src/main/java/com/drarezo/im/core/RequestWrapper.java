/*
 * Sends one encoded request over the shared socket and blocks the caller until a reply with the
 * same sequence number arrives or 30 seconds pass. A static map from sq to a single-slot queue is
 * shared by all instances: request registers the queue before sending, and the package-private
 * addResponse drops the reply into it. request returns the raw reply, while request(Class) decodes
 * its data with Gson. Both turn send failures, timeouts and unsuccessful replies into
 * ImResponseException.
 */
package com.drarezo.im.core;

import com.google.gson.Gson;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.exception.ImSocketException;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.SocketManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.type.ImResponseCode;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.network.ImResponse;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class RequestWrapper {

    //根据 sq 存入 TimeQueue
    private static final ConcurrentHashMap<Integer, TimeQueue> RESPONSE_MAP = new ConcurrentHashMap<>();
    private BaseInfo baseInfo;
    private byte[] data;
    /**
     * Seconds that request waits for a reply.
     */
    private final static int TIMEOUT = 30;

    /**
     * Scans every pending entry and matches on both cid and sid, ignoring sq, so a different
     * request to the same conversation also counts.
     */
    public boolean existRequest()
    {
        for(int sq : RESPONSE_MAP.keySet())
        {
            TimeQueue tq = RESPONSE_MAP.get(sq);
            if(tq != null && ImTextUtils.equals(tq.baseInfo.getCid(),this.baseInfo.getCid()) &&
                    ImTextUtils.equals(tq.baseInfo.getSid(),this.baseInfo.getSid())){
                return true;
            }
        }
        return false;
    }
    /**
     * A reply whose sq has no waiting entry is silently dropped.
     */
    static void addResponse(int sq,ImResponse response)
    {
        TimeQueue timeQueue = RESPONSE_MAP.get(sq);
        if(timeQueue != null && timeQueue.isNotNull()){
            timeQueue.set(response);
        }
    }

    public RequestWrapper(BaseInfo baseInfo,byte[] data)
    {
        this.baseInfo = baseInfo;
        this.data = data;
    }

    public int getSq(){
        return baseInfo.getSq();
    }

    public ImResponse request() throws ImResponseException {


        // The queue is registered before sendBytes so that a reply arriving right after sending
        // still finds it.
        TimeQueue tq = new TimeQueue(baseInfo,data);
        ImResponse response = null;
        RESPONSE_MAP.putIfAbsent(baseInfo.getSq(),tq);
        try {
            SocketManager.getInstance().sendBytes(data);
        } catch (ImSocketException e) {
            RESPONSE_MAP.remove(baseInfo.getSq(), tq);
            // A send failure is reported as IM_1007, with the response attached to the exception.
            response = new ImResponse(data, ImResponseCode.IM_1007);
            ImResponseException responseException = new ImResponseException(response.getErrorCode(), response.getErrorMsg());
            responseException.setObject(response);
            throw responseException;
        }

        try {
            //阻塞线程并等待 response
            response = tq.queue.poll(TIMEOUT, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogManager.getInstance().e(e);
            response = new ImResponse(data, ImResponseCode.IM_1005);
            ImResponseException responseException = new ImResponseException(response.getErrorCode(), response.getErrorMsg());
            responseException.setObject(response);

        }

        // The sq entry is removed once the wait ends, so later replies for that number are dropped.
        RESPONSE_MAP.remove(baseInfo.getSq(), tq);
        // An unsuccessful reply is rethrown with its own error code, and a null from poll after
        // the 30-second wait becomes IM_1004.
        if (response != null && !response.isSuccess()) {
            ImResponseException responseException = new ImResponseException(response.getErrorCode(), response.getErrorMsg());
            responseException.setObject(response);
            throw responseException;
        }
        if (response == null) {
            response = new ImResponse(data, ImResponseCode.IM_1004);
            ImResponseException responseException = new ImResponseException(response.getErrorCode(), response.getErrorMsg());
            responseException.setObject(response);
            throw responseException;
        }
        return response;
    }

    /**
     * Same send-and-wait flow as request(), but a successful reply's data is parsed into cls with
     * a new Gson. The timeout exception here carries no response object.
     */
    public <T> T request(Class<T> cls) throws ImResponseException {

        TimeQueue tq = new TimeQueue(baseInfo,data);
        ImResponse response = null;
        RESPONSE_MAP.putIfAbsent(baseInfo.getSq(),tq);
        try {
            SocketManager.getInstance().sendBytes(data);
        } catch (ImSocketException e) {
            RESPONSE_MAP.remove(baseInfo.getSq(), tq);
            response = new ImResponse(data, ImResponseCode.IM_1007);
            ImResponseException responseException = new ImResponseException(response.getErrorCode(), response.getErrorMsg());
            responseException.setObject(response);
            throw responseException;
        }

        try {
            //阻塞线程并等待 response
            response = tq.queue.poll(TIMEOUT, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogManager.getInstance().e(e);
            response = new ImResponse(data, ImResponseCode.IM_1005);
            ImResponseException responseException = new ImResponseException(response.getErrorCode(), response.getErrorMsg());
            responseException.setObject(response);

        }

        RESPONSE_MAP.remove(baseInfo.getSq(), tq);
        if (response == null) {
            throw new ImResponseException(ImResponseCode.IM_1004.getCode(), ImResponseCode.IM_1004.getMsg());
        }

        if (!response.isSuccess()) {
            ImResponseException responseException = new ImResponseException(response.getErrorCode(), response.getErrorMsg());
            responseException.setObject(response);
            throw responseException;
        }
        Gson gson = new Gson();
        return gson.fromJson(response.getData(), cls);
    }

    /**
     * Holds one pending reply slot together with the request it belongs to.
     */
    private class TimeQueue
    {
        private LinkedBlockingQueue<ImResponse> queue;
        private long createTime;
        private BaseInfo baseInfo;

        private byte[] data;

        private boolean isNotNull()
        {
            return queue != null && createTime > 0;
        }

        /**
         * A null response is replaced with an IM_1004 response so the waiting poll wakes with an
         * error code. A second reply for a full queue makes add throw IllegalStateException, which
         * is caught and logged.
         */
        private void set(ImResponse response)
        {
            try {
                if(response == null){
                    response = new ImResponse(this.data, ImResponseCode.IM_1004);
                }
                queue.add(response);
            } catch (Exception e) {
                LogManager.getInstance().e(e);
            }
        }

        private TimeQueue(BaseInfo baseInfo,byte[] data)
        {
            this.baseInfo = baseInfo;
            // Capacity one, because each sq expects exactly one reply.
            queue = new LinkedBlockingQueue<>(1);
            createTime = System.currentTimeMillis();
            this.data = data;
        }
    }

    /**
     * Drops all pending entries; threads already waiting keep their own queue reference and end
     * with the timeout error.
     */
    public static void clear()
    {
        RESPONSE_MAP.clear();
    }
}
