/*
 * Keeps at most one verified config file per code in its own directory and exposes it as a
 * SysFileConfigData. updateConfig either clears everything (null model) or, when the version
 * differs from the held one, reuses a local file whose SHA-256 hex matches the signature or
 * downloads it with FileDownloader. A verified file goes through updateSuccess, which prunes other
 * files in the directory, stores the value, marks the store initialized and notifies listeners.
 * Listeners added after that are notified at once. reset forgets the value so the next update
 * ignores versions.
 */
package com.drarezo.sysconfig

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.drarezo.log.MLog
import com.drarezo.util.FileUtils
import com.branoro.ConnectApplication
import okio.buffer
import okio.source
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class SysFileConfigDataStore constructor(val code: String) {

    //存放配置的文件夹
    private val mConfigDir: File

    /**
     * Copy-on-write, so notifyListener can remove a listener while updateSuccess iterates; the
     * loop walks a snapshot and does not throw.
     */
    private val mChangeListeners: CopyOnWriteArrayList<OnConfigChangeListener> = CopyOnWriteArrayList()
    @Volatile
    private var mValue: SysFileConfigData? = null
    /**
     * Set true only by updateSuccess and false only by reset; clearConfig leaves it true, so a
     * listener added later is notified with null.
     */
    @Volatile
    private var mIsInit = false
    /**
     * The current download; the finish listener compares against it to drop callbacks from tasks
     * that were replaced or cleared.
     */
    @Volatile
    private var mDownloadTask: BaseDownloadTask? = null

    /**
     * For code "abc" the directory is <filesDir>/fileConfig/abc.
     */
    init {
        //该编码配置文件的存储的地址
        val configDirFile = ConnectApplication.getInstance().filesDir.absolutePath + File.separator + "fileConfig" + File.separator + code
        mConfigDir = File(configDirFile)
    }

    /**
     * 获取配置实际数据
     */
    fun getValue(): SysFileConfigData? {
        return mValue
    }

    /**
     * 添加配置更改监听
     */
    fun addOnConfigChangeListener(listener: OnConfigChangeListener) {
        mChangeListeners.add(listener)
        // A listener added after a successful update gets the current value immediately instead of
        // waiting for the next change.
        if (mIsInit) {
            notifyListener(listener)
        }
    }

    /**
     * 移除配置更改监听
     */
    fun removeOnConfigChangeListener(listener: OnConfigChangeListener) {
        mChangeListeners.remove(listener)
    }

    /**
     * 重置配置,保证下次更新时不用考虑配置的版本号
     */
    fun reset() {
        // This does not cancel a running download or delete files, it only makes any incoming
        // version count as new.
        mValue = null
        mIsInit = false
    }

    /**
     * 更新缓存配置文件,无论是修改还是删除
     * null表示更新时删除
     */
    fun updateConfig(config: SysFileConfigModel?) {
        if (config == null) {
            clearConfig()
            return
        } else {
            // Any version difference triggers work: holding 3, an incoming 4 or 2 is applied,
            // while 3 is only logged.
            if (mValue == null || mValue!!.version != config.version) {
                setLocalConfig(config)
                return
            }
        }
        MLog.d("SysFileConfigDataStore", "update:新配置版本等于原配置版本,不做处理")
    }

    private fun setLocalConfig(config: SysFileConfigModel) {
        //如果新配置版本与原配置一致则不做处理,否则
        if (mValue == null || mValue!!.version != config.version) {
            val file = generateFile(config.fileName)
            // A file with the same name whose hash matches the signature is reused without
            // downloading.
            if (file.exists() && file.isFile) {
                if (isFileSignatureOK(file, config.signature)) {
                    //如果本地存在就不需要下载了
                    val data = SysFileConfigData(this.code, config.version, file, config.fileUrl)
                    MLog.d("SysFileConfigDataStore", "本地已有缓存配置文件:$data")
                    updateSuccess(data)
                } else {
                    //相同文件校验失败也要删除本地,下载新的
                    MLog.d("SysFileConfigDataStore", "本地缓存配置文件校验不通过:$config")
                    // A mismatching file is removed before the download so the new one starts
                    // clean.
                    FileUtils.deleteFile(file)
                    downloadConfigFile(config)
                }
                return
            } else {
                MLog.d("SysFileConfigDataStore", "需下载配置文件:$config")
                downloadConfigFile(config)
                return
            }
        } else {
            MLog.d("SysFileConfigDataStore", "prepareConfigData-SameConfig")
        }
    }

    /**
     * 清除该配置项
     */
    private fun clearConfig() {
        // Clears the in-flight task by id and path, then empties the whole code directory.
        mDownloadTask?.let { FileDownloader.getImpl().clear(it.id, it.targetFilePath) }
        mDownloadTask = null
        FileUtils.deleteAllInDir(mConfigDir)
        mValue = null
    }

    /**
     * 下载配置文件
     */
    private fun downloadConfigFile(config: SysFileConfigModel) {
        // Clearing and nulling the old task first makes its finish callback fail the identity
        // check below.
        if (mDownloadTask != null) {
            FileDownloader.getImpl().clear(mDownloadTask!!.id, mDownloadTask!!.targetFilePath)
            mDownloadTask = null
        }
        val targetFile = generateFile(config.fileName)
        // setPath with false treats the path as a file; setSyncCallback(true) runs the finish
        // listener on the download thread, not the main thread.
        FileUtils.deleteFile(targetFile)
        mDownloadTask = FileDownloader.getImpl().create(config.fileUrl)
                .setPath(targetFile.absolutePath, false)
                .setCallbackProgressIgnored()
                .setTag(config)
                .setSyncCallback(true)
                .setAutoRetryTimes(5)
                .addFinishListener(object : BaseDownloadTask.FinishListener {
                    override fun over(task: BaseDownloadTask) {
                        // Ignores callbacks from any task that is no longer the current one.
                        if (task !== mDownloadTask) return
                        // Success needs both a completed status and a matching hash; every other
                        // case falls through, deleting the file and forgetting the task.
                        if (task.status == FileDownloadStatus.completed) {
                            MLog.d("SysFileConfigDataStore", "update:配置文件更新成功-config=$config")
                            if (isFileSignatureOK(targetFile, config.signature)) {
                                val data = SysFileConfigData(this@SysFileConfigDataStore.code, config.version, targetFile, config.fileUrl)
                                updateSuccess(data)
                                return
                            }
                        }
                        MLog.d("SysFileConfigDataStore", "update:配置文件更新失败-config=$config-status=${task.status}-msg=${task.errorCause?.message}")
                        FileUtils.deleteFile(targetFile)
                        mDownloadTask = null
                        updateFail(targetFile)
                    }
                })
                .also { mDownloadTask = it; it.start() }
    }

    /**
     * 本地目录拼接文件名
     */
    private fun generateFile(fileName: String): File {
        return File(mConfigDir, fileName)
    }

    private fun updateFail(targetFile: File) {

    }

    /**
     * 下载或本地获取的文件没问题，删除其他地方的文件，以此同时，保证文件中只存在一个配置文件
     * 同时更新内存中的配置数据并通知监听
     */
    private fun updateSuccess(config: SysFileConfigData) {
        //删除文件夹下除了当前配置以外的其他文件
        FileUtils.deleteFilesInDirWithFilter(mConfigDir, OtherConfigFileFilter(config))
        // The value is set before notifying because notifyListener reads mValue.
        mValue = config
        mIsInit = true
        //更新成功后通知所有监听启动更新
        for (listener in mChangeListeners) {
            notifyListener(listener)
        }
    }

    /**
     * 通知配置变更监听
     */
    private fun notifyListener(listener: OnConfigChangeListener) {
        // The value passed may be null after clearConfig; a listener flagged
        // removeListenerWhenNotify is removed after its first notification.
        listener.onConfigChange(mValue)
        //如果监听需进行移除,执行移除
        if (listener.removeListenerWhenNotify) {
            removeOnConfigChangeListener(listener)
        }
    }

    /**
     * 文件sha256签名校验
     */
    private fun isFileSignatureOK(file: File, signature: String): Boolean {
        // Reads the whole file into memory, hashes it with SHA-256 and converts it to lowercase
        // hex; the comparison with the signature is exact and case-sensitive.
        val sha256 = file.source().use { fileSource ->
            val bufferedFileSource = fileSource.buffer()
            bufferedFileSource.readByteString().sha256().hex()
        }
        return sha256 == signature
    }

}
