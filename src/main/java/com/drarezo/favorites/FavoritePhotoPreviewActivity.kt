/*
 * Shows one favorited image full screen, entered through a shared-element transition, and offers
 * forward, save-to-gallery and delete through an action sheet. The companion start methods put the
 * Favorite (and, for rich messages, a flag and an image index) into the intent; onCreate reads
 * them back, builds the option list from the user's access rights, wires clicks and the loader
 * callback, then calls loadImage. Image messages load through an IM URI with the message attached
 * in ImageOptions, while any other favorite loads by parsing its serial() string as a URI. Save,
 * forward and delete run on the io scheduler, report back on the main thread and are bound to the
 * activity lifecycle.
 */
package com.drarezo.favorites

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.widget.ImageView
import androidx.core.content.PermissionChecker
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.Result
import com.drarezo.base.StatusBarUtil
import com.drarezo.contacts.choose.ChooseActivity
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.model.IMMessage
import com.drarezo.log.MLog
import com.drarezo.scan.MideaScanCallback
import com.drarezo.session.widget.biv.BigImageViewer
import com.drarezo.session.widget.biv.loader.ImageLoader
import com.drarezo.session.widget.biv.loader.ImageOptions
import com.drarezo.session.widget.biv.loader.glide.GlideImageLoader
import com.drarezo.session.widget.biv.loader.glide.GlideImageViewFactory
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.tbruyelle.rxpermissions2.RxPermissions
import com.branoro.activity.McBaseActivity
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.bean.UserAppAccess
import com.branoro.connect.R
import com.branoro.connect.databinding.PFavoritesActivityPhotoPreviewBinding
import com.branoro.glide.GlideUtil
import com.branoro.glide.McUri
import com.branoro.glide.model.IMUriLoader
import com.branoro.utils.GalleryUtil
import com.branoro.widget.watermark.WaterContainer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList

