/*
 * Checked exception carrying only a message, for a requested page that does not exist.
 */
package com.branoro.rest.error;

/**
 * 请求的分页不存在
 */
public class PageNotFoundException extends Exception {

    public PageNotFoundException(String message) {
        super(message);
    }
}
