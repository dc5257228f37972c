/*
 * Listener contract: getCode supplies a key, and onConfigChange receives nullable config data.
 */
package com.drarezo.sysconfig

abstract class OnConfigChangeListener{
    open var removeListenerWhenNotify:Boolean = false
    abstract fun getCode():String
    abstract fun onConfigChange(data: SysFileConfigData?)
}