class FavoritePhotoPreviewActivity : McBaseActivity() {
    companion object {
        const val EXTRA_FAVORITE = "favorite"
        const val TRANSITION_IMAGE = "image"
        const val RICH_MSG = "rich_msg"
        const val RICH_MSG_IMG_POS = "img_pos"

        /**
         * The scene transition is only used on Lollipop and later, where
         * ActivityOptions.makeSceneTransitionAnimation exists; older devices get a plain start.
         * The tapped view is paired with TRANSITION_IMAGE, the same name onCreate gives
         * binding.imageView, so the image appears to grow out of that view.
         */
        fun start(context: Activity, view: View, favorite: Favorite) {
            AppMethodBeat.i(98684)
            val intent = Intent(context, FavoritePhotoPreviewActivity::class.java)
            intent.putExtra(EXTRA_FAVORITE, favorite)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context, android.util.Pair.create(view, TRANSITION_IMAGE)).toBundle())
            } else {
                context.startActivity(intent)
            }
            AppMethodBeat.o(98684)
        }

        /**
         * Fragment variant that returns a result to the fragment; delete() sets RESULT_OK with the
         * launching intent, so the caller gets back the Favorite extra it passed in.
         */
        fun startForResult(context: Fragment, view: View, favorite: Favorite, requestCode: Int) {
            AppMethodBeat.i(98683)
            val intent = Intent(context.activity, FavoritePhotoPreviewActivity::class.java)
            intent.putExtra(EXTRA_FAVORITE, favorite)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.startActivityForResult(intent, requestCode,
                        ActivityOptions.makeSceneTransitionAnimation(context.activity, android.util.Pair.create(view, TRANSITION_IMAGE)).toBundle())
            } else {
                context.startActivityForResult(intent, requestCode)
            }
            AppMethodBeat.o(98683)
        }

        /**
         * Rich-text variant: pos is an index into the message's elementContents and is only read
         * by onCreate when isRichText is true.
         */
        fun start(context: Activity, view: View, favorite: Favorite, isRichText: Boolean, pos: Int) {
            AppMethodBeat.i(98686)
            val intent = Intent(context, FavoritePhotoPreviewActivity::class.java)
            intent.putExtra(EXTRA_FAVORITE, favorite)
            intent.putExtra(RICH_MSG, isRichText)
            intent.putExtra(RICH_MSG_IMG_POS, pos)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context, android.util.Pair.create(view, TRANSITION_IMAGE)).toBundle())
            } else {
                context.startActivity(intent)
            }
            AppMethodBeat.o(98686)
        }
    }

    private lateinit var binding: PFavoritesActivityPhotoPreviewBinding
    private lateinit var favorite: Favorite
    private var isRichText = false
    /**
     * -1 means no rich-text image index; loadImage only picks an element when pos differs from -1.
     */
    private var pos: Int? = -1
    /**
     * Filled once in onCreate before the adapter is built, and the adapter is given this same
     * list.
     */
    private val options = ArrayList<Option>()
    private lateinit var actionSheetAdapter: McActionSheet.ListAdapter<Option>
    private var qrCodeOption: Option? = null
    private var qrResult: Result? = null

    /**
     * Both system bars are made transparent so the image can be drawn behind them.
     */
    override fun initStatusBar() {
        AppMethodBeat.i(71404)
        StatusBarUtil.transparentFullscreenStatusBar(this)
        StatusBarUtil.transparentNavigationBar(this)
        AppMethodBeat.o(71404)
    }

    override fun hasActionbar(): Boolean {
        return false
    }

    override fun disableConvertActivityFromTranslucent(): Boolean {
        return true
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(71408)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 监听过渡动画状态，状态返回时，显示出图片
            window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionResume(transition: Transition?) {
                }

                override fun onTransitionPause(transition: Transition?) {
                }

                override fun onTransitionCancel(transition: Transition?) {
                }

                override fun onTransitionStart(transition: Transition?) {
                }

                // Once the enter transition ends, a GIF already in the inner image view is set
                // visible with restart requested. The listener then removes itself, so this runs
                // for one transition only.
                override fun onTransitionEnd(transition: Transition?) {
                    AppMethodBeat.i(75337)
                    if (binding.imageView.innerImageView is ImageView) {
                        val innerImageView = binding.imageView.innerImageView as ImageView
                        if (innerImageView.drawable is GifDrawable) {
                            val innerImageView1 = binding.imageView.innerImageView as ImageView
                            (innerImageView1.drawable as GifDrawable).setVisible(true, true)
                        }
                    }
                    window.sharedElementEnterTransition.removeListener(this)
                    AppMethodBeat.o(75337)
                }

            })
        }

        // The Glide-backed loader is registered with applicationContext rather than this activity
        // before binding.imageView is asked to load anything.
        BigImageViewer.initialize(GlideImageLoader.with(applicationContext))

        binding = PFavoritesActivityPhotoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must equal the name paired with the source view in the start methods, or no
        // shared-element animation is matched.
        ViewCompat.setTransitionName(binding.imageView, TRANSITION_IMAGE)

        // The non-null assertion throws if the caller put no Favorite; every start method in the
        // companion puts one.
        favorite = intent.getParcelableExtra(EXTRA_FAVORITE)!!
        favorite = intent.getParcelableExtra(EXTRA_FAVORITE)
        // Rich-text extras are only read when the flag is present and true, so isRichText stays
        // false and pos stays -1 otherwise.
        if (intent.hasExtra(RICH_MSG) && intent.getBooleanExtra(RICH_MSG, false)) {
            isRichText = intent.getBooleanExtra(RICH_MSG, false)
            pos = intent.getIntExtra(RICH_MSG_IMG_POS, -1)
        }
        // Options are added in the order forward, save, delete, each only when allowed. Delete
        // needs a non-empty id because delete() passes that id to delFavorite. If no check passes,
        // the sheet opens with no items.
        if (UserAppAccess.hasImageAccess()) {
            options.add(Option(R.string.photo_view_action_more_transfer)) // 转发
        }
        if (UserAppAccess.hasImageSaveAccess()) {
            options.add(Option(R.string.photo_view_action_more_save))
        }
        if (favorite.id.isNotEmpty()) {
            options.add(Option(R.string.p_favorites_delete))
        }

        actionSheetAdapter = McActionSheet.ListAdapter(options)
        actionSheetAdapter.setOnItemClickListener(object : McActionSheet.OnItemClickListener<Option> {
            override fun onItemClick(sheet: McActionSheet, holder: McActionSheet.ItemHolder, option: Option) {
                AppMethodBeat.i(129772)
                sheet.dismiss()
                // Dispatch is by string resource id, which is also the Option's identity in equals
                // and hashCode.
                when (option.id) {
                    R.string.photo_view_action_more_transfer -> transfer()
                    // Saving needs WRITE_EXTERNAL_STORAGE. If it is missing, RxPermissions asks
                    // with a title and explanation, saveToLocal runs only when the emitted value
                    // is true, and request errors are just logged.
                    R.string.photo_view_action_more_save ->
                        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
                            saveToLocal()
                        } else {
                            RxPermissions(activity)
                                    .request2(getString(R.string.write_permission_title),
                                            getString(R.string.write_permission_for_save_photo),
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(Consumer {
                                        if (it) {
                                            saveToLocal()
                                        }
                                    }, Consumer {
                                        MLog.e(it)
                                    })
                        }
                    R.string.photo_view_action_more_qr -> analyzeQrCode()
                    R.string.p_favorites_delete -> delete()
                }
                AppMethodBeat.o(129772)
            }
        })

        qrCodeOption = Option(R.string.photo_view_action_more_qr)

        // Each press builds and shows a new sheet, but all of them share the one adapter and its
        // click listener.
        binding.moreBtn.setOnClickListener {
            AppMethodBeat.i(92311)
            McActionSheet.Builder()
                    .setAdapter(actionSheetAdapter)
                    .build()
                    .show(supportFragmentManager)
            AppMethodBeat.o(92311)
        }

        // A single tap goes back, while a long press acts like the more button and returns
        // performClick's result as the consumed flag.
        binding.imageView.setOnClickListener {
            AppMethodBeat.i(29242)
            onBackPressed()
            AppMethodBeat.o(29242)
        }
        binding.imageView.setOnLongClickListener {
            AppMethodBeat.i(85912)
            val performClick = binding.moreBtn.performClick()
            AppMethodBeat.o(85912)
            performClick
        }

        binding.imageView.setFailureImage(GlideUtil.getImageErrorDrawable(context))
        binding.imageView.setImageViewFactory(GlideImageViewFactory())
        // Of the loader callbacks, only onStart and onFinish act: the progress bar is shown when
        // loading starts and hidden when it finishes.
        binding.imageView.setImageLoaderCallback(object : ImageLoader.Callback {
            override fun onCacheHit(imageType: Int, image: File?) {
            }

            override fun onCacheMiss(imageType: Int, image: File?) {
            }

            override fun onSuccess(image: File?) {
            }

            override fun onFail(error: Exception?) {
            }

            override fun onStart() {
                AppMethodBeat.i(125207)
                binding.progressBar.visibility = View.VISIBLE
                AppMethodBeat.o(125207)
            }

            override fun onProgress(progress: Int) {

            }

            override fun onFinish() {
                AppMethodBeat.i(125206)
                binding.progressBar.visibility = View.GONE
                AppMethodBeat.o(125206)
            }

        })
        // With tap-to-retry off, a failed load keeps the failure drawable set above, and taps
        // still go to the click listener that goes back.
        binding.imageView.setTapToRetry(false)

        loadImage()
        AppMethodBeat.o(71408)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    /**
     * For an IMMessage the URI comes from McUri.toImUri with thum=1, and the message is passed
     * under IMUriLoader.MSG for the loader. In the rich-text branch the element at pos adds
     * file_key when isV5 is true, else taskid, set to its id, plus the message body. For example,
     * with pos 1 and an element whose isV5 is false, the URI gets thum=1, taskid set to that
     * element's id and body set to the message body.
     */
    private fun loadImage() {
        AppMethodBeat.i(71412)
        if (favorite.serial() is IMMessage) {
            val message = favorite.serial() as IMMessage

            binding.imageView.showImage(McUri.toImUri(message)
                    .appendQueryParameter("thum", "1")
                    .build(), ImageOptions().set(IMUriLoader.MSG, message))

            if(!isRichText){
                binding.imageView.showImage(McUri.toImUri(message)
                        .appendQueryParameter("thum", "1")
                        .build(), ImageOptions().set(IMUriLoader.MSG, message))
            }else{
                val richBean =message.elementContents
                // The rich-text image is only shown when elementContents has more than one entry
                // and pos is not -1; otherwise this branch shows nothing.
                if(richBean !=null && richBean.size >1 && pos !=-1){
                    val imgBean =richBean[pos!!]
                    binding.imageView.showImage(McUri.toImUri(message)
                            .appendQueryParameter("thum", "1")
                            .appendQueryParameter(if(imgBean.isV5)"file_key" else "taskid",imgBean.id)
                            .appendQueryParameter("body",message.body)
                            .build(), ImageOptions().set(IMUriLoader.MSG, message))
                }
            }
        } else {
            // Non-message favorites are loaded by parsing serial().toString() as a URI, with no
            // image options.
            binding.imageView.showImage(Uri.parse(favorite.serial().toString()), null)
        }
        AppMethodBeat.o(71412)
    }

    @SuppressLint("MissingPermission")
    private fun saveToLocal() {
        AppMethodBeat.i(71414)
        Observable.just(favorite)
                .subscribeOn(Schedulers.io())
                .map {
                    AppMethodBeat.i(126027)
                    if (favorite.serial() is IMMessage) {
                        val message = favorite.serial() as IMMessage
                        val result = Glide.with(context)
                                .download(McUri.toImUri(favorite.serial() as IMMessage).build())
                                .apply(RequestOptions().set(IMUriLoader.MSG, message))
                                .submit()
                                .get()
                        AppMethodBeat.o(126027)
                        result
                    } else {
                        val result = Glide.with(context)
                                .download(favorite.serial())
                                .submit()
                                .get()
                        AppMethodBeat.o(126027)
                        result
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    AppMethodBeat.i(30852)
                    val result = GalleryUtil.saveImageToGallery(context, it.absolutePath, WaterContainer.getWaterDrawable(binding.imageView))
                    AppMethodBeat.o(30852)
                    result
                }
                .compose(bindToLifecycle())
                .subscribe(Consumer {
                    AppMethodBeat.i(119505)
                    showTips(2, getString(R.string.p_session_save_to_gallery_success))
                    AppMethodBeat.o(119505)
                }, Consumer {
                    AppMethodBeat.i(99451)
                    MLog.e(it)
                    showTips(3, getString(R.string.p_session_save_to_gallery_failed))
                    AppMethodBeat.o(99451)
                })
        AppMethodBeat.o(71414)
    }

    /**
     * toMessage may return null; the safe-call chain then does nothing and no loading is shown.
     * Otherwise loading is shown on subscribe and hidden on either outcome.
     */
    private fun transfer() {
        AppMethodBeat.i(71416)
        val context = context
        favorite.toMessage(context)?.subscribeOn(Schedulers.io())
                ?.doOnSubscribe {
                    AppMethodBeat.i(43551)
                    showLoading()
                    AppMethodBeat.o(43551)
                }
                ?.compose(bindToLifecycle())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    AppMethodBeat.i(43861)
                    hideTipsDialog()
                    ChooseActivity.intent(activity)
                            .actionType(0)
                            .supportCustomerTitle(true)
                            .messages(listOf(it))
                            .canChooseOwn(false)
                            .start()
                    AppMethodBeat.o(43861)
                }, {
                    AppMethodBeat.i(121954)
                    MLog.e(it)
                    hideTipsDialog()
                    // Only ImageDownloadError gets a toast; any other failure is logged and the
                    // loading dialog simply closes.
                    if (it is ImageDownloadError) {
                        ToastUtils.showShort(context!!, getString(R.string.p_favorites_download_failed))
                    }
                    AppMethodBeat.o(121954)
                })
        AppMethodBeat.o(71416)
    }

    /**
     * Deletes the favorite by id on the io thread, showing loading while the request runs.
     */
    private fun delete() {
        AppMethodBeat.i(71421)
        Favorites.getInstance(context!!).delFavorite(favorite.id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    AppMethodBeat.i(74246)
                    showLoading()
                    AppMethodBeat.o(74246)
                }
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<com.drarezo.http.result.Result<*>>(context) {
                    // The success tip stays on screen for 500 ms before RESULT_OK is set with the
                    // original intent and the activity finishes.
                    override fun onSuccess(result: com.drarezo.http.result.Result<*>) {
                        AppMethodBeat.i(99172)
                        showTips(2, getString(R.string.p_favorites_delete_success))
                        postDelayed(Runnable {
                            AppMethodBeat.i(99832)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                            AppMethodBeat.o(99832)
                        }, 500)
                        AppMethodBeat.o(99172)
                    }

                    // On failure only the loading dialog is hidden here; the activity stays open.
                    override fun onFailed(e: Throwable) {
                        AppMethodBeat.i(99169)
                        hideTipsDialog()
                        AppMethodBeat.o(99169)
                    }
                })
        AppMethodBeat.o(71421)
    }

    /**
     * Builds a MideaScanCallback on this activity and passes the stored scan result to
     * onAnalyzeSuccess, with null as the first argument.
     */
    private fun analyzeQrCode() {
        AppMethodBeat.i(71417)
        val result = MideaScanCallback(this@FavoritePhotoPreviewActivity)
        result.onAnalyzeSuccess(null, qrResult!!)
        AppMethodBeat.o(71417)
    }

    /**
     * Wraps a string resource id. Two options are equal when their ids match, and toString
     * resolves the id to its text through the enclosing activity.
     */
    private inner class Option internal constructor(internal var id: Int) {

        override fun equals(other: Any?): Boolean {
            return other is Option && other.id == id
        }

        // string id simply is a good hash code
        override fun hashCode(): Int {
            return id
        }

        override fun toString(): String {
            AppMethodBeat.i(130113)
            val result = this@FavoritePhotoPreviewActivity.getString(id)
            AppMethodBeat.o(130113)
            return result
        }
    }
    init {
        AppMethodBeat.i(71422)

        AppMethodBeat.o(71422)
    }

}
