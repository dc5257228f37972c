/*
 * Shows a bottom-sheet dialog listing share targets and page operations for a web page or an
 * in-app module, and carries out the one the user taps. onStart reads the arguments supplied
 * through newInstance into a ShareInfo, and refreshShareRange fills two RecyclerViews from it.
 * Each adapter reports taps back through invoke, which dispatches on the tapped entry's icon
 * resource to a click handler. A handler either sets a result on the host activity, posts an
 * event, starts another activity, or builds a UMeng ShareAction, and then the dialog is dismissed.
 * onDismiss tells the optional listener whether the host should finish, which depends on
 * doNotFinish.
 */
package com.drarezo.share

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.drarezo.base.BaseActivity
import com.drarezo.base.ITipsDialog
import com.drarezo.base.LifecycleDialogFragment
import com.drarezo.contacts.choose.ChooseActivity
import com.drarezo.favorites.Favorites
import com.drarezo.log.MLog
import com.drarezo.util.ToastUtils
import com.drarezo.widget.McButton
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.bean.DiffBean
import com.branoro.connect.R
import com.branoro.events.RefreshWebEvent
import com.branoro.model.ShareInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.BaseMediaObject
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * 底部分享弹窗
 */
class McShareFragment : LifecycleDialogFragment(), Function2<McShareAdapter.ViewHolder, McShareAction, Unit> {
    /**
     * Taken whole from the EXTRA_SHARE_INFO argument, or built in onStart from individual extras
     * when that is missing; it stays null when there are no arguments. Every share handler reads
     * it, and handleShare may overwrite its title and subTitle.
     */
    private var shareInfo: ShareInfo? = null

    private var picture: Bitmap? = null

    /**
     * Chooses which operation row is built and what the refresh entry does: CATEGORY_MODULE
     * reloads through an activity result, and CATEGORY_WEB posts RefreshWebEvent. Any other value
     * builds no operations, and refresh then does nothing.
     */
    private var category: Int = CATEGORY_WEB

    /**
     * Set only when favoriting from a McShareActivity host. onDismiss passes its negation to the
     * listener, so in that case the listener receives false and the delayed finish in
     * clickShareStar closes the host instead.
     */
    private var doNotFinish: Boolean = false

    /**
     * Invoked once per onDismiss with !doNotFinish.
     */
    private var mOnDismissListener: ((filish: Boolean) -> Unit)? = null

    /**
     * Attached as the callback to the web, image and text shares built in handleShare. The http
     * image path at the top of handleShare and the base64 path do not use it.
     */
    private var mUMShareListener: UMShareListener? = null

    /**
     * activity!! throws if the fragment is not attached. The window is anchored to the bottom at
     * full width, and a touch outside cancels the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppMethodBeat.i(70111)
        val context = activity!!
        val dialog = Dialog(context, R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.activity_webview_share)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation)
        AppMethodBeat.o(70111)
        return dialog
    }

    /**
     * Arguments are read again on every start, so shareInfo and both lists are rebuilt each time.
     * The views are looked up through dialog, which onCreateDialog has already created by this
     * point.
     */
    override fun onStart() {
        AppMethodBeat.i(70112)
        super.onStart()
        arguments?.let {
            picture = it.getParcelable(EXTRA_PICTURE)
            category = it.getInt(EXTRA_CATEGORY, CATEGORY_WEB)

            // A complete ShareInfo parcelable takes priority, and the individual extras are used
            // only when it is absent.
            shareInfo = it.getParcelable(EXTRA_SHARE_INFO)
            if (shareInfo == null) {
                // Maps 1 to H5 and 2 to local. Any other value, including a missing key (getInt
                // returns 0), maps to URL.
                val openType = it.getInt(EXTRA_OPEN_TYPE)
                val openMode = when (openType) {
                    1 -> OPEN_TYPE_H5
                    2 -> OPEN_TYPE_LOCAL
                    else -> OPEN_TYPE_URL
                }
                // A missing action type defaults to ACTION_TYPE_SHARE. A missing EXTRA_SHARE_RANGE
                // gives 0, which is RANGE_NOT_ALLOW, and only a refresh operation is then built
                // for web pages.
                shareInfo = ShareInfo(it.getString(EXTRA_TITLE), it.getString(EXTRA_CONTENT), openMode,
                        it.getString(EXTRA_WIDGET_ID), it.getString(EXTRA_WIDGET), it.getString(EXTRA_URL), it.getString(EXTRA_IMAGE_URL),
                        it.getInt(EXTRA_ACTION_TYPE, ACTION_TYPE_SHARE), it.getString(EXTRA_SID))
                shareInfo!!.sharePageTitle = it.getString(EXTRA_SHARE_PAGE_TITLE)
                shareInfo!!.shareRange = it.getInt(EXTRA_SHARE_RANGE)
            }

        }

        val cancelButton = dialog?.findViewById<McButton>(R.id.share_cancel_btn)
        cancelButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Runs even without arguments. shareInfo is then null, so no share targets are built and
        // the operations depend on category alone.
        refreshShareRange(shareInfo)
        AppMethodBeat.o(70112)
    }

