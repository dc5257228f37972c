/*
 * Shows a bottom-sheet share dialog that sends a link or image to in-app contacts or to social
 * platforms through the Umeng share SDK, or saves it to favorites, copies it, opens it in a
 * browser or asks the web page to refresh. onCreateDialog builds the dialog and looks up its
 * views. The lifecycle onStart then copies the arguments Bundle from newInstance into fields,
 * binds click listeners and calls afterViews, which builds ShareInfo and lets refreshShareRange
 * pick the visible entries. Umeng reports results through the UMShareListener overrides, and
 * onResult also notifies the optional OnShareListener.
 */
package com.branoro.fragment

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.drarezo.base.BaseActivity
import com.drarezo.contacts.choose.ChooseActivity
import com.drarezo.favorites.Favorites
import com.drarezo.log.MLog
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.ScreenUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.ToastUtils
import com.branoro.bean.DiffBean
import com.branoro.connect.R
import com.branoro.events.RefreshWebEvent
import com.branoro.model.ShareInfo
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.ByteArrayOutputStream
import org.greenrobot.eventbus.EventBus

/**
 * Implements UMShareListener so handleShare can pass this fragment as the SDK callback.
 */
class MCShareFragment : RxAppCompatDialogFragment(), UMShareListener {
    /**
     * View fields stay null until onCreateDialog looks them up; every later use is a null-safe
     * call, so a missing id just skips that entry.
     */
    private var share_cancel: View? = null
    private var share_connect_layout: View? = null
    private var share_star: View? = null
    private var share_copy_url: View? = null
    private var share_weixin_layout: View? = null
    private var share_weixin_circle_layout: View? = null
    private var share_qq_layout: View? = null
    private var share_qzone_layout: View? = null
    private var share_sns_layout: View? = null
    private var share_browse: View? = null
    private var share_refresh: View? = null
    private var mc_ic_share_meixin: ImageView? = null
    private var mc_share_to_mc: TextView? = null
    private var line1: View? = null
    private var line2: View? = null
    private var div: View? = null
    /**
     * Built in afterViews; clickCopyUrl and browse dereference it with !!, so they rely on
     * afterViews having run.
     */
    private var shareInfo: ShareInfo? = null
    /**
     * Pixel margin computed in afterViews and applied by refreshShareRange.
     */
    private var leftMargin = 0
    /**
     * This field and the ones below are overwritten from the arguments each time the lifecycle
     * onStart runs.
     */
    private var title: String? = null
    private var content: String? = null
    private var imageUrl: String? = null
    private var url: String? = null
    private var widgetId:String?= null
    private var widgetExtra:String?= null
    private var sid: String? = null
    private var wxUrl:String?= null
    private var sharePageTitle: String? = null
    /**
     * Picks the default action in afterViews when no action argument was given.
     */
    private var openType = 0
    /**
     * Selects the branch of refreshShareRange; a missing argument reads as 0 and falls to the else
     * branch.
     */
    private var shareRange = 0
    private var action: String? = null
    private var picture: Bitmap? = null
    /**
     * Value 5 switches the connect and platform buttons to sharing imageUrl as an image, and also
     * hides QQ and QZone.
     */
    private var actionType = 1

    companion object {
        /**
         * 分享标题
         */
        const val TITLE_EXTRA = "title"
        /**
         * 分享内容
         */
        const val CONTENT_EXTRA = "content"
        /**
         * 图片url
         */
        const val IMAGE_URL_EXTRA = "imageUrl"
        /**
         * 分享的链接
         */
        const val URL_EXTRA = "url"
        /**
         * WidgetId
         */
        const val WIDGET_ID_EXTRA = "widgetId"
        /**
         * widgetExtra
         */
        const val WIDGET_EXTRA = "widgetExtra"
        /**
         * SID
         */
        const val SID_EXTRA = "sid"
        /**
         *为微信准备的URL
         */
        const val WX_URL_EXTRA = "wxUrl"
        /**
         * 分享的页面标题
         */
        const val SHARE_PAGE_TITLE_EXTRA = "sharePageTitle"
        /**
         * 分享需要的参数，链接、微信分享用
         */
        const val THUMB_EXTRA = "thumb"
        /**
         *打开方式
         */
        const val OPEN_TYPE_EXTRA = "openType"
        /**
         *分享范围
         */
        const val SHARE_RANGE_EXTRA = "shareRange"
        /**
         * 图片bitmap
         */
        const val PICTURE_EXTRA = "picture"
        const val ACTION_EXTRA = "action"
        const val ACTION_TYPE_EXTRA = "actionType"

        private val TAG = MCShareFragment::class.java.simpleName
        /**
         * Stores the Bundle as the fragment arguments; callers key its values with the constants
         * above, which onStart and handleShare read back.
         */
        fun newInstance(param: Bundle): MCShareFragment {
            val fragment = MCShareFragment()
            fragment.arguments = param
            return fragment
        }
    }

