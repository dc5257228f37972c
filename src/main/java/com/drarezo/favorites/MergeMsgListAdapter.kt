/*
 * Shows a list of IMMessage items in a RecyclerView, with one row layout per message subtype.
 * getItemViewType hands the message's integer subType to onCreateViewHolder, which maps it to a
 * layout id. onBindViewHolder then switches on the message's messageSubType and fills views by id
 * in that layout. Audio and image content is loaded through GlideApp, with the message attached
 * under the IMUriLoader.MSG option. setData appends messages and refreshes the list, and row
 * clicks are passed to the registered OnItemClickListener.
 */
package com.drarezo.favorites

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.R as ButterknifeR
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.drarezo.base.annotation.McAspect
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.FileState
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.im.model.IMElementFile
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.session.widget.McAudioView
import com.drarezo.session.widget.RichTextView
import com.drarezo.util.FileUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.TimeUtil
import com.branoro.connect.R
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.glide.McUri
import com.branoro.glide.listener.ImImageRequestListener
import com.branoro.glide.listener.ImUriRequestListener
import com.branoro.glide.model.IMUriLoader
import com.branoro.glide.target.FileTarget
import com.branoro.model.ImageSizeInfo
import com.branoro.news.R as NewsR
import com.branoro.utils.FileUtil
import com.branoro.wrap.R as WrapR
import java.io.File

/**
 * Holds the only copy of the shown messages in data; rows are bound straight from it by position.
 */
class MergeMsgListAdapter : RecyclerView.Adapter<MergeMsgHolder>() {
    /**
     * Only grows: setData appends to it and nothing here removes or clears entries.
     */
    private var data: ArrayList<IMMessage> = ArrayList()
    /**
     * Stays null until setOnItemClickListener is called; the safe call in onBindViewHolder makes
     * clicks do nothing while it is null.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Returns the raw subtype integer, which must equal one of the .value constants matched in
     * onCreateViewHolder or the row gets the unknown layout.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].subType
    }

    /**
     * Supplies the sender label for both the row header and every line of a merged-message row, so
     * a change here affects both places.
     */
    @McAspect
    fun mergeMsgName(iMMessage: IMMessage): String {
        return iMMessage.fName
    }

