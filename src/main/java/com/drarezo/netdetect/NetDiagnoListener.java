package com.drarezo.netdetect;

/**
 * Receives the log of a network diagnosis: each step as it is written, and the whole log at the end.
 * Both are called on the main thread.
 */
public interface NetDiagnoListener {

    void onNetDiagnoUpdated(String log);

    void onNetDiagnoFinished(String log);
}
