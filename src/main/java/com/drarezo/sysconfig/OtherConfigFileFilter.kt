/*
 * Accepts every file except the one whose absolute path equals the given config's file.
 */
package com.drarezo.sysconfig

import java.io.File
import java.io.FileFilter

/**
 * 筛选除了指定配置文件外的其他文件
 */
internal class OtherConfigFileFilter(private val config: SysFileConfigData) : FileFilter {

    override fun accept(pathname: File): Boolean {
        return pathname.absolutePath != config.file.absolutePath
    }
}
