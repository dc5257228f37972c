/*
 * Shows the messages inside one merged IMMessage passed in the launching Intent. start puts the
 * title and the message into the extras. onCreate reads them back, fills the adapter from the
 * message's elementMergeMsg and sends item taps to open(). open chooses by subtype and starts this
 * same activity again for a nested merged message, one screen for each level.
 */
package com.drarezo.favorites

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.session.activity.ChatFileActivity
import com.drarezo.session.activity.ImageViewerActivity
import com.branoro.activity.McBaseActivity
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.databinding.PFavoritesActivityMergeListBinding

/**
 * The messages of a merged message (several forwarded together), oldest first, with sender and
 * time. A merged message inside opens its own list; pictures open the viewer, files the file
 * screen.
 */
class MergeMsgListActivity : McBaseActivity() {

    /**
     * Extra keys shared by start and onCreate.
     */
    companion object {
        const val EXTRA_NAME = "name"
        const val EXTRA_MESSAGE = "message"

        @JvmStatic
        fun start(context: Context, name: String?, message: IMMessage) {
            AppMethodBeat.i(240600)
            val intent = Intent(context, MergeMsgListActivity::class.java)
            intent.putExtra(EXTRA_NAME, name)
            // The message is read back in onCreate with getSerializableExtra.
            intent.putExtra(EXTRA_MESSAGE, message)
            context.startActivity(intent)
            AppMethodBeat.o(240600)
        }
    }

    private lateinit var binding: PFavoritesActivityMergeListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(240601)
        super.onCreate(savedInstanceState)
        binding = PFavoritesActivityMergeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title is optional; without it, setToolbarTitle is not called.
        val name = intent.getStringExtra(EXTRA_NAME)
        if (name != null) {
            setToolbarTitle(name)
        }
        // as? gives null for a missing or wrongly typed extra, and then the list stays empty.
        val message = intent.getSerializableExtra(EXTRA_MESSAGE) as? IMMessage
        val adapter = MergeMsgListAdapter()
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener(object : MergeMsgListAdapter.OnItemClickListener {
            override fun onItemClick(holder: MergeMsgHolder, message: IMMessage) {
                open(message)
            }
        })
        if (message != null) {
            // serial() is called first and its result is not used; elementMergeMsg is read only
            // after it.
            message.serial()
            // A null elementMergeMsg leaves the adapter with no data.
            message.elementMergeMsg?.let { adapter.setData(it) }
        }
        AppMethodBeat.o(240601)
    }

    private fun open(message: IMMessage) {
        // Only merged, image and file messages respond to a tap; any other subtype is ignored.
        when (message.messageSubType) {
            // A nested merged message opens another MergeMsgListActivity, titled with its fName.
            MessageType.SubType.MESSAGE_CHAT_MERGE -> start(this, message.fName, message)
            MessageType.SubType.MESSAGE_CHAT_IMAGE -> {
                val intent = Intent(this, ImageViewerActivity::class.java)
                intent.putExtra(ImageViewerActivity.MSG_EXTRA, message)
                // A single picture: nothing to page through, nothing to add to favorites.
                intent.putExtra(ImageViewerActivity.CAN_FAV_EXTRA, false)
                startActivity(intent)
            }
            MessageType.SubType.MESSAGE_CHAT_FILE -> {
                val intent = Intent()
                // ChatFileActivity is started through an explicit component and gets the message
                // under the key "message".
                intent.component = ComponentName(this, ChatFileActivity::class.java)
                intent.putExtra("message", message)
                startActivity(intent)
            }
            else -> {
            }
        }
    }
}
