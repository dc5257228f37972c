/*
 * Adapts a camera scan view to the ScanFragment interface by forwarding lifecycle calls to
 * binding.scanView and receiving decoded text through ValueCallback.onResult. Camera results and
 * FileDecoder results for image files both reach onResult. Non-empty text there becomes a QR_CODE
 * Result for the AnalyzeCallback, and null or empty text is reported as a failure. Unless
 * enableFullscreenScan is true, the fragment also supplies the recognition area. It computes that
 * area once from the scan box and caches it in mScanRect. The callback must be set before
 * onViewCreated to receive the view.
 */
package com.drarezo.wx.scan

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.drarezo.util.ScreenUtils
import com.obdatia.wx.scan.databinding.FragmentQrcodeBinding
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.brcode.activity.ScanFragment
import com.branoro.brcode.result.AnalyzeCallback
import com.branoro.commonui.util.ScreenUtil
import com.tencent.tmf.scan.api.FileDecoder
import com.tencent.tmf.scan.api.IPreviewRectProvider
import com.tencent.tmf.scan.api.ValueCallback
import kotlin.math.max

/**
 * 微信扫码的实现
 *
 */
class WxScanFragment : Fragment(), ScanFragment, ValueCallback, IPreviewRectProvider {

    private lateinit var binding: FragmentQrcodeBinding
    /**
     * Set from outside through setAnalyzeCallback. While it is null, results are dropped and
     * onActivityResult does not reach super.
     */
    private var mAnalyzeCallback: AnalyzeCallback? = null

    /**
     * Assigned only in getPreviewRect and never cleared, so later changes to the scan box, such as
     * those from setScanMode, do not move the cached area.
     */
    private var mScanRect: Rect? = null
    /**
     * Read once, in onViewCreated. When it is true, no preview provider is installed.
     */
    private var enableFullscreenScan: Boolean = false

    override fun decodeFile(filePath: String) {
        AppMethodBeat.i(55055)
        context?.let {
            // This fragment is passed as the callback, so decoded file text arrives in onResult
            // just as camera results do. The call is skipped while detached, when context is null.
            FileDecoder.get().decode(it.applicationContext, System.currentTimeMillis(), filePath, this)
        }
        AppMethodBeat.o(55055)
    }

    override fun flashAction(action: Boolean) {
        AppMethodBeat.i(55065)
        if (action) {
            binding.scanView?.setFlashLightOn()
        } else {
            binding.scanView?.setFlashLightOff()
        }
        AppMethodBeat.o(55065)
    }

    override fun getPreviewRect(): Rect {
        AppMethodBeat.i(55069)
        var rect = mScanRect
        if (rect == null) {
            val boxRect = binding.scanBoxView?.let {
                // Falls back to the screen height when the fragment view is not available.
                // context!! throws if the fragment is detached.
                val contentHeight = view?.height ?: ScreenUtils.getScreenHeight(context!!)
                val value = it.getScanBoxAreaRect(contentHeight)
                if (value != null) {
                    //识别区域扩展到整行宽度，并向上下各延伸 100 像素
                    value.left = 0
                    // For example, a box with top 300 and bottom 550 in a 1080-wide view becomes
                    // 0,200 to 1080,650. A top under 100 is clamped to 0, but the bottom is not
                    // clamped to the view height.
                    value.top = max(value.top - 100, 0)
                    val w = view?.width ?: ScreenUtils.getScreenWidth(context!!)
                    value.right = w
                    value.bottom += 100
                }
                value
            }

            rect = boxRect
        }
        //全屏识别.
        if (rect == null) {
            val w = ScreenUtils.getScreenWidth(context!!)
            val h = ScreenUtils.getScreenHeight(context!!)
            rect = Rect(0, 0, w, h)
        }
        mScanRect = rect
        AppMethodBeat.o(55069)
        return rect!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppMethodBeat.i(55064)
        mAnalyzeCallback?.let { callback ->
            if (!callback.onActivityResult(this, requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data)
        }
        AppMethodBeat.o(55064)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppMethodBeat.i(55049)
        binding = FragmentQrcodeBinding.inflate(inflater, container, false)
        AppMethodBeat.o(55049)
        return binding.root
    }

    override fun onDestroyView() {
        AppMethodBeat.i(55062)
        // Releases the scanner and the callback before super, while binding is still usable.
        binding.scanView.onDestroy()
        mAnalyzeCallback?.onDestroy()
        super.onDestroyView()
        AppMethodBeat.o(55062)
    }

    override fun onPause() {
        AppMethodBeat.i(55059)
        super.onPause()
        binding.scanView.onPause()
        AppMethodBeat.o(55059)
    }

    override fun onResult(obj: Any?) {
        AppMethodBeat.i(55067)
        // Hands the raw value to the String overload below, casting it to String? first.
        onResult(obj as String?)
        AppMethodBeat.o(55067)
    }

    override fun onResume() {
        AppMethodBeat.i(55057)
        super.onResume()
        binding.scanView.onResume()
        AppMethodBeat.o(55057)
    }

    override fun onStop() {
        AppMethodBeat.i(55061)
        super.onStop()
        binding.scanView.onStop()
        AppMethodBeat.o(55061)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(55051)
        super.onViewCreated(view, savedInstanceState)

        mAnalyzeCallback?.onViewCreated(this, view)

        binding.scanView.onCreate()
        binding.scanView.setResultCallback(this)
        // In fullscreen mode this fragment is not registered as the source of the recognition
        // area.
        if (!enableFullscreenScan) {
            binding.scanView.setPreviewProvider(this)
        }

        // Turns the flash on and off the same way flashAction does. flashAction does not update
        // this button's checked state.
        binding.torchBtn?.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.scanView?.setFlashLightOn()
            } else {
                binding.scanView?.setFlashLightOff()
            }
        }
        AppMethodBeat.o(55051)
    }

    override fun setAnalyzeCallback(analyzeCallback: AnalyzeCallback?) {
        mAnalyzeCallback = analyzeCallback
    }

    /**
     * false 二维码扫描.
     * true 条形码扫描
     */
    override fun setScanMode(barcode: Boolean) {
        AppMethodBeat.i(55053)
        if (barcode) {
            // The box width in dp is converted to pixels: 350 for barcodes and 250 for QR codes.
            binding.scanBoxView.rectWidth = ScreenUtil.dip2px(activity, 350f)
        } else {
            binding.scanBoxView.rectWidth = ScreenUtil.dip2px(activity, 250f)
        }
        binding.scanBoxView.setIsBarcode(barcode)
        AppMethodBeat.o(55053)
    }

    fun onResult(result: String?) {
        AppMethodBeat.i(55066)
        if (result.isNullOrEmpty()) {
            mAnalyzeCallback?.onAnalyzeFailed(null)
        } else {
            // The Result carries no raw bytes or result points, and its format is QR_CODE even
            // when the scan was in barcode mode.
            mAnalyzeCallback?.onAnalyzeSuccess(null, Result(result, null, null, BarcodeFormat.QR_CODE))
        }
        AppMethodBeat.o(55066)
    }

}
