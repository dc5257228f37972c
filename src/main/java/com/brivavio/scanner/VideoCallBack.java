package com.brivavio.scanner;

/**
 * Callback type the scanner SDK's Scanner takes through setVideoCallBack; the SDK here is a stub whose
 * Scanner never calls it.
 */
public interface VideoCallBack {
}
