/*
 * Turns a button into a hold-to-talk control. A press starts a ticker thread that times the hold
 * in tenths of a second and, through recordHandler, calls the listener's onRecord on each tick.
 * Sliding up flags a cancel and switches the dialog, and releasing stops timing and reports
 * onCancel or onFinish. Touch handling and the ticker share recordState, recordingThread,
 * recodeTime and isCanceled, and updateAmplitude lets the owner animate the dialog's icon.
 */
package com.branoro.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

@SuppressLint("AppCompatCustomView")
public class AudioButton extends Button {

    private Context mContext;

    private Dialog mRecordDialog;

    private static final int MIN_RECORD_TIME = 1; // 最短录音时间，单位秒

    private static final int RECORD_OFF = 0; // 不在录音

    private static final int RECORD_ON = 1; // 正在录音

    private ImageView dialogImg;

    private TextView dialogTextView;

    private RecordListener listener;

    /**
     * Written on the UI thread and polled by the ticker; volatile so the ticker sees RECORD_OFF
     * after release.
     */
    private volatile int recordState = RECORD_OFF; // 录音状态

    private volatile Thread recordingThread;

    /**
     * Grows by 0.1 per tick and is checked on release against MIN_RECORD_TIME, so nine ticks,
     * about 0.9 s, still count as too short.
     */
    private float recodeTime = 0.0f; // 录音的时间

    private float downY;

    Vibrator vibrator;

    private boolean isCanceled = false;

