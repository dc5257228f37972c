/*
 * Handles login, kick and sync-done replies from the IM server by turning each response into a
 * status code on the shared ImStatus singleton. On login success it also parses the multi-port
 * login data, sends the sync-done packet and starts the sticky-cache sync. Instances come from a
 * lazily created singleton.
 */
package com.drarezo.im.core;

import com.google.gson.JsonObject;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.type.ImResponseCode;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.network.ImRequest;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.utils.GsonHelper;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 *
 * IM 认证对象 ===== 删除，修改，注意引用
 *
 */
public class ImAuth {
    private static ImAuth instance;

    private ImAuth() {
    }

    public static ImAuth getInstance() {
        AppMethodBeat.i(27298);
        if (instance == null) {
            instance = new ImAuth();
        }
        ImAuth imAuth = instance;
        AppMethodBeat.o(27298);
        return imAuth;
    }

    /**
     * 登录响应
     * @param response
     *
     */
    public void loginResponse(ImResponse response) {
        AppMethodBeat.i(27299);
        if (!response.isSuccess()) {
            // Error code "12401" is reported as TIMEOUT; every other failure becomes LOGIN_FAILED
            // carrying the server's code and message.
            if (ImTextUtils.equals(response.getErrorCode(), "12401")) {
                ImStatus.getInstance().setStatusCode(StatusCode.TIMEOUT);
            } else {
                // 其他错误
                ImStatus.getInstance().setStatusCode(StatusCode.builder(StatusCode.LOGIN_FAILED)
                        .code(response.getErrorCode())
                        .msg(response.getErrorMsg()));
            }
        } else {
            // 登录成功
            //解析登录数据,里面包含多个端口的登录信息
            ImMultiPortLogin.Companion.parseLoginResponse(response);
            // Order on success: login data is parsed first, then the sync-done packet is sent,
            // then LOGIN_SUCCESS is set, and the sticky-cache sync starts last.
            ChatManagerProvider.getChatManager().sendBytes(ImRequest.prepareSyncDone());
            ImStatus.getInstance().setStatusCode(StatusCode.LOGIN_SUCCESS);
            ImSetCache.getInstance().autoSyncStickyCache();
        }
        AppMethodBeat.o(27299);
    }

    /**
     * 被踢下线
     * @param response
     *
     */
    public void kickedResponse(ImResponse response) {
        AppMethodBeat.i(27301);
        JsonObject body = response.getData();
        /*
         Kicked offline, reason: "same account login" - the same account has logged in on another device;
         "admin operate" - an administrator has forced the logout.
          */
        GsonHelper.getString(body, "from");
        String reason = GsonHelper.getString(body, "reason");

        // Only these two reasons change the status, each mapped to its own response code; any
        // other or missing reason leaves the current status untouched.
        if (ImTextUtils.equals(reason, "same account login")) {
            // 被其他用户踢掉
            String code = ImResponseCode.IM_1001.getCode();
            ImStatus.getInstance().setStatusCode(StatusCode.builder(StatusCode.KICKED).code(code).msg(reason));
        } else if (ImTextUtils.equals(reason, "admin operate")) {
            // 被管理员踢掉
            String code = ImResponseCode.IM_1002.getCode();
            ImStatus.getInstance().setStatusCode(StatusCode.builder(StatusCode.KICKED).code(code).msg(reason));
        }
        AppMethodBeat.o(27301);
    }

    /**
     * 发送同步完成包
     *
     * @param response
     *
     */
    public void syncDone(ImResponse response) {
        AppMethodBeat.i(27303);
        // Only a failed reply triggers another sync-done packet, so each failure resends it once
        // and a successful reply ends the exchange.
        if (!response.isSuccess()) {
            ChatManagerProvider.getChatManager().sendBytes(ImRequest.prepareSyncDone());
        }
        AppMethodBeat.o(27303);
    }
}
