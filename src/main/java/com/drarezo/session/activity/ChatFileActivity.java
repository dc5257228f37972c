/*
 * Shows a single file message from a chat and drives its download. The message arrives as a
 * serialized intent extra, and its file element fills the name, icon, size, sender and time views.
 * The file's stored state decides whether the main button opens the file, offers a download or
 * shows expiry. Taps go through clickSave, which opens a local copy or checks the server and then
 * downloads, asking first when not on Wi-Fi. Progress and completion come back as events on the
 * shared file bus, filtered to this message's id, and refreshSaveButton re-reads the state to swap
 * the button, progress area, cancel and retry views.
 */
package com.drarezo.session.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.im.api.manager.FileBean;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.log.MLog;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.util.TimeUtil;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ChatBean;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.utils.ChatUtil;
import com.branoro.utils.FileUtil;
import com.branoro.utils.NetWorkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class ChatFileActivity extends McBaseActivity {

    /**
     * Boolean extra read in clickMore; when it is absent it counts as true, so both menu actions
     * are offered.
     */
    public static final String EXTRA_FAV = "fav";//是否开启收藏
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_NAME = "name";

    /**
     * True only during the first refreshSaveButton call in onCreate, so opening a file that was
     * never downloaded does not show the download-error toast.
     */
    private boolean firstCreate;

    /**
     * Strings loaded once in onCreate; mc_chat_file_down_msg is used as a format taking the
     * received size and the total size.
     */
    String mc_chat_file_open;
    String mc_chat_file_download;
    String mc_chat_file_down_msg;

    @BindView(R.id.chat_file_image)
    ImageView chat_file_image;
    @BindView(R.id.chat_file_name)
    TextView chat_file_name;
    @BindView(R.id.sender)
    TextView sender;

    @BindView(R.id.chat_file_process_layout)
    RelativeLayout chat_file_process_layout;
    @BindView(R.id.chat_file_downloading)
    TextView chat_file_downloading;
    @BindView(R.id.chat_file_process)
    ProgressBar chat_file_process;

    @BindView(R.id.btn_download)
    Button btn_download;
    @BindView(R.id.chat_file_retry)
    View chat_file_retry;
    @BindView(R.id.chat_file_cancel)
    View chat_file_cancel;

    /**
     * Taken from the message in onCreate. It stays null when there is no message or the message
     * has no file element, and clickSave and clickCancelDownload then stop with an error toast.
     */
    private IMElementFile elementFile;
    private IMMessage message;
    private McActionSheet moreSheet;
    private String[] moreActionArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_file);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.p_session_file_preview);
        mc_chat_file_open = getString(R.string.mc_chat_file_open);
        mc_chat_file_download = getString(R.string.mc_chat_file_download);
        mc_chat_file_down_msg = getString(R.string.mc_chat_file_down_msg);
        // Must run before anything below reads message; if the extra is missing, message stays
        // null and the view setup block is skipped.
        injectExtras();

        // Same view as the bound chat_file_cancel field, looked up again by id.
        View btn_cancel = findViewById(com.branoro.connect.R.id.chat_file_cancel);
        // Events for every file transfer arrive here; bindToLifecycle ends the subscription with
        // the activity, and results are handled on the main thread.
        RxFileBus.getDefault().toObservable(IMFileEvent.class).compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imFileEvent -> {
                    IMMessage message = (IMMessage) imFileEvent.getRequest().getTag();
                    // Only events whose tagged message has the same mid as the shown message are
                    // handled.
                    if (!TextUtils.equals(message.getMid(), ChatFileActivity.this.message.getMid())) {
                        return;
                    }
                    // PROCESS only moves the progress bar; ERROR and DONE re-read the stored file
                    // state so the button and retry views follow it.
                    switch (imFileEvent.getState()) {
                        case PROCESS:
                            onProcess(imFileEvent.getImFileTask().getOffset(), imFileEvent.getImFileTask().getFileSize());
                            break;
                        case ERROR:
                            refreshSaveButton();
                            break;
                        case DONE:
                            refreshSaveButton();
                            break;

                    }
                }, MLog::e);
        if (btn_download != null) {
            // throttleFirst drops further taps within one second of an accepted one, so a quick
            // double tap cannot start two checks.
            RxView.clicks(btn_download)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        // 0: no network connection
                        if (NetWorkUtil.getNetWorkType(this) == 0
                                && (message == null || !ImMessageFileHelper.isOk(message))) {
                            ToastUtils.showShort(this,R.string.p_session_network_warning);
                            return;
                        }
                        // Offline taps are still let through when the file is already local, since
                        // clickSave then just opens it.
                        clickSave();
                    });
        }
        if (btn_cancel != null) {
            btn_cancel.setOnClickListener(v -> clickCancelDownload());
        }
        // Retry reuses the save path, which checks the server again before downloading.
        chat_file_retry.setOnClickListener(v -> clickSave());
        if (message != null) {
            elementFile = ImMessageFileHelper.elementFile(message);
            if (elementFile != null) {
                chat_file_name.setText(elementFile.fName);
                String extensionName = FileUtil.getExtensionName(elementFile.fName);
                chat_file_image.setImageResource(FileUtil.getFileIcon(extensionName));
                chat_file_downloading.setText(String.format(mc_chat_file_down_msg, FileUtil.formatFileSize(0), FileUtil.formatFileSize(elementFile.fSize)));
                sender.setText(getFName(message) + " | " + TimeUtil.transformMessageTime(this,message.getTimestamp()));
                // Raised around this first call so its default branch stays quiet; see
                // firstCreate.
                firstCreate = true;
                refreshSaveButton();
                firstCreate = false;
            }
        }
        // Runs even without a message; it marks the name as deleted when the file is not local and
        // the cache reports it removed remotely.
        refreshNotExist();
    }

    @McAspect
    private String getFName(IMMessage message) {
        return message.getFName();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(EXTRA_MESSAGE)) {
                message = (IMMessage) extras.getSerializable(EXTRA_MESSAGE);
            }
        }
    }

    private void onProcess(long offset, long fileSize) {
        // Percent of bytes received; for example, 512 of 2048 bytes gives 25.
        chat_file_process.setProgress((int) (offset * 100f / fileSize));
        chat_file_downloading.setText(String.format(mc_chat_file_down_msg, FileUtil.formatFileSize(offset), FileUtil.formatFileSize(fileSize)));
    }

    private void checkDown() {
        // Asks whether the file can still be downloaded. True starts down; false shows the
        // not-exist toast and re-runs refreshNotExist to strike the name through; an error shows
        // its message.
        FileBean.checkFileCanDown(message)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        down();
                    } else {
                        ToastUtils.showShort(this, R.string.mc_file_not_exist);
                        refreshNotExist();
                    }
                }, throwable -> {
                    ToastUtils.showShort(this, throwable.getMessage());
                });
    }

    private void refreshNotExist() {
        // A file already present locally is never marked as deleted.
        if (ImMessageFileHelper.isOk(message)) {
            return;
        }
        FileBean.checkFileRemoteDelByCache(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        chat_file_name.setTextColor(0xFF9B9B9B);
                        // setFlags replaces all paint flags, so the else branch, which sets only
                        // anti-aliasing, also clears the strike-through.
                        chat_file_name.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        chat_file_name.setTextColor(Color.BLACK);
                        chat_file_name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    }
                });
    }


    /**
     * Both paths hide the button, show the progress area and hand the message to ChatBean. Off
     * Wi-Fi this happens only after the user confirms the dialog, and cancelling leaves the view
     * unchanged.
     */
    private void down() {
        // 4: Wi-Fi connection
        if (NetWorkUtil.getNetWorkType(this) != 4) {
            McDialogFragment.newInstance(new AlertDialog.Builder(this)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(R.string.no_wifi_download_tips)
                    .setPositiveButton(com.branoro.wrap.R.string.confirm, (dialog, which) -> {
                        btn_download.setVisibility(View.GONE);
                        chat_file_process_layout.setVisibility(View.VISIBLE);
                        ChatBean.getInstance().downFile(message);
                    })
                    .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                    .create())
                    .show(getSupportFragmentManager());
        } else {
            btn_download.setVisibility(View.GONE);
            chat_file_process_layout.setVisibility(View.VISIBLE);
            ChatBean.getInstance().downFile(message);
        }
    }

    /**
     * Opens the local copy when the helper reports the file present, otherwise goes through
     * checkDown; a missing message or file element only shows an error toast.
     */
    void clickSave() {
        if (message == null || elementFile == null) {
            ToastUtils.showShort(this, R.string.mc_file_download_error);
            return;
        }
        if (ImMessageFileHelper.isOk(message)) {
            ChatUtil.openFile(this, ImMessageFileHelper.filePath(message),
                    ImMessageFileHelper.elementFile(message).fName);
        } else {
            checkDown();
        }
    }

    void clickCancelDownload() {
        if (message == null || elementFile == null) {
            ToastUtils.showShort(this, R.string.mc_file_download_error);
        } else {
            // The message's delivery state is set to paused before ChatBean is asked to pause. The
            // download button is then shown again in place of the progress area.
            message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_DOWNLOAD_PAUSE.getState());
            ChatBean.getInstance().pauseFile(message);
            // The label can still be empty when the screen opened mid-download, because the
            // PROCESS branch of refreshSaveButton never sets it; it is filled with the file size
            // here.
            if (TextUtils.isEmpty(btn_download.getText())) {
                btn_download.setText(getString(R.string.p_session_file_download_tips, FileUtil.formatFileSize(elementFile.fSize)));
            }
            btn_download.setVisibility(View.VISIBLE);
            chat_file_process_layout.setVisibility(View.GONE);
        }
    }

    private void refreshSaveButton() {
        // Cancel visible and retry hidden is the baseline; only the ERROR branch swaps them.
        chat_file_cancel.setVisibility(View.VISIBLE);
        chat_file_retry.setVisibility(View.GONE);
        FileState fileState = ImMessageFileHelper.getFileState(message);
        MLog.i("refreshSaveButton fileState = " + fileState);
        switch (fileState) {
            case DONE:
                btn_download.setText(mc_chat_file_open);
                btn_download.setVisibility(View.VISIBLE);
                chat_file_process_layout.setVisibility(View.GONE);
                break;
            case PROCESS:
                btn_download.setVisibility(View.GONE);
                chat_file_process_layout.setVisibility(View.VISIBLE);
                break;
            case ERROR_BUCKET:
                // ERROR_BUCKET has no break, so after its own toast it also runs the default
                // branch, which adds the download-error toast unless firstCreate is set.
                ToastUtils.showShort(getContext(), R.string.p_session_file_bucket_error_tips);
            default:
                if (!firstCreate) {
                    ToastUtils.showShort(this, R.string.mc_file_download_error);
                }
                // The default branch labels the button with the file size and offers a fresh
                // download.
                btn_download.setText(getString(R.string.p_session_file_download_tips, FileUtil.formatFileSize(elementFile.fSize)));
                btn_download.setVisibility(View.VISIBLE);
                chat_file_process_layout.setVisibility(View.GONE);
                break;
            case ERROR:
                // ERROR leaves the button and progress area as they were, shows a failure message
                // with the file size, and puts retry in place of cancel.
                if (elementFile != null) {
                    String str = getString(R.string.mc_chat_file_down_msg_fail, FileUtil.formatFileSize(elementFile.fSize));
                    chat_file_downloading.setText(str);
                }
                chat_file_cancel.setVisibility(View.GONE);
                chat_file_retry.setVisibility(View.VISIBLE);
                break;
            case ERROR_EXPIRE:
                // Expired files show a dialog and a disabled button carrying the expiry text.
                showExpireTips();
                btn_download.setText(R.string.p_session_file_expire_tips);
                btn_download.setVisibility(View.VISIBLE);
                btn_download.setEnabled(false);
                chat_file_process_layout.setVisibility(View.GONE);
                break;
        }
    }

    private void showExpireTips() {
        McDialogFragment.newInstance(new AlertDialog.Builder(this)
                .setTitle(R.string.member_delete_sure)
                .setMessage(R.string.mc_chat_file_out_of_date)
                .setNegativeButton(com.branoro.wrap.R.string.ok, null)
                .create())
                .show(getSupportFragmentManager());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.file_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == com.branoro.wrap.R.id.action_more) {
            clickMore();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void clickMore() {
        String[] stringArray = this.getResources().getStringArray(R.array.p_session_file_more);
        McActionSheet.ListAdapter adapter;
        // Without EXTRA_FAV both entries are listed. With it false only the first array entry
        // remains, so position 1 cannot be chosen.
        if (getIntent().getBooleanExtra(EXTRA_FAV,true)) {
            adapter = new McActionSheet.ListAdapter<>(stringArray);
        } else {
            adapter = new McActionSheet.ListAdapter<>(new String[] {stringArray[0]});
        }
        adapter.setOnItemClickListener((McActionSheet.OnItemClickListener<String>) (sheet, holder, item) -> {
            sheet.dismiss();
            // Positions follow the string array order: 0 forwards the message, and 1 adds it to
            // favorites as a one-element list.
            switch (holder.getAdapterPosition()) {
                case 0://转发
                    ChatMessageHelper.forwardMessage(this, message);
                    break;
                case 1://收藏
                    ChatMessageHelper.favMessages(this, Collections.singletonList(message));
                    break;
            }
        });
        moreSheet = new McActionSheet.Builder().setAdapter(adapter).build();
        moreSheet.show(getSupportFragmentManager());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports each focus change to AppMethodBeat after the normal handling.
        AppMethodBeat.at(this, hasFocus);
    }
}
