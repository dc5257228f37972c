package com.velsanix.foundation.utils;

import java.util.Map;

/**
 * Builds the form body of a request from its parameters.
 */
class QueryStringBuilder {

    static StringBuilder build(Map<String, String> params, String charset) {
        return HttpUtils.buildQuery(params, charset);
    }
}