    /**
     * 根据分享范围动态修改UI
     */
    private fun refreshShareRange(shareInfo: ShareInfo?) {
        // Builds two lists: actions holds share targets for list1, and operations holds page tools
        // for list2. Each list is later shown only when it is non-empty. Example: category
        // CATEGORY_WEB with range RANGE_NOT_ALLOW gives no actions and a single refresh operation.
        AppMethodBeat.i(70117)
        val actions = ArrayList<McShareAction>()
        val operations = ArrayList<McShareAction>()
        val range = shareInfo?.shareRange
        // For image shares (ACTION_TYPE_SHARE_IMAGE), QQ is left out while WeChat and Moments
        // stay.
        if (range != null && range == RANGE_THIRD_PARTY) {//分享到第三方
            if (!TextUtils.isEmpty("WECHAT_APP_KEY_PLACEHOLDER")) {
                actions.add(McShareAction(R.drawable.mc_share_ic_wechat, getString(R.string.mc_share_to_wx)))
                actions.add(McShareAction(R.drawable.mc_share_ic_moments, getString(R.string.mc_share_to_moments)))
            }
            if (shareInfo!!.actionType != ACTION_TYPE_SHARE_IMAGE && !TextUtils.isEmpty("QQ_APP_KEY_PLACEHOLDER")) {
                actions.add(McShareAction(R.drawable.mc_share_ic_qq, getString(R.string.mc_share_to_qq)))
            }
        } else if (range != null && range == RANGE_ALL) {//互联+第三方
            // The app's own share target always comes first. Its icon and text come from DiffBean,
            // and invoke matches that icon to clickShareConnect.
            actions.add(McShareAction(DiffBean.getInstance().shareAppIcon, getString(DiffBean.getInstance().shareAppText)))
            if (!TextUtils.isEmpty("WECHAT_APP_KEY_PLACEHOLDER")) {
                actions.add(McShareAction(R.drawable.mc_share_ic_wechat, getString(R.string.mc_share_to_wx)))
                actions.add(McShareAction(R.drawable.mc_share_ic_moments, getString(R.string.mc_share_to_moments)))
            }
            if (shareInfo!!.actionType != ACTION_TYPE_SHARE_IMAGE && !TextUtils.isEmpty("QQ_APP_KEY_PLACEHOLDER")) {
                actions.add(McShareAction(R.drawable.mc_share_ic_qq, getString(R.string.mc_share_to_qq)))
            }
        } else if (range != null && range == RANGE_MEIXIN) { // 仅分享到互联
            actions.add(McShareAction(DiffBean.getInstance().shareAppIcon, getString(DiffBean.getInstance().shareAppText)))
        }

        // Module pages get four operations. The first one reflects the current EXTRA_MINIMIZE
        // argument, and tapping it reports the opposite state, so cancel-minimize sends false and
        // minimize sends true.
        if (category == CATEGORY_MODULE) {// 应用内
            if (arguments != null && arguments!!.getBoolean(EXTRA_MINIMIZE)) {
                operations.add(McShareAction(R.drawable.mc_share_ic_cancel_minimize, getString(R.string.mc_share_cancel_minimize)))
            } else {
                operations.add(McShareAction(R.drawable.mc_share_ic_minimize, getString(R.string.mc_share_minimize)))
            }
            operations.add(McShareAction(R.drawable.mc_share_ic_refresh, getString(R.string.mc_share_refresh)))
            operations.add(McShareAction(R.drawable.mc_share_ic_add_desktop, getString(R.string.mc_share_add_to_desktop)))
            operations.add(McShareAction(R.drawable.mc_share_ic_about, getString(R.string.mc_share_about)))
        } else if (category == CATEGORY_WEB) {
            val type = shareInfo?.shareRange
            // For web pages, the operations follow the share range: third-party-only ranges get
            // none, and other ranges get the full set.
            if (type != null && type == RANGE_THIRD_PARTY) {
                // 仅第三方时不提供操作项
            } else if (type != null && type == RANGE_ALL) {
                operations.add(McShareAction(R.drawable.mc_share_ic_refresh, getString(R.string.mc_share_refresh)))
                operations.add(McShareAction(R.drawable.mc_share_ic_favoirte, getString(R.string.mc_share_add_to_favorite)))
                operations.add(McShareAction(R.drawable.mc_share_ic_link, getString(R.string.mc_share_copy_link)))
                operations.add(McShareAction(R.drawable.mc_share_ic_browser, getString(R.string.mc_share_browser)))
            } else if (type != null && type == RANGE_MEIXIN) {
                // Pages opened as OPEN_TYPE_LOCAL get no operations under RANGE_MEIXIN.
                if (shareInfo?.action != OPEN_TYPE_LOCAL) {
                    operations.add(McShareAction(R.drawable.mc_share_ic_refresh, getString(R.string.mc_share_refresh)))
                    operations.add(McShareAction(R.drawable.mc_share_ic_favoirte, getString(R.string.mc_share_add_to_favorite)))
                    operations.add(McShareAction(R.drawable.mc_share_ic_link, getString(R.string.mc_share_copy_link)))
                    operations.add(McShareAction(R.drawable.mc_share_ic_browser, getString(R.string.mc_share_browser)))
                }
            } else {
                // Reached for RANGE_NOT_ALLOW, any unknown range and a null shareInfo.
                operations.add(McShareAction(R.drawable.mc_share_ic_refresh, getString(R.string.mc_share_refresh)))
            }
        }

        // Both adapters report to this fragment, so invoke serves both rows.
        if (actions.isNotEmpty()) {
            dialog?.findViewById<RecyclerView>(R.id.list1)?.let {
                it.visibility = View.VISIBLE
                val adapter = McShareAdapter(actions)
                adapter.setOnItemClickListener(this)
                it.adapter = adapter
                // The layout manager is chosen from both lists, so both rows get the same layout
                // kind.
                it.layoutManager = getLayoutManager(it, actions, operations)
            }
        }
        if (operations.isNotEmpty()) {
            dialog?.findViewById<RecyclerView>(R.id.list2)?.let {
                it.visibility = View.VISIBLE
                val adapter = McShareAdapter(operations)
                adapter.setOnItemClickListener(this)
                it.adapter = adapter
                it.layoutManager = getLayoutManager(it, actions, operations)
            }
        }
        AppMethodBeat.o(70117)
    }

