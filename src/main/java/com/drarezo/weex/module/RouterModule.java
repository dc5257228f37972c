package com.drarezo.weex.module;

import com.taobao.weex.common.WXModule;

/**
 * Weex module for page routing (registered as mcRouter). Pages reach it by name; it offers them no methods yet.
 */
public class RouterModule extends WXModule {
}
