package com.branoro.serviceno.adapter.helper

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.serviceno.R
import com.branoro.serviceno.databinding.SnChatImageContentBinding
import com.branoro.serviceno.databinding.SnChatListLeftCellItemBinding
import com.branoro.serviceno.databinding.SnChatListRightCellItemBinding
import com.branoro.serviceno.databinding.SnChatMikaTlbContentBinding
import com.branoro.serviceno.databinding.SnChatMultiItemBinding
import com.branoro.serviceno.databinding.SnChatSingleItemBinding
import com.branoro.serviceno.databinding.SnChatTextContentBinding
import com.branoro.serviceno.databinding.SnChatTodoItemBinding
import com.branoro.serviceno.widget.ChatBubbleLayout

import kotlin.math.abs

class SNChatViewHolderBuilder {

    /**
     * build() reads this with !! and throws if parent() was never called.
     */
    private var parent: ViewGroup? = null
    /**
     * The default 0 matches no case, so it produces the notice row.
     */
    private var viewType: Int = 0
    /**
     * Only MultiViewHolder for type 10 receives this, and a null value is passed along as it is.
     */
    private var multiViewPool: RecyclerView.RecycledViewPool? = null


    fun parent(parent: ViewGroup): SNChatViewHolderBuilder {
        AppMethodBeat.i(78770)
        this.parent = parent
        AppMethodBeat.o(78770)
        return this
    }

    fun viewType(viewType: Int): SNChatViewHolderBuilder {
        this.viewType = viewType
        return this
    }

    fun multiViewPool(multiViewPool: RecyclerView.RecycledViewPool?): SNChatViewHolderBuilder {
        this.multiViewPool = multiViewPool
        return this
    }

