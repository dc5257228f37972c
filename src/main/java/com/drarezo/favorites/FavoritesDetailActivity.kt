/*
 * Shows one saved favorite in full: the sender's avatar and name, a date line, and a body chosen
 * by the favorite's subtype. The body is plain text, rich text with tappable images, or a video
 * card whose thumbnail, progress button and size or duration label follow the file's download
 * state. The favorite arrives as a parcelable extra and is read in onCreate before the view
 * binding is inflated and the content is bound. For video, bindVideo must inflate the card before
 * renderVideo looks up its views, and a file-event subscription redraws the card as the transfer
 * moves on. The overflow menu opens an action sheet that forwards the message or deletes the
 * favorite and returns RESULT_OK.
 */
package com.drarezo.favorites

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.drarezo.contacts.choose.ChooseActivity
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.FileState
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.im.model.IMElementFile
import com.drarezo.imfile.RxFileBus
import com.drarezo.imfile.api.IMFileEvent
import com.drarezo.muc.api.MucSdk
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.session.widget.RichTextView
import com.drarezo.sticker.emojicon.Emojix
import com.drarezo.util.FileUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.TimeUtil
import com.drarezo.util.ToastUtils
import com.drarezo.log.MLog
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.widget.dialog.McActionSheet
import com.drarezo.widget.textview.McLinkTextView
import com.branoro.activity.McBaseActivity
import com.branoro.bean.ChatBean
import com.branoro.bean.LinkObserver
import com.branoro.bean.MucServerListBean
import com.branoro.connect.R
import com.branoro.connect.databinding.PFavoritesActivityDetailBinding
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.glide.McUri
import com.branoro.glide.listener.ImImageRequestListener
import com.branoro.glide.model.IMUriLoader
import com.branoro.glide.target.FileStateInfoTarget
import com.branoro.model.VideoState
import com.branoro.type.VideoStateType
import com.branoro.widget.VideoProgressButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FavoritesDetailActivity : McBaseActivity() {
    /**
     * View binding for the detail layout; it is inflated in onCreate, so nothing may touch it
     * before then.
     */
    private lateinit var binding: PFavoritesActivityDetailBinding
    /**
     * The favorite being shown, taken from the intent extra in onCreate before any other method
     * reads it.
     */
    private lateinit var favorite: Favorite

    companion object {
        /**
         * Intent extra key under which both launchers put the parcelable favorite and onCreate
         * reads it back.
         */
        const val EXTRA_FAVORITE = "favorite"

        /**
         * Launches through the fragment, so the result goes back to that fragment with the given
         * request code; delete sets RESULT_OK on success.
         */
        fun startForResult(context: Fragment, favorite: Favorite, requestCode: Int) {
            val intent = Intent(context.activity, FavoritesDetailActivity::class.java)
            intent.putExtra(FavoritesDetailActivity.EXTRA_FAVORITE, favorite)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Plain launch from any context, with no result returned to the caller.
         */
        fun start(context: Context, favorite: Favorite) {
            val intent = Intent(context, FavoritesDetailActivity::class.java)
            intent.putExtra(EXTRA_FAVORITE, favorite)
            context.startActivity(intent)
        }
    }

    /**
     * Chooses the body view from favoriteSubtype. Text and rich text build a view that is added to
     * the content container at the end. Video builds its own card in the no-scroll container and
     * leaves contentView null, so nothing is added here. Any other subtype leaves the content area
     * empty.
     */
    private fun bindContent() {
        var contentView: View? = null
        if (favorite.favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_COMMON.value) {
            var view = McLinkTextView(context)
            contentView = view
            Emojix.wrapView(view)
            // serial() is cast to IMMessage, and its body is shown in a link text view with emoji
            // wrapping applied.
            val message = favorite.serial() as IMMessage
            view.text = message.body
        } else if (favorite.favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_RICHTEXT.value) {
            val view = RichTextView(context)
            contentView = view
            // Image size bounds are passed in pixels, converted from 50 dp and 345 dp for the
            // current display density.
            view.setMaxImageSize(
                SizeUtils.dp2px(
                    view.context,
                    50f
                ),
                SizeUtils.dp2px(
                    view.context,
                    345f
                )
            )
            view.setTransformation(CenterCrop())
            view.setTextColor(Color.BLACK)
            view.isClickable = true
            view.setIgnoreQuote(true)
            Emojix.wrapView(view)
            view.setLinkTextColor(
                ContextCompat.getColor(
                    view.context,
                    com.branoro.news.R.color.A06
                )
            )
            val message = favorite.serial() as IMMessage
            view.render(message)
            // A tap on an embedded image opens that image alone in the photo preview, built from a
            // copy of this message that is turned into an image message.
            view.setOnRichItemClickListener(object : RichTextView.OnRichItemClickListener {
                override fun onClick(view: View, i: Int) {
                    // Throws when no image element matches the clicked view's tag
                    val elementRichText = message.elementContents.first {
                        "image" == it.type && (it.taskId == view.getTag(R.id.task_id) || it.fileKey == view.getTag(
                                R.id.task_id
                            ))
                    }
                    elementRichText?.let { it ->
                        val newMsg = message.deepClone()
                        newMsg.subType = MessageType.SubType.MESSAGE_CHAT_IMAGE.value
                        newMsg.body = it.toString()
                        newMsg.elementContents = null
                        // Suffixing the index gives each image its own id; for example, mid abc
                        // and index 2 become abc#2.
                        newMsg.mid = "${newMsg.mid}#${i}"
                        FavoritePhotoPreviewActivity.start(activity, view, Favorite.fromMessage(newMsg))
                    }
                }

            })

        } else if (favorite.favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_VIDEO.value) {
            val message = favorite.serial() as IMMessage
            // bindVideo has to run first, because it inflates the card whose progress button and
            // thumbnail renderVideo looks up.
            bindVideo(message)
            renderVideo(message)
        }
        if (contentView != null) {
            // Fills the container in both directions.
            binding.contentContainer.addView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Builds the video card and wires its thumbnail tap to download, open or pause the file. It
     * also subscribes to file events so the card redraws as this message's transfer moves on. Both
     * subscriptions are bound to the activity lifecycle.
     */
    private fun bindVideo(message: IMMessage) {
        disableContainerScroll()
        val layoutInflater = layoutInflater
        // With a root and no attach flag, inflate adds the layout to noScrollContainer and returns
        // the container itself. So view is the container, and the inflated layout is read back as
        // its child 0.
        val view: View = layoutInflater.inflate(
            R.layout.p_session_chat_video_content,
            binding.noScrollContainer
        )
        val childAt: View = binding.noScrollContainer.getChildAt(0)
        val layoutParams = childAt.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        childAt.layoutParams = layoutParams
        view.findViewById<View>(R.id.thumbnail).let {
            val thumbnailParams = it.layoutParams
            thumbnailParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Width MATCH_PARENT and height WRAP_CONTENT let the thumbnail keep its
            // aspect ratio at full width.
            thumbnailParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = thumbnailParams
        }

        // Checks run in order, and each ends with a toast: an invalid server for the message, then
        // an expire tag, then a bucket-error tag on the thumbnail. A tag counts only when it
        // equals true, so a missing tag lets the tap through.
        view.findViewById<ImageView>(R.id.thumbnail).setOnClickListener {
            if (!MucServerListBean.isVaild(message)) {
                ToastUtils.showShort(
                    context, com.branoro.connect.R.string.file_err_server
                )
                return@setOnClickListener
            }

            var tag: Boolean = view.findViewById<ImageView>(R.id.thumbnail).getTag(
                R.id.file_expire
            ) == true
            if (tag) {
                ToastUtils.showShort(
                    context, com.branoro.connect.R.string.p_session_file_expire_tips
                )
                return@setOnClickListener
            }
            tag = view.findViewById<ImageView>(R.id.thumbnail).getTag(
                R.id.file_bucket_error
            ) == true
            if (tag) {
                ToastUtils.showShort(
                    context, com.branoro.connect.R.string.p_session_file_bucket_error_tips
                )
                return@setOnClickListener
            }

            // The stored video state decides the action: absent starts a download, present opens
            // the local path, and downloading pauses it. Any other state, or a null state, does
            // nothing.
            ChatBean.getInstance().getVideoState(message)
                .compose(bindToLifecycle())
                .subscribe(Consumer<VideoState> { videoState ->
                    run {
                        videoState.stateType?.let {
                            when (it) {
                                VideoStateType.NO_EXIST -> ChatBean.getInstance()
                                    .downVideo(
                                        message
                                    )
                                VideoStateType.EXIST -> ChatMessageHelper.openVideo(
                                    this.context,
                                    videoState.videoPath
                                )
                                VideoStateType.DOWNLOAD -> ChatBean.getInstance().pauseFile(
                                    message
                                )
                                else -> {
                                }
                            }
                        }
                    }
                })
        }
        // Listens to file events on the main thread. Only events whose request tag is an IMMessage
        // are looked at, and errors in the stream are logged.
        RxFileBus.getDefault().toObservable(IMFileEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(Consumer<IMFileEvent> { imFileEvent ->
                    if (imFileEvent.request.tag is IMMessage) {
                        val taskMessage = imFileEvent.request.tag as IMMessage
                        // Skips the event when the task's file is not local and the shown message
                        // is an image, non-trace image or audio message.
                        if (!ImMessageFileHelper.isLocalChatFile(taskMessage) && (message.messageSubType == MessageType.SubType.MESSAGE_CHAT_IMAGE ||
                                    (message.messageSubType == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE ||
                                            message.messageSubType == MessageType.SubType.MESSAGE_CHAT_AUDIO))
                        ) {
                            return@Consumer
                        }
                        // Only the task for this same message updates the card; events for other
                        // messages fall through.
                        if (taskMessage == message) {
                            val state: IMFileEvent.STATE? = imFileEvent.state
                            state?.let {
                                when (it) {
                                    IMFileEvent.STATE.ERROR -> renderVideo(taskMessage)
                                    IMFileEvent.STATE.PROCESS -> {
                                        // The task's progress is copied onto the message so
                                        // renderVideo can draw it; DONE instead forces it to 1.0
                                        // before the redraw.
                                        taskMessage.process = imFileEvent.imFileTask.process
                                        renderVideo(taskMessage)
                                    }
                                    IMFileEvent.STATE.DONE -> {
                                        taskMessage.process = 1.0f
                                        renderVideo(taskMessage)
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                },
                Consumer<Throwable> { throwable -> MLog.e(throwable) })

    }

    /**
     * Hides the scroll container and shows the no-scroll one, so the video card is laid out
     * outside the scroll view.
     */
    private fun disableContainerScroll() {
        val scrollView: FrameLayout = binding.scrollView
        scrollView.visibility = View.GONE
        val videoRoot: FrameLayout = binding.noScrollContainer
        videoRoot.visibility = View.VISIBLE
    }

    /**
     * Draws the card from the message in two Glide requests. One resolves the file's FileState
     * into a target tied to the progress button, and the other loads the thumbnail. Both views
     * come from the card inflated by bindVideo.
     */
    private fun renderVideo(message: IMMessage) {
        val progressBtn: VideoProgressButton? =
            binding.noScrollContainer.findViewById(R.id.progress_btn)
        val imageView: ImageView? =
            binding.noScrollContainer.findViewById(R.id.thumbnail)
        // Disk and memory caches are skipped, so every call asks for the current state instead of
        // a cached one.
        GlideApp.with(context)
            .`as`(FileState::class.java)
            .load(McUri.toGetFileStateUri(message))
            .apply(RequestOptions().set(IMUriLoader.MSG, message))
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(
                object : FileStateInfoTarget(
                    binding.noScrollContainer.findViewById(
                        R.id.progress_btn
                    )
                ) {
                    // Shows whole minutes when there is at least one minute, else seconds. For
                    // example, 125000 gives 2' with the leftover seconds dropped, and 45000 gives
                    // 45''.
                    private fun getDurationStr(duration: Long): String = if (duration / 1000L / 60L > 0L) "${duration / 1000L / 60L}'" else "${duration / 1000L % 60L}''"

                    override fun onResourceReady(
                        resource: FileState,
                        transition: Transition<in FileState>?
                    ) {
                        val fileInfo: IMElementFile = ImMessageFileHelper.elementFile(message)
                        message.serial()

                        // PROCESS shows a percentage from process, so 0.42 becomes 42, along with
                        // the file size. DONE shows the duration. Both error states leave the card
                        // as it was. Any other state resets the button to START and shows the
                        // size.
                        when (resource) {
                            FileState.PROCESS -> {
                                progressBtn!!.state = VideoProgressButton.STATE.PROGRESS
                                progressBtn.setProcess((message.process * 100).toInt())
                                binding.noScrollContainer.findViewById<TextView>(com.branoro.wrap.R.id.size).text = FileUtils.byte2FitMemorySize(
                                    fileInfo.fSize
                                )
                            }
                            FileState.DONE -> {
                                progressBtn!!.state = VideoProgressButton.STATE.COMPLETE
                                binding.noScrollContainer.findViewById<TextView>(com.branoro.wrap.R.id.size).text = getDurationStr(ImMessageFileHelper.getDuration(message))
                            }
                            FileState.ERROR, FileState.ERROR_EXPIRE -> {
                            }
                            else -> {
                                progressBtn!!.state = VideoProgressButton.STATE.START
                                binding.noScrollContainer.findViewById<TextView>(com.branoro.wrap.R.id.size).text = FileUtils.byte2FitMemorySize(
                                    fileInfo.fSize
                                )
                            }
                        }
                    }
                })
        // The thumbnail request passes the message to the loader through the MSG option; the
        // listener receives the expire and bucket-error tip strings.
        GlideApp.with(context)
            .load(McUri.toImUri(message).build())
            .placeholder(com.branoro.wrap.R.drawable.wrap_default_image_placeholder)
            .error(R.drawable.wrap_default_image_load_failed)
            .apply(RequestOptions().set(IMUriLoader.MSG, message))
            .centerInside()
            .listener(
                ImImageRequestListener(
                    imageView!!,
                    R.string.p_session_file_expire_tips,
                    R.string.p_session_file_bucket_error_tips
                )
            )
            .into(imageView!!)
    }

    /**
     * Deletes the favorite by id on the io scheduler, showing loading from subscription and
     * handling the result on the main thread. On success, a tip is shown and, after 500 ms, the
     * activity finishes with RESULT_OK and its own launch intent. On failure, only the tips dialog
     * is hidden.
     */
    fun delete() {
        Favorites.getInstance(context!!).delFavorite(favorite.id)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(Consumer<Disposable> {
                showLoading()
            })
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : McObserver<Result<*>>(context) {
                override fun onSuccess(result: Result<*>) {
                    showTips(
                        2,
                        getString(R.string.p_favorites_delete_success)
                    )
                    postDelayed(Runnable {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }, 500)
                    context.externalCacheDir
                }

                override fun onFailed(e: Throwable) {
                    hideTipsDialog()
                }
            })
    }

    /**
     * Opens the contact chooser with action type 0 and the favorite's message as the only message
     * to send.
     */
    fun forward(){
        ChooseActivity.IntentBuilder(context)
            .actionType(0)
            .supportCustomerTitle(true)
            .messages(listOf(favorite.serial() as IMMessage))
            .start()
    }

    @SuppressLint("StringFormatMatches")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // favorite is read first because the header, bindContent and the menu all depend on it;
        // binding is inflated before any view is touched.
        favorite = intent.getParcelableExtra(EXTRA_FAVORITE)
        binding = com.branoro.connect.databinding.PFavoritesActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        favorite.mip?.let {
            GlideUtil.createContactHead(
                binding.avatar,
                it,
                MucSdk.appKey()
            )
        }
        binding.nameTv.text = favorite.username
        // An empty id shows the message's own timestamp; otherwise the favorited time goes through
        // the add-time format string.
        if (favorite.id.isEmpty()) {
            binding.dateTv.text = TimeUtil.formatDateYMD((favorite.serial() as IMMessage).millisTimestamp)
        } else {
            binding.dateTv.text = getString(
                R.string.p_favorites_add_time_format,
                TimeUtil.formatDateYMD(favorite.favoriteTime)
            )
        }
        bindContent()
        lifecycle.addObserver(LinkObserver.newInstance(this))
    }

    /**
     * Returns true so the inflated menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(
            com.branoro.wrap.R.menu.service_detail,
            menu
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            if (item.itemId == com.branoro.wrap.R.id.action_more) {
                // An empty id gets only Forward, so position 1, and with it delete, is offered
                // only for a favorite that has an id.
                val adapter: McActionSheet.ListAdapter<String> = if (favorite.id.isEmpty()) {
                     McActionSheet.ListAdapter(*arrayOf(
                            getString(R.string.p_favorites_forward)
                        )
                    )
                } else {
                     McActionSheet.ListAdapter(*arrayOf(
                            getString(R.string.p_favorites_forward),
                            getString(com.branoro.wrap.R.string.delete)
                        )
                    )
                }
                adapter.setOnItemClickListener(object : McActionSheet.OnItemClickListener<String> {
                    override fun onItemClick(
                        sheet: McActionSheet?,
                        holder: McActionSheet.ItemHolder,
                        str: String?
                    ) {
                        // Positions follow the adapter's item order: 0 is Forward and 1 is Delete.
                        when (holder.adapterPosition) {
                            0 -> forward()
                            1 -> delete()
                        }
                    }

                })
                McActionSheet.Builder()
                    .setAdapter(adapter).build()
                    .show(supportFragmentManager)
                // Returning true marks the more action as handled; other items go to the
                // superclass.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getActionBarTitle(): Int =
        R.string.p_favorites_detail

}
