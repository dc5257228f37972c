package com.drarezo;

/**
 * Receives exceptions that a component wants reported (to the log or the crash service) without
 * failing; the application implements it.
 */
public interface IReport {
    void reportException(Throwable exception);
}