    /**
     * Each call inflates new views, but the fields are never reset, so a reused builder keeps the
     * last parent, type and pool.
     */
    @SuppressLint("CutPasteId")
    fun build(): SNChatViewHolder {
        AppMethodBeat.i(78771)
        var binding: ViewBinding
        var holder: SNChatViewHolder
        var contentHolder: ContentHolder? = null
        val inflater: LayoutInflater = LayoutInflater.from(parent!!.context)
        // For example, -101 has absolute value 101, so it takes this branch; being negative, it
        // gets the right cell, then image content. A value of 99 skips this branch.
        if (abs(viewType) >= 100) {
            // Positive types are received messages (left cell), negative ones are sent (right cell)
            binding =
                if (viewType > 0) SnChatListLeftCellItemBinding.inflate(
                    LayoutInflater.from(parent!!.context),
                    parent!!,
                    false
                )
                else SnChatListRightCellItemBinding.inflate(
                    LayoutInflater.from(parent!!.context),
                    parent!!,
                    false
                )
            holder = SNChatViewHolder(binding.root)
            // The bubble inside the cell is the parent that the content layout is inflated into.
            val root: ViewGroup = when (binding) {
                is SnChatListLeftCellItemBinding -> (binding as SnChatListLeftCellItemBinding).bubbleLayout
                is SnChatListRightCellItemBinding -> (binding as SnChatListRightCellItemBinding).bubbleLayout
                else -> binding.root.findViewById<ChatBubbleLayout>(R.id.bubble_layout)
            }
            when (viewType) {
                100, -100 -> {
                    contentHolder = TextHolder()
                    // The two-argument generated inflate attaches the content straight into the
                    // bubble, so no separate addView call is needed.
                    val textBinding = SnChatTextContentBinding.inflate(
                        LayoutInflater.from(root.context),
                        root
                    )
                    (contentHolder as TextHolder).setBinding(textBinding)
                }
                101, -101 -> {
                    contentHolder = ImageHolder()
                    val imageBinding = SnChatImageContentBinding.inflate(
                        LayoutInflater.from(root.context),
                        root
                    )
                    (contentHolder as ImageHolder).setBinding(imageBinding)
                }
                else -> {
                    // Any other type with absolute value 100 or more, such as 102 or -150, shows
                    // the text content layout with UnknownHolder.
                    contentHolder = UnknownHolder()
                    val defBinding = SnChatTextContentBinding.inflate(
                        LayoutInflater.from(root.context),
                        root
                    )
                    (contentHolder as UnknownHolder).setBinding(defBinding)
                }
            }
            // The inner holder is assigned here, before any callbacks are set on holder, so the
            // onClick and onLongClick setters can reach it.
            holder.innerHolder = contentHolder
        } else {
            // Below 100 in absolute value, the sign is never used to pick a side; only types 11 to
            // 14 use a bubble, and it is always the left cell.
            when (viewType) {
                1 -> {
                    binding = SnChatSingleItemBinding.inflate(
                        LayoutInflater.from(
                            parent!!.context
                        ), parent, false
                    )
                    // Types 1, 3 and 10 use dedicated SNChatViewHolder subclasses built from their
                    // own bindings, and innerHolder is not set here.
                    holder = SingleViewHolder(binding as SnChatSingleItemBinding)
                }
                3 -> {
                    binding = SnChatTodoItemBinding.inflate(
                        LayoutInflater.from(parent!!.context),
                        parent,
                        false
                    )
                    holder = ToDoViewHolder(binding as SnChatTodoItemBinding)
                }
                10 -> {
                    binding = SnChatMultiItemBinding.inflate(
                        LayoutInflater.from(parent!!.context),
                        parent,
                        false
                    )
                    holder = MultiViewHolder(binding as SnChatMultiItemBinding, multiViewPool)
                }
                11 -> {
                    contentHolder = MiKaTextHolder()
                    binding = SnChatListLeftCellItemBinding.inflate(inflater, parent!!, false)
                    holder = SNChatViewHolder(binding.root)
                    // bind takes the bubble and a layout id, and its result replaces
                    // contentHolder; types 11 and 12 build the same row.
                    contentHolder =
                        contentHolder.bind(binding.bubbleLayout, R.layout.sn_chat_text_content)
                    holder.innerHolder = contentHolder
                }
                12 -> {
                    contentHolder = MiKaTextHolder()
                    binding = SnChatListLeftCellItemBinding.inflate(inflater, parent!!, false)
                    holder = SNChatViewHolder(binding.root)
                    contentHolder =
                        contentHolder.bind(binding.bubbleLayout, R.layout.sn_chat_text_content)
                    holder.innerHolder = contentHolder
                }
                13 -> {
                    // Works like 11 and 12, but binds the image content layout with
                    // MikaImageHolder.
                    contentHolder = MikaImageHolder()
                    binding = SnChatListLeftCellItemBinding.inflate(inflater, parent!!, false)
                    holder = SNChatViewHolder(binding.root)
                    contentHolder =
                        contentHolder.bind(binding.bubbleLayout, R.layout.sn_chat_image_content)
                    holder.innerHolder = contentHolder
                }
                14 -> {
                    // Unlike 11 to 13, the card layout is inflated with attachToParent set to true
                    // and given to the holder through setBinding.
                    contentHolder = MikaTLBHolder()
                    binding = SnChatListLeftCellItemBinding.inflate(inflater, parent!!, false)
                    // The card's content goes into the bubble, and the holder binds that view.
                    val tlbBinding = SnChatMikaTlbContentBinding.inflate(
                        LayoutInflater.from(parent!!.context),
                        binding.bubbleLayout,
                        true
                    )
                    (contentHolder as MikaTLBHolder).setBinding(tlbBinding)
                    holder = SNChatViewHolder(binding.root)
                    holder.innerHolder = contentHolder
                }

                19 -> {
                    // Notice rows, for 19 and every unmatched type, get no innerHolder, so
                    // bindData does nothing for them.
                    holder = SNChatViewHolder(inflater.inflate(R.layout.sn_chat_notice_item, parent, false))

                }
                else -> {
                    holder = SNChatViewHolder(inflater.inflate(R.layout.sn_chat_notice_item, parent, false))
                }
            }
        }
        AppMethodBeat.o(78771)
        return holder
    }
}
