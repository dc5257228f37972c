/*
 * Deletes the chosen favorites on the server when the dialog's confirm button is pressed, then
 * updates the fragment's list if that succeeds. ids are sent in the request, and favList holds the
 * adapter items that are removed afterwards.
 */
package com.drarezo.favorites

import android.content.DialogInterface
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.branoro.connect.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The confirm button of the delete dialog: deletes the favorites on the server, then takes them
 * out of the list (and leaves select mode).
 */
class DeleteConfirmListener(
        private val fragment: FavoritesListFragment,
        private val ids: Array<String>,
        private val favList: Array<out Favorite>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = fragment.requireContext()
        // The request runs on the io scheduler, and doOnSubscribe shows the loading tip when it
        // starts. The result is passed through the fragment's bindToLifecycle transformer and then
        // delivered on the main thread.
        Favorites.getInstance(context).delFavorite(*ids)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { fragment.showLoading() }
                .compose(fragment.bindToLifecycle<Result<Any>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<Result<Any>>(context) {
                    override fun onSuccess(result: Result<Any>) {
                        fragment.showTips(2, fragment.getString(R.string.p_favorites_delete_success))
                        // Items are removed one at a time, and only after the server confirms the
                        // delete.
                        for (favorite in favList) {
                            fragment.mAdapter.removeItem(favorite)
                        }
                        // Select mode is turned off only if it is on.
                        if (fragment.mAdapter.enableSelect) {
                            fragment.enableSelect(false)
                        }
                    }

                    override fun onFailed(e: Throwable) {
                        // Only the loading tip is closed; the list and select mode stay as they
                        // were.
                        fragment.hideTipsDialog()
                    }
                })
    }
}