    private fun afterViews() {
        // Centers a 344 dp row. For example, a 1080 px screen with 344 dp converted to 1032 px
        // gives (1080 - 1032) / 2 = 24 px.
        leftMargin = (ScreenUtils.getScreenWidth(activity!!) - SizeUtils.dp2px(activity!!, 344)) / 2
        // An explicit action argument wins. Otherwise openType 1 gives "openH5", 2 gives
        // "openLocal", and any other value, including a missing one (0), gives "openUrl".
        action = action ?: when (openType) {
            1 -> "openH5"
            2 -> "openLocal"
            else -> "openUrl"
        }
        // ShareInfo is rebuilt on each onStart, so it always reflects the current arguments.
        shareInfo = ShareInfo(title, content, action, null, null, url, imageUrl, actionType, sid)
        shareInfo?.sharePageTitle = sharePageTitle
        shareInfo?.widgetId = widgetId
        shareInfo?.widgetExtra = widgetExtra
        shareInfo?.shareRange = shareRange
        // Runs after leftMargin is set, because refreshShareRange writes that margin into the
        // layout params.
        refreshShareRange(shareRange)
    }

    private fun clickCancel() {
        dismiss()
    }

    /**
     * Any exception, including a failed cast of the host to BaseActivity, is swallowed, and
     * finally always dismisses the dialog.
     */
    private fun clickShareStar() {
        try {
            activity?.let {
                shareInfo?.let { shareInfo ->
                    Favorites.getInstance(it).addFavorite(
                            activity as BaseActivity<*>,
                            shareInfo)
                }

            }
        } catch (e: Exception) {
        } finally {
            dismiss()
        }

    }

    private fun clickCopyUrl() {
        try {
            // A null activity or shareInfo throws inside the try, so the user gets the failure
            // toast instead of a crash from this line.
            val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", shareInfo!!.url)
            clipboard.setPrimaryClip(clip)
            ToastUtils.showShort(activity!!, R.string.mc_copy_success)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort(activity!!, R.string.mc_copy_fail)
        } finally {
            dismiss()
        }
    }

    private fun clickShareSns() {
    }


    /**
     * With actionType 5, imageUrl is tested for "http" before "base64". A null imageUrl becomes
     * the text "null", matches neither, and the dialog just closes.
     */
    private fun clickShareConnect() {
        if (actionType == 5) {
            if (imageUrl.toString().contains("http")) {
                MCShareDownloadBean.getInstance().shareImageToMeixin(activity, imageUrl.toString())
            } else if(imageUrl.toString().contains("base64")) {
                MCShareDownloadBean.getInstance().shareBase64Image(activity, imageUrl.toString(),null)
            }
            dismiss()
        } else {
            // Leaves the dialog open; onActivityResult closes it once the chooser returns
            // RESULT_OK. Request code 0 is never checked there.
            startActivityForResult(ChooseActivity.intent(activity)
                    .share(shareInfo)
                    .actionType(5)
                    .get(), 0)
        }
    }

