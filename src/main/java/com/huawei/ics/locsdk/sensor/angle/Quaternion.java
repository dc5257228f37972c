package com.huawei.ics.locsdk.sensor.angle;

import com.huawei.ics.locsdk.arithmetic.DecimalCalc;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Quaternion object to use.
 */
public class Quaternion {
    /**
     * x, y and z are the vector part, w is the scalar part. w = cos(theta/2),
     * (x, y, z) = sin(theta/2) * (x0, y0, z0), where (x0, y0, z0) the 3D unit
     * vector of the rotation axis.
     */
    protected float[] values = new float[] { 0, 0, 0, 0 };
    /**
     * This is scratch space for multiply when dest is this or other.
     */
    private float[] tmp = new float[] { 0, 0, 0, 0 };
    /**
     * This is created on first use and reused by every later slerp with a negative dot product.
     */
    private Quaternion negated;
    /**
     * This belongs to the instance. setFromRotationMatrix replaces its contents on every call.
     */
    private RotationMatrix rotationMatrix = new RotationMatrix();

    /**
     * Ctor, sets the quaternion to (0,0,0,1)
     */
    public Quaternion() {
        AppMethodBeat.i(22694);
        // The values are stored in x, y, z, w order, so this is the identity rotation.
        values[0] = 0;
        values[1] = 0;
        values[2] = 0;
        values[3] = 1;
        AppMethodBeat.o(22694);
    }

    /**
     * Decide which indices to use for the different matrix sizes.
     *
     * @return The indices for the rotation matrix.
     */
    private int[] selectIndices() {
        // A 16-element matrix uses the 4x4 tables and any other length uses the 3x3 tables. ready
        // is false after setFromRotationMatrix, which selects the transposed tables.
        AppMethodBeat.i(22710);
        final int[] indices;
        if (rotationMatrix.getMatrixLength() == 16) {
            if (rotationMatrix.isReady()) {
                indices = RotationMatrix.getRotationIndices();
            } else {
                indices = RotationMatrix.getTransposeIndices4();
            }
        } else {
            if (rotationMatrix.isReady()) {
                indices = RotationMatrix.getIdentityIndices();
            } else {
                indices = RotationMatrix.getTransposeIndices3();
            }
        }
        AppMethodBeat.o(22710);
        return indices;
    }

    /**
     * Computes the quaternion from the stored rotation matrix.
     */
    private void computeFromMatrix() {
        AppMethodBeat.i(22712);
        final float[] matrixArray = rotationMatrix.getMatrixCopy();
        final int[] index = selectIndices();
        float S;
        float qw, qx, qy, qz;
        // The trace and largest diagonal term pick the branch where the divisor S is largest,
        // keeping the divisions well conditioned. For the identity matrix, tr = 3, S = 4 and qw =
        // 1.
        final float tr = matrixArray[index[0]] + matrixArray[index[4]] + matrixArray[index[8]];
        if (tr > 0) {
            // In this branch S equals 4 * qw.
            S = (float) DecimalCalc.multiply2(Math.sqrt(DecimalCalc.add2(tr, 1.0)), 2.0);
            qw = S * 0.25f;
            qx = (matrixArray[index[7]] - matrixArray[index[5]]) / S;
            qy = (matrixArray[index[2]] - matrixArray[index[6]]) / S;
            qz = (matrixArray[index[3]] - matrixArray[index[1]]) / S;
        } else if ((matrixArray[index[0]] > matrixArray[index[4]])
                && (matrixArray[index[0]] > matrixArray[index[8]])) {
            S = (float) Math.sqrt(1.0 + matrixArray[index[0]] - matrixArray[index[4]]
                    - matrixArray[index[8]]) * 2;
            qw = (matrixArray[index[7]] - matrixArray[index[5]]) / S;
            qx = S * 0.25f;
            qy = (matrixArray[index[1]] + matrixArray[index[3]]) / S;
            qz = (matrixArray[index[2]] + matrixArray[index[6]]) / S;
        } else if (matrixArray[index[4]] > matrixArray[index[8]]) {
            S = (float) Math.sqrt(1.0 + matrixArray[index[4]] - matrixArray[index[0]]
                    - matrixArray[index[8]]) * 2;
            qw = (matrixArray[index[2]] - matrixArray[index[6]]) / S;
            qx = (matrixArray[index[1]] + matrixArray[index[3]]) / S;
            qy = S * 0.25f;
            qz = (matrixArray[index[5]] + matrixArray[index[7]]) / S;
        } else {
            S = (float) Math.sqrt(1.0 + matrixArray[index[8]] - matrixArray[index[0]]
                    - matrixArray[index[4]]) * 2;
            qw = (matrixArray[index[3]] - matrixArray[index[1]]) / S;
            qx = (matrixArray[index[2]] + matrixArray[index[6]]) / S;
            qy = (matrixArray[index[5]] + matrixArray[index[7]]) / S;
            qz = S * 0.25f;
        }
        setX(qx);
        setY(qy);
        setZ(qz);
        // Because the matrix was read transposed, the result is the conjugate rotation. Negating w
        // turns it back into q or -q, both of which represent the original matrix's rotation.
        setW(-qw);
        AppMethodBeat.o(22712);
    }

