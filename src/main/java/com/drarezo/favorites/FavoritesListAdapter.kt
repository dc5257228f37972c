/*
 * Shows a list of saved favorites, each bound to one of several row layouts chosen by its type,
 * with optional multi-selection and keyword highlighting. Pages of Favorite come in through
 * addData and fill the backing list, from which getItemViewType picks a layout resource id that
 * doubles as the view type. onBindViewHolder then fills the shared parts of the row (source, date,
 * checkbox) and hands off to one binder per layout. Selection state lives in selectedSet,
 * selectAll and enableSelect, and those toggles refresh only the rows on screen through payload
 * rebinds. Clicks go out through OnItemClickListener.
 */
package com.drarezo.favorites

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.drarezo.base.annotation.McAspect
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.FileState
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.session.widget.McAudioView
import com.drarezo.session.widget.RichTextView
import com.drarezo.util.FileUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.StringUtils
import com.drarezo.util.TimeUtil
import com.branoro.bean.ConfigBean
import com.branoro.connect.R
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.glide.McUri
import com.branoro.glide.listener.ImImageRequestListener
import com.branoro.glide.listener.ImUriRequestListener
import com.branoro.glide.model.IMUriLoader
import com.branoro.glide.target.FileTarget
import com.branoro.model.ImageSizeInfo
import com.branoro.utils.FileUtil
import java.io.File
import java.util.HashSet
import kotlin.math.min

/**
 * The watcher is asked for the keyword on every highlighted bind. When the watcher or its keyword
 * is null, an empty keyword is passed on.
 */
class FavoritesListAdapter(private val watcher: KeywordWatcher?) : RecyclerView.Adapter<FavoritesHolder>(), Selectable {

    /**
     * This is the list behind every position, so positions from the RecyclerView index straight
     * into it.
     */
    private val data = mutableListOf<Favorite>()
    /**
     * This is held only between attach and detach, so the visible-range refresh has a layout
     * manager to ask. While detached, it is null and those refreshes do nothing.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Holds the last page given to addData, including a null one, even though a null page leaves
     * the rows alone.
     */
    var page: Page? = null
    var selectAll = false
        private set
    /**
     * Membership is decided by Favorite equality and hashing, and every checkbox is drawn from
     * this set on each bind.
     */
    var selectedSet: HashSet<Favorite> = HashSet()
        private set
    /**
     * Assigning this property directly changes no rows on screen. Only the enableSelect(Boolean)
     * override also starts the payload refresh.
     */
    var enableSelect = false
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Each value is passed to notifyItemRangeChanged as a payload, so the payload bind can redraw
     * just the checkbox instead of the whole row.
     */
    companion object {
        const val PAYLOAD_ENABLE_SELECT = 0
        const val PAYLOAD_SELECT_ALL = 1
    }

    /**
     * Does nothing when the flag already matches. Pass notify = false when the caller will refresh
     * the rows itself.
     */
    fun setSelectAll(selectAll: Boolean, notify: Boolean = true) {
        if (this.selectAll != selectAll) {
            this.selectAll = selectAll
            if (!selectAll) {
                selectedSet.clear()
            } else {
                selectedSet.addAll(data)
            }
            // Rows are drawn checked only while they are in selectedSet, so a row unchecked
            // under select all, or one of a page appended after the flag was set, is drawn
            // unchecked.
            if (notify)notifyVisibleItemRangeChanged(PAYLOAD_SELECT_ALL)
        }
    }

    /**
     * Flips selection mode and redraws only the on-screen checkboxes. Rows that come into view
     * later pick up the new mode from the full bind.
     */
    override fun enableSelect(enable: Boolean) {
        if (enableSelect != enable) {
            this.enableSelect = enable
            notifyVisibleItemRangeChanged(PAYLOAD_ENABLE_SELECT)
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesHolder {
        return FavoritesHolder(parent, viewType)
    }

    /**
     * The count covers the first through the last visible positions. For example, with first 3 and
     * last 7 it is 7 + 1 - 3 = 5 rows starting at 3. Off-screen rows are rebound in full when they
     * scroll in.
     */
    private fun notifyVisibleItemRangeChanged(payload: Int) {
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            notifyItemRangeChanged(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition() + 1 - layoutManager.findFirstVisibleItemPosition(),
                    payload
            )
        }
    }

    /**
     * With no payload the whole row is rebound. Otherwise only the first payload decides which
     * checkbox update to run.
     */
    override fun onBindViewHolder(holder: FavoritesHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Under enable-select, the check state is restored from selectedSet when the box
            // appears. Under select-all, only the check state changes.
            when (payloads[0] as Int) {
                PAYLOAD_ENABLE_SELECT -> {
                    val value = enableSelect
                    if (value) {
                        (holder).checkbox.visibility = View.VISIBLE
                        (holder).checkbox.isChecked = selectedSet.contains(data[position])
                    } else {
                        (holder).checkbox.visibility = View.GONE
                    }
                }
                PAYLOAD_SELECT_ALL -> {
                    (holder).checkbox.isChecked = selectedSet.contains(data[position])
                }
            }
        }
    }

