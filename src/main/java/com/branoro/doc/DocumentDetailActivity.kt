/*
 * Shows the attachments of one document in the inherited PDF pager. fetchData takes a document id
 * from the intent, fetchDocDetail loads that document's attachment list, findMainDoc picks the
 * attachment to open first, and fetchDocAttachment loads that attachment's pages into titleArray,
 * urlArray and the adapter. The overflow menu lists the attachments by position, and choosing one
 * reloads the pages for it. attachmentList and currentAttachmentIndex are shared between the
 * network callbacks and the menu callbacks, and invalidateOptionsMenu rebuilds the menu from them
 * once the list arrives.
 */
package com.branoro.doc

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.drarezo.http.rx.McObserver
import com.drarezo.log.MLog
import com.drarezo.mas.MasClient
import com.drarezo.muc.api.MucSdk
import com.drarezo.session.viewer.PdfPagerActivity
import com.drarezo.util.LocaleHelper
import com.drarezo.util.ToastUtils
import com.branoro.connect.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

/**
 * 公文附件预览展示
 */
class DocumentDetailActivity : PdfPagerActivity() {

    /**
     * Null until a detail request succeeds with a non-empty list, and the menu callbacks skip
     * their work while it is null. Menu item ids are indexes into this list.
     */
    private var attachmentList: List<Attachment>? = null
    /**
     * Index in attachmentList of the attachment being shown. onPrepareOptionsMenu colours the menu
     * entry at this index.
     */
    private var currentAttachmentIndex = 0

    companion object {
        /**
         * Key of the intent extra that fetchData reads the document id from.
         */
        private const val EXTRA_DOC_ID = "docId"

        private const val EXTRA_TRANSFORM_TYPE = "transformType"
    }