    /**
     * Each branch below assumes the holder was inflated from the layout that onCreateViewHolder
     * picked for the same subtype, because it looks up ids that only that layout is expected to
     * hold.
     */
    override fun onBindViewHolder(holder: MergeMsgHolder, position: Int) {
        val msg = data[position]
        holder.source.text = mergeMsgName(msg)
        holder.date.text = TimeUtil.formatDateMDHM(msg.millisTimestamp)
        // The listener is set again on every bind so that a recycled holder reports its current
        // message rather than the one it showed before.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mOnItemClickListener?.onItemClick(holder, msg)
            }
        })
        // Binding switches on the messageSubType enum, while the view type came from the integer
        // subType; the two must describe the same kind for the lookups to find their views.
        when (msg.messageSubType) {
            MessageType.SubType.MESSAGE_CHAT_COMMON -> {
                val view = holder.itemView.findViewById<TextView>(WrapR.id.description)
                view.text = msg.body
            }
            MessageType.SubType.MESSAGE_CHAT_AUDIO -> {
                val view = holder.itemView.findViewById<McAudioView>(R.id.audio_view)
                view.setTint(Color.WHITE)
                view.setDuration(ImMessageFileHelper.getDuration(msg))
                // The audio view is disabled in this list, so it only shows its duration and load
                // state.
                view.isEnabled = false
                // Fetches the audio as a File through Glide, passing the message itself as a
                // request option, and delivers it to a FileTarget that wraps the audio view.
                GlideApp.with(holder.itemView)
                    .asFile()
                    .load(McUri.toImUri(msg).build())
                    .apply(RequestOptions().set(IMUriLoader.MSG, msg))
                    .listener(object : ImUriRequestListener<File>() {
                        override fun onExpire(
                            model: Any,
                            target: Target<File>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Expired and bucket errors also switch the description text to black;
                            // the generic file error below changes only the state.
                            view.setDescriptionTextColor(Color.BLACK)
                            view.setErrorState(FileState.ERROR_EXPIRE)
                            return true
                        }

                        override fun onBucketIdError(
                            model: Any,
                            target: Target<File>,
                            isFirstResource: Boolean
                        ): Boolean {
                            view.setDescriptionTextColor(Color.BLACK)
                            view.setErrorState(FileState.ERROR_BUCKET)
                            return true
                        }

                        override fun onFileError(
                            errorCode: Int,
                            model: Any,
                            target: Target<File>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // errorCode is not used; every file error maps to the same ERROR
                            // state.
                            view.setErrorState(FileState.ERROR)
                            return true
                        }

                        // Returning true tells Glide the listener has handled the result, so Glide
                        // does not pass the File on to the FileTarget; the view only receives the
                        // DONE state.
                        override fun onResourceReady(
                            resource: File,
                            model: Any,
                            target: Target<File>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            view.setErrorState(FileState.DONE)
                            return true
                        }
                    })
                    .into(FileTarget(view))
            }
            MessageType.SubType.MESSAGE_CHAT_IMAGE -> {
                val view = holder.itemView.findViewById<ImageView>(ButterknifeR.id.icon)
                val layoutParams = view.layoutParams
                // Height wraps content and is capped at 200dp by setMaxHeight, and
                // adjustViewBounds lets the bounds follow the image's aspect ratio within that
                // cap.
                layoutParams.width = 0
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = layoutParams
                view.setMaxHeight(SizeUtils.dp2px(holder.itemView.context, 200f))
                view.adjustViewBounds = true
                // The extra query parameter thum=1 on the message URI requests a thumbnail rather
                // than the full image, with placeholder and error drawables shown meanwhile.
                GlideApp.with(holder.itemView.context)
                    .load(
                        McUri.toImUri(msg)
                            .appendQueryParameter("thum", "1")
                            .build()
                    )
                    .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.context))
                    .error(
                        GlideUtil.getImageErrorDrawable(
                            holder.itemView.context
                        )
                    )
                    .apply(RequestOptions().set(IMUriLoader.MSG, msg))
                    .centerCrop()
                    .listener(
                        ImImageRequestListener(
                            view,
                            R.string.p_session_file_expire_tips,
                            R.string.p_session_file_bucket_error_tips
                        )
                    )
                    .into(view)
            }
            MessageType.SubType.MESSAGE_CHAT_FILE -> {
                val view = holder.itemView.findViewById<ImageView>(ButterknifeR.id.icon)
                // Views are filled only when the file element has a name; with a null name the
                // icon, name and size are left untouched.
                val file: IMElementFile = ImMessageFileHelper.elementFile(msg)
                val fName: String? = file.fName
                if (fName != null) {
                    // The file icon is chosen from the extension taken from the file name.
                    view.setImageResource(FileUtil.getFileIcon(FileUtils.getFileExtension(fName)))
                    val view2 = holder.itemView.findViewById<TextView>(R.id.name)
                    view2.text = fName
                    val view3 = holder.itemView.findViewById<TextView>(WrapR.id.size)
                    // fSize, in bytes, is formatted into a readable memory size for display.
                    view3.text = FileUtils.byte2FitMemorySize(file.fSize)
                }
            }
            MessageType.SubType.MESSAGE_CHAT_SHARE -> {
                val view = holder.itemView.findViewById<ImageView>(ButterknifeR.id.icon)
                view.setImageResource(R.drawable.p_favorites_link_icon)
                val view1 = holder.itemView.findViewById<TextView>(WrapR.id.description)
                view1.text = msg.elementShareInfo.title
            }
            MessageType.SubType.MESSAGE_CHAT_LOCATION -> {
                val view = holder.itemView.findViewById<TextView>(R.id.name)
                view.text = msg.elementLocation.desc
            }
            MessageType.SubType.MESSAGE_CHAT_RICHTEXT -> {
                val view = holder.itemView.findViewById<RichTextView>(R.id.rich_text)
                // One-time setup; the tag marks a view that is already configured
                if ((view.tag ?: false) == false) {
                    // Embedded images are fixed to a 50dp square, center-cropped, and text is
                    // limited to 3 lines with auto-linking turned off.
                    val imageSize = SizeUtils.dp2px(holder.itemView.context, 50f)
                    view.setTransformation(CenterCrop())
                    view.setImageSizeInfo(ImageSizeInfo(imageSize, imageSize))
                    view.setMaxTextLine(3)
                    view.setEnableAutoLink(false)
                    // A transparent 10dp-square ShapeDrawable acts only as spacing, drawn between
                    // the rich text's children through SHOW_DIVIDER_MIDDLE.
                    val divider = ShapeDrawable()
                    divider.paint.color = Color.TRANSPARENT
                    divider.intrinsicWidth = SizeUtils.dp2px(view.context, 10f)
                    divider.intrinsicHeight = divider.intrinsicWidth
                    view.dividerDrawable = divider
                    view.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
                    view.setTextColor(Color.BLACK)
                    view.setLinkTextColor(ContextCompat.getColor(view.context, NewsR.color.A06))
                    view.tag = true
                }
                // Rendering runs on every bind, even when the setup above is skipped for a view
                // that was already configured.
                view.render(msg)
            }
            MessageType.SubType.MESSAGE_CHAT_MERGE -> {
                val view = holder.itemView.findViewById<ImageView>(ButterknifeR.id.icon)
                view.visibility = View.GONE
                // The row header icon is hidden and the container gets the merge background.
                holder.container.setBackgroundResource(R.drawable.p_favorites_recycler_item_container_bg)
                val list = msg.elementMergeMsg
                // With a null or empty list, the container's text lines keep whatever visibility
                // and text they had before.
                if (list != null && list.size > 0) {
                    val itemView = holder.container as ViewGroup
                    val count = itemView.childCount
                    itemView.let {
                        // Child 0 of the container is skipped; each later child is cast to
                        // TextView and shows the merged message at childIndex - 1. For example,
                        // with 4 children and 2 merged messages, children 1 and 2 show list[0] and
                        // list[1], and child 3 is hidden.
                        for (childIndex in 1 until  count) {
                            val view = it.getChildAt(childIndex) as TextView
                            val realIndex = childIndex - 1
                            if (realIndex < list.size) {
                                view.visibility = View.VISIBLE
                                val msg = list[realIndex]
                                // Each line reads as sender label, a colon, then the common text
                                // of that merged message.
                                view.text = mergeMsgName(msg) + ":" + ChatMessageHelper.getCommonText(
                                    itemView.context,
                                    list[realIndex]
                                )
                            } else {
                                view.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            else -> {
                //兼容不识别类型
                val view = holder.itemView.findViewById<TextView>(WrapR.id.description)
                // Also reached by TRANSFER_AUDIO and VIDEO messages, which get the txt layout in
                // onCreateViewHolder but have no branch of their own here.
                view.text = ChatMessageHelper.getCommonText(holder.itemView.context, msg)
            }
        }
    }

    /**
     * Maps each known subtype value to a row layout, and every unmatched value keeps the
     * unknown-item layout set as the default.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MergeMsgHolder {
        var holder: MergeMsgHolder
        var layoutId: Int = R.layout.p_favorites_recycler_item_unknown
        when (viewType) {
            // Plain text and transferred audio share the txt layout, and VIDEO further down uses
            // it as well.
            MessageType.SubType.MESSAGE_CHAT_COMMON.value, MessageType.SubType.MESSAGE_CHAT_TRANSFER_AUDIO.value -> {
                layoutId = R.layout.p_favorites_recycler_item_txt
            }
            MessageType.SubType.MESSAGE_CHAT_AUDIO.value -> {
                layoutId = R.layout.p_favorites_recycler_item_audio
            }
            MessageType.SubType.MESSAGE_CHAT_IMAGE.value -> {
                layoutId = R.layout.p_favorites_recycler_item_image
            }
            MessageType.SubType.MESSAGE_CHAT_FILE.value -> {
                layoutId = R.layout.p_favorites_recycler_item_file
            }
            MessageType.SubType.MESSAGE_CHAT_SHARE.value -> {
                layoutId = R.layout.p_favorites_recycler_item_link
            }
            MessageType.SubType.MESSAGE_CHAT_LOCATION.value -> {
                layoutId = R.layout.p_favorites_recycler_item_location
            }
            MessageType.SubType.MESSAGE_CHAT_RICHTEXT.value -> {
                layoutId = R.layout.p_favorites_recycler_item_richtext
            }
            MessageType.SubType.MESSAGE_CHAT_MERGE.value -> {
                layoutId = R.layout.p_favorites_recycler_item_merge
            }
            MessageType.SubType.MESSAGE_CHAT_VIDEO.value -> {
                layoutId = R.layout.p_favorites_recycler_item_txt
            }
            else -> {
            }
        }
        // The holder is built from the parent and the chosen layout id.
        holder = MergeMsgHolder(parent, layoutId)
        return holder
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each message
     * twice; notifyDataSetChanged then rebinds every row.
     */
    fun setData(msgList: List<IMMessage>) {
        data.addAll(msgList)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mOnItemClickListener = listener
    }

    /**
     * Receives the clicked row's holder along with the message that row was bound to.
     */
    interface OnItemClickListener {
        fun onItemClick(holder: MergeMsgHolder, message: IMMessage)
    }
}
