/*
 * Stand-in for the vivo push SDK's pass-through message (a vendor SDK that is not served).
 */
package com.vivo.push.model;

import java.util.Map;

public class UnvarnishedMessage {
    private String message;
    private Map<String, String> params;

    public String getMessage() {
        return message;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
