/*
 * Shows a list of PDF documents whose URLs and optional titles arrive as intent string arrays,
 * with a page counter in the toolbar, an optional text action in the menu and an optional document
 * watermark. onCreate builds the binding, adapter and layout manager, installs a scroll listener
 * and an adapter data observer, registers for access changes and only then calls fetchData, which
 * hands the URLs to the adapter. Whenever the adapter reports a full data change, the observer
 * either refreshes the counter directly or jumps to the first item so the scroll listener
 * refreshes it. A non-empty "title" extra, read in onCreateOptionsMenu, sets isNewShowPdf and
 * freezes the toolbar title against later scroll updates.
 */
package com.drarezo.session.viewer

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.OnScrollListener

import com.drarezo.base.annotation.McAspect
import com.drarezo.decorate.getWaterMarkDocument
import com.drarezo.muc.api.MucSdk
import com.branoro.activity.McBaseActivity
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.bean.UserAppAccess
import com.branoro.connect.R
import com.branoro.connect.databinding.PSessionActivityPdfPagerBinding
import com.branoro.web.events.ActionEvent
import com.branoro.widget.watermark.WaterContainer

import org.greenrobot.eventbus.EventBus

open class PdfPagerActivity : McBaseActivity(), UserAppAccess.Observer {
    /**
     * Titles are shown only when this array has exactly as many entries as urlArray; otherwise the
     * title view is hidden.
     */
    protected var titleArray: Array<String>? = null

    protected var urlArray: Array<String>? = null

    /**
     * Once true, scrolling no longer rewrites the toolbar title; only onCreateOptionsMenu sets it.
     */
    private var isNewShowPdf = false
    /**
     * Created in onCreate before fetchData runs, so subclasses overriding fetchData can use it.
     */
    protected lateinit var mAdapter:PdfListAdapter

    private lateinit var binding:PSessionActivityPdfPagerBinding

    /**
     * Runs last in onCreate, after the listener and observer exist, so the first data change
     * already updates the counter; a missing extra leaves the array null and passes null to
     * setData.
     */
    open fun fetchData() {
        AppMethodBeat.i(79560)
        titleArray = intent.getStringArrayExtra(TITLE_ARRAY)
        urlArray = intent.getStringArrayExtra(URL_ARRAY)
        mAdapter.setData(urlArray)
        AppMethodBeat.o(79560)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppMethodBeat.i(79563)
        super.onConfigurationChanged(newConfig)
        // A full rebind also fires the data observer, which sends the list back to its first item
        // or re-runs the title update.
        mAdapter.notifyDataSetChanged()
        AppMethodBeat.o(79563)
    }

    override fun getNavigationIconDrawable(): Drawable {
        AppMethodBeat.i(79543)
        val drawable = super.getNavigationIconDrawable()
        val color = resources.getColor(R.color.p_session_navigation_bg)
        // SRC_IN keeps the icon's shape and replaces its colours with the navigation colour.
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        drawable.setColorFilter(colorFilter);
        AppMethodBeat.o(79543)
        return drawable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(79554)
        super.onCreate(savedInstanceState)
        binding = PSessionActivityPdfPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val linearLayoutManager = LinearLayoutManager(this)
        mAdapter = PdfListAdapter(this)
        binding.recycleView.adapter = mAdapter
        binding.recycleView.layoutManager = linearLayoutManager
        // Stored in the field so the data observer can call onScrolled on it directly.
        mOnScrollListener = object : OnScrollListener() {
            // Starts at -1 so the first real position always passes the inequality check in
            // notifyTitle.
            private var currentPosition = -1
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                AppMethodBeat.i(44805)
                if (!isNewShowPdf){
                    notifyTitle()
                }
                AppMethodBeat.o(44805)
            }

            private fun notifyTitle() {
                AppMethodBeat.i(44811)
                // The counter follows the lowest visible item, so a page counts as current as soon
                // as any part of it shows at the bottom.
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // The bound is the URLs' size, so the counter updates even without titleArray.
                // For 3 URLs with item 1 last visible, the title reads "2/3".
                if (lastVisibleItem > -1 && lastVisibleItem != currentPosition && lastVisibleItem < (urlArray?.size ?: 0)) {
                    setToolbarTitle((lastVisibleItem + 1).toString() + "/" + urlArray!!.size)
                    // With 3 URLs and only 2 titles, the lengths differ and the text is set to
                    // null.
                    binding.documentTitle.text = if (titleArray !=null && titleArray!!.size == urlArray!!.size) titleArray!![lastVisibleItem] else null
                    // An empty or null title hides the view so no blank row is left under the
                    // toolbar.
                    binding.documentTitle.visibility = if (binding.documentTitle.text == null || binding.documentTitle.text.isEmpty()) View.GONE else View.VISIBLE
                }
                AppMethodBeat.o(44811)
            }

            fun setCurrentPosition(currentPosition: Int) {
                this.currentPosition = currentPosition
            }
        }
        binding.recycleView.addOnScrollListener(mOnScrollListener!!)

