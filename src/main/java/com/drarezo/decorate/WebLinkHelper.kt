/*
 * Maps a URL's trailing extension to an Office or PDF MIME type, or null for anything else.
 */
package com.drarezo.decorate

object WebLinkHelper {


    fun getMimeTypeByUrl(url: String): String? {
        try {
            // With no dot, lastIndexOf gives -1 and the whole URL is compared. "a/b.docx" gives
            // "docx", and the match is case-sensitive.
            val name = url.substring(url.lastIndexOf(".") + 1)
            return when (name) {
                "pdf" -> "application/pdf"
                "doc", "docx" -> "application/msword"
                "pot", "pps", "ppt", "pptx" -> "application/vnd.ms-powerpoint"
                "xla", "xlc", "xlm", "xls", "xlt", "xlw", "xlsx" -> "application/vnd.ms-excel"
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
