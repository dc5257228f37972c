package com.branoro.commonui.util;

/**
 * What a link opens: a module's H5 page, a web page, or something else.
 */
public enum WebType {
    H5,
    WEB,
    UNKNOWN
}