    /**
     * Get a copy of the generated quaternion values.
     *
     * @return quaternion values as [x,y,z,w]
     */
    public float[] getValues() {
        AppMethodBeat.i(22695);
        final float[] copy = values.clone();
        AppMethodBeat.o(22695);
        return copy;
    }

    /**
     * Gets the dot product of this quaternion with another quaternion.
     *
     * @param other the other quaternion
     * @return dot product (float)
     */
    public float dot(final Quaternion other) {
        // For unit quaternions this is the cosine of half the angle between them. Its sign shows
        // whether the two lie on the same hemisphere.
        return values[0] * other.values[0] + values[1] * other.values[1]
                + values[2] * other.values[2] + values[3] * other.values[3];
    }

    /**
     * Gets the [1] or Y value of the quaternion.
     *
     * @return Y value as float
     */
    public float getY() {
        return values[1];
    }

    /**
     * Gets the [2] or Z value of the quaternion.
     *
     * @return Z value as float
     */
    public float getZ() {
        return values[2];
    }

    /**
     * Gets the [3] or W value of the quaternion.
     *
     * @return W value as float
     */
    public float getW() {
        return values[3];
    }

    /**
     * toString.
     *
     * @return the quaternion as a nicely formatted string.
     */
    @Override
    public String toString() {
        AppMethodBeat.i(22702);
        final String text = "{X: " + getX() + ", Y:" + getY() + ", Z:" + getZ() + ", W:" + getW()
                + "}";
        AppMethodBeat.o(22702);
        return text;
    }

    /**
     * Shallow copy the quaternion.
     *
     * @param copy the quaternion to be copied
     */
    public void copyFrom(final Quaternion copy) {
        // Only the four components are copied; tmp, negated and rotationMatrix stay this
        // instance's own.
        this.values[0] = copy.values[0];
        this.values[1] = copy.values[1];
        this.values[2] = copy.values[2];
        this.values[3] = copy.values[3];
    }

    /**
     * Gets the [0] or X value of the quaternion.
     *
     * @return X value as float
     */
    public float getX() {
        return values[0];
    }

    /**
     * Sets the [2] or Z value of the quaternion.
     *
     * @param z Z value as float
     */
    public void setZ(final float z) {
        this.values[2] = z;
    }

    /**
     * Sets the [3] or W value of the quaternion.
     *
     * @param w W value as float
     */
    public void setW(final float w) {
        this.values[3] = w;
    }

    /**
     * Sets the [1] or Y value of the quaternion.
     *
     * @param y Y value as float
     */
    public void setY(final float y) {
        this.values[1] = y;
    }

