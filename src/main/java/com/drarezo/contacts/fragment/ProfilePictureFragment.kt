/*
 * Shows a user's profile picture full-screen in a zoomable view over the activity content, pushed
 * on the back stack by show. The picture is loaded by Glide from the uid and appkey, with a
 * spinner while loading and the caller's image on error. When forceUpdate is set, the cached head
 * is refreshed and HeadChangeEvent is posted first. A tap closes the preview; a long press offers
 * saving, which asks for write permission, copies the cached file to the gallery on an io thread
 * and then closes.
 */
package com.drarezo.contacts.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.github.chrisbanes.photoview.PhotoView
import com.drarezo.base.BaseFragment
import com.drarezo.log.MLog
import com.drarezo.me.events.HeadChangeEvent
import com.drarezo.util.ResUtils
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.glide.McUri
import com.branoro.glide.signature.AvatarSignature
import com.branoro.utils.GalleryUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 头像预览界面
 */
class ProfilePictureFragment : BaseFragment() {
    lateinit var uid: String
    var appkey: String? = null
    /**
     * Unlike uid and appkey, these two live only in fields set by show, so a recreated instance
     * starts with false and null, skipping the refresh and using the default icon.
     */
    var forceUpdate: Boolean = false
    var placeHolder: Drawable? = null

    companion object {

        fun show(fragmentActivity: FragmentActivity, view: ImageView, uid: String, appkey: String?, forceUpdate: Boolean = false) {
            AppMethodBeat.i(123901)
            fragmentActivity.supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, ProfilePictureFragment().apply {
                        // Kept in the arguments, so a preview made again (rotation, restored
                        // process) reads them in onCreate.
                        arguments = Bundle().apply {
                            putString("uid", uid)
                            putString("appkey", appkey)
                        }
                        this.forceUpdate = forceUpdate
                        // The tapped view's current drawable becomes the error image of the
                        // full-size load.
                        this.placeHolder = view.drawable
                    })
                    .addToBackStack(null)
                    .commit()
            AppMethodBeat.o(123901)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was made without a uid argument.
        uid = requireArguments().getString("uid")!!
        appkey = requireArguments().getString("appkey")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppMethodBeat.i(119634)
        // Built in code rather than inflated; a container is required, which holds when show
        // places the fragment in the content view.
        val view = PhotoView(container!!.context)
        view.setBackgroundColor(0x80000000.toInt())
        AppMethodBeat.o(119634)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(119637)
        super.onViewCreated(view, savedInstanceState)

        // Tapping anywhere pops this preview off the back stack that show pushed it onto.
        view.setOnClickListener { fragmentManager?.popBackStack() }
        view.setOnLongClickListener {
            val listAdapter = McActionSheet.ListAdapter(*arrayOf(getString(R.string.p_contacts_save_profile_picture)))
            listAdapter.setOnItemClickListener { sheet, _, _ ->
                sheet.dismiss()
                // The permission result is observed on the io scheduler, so storeInLocal's file
                // copy runs off the main thread.
                RxPermissions(activity!!)
                        .request2(
                                getString(R.string.write_permission_title),
                                getString(R.string.write_permission_for_save_photo),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .observeOn(Schedulers.io())
                        .subscribe {
                            if (it) {
                                storeInLocal()
                            } else {
                                ToastUtils.showShort(context!!, R.string.mc_request_external_storage)
                            }
                        }
            }
            McActionSheet.Builder().setAdapter(listAdapter).build().show(fragmentManager)
            true
        }

        //刷新缓存
        if (forceUpdate) {
            val context = view.context
            GlideUtil.updateHeaderCache(context, uid)
            //发送头像更新信息
            EventBus.getDefault().post(HeadChangeEvent())
        }

        if (placeHolder == null) {
            placeHolder = ContextCompat.getDrawable(view.context, R.drawable.wrap_default_profile_icon)
        }

        // AvatarSignature becomes part of Glide's cache key, so the cached image is tied to this
        // uid's signature rather than to the URI alone.
        GlideApp.with(view.context)
                .load(McUri.toUserUri(uid, appkey).build())
                .placeholder(CircularProgressDrawable(view.context).apply {
                    setStyle(CircularProgressDrawable.LARGE)
                    setColorSchemeColors(ResUtils.getAttrColor(view.context, com.drarezo.contacts.R.attr.colorPrimary))
                    start()
                })
                .error(placeHolder)
                .signature(AvatarSignature(view.context, uid))
                .into(view as ImageView)

        AppMethodBeat.o(119637)
    }

    /**
     * Lint's permission check is suppressed because the only caller runs after the write
     * permission was granted.
     */
    @SuppressLint("MissingPermission")
    private fun storeInLocal() {
        AppMethodBeat.i(119639)
        try {
            val contactHeadFile = GlideUtil.getContactHeadFile(context!!, uid, appkey)
            GalleryUtil.saveImageToGallery(context, contactHeadFile.path)
            context?.let { ToastUtils.showShort(it, getString(R.string.mc_hit_save_success) + contactHeadFile.path) }
        } catch (e: Exception) {
            MLog.e(e)
            context?.let { ToastUtils.showShort(it, R.string.mc_hit_save_failed) }
        } finally {
            // Runs on success and failure alike, so the preview closes once a save has been
            // attempted.
            fragmentManager?.popBackStack()
            AppMethodBeat.o(119639)
        }

    }
}
