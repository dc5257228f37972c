/*
 * Lets the page record microphone audio to AMR files and play audio back, as a Cordova plugin.
 * execute dispatches four actions. startRecord asks for the RECORD_AUDIO permission, then runs a
 * lazily created MediaRecorder into a temp file; stopRecord, or reaching the maximum duration,
 * stops and releases it and returns the file path. playRecord plays a local file at once, or first
 * fetches the path through Glide into a file, using a cached MediaPlayer that stopPlaying
 * releases. The isRecording and isPlaying flags gate these actions, and playback is refused while
 * recording.
 */
package com.branoro.web.plugin

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.drarezo.log.MLog
import com.branoro.connect.R

import java.io.File

import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray

class AudioPlugin : PermissionPlugin() {
    companion object {
        const val ACTION_START_RECORD = "startRecord"
        const val ACTION_STOP_RECORD = "stopRecord"
        const val ACTION_PLAY_RECORD = "playRecord"
        const val ACTION_STOP_PLAYING = "stopPlaying"

        /**
         * Match the literal values playMedia sends: 0 as a kept result when playback starts, 1 as
         * the final result when it completes.
         */
        const val CODE_START_PLAYING = 0
        const val CODE_PLAYING_COMPLETE = 1

        const val ARG_MAX_RECORD_DURATION = "maxRecordDuration"
        const val ARG_RECORD_FILE_PATH = "recordFilePath"
        /**
         * Seconds; startRecord multiplies by 1000, so 60 becomes a 60000 ms limit.
         */
        const val DEFAULT_MAX_RECORD_DURATION = 60

    }

    /**
     * Shared by both paths: startRecord sets it to the new temp file, playRecord sets it to the
     * requested path, and stop results report it.
     */
    internal var recordFilePath: String? = null
    internal var isRecording = false
    private var isPlaying = false

    private var _recorder: MediaRecorder? = null
    private var _mediaPlayer: MediaPlayer? = null

    /**
     * Creates a recorder on first access and caches it. stopRecordAction and onDestroy null the
     * field after release, so the next access builds a fresh one, since a released recorder can't
     * be reused.
     */
    internal val recorder: MediaRecorder
        get() {
            val recorder = _recorder ?: MediaRecorder()
            _recorder = recorder
            return recorder
        }

    /**
     * Same lazy caching as recorder; stopPlayMedia and onDestroy drop the released player.
     */
    private val mediaPlayer: MediaPlayer
        get() {
            val diaPlayer = _mediaPlayer ?: MediaPlayer()
            _mediaPlayer = diaPlayer
            return diaPlayer
        }


    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        when (action) {
            ACTION_START_RECORD -> {
                if (!isRecording) {
                    requestPermissions(
                            androidx.core.util.Pair(
                                    cordova.activity.resources.getString(R.string.record_permission_title),
                                    cordova.activity.resources.getString(R.string.record_permission_for_send_im)
                            ),
                            Manifest.permission.RECORD_AUDIO
                    ).subscribe { isGranted ->
                        if (isGranted) {
                            // File.createTempFile falls back to the default temp directory when
                            // externalCacheDir is null.
                            recordFilePath = File.createTempFile("tp_", ".amr", cordova.activity.externalCacheDir).path
                            recorder.apply {
                                //サンプリング・ソース
                                setAudioSource(MediaRecorder.AudioSource.MIC)
                                //出力フォーマット
                                setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                                //ファイル名
                                setOutputFile(recordFilePath)
                                //エンコーダ
                                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                                //サンプリング・レート
                                setAudioSamplingRate(8000)
                                (args?.get(0) ?: DEFAULT_MAX_RECORD_DURATION).let {
                                    try {
                                        setMaxDuration((it as Int) * 1000)
                                    } catch (e: Exception) {
                                        MLog.e(e.message)
                                    }
                                }
                                // prepare comes after every setter and before start, as
                                // MediaRecorder's state order requires.
                                prepare()
                                start()
                                // On hitting the limit the path is sent, then stopRecordAction
                                // stops and releases the recorder.
                                setOnInfoListener { _, what, _ ->
                                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                                        callbackContext?.success(recordFilePath)
                                        stopRecordAction(callbackContext)
                                    }
                                }
                            }
                            isRecording = true
                            // A kept OK result leaves this callback open, so the duration listener
                            // can still answer it later.
                            callbackContext?.sendPluginResult(PluginResult(PluginResult.Status.OK).apply {
                                keepCallback = true
                            })
                        } else {
                            callbackContext?.error("Permission denied")
                        }
                    }
                } else {
                    callbackContext?.error("You can not start record duplicated")
                }
                return true
            }

