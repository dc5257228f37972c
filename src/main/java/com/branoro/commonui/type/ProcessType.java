package com.branoro.commonui.type;

/**
 * Which of the app's processes the code runs in: the main one, the ":tools" one or another.
 */
public enum ProcessType {
    MAIN,
    TOOLS,
    OTHER;

    private String processName;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
}