    /**
     * Listeners are set again on every full bind so that they capture this row's item and holder,
     * because views are reused for other positions.
     */
    override fun onBindViewHolder(holder: FavoritesHolder, position: Int) {
        val item = data[position]
        // getFName is reached only when sourceName is non-null. Otherwise the reused view's old
        // source text is cleared.
        if (item.sourceName != null) {
            highLight(holder.source, getFName(item))
        } else {
            holder.source.text = ""
        }
        holder.date.text = TimeUtil.transformMessageTimeFor12(holder.itemView.context, item.favoriteTime)
        // In selection mode a row tap is sent to the checkbox click, so tapping the row and
        // tapping the box toggle through the same code.
        holder.itemView.setOnClickListener {
            if (!enableSelect) {
                mOnItemClickListener?.onItemClick(it, holder, item)
            } else {
                holder.checkbox.performClick()
            }
        }

        // Returns true in both modes, so the long press is always consumed, but the listener hears
        // of it only outside selection mode.
        holder.itemView.setOnLongClickListener {
            if (!enableSelect) {
                mOnItemClickListener?.onItemLongClick(it, holder, item)
            }
            true
        }
        // Toggles the item in selectedSet and sets the box to match. The updated set is then
        // passed to the listener.
        holder.checkbox.setOnClickListener {
            val checkable = it as Checkable
            if (selectedSet.contains(item)) {
                selectedSet.remove(item)
                checkable.isChecked = false
            } else {
                selectedSet.add(item)
                checkable.isChecked = true
            }
            // The flag follows the rows, as the select-all box does in onCheckChange, so that box
            // selects every row again after one was unchecked.
            selectAll = selectedSet.size == data.size
            mOnItemClickListener?.onCheckChange(it, holder, item, checkable.isChecked, selectedSet)
        }
        // These two lines reset the checkbox on a reused view. Without them it would keep the mode
        // and check state of the row it last showed.
        holder.checkbox.visibility = if (enableSelect) View.VISIBLE else View.GONE
        holder.checkbox.isChecked = selectedSet.contains(item)
        // The view type is a layout resource id, so it picks the binder directly. The unknown
        // layout has no binder and shows only source, date and checkbox.
        when (holder.itemViewType) {
            R.layout.p_favorites_recycler_item_image -> onBindImageHolder(holder, position, item)
            R.layout.p_favorites_recycler_item_file -> onBindFileHolder(holder, position, item)
            R.layout.p_favorites_recycler_item_txt -> onBindTextHolder(holder, position, item)
            R.layout.p_favorites_recycler_item_audio -> onBindAudioHolder(holder, position, item)
            R.layout.p_favorites_recycler_item_link -> onBindLinkHolder(holder, position, item)
            R.layout.p_favorites_recycler_item_merge -> onBindMergeHolder(holder, position, item)
            R.layout.p_favorites_recycler_item_location -> onBindLocationHolder(holder, position, item)
            R.layout.p_favorites_recycler_item_richtext -> onBindRichTextHolder(holder, position, item)
        }
    }