            ACTION_STOP_RECORD -> {
                stopRecordAction(callbackContext)
                return true
            }

            ACTION_PLAY_RECORD -> {
                if (!isRecording) {
                    // TextUtils.isEmpty also catches a null path or null args.
                    recordFilePath = args?.getString(0)
                    if (TextUtils.isEmpty(recordFilePath)) {
                        callbackContext?.error("recordFilePath can not be empty")
                        return true
                    }
                    // A path that is not an existing file is handed to Glide, which loads it into
                    // a file, for example from a URL, before playing.
                    if (!File(recordFilePath).exists()) {
                        Glide.with(cordova.activity).asFile().load(recordFilePath).into(object : CustomViewTarget<View, File>(webView.view) {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                callbackContext?.error("Load audio failed")
                            }

                            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                                // As for a local file, a fetched file that does not play is
                                // reported to JS as a load failure.
                                try {
                                    playMedia(resource.path, callbackContext)
                                } catch (e: Exception) {
                                    MLog.e(e.message)
                                    callbackContext?.error("Load audio failed")
                                }
                            }

                            // Nothing to clear: the loaded resource is a file, not a drawable.
                            override fun onResourceCleared(placeholder: Drawable?) {

                            }

                        })
                    } else {
                        try {
                            // setDataSource or prepare may throw on an unreadable file; the error
                            // goes to JS.
                            recordFilePath?.let { playMedia(it, callbackContext) }
                        } catch (e: Exception) {
                            MLog.e(e.message)
                            callbackContext?.error("Load audio failed")
                        }
                    }
                } else {
                    callbackContext?.error("Can not play audio while recording")
                }
                return true
            }

            ACTION_STOP_PLAYING -> {
                stopPlayMedia(callbackContext)
                return true
            }
            else -> {
                // Unknown actions go to PermissionPlugin.
                return super.execute(action, args, callbackContext)
            }
        }
    }

    internal fun stopRecordAction(callbackContext: CallbackContext?) {
        if (isRecording && _recorder != null) {
            var stopped = true
            // The getter returns the existing recorder here, since _recorder was checked to be
            // non-null.
            recorder.apply {
                // stop() throws when no audio has been written yet (stopped right after start);
                // the recorder is released either way.
                try {
                    stop()
                } catch (e: RuntimeException) {
                    MLog.e(e.message)
                    stopped = false
                }
                release()
            }
            _recorder = null
            isRecording = false
            if (stopped) {
                callbackContext?.success(recordFilePath)
            } else {
                callbackContext?.error("Record failed")
            }
        } else {
            // Also reached on a second stopRecord, since the first one clears isRecording.
            callbackContext?.error("You must call method startRecord first")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only delegates to the base class.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onDestroy() {
        // The page is gone: a recording or playback still running lets go of the microphone and
        // the player.
        _recorder?.release()
        // Fields are nulled so no released object is reused.
        _recorder = null
        _mediaPlayer?.release()
        _mediaPlayer = null
    }

    fun playMedia(path: String, callbackContext: CallbackContext?) {
        mediaPlayer.apply {
            // The cached player may still play an earlier clip or hold one that failed to load;
            // reset takes it back to idle, so it takes the new path.
            reset()
            // Cleared until the new clip starts, so stopPlaying before then reports an error.
            this@AudioPlugin.isPlaying = false
            setDataSource(path)
            prepare()
            // This listener starts playback, sends 0 as a kept result and marks the player as
            // playing.
            setOnPreparedListener {
                mediaPlayer.start()
                callbackContext?.sendPluginResult(PluginResult(PluginResult.Status.OK, 0).apply {
                    keepCallback = true
                })
                this@AudioPlugin.isPlaying = true
            }
            setOnCompletionListener {
                // The final result 1 goes first; stopPlayMedia then stops and releases the player.
                callbackContext?.success(1)
                stopPlayMedia(callbackContext)
            }
        }
    }


    private fun stopPlayMedia(callbackContext: CallbackContext?) {
        // Only a player that started can be stopped; the released player is dropped so the getter
        // makes a new one next time.
        if (isPlaying && _mediaPlayer != null) {
            mediaPlayer.apply {
                stop()
                release()
            }
            _mediaPlayer = null
            isPlaying = false
            callbackContext?.success()
        } else {
            callbackContext?.error("Can not stop playing")
        }
    }
}
