package com.drarezo.imfile.api.logger;

/**
 * Where the file SDK's log lines go (see FileLog).
 */
public interface LogPrinter {

    void print(String msg, Level level);

    void print(Throwable throwable);

    void print(String tag, String msg, Level level);

    void print(String tag, Throwable ex);
}