    /**
     * Asks the proxy to render the attachment with this fileId as PDF pages. A null docType is
     * sent as an empty string. The loading indicator shown on subscribe is hidden in onFinal,
     * whatever the outcome.
     */
    private fun fetchDocAttachment(fileId: String, docType: String?) {
        MasClient.MAS
                .proxy(mapOf(
                        "alias" to "md.x2pr.file",
                        "docType" to (docType ?: ""),
                        "exParam" to fileId,

                        "fdType" to "imip_official_doc",
                        "access_token" to MucSdk.accessToken(),
                        "quality" to "pdf"
                ))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // This sits below subscribeOn, so it runs on the thread that calls subscribe
                    // and not on the io scheduler.
                    showLoading()
                }
                .compose(bindToLifecycle<JsonElement>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<JsonElement>(context) {
                    override fun onSuccess(json: JsonElement) {
                        val pageList = Gson().fromJson<AttachmentPageList>(json, AttachmentPageList::class.java)
                        pageList.pages?.let {
                            val titles = ArrayList<String>()
                            val urls = ArrayList<String>()
                            // For example, pages (t1,u1), (t2,null) and (null,u3) give titles
                            // ["t1", ""] and urls ["u1", "u3"].
                            it.forEach { page ->
                                page.url?.let { url ->
                                    titles.add(page.title ?: "")
                                    urls.add(url)
                                }
                            }
                            // Pages missing a url are skipped in both arrays and a missing title
                            // is left empty, so the two arrays line up by index.
                            titleArray = titles.toTypedArray()
                            urlArray = urls.toTypedArray()
                        } ?: run {
                            // Clearing the arrays keeps an earlier attachment's pages off screen
                            // when a response has no page list.
                            titleArray = emptyArray<String>()
                            urlArray = emptyArray<String>()
                        }
                        // This also runs when pages is null, and then both arrays were cleared
                        // above.
                        mAdapter.setData(urlArray)
                    }

                    // On failure the arrays and the adapter keep the pages shown before, and the
                    // user only sees a toast.
                    override fun onFailed(e: Throwable) {
                        MLog.e(e)
                        ToastUtils.showShort(context, R.string.p_custom_doc_attachment_transform_failed)
                    }

                    override fun onFinal() {
                        hideTipsDialog()
                    }
                })
    }

    /**
     * Loads the attachment list for a document, keeps it for the menu, and starts loading the
     * pages of the chosen main attachment.
     */
    private fun fetchDocDetail(docId: String) {
        MasClient.MAS
                .restful(path = "newMip/mip-officialDoc/officialDoc/main/getAttachments",
                        queryMap = mapOf(
                                "docId" to docId,
                                "midea_sso_token" to MucSdk.accessToken(),
                                "mideatest_sso_token" to MucSdk.accessToken()
                        ))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    showLoading()
                }
                .compose(bindToLifecycle<JsonElement>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<JsonElement>(context) {
                    override fun onSuccess(json: JsonElement) {
                        val result = Gson().fromJson<DetailResult>(json, DetailResult::class.java)
                        // attachmentList is replaced only by a successful, non-empty response. In
                        // every other case the old list and menu stay as they were.
                        if (result != null
                                && result.success
                                && !result.data.isNullOrEmpty()) {
                            // 有数据
                            attachmentList = result.data
                            // The list is non-empty here, so findMainDoc always finds an
                            // attachment.
                            val defaultAttachment = findMainDoc(result.data)
                            defaultAttachment.fileId?.let {
                                fetchDocAttachment(it, defaultAttachment.ext)
                            } ?: hideTipsDialog()
                            // This is set even when the attachment has no fileId, so that entry is
                            // highlighted even though no pages were fetched for it.
                            currentAttachmentIndex = result.data.indexOf(defaultAttachment)
                            // Makes the system call onCreateOptionsMenu again so the menu lists
                            // the new attachments.
                            invalidateOptionsMenu()
                        } else {
                            hideTipsDialog()
                        }
                    }

                    override fun onFailed(e: Throwable) {
                        // On success the loading stays up only when an attachment fetch starts,
                        // and that fetch hides it in its own onFinal.
                        hideTipsDialog()
                        MLog.e(e)
                        ToastUtils.showShort(context, R.string.p_custom_fetch_doc_detail_failed)
                    }
                })
    }

    /**
     * 优先获取选择语言类型对应的主附件, 获取不到取美式英文文件, 再获取不到取简体中文文件, 都取不到则取第一个附件
     */
    private fun findMainDoc(attachmentList: List<Attachment>): Attachment {
        // Only attachments flagged "Y" are matched by language. The final fallback takes the first
        // item of the whole list, which may not be flagged.
        val tempList = ArrayList<Attachment>()
        attachmentList.filterTo(tempList) {
            it.fdRelMainFlag == "Y"
        }
        // groupBy keeps the list order inside each group, so get(0) is the earliest match.
        val groupList = tempList.groupBy { it.fdLangType }

        val currentLocale = LocaleHelper.getLocale(context)
        // Keys have the form language-country. For example, with a fr-FR locale and main files
        // keyed "en-US" and "zh-CN", the fr-FR lookup fails and the first "en-US" file is picked.
        var defaultAttachment = groupList[currentLocale.language + "-" + currentLocale.country]?.get(0)
        if (defaultAttachment == null) {
            defaultAttachment = groupList[Locale.US.language + "-" + Locale.US.country]?.get(0)
        }
        if (defaultAttachment == null) {
            defaultAttachment = groupList[Locale.SIMPLIFIED_CHINESE.language + "-" + Locale.SIMPLIFIED_CHINESE.country]?.get(0)
        }
        // Needs a non-empty list, or indexing throws. fetchDocDetail checks this before calling.
        return defaultAttachment ?: attachmentList[0]
    }

    override fun fetchData() {
        // With no document id in the intent, nothing is requested and the pager stays empty.
        intent.getStringExtra(EXTRA_DOC_ID)?.let { docId ->
            fetchDocDetail(docId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar?.setPopupTheme(com.branoro.news.R.style.ToolbarPopupTheme)
        // Switches the overflow icon between its pressed and normal drawables as the menu opens
        // and closes.
        supportActionBar?.addOnMenuVisibilityListener { isVisible ->
            toolbar?.overflowIcon = when {
                isVisible -> ContextCompat.getDrawable(context, R.drawable.p_custom_attachment_icon_press)
                else -> ContextCompat.getDrawable(context, R.drawable.p_custom_attachment_icon_normal)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Clearing first keeps items from being added twice when invalidateOptionsMenu rebuilds
        // the menu.
        menu?.clear()
        attachmentList?.takeIf { it.isNotEmpty() }?.let { list ->
            val size = list.size
            for (i in 0 until size) {
                val ad = list[i]

                val spannableString = SpannableString(ad.name)

                // The item id and the order both equal the list index, and onOptionsItemSelected
                // and onPrepareOptionsMenu rely on that.
                val menuItem = menu?.add(Menu.NONE, i, i, spannableString)
                menuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            }
            toolbar?.overflowIcon = ContextCompat.getDrawable(context, R.drawable.p_custom_attachment_icon_normal)
        }
        // Returning true shows the menu even when it has no items.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.let { mi ->
            attachmentList?.let {
                // The item id is used directly as the index into attachmentList.
                val ad = it[mi.itemId]
                ad?.let { data ->
                    data.fileId?.let { fileId ->
                        fetchDocAttachment(fileId, data.ext)
                        // The index changes only when a fetch starts. The highlight follows the
                        // next time the menu is prepared.
                        currentAttachmentIndex = mi.itemId
                    }
                }
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        attachmentList?.let {
            val size = it.size
            for (i in 0 until size) {
                val menuItem = menu?.findItem(i)
                menuItem?.let { mi ->
                    var title = mi.title
                    if (title !is SpannableString) {
                        title = SpannableString(title)
                    }
                    // The current item gets colour A06 and the others black. For example, moving
                    // from item 0 to item 2 turns item 0 black and item 2 A06.
                    val color = when (i) {
                        currentAttachmentIndex -> {
                            ContextCompat.getColor(context, com.branoro.news.R.color.A06)
                        }
                        else -> {
                            Color.BLACK
                        }
                    }
                    // The span covers the whole title, so each call replaces the colour of the
                    // full entry.
                    title.setSpan(ForegroundColorSpan(color), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

}
