/*
 * Sends content that arrives from the system share sheet to one chosen user, group or session.
 * handleSingleSelect turns any shared stream URIs into local files on an IO thread, then
 * createDialog on the main thread shows a confirm dialog with a preview and a field for an
 * optional note. On OK, the callbacks picked from the MIME type and the extras send an image,
 * file, text or share card to the sid/uid pair from getSidAndUid. leaveMessage then sends the note
 * as its own message. Each send path shows loading and then a result tip, and on success sets
 * RESULT_OK after 500 ms and either finishes or opens the main screen.
 */
package com.drarezo.contacts.choose.handler

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drarezo.contacts.adapter.SelectedAdapter
import com.drarezo.contacts.choose.ChooseEnv
import com.drarezo.contacts.choose.item.GroupSelectedItem
import com.drarezo.contacts.choose.item.SelectedItem
import com.drarezo.contacts.choose.item.SessionSelectedItem
import com.drarezo.contacts.choose.item.UserSelectedItem
import com.drarezo.im.api.manager.GroupManagerAccessor
import com.drarezo.im.api.manager.SidManagerAccessor
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.DataFetchType
import com.drarezo.im.api.type.MessageType
import com.drarezo.log.MLog
import com.drarezo.main.activity.MainActivity
import com.drarezo.muc.api.MucSdk
import com.drarezo.sticker.emojicon.Emojix
import com.drarezo.util.ResUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.StringUtils
import com.drarezo.util.ToastUtils
import com.branoro.bean.ChatBean
import com.branoro.bean.MessageBuilder
import com.branoro.connect.R
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.model.ShareInfo
import com.branoro.type.MainFromType
import com.branoro.utils.EmojiUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * describe：接收系统的分享
 */

class SysShareHandler(env: ChooseEnv) : SelectHandler(env) {


    /**
     * Builds the confirm dialog for one target. It picks at most one callback per kind based on
     * the intent's MIME type, so pressing OK only runs the sends that this content supports.
     */
    private fun createDialog(item: SelectedItem, intent: Intent, fileList: List<File>) {
        val type = intent.type!!
        val inflate = LayoutInflater.from(context()).inflate(R.layout.p_contacts_dialog_share_message_content, null)
        val titleView = inflate.findViewById<TextView>(com.drarezo.contacts.R.id.title)

        titleView.text = context().getString(R.string.p_contacts_send_msg_to)

        // The set only ever holds the single chosen item, so selectedSize is 1 and the list below
        // is laid out vertically; for example, 1 > 1 is false, so VERTICAL is used.
        val selectedItems = HashSet<SelectedItem>()
        selectedItems.add(item)

        val selectedSize = selectedItems.size
        val layoutManager = LinearLayoutManager(context())
        layoutManager.orientation = if (selectedSize > 1) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL

        val selectedList: RecyclerView = inflate.findViewById(R.id.selected_list)
        selectedList.layoutManager = layoutManager
        val selectedAdapter = SelectedAdapter(selectedItems, 5)
        selectedAdapter.showFileTransfer(env().supportFileTransfer())
        selectedList.adapter = selectedAdapter

        val contentContainer = inflate.findViewById<FrameLayout>(com.drarezo.contacts.R.id.content)
        var contentView: View? = null
        var textCallback: TextCallback? = null
        var fileCallback: FileCallback? = null
        var imageCallback: ImageCallback? = null
        if (type.startsWith("image/")) {
            val size = SizeUtils.dp2px(context(), 68f)
            val layoutParams = FrameLayout.LayoutParams(size, size)
            layoutParams.gravity = Gravity.CENTER
            val image = ImageView(context())
            contentView = image
            GlideApp.with(image.context)
                    .load(fileList.first())
                    .placeholder(GlideUtil.getImagePlaceholderDrawable(context()))
                    .error(GlideUtil.getImageErrorDrawable(context()))
                    .centerCrop()
                    .into(image)
            contentView.layoutParams = layoutParams
            // The image callback sends every resolved file, so a multi-image share becomes several
            // image messages.
            imageCallback = object : ImageCallback {
                override fun execute(files: List<File>, leaveMsg: String) {
                    sendImage(item, fileList, leaveMsg)
                }

            }
        } else {
            // Any non-image type lands here; EXTRA_TEXT is the plain text and the "url" extra
            // marks a link share.
            val text = intent.getStringExtra(Intent.EXTRA_TEXT)
            val url = intent.getStringExtra("url")
            val textView = TextView(context())
            Emojix.wrapView(textView)
            textView.setTextColor(ResUtils.getAttrColor(context(), com.drarezo.contacts.R.attr.subtitleColor))
            // When streams resolved to files, the preview shows only the first file's name instead
            // of the text.
            textView.text = if (fileList.isNotEmpty()) fileList.first().name else text
            textView.maxLines = 5
            textView.ellipsize = TextUtils.TruncateAt.END
            StringUtils.setTextViewSpannableEllipsizeEnd(textView)
            contentView = textView

            // The file callback is set whenever files exist and can coexist with the text callback
            // below.
            if (fileList.isNotEmpty()) {
                fileCallback = object : FileCallback {
                    override fun execute(file: File, leaveMsg: String) {
                        sendFile(item, file, leaveMsg)
                    }
                }
            }
            // With no url, a text callback exists only if EXTRA_TEXT was present; a null text
            // leaves it null. With a url, a share card is sent whatever the text is.
            textCallback = if (TextUtils.isEmpty(url)) {
                text?.let { object : TextCallback {
                    override fun execute(leaveMsg: String) {
                        sendText(item, text, leaveMsg)
                    }
                } }
            } else {
                object : TextCallback {
                    override fun execute(leaveMsg: String) {
                        sendShare(item, intent, leaveMsg)
                    }
                }
            }
        }

        contentContainer.addView(contentView)

        val input = inflate.findViewById<EditText>(com.branoro.wrap.R.id.input)
        val alertDialog = AlertDialog.Builder(context())
                .setView(inflate)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val leaveMsg = input.text.toString().trim()

                    // Every non-null callback runs in this order, so a share that carries both
                    // files and text sends the first file and the text, and each send also posts
                    // the trimmed note.
                    textCallback?.execute(leaveMsg)
                    fileCallback?.execute(fileList.first(), leaveMsg)
                    imageCallback?.execute(fileList, leaveMsg)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        // Tapping the shown target closes the dialog without sending and returns to the selection
        // view.
        selectedAdapter.setOnItemClickListener(object : SelectedAdapter.OnItemClickListener {
            override fun onItemClick(holder: SelectedAdapter.ViewHolder, item: SelectedItem?) {
                alertDialog.dismiss()
                env().showSelected()
            }

        })
        alertDialog.show()
    }

