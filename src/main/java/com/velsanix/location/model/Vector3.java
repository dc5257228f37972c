package com.velsanix.location.model;

/**
 * A struct of three floats (x, y, z) written inline into a table.
 */
public final class Vector3 {

    public static int createVector3(BufferBuilder builder, float x, float y, float z) {
        builder.prep(4, 12);
        builder.putFloat(z);
        builder.putFloat(y);
        builder.putFloat(x);
        return builder.offset();
    }
}
