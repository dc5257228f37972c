/*
 * Sends the favorites adapter's callbacks to the FavoritesListFragment it was built with, reading
 * the fragment's binding and adapter directly. A tap either sends the favorite to a chat or opens
 * it. A tap on an element plays audio or is handled as a plain tap. A check change updates the
 * select-mode bar.
 */
package com.drarezo.favorites

import android.view.View
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.session.widget.McAudioView
import java.util.HashSet

/**
 * Clicks on the favorites list. Opened from a chat ("send a favorite"), a tap asks to send the
 * favorite to that chat; otherwise it opens the favorite (pictures in the photo viewer). A long
 * press opens the item's context menu.
 */
class FavoritesItemClickListener(private val fragment: FavoritesListFragment) : FavoritesListAdapter.OnItemClickListener {

    override fun onItemClick(view: View, holder: FavoritesHolder, item: Favorite) {
        // Nothing happens once the fragment is no longer attached to its activity.
        val activity = fragment.activity ?: return
        if (activity is FavoritesActivity && activity.forChat) {
            val sid = activity.intent.getStringExtra("sid")
            val uid = activity.intent.getStringExtra("uid")
            val message = item.serial()
            // All three must be present. Otherwise the tap does nothing and never falls through to
            // opening the favorite.
            if (sid != null && uid != null && message is IMMessage) {
                FavoriteSendDialog.show(activity.supportFragmentManager, sid, uid, message)
            }
            return
        }
        // Both screens are started for a result under REQUEST_DELETE, so their answer comes back
        // to the fragment with that code.
        if (item.favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_IMAGE.value) {
            FavoritePhotoPreviewActivity.startForResult(fragment, view, item, FavoritesListFragment.REQUEST_DELETE)
        } else {
            FavoritesDetailActivity.startForResult(fragment, item, FavoritesListFragment.REQUEST_DELETE)
        }
    }

    override fun onItemElementClick(view: View, holder: FavoritesHolder, item: Favorite) {
        val message = item.serial()
        // Only an audio view with an IMMessage plays in place; any other element is handled as a
        // plain tap.
        if (view is McAudioView && message is IMMessage) {
            view.play(message)
        } else {
            onItemClick(view, holder, item)
        }
    }

    override fun onItemLongClick(view: View, holder: FavoritesHolder, item: Favorite): Boolean {
        return fragment._binding.list.showContextMenuForChild(view)
    }

    override fun onCheckChange(view: View, holder: FavoritesHolder, item: Favorite, check: Boolean, selectedSet: HashSet<Favorite>) {
        // Forward and delete are enabled while at least one item is selected. Select-all is
        // checked when the selection is as large as the adapter, for example 5 of 5.
        fragment._binding.actionForward.isEnabled = selectedSet.isNotEmpty()
        fragment._binding.actionDelete.isEnabled = selectedSet.isNotEmpty()
        fragment._binding.selectAll.isChecked = selectedSet.size == fragment.mAdapter.itemCount
    }
}