    /**
     * Instantly multiplies this quaternion with another one, watch for the
     * order! this quaternion is q and you want q*other in q then use
     * <pre>this.multiply(other, this)</pre>
     *
     * @param other the other quaternion
     * @param dest an instance of the destination quaternion
     */
    public void multiply(final Quaternion other, final Quaternion dest) {
        // This computes the product this * other. When dest is this or other, the product is built
        // in tmp first, because dest is overwritten one component at a time.
        if (other != dest && this != dest) {
            dest.values[3] = this.values[3] * other.values[3] - this.values[0] * other.values[0]
                    - this.values[1] * other.values[1] - this.values[2] * other.values[2];
            dest.values[0] = this.values[3] * other.values[0] + this.values[0] * other.values[3]
                    + this.values[1] * other.values[2] - this.values[2] * other.values[1];
            dest.values[1] = this.values[3] * other.values[1] + this.values[1] * other.values[3]
                    + this.values[2] * other.values[0] - this.values[0] * other.values[2];
            dest.values[2] = this.values[3] * other.values[2] + this.values[2] * other.values[3]
                    + this.values[0] * other.values[1] - this.values[1] * other.values[0];
        } else {
            tmp[3] = this.values[3] * other.values[3] - this.values[0] * other.values[0]
                    - this.values[1] * other.values[1] - this.values[2] * other.values[2];
            tmp[0] = this.values[3] * other.values[0] + this.values[0] * other.values[3]
                    + this.values[1] * other.values[2] - this.values[2] * other.values[1];
            tmp[1] = this.values[3] * other.values[1] + this.values[1] * other.values[3]
                    + this.values[2] * other.values[0] - this.values[0] * other.values[2];
            tmp[2] = this.values[3] * other.values[2] + this.values[2] * other.values[3]
                    + this.values[0] * other.values[1] - this.values[1] * other.values[0];
            dest.values[0] = tmp[0];
            dest.values[1] = tmp[1];
            dest.values[2] = tmp[2];
            dest.values[3] = tmp[3];
        }
    }

    /**
     * Interpolates between this and another quaternion, t is between 0 and 1,
     * if t = 0 then the current objects values will be returned, if t = 1 then
     * other will be returned.
     *
     * @param other the other quaternion
     * @param dest an instance of the destination quaternion
     * @param t between 0 and 1
     */
    public void slerp(final Quaternion other, final Quaternion dest, final float t) {
        AppMethodBeat.i(22707);
        double acos;
        double multiSin2;
        double sin;
        Quaternion temp = other;
        float cos = dot(other);
        // q and -q are the same rotation. Flipping other when the dot product is negative makes
        // the interpolation take the shorter arc.
        if (cos < 0) {
            if (negated == null) {
                negated = new Quaternion();
            }
            cos = -cos;
            negated.values[0] = -other.values[0];
            negated.values[1] = -other.values[1];
            negated.values[2] = -other.values[2];
            negated.values[3] = -other.values[3];
            temp = negated;
        }
        // if the two quaternions are equal, just copy this one.
        if (Math.abs(cos) >= 1) {
            dest.values[0] = values[0];
            dest.values[1] = values[1];
            dest.values[2] = values[2];
            dest.values[3] = values[3];
        } else {
            // sin is the sine of the angle between the two. The weights are sin((1-t)*angle)/sin
            // and sin(t*angle)/sin. For cos = 0 and t = 0.5, both weights are about 0.707.
            sin = Math.sqrt(DecimalCalc.subtract2(1.0, DecimalCalc.multiplyFloats(cos, cos)));
            acos = Math.acos(cos);
            multiSin2 = Math.sin((1.0f - t) * acos) / sin;
            final double multiSin1 = Math.sin(t * acos) / sin;
            // Each output component depends only on the same component of the inputs, so dest may
            // be this or other.
            dest.values[3] = (float) (values[3] * multiSin2 + temp.values[3] * multiSin1);
            dest.values[0] = (float) (values[0] * multiSin2 + temp.values[0] * multiSin1);
            dest.values[1] = (float) (values[1] * multiSin2 + temp.values[1] * multiSin1);
            dest.values[2] = (float) (values[2] * multiSin2 + temp.values[2] * multiSin1);
        }
        AppMethodBeat.o(22707);
    }

    /**
     * Sets or updates quaternion via a rotation matrix.
     *
     * @param matrix a rotation matrix
     */
    public void setFromRotationMatrix(final float[] matrix) {
        AppMethodBeat.i(22709);
        // The matrix must have 9 or 16 floats, otherwise setMatrix throws
        // IllegalArgumentException. Marking it not ready makes the quaternion be read through the
        // transposed tables.
        rotationMatrix.setMatrix(matrix);
        rotationMatrix.setReady(false);
        computeFromMatrix();
        AppMethodBeat.o(22709);
    }

    /**
     * Sets the [0] or X value of the quaternion.
     *
     * @param x X value as float
     */
    public void setX(final float x) {
        this.values[0] = x;
    }

    /**
     * Sets the quaternion components.
     *
     * @param x the x-component
     * @param y the y-component
     * @param z the z-component
     * @param w the w-component
     */
    public void set(final float x, final float y, final float z, final float w) {
        values[0] = x;
        values[1] = y;
        values[2] = z;
        values[3] = w;
    }

}