    /**
     * Both branches load into the same icon view with centerCrop, a placeholder and an error
     * drawable.
     */
    private fun onBindImageHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
        // Message favorites load a thumbnail through the IM URI, with the thum=1 query and the
        // message set as a request option. The listener shows the expire or bucket error tips on
        // the icon.
        if (item.serial() is IMMessage) {
            val message = item.serial() as IMMessage
            GlideApp.with(holder.itemView.context)
                    .load(McUri.toImUri(message).appendQueryParameter("thum", "1").build())
                    .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.context))
                    .error(GlideUtil.getImageErrorDrawable(holder.itemView.context))
                    .apply(RequestOptions().set(IMUriLoader.MSG, message))
                    .centerCrop()
                    .listener(ImImageRequestListener(holder.itemView.findViewById<ImageView>(butterknife.R.id.icon), R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips))
                    .into(holder.itemView.findViewById<ImageView>(butterknife.R.id.icon))
        } else {
            // Other favorites load whatever the string form of serial() is, with no IM options or
            // listener.
            GlideApp.with(holder.itemView.context)
                    .load(item.serial().toString())
                    .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.context))
                    .error(GlideUtil.getImageErrorDrawable(holder.itemView.context))
                    .centerCrop()
                    .into(holder.itemView.findViewById<ImageView>(butterknife.R.id.icon))
        }

    }

    /**
     * When the element file has no name, none of the icon, name or size views is changed.
     */
    private fun onBindFileHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
        val file = ImMessageFileHelper.elementFile(item.serial() as IMMessage)
        file.fName?.let {
            holder.itemView.findViewById<ImageView>(butterknife.R.id.icon).setImageResource(FileUtil.getFileIcon(FileUtils.getFileExtension(it)))
            highLight(holder.itemView.findViewById(R.id.name), it)
            holder.itemView.findViewById<TextView>(com.branoro.wrap.R.id.size).text = FileUtils.byte2FitMemorySize(file.fSize)
        }
    }

    /**
     * The audio view is set up as a plain clickable row whose playback state is filled in once the
     * file load reports back.
     */
    private fun onBindAudioHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
        holder.itemView.findViewById<McAudioView>(R.id.audio_view).apply {
            setTint(Color.WHITE)
            setDuration(ImMessageFileHelper.getDuration(item.serial() as IMMessage))
            // The view is disabled until the listener reports a state.
            isEnabled = false
            // Unbinding first keeps a reused view from still following the audio of the row it
            // showed before.
            unBindAudioListener()
            // A tap on the audio view goes to onItemElementClick, not onItemClick.
            setOnClickListener {
                mOnItemClickListener?.onItemElementClick(it, holder, item)
            }
            val msg = item.serial() as IMMessage
            // Loads the message's file through Glide into a FileTarget. Every callback returns
            // true, which in Glide stops the target from also being notified, so the view is set
            // up only by these callbacks.
            GlideApp.with(holder.itemView)
                    .asFile()
                    .load(McUri.toImUri(msg).build())
                    .apply(RequestOptions().set(IMUriLoader.MSG, msg))
                    .listener(object : ImUriRequestListener<File>() {

                        // Expire and bucket errors each set their own error state and turn the
                        // description text black.
                        override fun onExpire(model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
                            setDescriptionTextColor(Color.BLACK)
                            setErrorState(FileState.ERROR_EXPIRE)
                            return true
                        }

                        override fun onBucketIdError(model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
                            setDescriptionTextColor(Color.BLACK)
                            setErrorState(FileState.ERROR_BUCKET)
                            return true
                        }

                        override fun onFileError(errorCode: Int, model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
                            setErrorState(FileState.ERROR)
                            return true
                        }

                        // On success the view gets the file path and the play mode read from the
                        // "user_audio_play_mode" config entry.
                        override fun onResourceReady(resource: File, model: Any, target: Target<File>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            setErrorState(FileState.DONE)
                            setFilePath(resource.absolutePath)
                            setMode(ConfigBean.getInstance().getInt("user_audio_play_mode"))
                            // The audio listener is bound again only when this file is the one
                            // reported as playing.
                            if (isAudioPlaying(resource.absolutePath)) {
                                bindAudioListener()
                            }
                            return true
                        }

                    })
                    .into(FileTarget(this))

        }
    }

    /**
     * The link icon is fixed. The title shown comes from the message's share info or from the
     * share info itself.
     */
    private fun onBindLinkHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
        holder.itemView.findViewById<ImageView>(butterknife.R.id.icon).setImageResource(R.drawable.p_favorites_link_icon)
        if (item.serial() is IMMessage) {
            highLight(holder.itemView.findViewById(com.branoro.wrap.R.id.description), (item.serial() as IMMessage).elementShareInfo.title)

        } else {
            // Any favorite here that is not an IMMessage is cast straight to ElementShareInfo.
            highLight(holder.itemView.findViewById(com.branoro.wrap.R.id.description), (item.serial() as IMMessage.ElementShareInfo).title)
        }
    }

    /**
     * Shows up to childCount - 1 merged messages as text rows. When the first merged message is an
     * image, it becomes the icon and the text starts from the second message.
     */
    private fun onBindMergeHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
        val icon = holder.itemView.findViewById<ImageView>(butterknife.R.id.icon)
        val elementMergeMsg = (item.serial() as IMMessage).elementMergeMsg
        var offset = 0
        // When the merged list is null or empty, the icon and text rows are left as they are.
        if (elementMergeMsg != null && elementMergeMsg.size > 0) {
            val type = elementMergeMsg[0].messageSubType
            // offset counts the leading messages left out of the text because the icon shows them.
            if (type == MessageType.SubType.MESSAGE_CHAT_IMAGE) {
                offset = 1
                icon.visibility = View.VISIBLE
                GlideApp.with(holder.itemView.context)
                        .load(McUri.toImUri(elementMergeMsg[0]).appendQueryParameter("thum", "1").build())
                        .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.context))
                        .error(GlideUtil.getImageErrorDrawable(holder.itemView.context))
                        .apply(RequestOptions().set(IMUriLoader.MSG, elementMergeMsg[0]))
                        .centerCrop()
                        .listener(ImImageRequestListener(icon, R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips))
                        .into(icon)
            } else {
                icon.visibility = View.GONE
            }

            // The first child of the container is not a text row; text rows start at index 1
            val container = holder.container as ViewGroup
            // min is one past the last message index given a visible row. For example, with 4
            // children (3 text rows), offset 1 and 2 messages, min = min(2, 1 + 3) = 2, so only
            // message 1 is shown. With offset 0 and 5 messages, min = min(5, 3) = 3.
            val min = min(elementMergeMsg.size, offset + container.childCount - 1)
            // For both offsets the loop covers child indices 1 to childCount - 1. When offset is 0
            // the child is i + 1, and when offset is 1 it is i.
            for (i in offset until offset + container.childCount - 1) {
                val textView: TextView
                if (offset == 1) {
                    textView = container.getChildAt(i) as TextView
                } else {
                    textView = container.getChildAt(i + 1) as TextView
                }
                // Rows past the last message are hidden, so a reused row with more lines than this
                // merge shows no leftover text.
                if (i < min) {
                    textView.visibility = View.VISIBLE
                    // Each row reads as sender name, a colon, then the common text of that merged
                    // message.
                    textView.text = favoritestListName(elementMergeMsg, i) + ":" + ChatMessageHelper.getCommonText(holder.itemView.context, elementMergeMsg[i])
                } else {
                    textView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only the location description is shown.
     */
    private fun onBindLocationHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
        holder.itemView.findViewById<TextView>(R.id.name).text = (item.serial() as IMMessage).elementLocation.desc
    }

    /**
     * The rich text view is set up once per view instance and then renders the message on every
     * bind.
     */
    private fun onBindRichTextHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
        val message = item.serial() as IMMessage
        val view = holder.itemView.findViewById<RichTextView>(R.id.rich_text)
        // The view tag marks the one-time setup. A missing or false tag means the view has not
        // been set up yet, and true is stored at the end.
        if ((view.getTag() ?: false) == false) {
            // Images in the rich text are 50dp squares, kept apart by a transparent 10dp divider
            // and laid out horizontally.
            val size = SizeUtils.dp2px(holder.itemView.context, 50f)
            val drawable = ShapeDrawable()
            drawable.paint.color = Color.TRANSPARENT
            drawable.intrinsicWidth = SizeUtils.dp2px(view.context, 10f)
            drawable.intrinsicHeight = drawable.intrinsicWidth
            view.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            view.dividerDrawable = drawable
            view.setImageSizeInfo(ImageSizeInfo(size, size))
            view.setTransformation(CenterCrop())
            view.orientation = LinearLayout.HORIZONTAL
            view.setTextColor(Color.BLACK)
            view.setLinkTextColor(ContextCompat.getColor(view.context,com.branoro.news.R.color.A06))
            view.setMaxTextLine(3)
            view.setEnableAutoLink(false)
            view.setIgnoreQuote(true)
            view.setTag(true)
        }
        holder.itemView.findViewById<RichTextView>(R.id.rich_text).render(message)
    }

    private fun onBindTextHolder(holder: FavoritesHolder, position: Int, item: Favorite) {
        highLight(holder.itemView.findViewById(com.branoro.wrap.R.id.description), ChatMessageHelper.getCommonText(holder.itemView.context, item.serial() as IMMessage))
    }

    /**
     * Colors matches of the watcher's keyword and sets the text as spannable, then applies
     * ellipsizing at the end.
     */
    private fun highLight(view: TextView, value: String) {
        val keyword = watcher?.keyword() ?: ""
        view.setText(StringUtils.setKeywordColor(view.context, value, keyword, com.branoro.news.R.color.A06), TextView.BufferType.SPANNABLE)
        StringUtils.setTextViewSpannableEllipsizeEnd(view)
    }

    /**
     * Returns sourceName unchanged. onBindViewHolder calls it only after checking that sourceName
     * is not null.
     */
    @McAspect()
    fun getFName(item: Favorite): String = item.sourceName

    /**
     * Returns the fName of the merged message at the given index. The caller keeps the index below
     * both the list size and the row count.
     */
    @McAspect()
    fun favoritestListName(element: IMMessage.ElementMergeMsg, index: Int): String = element[index].fName

    override fun getItemCount() = data.size

    /**
     * Reads straight from the backing list, so the position must be in range.
     */
    fun getItem(position: Int): Favorite = data[position]

    /**
     * Converts the favorite's id to Long.
     */
    override fun getItemId(position: Int): Long {
        return data[position].id.toLong()
    }

    /**
     * The returned layout resource id is also passed to onCreateViewHolder as viewType.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        // favoriteType 1 covers message subtypes, and type 2 allows only share and image. Any
        // other type falls back to the text layout.
        return when (item.favoriteType) {
            1 -> {
                when (item.favoriteSubtype) {
                    MessageType.SubType.MESSAGE_CHAT_COMMON.value -> R.layout.p_favorites_recycler_item_txt
                    MessageType.SubType.MESSAGE_CHAT_AUDIO.value -> R.layout.p_favorites_recycler_item_audio
                    MessageType.SubType.MESSAGE_CHAT_IMAGE.value -> R.layout.p_favorites_recycler_item_image
                    MessageType.SubType.MESSAGE_CHAT_FILE.value -> R.layout.p_favorites_recycler_item_file
                    MessageType.SubType.MESSAGE_CHAT_SHARE.value -> R.layout.p_favorites_recycler_item_link
                    MessageType.SubType.MESSAGE_CHAT_MERGE.value -> R.layout.p_favorites_recycler_item_merge
                    MessageType.SubType.MESSAGE_CHAT_LOCATION.value -> R.layout.p_favorites_recycler_item_location
                    MessageType.SubType.MESSAGE_CHAT_RICHTEXT.value -> R.layout.p_favorites_recycler_item_richtext
                    // Video favorites reuse the text layout and are bound by onBindTextHolder.
                    MessageType.SubType.MESSAGE_CHAT_VIDEO.value -> R.layout.p_favorites_recycler_item_txt
                    else -> R.layout.p_favorites_recycler_item_unknown
                }
            }
            2 -> {
                val favoriteSubtype = item.favoriteSubtype
                when (favoriteSubtype) {
                    MessageType.SubType.MESSAGE_CHAT_SHARE.value -> R.layout.p_favorites_recycler_item_link
                    MessageType.SubType.MESSAGE_CHAT_IMAGE.value -> R.layout.p_favorites_recycler_item_image
                    else -> R.layout.p_favorites_recycler_item_unknown
                }
            }
            else -> R.layout.p_favorites_recycler_item_txt
        }

    }

    /**
     * A first page replaces every row and does a full refresh. A later page is appended with a
     * range insert. For example, 20 rows plus a page of 10 inserts 10 rows at position 20.
     */
    fun addData(page: Page?) {
        this.page = page
        if (page != null && page.isFirstPage) {
            data.clear()
            data.addAll(page.list)
            notifyDataSetChanged()
        } else if (page != null && !page.isFirstPage) {
            val start = data.size
            data.addAll(page.list)
            notifyItemRangeInserted(start, page.list.size)
        }
    }

    /**
     * The favorite is found by equality, and the list expects it to be present. Its old position
     * is used for the removal animation.
     */
    fun removeItem(favorite: Favorite) {
        val index = data.indexOf(favorite)
        data.removeAt(index)
        notifyItemRemoved(index)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * onItemLongClick returns a Boolean, but the adapter ignores it and always consumes the long
     * press.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, holder: FavoritesHolder, item: Favorite)
        fun onItemElementClick(view: View, holder: FavoritesHolder, item: Favorite)
        fun onItemLongClick(view: View, holder: FavoritesHolder, item: Favorite): Boolean
        fun onCheckChange(view: View, holder: FavoritesHolder, item: Favorite, check: Boolean, selectedSet: HashSet<Favorite>)
    }

    /**
     * Gives the keyword to highlight. It is read again on every highlighted bind, so a changed
     * keyword shows once the rows are rebound.
     */
    interface KeywordWatcher{
        fun keyword():String?
    }



}
