package com.branoro.agent.monitor_crash.bean;

import java.util.List;

/**
 * What a crash file's name and first lines tell: kind (prefix "tombstone" or "lag", suffix
 * "java.txt", "native.txt", "anr.txt" or "trace.txt"), time in seconds, a one-line summary and
 * up to three stack lines.
 */
public class CrashInfo {
    public String prefix;
    public String suffix;
    public long time;
    public String crashShowName;
    public List<String> crashMessages;
}