    /**
     * Builds a plain Dialog instead of inflating through onCreateView, so every view reference is
     * taken from the dialog itself.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.activity_share)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val lp = window!!.attributes
        // Pins the window to the bottom edge at full width, giving the action-sheet look along
        // with the animation style.
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation)
        share_cancel = dialog.findViewById(R.id.share_cancel)
        share_connect_layout = dialog.findViewById(R.id.share_connect_layout)
        share_star = dialog.findViewById(R.id.share_star)
        share_copy_url = dialog.findViewById(R.id.share_copy_url)
        share_weixin_layout = dialog.findViewById(R.id.share_weixin_layout)
        share_weixin_circle_layout = dialog.findViewById(R.id.share_weixin_circle_layout)
        share_qq_layout = dialog.findViewById(R.id.share_qq_layout)
        share_qzone_layout = dialog.findViewById(R.id.share_qzone_layout)
        share_sns_layout = dialog.findViewById(R.id.share_sns_layout)
        share_browse = dialog.findViewById(R.id.share_browse)
        share_refresh = dialog.findViewById(R.id.share_refresh)
        mc_ic_share_meixin = dialog.findViewById(R.id.mc_ic_share_meixin)
        mc_share_to_mc = dialog.findViewById(R.id.mc_share_to_mc)
        // The ids come from three different R classes, so each lookup depends on that resource
        // existing in the merged layout.
        line1 = dialog.findViewById(butterknife.R.id.line1)
        line2 = dialog.findViewById(R.id.line2)
        div = dialog.findViewById(com.branoro.wrap.R.id.div)
        return dialog
    }


    private fun clickShareWeixin() {
        handleShare(SHARE_MEDIA.WEIXIN)
    }


    private fun clickShareWeiixnCircle() {
        handleShare(SHARE_MEDIA.WEIXIN_CIRCLE)
    }


    private fun clickShareQQ() {
        handleShare(SHARE_MEDIA.QQ)
    }


    private fun clickShareQZone() {
        handleShare(SHARE_MEDIA.QZONE)
    }

    /**
     * A missing browser is caught and logged, and the dialog closes either way.
     */
    private fun browse() {
        val url = shareInfo!!.url
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            MLog.e(e)
        }
        dismiss()
    }

    private fun refresh() {
        // Only posts the event; whichever subscriber is registered on the default bus does the
        // refresh.
        EventBus.getDefault().post(RefreshWebEvent())
        dismiss()
    }

    /**
     * 分享范围
     */
    private fun refreshShareRange(shareRange: Int) {
        // Range 1 shows only connect, favorites and the dividers. Range 2 shows everything except
        // SNS. Range 3 shows only the platform buttons and line1. Any other value hides all but
        // line2.
        when (shareRange) {
            1 -> {
                share_connect_layout?.visibility = View.VISIBLE
                share_sns_layout?.visibility = View.GONE
                share_weixin_layout?.visibility = View.GONE
                share_weixin_circle_layout?.visibility = View.GONE
                share_qq_layout?.visibility = View.GONE
                share_qzone_layout?.visibility = View.GONE
                line1?.visibility = View.VISIBLE
                div?.visibility = View.VISIBLE
                share_browse?.visibility = View.GONE
                share_copy_url?.visibility = View.GONE
                share_star?.visibility = View.VISIBLE
                line2?.visibility = View.VISIBLE
            }
            2 -> {
                share_connect_layout?.visibility = View.VISIBLE
                share_sns_layout?.visibility = View.GONE
                share_weixin_layout?.visibility = View.VISIBLE
                share_weixin_circle_layout?.visibility = View.VISIBLE
                share_qq_layout?.visibility = View.VISIBLE
                share_qzone_layout?.visibility = View.VISIBLE
                line1?.visibility = View.VISIBLE
                div?.visibility = View.VISIBLE
                share_browse?.visibility = View.VISIBLE
                share_copy_url?.visibility = View.VISIBLE
                share_star?.visibility = View.VISIBLE
                line2?.visibility = View.VISIBLE
            }
            // This branch leaves share_browse, share_copy_url and share_star unchanged, so they
            // keep whatever visibility the layout or an earlier call set.
            3 -> {
                share_connect_layout?.visibility = View.GONE
                share_sns_layout?.visibility = View.GONE
                share_weixin_layout?.visibility = View.VISIBLE
                share_weixin_circle_layout?.visibility = View.VISIBLE
                share_qq_layout?.visibility = View.VISIBLE
                share_qzone_layout?.visibility = View.GONE
                line1?.visibility = View.VISIBLE
                div?.visibility = View.GONE
                line2?.visibility = View.GONE
            }
            else -> {
                share_connect_layout?.visibility = View.GONE
                share_sns_layout?.visibility = View.GONE
                share_weixin_layout?.visibility = View.GONE
                share_weixin_circle_layout?.visibility = View.GONE
                share_qq_layout?.visibility = View.GONE
                share_qzone_layout?.visibility = View.GONE
                line1?.visibility = View.GONE
                div?.visibility = View.GONE
                share_browse?.visibility = View.GONE
                share_copy_url?.visibility = View.GONE
                share_star?.visibility = View.GONE
                line2?.visibility = View.VISIBLE
            }
        }
        // The checks below run after the table and can only hide entries, so they override any
        // branch above.
        if(actionType == 5){
            share_qq_layout?.visibility = View.GONE
            share_qzone_layout?.visibility = View.GONE
        }

        // An empty app secret from the build configuration removes that platform pair whatever the
        // range asked for.
        if (TextUtils.isEmpty(BuildConfigHelper.qqAppSecret())) {
            share_qq_layout?.visibility = View.GONE
            share_qzone_layout?.visibility = View.GONE
        }
        if (TextUtils.isEmpty(BuildConfigHelper.weixinAppSecret())) {
            share_weixin_layout?.visibility = View.GONE
            share_weixin_circle_layout?.visibility = View.GONE
        }
        // QZone is hidden unconditionally, so the VISIBLE set in range 2 never survives this line.
        share_qzone_layout?.visibility = View.GONE

        (share_connect_layout?.layoutParams as LinearLayout.LayoutParams).leftMargin = leftMargin
        share_connect_layout?.layoutParams = share_connect_layout?.layoutParams
        (share_refresh?.layoutParams as LinearLayout.LayoutParams).leftMargin = leftMargin
        share_refresh?.layoutParams = share_refresh?.layoutParams
    }

    /**
     * Returns without dismissing when there is neither a url nor an imageUrl, so the dialog stays
     * open. Every other path dismisses right after starting the share, and the SDK callbacks
     * arrive later.
     */
    private fun handleShare(shareType: SHARE_MEDIA) {
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(imageUrl)) {
            return
        }
        if (actionType == 5) {
            if (imageUrl.toString().contains("http")) {
                // This call registers no callback, so onResult and the OnShareListener are not
                // reached for URL images.
                ShareAction(activity).withMedia(UMImage(activity, imageUrl)).setPlatform(shareType).share()
            } else if(imageUrl.toString().contains("base64")) {
                MCShareDownloadBean.getInstance().shareBase64Image(activity, imageUrl.toString(),shareType)
            }
        }else{
            // A url takes priority over imageUrl. Missing text defaults as follows: with title and
            // content both null, both become "no title".
            if (!TextUtils.isEmpty(url)) {
                val web = UMWeb(url)
                title = title ?: "no title"
                content = content ?: title
                web.title = title
                web.description = content
                arguments?.let {
                    // The thumbnail is read straight from the arguments here rather than stored in
                    // onStart. It is encoded as PNG, which ignores the quality value of 100.
                    val bitmap: Bitmap? = it.getParcelable(THUMB_EXTRA)
                    bitmap?.let { bitmap ->
                        val os = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                        web.thumb = UMImage(context!!, os.toByteArray())
                    }
                }
                ShareAction(activity).setPlatform(shareType).setCallback(this@MCShareFragment).withMedia(web).share()
            } else if (!TextUtils.isEmpty(imageUrl)) {
                // The same URL serves as both the image and its thumbnail.
                val image = UMImage(activity, imageUrl)
                image.setThumb(UMImage(activity, imageUrl))
                ShareAction(activity).setPlatform(shareType).setCallback(this@MCShareFragment).withMedia(image).share()
            }
        }

        dismiss()
    }

    private fun shareSuccess() {
        onShareListener?.onSuccess()
    }

    /**
     * SDK callback overload, separate from the lifecycle onStart() below; it only logs.
     */
    override fun onStart(platform: SHARE_MEDIA?) {
        MLog.d("MCShareFragment onStart")
    }

    /**
     * Runs each time the dialog becomes visible. The arguments must be read before afterViews,
     * which builds ShareInfo from these fields. The views were already found, because the dialog
     * fragment creates its dialog before this point.
     */
    override fun onStart() {
        super.onStart()
        arguments?.let {
            title = it.getString(TITLE_EXTRA)
            content = it.getString(CONTENT_EXTRA)
            imageUrl = it.getString(IMAGE_URL_EXTRA)
            url = it.getString(URL_EXTRA)
            widgetId = it.getString(WIDGET_ID_EXTRA)
            widgetExtra = it.getString(WIDGET_EXTRA)
            sid = it.getString(SID_EXTRA)
            wxUrl = it.getString(WX_URL_EXTRA)
            sharePageTitle = it.getString(SHARE_PAGE_TITLE_EXTRA)
            openType = it.getInt(OPEN_TYPE_EXTRA)
            shareRange = it.getInt(SHARE_RANGE_EXTRA)
            picture = it.getParcelable(PICTURE_EXTRA)
            action = it.getString(ACTION_EXTRA)
            // Defaults to 1 so that only an explicit 5 turns on image mode.
            actionType = it.getInt(ACTION_TYPE_EXTRA, 1)

        }
        share_cancel?.setOnClickListener { clickCancel() }
        share_connect_layout?.setOnClickListener { clickShareConnect() }
        share_star?.setOnClickListener { clickShareStar() }
        share_copy_url?.setOnClickListener { clickCopyUrl() }
        share_weixin_layout?.setOnClickListener { clickShareWeixin() }
        share_weixin_circle_layout?.setOnClickListener { clickShareWeiixnCircle() }
        share_qq_layout?.setOnClickListener { clickShareQQ() }
        share_qzone_layout?.setOnClickListener { clickShareQZone() }
        share_sns_layout?.setOnClickListener { clickShareSns() }
        share_browse?.setOnClickListener { browse() }
        share_refresh?.setOnClickListener { refresh() }
        mc_ic_share_meixin?.setImageResource(DiffBean.getInstance().getShareAppIcon())
        mc_share_to_mc?.setText(DiffBean.getInstance().getShareAppText())
        afterViews()
    }

    /**
     * Returns this for chaining, as in newInstance(bundle).listener(l).show(fm). The listener is a
     * plain field and is not kept in the arguments.
     */
    fun listener(onShareListener: OnShareListener): MCShareFragment {
        this.onShareListener = onShareListener
        return this
    }

    /**
     * Notifies the listener before closing. Only shares started with setCallback(this) reach here.
     */
    override fun onResult(platform: SHARE_MEDIA) {
        shareSuccess()
        dismiss()
    }

    override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        // The share can finish after the dialog has detached, so a null activity skips the toast.
        val act = activity ?: return
        ToastUtils.showShort(act, platform.toString() + act.getString(R.string.share_failed) + ":" + t.message)
        dismiss()
    }

    override fun onCancel(platform: SHARE_MEDIA) {
        dismiss()
    }

    interface OnShareListener {
        fun onSuccess()
    }

    private var onShareListener: OnShareListener? = null

    /**
     * If the normal show throws, for example because it is called after the host saved its state,
     * the fragment is added again with commitAllowingStateLoss so the dialog still appears.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    /**
     * Any request code counts. On RESULT_OK the tip is shown and the dialog closed only if the
     * host is a BaseActivity; otherwise the dialog stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val activity = activity
            if (activity is BaseActivity<*>) {
                (activity as BaseActivity<*>).showTips(
                    2,
                    (getActivity() as BaseActivity<*>).getString(R.string.p_contacts_share_success)
                )
                dismiss()
            }
        }
    }
}
