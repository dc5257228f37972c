/*
 * Shows a CameraX preview, takes one still photo into the app's external pictures folder, and
 * hands its file URI back to the hosting activity. Control runs from onResume through a permission
 * check to onPermissionGranted. That step waits for viewFinder to be laid out, records its display
 * and fetches the ProcessCameraProvider; startCamera then builds Preview and ImageCapture for the
 * current lensFacing and binds them to this fragment's lifecycle. The shutter launches
 * captureImage, whose save callback runs on the single-thread executor, starts a media scan and
 * posts back to the UI to show the photo with confirm and cancel buttons. toggleCamera and
 * setFlashMode change lensFacing and flashMode, so both need startCamera to have run first.
 */
package com.drarezo.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.hardware.display.DisplayManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.drarezo.camera.utils.fitSystemWindows
import com.drarezo.camera.utils.onWindowInsets
import com.drarezo.camera.utils.setBottomMargin
import com.drarezo.camera.utils.setEndMargin
import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.camerax.R

import java.io.File
import java.math.BigDecimal
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CameraFragment : Fragment(), LifecycleOwner {

    private val RATIO_4_3_VALUE = 4.0 / 3.0 // aspect ratio 4x3
    private val RATIO_16_9_VALUE = 16.0 / 9.0 // aspect ratio 16x9

    /**
     * Reassigned by captureImage to the timestamped JPEG of the latest shot. The confirm button
     * turns this same File into the result URI, so it is initialized only once a capture has
     * started.
     */
    private lateinit var outputDirectory: File
    private lateinit var displayManager: DisplayManager
    /**
     * Created in onCreate and shut down in onDestroy. It runs the image-saved callbacks, so
     * onFileSaved and confirmPicAction start off the main thread.
     */
    private lateinit var mExecutorService: ExecutorService
    /**
     * Assigned by the provider future's listener in recreateCamera; startCamera and the
     * hasBackCamera/hasFrontCamera checks read it afterwards.
     */
    private lateinit var mCameraProvider: ProcessCameraProvider

    private lateinit var viewFinder: PreviewView
    private lateinit var fabTakePicture: ImageButton

    private lateinit var confirmPic: ImageView
    private lateinit var cancelCamera: ImageButton
    private lateinit var confirmImg: ImageButton

    /**
     * onCreateView overwrites this default from the fragment arguments before any camera use. It
     * also decides whether captures are mirrored and whether setFlashMode has any effect.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_FRONT
    private lateinit var preview: Preview
    private lateinit var imageCapture: ImageCapture
    private lateinit var mImageAnalysis: ImageAnalysis
    private lateinit var imageAnalyzer: ImageAnalysis
    private lateinit var mCamera: Camera

    /**
     * Stays -1 until onPermissionGranted reads the viewFinder's display, so displayListener
     * ignores every display change before the camera starts.
     */
    var displayId: Int = -1
    /**
     * Kept across rebinds: startCamera passes the current value into each new ImageCapture, so a
     * lens switch keeps the chosen mode.
     */
    private var flashMode: Int = ImageCapture.FLASH_MODE_OFF


    /**
     * All three must be granted before onResume starts the camera; the same array is what gets
     * requested when any is missing.
     */
    private val permissions = arrayOf(Manifest.permission.CAMERA
        , Manifest.permission.READ_EXTERNAL_STORAGE
        , Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Set when the user denies the request, so that onResume does not ask again. */
    private var permissionsDenied = false


    /**
     * We need a display listener for orientation changes that do not trigger a configuration
     * change, for example if we choose to override config change in manifest or for 180-degree
     * orientation changes.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        @SuppressLint("RestrictedApi")
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            // preview is set once startCamera has run, which it never does without a usable camera.
            if (displayId == this@CameraFragment.displayId && this@CameraFragment::preview.isInitialized) {
                preview.targetRotation = view.display.rotation
                imageCapture.targetRotation = view.display.rotation
                mImageAnalysis.targetRotation = view.display.rotation
            }
        } ?: Unit
    }

    /** comment: Function is 根据窗口边衬区调整相机边距 */
    private fun adjustInsets(view: View) {
        AppMethodBeat.i(24694)
        view.findViewById<PreviewView>(R.id.viewFinder).fitSystemWindows()
        view.findViewById<ImageButton>(R.id.fabTakePicture).onWindowInsets { view, insets ->
            AppMethodBeat.i(24574)
            // Orientation is read each time insets are dispatched, so after a rotation the margin
            // moves to the other edge.
            if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                view.setBottomMargin(insets.systemWindowInsetBottom)
            } else {
                view.setEndMargin(insets.systemWindowInsetRight)
            }
            AppMethodBeat.o(24574)
        }
        AppMethodBeat.o(24694)
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        AppMethodBeat.i(24688);
        // The "direction" argument is read as an untyped value and compared with the Int 1. Only a
        // stored Int 1 picks the front lens; any other value, a missing key or missing arguments
        // pick the back lens.
        lensFacing = arguments?.run {
            val direction = this.get("direction")
            return@run if (direction == 1) CameraSelector.LENS_FACING_FRONT
            else CameraSelector.LENS_FACING_BACK
        } ?: CameraSelector.LENS_FACING_BACK

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_camerax, container, false)
        AppMethodBeat.o(24688);
        return root
    }

    /** comment: Function is 初始化基础设置、view初始化设置等 */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(24686);
        super.onViewCreated(view, savedInstanceState)

        // initViews runs before the lateinit view fields below are set. That works because it
        // looks views up directly, and its click handlers only touch those fields later, once they
        // are assigned.
        initViews(view)
        displayManager = requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // A null handler delivers callbacks on the calling thread's looper, here the main thread.
        // onDestroyView removes the listener again.
        displayManager.registerDisplayListener(displayListener, null)

        viewFinder = view.findViewById(R.id.viewFinder)
        confirmPic = view.findViewById(R.id.confirmPic)
        fabTakePicture = view.findViewById(R.id.fabTakePicture)
        cancelCamera = view.findViewById(R.id.cancelCamera)
        confirmImg = view.findViewById(R.id.confirmImg)

        viewFinder.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                AppMethodBeat.i(24236);
                displayManager.unregisterDisplayListener(displayListener)
                AppMethodBeat.o(24236);
            }

            override fun onViewAttachedToWindow(v: View) {
                AppMethodBeat.i(24237);
                displayManager.registerDisplayListener(displayListener, null);
                AppMethodBeat.o(24237);
            }
        })
        AppMethodBeat.o(24686);
    }

    /** comment: Function is 初始化View的监听和显示、隐藏等 */
    private fun initViews(view: View) {
        AppMethodBeat.i(24689)
        adjustInsets(view)

        // Each tap starts a new capture and replaces outputDirectory with a fresh file.
        view.findViewById<ImageButton>(R.id.fabTakePicture).setOnClickListener {
            AppMethodBeat.i(24802);
            takePicture()
            AppMethodBeat.o(24802);
        }

        // Cancel only returns the UI to shooting mode. The saved JPEG stays on disk, and the next
        // capture replaces outputDirectory.
        view.findViewById<ImageButton>(R.id.cancelCamera).setOnClickListener {
            AppMethodBeat.i(24515);
            refreshUI(false)
            AppMethodBeat.o(24515);
        }

        view.findViewById<ImageButton>(R.id.confirmImg).setOnClickListener {
            AppMethodBeat.i(24290);
            MLog.i("camerax file( ${outputDirectory.absolutePath} ) is exit= ${outputDirectory?.exists()}")

            val intent = Intent()
            val uri = Uri.fromFile(outputDirectory).toString()
            intent.putExtra("uri", uri)
            activity!!.setResult(Activity.RESULT_OK, intent)
            activity!!.finish()
            AppMethodBeat.o(24290);
        }
        AppMethodBeat.o(24689)
    }

    /** comment: Function is 启动协程拍照 */
    fun takePicture(): Job {
        AppMethodBeat.i(24690);
        val takePicture = lifecycleScope.launch(Dispatchers.Main) {
            captureImage(imageCapture)
        }
        AppMethodBeat.o(24690);
        return takePicture
    }

    /**
     * comment: Function is 使用imageCapture拍照，设置文件的Metadata信息
     * , 进行保存ImageCapture拍摄的图片
     */
    private fun captureImage(imageCapture: ImageCapture) {
        AppMethodBeat.i(24691);
        //创建存储路径
        val absolutePath = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
        // Each shot gets a name from the current time in milliseconds plus ".jpeg", so repeated
        // shots do not overwrite each other.
        outputDirectory = File(absolutePath, "${System.currentTimeMillis()}.jpeg")

        val metadata = ImageCapture.Metadata().apply {
            // Front-lens shots are flipped horizontally when saved, matching the mirrored preview
            // the user saw.
            isReversedHorizontal = lensFacing == CameraSelector.LENS_FACING_FRONT
        }

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(outputDirectory)
                .setMetadata(metadata)
                .build()

        // Setup image capture listener which is triggered after photo has been taken
        imageCapture.takePicture(
                outputOptions, mExecutorService, object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                AppMethodBeat.i(24540);
                MLog.e("camerax onError exception:${"Photo capture failed: ${exc.message}"}")
                AppMethodBeat.o(24540);
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                AppMethodBeat.i(24539);
                // When CameraX reports no URI for a file output, the URI is built from the same
                // File that was passed in the options.
                val savedUri = output.savedUri ?: Uri.fromFile(outputDirectory)

                savedUri?.let { onFileSaved(it) }
                        ?: MLog.i("camerax: The onImageSaved of method is null")

                AppMethodBeat.o(24539);
            }
        })
        AppMethodBeat.o(24691);
    }

    /** comment: Function is 回调输出的Uri */
    private fun onFileSaved(savedUri: Uri) {
        AppMethodBeat.i(24715);
        // Below Android N a scan broadcast is sent as well; the MediaScannerConnection scan below
        // runs on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            activity?.run {
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedUri))
            }
        }

        //action: Function is 设置扫描回调
        val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(savedUri.path))
        // The MIME type comes from the path's extension: "jpeg" maps to image/jpeg. The completion
        // callback only logs the scanned path and its content URI.
        MediaScannerConnection.scanFile(activity,
                arrayOf(File(savedUri.path).absolutePath),
                arrayOf(mimeType)) { path, uri ->
            AppMethodBeat.i(24082);
            MLog.i("camerax path= $path ;uri = $uri")
            AppMethodBeat.o(24082);
        }

        // Still on the executor thread here; confirmPicAction moves the UI work onto the view's
        // thread.
        confirmPicAction(savedUri)
        AppMethodBeat.o(24715);
    }

    /** comment: Function is 显示拍摄的图片并刷新UI */
    private fun confirmPicAction(imageUri: Uri) {
        AppMethodBeat.i(24716);
        // Posting to confirmPic runs the load on the main thread. Glide.with(this) ties the
        // request to this fragment, so it is dropped if the fragment goes away.
        confirmPic.post {
            AppMethodBeat.i(24419);
            Glide.with(this).load(imageUri).into(confirmPic)
            refreshUI(true)
            AppMethodBeat.o(24419);
        }
        AppMethodBeat.o(24716);
    }

    /**
     * true switches to review mode: shutter invisible but still taking space, and cancel, confirm
     * and the photo shown. false reverses this with GONE. runOnUiThread lets it be called from any
     * thread. A CameraActivity host is also told which mode is active.
     */
    private fun refreshUI(action: Boolean) {
        AppMethodBeat.i(24717);
        activity?.runOnUiThread {
            AppMethodBeat.i(24580);
            fabTakePicture.visibility = if (action) View.INVISIBLE else View.VISIBLE
            cancelCamera.visibility = if (action) View.VISIBLE else View.GONE
            confirmImg.visibility = if (action) View.VISIBLE else View.GONE
            confirmPic.visibility = if (action) View.VISIBLE else View.GONE
            (activity as? CameraActivity)?.isConfirmImg(action)
            AppMethodBeat.o(24580);
        }
        AppMethodBeat.o(24717);
    }

    /**
     * The toggle works only for the back lens; on the front lens the call is ignored and flashMode
     * is unchanged. It updates the live imageCapture, which needs startCamera to have run, and
     * keeps the value for later rebinds.
     */
    fun setFlashMode() {
        AppMethodBeat.i(24700);
        if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            flashMode = if (flashMode == ImageCapture.FLASH_MODE_OFF) ImageCapture.FLASH_MODE_ON
            else ImageCapture.FLASH_MODE_OFF
            imageCapture.flashMode = flashMode
        }
        AppMethodBeat.o(24700);
    }

    //action: Function is 切换相机
    @SuppressLint("RestrictedApi")
    fun toggleCamera() {
        // Flips the lens and rebuilds all use cases, keeping the current flashMode. With the back
        // lens, for example, the next bind uses the front lens and captures are mirrored.
        AppMethodBeat.i(24692);
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT
        else CameraSelector.LENS_FACING_BACK
        startCamera()
        AppMethodBeat.o(24692);
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(24687)
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps lensFacing, flashMode and the executor across configuration
        // changes. onCreate is not repeated then, so one executor serves the whole life of the
        // instance.
        retainInstance = true
        mExecutorService = Executors.newSingleThreadExecutor()
        AppMethodBeat.o(24687);
    }

    override fun onResume() {
        AppMethodBeat.i(24701);
        super.onResume()
        //request permission 必要获取的权限
        if (allPermissionsGranted()) {
            onPermissionGranted()
        } else if (!permissionsDenied) {
            requestPermissions(
                    permissions, REQUEST_CODE_PERMISSIONS
            )
        }
        AppMethodBeat.o(24701);
    }

    /** Convenience method used to check if all permissions required by this app are granted */
    private fun allPermissionsGranted(): Boolean {
        AppMethodBeat.i(24703);
        // A single permission that is not granted makes this false, which sends onResume into
        // another permission request unless the user has denied one.
        val granted = permissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
        AppMethodBeat.o(24703);
        return granted
    }

    /**
     * 权限请求结果的回调
     */
    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        AppMethodBeat.i(24707);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On denial, the indefinite snackbar's OK button finishes every activity in this task
        // affinity, not just the host.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                onPermissionGranted()
            } else {
                permissionsDenied = true
                view?.let {
                    Snackbar.make(
                            it,
                            R.string.message_no_permissions,
                            Snackbar.LENGTH_INDEFINITE
                    ).setAction(R.string.label_ok) {
                        AppMethodBeat.i(24860);
                        ActivityCompat.finishAffinity(requireActivity())
                        AppMethodBeat.o(24860);
                    }.show()
                }
            }
        }
        AppMethodBeat.o(24707);
    }

    /**
     * 当获取到所有权限后执行的方法
     */
    private fun onPermissionGranted() {
        AppMethodBeat.i(24704);
        // Posting defers the work until viewFinder is attached. Its display is then non-null for
        // displayId and for the rotation that startCamera reads.
        viewFinder.post {
            AppMethodBeat.i(23890);
            // Keep track of the display in which this view is attached
            displayId = viewFinder.display.displayId
            recreateCamera()
            AppMethodBeat.o(23890);
        }
        AppMethodBeat.o(24704);
    }

    /** comment: Function is 无论是最初的调用还是 在配置更改/权限更改期间的重新启动，都应调用Recreate相机 */
    private fun recreateCamera() {
        AppMethodBeat.i(24695);
        // If the fragment is detached, there is no activity and nothing happens. The listener runs
        // on the main executor, so get() returns the completed provider without blocking and
        // startCamera runs on the main thread.
        val cameraProviderFuture = activity?.let { ProcessCameraProvider.getInstance(it) }
        cameraProviderFuture?.addListener(Runnable {
            AppMethodBeat.i(24130);
            mCameraProvider = cameraProviderFuture.get()
            // Used only as an availability check: -1 means neither lens exists. The lensFacing
            // field is not changed, so the lens chosen from the arguments is still the one bound.
            if (getLensFacing() == -1) {
                Toast.makeText(getActivity(), "无可用的设备cameraId!,请检查设备的相机是否被占用",
                        Toast.LENGTH_SHORT).show();
                AppMethodBeat.o(24130);
                return@Runnable
            }
            startCamera()
            AppMethodBeat.o(24130);
        }, ContextCompat.getMainExecutor(getActivity()))
        AppMethodBeat.o(24695);
    }

    private fun getLensFacing(): Int {
        AppMethodBeat.i(24712);
        // Back is preferred over front; -1 only when both checks return false.
        val lensFacing = if (hasBackCamera()) {
            CameraSelector.LENS_FACING_BACK
        } else if (hasFrontCamera()) {
            CameraSelector.LENS_FACING_FRONT
        } else -1
        AppMethodBeat.o(24712);
        return lensFacing
    }

    private fun hasBackCamera(): Boolean {
        AppMethodBeat.i(24713);
        if (mCameraProvider == null) {
            AppMethodBeat.o(24713);
            return false
        }
        var hasCamera = false;
        try {
            // A CameraInfoUnavailableException is logged and counted as no back camera.
            hasCamera = mCameraProvider!!.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
        } catch (e: CameraInfoUnavailableException) {
            MLog.e("camerax hasBackCamera: ${e.message}")
        }
        AppMethodBeat.o(24713);
        return hasCamera
    }

    private fun hasFrontCamera(): Boolean {
        AppMethodBeat.i(24714);
        if (mCameraProvider == null) {
            AppMethodBeat.o(24714);
            return false
        }
        var hasCamera = false
        try {
            // As with the back camera, a lookup failure counts as no front camera.
            hasCamera = mCameraProvider!!.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
        } catch (e: CameraInfoUnavailableException) {
            MLog.e("camerax hasFrontCamera: ${e.message}")
        }
        AppMethodBeat.o(24714);
        return hasCamera
    }

    /** Declare preview, capture and analysis use cases and bind preview and capture */
    @SuppressLint("RestrictedApi")
    private fun startCamera() {
        AppMethodBeat.i(24698);
        // Real metrics include the system bars. For example, 1080x2340 gives about 2.1667, which
        // is 0.3889 from 16:9 but 0.8333 from 4:3, so 16:9 is chosen.
        val metrics = DisplayMetrics().also { activity?.windowManager?.defaultDisplay?.getRealMetrics(it) }

        val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)

        // Needs viewFinder to be attached. Preview and capture both start with this rotation;
        // displayListener updates them afterwards.
        val rotation = viewFinder.display.rotation

        // Bind the CameraProvider to the LifeCycleOwner
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        if (mCameraProvider == null) {
            MLog.i("camerax 相机初始化失败");
            AppMethodBeat.o(24698);
            return
        }
        mCameraProvider?.let { cameraProvider ->
            // Preview
            preview = Preview.Builder()
                    .setTargetAspectRatio(screenAspectRatio)
                    .setCameraSelector(cameraSelector)
                    .setTargetRotation(rotation)
                    .build()

            // ImageCapture
            imageCapture = ImageCapture.Builder()
                    .setTargetAspectRatio(screenAspectRatio)
                    //CAPTURE_MODE_MINIMIZE_LATENCY:快速拍摄优先 CAPTURE_MODE_MAXIMIZE_QUALITY:图片优先
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    .setTargetRotation(rotation)
                    .setFlashMode(flashMode)
                    .build()

            // ImageAnalysis
            mImageAnalysis = ImageAnalysis.Builder()
                    .setTargetAspectRatio(screenAspectRatio)
                    .setTargetRotation(viewFinder.display.rotation)
                    //设置分析实例
                    .build().apply {
                        setAnalyzer(mExecutorService, ImageAnalysis.Analyzer { image ->
                            AppMethodBeat.i(24023);
                            AppMethodBeat.o(24023);
                        })
                    }

            // Must unbind the use-cases before rebinding them
            cameraProvider.unbindAll()

            //step: Function is 绑定当LifeCycleOwner处于活动状态时绑定，释放相机，停止预览 不能添加数据监听的use方法
            mCamera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture
            )
            // Attach the viewfinder's surface provider to preview use case
            preview.setSurfaceProvider(viewFinder.createSurfaceProvider())

        }
        AppMethodBeat.o(24698);
    }


    /**
     *  [androidx.camera.core.ImageAnalysis.Builder] requires enum value of
     *  [androidx.camera.core.AspectRatio]. Currently it has values of 4:3 & 16:9.
     *
     *  Detecting the most suitable ratio for dimensions provided in @params by counting absolute
     *  of preview ratio to one of the provided values.
     *
     *  @param width - preview width
     *  @param height - preview height
     *  @return suitable aspect ratio
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        // The long side is divided by the short side, rounded to four decimals, so orientation
        // does not matter. For example, 1440x1080 gives 1.3333, which picks 4:3. A tie also goes
        // to 4:3 because of <=. A zero dimension makes the BigDecimal division throw.
        AppMethodBeat.i(24708);
        val previewRatio = BigDecimal(max(width, height).toDouble())
                .divide(BigDecimal(min(width, height).toDouble()), 4, BigDecimal.ROUND_HALF_UP).toDouble()
        val ratio = if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
        AppMethodBeat.o(24708);
        return ratio
    }

    override fun onDestroyView() {
        AppMethodBeat.i(24709);
        super.onDestroyView()
        // Unregister the display listener
        displayManager.unregisterDisplayListener(displayListener)
        AppMethodBeat.o(24709);
    }

    //释放线程池
    override fun onDestroy() {
        AppMethodBeat.i(24711);
        // shutdown lets queued save callbacks finish but accepts no new work. It is done in
        // onDestroy, not onDestroyView, because the retained instance keeps the executor across
        // views.
        mExecutorService.shutdown()
        super.onDestroy()
        AppMethodBeat.o(24711);
    }


    companion object {
        /**
         * Shared by the permission request in onResume and the result check, which ignores results
         * that carry any other code.
         */
        private const val REQUEST_CODE_PERMISSIONS = 10
    }
}
