package com.drarezo.weex.module;

import com.taobao.weex.common.WXModule;

/**
 * Weex module for common app calls (registered as mcCommon). Pages reach it by name; it offers them no methods yet.
 */
public class CommonModule extends WXModule {
}
