/*
 * Holds one process-wide, static list of OkHttp interceptors. Code can register extra interceptors
 * with add, and get returns that same live list.
 */
package com.branoro.rest.interceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class OrgExtInterceptors {
    /**
     * Shared by every caller and not synchronized. Entries are kept in the order they were added,
     * and duplicates are not filtered out.
     */
    private final static List<Interceptor> extInterceptors = new ArrayList<>();

    /**
     * 添加拓展联系人的拦截器
     *
     * @param interceptor 拦截器
     */
    public static void add(Interceptor interceptor) {
        extInterceptors.add(interceptor);
    }

    public static List<Interceptor> get() {
        return extInterceptors;
    }
}
