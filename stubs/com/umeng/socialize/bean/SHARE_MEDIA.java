// Stand-in for the share SDK (com.umeng.umsdk share-core and common, not served; sharing goes
// through the WeChat and QQ apps): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
