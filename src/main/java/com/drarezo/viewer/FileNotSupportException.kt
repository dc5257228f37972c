package com.drarezo.viewer

/**
 * 文件格式不支持的异常
 */
class FileNotSupportException(ext:String): Exception("Ext:$ext is not support")
