/*
 * Plays one video, whose address and start position arrive as intent extras, full screen under a
 * custom controller. onCreate sets the layout, initViews wires the controller callback and player
 * listeners, and playVideo reads the video's pixel size, fits the view to the screen and starts
 * playback. A task that reposts itself every 250 ms moves the controller's seek bar while the
 * video plays. The playback position is posted on the default EventBus when the controller reports
 * a pause and on every onStop. Leaving through back needs a confirmation.
 */
package com.branoro.course.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.appcompat.app.AlertDialog;

import com.drarezo.base.BaseActivity;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.util.ViewUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.course.R;
import com.branoro.course.widget.MediaController;
import com.branoro.course.widget.VideoView;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayActivity  extends BaseActivity {
	private static final String TAG = "VideoPlayActivity";
	/**
	 * Intent extra keys. The int under EXTRA_DURATION goes to VideoView.seekTo before playback, or
	 * 0 when absent, and EXTRA_URL names the source read in onCreate.
	 */
	public static String EXTRA_DURATION = "duration";
	public static String EXTRA_URL = "url";
	/**
	 * Command values understood by setVideoScaleType.
	 */
	private static final int SCREEN_FULL = 0;
	private static final int SCREEN_DEFAULT = 1;
	private String url;
	private OrientationEventListener mOrientationListener;
	private VideoView mVideoView;
	LayoutParams layoutParams;

	private int videoViewHeight;

	private int videoViewWidth;
	
	/**
	 * Height in pixels of a 16:9 area spanning the screen width, set in initViews; a
	 * 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 after integer division.
	 */
	private int defaultHeight = 0;

	private MediaController controller=null;
	/**
	 * Callback the controller uses to drive the activity. firstPlay plays the stored url again,
	 * exit goes through onBackPressed so the confirm dialog still shows, and pause posts the
	 * current position.
	 */
	MediaController.PlayerCallback playerCb = new MediaController.PlayerCallback() {
		@Override
		public boolean zoom() {
			return false;
		}

		@Override
		public boolean firstPlay() {
			AppMethodBeat.i(18824);
			playVideo(url);
			AppMethodBeat.o(18824);
			return true;
		}

		@Override
		public boolean exit() {
			AppMethodBeat.i(18823);
			onBackPressed();
			AppMethodBeat.o(18823);
			return true;
        }

		@Override
		public void pause() {
			AppMethodBeat.i(18825);
			saveDuration();
			AppMethodBeat.o(18825);
		}
	};

	public VideoPlayActivity() {
		AppMethodBeat.i(18095);
		AppMethodBeat.o(18095);
	}

	@Override
	public boolean hasActionbar() {
		return false;
	}

	@Override
	protected void initStatusBar() {
		AppMethodBeat.i(18096);
		StatusBarUtil.transparentFullscreenStatusBar(this);
		AppMethodBeat.o(18096);
	}

	/**
	 * Full screen is reapplied every time the window regains focus, for example after the exit
	 * dialog closes.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		AppMethodBeat.i(18097);
		AppMethodBeat.at(this, hasFocus);
		if(hasFocus){
			ViewUtils.setFullScreen(this, true);
		}
		AppMethodBeat.o(18097);
	}


	/**
	 * Needs setContentView to have run, since both views are looked up here. The area keeps the
	 * 16:9 default height until playVideo knows the real video size.
	 */
	private void initViews() {
		AppMethodBeat.i(18101);
		mVideoView = findViewById(R.id.videoView);
		controller = findViewById(R.id.video_controller);
		controller.setPlayerCallback(playerCb);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		defaultHeight = dm.widthPixels * 9 / 16;

		setVideoAreaSize(defaultHeight);
		mVideoView.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				AppMethodBeat.i(18307);
				// The loading indicator shown by playVideo is hidden once the player is prepared,
				// posted to the UI thread so the view is only touched there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AppMethodBeat.i(18742);
						controller.hideLoading();
						AppMethodBeat.o(18742);
					}
				});
				AppMethodBeat.o(18307);
			}
		});
		mVideoView.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				AppMethodBeat.i(17040);
				// At the end the video is rewound to the start and paused, so the activity stays
				// open and the video can be played again.
				resetVideo();

				mVideoView.pause();
				AppMethodBeat.o(17040);
			}
		});

		// The start position is handed to the view here, before playVideo sets the URI.
		mVideoView.seekTo(getIntent().getIntExtra(EXTRA_DURATION, 0));

		postDelayed(new Runnable() {
			@Override
			public void run() {
				AppMethodBeat.i(18471);
				// Progress is scaled to 0..1000 of the duration; 30000 of 120000 gives 0.25 * 1000
				// = 250. The runnable reposts itself every 250 ms whether or not the video is
				// playing.
				if (mVideoView.isPlaying())
					controller.getSeekBar().setProgress((int)((float)mVideoView.getCurrentPosition() * 1.0F / (float)mVideoView.getDuration() * 1000.0F));
				postDelayed(this, 250);
				AppMethodBeat.o(18471);
			}
		}, 250);
		AppMethodBeat.o(18101);
	}

	private void playVideo(String strPath) {
		AppMethodBeat.i(18102);
		// A null or empty path leaves everything as it is.
		if (!TextUtils.isEmpty(strPath)) {
			String videoWidth = "0";
			String videoHeight = "0";
			// Metadata errors are swallowed, and a missing key comes back as null. Either way a
			// size stays "0" or becomes null, which resizeVideoView reads as 0 and answers by
			// filling the parent.
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {

				retriever.setDataSource(strPath);
				videoHeight = retriever
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
				videoWidth = retriever
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

			} catch (Exception e) {
			} finally {
				try {
					retriever.release();
				} catch (Exception e) {
				}
			}
			// Order here: attach the controller, set the URI, resize, start, then show loading,
			// which the onPrepared listener hides again.
			mVideoView.setMediaController(controller);
			mVideoView.setVideoURI(Uri.parse(strPath));
			mVideoView.requestFocus();
			resizeVideoView(videoWidth, videoHeight);
			mVideoView.start();
			controller.showLoading();

			if (mVideoView.isPlaying()) {
				Log.d(TAG, strPath);
			}
		}
		AppMethodBeat.o(18102);
	}

	private void resetVideo() {
		AppMethodBeat.i(18104);
		if (mVideoView != null) {
			mVideoView.seekTo(0);
		}
		AppMethodBeat.o(18104);
	}

	/**
	 * @param width
	 *            视频播放内容的宽度
	 * @param height
	 *            视频播放内容的高度
	 */
	private void resizeVideoView(String width, String height) {
		// Fits the video on the screen while keeping its aspect ratio, using -1 (MATCH_PARENT) for
		// each side that fills the screen. The new params replace the shared layoutParams field
		// and go to both the video view and the controller.
		AppMethodBeat.i(18103);
		// 视频内容高度
		float heightInt = Float.parseFloat(TextUtils.isEmpty(height) ? "0" : height);
		// 视频内容宽度
		float widthInt = Float.parseFloat(TextUtils.isEmpty(width) ? "0" : width);
		// Zero, negative or missing sizes fall back to filling the parent in both directions.
		if (widthInt <= 0 || heightInt <= 0) {
			videoViewHeight = -1;
			videoViewWidth = -1;
			layoutParams = new LayoutParams(videoViewWidth, videoViewHeight);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mVideoView.setLayoutParams(layoutParams);
			controller.setLayoutParams(layoutParams);
			AppMethodBeat.o(18103);
			return;
		}
		// 获取当前手机屏幕的高度
		int sH = getResources().getDisplayMetrics().heightPixels;
		// 获取当前手机屏幕的宽度
		int sW = getResources().getDisplayMetrics().widthPixels;
		// 获取手机屏幕的高宽比
		float rate = sH * 1.0f / sW;
		// 如果播放内容的高宽比 大于 手机屏幕高宽比。说明视频材料，更长。
		if (heightInt / widthInt > rate) {
			// The video is taller for its width than the screen, so it gets full height and a
			// scaled width; a 1080x2400 video on a 1080x1920 screen gives 1080 / 2400 * 1920 = 864
			// pixels wide.
			videoViewHeight = -1;
			videoViewWidth = (int) (widthInt / heightInt * sH);
		} else if (heightInt / widthInt == rate) {
			videoViewHeight = -1;
			videoViewWidth = -1;
		} else {
			// The video is wider than the screen ratio, so it gets full width and a height from
			// the ratio; a 1920x1080 video on a 1080x1920 screen gives 1080 * 0.5625 = 607 pixels
			// tall.
			videoViewWidth = -1;
			videoViewHeight = (int) (sW * (heightInt / widthInt));
		}
		layoutParams = new LayoutParams(videoViewWidth, videoViewHeight);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mVideoView.setLayoutParams(layoutParams);
		controller.setLayoutParams(layoutParams);
		AppMethodBeat.o(18103);
	}

	private void setVideoAreaSize(int height) {
		AppMethodBeat.i(18106);
		// Params are created only on first use, with MATCH_PARENT width. Later calls change just
		// the height of the current params, so after resizeVideoView its width and centering rule
		// are kept.
		if(layoutParams==null)
			layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		layoutParams.height = height;
		mVideoView.setLayoutParams(layoutParams);
		controller.setLayoutParams(layoutParams);
		AppMethodBeat.o(18106);
	}

	/**
	 * 设置播放器比例
	 */
	private void setVideoScaleType(int cmd) {
		AppMethodBeat.i(18105);
		// SCREEN_FULL fills the parent's height, SCREEN_DEFAULT restores the 16:9 height, and any
		// other value changes nothing.
		switch (cmd) {
		case SCREEN_FULL:
			setVideoAreaSize(LayoutParams.MATCH_PARENT);
			break;

		case SCREEN_DEFAULT:
			setVideoAreaSize(defaultHeight);
			break;
		}
		AppMethodBeat.o(18105);
	}

	/**
	 * EventBus message carrying the position from VideoView.getLastDuration. Its constructor is
	 * package-private, so it can only be created inside this package.
	 */
	public static class VideoPlayingProcessEvent {
		int process;
		VideoPlayingProcessEvent(int process) {
			this.process = process;
		}
		public int getProcess() {
			return process;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppMethodBeat.i(18100);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_out_media_playview);
		// initViews must come first because playVideo uses the views it looks up. url is also kept
		// in the field for the controller's firstPlay.
		initViews();
		Intent intent = getIntent();
		url = intent.getStringExtra(EXTRA_URL);
		playVideo(url);
		AppMethodBeat.o(18100);
	}

	@Override
	public void onDestroy() {
		AppMethodBeat.i(18107);
		// The player goes with the screen, so the progress timer finds it stopped from here on.
		mVideoView.stopPlayback();
		// The controller gets its own release call and the field is cleared before the activity's
		// base teardown.
		if (controller != null) {
			controller.onDestroy();
			controller = null;
		}
		super.onDestroy();
		AppMethodBeat.o(18107);
	}

	@Override
	protected void onResume() {
		AppMethodBeat.i(18108);
		super.onResume();
		AppMethodBeat.o(18108);
	}

	@Override
	protected void onStop() {
		AppMethodBeat.i(18109);
		// The orientation listener, if one was set, is turned off and dropped.
		if (mOrientationListener != null) {
			mOrientationListener.disable();
			mOrientationListener = null;
		}
		// Every stop, such as moving to the background, posts the current position.
		saveDuration();
		super.onStop();
		AppMethodBeat.o(18109);
	}

	/**
	 * 保存播放进度
	 */
	private void saveDuration() {
		AppMethodBeat.i(18112);
		// With no video view the event carries 0.
		EventBus.getDefault().post(new VideoPlayingProcessEvent(mVideoView!=null?mVideoView.getLastDuration():0));
		AppMethodBeat.o(18112);
	}

	@Override
	public void onBackPressed() {
		AppMethodBeat.i(18110);
		// Back only shows a dialog asking whether to exit playback. Only its OK button leaves,
		// through superOnBackPressed; closing the dialog any other way keeps the activity open.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("要退出播放？");
		builder.setPositiveButton("确定", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppMethodBeat.i(18738);
				superOnBackPressed();
				AppMethodBeat.o(18738);
			}
		});
		builder.show();
		AppMethodBeat.o(18110);
	}

	/**
	 * Inside the anonymous listener, super refers to the listener's own superclass, so this helper
	 * is what reaches the activity's base onBackPressed.
	 */
	private void superOnBackPressed() {
		AppMethodBeat.i(18116);
		super.onBackPressed();
		AppMethodBeat.o(18116);
	}

}
