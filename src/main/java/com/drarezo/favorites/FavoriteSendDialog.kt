/*
 * Shows a preview of a favorited IM message in a dialog and, on confirmation, forwards it to a
 * chat. The companion show() fills the lateinit fields before the fragment is shown, so
 * onCreateDialog and onClick can read them. onCreateDialog picks a preview layout by message
 * subtype and wires the send button to this fragment only when isSupportSend allows it. onClick
 * reports the send to analytics, checks image access, and runs the forward on an IO thread. Its
 * boolean result becomes a success or failure tip on the main thread.
 */
package com.drarezo.favorites

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.request.RequestOptions
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.type.SidType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.log.MLog
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.FileUtils
import com.drarezo.util.SizeUtils
import com.drarezo.widget.dialog.McTipsDialogDelegate
import com.branoro.bean.ChatBean
import com.branoro.bean.UserAppAccess
import com.branoro.connect.R
import com.branoro.datarangers.DataRangers
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.glide.McUri
import com.branoro.glide.listener.ImImageRequestListener
import com.branoro.glide.model.IMUriLoader
import com.branoro.utils.FileUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Acts as its own positive-button listener, so onClick runs only for the send button; the cancel
 * and acknowledge buttons pass null.
 */
class FavoriteSendDialog : DialogFragment(), DialogInterface.OnClickListener {

    companion object {
        /**
         * Meant as the entry point, since the four lateinit fields are only assigned here and
         * reading one before assignment throws. The stored appkey is the cross-domain key looked
         * up for the given sid.
         */
        fun show(fragmentManager: FragmentManager, sid: String, uid: String, message: IMMessage) {
            val dialog = FavoriteSendDialog()
            message.serial()
            dialog.sid = sid
            dialog.uid = uid
            dialog.appkey = SidManager.get().getCrossDomainAppkey(sid)
            dialog.message = message
            dialog.show(fragmentManager, FavoriteSendDialog::class.java.simpleName)
        }
    }

    private lateinit var sid: String
    private lateinit var uid: String
    private lateinit var appkey: String
    private lateinit var message: IMMessage

    /**
     * True for every subtype except audio. Audio is sendable only while the build flag that
     * disables voice forwarding is off, and the same flag drives the audio preview text, so send
     * is never offered under an unsupported-type notice.
     */
    private fun isSupportSend(message: IMMessage): Boolean {
        return message.messageSubType != MessageType.SubType.MESSAGE_CHAT_AUDIO || !BuildConfigHelper.fDisableForwardVoice()
    }

    /**
     * Derives the analytics label from the message. File messages map their extension (pdf,
     * ppt/pptx, doc/docx, xlsx) to a category and anything else to the fallback label. For
     * example, report.pptx gives ppt, while data.xls gives the fallback because only xlsx is
     * matched. A non-file message always gets the fallback label.
     */
    private fun report(isGroupChat: Boolean) {
        val header = if (message.isFileType) {
            when (FileUtils.getFileExtension(ImMessageFileHelper.elementFile(message).fName)) {
                "pdf" -> "pdf"
                "ppt", "pptx" -> "ppt"
                "doc", "docx" -> "word"
                "xlsx" -> "excel"
                else -> "文本"
            }.let {
                // The subtype check runs after the extension mapping and wins over it, so a video
                // or image keeps its own label whatever its file name.
                return@let if (message.subType == MessageType.SubType.MESSAGE_CHAT_VIDEO.value) {
                    "视频"
                } else if (message.subType == MessageType.SubType.MESSAGE_CHAT_IMAGE.value) {
                    "图片"
                } else {
                    it
                }
            }
        } else {
            "文本"
        }
        DataRangers.clickButtonSend(header, isGroupChat)
    }

