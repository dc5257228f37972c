/*
 * In-process result object whose state is SUCCESS (1) or FAIL (0). It is built through the
 * success() and fail() factories and read through isSuccess().
 */
package com.branoro.events;

/**
 * @Describe mc登录结果
 */
public class McLoginEvent {
    private static final int SUCCESS = 1;
    private static final int FAIL = 0;

    /**
     * An instance made with the implicit public constructor keeps the int default 0, which equals
     * FAIL, so isSuccess() returns false.
     */
    private int state;

    public static McLoginEvent success() {
        McLoginEvent mcLoginEvent = new McLoginEvent();
        mcLoginEvent.state = SUCCESS;
        return mcLoginEvent;
    }

    public static McLoginEvent fail() {
        McLoginEvent mcLoginEvent = new McLoginEvent();
        mcLoginEvent.state = FAIL;
        return mcLoginEvent;
    }

    public boolean isSuccess() {
        return state == SUCCESS;
    }
}
