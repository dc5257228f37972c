/*
 * Shows a vertical list of PDFs, one per URL, each item rendered by its own PdfFragment whose root
 * view becomes the item view. onCreateViewHolder builds the fragment's view by hand, and
 * onViewAttachedToWindow runs its onViewCreated. When the fragment reports its document view, the
 * holder downloads the URL through Glide as a File and opens it in the fragment. A failed download
 * shows a retry layout. Page changes are forwarded to one adapter-level listener.
 */
package com.drarezo.session.viewer

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.drarezo.base.StatusBarUtil
import com.drarezo.log.MLog
import com.drarezo.util.ResUtils
import com.drarezo.util.ScreenUtils
import com.drarezo.viewer.DocumentLoadListener
import com.drarezo.viewer.PdfFragment
import com.drarezo.widget.McEmptyLayout
import com.branoro.glide.target.FileTarget
import java.io.File

class PdfListAdapter(val activity: FragmentActivity): RecyclerView.Adapter<PdfListAdapter.PdfViewHolder>() {
    /**
     * Width and height are read once, at construction. mHeight is screen height minus status bar
     * and action bar, e.g. 1920 - 72 - 168 = 1680.
     */
    private var mWidth =  ScreenUtils.getScreenWidth(activity)
    private var mHeight = ScreenUtils.getScreenHeight(activity) - StatusBarUtil.getStatusBarHeight(activity) - ResUtils.getAttrDimen(activity, android.R.attr.actionBarSize)

    private var mOnPageChangeListener : OnPageChangeListener ? = null

    private var urls = ArrayList<String>()

    /**
     * Only one listener is kept, and it receives page changes from every holder.
     */
    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        mOnPageChangeListener = listener
    }

    /**
     * A null array leaves the current list as it is; otherwise the list is replaced and every item
     * is rebound.
     */
    fun setData(urls:Array<String>?) {
        if (urls != null) {
            this.urls.clear()
            this.urls.addAll(urls.toList())
            notifyDataSetChanged()
        }
    }

    interface OnPageChangeListener {
        fun onPageChange(page: Int, pageCount: Int)
    }

    /**
     * The load listener is set once per holder, but it reads urls[adapterPosition] at fetch time,
     * so it follows the holder's current position.
     */
    inner class PdfViewHolder(itemView: ViewGroup,val fragment: PdfFragment) : RecyclerView.ViewHolder(itemView) {

        init {
            fragment.setDocumentLoadListener(object:DocumentLoadListener
            {
                var documentView : View ? = null
                // Turns off the fragment's options menu, stops parents from intercepting touches
                // on the document view, hides any empty layout, keeps the view for retries and
                // starts the download.
                override fun onDocumentViewCreated(view : View) {
                    fragment.setHasOptionsMenu(false)
                    (view as ViewGroup).requestDisallowInterceptTouchEvent(true)
                    val emptyLayout = McEmptyLayout.bindTarget(view)
                    emptyLayout.visibility = View.GONE
                    documentView = view
                    fetchPdf(view)
                }
                // A signature of 0 keeps Glide's default cache key; a positive value adds an
                // ObjectKey, so a retry gets a fresh key instead of the cached result.
                fun fetchPdf(view:View, signature : Long = 0) {
                    fragment.showLoading()
                    val requestBuilder = Glide.with(view).asFile()
                    if(signature > 0)
                        requestBuilder.signature(ObjectKey(signature))
                    requestBuilder.load(urls[adapterPosition])
                            .addListener(object :
                                    RequestListener<File> {
                                // Returning false lets Glide still call the target's onLoadFailed,
                                // which hides the loading indicator, while onError shows the retry
                                // layout.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                                    onError(null, null, e)
                                    return false
                                }

                                // Returning false passes the file on to the target below.
                                override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    return false
                                }

                            }).into(object : FileTarget<View>(view)
                            {
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    fragment.hideLoading()
                                }
                                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                                    fragment.open(resource)
                                }
                            })
                }


                // Logs the error, deletes the file if one was given (the Glide path passes null)
                // and shows the empty layout in state 1 with a retry button.
                override fun onError(resource: File?, msg: String?, exception: Throwable?) {
                    MLog.e("PdfPagerActivity load pdf error:${exception?.message}")
                    resource?.delete()
                    documentView?.let { docview ->
                        val emptyLayout = McEmptyLayout.bindTarget(docview)
                        emptyLayout.setState(1)
                        emptyLayout.showButton(true)
                        emptyLayout.setButtonText(com.branoro.connect.R.string.p_session_click_to_retry)
                        emptyLayout.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // currentTimeMillis is always positive, so the retry always
                                // applies a new signature.
                                emptyLayout.setVisibility(View.GONE)
                                fetchPdf(documentView!!, System.currentTimeMillis())
                            }
                        })
                        emptyLayout.setVisibility(View.VISIBLE)
                    }
                }

                override fun onProgressChanged(progress: Int) {

                }

                override fun onWrongPassword() {

                }

                override fun onDocumentLoaded(nbPages: Int) {

                }

                // Forwards the fragment's page position and page count unchanged.
                override fun onPageChange(position: Int, allPage: Int) {
                    mOnPageChangeListener?.onPageChange(position,allPage)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return urls.size
    }

    /**
     * Binding only sizes the item; the content is loaded by the fragment listener, not here.
     */
    override fun onBindViewHolder(viewHolder: PdfViewHolder, position: Int) {
        when (activity.resources.configuration.orientation)
        {
            // Landscape height is mHeight*mHeight/mWidth in integer math, e.g. 1680*1680/1080 =
            // 2613.
            Configuration.ORIENTATION_LANDSCAPE ->{
                viewHolder.itemView.apply {
                    layoutParams = layoutParams.apply {
                        height = mHeight*mHeight/mWidth
                    }
                }
            }
            else ->{
                // In every other orientation the item is exactly mHeight tall.
                viewHolder.itemView.apply {
                    layoutParams = layoutParams.apply {
                        height = mHeight
                    }
                }
            }
        }
    }

    /**
     * Each holder gets a new fragment, and the view from its onCreateView becomes the item view
     * without a fragment transaction.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfViewHolder {
        val fragment = PdfFragment()
        val inflater = LayoutInflater.from(parent.context)
        val container = fragment.onCreateView(inflater, parent, null) as ViewGroup
        return PdfViewHolder(container,fragment)
    }


    /**
     * Runs on every attach, not only the first, so onViewCreated can run several times for one
     * holder.
     */
    override fun onViewAttachedToWindow(holder: PdfViewHolder) {
        holder.fragment.onViewCreated(holder.itemView, null)
    }

}
