package com.velsanix.location.model;

import java.nio.ByteBuffer;

/**
 * The header table a Batch points to.
 */
public final class Header extends Table {

    public Header init(int _i, ByteBuffer _bb) {
        pos = _i;
        bb = _bb;
        return this;
    }
}
