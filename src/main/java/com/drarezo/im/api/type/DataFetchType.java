package com.drarezo.im.api.type;

/**
 * Where a query takes its data: the memory cache, the local database, the server, or the local
 * copy first and then the server.
 */
public enum DataFetchType {
    MEMORY,
    LOCAL,
    REMOTE,
    LOCAL_REMOTE
}
