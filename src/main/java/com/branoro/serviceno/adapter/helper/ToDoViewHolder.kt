package com.branoro.serviceno.adapter.helper

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.drarezo.util.StringUtils
import com.drarezo.widget.McLinkMovementMethod
import com.branoro.serviceno.R
import com.branoro.serviceno.databinding.SnChatTodoItemBinding
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.widget.CenterAlignImageSpan

/**
 * To-do card with an unread dot, a title, a linkified summary and a detail button.
 */
class ToDoViewHolder(private val _binding: SnChatTodoItemBinding) : SNChatViewHolder(_binding.root) {

    /**
     * Sets the button text and returns whether the row may be opened, which is only for openType 2
     * or 3.
     */
    private fun showJumpDetail(item: ServiceMessageInfo?, push: ServicePushInfo?): Boolean {
        val button: TextView? = _binding.btnDetail
        var show = false

        // Missing data, an empty sourceType or openType 0 hides the button and leaves the row not
        // clickable.
        if (item == null || push == null || TextUtils.isEmpty(push.sourceType) || item.openType == 0) {
            button?.visibility = View.GONE
            return false
        }

        // only open types 2 and 3 can be opened on mobile
        show = item.openType != 1
                && item.openType < 4
                && (item.openType == 2 || item.openType == 3)

        // Rows that can't be opened lose the button's compound drawables.
        if (!show) {
            button?.setCompoundDrawables(null, null, null, null)
        }

        // Type 1 shows the PC-only text. Every other type, including those that can't be opened,
        // shows the read-all text.
        if (item.openType == 1){
            button?.setText(R.string.sn_only_pc)
        } else {
            button?.setText(R.string.service_read_all)
        }

        return show
    }

    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        val item = push?.getCurrentMsgList(getLocal())?.iterator()?.takeIf { it.hasNext() }?.next()
        val builder: SpannableStringBuilder
        if (item != null) {
            // The unread dot appears only for unread pushes outside the history view.
            if (!push!!.isRead && !isHistory) {
                // The span covers characters 0 to 6, which is exactly "unread". The result is
                // "unread " plus the title, with the word drawn as the dot.
                builder = SpannableStringBuilder("unread")
                val unread = ContextCompat.getDrawable(itemView.context, R.drawable.sn_un_read_dot)
                // ImageSpan draws nothing unless its drawable has bounds.
                unread?.setBounds(0, 0, unread.intrinsicWidth, unread.intrinsicHeight)
                val layoutParams = CenterAlignImageSpan(unread)

                builder.append(" ").setSpan(layoutParams, 0, 6, ImageSpan.ALIGN_BASELINE)
                builder.append(item.title)
                _binding.title?.text = builder
            } else {
                _binding.title?.text = item.title
            }
            if (!TextUtils.isEmpty(item.title)) {
                _binding.title?.visibility = View.VISIBLE
            } else {
                _binding.title?.visibility = View.GONE
            }
            _binding.summary?.text = item.summary
            _binding.summary?.autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
            _binding.summary?.movementMethod = McLinkMovementMethod.getInstance()
            //WEB地址、Email地址及电话号码
            _binding.summary?.setLinkTextColor(Color.parseColor("#3DA5FE"))
            if (!TextUtils.isEmpty(item.summary)) {
                _binding.summary?.visibility = View.VISIBLE
            } else {
                _binding.summary?.visibility = View.GONE
            }
            StringUtils.setTextViewSpannableEllipsizeEnd(_binding.title)
            StringUtils.setTextViewSpannableEllipsizeEnd(_binding.summary)
        }

        // Without an item the title shows the format-error text, and showJumpDetail hides the
        // button.
        if (item == null) {
            _binding.title?.setText(R.string.sn_chat_error_fotmat)
            _binding.title?.visibility = View.VISIBLE
            _binding.summary?.visibility = View.GONE
        }

        if (showJumpDetail(item, push)) {
            itemView.setOnClickListener {
                onClick?.invoke(itemView, push, item)
            }
        }
        else {
            // Clearing the listener stops a recycled row from keeping the previous row's click
            // handler.
            itemView.setOnClickListener(null)
        }
    }
}
