package com.huawei.ics.locsdk.sensor.angle;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Matrix to use in rotation vector computations.
 */
public class RotationMatrix {
    /**
     * Each table maps a row-major 3x3 position (row*3+col) to an offset in the stored matrix.
     */
    private static final int[] identityIndices = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };
    /**
     * These offsets pick the upper-left 3x3 of a 4x4 matrix by skipping offsets 3, 7 and 11.
     */
    private static final int[] rotationIndices = { 0, 1, 2, 4, 5, 6, 8, 9, 10 };
    /**
     * The transposed tables read element (r,c) from (c,r). For example, position 1 (row 0, col 1)
     * reads offset 3.
     */
    private static final int[] transposeIndices3 = { 0, 3, 6, 1, 4, 7, 2, 5, 8 };
    private static final int[] transposeIndices4 = { 0, 4, 8, 1, 5, 9, 2, 6, 10 };
    /**
     * Matrix for rotation computation, 3x3 or 4x4.
     */
    public float[] matrix;
    /**
     * Ready status; when false, the transposed indices are used.
     */
    private boolean ready;

    /**
     * Ctor, sets the rotation matrix to identity
     */
    public RotationMatrix() {
        AppMethodBeat.i(22331);
        // The matrix stays 16 long until setMatrix receives a 9-element array.
        this.matrix = new float[16];
        this.ready = true;
        setIdentity(this.matrix, 0);
        AppMethodBeat.o(22331);
    }

    /**
     * Get indices of the elements of a 3x3 matrix.
     */
    public static int[] getIdentityIndices() {
        AppMethodBeat.i(22333);
        // The getters return clones, so callers cannot alter the shared static tables.
        final int[] copy = identityIndices.clone();
        AppMethodBeat.o(22333);
        return copy;
    }

    /**
     * Get indices of the 3x3 rotation part of a 4x4 matrix.
     */
    public static int[] getRotationIndices() {
        AppMethodBeat.i(22335);
        final int[] copy = rotationIndices.clone();
        AppMethodBeat.o(22335);
        return copy;
    }

    /**
     * Get indices of 3x3 transpose matrix.
     */
    public static int[] getTransposeIndices3() {
        AppMethodBeat.i(22337);
        final int[] copy = transposeIndices3.clone();
        AppMethodBeat.o(22337);
        return copy;
    }

    /**
     * Get indices of the transposed 3x3 rotation part of a 4x4 matrix.
     */
    public static int[] getTransposeIndices4() {
        AppMethodBeat.i(22340);
        final int[] copy = transposeIndices4.clone();
        AppMethodBeat.o(22340);
        return copy;
    }

    /**
     * Get a copy of the rotation matrix.
     */
    public float[] getMatrixCopy() {
        AppMethodBeat.i(22343);
        final float[] copy = matrix.clone();
        AppMethodBeat.o(22343);
        return copy;
    }

    /**
     * Get the length of the full matrix.
     */
    public int getMatrixLength() {
        return matrix.length;
    }

    /**
     * Check if it's ready to use.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * Set a 4x4 identity matrix at the given offset.
     */
    public static void setIdentity(final float[] array, final int offset) {
        // This writes 16 floats starting at offset, so the array needs at least offset+16
        // elements.
        for (int i = 0; i < 16; i++) {
            array[offset + i] = 0;
        }

        // Stepping by 5 hits offsets 0, 5, 10 and 15, which form the 4x4 diagonal.
        for (int i = 0; i < 16; i = i + 5) {
            array[offset + i] = 1;
        }
    }

    /**
     * Set the full matrix, checks the length of the array and clones it.
     */
    public void setMatrix(final float[] array) {
        AppMethodBeat.i(22347);
        // Only 9 or 16 elements are accepted. The stored array is a clone, so later changes to the
        // caller's array do not affect it.
        if (array.length == 16 || array.length == 9) {
            this.matrix = array.clone();
        } else {
            final IllegalArgumentException exception = new IllegalArgumentException(
                    "Matrix set is invalid, size is " + array.length + " expected 9 or 16");
            AppMethodBeat.o(22347);
            throw exception;
        }
        AppMethodBeat.o(22347);
    }

    /**
     * Set ready status.
     */
    public void setReady(final boolean isReady) {
        this.ready = isReady;
    }
}
