package com.branoro.agent.common.utils;

import com.branoro.agent.common.bean.CpuInfoRecord;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 读取 /proc 中的 CPU 时间
 */
public class CpuUtils {

    /**
     * A snapshot of this process's and the whole device's CPU time; null when /proc cannot be
     * read.
     */
    public static CpuInfoRecord getProcessCpuTime() {
        try {
            String[] cpu = readLine("/proc/stat").trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < cpu.length; i++) {
                total += Long.parseLong(cpu[i]);
            }
            long idle = Long.parseLong(cpu[4]);
            String stat = readLine("/proc/" + android.os.Process.myPid() + "/stat");
            // the name in brackets may hold spaces: count the fields after its closing bracket
            String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split("\\s+");
            long process = Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
            return new CpuInfoRecord(process, total, idle);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readLine(String path) throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        }
    }
}
