package com.drarezo.weex.module;

import com.taobao.weex.common.WXModule;

/**
 * Weex module for the workplace cards (registered as mcCard). Pages reach it by name; it offers them no methods yet.
 */
public class CardModule extends WXModule {
}
