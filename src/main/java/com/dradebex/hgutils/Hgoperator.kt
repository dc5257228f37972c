/*
 * Lets nullable vector3d values be combined with operators, with no null checks at call sites.
 * Binary operators return a new vector: times and div give a default vector3d() when either side
 * is null, and plus copies whichever side is non-null. Compound-assign forms change the receiver
 * in place and leave it unchanged when it is null.
 */
package com.dradebex.hgutils

@KeepName
operator fun vector3d?.times(v: vector3d?): vector3d {
    if (this != null){
        if (v != null){
            return vector3d(x * v.x, y * v.y, z * v.z)
        }
        else{
            return vector3d()
        }
    }
    else{
        return vector3d()
    }
}
@KeepName
operator fun vector3d?.times(v: Double?): vector3d {
    if (this != null){
        if (v != null){
            return vector3d(v * x, v * y, v * z)
        }
        else{
            return vector3d()
        }
    }
    else{
        return vector3d()
    }
}
@KeepName
operator fun vector3d?.plus(v: vector3d?): vector3d {
    if (this != null){
        if (v != null){
            return vector3d(x + v.x, y + v.y, z + v.z)
        }
        else{
            return this.clone()
        }
    }
    else{
        return v.clone()
    }
}
@KeepName
operator fun vector3d?.minus(v: vector3d?): vector3d {
    if (v != null){
        if (this != null){
            return vector3d(x - v.x, y - v.y, z - v.z)
        }
        else{
            // A null receiver minus v yields v.unaryMinus(); when that is null, clone() on the
            // null receiver gives a default vector3d().
            return v.unaryMinus() ?: clone()
        }
    }
    else{
        // Subtracting null returns a copy of the receiver, or a default vector when the receiver
        // is null too.
        return clone()
    }
}
@KeepName
operator fun vector3d?.div(v: vector3d?): vector3d {
    if (this != null){
        if (v != null){
            return vector3d(x / v.x, y / v.y, z / v.z)
        }
        else{
            return vector3d()
        }
    }
    else{
        return vector3d()
    }
}
@KeepName
operator fun vector3d?.div(v: Double?): vector3d {
    if (this != null){
        if (v != null){
            return vector3d(x / v, y / v, z / v)
        }
        else{
            return vector3d()
        }
    }
    else{
        return vector3d()
    }
}
@KeepName
operator fun vector3d?.timesAssign(v: vector3d?) {
    if (this != null){
        if (v != null){
            x *= v.x
            y *= v.y
            z *= v.z
        }
        else{
            // A null factor clears the receiver via setZero, while plusAssign and minusAssign
            // ignore a null operand.
            setZero()
        }
    }
}
@KeepName
operator fun vector3d?.timesAssign(v: Double?){
    if (this != null){
        if (v != null){
            x *= v
            y *= v
            z *= v
        }
        else{
            setZero()
        }
    }
}
@KeepName
operator fun vector3d?.plusAssign(v: vector3d?){
    if (this != null && v != null){
        x += v.x
        y += v.y
        z += v.z
    }
}
@KeepName
operator fun vector3d?.minusAssign(v: vector3d?){
    if (this != null && v != null){
        x -= v.x
        y -= v.y
        z -= v.z
    }
}
@KeepName
operator fun vector3d?.divAssign(v: vector3d?) {
    if (this != null && v != null){
        x /= v.x
        y /= v.y
        z /= v.z
    }
}
@KeepName
fun vector3d?.clone():vector3d{

    return if (this != null) {
        vector3d(x,y,z)
    }
    else{
        vector3d()
    }
}
