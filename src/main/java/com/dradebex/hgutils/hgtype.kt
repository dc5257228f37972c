/*
 * Holds integer result codes, a callback interface whose default handler logs each code and
 * message, and a serializable wrapper around a string-to-string map.
 */
package com.dradebex.hgutils

import java.io.Serializable
import java.util.HashMap

@KeepName
public object hgtype {
    @KeepName
    @JvmField
    public val OK: Int=200
    @KeepName
    @JvmField
    public val NotFound: Int=400
    @KeepName
    @JvmField
    public val Error: Int=500

    @KeepName
    public interface Callback {
        @KeepName
        public fun onCallback(code: Int, message: String?) {
            // Logs the result through hgcallme's guarded call wrapper
            hgcallme.alwaysCallMe {
                hglog.d(code,message)
            }
        }
    }

    @KeepName
    public class HashMapSS(@KeepName HashMap:HashMap<String,String>) : Serializable{
        @JvmField
        public  var HashMap:HashMap<String,String>
        init {
            // The map reference is kept as passed, so later edits to the caller's map show through
            // this wrapper.
            this.HashMap = HashMap
        }
    }
}
