package com.branoro.luckymoney.exception;

/**
 * Reported when grabbing or opening a red packet through the new pay channel fails; the cause
 * carries the server's answer.
 */
public class NewRobSpliteExeception extends Exception {

    public NewRobSpliteExeception(String message, Throwable cause) {
        super(message, cause);
    }
}
