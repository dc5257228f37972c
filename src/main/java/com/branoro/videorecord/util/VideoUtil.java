/*
 * Re-encodes a video file with FFmpeg and reports the output path, duration and first-frame
 * thumbnail, either through a static listener or through an RxJava Observable. The listener path
 * runs encodeVideo on an AsyncTask and posts start, complete or error messages to one shared
 * handler, which forwards them to the most recently supplied listener. The Rx path runs the same
 * method on the subscribing thread and reports through the emitter instead. The listener, handler
 * and current task are static, so every encode call shares them.
 */
package com.branoro.videorecord.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.branoro.videorecord.model.VideoBean;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public class VideoUtil {

    /**
     * Replaced only when a non-null listener is passed, so a later call with null still reports to
     * the previous listener.
     */
    private static VideoEncodeListener sVideoEncodeListener;

    private static final int MESSAGE_ENCODE_START = 1; // 开始压缩
    private static final int MESSAGE_ENCODE_PROGRESS = 2; // 压缩中
    private static final int MESSAGE_ENCODE_COMPLETE = 3; // 完成压缩
    private static final int MESSAGE_ENCODE_ERROR = 4; // 压缩出错

    /**
     * Created during class initialisation, so the no-argument Handler constructor binds it to the
     * Looper of the thread that first loads this class; that thread needs a Looper.
     */
    private static EncodeHandler sEncodeHandler = new EncodeHandler();
    private static EncodeTask sEncodeTask = new EncodeTask();

    public static void encode(String input, String output, VideoEncodeListener videoEncodeListener){
        if(videoEncodeListener != null){
            sVideoEncodeListener = videoEncodeListener;
        }
        // Drops messages still queued from an earlier run; a run still in progress can post again
        // later.
        sEncodeHandler.removeMessages(MESSAGE_ENCODE_PROGRESS);
        sEncodeHandler.removeMessages(MESSAGE_ENCODE_COMPLETE);
        sEncodeHandler.removeMessages(MESSAGE_ENCODE_START);
        sEncodeHandler.removeMessages(MESSAGE_ENCODE_ERROR);
        // A fresh task is needed each time because an AsyncTask instance can be executed only
        // once.
        sEncodeTask = new EncodeTask();
        sEncodeTask.execute(input, output);
    }

    /**
     * rxjava
     */
    public static Observable<VideoBean> encodeRx(final String input, final String output){
        // Nothing runs until subscription; the encode then blocks the subscribing thread, and
        // results arrive only through the emitter, never through the handler or the static
        // listener.
        return Observable.create(new ObservableOnSubscribe<VideoBean>() {
            @Override
            public void subscribe(ObservableEmitter<VideoBean> emitter) throws Exception {
                encodeVideo(input, output, emitter);
            }
        });
    }

    private static class EncodeTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // A null emitter selects the handler-message path inside encodeVideo.
            encodeVideo(params[0], params[1], null);
            return null;
        }
    }

    /**
     * Each failure is reported once and followed by a return, through the emitter when one is
     * given and otherwise as an error message to the handler; success emits one VideoBean then
     * completes, or posts it as a complete message.
     */
    private static void encodeVideo(String input, String output, ObservableEmitter<VideoBean> emitter) {
        File datafile = new File(input);
        if (!datafile.exists()) { // 文件不存在
            if(emitter != null){
                emitter.onError(new VideoEncodeError());
            }else{
                sEncodeHandler.sendEmptyMessage(MESSAGE_ENCODE_ERROR);
            }
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever(); //实例化MediaMetadataRetriever对象
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            //根据文件路径获取缩略图
            retriever.setDataSource(input);
            // This frame serves both as the thumbnail and as the source of the video dimensions.
            Bitmap bitmap = retriever.getFrameAtTime();
            mediaPlayer.setDataSource(input);
            // prepare() blocks until the file is parsed; duration is in milliseconds and a
            // non-positive value counts as failure.
            mediaPlayer.prepare();
            int duration = mediaPlayer.getDuration();
            if(duration <= 0){
                if(emitter != null){
                    emitter.onError(new VideoEncodeError());
                }else{
                    sEncodeHandler.sendEmptyMessage(MESSAGE_ENCODE_ERROR);
                }
                return;
            }
            // 计算分辨率
            if(bitmap != null) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                if (bitmapWidth <= 0 || bitmapHeight <= 0) {
                    if(emitter != null){
                        emitter.onError(new VideoEncodeError());
                    }else{
                        sEncodeHandler.sendEmptyMessage(MESSAGE_ENCODE_ERROR);
                    }
                    return;
                }
                // Example: a frame 1280 wide and 720 high gives divisor 80 and aspect "9:16",
                // height first.
                int divisor = maxCommonDivisor(bitmapWidth, bitmapHeight);
                // For that same 1280 by 720 frame this yields "202x360".
                String resolution = calculateResolution(bitmapWidth, bitmapHeight);
                String aspect = (bitmapHeight/divisor) + ":" + (bitmapWidth/divisor);
                String cmd =  "ffmpeg -y -i " + input + " -strict -2 -vcodec libx264 -preset ultrafast -x264opts keyint=25 -crf 28 -acodec aac -ar 44100 -ac 2 -b:a 96k -s "
                        + resolution + " -aspect " + aspect + " " + output;
                // Keeps the source size and uses CRF 35 instead of 28; this is the command passed
                // to FFmpeg below.
                String sameSizeCmd =  "ffmpeg -y -i " + input + " -strict -2 -vcodec libx264 -preset ultrafast -x264opts keyint=25 -crf 35 -acodec aac -ar 44100 -ac 2 -b:a 96k " + output;

                if (emitter == null) {
                    // Only the listener path gets a start message; Rx subscribers see just the
                    // result or an error.
                    sEncodeHandler.sendEmptyMessage(MESSAGE_ENCODE_START);
                }
                // A return code of zero is treated as success; any other value reports an error.
                boolean encodeResult = UtilityAdapter.FFmpegRun("", sameSizeCmd) == 0;
                if (encodeResult) { // 压缩成功
                    VideoBean videoBean = new VideoBean();
                    videoBean.setDuration(duration);
                    videoBean.setPath(output);
                    videoBean.setThumbnail(bitmap);
                    if(emitter != null){
                        emitter.onNext(videoBean);
                        emitter.onComplete();
                    }else{
                        // The bean rides in obj so the handler can pass it to the listener on the
                        // handler's thread.
                        Message message = new Message();
                        message.what = MESSAGE_ENCODE_COMPLETE;
                        message.obj = videoBean;
                        sEncodeHandler.sendMessage(message);
                    }
                } else {
                    if(emitter != null){
                        emitter.onError(new VideoEncodeError());
                    }else{
                        sEncodeHandler.sendEmptyMessage(MESSAGE_ENCODE_ERROR);
                    }
                }
            }else{
                if(emitter != null){
                    emitter.onError(new VideoEncodeError());
                }else{
                    sEncodeHandler.sendEmptyMessage(MESSAGE_ENCODE_ERROR);
                }
            }
        }catch (Exception e){
            if(emitter != null){
                emitter.onError(new VideoEncodeError());
            }else{
                sEncodeHandler.sendEmptyMessage(MESSAGE_ENCODE_ERROR);
            }
        }finally {
            // This runs on the early returns too, so both native players are always released.
            // release() declares IOException on newer platforms.
            try { retriever.release(); } catch (java.io.IOException ignored) { } //释放资源
            mediaPlayer.release();
        }
    }


    // 求最大公约数
    private static int maxCommonDivisor(int width, int height){
        // Euclid's algorithm; both values must be positive or the modulo divides by zero, which
        // the caller guards against. Example with 1280 and 720: 1280 % 720 = 560, then the loop
        // steps 720,560 to 560,160 to 160,80 to 80,0 and returns 80. When width is smaller, the
        // first loop pass swaps and reduces them.
        if(width >= height){
            width %= height;
            if(width == 0){
                return height;
            }
        }
        do {
            int c = height;
            height = width;
            width = c % height;
        } while (width != 0);
        return height;
    }

    // 计算分辨率
    private static String calculateResolution(int width, int height){
        // Pins one side at 360 and scales the other by height/width. Example 1280 wide, 720 high:
        // 720/1280*360 = 202.5, truncated to 202, giving "202x360". Widths under 360 come back
        // unscaled, height first as in the scaled branch.
        int compressScale = 360;
        if(width < compressScale) {
            return height + "x" + width;
        }
        int videoWidthCompressed = compressScale;
        int videoHeightCompressed = (int) (height * 1.f / width * videoWidthCompressed);
        String compressSize = videoHeightCompressed + "x" + videoWidthCompressed;
        return compressSize;
    }

     private static class EncodeHandler extends Handler{
         @Override
         public void handleMessage(Message msg) {
             // START re-posts a PROGRESS message, and PROGRESS has no case here, so it is consumed
             // without effect.
             switch (msg.what) {
                 case MESSAGE_ENCODE_START:
                     sendEmptyMessage(MESSAGE_ENCODE_PROGRESS);
                     break;
                 case MESSAGE_ENCODE_COMPLETE:
                     // A failed cast or an exception thrown by the listener's onComplete becomes
                     // an error message, so the listener can receive onError after onComplete.
                     try{
                         VideoBean videoBean = (VideoBean)msg.obj;
                         if(sVideoEncodeListener != null){
                             sVideoEncodeListener.onComplete(videoBean);
                         }
                     }catch (Exception e){
                         sendEmptyMessage(MESSAGE_ENCODE_ERROR);
                     }
                     break;
                 case MESSAGE_ENCODE_ERROR:
                     if(sVideoEncodeListener != null){
                         sVideoEncodeListener.onError();
                     }
                     break;
                 default:
                     break;
             }
         }
     }

}
