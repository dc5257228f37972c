package com.drarezo;

/**
 * Something that can report a caught exception, such as the application object (which hands it on
 * to the crash service).
 */
public interface IReport {
    void reportException(Throwable throwable);
}
