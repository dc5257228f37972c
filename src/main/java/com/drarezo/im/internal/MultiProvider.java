package com.drarezo.im.internal;

/**
 * Marker for a provider that serves the IM data to other processes; InternalClient holds the one
 * that is set.
 */
public interface MultiProvider {
}
