package com.drarezo.weex.module;

import com.taobao.weex.common.WXModule;

/**
 * Weex module for the user (registered as mcUser). Pages reach it by name; it offers them no methods yet.
 */
public class UserModule extends WXModule {
}