    /**
     * The chat kind is resolved from the sid using both the cross-domain and the client app key. A
     * group chat forwards to the sid, and anything else forwards to the uid.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        //转发
        val crossAppkey = SidManager.get().getCrossDomainAppkey(sid)
        val appKey = MIMClient.getAppKey()
        val isGroupChat = SidManager.get().getType(sid, crossAppkey, appKey) == SidType.GROUPCHAT

        // Reported before the access check, so a send blocked for missing image access is still
        // counted.
        report(isGroupChat)

        // Null when the fragment has no activity; every loading and tip call below is then skipped
        // through the safe calls.
        val delegate: McTipsDialogDelegate? = activity?.let { McTipsDialogDelegate(it) }
        if (message.messageSubType == MessageType.SubType.MESSAGE_CHAT_IMAGE &&
                !UserAppAccess.hasImageAccess()) {
            // 无图片权限
            delegate?.showTips(3, getString(R.string.p_favorites_send_failed_for_no_access))
            // Returns without showing loading or starting the forward.
            return
        }

        // The forward runs inside the callable on an IO thread, and its boolean result reaches
        // subscribe on the main thread.
        Observable.fromCallable {
            return@fromCallable ChatBean.getInstance().forwardMsg(
                    ChatMessageHelper.transferMergeMsg(message),
                    isGroupChat,
                    if (isGroupChat) sid else uid,
                    appkey)
        }.subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Shown when the chain is subscribed, before the forward starts.
                    delegate?.showLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // Errors are logged and shown here. The empty error consumer passed to
                    // subscribe only ends the chain, with no further handling.
                    MLog.e(it)
                    delegate?.showTips(3, delegate.context()?.getString(R.string.p_favorites_send_failed))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) {
                        delegate?.showTips(2, delegate.context()?.getString(R.string.p_favorites_send_success))
                        // After the success tip, the delegate's context is finished one second
                        // later on the main looper. That step is skipped if the delegate or its
                        // context is null by then.
                        Handler(Looper.getMainLooper()).postDelayed({ delegate?.context()?.finish() }, 1000)
                    } else {
                        delegate?.showTips(3, delegate.context()?.getString(R.string.p_favorites_send_failed))
                    }
                }, {})
    }

    /**
     * Builds the content in code: a ConstraintLayout container padded by 25dp on each side, with
     * one preview layout inflated into it by message subtype. It is then wrapped in an AlertDialog
     * whose buttons depend on isSupportSend.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mainLinearLayout = ConstraintLayout(requireContext())
        val padding = SizeUtils.dp2px(requireContext(), 25f)
        mainLinearLayout.setBackgroundResource(R.color.M02)
        mainLinearLayout.setPadding(padding, padding, padding, padding)

        when (message.messageSubType) {
            MessageType.SubType.MESSAGE_CHAT_IMAGE -> {
                LayoutInflater.from(context).inflate(R.layout.p_favorites_recycler_item_image, mainLinearLayout, true)

                val icon = mainLinearLayout.findViewById<ImageView>(R.id.icon)
                // The image preview sizes the icon to its content instead of the item layout's
                // size, then constrains the icon's right edge to the container's right.
                mainLinearLayout.findViewById<ImageView>(R.id.icon).layoutParams.run {
                    this.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    icon.layoutParams = this
                }

                val iconCJ = ConstraintSet()
                iconCJ.clone(mainLinearLayout)
                iconCJ.connect(R.id.icon, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                iconCJ.applyTo(mainLinearLayout)

                // Loads the thumbnail. The IM uri gets the thum query parameter set to 1, and the
                // message itself is passed as the IMUriLoader.MSG option. The listener receives
                // the expired-file and bucket-error strings for failed loads.
                GlideApp.with(mainLinearLayout)
                        .load(McUri.toImUri(message)
                                .appendQueryParameter("thum", "1")
                                .build())
                        .placeholder(GlideUtil.getImagePlaceholderDrawable(requireContext()))
                        .error(GlideUtil.getImageErrorDrawable(requireContext()))
                        .centerCrop()
                        .apply(RequestOptions()
                                .set(IMUriLoader.MSG, message)
                        )
                        .listener(ImImageRequestListener(
                                mainLinearLayout.findViewById(R.id.icon),
                                R.string.p_session_file_expire_tips,
                                R.string.p_session_file_bucket_error_tips))
                        .into(mainLinearLayout.findViewById<ImageView>(R.id.icon))
            }
            MessageType.SubType.MESSAGE_CHAT_AUDIO -> {
                LayoutInflater.from(context).inflate(R.layout.p_favorites_recycler_item_txt, mainLinearLayout, true)
                // While voice forwarding is disabled, the preview shows a centred unsupported
                // notice instead of the message text, which matches the acknowledge-only button.
                if (BuildConfigHelper.fDisableForwardVoice()) {
                    mainLinearLayout.findViewById<TextView>(R.id.description).gravity = Gravity.CENTER
                    mainLinearLayout.findViewById<TextView>(R.id.description).setText(R.string.p_favorites_unsupported_type_send_tips)
                } else {
                    mainLinearLayout.findViewById<TextView>(R.id.description).text = ChatMessageHelper.getCommonText(requireContext(), message)
                }
            }
            MessageType.SubType.MESSAGE_CHAT_FILE -> {
                LayoutInflater.from(context).inflate(R.layout.p_favorites_recycler_item_file, mainLinearLayout, true)
                // Non-null asserted, so a file message without file info throws here.
                val fileInfo = ImMessageFileHelper.elementFile(message)!!
                mainLinearLayout.findViewById<TextView>(R.id.name).text = fileInfo.fName
                // The byte count is formatted into a size with a fitting unit.
                mainLinearLayout.findViewById<TextView>(R.id.size).text = FileUtils.byte2FitMemorySize(fileInfo.fSize)
                mainLinearLayout.findViewById<ImageView>(R.id.icon).setImageResource(FileUtil.getFileIcon(FileUtils.getFileExtension(fileInfo.fName)))
            }
            MessageType.SubType.MESSAGE_CHAT_LOCATION -> {
                LayoutInflater.from(context).inflate(R.layout.p_favorites_recycler_item_location, mainLinearLayout, true)
                mainLinearLayout.findViewById<TextView>(R.id.name).text = message.elementLocation.desc
            }
            MessageType.SubType.MESSAGE_CHAT_SHARE -> {
                LayoutInflater.from(context).inflate(R.layout.p_favorites_recycler_item_link, mainLinearLayout, true)
                mainLinearLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.p_favorites_link_icon)
                mainLinearLayout.findViewById<TextView>(R.id.description).text = message.elementShareInfo.title
            }
            MessageType.SubType.MESSAGE_CHAT_MERGE -> {
                LayoutInflater.from(context).inflate(R.layout.p_favorites_recycler_item_merge, mainLinearLayout, true)
                val msgs = message.elementMergeMsg
                if (msgs != null) {
                    // Child 0 is skipped, and every other direct child of the container is cast to
                    // TextView. Child i shows merged message i-1 as its fName, a colon, and its
                    // common text. With four children and two merged messages, children 1 and 2
                    // are filled and child 3 is hidden. A null list leaves the layout as inflated.
                    for (i in 1 until mainLinearLayout.childCount) {
                        val tv = mainLinearLayout.getChildAt(i) as TextView
                        when {
                            i - 1 < msgs.size -> {
                                tv.visibility = View.VISIBLE
                                tv.text = "${msgs[i - 1].fName}:${ChatMessageHelper.getCommonText(mainLinearLayout.context, msgs[i - 1])}"
                            }
                            else -> {
                                tv.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            MessageType.SubType.MESSAGE_CHAT_RICHTEXT -> {
                LayoutInflater.from(context).inflate(R.layout.p_favorites_recycler_item_merge, mainLinearLayout, true)
                val msgs = message.elementContents
                if (msgs != null) {
                    // Fills slots like the merge case and reuses the merge layout, but each slot
                    // shows only the content's common text, with no name prefix.
                    for (i in 1 until mainLinearLayout.childCount) {
                        val tv = mainLinearLayout.getChildAt(i) as TextView
                        when {
                            i - 1 < msgs.size -> {
                                tv.visibility = View.VISIBLE
                                tv.text = ChatMessageHelper.getCommonText(mainLinearLayout.context, msgs[i - 1])
                            }
                            else -> {
                                tv.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            else -> {
                // Any other subtype falls back to the plain text preview.
                LayoutInflater.from(context).inflate(R.layout.p_favorites_recycler_item_txt, mainLinearLayout, true)
                mainLinearLayout.findViewById<TextView>(R.id.description).text = ChatMessageHelper.getCommonText(requireContext(), message)
            }
        }
        return AlertDialog.Builder(requireContext())
                .setView(mainLinearLayout)
                .run {
                    // Sendable messages get send plus cancel. Otherwise there is a single
                    // acknowledge button that only dismisses, so onClick cannot run for a message
                    // that isSupportSend rejects.
                    if (isSupportSend(message)) {
                        this.setPositiveButton(R.string.p_favorites_send, this@FavoriteSendDialog).setNegativeButton(android.R.string.cancel, null)
                    } else {
                        this.setPositiveButton(R.string.p_favorites_known, null)
                    }
                }
                .create()
    }
}
