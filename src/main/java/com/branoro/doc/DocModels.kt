package com.branoro.doc

/**
 * An attachment of an official document: its file, type, language and whether it is the main
 * document.
 */
data class Attachment(
        val fileId: String? = null,
        val name: String? = null,
        val ext: String? = null,
        /** "Y" for a main document. */
        val fdRelMainFlag: String? = null,
        /** Language of the file, as "zh-CN", "en-US" and the like. */
        val fdLangType: String? = null
)

/**
 * Answer of the attachment-list request of a document.
 */
data class DetailResult(
        val success: Boolean = false,
        val data: List<Attachment>? = null
)

/**
 * An attachment converted into page images.
 */
data class AttachmentPageList(
        val pages: List<Page>? = null
) {
    data class Page(
            val title: String? = null,
            val url: String? = null
    )
}