    /**
     * Sends text-type content along with the user's note.
     */
    interface TextCallback {
        fun execute(leaveMsg: String)
    }

    /**
     * Sends a single file along with the user's note.
     */
    interface FileCallback {
        fun execute(file: File, leaveMsg: String)
    }

    /**
     * Sends a batch of images along with the user's note.
     */
    interface ImageCallback {
        fun execute(files: List<File>, leaveMsg: String)
    }

    /**
     * Entry point after one target is picked. It does nothing when the intent is null or has no
     * MIME type. Errors while resolving files are only logged, so no dialog appears in that case.
     */
    override fun handleSingleSelect(item: SelectedItem?, intent: Intent?) {
        if (intent != null && intent.type?.isNotEmpty()==true) {
            Observable.fromCallable {
                getFilePathList(intent)
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ fileList ->
                        createDialog(item!!, intent, fileList)
                    }, { throwable ->
                        MLog.e(throwable)
                    })
        }
    }

    /**
     * Blocks on Glide downloads, so it must run off the main thread, as handleSingleSelect does
     * with Schedulers.io().
     */
    @WorkerThread
    private fun getFilePathList(intent: Intent): List<File> {
        val fileList = mutableListOf<File>()
        // Without EXTRA_STREAM the list stays empty, which sends the non-image path to text or
        // share handling.
        if (intent.hasExtra(Intent.EXTRA_STREAM)) {
            val uriList = mutableListOf<Uri>()
            // ACTION_SEND carries one URI; any other action, such as ACTION_SEND_MULTIPLE, is read
            // as a URI list.
            if (TextUtils.equals(intent.action, Intent.ACTION_SEND)) {
                val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                uriList.add(uri)
            } else {
                val streamList = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                uriList.addAll(streamList)
            }
            uriList.forEach {
                // asFile().submit().get() waits until Glide has the content as a local file,
                // turning each content URI into a path the chat senders can read. A failure here
                // throws and aborts the whole list.
                val file = Glide.with(env().context())
                        .asFile()
                        .load(it)
                        .submit()
                        .get()
                fileList.add(file)
            }
        }
        return fileList
    }

    /**
     * Returns [sid, session]. Callers pass index 0 as sid and index 1 as uid to the message
     * builder.
     */
    private fun getSidAndUid(item: SelectedItem): Array<String> {
        val isGroup = item is GroupSelectedItem || (item is SessionSelectedItem && item.isGroup)
        val session: String
        val sid: String

        // For a user, the session is the avatar key, and the sid is derived from that key and the
        // current account uid.
        if (item is UserSelectedItem) {
            session = item.avatarKey().toString()
            sid = SidManagerAccessor.getSidManager().getChatSid(session, MucSdk.uid())
        } else if (item is GroupSelectedItem) {
            session = item.uniqueKey()
            val team = item.teamInfo
            sid = team.team_id
        } else if (item is SessionSelectedItem) {
            // Group sessions use their own sid as the session value; one-to-one sessions use the
            // avatar key.
            session = if (isGroup) {
                item.getSession().sid
            } else {
                item.avatarKey().toString()
            }
            sid = item.getSession().sid
        } else {
            session = item.uniqueKey()
            sid = SidManagerAccessor.getSidManager().getChatSid(session, MucSdk.uid())
        }
        return arrayOf(sid, session)
    }

    override fun requestCode(): Int {
        return 15
    }

    /**
     * Sends EXTRA_TEXT as a common chat message. The chain has no subscribeOn, so the send runs on
     * the calling thread, which is the dialog's main thread.
     */
    private fun sendText(item: SelectedItem, text: String, leaveMsg: String) {
        Observable.just(item)
                .filter { selectedUser ->
                    if (selectedUser.isUser() || GroupManagerAccessor.getGroupManager().getTeam(selectedUser.uniqueKey(), DataFetchType.LOCAL) != null) {
                        return@filter true
                    } else {
                        ToastUtils.showShort(context(), R.string.error_get_team_info)
                        return@filter false
                    }
                }
                .filter {
                    // Empty text is dropped without any toast.
                    if (TextUtils.isEmpty(text)) {
                        return@filter false
                    }
                    // Text over 3000 characters is rejected; for example, a 3001-character text
                    // shows the length tip formatted with 3000.
                    if (text.length > 3000) {
                        val hintFormat = context().getString(R.string.mc_tip_max_lenght)
                        val hint = String.format(hintFormat, 3000)
                        ToastUtils.showShort(context(), hint)
                        return@filter false
                    } else if (EmojiUtil.getEmojis(text) > 100) {
                        ToastUtils.showShort(context(), R.string.mc_tip_max_emoji_lenght)
                        return@filter false
                    } else {
                        return@filter true
                    }
                }
                .doOnSubscribe { context().showLoading() }
                .doOnNext { selectedUser ->
                    val sidUid = getSidAndUid(selectedUser)
                    // The shared text goes first and the note follows it through leaveMessage.
                    MessageBuilder.builder().sid(sidUid[0]).uid(sidUid[1]).subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                            .body(text).atIds(null).atAppkeys(null).toAppkey(selectedUser.appkey()).buildAndSend()
                    leaveMessage(selectedUser, sidUid, leaveMsg)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Reached only if both filters passed. Handler() binds to the main looper
                    // after observeOn, and the delay keeps the tip on screen for 500 ms before the
                    // activity closes.
                    context().showTips(2, context().getString(R.string.p_contacts_share_success))
                    Handler().postDelayed({
                        context().setResult(Activity.RESULT_OK)
                        context().finish()
                    }, 500)
                }
                .doOnError { throwable ->
                    context().showTips(3, context().getString(R.string.p_contacts_share_failed))
                    MLog.e(throwable)
                }
                .compose(context().bindToLifecycle<SelectedItem>())
                .subscribe()
    }

    /**
     * Sends the note as a separate common chat message to the same sid/uid. A null or empty note
     * sends nothing.
     */
    private fun leaveMessage(selectedUser: SelectedItem, sidUid: Array<String>, leaveMsg: String?) {
        if (leaveMsg != null && leaveMsg.isNotEmpty()) {
            // 发送留言
            MessageBuilder.builder().sid(sidUid[0]).uid(sidUid[1]).subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                    .body(leaveMsg).atIds(null).atAppkeys(null).toAppkey(selectedUser.appkey()).buildAndSend()
        }
    }

    override fun showRecentGroup(): Boolean {
        return true
    }

    /**
     * Opens the main activity with the MAIN source and closes the current screen; only the image
     * and file paths use it after success.
     */
    private fun goToMain() {
        MainActivity.intent(context()).from(MainFromType.MAIN).start()
        context().finish()
    }

    override fun handleResult(bundle: Bundle?) {

    }

    /**
     * Sends a link share as a structured share-type message. It uses the same local team check as
     * sendText, but there is no text length check.
     */
    private fun sendShare(item: SelectedItem, intent: Intent, leaveMsg: String) {
        Observable.just(item)
                .filter { selectedUser ->
                    if (selectedUser.isUser() || GroupManagerAccessor.getGroupManager().getTeam(selectedUser.uniqueKey(), DataFetchType.LOCAL) != null) {
                        return@filter true
                    } else {
                        ToastUtils.showShort(context(), R.string.error_get_team_info)
                        return@filter false
                    }
                }
                .doOnSubscribe {
                    context().showLoading()
                }
                .doOnNext { selectedUser ->
                    val sidUid = getSidAndUid(selectedUser)
                    // The card is filled from EXTRA_SUBJECT and the "content", "url" and "file"
                    // extras, with the action fixed to "openUrl". It is serialized with
                    // IMMessage's Gson as the message body.
                    val share = ShareInfo(intent.getStringExtra(Intent.EXTRA_SUBJECT), intent.getStringExtra("content"), "openUrl", null, null, intent.getStringExtra("url"), intent.getStringExtra("file"), 1, "")
                    MessageBuilder.builder().sid(sidUid[0]).uid(sidUid[1]).subType(MessageType.SubType.MESSAGE_CHAT_SHARE)
                            .body(IMMessage.getGson().toJson(share)).atIds(null).atAppkeys(null).toAppkey(selectedUser.appkey()).buildAndSend()
                    leaveMessage(selectedUser, sidUid, leaveMsg)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    context().showTips(2, context().getString(R.string.p_contacts_share_success))
                    Handler().postDelayed({
                        context().setResult(Activity.RESULT_OK)
                        context().finish()
                    }, 500)
                }
                .doOnError { throwable ->
                    context().showTips(3, context().getString(R.string.p_contacts_share_failed))
                    MLog.e(throwable)
                }
                .compose(context().bindToLifecycle<SelectedItem>())
                .subscribe()
    }

    /**
     * Hands each file path to ChatBean's image sender for the resolved sid/uid, then sends the
     * note. Unlike the text paths, there is no team check first.
     */
    private fun sendImage(item: SelectedItem, list: List<File>, leaveMsg: String) {
        Observable.just(item)
                .doOnNext { selectedUser ->
                    val sidUid = getSidAndUid(selectedUser)
                    list.forEach { file ->
                        ChatBean.getInstance().chatImage(context(), sidUid[0], sidUid[1], file.path, selectedUser.appkey(), false)
                    }
                    leaveMessage(selectedUser, sidUid, leaveMsg)
                }
                .doOnSubscribe { context().showLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    context().showTips(2, context().getString(R.string.p_contacts_share_success))
                    Handler().postDelayed({
                        context().setResult(Activity.RESULT_OK)
                        goToMain()
                    }, 500)
                }
                .doOnError { throwable ->
                    context().showTips(3, context().getString(R.string.p_contacts_share_failed))
                    MLog.e(throwable)
                }
                .compose(context().bindToLifecycle<SelectedItem>())
                .subscribe()
    }

    /**
     * The sid/uid pair is resolved right away, before anything subscribes. The file is then sent
     * through ChatBean's observable, and the note goes out on each value it emits.
     */
    private fun sendFile(item: SelectedItem, file: File, leaveMsg: String) {
        val sidUid = getSidAndUid(item)
        ChatBean.getInstance().chatFileObservable(context(), sidUid[0], sidUid[1], file.path, item.appkey())
                .doOnNext {
                    leaveMessage(item, sidUid, leaveMsg)
                }
                .doOnSubscribe { context().showLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The success tip and the switch to the main screen also run on each emitted
                    // value. Errors show the failure tip and are logged instead.
                    context().showTips(2, context().getString(R.string.p_contacts_share_success))
                    Handler().postDelayed({
                        context().setResult(Activity.RESULT_OK)
                        goToMain()
                    }, 500)
                }
                .doOnError { throwable ->
                    context().showTips(3, context().getString(R.string.p_contacts_share_failed))
                    MLog.e(throwable)
                }
                .compose(context().bindToLifecycle<Boolean>())
                .subscribe()
    }

}
