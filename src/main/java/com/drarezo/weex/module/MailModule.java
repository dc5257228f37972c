package com.drarezo.weex.module;

import com.taobao.weex.common.WXModule;

/**
 * Weex module for mail (registered as mcMail). Pages reach it by name; it offers them no methods yet.
 */
public class MailModule extends WXModule {
}
