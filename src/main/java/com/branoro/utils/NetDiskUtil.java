/*
 * Opens a network-disk share link in the app's web page. When a group id is given, the link first
 * passes through URLParser, which sets a groupId parameter. A null activity or an empty link does
 * nothing.
 */
package com.branoro.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.drarezo.decorate.WebLinkHelperKt;
import com.drarezo.util.URLParser;

/**
 * 网盘分享消息: 打开分享链接的文件列表页
 */
public final class NetDiskUtil {

    private NetDiskUtil() {
    }

    /**
     * @param groupId 分享所在的群, 有时作为 groupId 参数加到链接上
     */
    public static void toNetDiskShareList(Activity activity, String shareLink, String groupId) {
        if (activity == null || TextUtils.isEmpty(shareLink)) {
            return;
        }
        String url = shareLink;
        if (!TextUtils.isEmpty(groupId)) {
            URLParser parser = new URLParser(shareLink);
            parser.updateParams("groupId", groupId);
            url = parser.toString();
        }
        WebLinkHelperKt.toWeb(url, activity, false, "");
    }
}
