package com.drarezo.security;

/**
 * Helper class used to fetch the correct resources associated with
 * a library project.
 */
public final class R {
    private R() {}
}