    public AudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(117194);
        init(context);
        AppMethodBeat.o(117194);
    }

    public AudioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(117196);
        init(context);
        AppMethodBeat.o(117196);
    }

    public AudioButton(Context context) {
        super(context);
        AppMethodBeat.i(117192);
        init(context);
        AppMethodBeat.o(117192);
    }

    /**
     * Runs off the main thread, once per press. Every 100 ms it adds 0.1 s to recodeTime and,
     * unless cancelled, posts a tick. It ends when recordState leaves RECORD_ON or a newer press
     * starts its own thread, not on interrupt.
     */
    final Runnable recordThread = new Runnable() {

        @Override
        public void run() {
            AppMethodBeat.i(60845);
            recodeTime = 0.0f;
            while (recordState == RECORD_ON && recordingThread == Thread.currentThread()) {
                try {
                    Thread.sleep(100);
                    // A newer press may have replaced this thread during the sleep; without this
                    // check the stale thread would add a tick to the new press's time.
                    if (recordingThread != Thread.currentThread()) {
                        break;
                    }
                    recodeTime += 0.1;
                    if (!isCanceled) {
                        // While a slide-to-cancel is active, ticks are still counted but no
                        // onRecord is sent.
                        recordHandler.sendEmptyMessage(1);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(60845);
        }
    };

    /**
     * Created during construction, so it is tied to the Looper of the thread building the view and
     * runs onRecord there rather than on the ticker; the message code is not read.
     */
    @SuppressLint("HandlerLeak")
    private Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(107800);
            if (listener != null) {
                listener.onRecord();
            }
            AppMethodBeat.o(107800);
        }
    };

    private void init(Context context) {
        AppMethodBeat.i(117197);
        mContext = context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        setText("按住说话");
        AppMethodBeat.o(117197);
    }

    private void showVoiceDialog(int flag) {
        AppMethodBeat.i(117201);
        // Built once on first use; until then dialogImg stays null, which updateAmplitude checks.
        if (mRecordDialog == null) {
            mRecordDialog = new Dialog(mContext, R.style.Dialogstyle);
            mRecordDialog.setContentView(R.layout.view_chat_record);
            dialogImg = (ImageView) mRecordDialog.findViewById(R.id.image_record);
            dialogTextView = (TextView) mRecordDialog.findViewById(R.id.text_record);
        }
        setText("松开发送");
        // Flag 1 shows the cancel icon and release-to-cancel text; other values restore the
        // microphone icon and the record_cancel string.
        if (flag == 1) {
            dialogImg.setImageResource(R.drawable.cancel);
            dialogTextView.setText("松开取消发送");
        } else {
            dialogImg.setImageResource(R.drawable.mic_01);
            dialogTextView.setText(mContext.getString(R.string.record_cancel));
        }
        dialogTextView.setTextSize(14);
        mRecordDialog.show();
        AppMethodBeat.o(117201);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.i(117199);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A repeated down while recording is ignored, so each press owns one ticker.
                if (recordState != RECORD_ON) {
                    downY = event.getY();
                    recordState = RECORD_ON;
                    if (listener != null) {
                        listener.onPlay();
                    }
                    vibrate();
                    // Assigned before start so the new thread's loop condition already matches
                    // itself.
                    Thread thread = new Thread(recordThread);
                    recordingThread = thread;
                    thread.start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                // More than 50 px above the press point marks a cancel and under 20 px clears it,
                // including any downward move; between 20 and 50 the earlier state holds. Each
                // move event re-shows the dialog.
                if (downY - moveY > 50) {
                    isCanceled = true;
                    showVoiceDialog(1);
                }
                if (downY - moveY < 20) {
                    isCanceled = false;
                    showVoiceDialog(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture the system takes away counts as a cancel and then shares the release
                // path.
                if (recordState == RECORD_ON) {
                    isCanceled = true;
                }
                // falls through
            case MotionEvent.ACTION_UP:
                if (recordState == RECORD_ON) {
                    // The ticker leaves its loop at its next check of this state.
                    recordState = RECORD_OFF;
                    // the dialog is only created once a move event has been seen
                    if (mRecordDialog != null && mRecordDialog.isShowing()) {
                        mRecordDialog.dismiss();
                    }
                    if (isCanceled) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    } else {
                        // Only uncancelled holds reach this; e.g. a 0.6 s hold shows the too-short
                        // toast and reports onCancel instead of onFinish.
                        if (recodeTime < MIN_RECORD_TIME) {
                            Toast.makeText(mContext, "录音时间太短", Toast.LENGTH_SHORT).show();
                            if (listener != null) {
                                listener.onCancel();
                            }
                        } else if (listener != null) {
                            listener.onFinish();
                        }
                    }
                    isCanceled = false;
                    setText("按住说话");
                }
                break;
            default:
                break;
        }
        boolean rst = super.onTouchEvent(event);
        AppMethodBeat.o(117199);
        return rst;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public interface RecordListener {
        void onPlay();

        void onRecord();

        void onFinish();

        void onCancel();
    }

    public void updateAmplitude(double db) {
        AppMethodBeat.i(117202);
        // Nothing changes when not recording or when no move has yet built the dialog.
        if (recordState == RECORD_OFF || dialogImg == null) {
            AppMethodBeat.o(117202);
            return;
        }
        // Higher levels pick later images, from mic_01 below 500 to mic_06 at 28000 and above.
        if (db < 500) {
            dialogImg.setImageResource(R.drawable.mic_01);
        } else if (db > 500 && db < 2000) {
            dialogImg.setImageResource(R.drawable.mic_02);
        } else if (db > 2000 && db < 7000) {
            dialogImg.setImageResource(R.drawable.mic_03);
        } else if (db > 7000 && db < 15000) {
            dialogImg.setImageResource(R.drawable.mic_04);
        } else if (db > 15000 && db < 28000) {
            dialogImg.setImageResource(R.drawable.mic_05);
        } else {
            dialogImg.setImageResource(R.drawable.mic_06);
        }
        AppMethodBeat.o(117202);
    }

    /**
     * 控制震动器的震动
     */
    @TargetApi(11)
    public void vibrate() {
        AppMethodBeat.i(117203);
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        // hasVibrator exists only from API 11, so earlier releases attempt the 100 ms pulse
        // without the check.
        if (SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && !vibrator.hasVibrator()) {
            AppMethodBeat.o(117203);
            return;
        }
        vibrator.vibrate(100);
        AppMethodBeat.o(117203);
    }
}