        mAdapter.registerAdapterDataObserver(object : AdapterDataObserver() {
            override fun onChanged() {
                AppMethodBeat.i(108376)
                // At the top a scroll to 0 would not move anything, so the listener is called by
                // hand with zero deltas; elsewhere the jump to position 0 relies on RecyclerView
                // reporting the scroll itself.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    mOnScrollListener?.onScrolled(binding.recycleView, 0, 0)
                } else {
                    linearLayoutManager.scrollToPosition(0)
                }
                AppMethodBeat.o(108376)
            }
        })
        // Ties the access observer to this activity's lifecycle; access changes arrive through
        // refreshAccess.
        UserAppAccess.addObserver(lifecycle, this)

        fetchData()
        AppMethodBeat.o(79554)
    }

    @McAspect
    fun getActionBarLayout(menu: Menu, forward: String): Boolean {
        AppMethodBeat.i(79550)
        if (!TextUtils.isEmpty(forward)) {
            menuInflater.inflate(R.menu.busi_customers_list, menu)
            val item = menu.getItem(0)
            val tv = TextView(this)
            val color = resources
                .getColor(R.color.setting_face_protocol_color)
            tv.setTextColor(color)
            tv.text = forward
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            item.actionView = tv
            tv.setPadding(0, 0, 40, 0)
            tv.setOnClickListener {
                AppMethodBeat.i(43250)
                EventBus.getDefault().post(ActionEvent())
                finish()
                AppMethodBeat.o(43250)
            }
            AppMethodBeat.o(79550)
            return true
        }
        val result = super.onCreateOptionsMenu(menu)
        AppMethodBeat.o(79550)
        return result
    }

    /**
     * Everything custom depends on a "forward" extra; a non-empty "title" extra also restyles the
     * toolbar title to bold 17sp and freezes it, and the action label is added only when the
     * forward text is non-empty and a menu exists.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        AppMethodBeat.i(79546)
        if (intent != null && intent.hasExtra("forward")) {
            val forwardTitle = intent.getStringExtra("forward")
            navigationButton
            if (intent.hasExtra("title")) {
                val title = intent.getStringExtra("title")
                if (!TextUtils.isEmpty(title)) {
                    isNewShowPdf = true
                    val mcToolbarTitle = toolbar?.findViewById<View>(toolbarTitleId) as TextView?
                    mcToolbarTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                    mcToolbarTitle?.text= title

                    if (mcToolbarTitle != null) {
                        mcToolbarTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    }
                    mcToolbarTitle?.setTextColor(
                        resources
                        .getColor(R.color.setting_face_protocol_color))
                }
            }
            if (!TextUtils.isEmpty(forwardTitle) && menu != null) {
                val result=getActionBarLayout(menu, forwardTitle!!)
                AppMethodBeat.o(79546)
                return result
            }
        }
        val result = super.onCreateOptionsMenu(menu)
        AppMethodBeat.o(79546)
        return result
    }

    override fun refreshAccess() {
        AppMethodBeat.i(79567)
        // Without the document watermark flag nothing changes; with it, the recycler view's parent
        // is wrapped rather than the list itself.
        if (UserAppAccess.hasDOCWaterMark()) {
            val parent = binding.recycleView.parent as View
            WaterContainer.wrap(parent, getWaterDrawable())
        }
        AppMethodBeat.o(79567)
    }

    /**
     * Open so subclasses can supply their own watermark; the default text is built from the
     * current user's id and name.
     */
    protected open fun getWaterDrawable(): Drawable {
        AppMethodBeat.i(79557)
        val drawable = WaterContainer.getDefaultDrawable(
            context, getWaterMarkDocument(context, MucSdk.uid(), MucSdk.curUserInfo().name)
        )
        AppMethodBeat.o(79557)
        return drawable
    }

    private var mOnScrollListener: OnScrollListener? = null
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    companion object {
        /**
         * Intent extra keys read by fetchData.
         */
        const val TITLE_ARRAY = "titleArray"
        const val URL_ARRAY = "urlArray"
    }
}
