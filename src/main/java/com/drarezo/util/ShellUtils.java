/*
 * Runs a command string in a fresh sh or su process and returns its exit code with the captured
 * output. The command goes to the shell's stdin followed by exit, so the shell terminates. Stdout
 * and then stderr are read to the end before the code waits for the exit code, and the process is
 * destroyed in every case.
 */
package com.drarezo.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * 执行 shell 命令
 */
public final class ShellUtils {

    private ShellUtils() {
    }

    /**
     * @param isRooted 是否用 su 执行
     */
    public static CommandResult execCmd(String command, boolean isRooted) {
        // Stays -1 when the process could not be started or any step threw, because waitFor is
        // then never reached.
        int result = -1;
        StringBuilder success = new StringBuilder();
        StringBuilder error = new StringBuilder();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRooted ? "su" : "sh");
            try (DataOutputStream os = new DataOutputStream(process.getOutputStream())) {
                os.write(command.getBytes());
                // The trailing exit, and closing the stream after it, let the shell end, so
                // reading its output reaches end of stream.
                os.writeBytes("\nexit\n");
                os.flush();
            }
            read(process.getInputStream(), success);
            read(process.getErrorStream(), error);
            result = process.waitFor();
        } catch (Exception e) {
            // The text of any exception is appended to the error output, so callers see failures
            // in errorMsg rather than as a throw.
            error.append(e);
        } finally {
            if (process != null) process.destroy();
        }
        return new CommandResult(result, success.toString(), error.toString());
    }

    private static void read(java.io.InputStream in, StringBuilder out) throws java.io.IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with single newlines and no trailing one, so output "a\nb\n" is
                // returned as "a\nb".
                if (out.length() > 0) out.append('\n');
                out.append(line);
            }
        }
    }

    /**
     * 命令结果: 退出码与标准输出, 错误输出
     */
    public static final class CommandResult {
        public final int result;
        public final String successMsg;
        public final String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
