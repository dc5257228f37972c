/*
 * Picks a viewer fragment by file extension: doc, docx, txt, xls, xlsx, ppt and pptx go to the TBS
 * reader fragment, pdf goes to a PdfFragment, and anything else gives null. Before a TBS fragment
 * is made, useUseTbsReader sets up the reader engine, unpacking a bundled core from assets if none
 * is installed, and then asks the engine whether it can open the extension. Setup state is kept in
 * TBS_READER_HAS_INIT, and because setup does disk work the creators are marked for worker
 * threads.
 */
package com.drarezo.viewer

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.drarezo.util.FileUtils
import com.drarezo.util.ZipUtils
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import java.io.File
import kotlin.jvm.JvmStatic

object DocumentFragmentFactory {
    private var TBS_READER_HAS_INIT = false

    @WorkerThread
    @JvmStatic
    fun newDocumentFragment(context: Context, file: File): DocumentFragment? {
        val ext = FileUtils.getFileExtension(file.path)
        return newDocumentFragment(context, ext)
    }

    @JvmStatic
    fun isSupport(ext: String?): Boolean {
        // Matches the same extensions as newDocumentFragment, and a null ext gives false. A true
        // result does not promise a fragment, because the engine can still refuse a TBS type.
        return (ext.equals("doc", ignoreCase = true)
                || ext.equals("docx", ignoreCase = true)
                || ext.equals("txt", ignoreCase = true)
                || ext.equals("xls", ignoreCase = true)
                || ext.equals("xlsx", ignoreCase = true)
                || ext.equals("ppt", ignoreCase = true)
                || ext.equals("pptx", ignoreCase = true)
                || ext.equals("pdf", ignoreCase = true))
    }

    private fun useUseTbsReader(context: Context, ext: String): Boolean {
        if (!TBS_READER_HAS_INIT) {
            val dir = context.getDir("tbs", Context.MODE_PRIVATE)
            var extracted = true
            // A missing core_private entry counts as no installed core, so the directory is wiped
            // first to clear partial leftovers.
            if (!File(dir, "core_private").exists()) {
                //内核不存在时, 从assets中解压内置内核
                FileUtils.deleteAllInDir(dir)
                // The asset is copied into the cache dir in 4096-byte chunks because the unzip
                // helper takes a File, then unpacked into the parent of the tbs dir so the
                // archive's own folders decide where files land.
                val error = kotlin.runCatching {
                    context.assets.open("app_tbs.zip").use { input ->
                        val cacheZipFile = File(context.cacheDir, "app_tbs.zip")
                        cacheZipFile.outputStream().use { output ->
                            val buffer = ByteArray(4096)
                            var len: Int
                            while (input.read(buffer).also { len = it } != -1) {
                                output.write(buffer, 0, len)
                            }
                        }
                        //解压缩
                        ZipUtils.unzipFile(cacheZipFile, dir.parentFile)
                    }
                }.exceptionOrNull()
                // On an extraction failure the tbs dir is emptied again and the flag stays unset,
                // so the next call repeats the extraction.
                if (error != null) {
                    Log.d("DocumentFragmentFactory", "unzip app_tbs error", error)
                    FileUtils.deleteAllInDir(dir)
                    extracted = false
                }
            }
            // 初始化文档阅读
            TbsFileInterfaceImpl.initEngine(context.applicationContext)
            TbsFileInterfaceImpl.setProviderSetting("com.drarezo.util.FileProvider")
            // initEngine runs even after a failed extraction, but only success sets the flag, so a
            // failure repeats the whole pass on the next call.
            TBS_READER_HAS_INIT = extracted
        }
        // This is asked on every call, so an extension the engine rejects yields false even after
        // setup.
        return TbsFileInterfaceImpl.canOpenFile(ext)
    }

    /**
     * 按扩展名创建一个DocumentFragment
     */
    @WorkerThread
    @JvmStatic
    fun newDocumentFragment(context: Context, ext: String): DocumentFragment? {
        // The three TBS branches differ only in the extensions they match, and matching ignores
        // case, so Docx or PDF also count.
        return when {
            ext.equals("doc", ignoreCase = true)
                    || ext.equals("docx", ignoreCase = true)
                    || ext.equals("txt", ignoreCase = true) -> {
                if (useUseTbsReader(context, ext)) {
                    TbsFileReaderFragment()
                } else {
                    null
                }
            }
            ext.equals("xls", ignoreCase = true) || ext.equals("xlsx", ignoreCase = true) -> {
                if (useUseTbsReader(context, ext)) {
                    TbsFileReaderFragment()
                } else {
                    null
                }
            }
            ext.equals("ppt", ignoreCase = true) || ext.equals("pptx", ignoreCase = true) -> {
                if (useUseTbsReader(context, ext)) {
                    TbsFileReaderFragment()
                } else {
                    null
                }
            }
            ext.equals("pdf", ignoreCase = true) -> {
                PdfFragment()
            }
            else -> null
        }
    }
}
