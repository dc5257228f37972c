/*
 * Fills in a user's appkey, first by converting the user's sourceId through the converter held in
 * OrgSDK.sourceIdToAppKeyConverter, then, if that gives nothing, with the application's base
 * appkey.
 */
package com.branoro.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.branoro.IOrgContext;
import com.branoro.OrgSDK;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.api.SourceIdToAppKeyConverter;
import com.branoro.model.OrganizationUser;

public class SourceIdToAppKeyHelper {

    /**
     * 根据sourceId转换成appKey
     */
    @Nullable
    public static String toAppkey(String sourceId) {
        AppMethodBeat.i(61952);
        // The converter is a static field that may be unset; in that case, or for a null sourceId,
        // the result is null.
        SourceIdToAppKeyConverter sourceIdToAppKeyConverter = OrgSDK.sourceIdToAppKeyConverter;
        if (sourceIdToAppKeyConverter != null && sourceId != null) {
            String appKey = sourceIdToAppKeyConverter.toAppKey(sourceId);
            AppMethodBeat.o(61952);
            return appKey;
        }
        AppMethodBeat.o(61952);
        return null;
    }

    public static void updateDB() {
    }

    /**
     * 将是user信息的appkey补全;类似从通讯录获取的appkey可能为空
     */
    public static void wrap(Context context, OrganizationUser user) {
        AppMethodBeat.i(61953);
        // Users that already have an appkey are left untouched; user must not be null.
        if (TextUtils.isEmpty(user.getAppkey())){
            String appKey = SourceIdToAppKeyHelper.toAppkey(user.getSourceId());
            // A null or empty result falls back to the base appkey; the application context must
            // implement IOrgContext, or the cast throws ClassCastException.
            if (TextUtils.isEmpty(appKey)){
                // 转换不出时使用基础appKey
                appKey = ((IOrgContext) context.getApplicationContext()).getBaseAppKey();
            }
            user.setAppkey(appKey);
        }
        AppMethodBeat.o(61953);
    }
}
