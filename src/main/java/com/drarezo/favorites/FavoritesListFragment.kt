/*
 * Shows one tab of the user's favorites as a paged list with pull-to-refresh, load-more, keyword
 * search, a long-press context menu and a multi-select mode whose bottom bar forwards or deletes
 * the checked items. The adapter's `page` is the shared paging state: a refresh clears it,
 * `getRemoteData` derives the next page number from it, and each response appends to it.
 * `newInstance` must set `subType` before the fragment is shown, and `doOnViewCreated` must run
 * before `fetchData`, `search` or any click handler, because they all read the lateinit binding
 * and adapter.
 */
package com.drarezo.favorites

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarezo.base.LazyFragment
import com.drarezo.contacts.choose.ChooseActivity
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.log.MLog
import com.drarezo.muc.rx.Retry
import com.drarezo.util.KeyboardUtils
import com.drarezo.util.ToastUtils
import com.drarezo.widget.ContextMenuRecyclerView
import com.drarezo.widget.McEmptyLayout
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import com.branoro.connect.databinding.PFavoritesFragmentListBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FavoritesListFragment : LazyFragment(), Selectable {


    /**
     * Set in `createView`. The `?.` calls elsewhere do not guard against early use, because
     * reading an unset lateinit throws.
     */
    internal lateinit var _binding: PFavoritesFragmentListBinding
    /**
     * The last accepted search term, sent with every list request. The adapter also reads it
     * through its `KeywordWatcher`. It stays null until `search` accepts a term.
     */
    private var keyword: String? = null
    /**
     * Stays null for tab position 0 and for any position outside 1..4. It is passed to every list
     * request unchanged.
     */
    private var subType: Int? = null
    internal lateinit var mAdapter: FavoritesListAdapter


    /**
     * Requests page `pageNum + 1` of the loaded page, or page 1 when none is loaded. For example,
     * after page 3 it asks for 4. `loadMore` is read before the request, so `onFinal` stops the
     * indicator that started it.
     */
    private fun getRemoteData(keyword: String? = null) {
        val loadMore = mAdapter.page != null
        Favorites.getInstance(context!!).getFavoriteList(FavoritesParam.Builder()
            .keyword(keyword).subtype(subType)
            .pageNum((mAdapter.page?.pageNum ?: 0) + 1).pageSize(PAGE_SIZE).build())
            .subscribeOn(Schedulers.io())
            .compose(Retry())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : McObserver<Result<Page>>(requireContext()) {
                override fun onSuccess(result: Result<Page>) {
                    // Appends the returned page to the adapter. It also receives `result.data`
                    // when that is null.
                    mAdapter.addData(result.data)
                    // Load-more stays on only while the server reports another page. A missing
                    // page turns it off.
                    _binding.refreshLayout.setEnableLoadMore(result.data?.hasNextPage ?: false)
                }

                override fun onFailed(e: Throwable) {
                    // A failed request redraws only an empty list, and a list that already holds
                    // items is left as it is.
                    if (mAdapter.itemCount == 0) {
                        mAdapter.notifyDataSetChanged()
                    }
                }


                // Stops the indicator of the request, whatever it brought: a request made with a
                // page loaded is a load-more (a refresh clears the page first) and ends the
                // load-more, also when it failed or brought no page; any other ends the
                // pull-to-refresh, so neither keeps spinning.
                override fun onFinal() {
                    if (loadMore) {
                        _binding.refreshLayout.finishLoadMore()
                    } else {
                        _binding.refreshLayout.finishRefresh()
                    }
                }

                override fun showToast(e: Throwable): Boolean {
                    return true
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system makes again (rotation, restored process) gets its tab's type back.
        if (savedInstanceState?.containsKey(SUB_TYPE) == true) subType = savedInstanceState.getInt(SUB_TYPE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the key only for a non-null type, so `onCreate` leaves `subType` null when
        // restoring a tab that had none.
        subType?.let { outState.putInt(SUB_TYPE, it) }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PFavoritesFragmentListBinding.inflate(inflater, container, false)
        return _binding.root
    }

    /**
     * Nothing is removed until the positive button is tapped. `DeleteConfirmListener` gets the
     * fragment, the ids and the original items, and Cancel just closes the dialog.
     */
    fun delete(vararg favList: Favorite) {
        val ids = favList.map { it.id }.toTypedArray()
        AlertDialog.Builder(context!!)
            .setMessage(R.string.p_favorites_delete_tip)
            .setPositiveButton(R.string.p_favorites_delete, DeleteConfirmListener(this, ids, favList))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }


    override fun doOnViewCreated(view: View, savedInstanceState: Bundle?) {
        super.doOnViewCreated(view, savedInstanceState)
        // The adapter asks for the keyword when it needs it, so terms set later by `search` are
        // seen without a new adapter.
        mAdapter = FavoritesListAdapter(object : FavoritesListAdapter.KeywordWatcher {
            override fun keyword(): String? {
                return this@FavoritesListFragment.keyword
            }
        })
        mAdapter.setOnItemClickListener(FavoritesItemClickListener(this))
        _binding.list.adapter = mAdapter
        _binding.list.layoutManager = LinearLayoutManager(context)
        _binding.list.addItemDecoration(FavoritesItemDecoration())
        _binding.list.setOnTouchListener(object : View.OnTouchListener {
            // Hides the keyboard on any touch. It returns false, so scrolling and item clicks
            // still get the event.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                KeyboardUtils.hideSoftInput(activity)
                return false
            }
        })
        // Long-press menus exist only inside a `FavoritesActivity` that is not in `forChat` mode.
        // Anywhere else the list gets no context menu.
        if (activity is FavoritesActivity && !(activity as FavoritesActivity).forChat) {
            registerForContextMenu(_binding.list)
        }
        McEmptyLayout.bindTarget(_binding.list).bindAdapter(mAdapter)
        _binding.refreshLayout.setRefreshHeader(McPullRefreshHeader(context))
        _binding.refreshLayout.setRefreshFooter(McPullRefreshHeader(context))
        // Stays off until a response reports `hasNextPage`.
        _binding.refreshLayout.setEnableLoadMore(false)
        _binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                // Clearing the page makes the request ask for page 1, and it counts as a refresh
                // rather than a load-more.
                mAdapter.page = null
                getRemoteData(keyword)
            }
        })
        _binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayout) {
                getRemoteData(keyword)
            }
        })
        // Tapping the label clicks the checkbox, so the checkbox toggles and its own listener
        // runs.
        _binding.selectAllLabel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                _binding.selectAll?.performClick()
            }
        })
        _binding.selectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Both actions are enabled exactly when select-all is checked.
                _binding.actionForward.isEnabled = _binding.selectAll.isChecked
                _binding.actionDelete.isEnabled = _binding.selectAll.isChecked
                mAdapter.setSelectAll(_binding.selectAll.isChecked)
            }
        })
        _binding.actionForward.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Spreads the current selection into the vararg. An empty selection calls
                // `forward` with no items.
                forward(*mAdapter.selectedSet.toTypedArray())
            }
        })
        _binding.actionDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                delete(*mAdapter.selectedSet.toTypedArray())
            }
        })
    }


    /**
     * Casts the host to `FavoritesActivity`, so any other host throws here. Turning selection on
     * clears the title and shows a text-only Cancel button. It also locks pull-to-refresh and
     * resets the checkbox, the selection and both action buttons. Turning it off restores the
     * title and icon, hides the bar and re-enables refresh.
     */
    override fun enableSelect(enable: Boolean) {
        val favoritesActivity = activity as FavoritesActivity
        if (enable) {
            favoritesActivity.setToolbarTitle(null)
            favoritesActivity.navigationButton?.text = getString(android.R.string.cancel)
            favoritesActivity.navigationButton?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            favoritesActivity.enableSelect(true)
            _binding?.bottomBar?.visibility = View.VISIBLE
            _binding?.actionForward?.isEnabled = false
            _binding?.actionDelete?.isEnabled = false
            _binding?.refreshLayout?.setEnableRefresh(false)
            _binding?.selectAll?.isChecked = false
            mAdapter.setSelectAll(false, false)
            mAdapter.enableSelect(true)
        } else {
            favoritesActivity.setToolbarTitle(favoritesActivity.actionBarTitle)
            favoritesActivity.navigationButton?.text = null
            favoritesActivity.navigationButton?.setCompoundDrawablesWithIntrinsicBounds(
                favoritesActivity.navigationIconDrawable,
                null,
                null,
                null
            )
            favoritesActivity.enableSelect(false)

            _binding?.bottomBar?.visibility = View.GONE
            _binding?.refreshLayout?.setEnableRefresh(true)
            mAdapter.enableSelect(false)
        }
    }

    /**
     * Starts the first load with an automatic refresh, except in a search screen (intent extra
     * `search` true), which waits for `search`. Nothing happens while the fragment has no
     * activity.
     */
    override fun fetchData() {
        val intent = activity?.intent
        if (intent != null && !intent.getBooleanExtra("search", false)) {
            _binding?.refreshLayout?.autoRefresh()
        }
    }

    /**
     * `toMessage` runs for each favorite on the calling thread while the list is built, before
     * `subscribeOn` applies. Favorites that convert to null are dropped. Only the zip with
     * `FavoritesForwardZip` runs on the IO scheduler. The loading dialog opens on subscribe, and
     * the stream is tied to the fragment lifecycle.
     */
    fun forward(vararg favList: Favorite) {
        Observable.zip(favList.asSequence()
            .map { it.toMessage(context!!) }
            .filterNotNull()
            .toList(), FavoritesForwardZip())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(object : Consumer<Disposable> {
                override fun accept(disposable: Disposable) {
                    showLoading()
                }
            })
            .compose(this@FavoritesListFragment.bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : McObserver<java.util.ArrayList<IMMessage>>(requireContext()) {
                override fun onSuccess(result: java.util.ArrayList<IMMessage>) {
                    // Opens the contact chooser with the prepared messages. Its result comes back
                    // to `onActivityResult` as `REQUEST_FORWARD`.
                    val intent = ChooseActivity.IntentBuilder(context)
                        .actionType(0)
                        .supportCustomerTitle(true)
                        .messages(result).get()
                    startActivityForResult(intent, REQUEST_FORWARD)
                }

                override fun onFailed(e: Throwable) {
                    // Only image-download errors get a toast, and every error is logged.
                    if (e is ImageDownloadError) {
                        ToastUtils.showShort(
                            context!!,
                            getString(R.string.p_favorites_download_failed)
                        )
                    }
                    MLog.e(e)
                }

                override fun onFinal() {
                    // Closes the loading dialog after success and after failure alike.
                    hideTipsDialog()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored. A completed forward leaves select mode, and a
        // completed delete removes the returned `favorite` parcelable from the list.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_FORWARD -> {
                    if (mAdapter.enableSelect) {
                        enableSelect(false)
                    }
                }
                REQUEST_DELETE -> {
                    if (data != null) {
                        val favorites = data.getParcelableExtra<Favorite>("favorite")
                        if (favorites != null) {
                            mAdapter.removeItem(favorites)
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // While selecting, Back only leaves select mode and reports the press as handled.
        if (mAdapter.enableSelect) {
            enableSelect(false)
            return true
        }
        return false
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Context-item callbacks can reach every tab's fragment, so only the tab the user sees
        // handles them.
        if (!userVisibleHint) {
            return false
        }
        val info = item.menuInfo as ContextMenuRecyclerView.RecyclerViewContextMenuInfo
        when (item.itemId) {
            R.id.action_delete -> {
                delete(mAdapter.getItem(info.position))
                return true
            }

            R.id.action_forward -> {
                val favorite = mAdapter.getItem(info.position)
                // Audio favorites cannot be forwarded, so the user gets a notice dialog instead.
                if (favorite.favoriteSubtype != MessageType.SubType.MESSAGE_CHAT_AUDIO.value) {
                    forward(favorite)
                } else {
                    AlertDialog.Builder(context!!)
                        .setMessage(R.string.p_favorites_unsupported_type_forward_tips)
                        .setPositiveButton(R.string.p_favorites_known, null)
                        .show()
                }
                return true
            }

            com.branoro.news.R.id.action_select -> {
                enableSelect(true)
                return true
            }
        }
        return super.onContextItemSelected(item)
    }



    /**
     * Hides "select" in search screens, where select mode is not offered.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        activity?.let { activity ->
            activity.menuInflater.inflate(R.menu.p_favorites_options, menu)
            menu.findItem(com.branoro.news.R.id.action_select)?.let {
                val extra = activity.intent?.getBooleanExtra("search", false) ?: false
                it.isVisible = !extra
            }
        }
    }

    fun search(keyword: String?) {
        // Only a non-empty term that differs from the current one is stored and triggers a
        // refresh. The refresh listener then clears the page and fetches page 1. Repeating "cat",
        // or passing null or "", only redraws the list and keeps the old keyword.
        if (keyword != null && keyword.isNotEmpty() && !TextUtils.equals(this.keyword, keyword)) {
            this.keyword = keyword
            //进行搜索
            _binding?.refreshLayout?.autoRefresh()
        } else {
            mAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Request codes that `onActivityResult` matches for the chooser and for a deletion made
         * from another screen.
         */
        const val REQUEST_FORWARD = 1
        const val REQUEST_DELETE = 2
        /**
         * Items requested per page.
         */
        const val PAGE_SIZE = 15
        private const val SUB_TYPE = "subType"

        /**
         * Maps tab positions 1..4 to file, image, share and audio types, and any other position
         * leaves the type null. The value is set before the fragment is attached and is kept
         * across recreation by `onSaveInstanceState`.
         */
        fun newInstance(position: Int): FavoritesListFragment {
            val fragment = FavoritesListFragment()
            //fetch only need data
            when (position) {
                1 -> fragment.subType = MessageType.SubType.MESSAGE_CHAT_FILE.value
                2 -> fragment.subType = MessageType.SubType.MESSAGE_CHAT_IMAGE.value
                3 -> fragment.subType = MessageType.SubType.MESSAGE_CHAT_SHARE.value
                4 -> fragment.subType = MessageType.SubType.MESSAGE_CHAT_AUDIO.value
                else -> {
                }
            }
            return fragment
        }
    }
}