    /**
     * Gives a grid of COLUMN columns when both lists fit on one row, and otherwise a horizontal
     * scrolling list. Example: 3 actions and 4 operations give a 4-column grid, while 5 operations
     * make both rows horizontal. The count check adds the spacing decoration only once per
     * RecyclerView, so repeated onStart calls do not stack spacing.
     */
    private fun getLayoutManager(recyclerView: RecyclerView, actions: List<McShareAction>,
                                 operations: List<McShareAction>): RecyclerView.LayoutManager {
        AppMethodBeat.i(70121)
        if (actions.size <= COLUMN && operations.size <= COLUMN) {
            AppMethodBeat.o(70121)
            return GridLayoutManager(recyclerView.context, COLUMN)
        } else {
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(ItemDecoration())
            }
            AppMethodBeat.o(70121)
            return LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Gives the first item spacing on both sides and every later item spacing on its right only,
     * so all gaps are equal. With a dimension of s pixels, item 0 gets s on the left and s on the
     * right, and item 1 gets 0 on the left and s on the right.
     */
    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            AppMethodBeat.i(55671)
            val lm = view.layoutParams as RecyclerView.LayoutParams
            val pos = lm.viewLayoutPosition
            val space = parent.context.resources.getDimensionPixelSize(com.branoro.news.R.dimen.mc_px_20)
            if (pos == 0) {
                outRect.set(space, 0, space, 0)
            } else {
                outRect.set(0, 0, space, 0)
            }
            AppMethodBeat.o(55671)
        }
    }

    /**
     * A result set with setResult reaches the caller only once the host activity finishes.
     */
    private fun clickAbout() {
        AppMethodBeat.i(70139)
        activity?.let {
            val res = Intent()
            res.putExtra(EXTRA_SHOW_ABOUT, true)
            it.setResult(Activity.RESULT_OK, res)
        }
        dismissAllowingStateLoss()
        AppMethodBeat.o(70139)
    }

    /**
     * Copies shareInfo's url as plain text under the label "text" and shows a success or failure
     * toast. The finally block dismisses in either case.
     */
    private fun clickCopyUrl() {
        AppMethodBeat.i(70129)
        try {
            val cmb = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.primaryClip = ClipData.newPlainText("text", shareInfo?.url)
            ToastUtils.showShort(activity!!, R.string.mc_copy_success)
        } catch (e: Exception) {
            ToastUtils.showShort(activity!!, R.string.mc_copy_fail)
        } finally {
            dismissAllowingStateLoss()
        }
        AppMethodBeat.o(70129)
    }

    private fun clickDesktop() {
        AppMethodBeat.i(70142)
        activity?.let {
            val res = Intent()
            res.putExtra(EXTRA_ADD_TO_DESKTOP, true)
            it.setResult(Activity.RESULT_OK, res)
        }
        dismissAllowingStateLoss()
        AppMethodBeat.o(70142)
    }

    /**
     * Reports the requested minimize state through EXTRA_MINIMIZE in the host's result intent.
     */
    private fun clickMinimize(minimize: Boolean) {
        AppMethodBeat.i(70138)
        activity?.let {
            val res = Intent()
            res.putExtra(EXTRA_MINIMIZE, minimize)
            it.setResult(Activity.RESULT_OK, res)
        }
        dismissAllowingStateLoss()
        AppMethodBeat.o(70138)
    }

    /**
     * A failure to start the view intent is logged, for example when no app handles the URI. The
     * dialog is dismissed whether or not a ShareInfo exists.
     */
    private fun clickOpenBrowse() {
        AppMethodBeat.i(70134)
        shareInfo?.let {
            try {
                val uri = Uri.parse(it.getUrl())
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e: Exception) {
                MLog.e(e)
            }
        }
        dismissAllowingStateLoss()
        AppMethodBeat.o(70134)
    }

    /**
     * Web pages refresh through an EventBus event rather than an activity result, so any
     * registered subscriber handles it.
     */
    private fun clickRefresh() {
        AppMethodBeat.i(70135)
        EventBus.getDefault().post(RefreshWebEvent())
        dismissAllowingStateLoss()
        AppMethodBeat.o(70135)
    }

    /**
     * Module pages reload through EXTRA_RELOAD in the host's result intent.
     */
    private fun clickReload() {
        AppMethodBeat.i(70136)
        activity?.let {
            val res = Intent()
            res.putExtra(EXTRA_RELOAD, true)
            it.setResult(Activity.RESULT_OK, res)
        }
        dismissAllowingStateLoss()
        AppMethodBeat.o(70136)
    }

    /**
     * For image shares, a URL starting with "http" is passed to the download-and-share path, and a
     * string starting with "base64" is decoded with a null platform. Any other image string shares
     * nothing. Other action types open ChooseActivity with the ShareInfo, for request code 0. The
     * dialog is dismissed right after in all cases.
     */
    private fun clickShareConnect() {
        AppMethodBeat.i(70126)
        if (shareInfo != null) {
            if (shareInfo!!.actionType == ACTION_TYPE_SHARE_IMAGE) {
                if (shareInfo!!.imageUrl?.startsWith("http") == true) {
                    McShareDownloadBean.getInstance().shareImageToMeixin(activity, shareInfo!!.imageUrl.toString())
                } else if (shareInfo!!.imageUrl?.startsWith("base64") == true) {
                    McShareDownloadBean.getInstance().shareBase64Image(activity, shareInfo!!.imageUrl.toString(), null)
                }
            } else {
                startActivityForResult(
                        ChooseActivity.intent(activity)
                                .share(shareInfo)
                                .actionType(5)
                                .get(),
                        0)
            }
        }

        dismissAllowingStateLoss()
        AppMethodBeat.o(70126)
    }

    /**
     * Moments, QQ and WeChat differ only in the SHARE_MEDIA value they pass to handleShare.
     */
    private fun clickShareMoments() {
        AppMethodBeat.i(70131)
        handleShare(SHARE_MEDIA.WEIXIN_CIRCLE)
        AppMethodBeat.o(70131)
    }

    private fun clickShareQQ() {
        AppMethodBeat.i(70132)
        handleShare(SHARE_MEDIA.QQ)
        AppMethodBeat.o(70132)
    }

    private fun clickShareQZone() {
        AppMethodBeat.i(70133)
        handleShare(SHARE_MEDIA.QZONE)
        AppMethodBeat.o(70133)
    }

    /**
     * 收藏功能
     */
    private fun clickShareStar() {
        // The early returns for a missing activity or shareInfo still run the finally block and
        // dismiss. A McShareActivity host sets doNotFinish, and the host is finished 1000 ms after
        // the favorite callback, posted on the main looper. A BaseActivity host only adds the
        // favorite.
        AppMethodBeat.i(70128)
        try {
            val activity = activity ?: return
            if (shareInfo == null) {
                return
            }
            if (this.activity is McShareActivity) {
                doNotFinish = true
                Favorites.getInstance(activity).addFavorite(activity as McShareActivity, shareInfo!!,
                        Action {
                            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                                override fun run() {
                                    activity.finish()
                                }
                            }, 1000)
                        }
                )
            } else if (this.activity is BaseActivity<*>) {
                Favorites.getInstance(activity).addFavorite(activity as BaseActivity<*>, shareInfo!!)
            }
        } catch (e: Exception) {
            MLog.e(e)
        } finally {
            dismissAllowingStateLoss()
        }
        AppMethodBeat.o(70128)
    }

    private fun clickShareWeChat() {
        AppMethodBeat.i(70130)
        handleShare(SHARE_MEDIA.WEIXIN)
        AppMethodBeat.o(70130)
    }

    /**
     * The cases are tried in order: image action type, non-empty url (web card), non-empty
     * imageUrl (image), and otherwise plain text. The image and text paths dismiss here. The web
     * and image-media paths leave dismissal to shareWithThumb. When shareInfo is null nothing is
     * shared and the dialog stays open.
     */
    private fun handleShare(shareType: SHARE_MEDIA) {
        AppMethodBeat.i(70150)
        when {
            shareInfo != null -> {
                if (shareInfo!!.actionType == ACTION_TYPE_SHARE_IMAGE) { //图片
                    // An image action with an empty URL or an unrecognised prefix shares nothing
                    // but still dismisses.
                    if (!TextUtils.isEmpty(shareInfo!!.imageUrl)) {
                        if (shareInfo!!.imageUrl!!.startsWith("http")) {
                            ShareAction(activity).withMedia(UMImage(activity, shareInfo!!.imageUrl)).setPlatform(shareType).share()
                        } else if (shareInfo!!.imageUrl!!.startsWith("base64")) {
                            McShareDownloadBean.getInstance().shareBase64Image(activity, shareInfo!!.imageUrl.toString(), shareType)
                        }
                    }
                    dismissAllowingStateLoss()
                } else if (!shareInfo?.url.isNullOrEmpty()) {
                    val web = UMWeb(shareInfo!!.url)
                    // These defaults are written back into shareInfo, so later shares from the
                    // same fragment see them. A null subTitle falls back to the title.
                    if (shareInfo!!.title == null) {
                        shareInfo!!.title = "no title"
                    }
                    if (shareInfo!!.subTitle == null) {
                        shareInfo!!.subTitle = shareInfo!!.title
                    }

                    web.title = shareInfo!!.title
                    web.description = shareInfo!!.subTitle

                    val share = ShareAction(activity)
                    share.setPlatform(shareType)
                    share.setCallback(mUMShareListener)
                    share.withMedia(web)
                    // The thumbnail is loaded from imageUrl. A null imageUrl shares at once
                    // without a thumbnail.
                    shareWithThumb(share, web, shareInfo?.imageUrl)
                } else if (!shareInfo?.imageUrl.isNullOrEmpty()) {
                    val share = ShareAction(activity)
                    share.setPlatform(shareType)
                    share.setCallback(mUMShareListener)
                    val image = UMImage(activity, shareInfo!!.imageUrl)
                    share.withMedia(image)
                    shareWithThumb(share, image, shareInfo?.imageUrl)
                } else {
                    val share = ShareAction(activity)
                    share.setPlatform(shareType)
                    share.setCallback(mUMShareListener)
                    // Here empty values are replaced too. Example: title null and subTitle "" both
                    // become "no title", and that text is what gets shared.
                    if (shareInfo!!.title.isNullOrEmpty()) {
                        shareInfo!!.title = "no title"
                    }
                    if (shareInfo!!.subTitle.isNullOrEmpty()) {
                        shareInfo!!.subTitle = shareInfo!!.title
                    }

                    share.withText(shareInfo!!.subTitle)
                    share.share()
                    dismissAllowingStateLoss()
                }
            }
        }
        AppMethodBeat.o(70150)
    }

    /**
     * Loads the thumbnail off the main thread, then shares with it attached. Glide's blocking get
     * waits up to DEFAULT_TIMEOUT for a DEFAULT_THUMB_SIZE square bitmap. The bitmap is compressed
     * to JPEG at quality 100. bindToLifecycle ties the stream to the fragment lifecycle, and
     * doFinally dismisses when the stream completes, fails or is disposed.
     */
    private fun shareWithThumb(shareAction: ShareAction, media: BaseMediaObject, imageUrl: String?) {
        AppMethodBeat.i(70156)
        if (imageUrl == null) {
            shareAction.share()
            dismissAllowingStateLoss()
        } else {
            Observable.fromCallable(object : Callable<Bitmap> {
                override fun call(): Bitmap {
                    AppMethodBeat.i(48482)
                    return loadBitmap().also {
                        AppMethodBeat.o(48482)
                    }
                }

                private fun loadBitmap(): Bitmap {
                    AppMethodBeat.i(48484)
                    return Glide.with(this@McShareFragment).asBitmap().load(imageUrl).submit(DEFAULT_THUMB_SIZE, DEFAULT_THUMB_SIZE).get(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS).also {
                        AppMethodBeat.o(48484)
                    }
                }
            }).subscribeOn(Schedulers.io()).doOnSubscribe {
                AppMethodBeat.i(108114)
                // Placed after subscribeOn, so this runs on the thread that calls subscribe. The
                // loading indicator is shown only if the host implements ITipsDialog.
                if (activity is ITipsDialog) {
                    (activity as ITipsDialog).showLoading()
                }
                AppMethodBeat.o(108114)
            }.map {
                AppMethodBeat.i(98754)
                val bos = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                bos.toByteArray().also {
                    AppMethodBeat.o(98754)
                }
            }.compose(bindToLifecycle<ByteArray>()).doFinally {
                AppMethodBeat.i(120453)
                dismissAllowingStateLoss()
                AppMethodBeat.o(120453)
            }.observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        AppMethodBeat.i(47450)
                        // The thumbnail is built from the JPEG bytes. context!! throws if the
                        // fragment has already detached.
                        media.setThumb(UMImage(context!!, it))
                        shareAction.share()
                        AppMethodBeat.o(47450)
                    },
                    {
                        AppMethodBeat.i(45734)
                        MLog.e("shareWithThumb error:${it.message}")
                        // A load failure or timeout still shares the media, just without a
                        // thumbnail.
                        shareAction.share()
                        AppMethodBeat.o(45734)
                    })
        }
        AppMethodBeat.o(70156)
    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    fun show(manager: FragmentManager) {
        AppMethodBeat.i(70159)
        show(manager, TAG)
        AppMethodBeat.o(70159)
    }

    /**
     * If super.show throws, for example after the host's state has been saved, the fragment is
     * added with commitAllowingStateLoss instead.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        AppMethodBeat.i(70162)
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
        AppMethodBeat.o(70162)
    }

    /**
     * The listener receives true unless a favorite from a McShareActivity host set doNotFinish.
     */
    override fun onDismiss(dialog: DialogInterface) {
        AppMethodBeat.i(70163)
        super.onDismiss(dialog)
        mOnDismissListener?.invoke(!doNotFinish)
        AppMethodBeat.o(70163)
    }

    /**
     * The adapter's click callback, which dispatches on the entry's icon resource, so each entry
     * needs a distinct icon. The when branches are checked in order: if DiffBean's icon equalled a
     * drawable listed above it, the earlier branch would win. An unmatched icon does nothing.
     */
    override fun invoke(viewHolder: McShareAdapter.ViewHolder, action: McShareAction) {
        AppMethodBeat.i(70165)
        val resId = action.iconRes
        when (resId) {
            R.drawable.mc_share_ic_cancel_minimize -> clickMinimize(false)
            R.drawable.mc_share_ic_minimize -> clickMinimize(true)
            R.drawable.mc_share_ic_refresh -> {
                when (category) {
                    CATEGORY_MODULE -> clickReload()
                    CATEGORY_WEB -> clickRefresh()
                }
            }
            R.drawable.mc_share_ic_about -> clickAbout()
            R.drawable.mc_share_ic_add_desktop -> clickDesktop()
            R.drawable.mc_share_ic_browser -> clickOpenBrowse()
            R.drawable.mc_share_ic_link -> clickCopyUrl()
            R.drawable.mc_share_ic_favoirte -> clickShareStar()
            DiffBean.getInstance().shareAppIcon -> clickShareConnect()
            R.drawable.mc_share_ic_wechat -> clickShareWeChat()
            R.drawable.mc_share_ic_moments -> clickShareMoments()
            R.drawable.mc_share_ic_qq -> clickShareQQ()
        }
        AppMethodBeat.o(70165)
    }

    /**
     * Passing null removes the listener. The value is read in onDismiss.
     */
    fun setOnDismissListener(listener: ((filish: Boolean) -> Unit)?) {
        this.mOnDismissListener = listener
    }

    /**
     * Must be set before a share starts, because handleShare reads it when it builds the
     * ShareAction.
     */
    fun setUMShareListener(listener: UMShareListener?) {
        this.mUMShareListener = listener
    }

    companion object {
        private val TAG: String = McShareFragment::class.java.simpleName

        /**
         * Thumbnail width and height in pixels, and the Glide wait in milliseconds, both used by
         * shareWithThumb.
         */
        const val DEFAULT_THUMB_SIZE = 150

        const val DEFAULT_TIMEOUT = 5000L

        const val CATEGORY_WEB = 0
        const val CATEGORY_MODULE = 1

        /**
         * In this class, only ACTION_TYPE_SHARE (the default) and ACTION_TYPE_SHARE_IMAGE change
         * behaviour.
         */
        const val ACTION_TYPE_SHARE = 1
        const val ACTION_TYPE_RED_PACKET = 2
        const val ACTION_TYPE_NETDISK = 3//网盘
        const val ACTION_TYPE_RED_PACKET_NOTICE = 4
        const val ACTION_TYPE_SHARE_IMAGE = 5//图片

        const val ACTION_TYPE_SHARE_MINI_PROGRAM = 6

        /**
         * Result extras set on the host activity by the minimize, desktop, reload and about
         * handlers.
         */
        const val EXTRA_MINIMIZE = "minimize"

        const val EXTRA_ADD_TO_DESKTOP = "addToDesktop"

        const val EXTRA_RELOAD = "reload"

        const val EXTRA_ACTION = "action"

        const val EXTRA_TITLE = "title"      //标题
        const val EXTRA_CONTENT = "content"  //摘要

        const val EXTRA_CATEGORY = "category"   // [int] 分类，应用内模块或是网页内，默认网页
        const val EXTRA_OPEN_TYPE = "openType"     // [int] 在线、H5、应用内
        const val EXTRA_WIDGET_ID = "widgetId"   //所在应用id
        const val EXTRA_WIDGET = "widgetExtra"     //其它信息
        const val EXTRA_URL = "url"            // 网页、H5地址
        const val EXTRA_WX_URL = "wxUrl"
        const val EXTRA_IMAGE_URL = "imageUrl" // 图片地址
        const val EXTRA_THUMB = "thumb"          // 缩略图
        const val EXTRA_ACTION_TYPE = "actionType"   //1、分享; 2、红包; 3、网盘
        const val EXTRA_SID = "sid"

        const val EXTRA_PICTURE = "picture"  //分享图片
        const val EXTRA_SHOW_ABOUT = "showAbout" // true则点了“关于应用”
        const val EXTRA_SHARE_RESULT = "shareResult"
        const val EXTRA_SHARE_PAGE_TITLE = "sharePageTitle" //分享页面标题
        const val EXTRA_SHARE_RANGE = "shareRange" //分享范围
        const val EXTRA_SHARE_INFO = "shareInfo" //分享实体类

        /**
         * Stored in ShareInfo as the open mode. OPEN_TYPE_LOCAL removes the web operations under
         * RANGE_MEIXIN.
         */
        const val OPEN_TYPE_H5 = "openH5"
        const val OPEN_TYPE_LOCAL = "openLocal"
        const val OPEN_TYPE_URL = "openUrl"

        /**
         * Share ranges read from ShareInfo.shareRange. They decide the share targets and, for web
         * pages, the operations.
         */
        const val RANGE_NOT_ALLOW = 0 //不允许分享
        const val RANGE_MEIXIN = 1 //只分享到互联
        const val RANGE_ALL = 2 //分享到互联+第三方
        const val RANGE_THIRD_PARTY = 3 //仅分享到第三方
        /**
         * The number of items per row. Either list exceeding it switches both rows to horizontal
         * scrolling.
         */
        const val COLUMN = 4

        /**
         * The bundle becomes the fragment's arguments, which onStart reads. Both listener setters
         * should be called before the dialog is shown.
         */
        @JvmStatic
        fun newInstance(param: Bundle): McShareFragment {
            AppMethodBeat.i(123476)
            val fragment = McShareFragment()
            fragment.arguments = param
            AppMethodBeat.o(123476)
            return fragment
        }
    }
}
