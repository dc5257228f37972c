/*
 * Serializable holder for a count query's reply: an integer code and a data object whose count is
 * kept as a string.
 */
package com.branoro.rest.result;

import java.io.Serializable;

public class TaskCountResult implements Serializable {

    private int code;
    private Count data;

    public int getCode() {
        return code;
    }

    public Count getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Count data) {
        this.data = data;
    }

    /**
     * An inner, non-static class, so each Count instance is tied to an enclosing TaskCountResult.
     */
    public class Count implements Serializable {

        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
