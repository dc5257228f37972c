/*
 * Turns one received frame into a response object: a type byte, four length bytes, the payload and
 * two trailing CRC bytes. The constructor runs three steps in a fixed order. parseBytes splits the
 * frame, getRawData decodes the payload into text and a JsonObject, and parseMessage reads sq,
 * sid, cid and either err or data from that object to set the response code. A decode failure is
 * only logged and leaves mRawDataObj null, which parseMessage reports as IM_1003.
 */
package com.drarezo.im.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.type.ImResponseCode;
import com.drarezo.im.api.type.TransmissionType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImSecurity;
import com.drarezo.im.core.RequestBytesWrapper;

import io.netty.channel.ChannelHandlerContext;

import java.util.Arrays;

public class ImResponse {
    private byte mType;
    private byte[] mLengthArray;
    private byte[] mDataArray;
    private byte[] mCrcArray;

    private String mRawData;
    private JsonObject mRawDataObj;
    private byte[] mBytes;

    private int sq;
    private String sid;
    private String cid;
    private JsonObject data;
    private ImResponseCode responseCode;
    private String errorCode;
    private String errorMsg;
    private ChannelHandlerContext ctx;

    /**
     * Marks this response as IM_1003 but keeps the caller's code and message instead of the enum's
     * own.
     */
    public void testError(String code, String msg) {
        responseCode = ImResponseCode.IM_1003;
        errorCode = code;
        errorMsg = msg;
    }

    /**
     * The given code replaces whatever parseMessage chose; when it is not a success code, its own
     * code and message also replace any err values read from the payload.
     */
    public ImResponse(byte[] data, ImResponseCode responseCode) {
        this(data);
        this.responseCode = responseCode;
        if (!this.responseCode.isSuccess()) {
            this.errorCode = responseCode.getCode();
            this.errorMsg = responseCode.getMsg();
        }
    }

    public ImResponse(byte[] data) {
        parseBytes(data);
        getRawData();
        parseMessage();
    }

    // 获取原始数据
    private String getRawData() {
        // Decodes at most once: a non-empty mRawData is returned as is. An empty payload leaves
        // both mRawData and mRawDataObj null.
        if (ImTextUtils.isEmpty(mRawData)&&mDataArray!=null && mDataArray.length > 0) {
            try {
                switch (getType()) {
                    case JSON:
                        mRawData = new String(mDataArray, "UTF-8");
                        break;
                    case JSON_ENCRYPT:
                        // Encrypted payloads are decrypted first and only then decompressed, so
                        // the steps cannot be swapped.
                        mRawData = new String(RequestBytesWrapper.decompress(ImSecurity.decrypt4IM(mDataArray)), "UTF-8");
                        break;
                    default:
                        break;
                }
                // For any other type mRawData is still null, Gson returns null for null input, and
                // mRawDataObj stays null.
                mRawDataObj = new Gson().fromJson(mRawData, JsonObject.class);
            } catch (Exception e) {
                LogManagerAccessor.getLogManager().e(e);
            }
        }
        return mRawData;
    }

    private void parse(){
        switch (getType()) {
            case JSON_ENCRYPT:
            case JSON:
                if (mRawDataObj.has("sq")) {
                    this.sq = mRawDataObj.get("sq").getAsInt();
                }
                if (mRawDataObj.has("sid")) {
                    this.sid = mRawDataObj.get("sid").getAsString();
                }
                if (mRawDataObj.has("cid")) {
                    this.cid = mRawDataObj.get("cid").getAsString();
                }
                break;
        }
    }

    /**
     * The frame needs at least 7 bytes, or copyOfRange throws. For a 10-byte frame, the payload is
     * indexes 5 to 7 and the CRC is indexes 8 and 9. The payload is bounded by the frame size, not
     * by the four length bytes.
     */
    private void parseBytes(byte[] bytes) {
        mBytes = bytes;
        //报文格式:类型（1字节）+数据长度（4字节）+内容+CRC16（2字节）
        mType = bytes[0];
        mLengthArray = Arrays.copyOfRange(bytes, 1, 5);
        mDataArray = Arrays.copyOfRange(bytes, 5, bytes.length - 2);
        mCrcArray = Arrays.copyOfRange(bytes, bytes.length - 2, bytes.length);
    }

    /**
     * Sets responseCode on every path that finishes: IM_1003 for missing JSON or an err member,
     * IM_1000 otherwise, and IM_1006 for a type that is not JSON.
     */
    private void parseMessage() {
        switch (getType()) {
            case JSON_ENCRYPT:
            case JSON:
                if (mRawDataObj == null) {
                    responseCode = ImResponseCode.IM_1003;
                    errorCode = responseCode.getCode();
                    errorMsg = responseCode.getMsg();
                    break;
                }
                if (mRawDataObj.has("sq")) {
                    this.sq = mRawDataObj.get("sq").getAsInt();
                }
                if (mRawDataObj.has("sid")) {
                    this.sid = mRawDataObj.get("sid").getAsString();
                }
                if (mRawDataObj.has("cid")) {
                    this.cid = mRawDataObj.get("cid").getAsString();
                }

                // Any err member marks failure, even one without code or msg, in which case those
                // stay null.
                if (mRawDataObj.has("err")) {
                    responseCode = ImResponseCode.IM_1003;
                    JsonObject errJsonObj = mRawDataObj.getAsJsonObject("err");
                    if (errJsonObj.has("code")) {
                        errorCode = errJsonObj.get("code").getAsString();
                    }
                    if (errJsonObj.has("msg")) {
                        errorMsg = errJsonObj.get("msg").getAsString();
                    }
                } else {
                    responseCode=ImResponseCode.IM_1000;
                    if(mRawDataObj.has("data")) {
                        JsonElement jsonElement = mRawDataObj.get("data");
                        if (jsonElement.isJsonObject()) {
                            this.data = jsonElement.getAsJsonObject();
                        } else if (jsonElement.isJsonNull()) {
                            this.data = null;
                        } else {
                            // data sent as a string must hold a JSON object's text, or
                            // getAsJsonObject throws.
                            this.data = new JsonParser().parse(jsonElement.getAsString()).getAsJsonObject();
                        }
                    }
                }
                break;
            default:
                responseCode = ImResponseCode.IM_1006;
                errorCode = responseCode.getCode();
                errorMsg = responseCode.getMsg();
                break;
        }
    }

    public byte[] getBytes() {
        return mBytes;
    }

    public byte[] getCRC() {
        return mCrcArray;
    }

    public String getCid() {
        return cid;
    }

    public ChannelHandlerContext getCtx() {
        return ctx;
    }

    public JsonObject getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns an empty string rather than null when the payload could not be parsed.
     */
    public String getRawDataObj() {
        return mRawDataObj != null ? mRawDataObj.toString() : "";
    }

    public String getSid() {
        return sid;
    }

    public int getSq() {
        return sq;
    }

    public TransmissionType getType() {
        return TransmissionType.valueOf(mType);
    }

    /**
     * Depends on responseCode, which the constructor sets on every path that completes.
     */
    public boolean isSuccess() {
        return responseCode.isSuccess();
    }

    /**
     * ctx is not part of the frame; the caller attaches the channel context after parsing.
     */
    public void setCtx(ChannelHandlerContext ctx) {
        this.ctx = ctx;
    }
}
