/*
 * Carries build information as a JSON string fixed in the constructor. The static getBuildId
 * creates one shared instance and returns its buildId, parsed once and cached. It returns an empty
 * string without parsing while the SDK switch is off.
 */
package com.branoro.agent.common;

import androidx.annotation.Keep;

import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.utils.ApmSpInfoUtil;

import org.json.JSONObject;

/**
 * 用来记录打包时确定的信息
 */
@Keep
public class InjectInfo {
    public static InjectInfo info;

    // 用来记录注入信息的字符串
    private String INFO = "";

    // 从INFO中获取到的buildId
    // 运行期间只解析一次
    private String buildId = null;

    public InjectInfo() {
        INFO = "{\"buildId\":\"a53dc603-8a65-4179-9401-799438f8b7c0\",\"date\":\"2025-08-22 14:38:28\"}";
    }

    public static String getBuildId(){
        if(info == null){
            info = new InjectInfo();
        }
        return info.getBuildIdFromInject();
    }

    private String getBuildIdFromInject() {
        // buildId stays null on this path, so parsing still happens on a later call once the
        // switch is on.
        if(!ApmSpInfoUtil.getSdkEnable()){
            // 开关关闭，不需要消耗性能来解析buildId
            return "";
        }
        // 返回注入的构建 ID
        if (buildId == null) {
            try {
                // 解析JSON
                // 读取buildId
                JSONObject json = new JSONObject(INFO);
                // A missing buildId key yields an empty string, and a parse failure also caches
                // "", so the parse is not retried.
                buildId = json.optString("buildId", "");
            } catch (Throwable e) {
                buildId = "";
                // 上报错误
                ApmLog.printErrAndReport("Apm.InjectInfo",e,"Unable to retrieve buildId");
            }
        }
        return buildId;
    }
}
