/*
 * Shows chat images in a full-screen pager, either the one message passed in the intent or the
 * session's image messages read from the IM content provider, with rich-text messages split into
 * one page per embedded image. onCreate reads the extras, builds the action-sheet options and
 * wires the listeners. handleImageData then loads the list off the main thread and installs
 * ImageAdapter at currentPosition. Pages start at a thumbnail level tagged on each message; the
 * download button clears that tag and reloads the page, and file-bus events show the download's
 * progress. Each page's title is its transition name and tag, and it is returned to the caller on
 * exit. Non-trace mode polls a countdown every 500 ms.
 */
package com.drarezo.session.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.Result;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.favorites.Favorites;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.scan.MideaScanCallback;
import com.drarezo.session.widget.DismissFrameLayout;
import com.drarezo.session.widget.biv.BigImageViewer;
import com.drarezo.session.widget.biv.loader.ImageLoader;
import com.drarezo.session.widget.biv.loader.ImageOptions;
import com.drarezo.session.widget.biv.loader.glide.GlideImageLoader;
import com.drarezo.session.widget.biv.loader.glide.GlideImageViewFactory;
import com.drarezo.session.widget.biv.view.BigImageView;
import com.drarezo.util.FileUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ViewUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.UserAppAccess;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.glide.GlideApp;
import com.branoro.glide.ImImageTextDrawable;
import com.branoro.glide.McUri;
import com.branoro.glide.model.IMUriLoader;
import com.branoro.utils.GalleryUtil;
import com.branoro.widget.watermark.WaterContainer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ImageViewerActivity extends McBaseActivity {
    /**
     * Keys of the launch intent, filled by the previewImage builders and read back in getExtras.
     * START_SHARE_ELEMENT_EXTRA and END_SHARE_ELEMENT_EXTRA also key the result intent built in
     * finishAfterTransition.
     */
    public static final String SID_EXTRA = "sid";
    public static final String PATH_EXTRA = "path";
    public static final String MSG_EXTRA = "msg";
    public static final String CAN_FAV_EXTRA = "fav";
    public static final String NON_TRACE_MODE_EXTRA = "non_trace_mode";
    public static final String START_SHARE_ELEMENT_EXTRA = "start_share_element_id";
    public static final String END_SHARE_ELEMENT_EXTRA = "end_share_element_id";
    /**
     * Opacity that onCancel restores to the black backdrop; ColorDrawable alpha runs from 0 to
     * 255.
     */
    private int ALPHA_MAX = 255;
    /**
     * Kept in a field so handleImageData can call onPageSelected(0) by hand when the pager opens
     * on the first page.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    @BindView(com.branoro.news.R.id.container)
    View container;

    @BindView(com.branoro.connect.R.id.viewpager)
    ViewPager viewPager;
    @BindView(com.branoro.connect.R.id.download_btn)
    McButton downloadBtn;
    /**
     * Session id, used as the only selection argument of the provider query when no single message
     * was passed.
     */
    private String sid;
    /**
     * Content URI of the tapped image; its "id" query parameter picks the start page and it is
     * echoed back in the result intent.
     */
    private String originPath;
    /**
     * Tag string of the caller's tapped view. handleImageData searches it for each rich-text
     * image's task id or file key.
     */
    private String shareElementExtra;
    /**
     * Index of the page to open, written on the IO thread while the list is built. It is read when
     * the adapter is installed, to pick the page that starts the enter transition, and on exit to
     * tell whether the user swiped away.
     */
    private int currentPosition;
    @BindView(com.branoro.connect.R.id.pager_number)
    TextView pagerNumber;
    @BindView(com.branoro.connect.R.id.non_track_tips)
    TextView nonTrackTips;
    @BindView(com.branoro.connect.R.id.more_btn)
    ImageView moreBtn;
    /**
     * Black backdrop kept as a field so its alpha can follow the drag-to-dismiss progress.
     */
    private ColorDrawable colorDrawable;
    /**
     * Wraps the options list itself, so every later add or remove on options changes the sheet,
     * and an insert must be reported with notifyItemInserted.
     */
    private McActionSheet.ListAdapter<Option> actionSheetAdapter;
    private View.OnLongClickListener onLongClickListener;

    /**
     * Action-sheet entry identified by a string resource id. The id is both its label, through
     * toString, and the case key of the click switch in onCreate.
     */
    private class Option {
        int id;

        Option(int id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality by id alone lets a fresh Option, such as qrCodeOption, remove an entry
            // created elsewhere with the same id.
            return obj instanceof Option && ((Option) obj).id == id;
        }

        @Override
        public String toString() {
            AppMethodBeat.i(93449);
            String string = ImageViewerActivity.this.getString(id);
            AppMethodBeat.o(93449);
            return string;
        }
    }

    @Override
    protected void initStatusBar() {
        AppMethodBeat.i(105699);
        // Makes both system bars transparent and lets the layout extend behind the navigation bar,
        // so the image and backdrop cover the whole screen.
        StatusBarUtil.transparentFullscreenStatusBar(this);
        StatusBarUtil.transparentNavigationBar(this);
        ViewUtils.setFullScreen(this, true);
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView()
                .getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        AppMethodBeat.o(105699);
    }

    @Override
    public boolean disableConvertActivityFromTranslucent() {
        return true;
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * The single message passed through MSG_EXTRA. When it is set, the pager shows only that
     * message and non-trace handling reads its mid. When it is null, the list comes from the
     * provider.
     */
    private IMMessage message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(105708);
        super.onCreate(savedInstanceState);
        // Window transitions exist only from API 21, so the shared-element enter transition is set
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(com.branoro.connect.R.transition.subsampling_scale_image_transition));
        }
        // The loader must be registered before ImageAdapter creates any BigImageView.
        BigImageViewer.initialize(GlideImageLoader.with(getApplicationContext()));
        // Resumes the application-level Glide request manager so image loads started here are not
        // held back by an earlier pause.
        Glide.with(getApplicationContext()).resumeRequests();
        // Extras must be read before handleImageData runs, because message, sid and isNonTraceMode
        // decide how the list is built.
        getExtras();
        setContentView(com.branoro.connect.R.layout.p_session_activity_image_viewer);
        // Binding has to come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        colorDrawable = new ColorDrawable(Color.BLACK);
        ViewCompat.setBackground(container, colorDrawable);
        // Sheet entries are added in a fixed order: transfer, save, then favorite, each only if
        // its access check passes. Favorites default to on unless CAN_FAV_EXTRA is false. The QR
        // entry is appended later by detectQrCode.
        if (UserAppAccess.hasImageAccess())
            options.add(new Option(com.branoro.connect.R.string.photo_view_action_more_transfer));
        if (UserAppAccess.hasImageSaveAccess())
            options.add(new Option(com.branoro.connect.R.string.photo_view_action_more_save));
        if (getIntent().getBooleanExtra(CAN_FAV_EXTRA, true))
            options.add(new Option(com.branoro.connect.R.string.photo_view_action_more_star));
        actionSheetAdapter = new McActionSheet.ListAdapter<>(options);
        // Closes the sheet first, then dispatches on the chosen entry's resource id.
        actionSheetAdapter.setOnItemClickListener((actionSheet, holder, option) -> {
            AppMethodBeat.i(105877);
            actionSheet.dismiss();
            switch (option.id) {
                case com.branoro.connect.R.string.photo_view_action_more_transfer:
                    transfer();
                    break;
                case com.branoro.connect.R.string.photo_view_action_more_save:
                    // If the write permission is missing, it is requested with an explanatory
                    // title and message, and the image is saved only when the user grants it.
                    // Request errors are only logged.
                    if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
                        new RxPermissions(getActivity()).request2(getActivity().getString(com.branoro.connect.R.string.write_permission_title),
                                getActivity().getString(com.branoro.connect.R.string.write_permission_for_save_photo), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(b -> {
                                    AppMethodBeat.i(105878);
                                    if (b) {
                                        saveToLocal();
                                    }
                                    AppMethodBeat.o(105878);
                                }, MLog::e);
                    } else {
                        saveToLocal();
                    }
                    break;
                case com.branoro.connect.R.string.photo_view_action_more_star:
                    addFav();
                    break;
                // Reachable only after detectQrCode has appended the QR entry for the current
                // page.
                case com.branoro.connect.R.string.photo_view_action_more_qr:
                    analyzeQrCode();
                    break;
            }
            AppMethodBeat.o(105877);
        });
        // Serves only as the removal key; because equality is by id, it removes the QR entry added
        // by an earlier detection.
        qrCodeOption = new Option(com.branoro.connect.R.string.photo_view_action_more_qr);
        // Each tap drops the previous page's QR entry, starts detection for the current page and
        // shows the sheet. Detection may append the QR entry while the sheet is already open.
        moreBtn.setOnClickListener(v -> {
            AppMethodBeat.i(105874);
            options.remove(qrCodeOption);
            detectQrCode();
            McActionSheet.Builder builder = new McActionSheet.Builder();
            McActionSheet actionSheet = builder.setAdapter(actionSheetAdapter).build();
            // Closing the sheet cancels a detection still in progress, so its result is not added
            // after the sheet is gone.
            actionSheet.setOnDismissListener(dialog -> {
                AppMethodBeat.i(105875);
                if (qrCodeDisposable != null) {
                    qrCodeDisposable.dispose();
                }
                AppMethodBeat.o(105875);
            });
            actionSheet.show(getSupportFragmentManager());
            AppMethodBeat.o(105874);
        });
        onLongClickListener = v -> {
            AppMethodBeat.i(105873);
            // Outside non-trace mode, a long press opens the same action sheet as the more button,
            // including QR detection.
            if (!isNonTraceMode) {
                moreBtn.performClick();
            }
            AppMethodBeat.o(105873);
            // Returns true in both modes, so the long press is consumed even when non-trace mode
            // ignores it.
            return true;
        };

        // On each selection it updates the counter, resets the download button to the size label
        // and restarts the check for an existing original file.
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            // The check started for the previously selected page. It is disposed first so that a
            // late result for that page cannot show or hide the button for the new one.
            private Disposable disposable;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                AppMethodBeat.i(37829);
                // One-based counter: selecting position 2 in a list of 5 shows "3/5".
                pagerNumber.setText((position + 1) + "/" + viewPager.getAdapter().getCount());
                IMMessage msg = ((ImageAdapter) viewPager.getAdapter()).getItem(position);
                // The label uses a format resource filled with the file size in readable units.
                downloadBtn.setText(String.format(getString(com.branoro.connect.R.string.check_origin_photo_tip), FileUtils.byte2FitMemorySize(ImMessageFileHelper.elementFile(msg).fSize)));
                if (!(disposable == null || disposable.isDisposed())) {
                    disposable.dispose();
                }
                disposable = checkOriginal(msg);
                AppMethodBeat.o(37829);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        // Clears the current message's thumbnail-level tag so the next showImage requests level 0,
        // then marks the page for reload through notifyItemChange.
        downloadBtn.setOnClickListener(v -> {
            AppMethodBeat.i(105872);
            ImageAdapter adapter = (ImageAdapter) viewPager.getAdapter();
            IMMessage message = adapter.getItem(viewPager.getCurrentItem());
            removeThumTag(message);
            adapter.notifyItemChange(message);
            AppMethodBeat.o(105872);
        });

        // Lifecycle-bound observer; when the watermark access flag is set, it wraps the pager in a
        // watermark container built from the current user's uid and name.
        UserAppAccess.addObserver(getLifecycle(), () -> {
            AppMethodBeat.i(105871);
            if (UserAppAccess.hasImageWaterMark())
                WaterContainer.wrap(viewPager, WaterMarkHelperKt.getImageWaterMark(getContext(), MucSdk.uid(), MucSdk.curUserInfo().getName()));
            AppMethodBeat.o(105871);
        });
        // Runs after mOnPageChangeListener is assigned, because the load result may call it
        // directly.
        handleImageData();
        RxFileBus.getDefault().toObservable(IMFileEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<IMFileEvent>bindToLifecycle())
                .subscribe(event -> {
                    AppMethodBeat.i(105870);
                    // The tag of the file request carries the message whose file is being fetched.
                    IMMessage message = (IMMessage) event.getRequest().getTag();
                    // Only messages at thumbnail level 0 react, which for provider-loaded messages
                    // means the download button was pressed; other events are ignored.
                    if (message != null && getThumLevel(message) == 0) {
                        ImageAdapter adapter = (ImageAdapter) viewPager.getAdapter();
                        IMMessage currentImageMessage = adapter.getItem(viewPager.getCurrentItem());
                        // Progress is shown only for the page on screen, matched by mid, which for
                        // split rich-text images includes the "#index" suffix.
                        if (TextUtils.equals(currentImageMessage.getMid(), message.getMid())) {
                            switch (event.getState()) {
                                case PRE:
                                    downloadBtn.setText("0%");
                                    break;
                                case PROCESS:
                                    // The fraction is scaled and truncated, so a process of 0.457
                                    // shows "45%".
                                    downloadBtn.setText((int) (event.getImFileTask().getProcess() * 100) + "%");
                                    break;
                                case DONE:
                                    downloadBtn.setVisibility(View.GONE);
                                    break;
                                case ERROR:
                                    // A failed download restores the size label so the button can
                                    // be pressed again.
                                    downloadBtn.setText(String.format(getString(com.branoro.connect.R.string.check_origin_photo_tip), FileUtils.byte2FitMemorySize(ImMessageFileHelper.elementFile(currentImageMessage).fSize)));
                                    break;
                            }
                        }
                    }
                    AppMethodBeat.o(105870);
                }, MLog::e);
        AppMethodBeat.o(105708);
    }

    private void getExtras() {
        AppMethodBeat.i(105711);
        // Copies every launch extra into fields; all of them may be absent, and isNonTraceMode
        // then stays false.
        sid = getIntent().getStringExtra(SID_EXTRA);
        originPath = getIntent().getStringExtra(PATH_EXTRA);
        shareElementExtra = getIntent().getStringExtra(START_SHARE_ELEMENT_EXTRA);
        message = (IMMessage) getIntent().getSerializableExtra(MSG_EXTRA);
        isNonTraceMode = getIntent().getBooleanExtra(NON_TRACE_MODE_EXTRA, false);
        AppMethodBeat.o(105711);
    }

    /**
     * 是否阅后即焚
     */
    private boolean isNonTraceMode = false;

    /**
     * Builds the page list from one of two sources, loads it on an IO thread, and installs the
     * adapter and start page on the main thread. In non-trace mode it also starts the countdown.
     */
    private void handleImageData() {
        AppMethodBeat.i(105716);
        Observable<List<IMMessage>> messageObservable;

        if (message == null) {
            messageObservable = Observable.fromCallable(() -> {
                AppMethodBeat.i(105868);
                // Queries the message table of the IM content provider; the authority is resolved
                // at runtime.
                Uri uri = Uri.parse("content://" + ImProvider.getAuthority(getContext()) + "/message");
                // Restricts rows to the session given by sid, with fixed type and subtype values
                // and one delivery state left out, ordered oldest first by timestamp.
                String selection = "type =1 AND (subtype=8 OR subtype = 11) AND msgDeliveryState <>3  AND sid = ? ";
                String[] selectionArgs = new String[]{sid};
                String sortOrder = "timestamp ";
                ArrayList<IMMessage> messageList = new ArrayList();
                // try-with-resources closes the cursor. A null or empty cursor returns an empty
                // list, and currentPosition stays 0.
                try (Cursor cursor = getContentResolver().query(uri, null, selection, selectionArgs, sortOrder)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        IMMessage tempDataMessage;
                        // Row id of the tapped message, taken from the "id" parameter of
                        // originPath. If the parameter is missing or not a number, the error is
                        // logged and the value stays 0.
                        int mid = 0;
                        try {
                            mid = Integer.valueOf(Uri.parse(originPath).getQueryParameter("id"));
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                        do {
                            tempDataMessage = ImProvider.parseCursor(cursor, new IMMessage());
                            // Records the list size before this row's pages are added, so the
                            // start index points at the row's first page; for rich text that is
                            // its first image.
                            if (mid == tempDataMessage.getId()) {
                                currentPosition = messageList.size();
                            }
                            // A rich-text row contributes one page per element of type image, and
                            // rows of other subtypes are added whole.
                            if (tempDataMessage.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
                                tempDataMessage.serial();
                                for (int i = 0; i < tempDataMessage.getElementContents().size(); i++) {
                                    IMMessage.ElementRichText item = (IMMessage.ElementRichText) tempDataMessage.getElementContents().get(i);
                                    if (TextUtils.equals(item.type, "image")) {
                                        // Each image becomes a deep clone turned into an image
                                        // message whose body is the element alone, so it loads
                                        // like a plain image.
                                        IMMessage result = tempDataMessage.deepClone();
                                        result.setSubType(MessageType.SubType.MESSAGE_CHAT_IMAGE.getValue());
                                        result.setBody(item.toString());
                                        result.setElementContents(null);
                                        // Suffixes the element index to keep pages distinct: mid
                                        // "m1" with its image at element 2 becomes "m1#2". File
                                        // events and notifyIdList match on these mids.
                                        result.setMid(result.getMid() + "#" + i);
                                        ImMessageFileHelper.elementFile(result);
                                        // Every provider-loaded page starts at thumbnail level 1,
                                        // so the first load asks for the reduced image.
                                        addThumLevel(result, 1);
                                        messageList.add(result);
                                        // A rich-text image whose task id, or else file key,
                                        // appears in the caller's view tag becomes the start page,
                                        // overriding the row-id match. A later match overrides an
                                        // earlier one.
                                        if (shareElementExtra != null) {
                                            if (item.taskId != null && shareElementExtra.contains(item.taskId)) {
                                                currentPosition = messageList.size() - 1;
                                            } else if (item.fileKey != null && shareElementExtra.contains(item.fileKey)) {
                                                currentPosition = messageList.size() - 1;
                                            }
                                        }
                                    }
                                }
                            } else {
                                addThumLevel(tempDataMessage, 1);
                                messageList.add(tempDataMessage);
                            }
                        } while (cursor.moveToNext());
                    }
                }
                AppMethodBeat.o(105868);
                return messageList;
            });
        } else {
            // A single passed message gets no thumbnail tag, so getThumLevel reads 0 and showImage
            // requests level 0 for it.
            messageObservable = Observable.just(Collections.singletonList(message));
        }
        // Loading runs on the IO scheduler and is bound to the activity lifecycle; the result is
        // delivered on the main thread.
        messageObservable.subscribeOn(Schedulers.io())
                .compose(this.<List<IMMessage>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(msgList -> {
                    AppMethodBeat.i(105856);
                    ImageAdapter adapter = new ImageAdapter(msgList, onDismissListener);
                    adapter.onLongClickListener = onLongClickListener;
                    // showImage skips every page created while prepare is false. Enabling it
                    // before setAdapter only for a start page of 0 or 1 means pages that
                    // setAdapter builds around index 0 load only when they lie next to the target.
                    if (currentPosition < 2) {
                        adapter.setPrepare(true);
                    }
                    viewPager.setAdapter(adapter);
                    // From here on, every page built by setCurrentItem or a later swipe loads its
                    // image.
                    adapter.setPrepare(true);
                    viewPager.setCurrentItem(currentPosition);
                    // The counter and more button are shown only when there is at least one page;
                    // in non-trace mode they are hidden again below.
                    if (msgList.size() > 0) {
                        pagerNumber.setVisibility(View.VISIBLE);
                        moreBtn.setVisibility(View.VISIBLE);
                    }
                    // 阅后即焚,移除页数提示和添加事件
                    if (isNonTraceMode) {
                        pagerNumber.setVisibility(View.GONE);
                        moreBtn.setVisibility(View.GONE);
                        nonTrackTips.setVisibility(View.VISIBLE);
                    }
                    // viewPager没动手动执行
                    if (currentPosition == 0 && mOnPageChangeListener != null) {
                        // A pager that is already at item 0 reports no selection change, so the
                        // listener is called by hand to fill in the counter and the download
                        // button.
                        mOnPageChangeListener.onPageSelected(0);
                    }
                    AppMethodBeat.o(105856);
                }, MLog::e);
        // The countdown starts at once, without waiting for the list; its ticks read only the
        // single message.
        if (isNonTraceMode) {
            startTimer();
        }
        AppMethodBeat.o(105716);
    }

    private void addThumLevel(@NonNull IMMessage message, int level) {
        AppMethodBeat.i(105796);
        // Stores the level on the message under a fixed tag key, shared with getThumLevel and
        // removeThumTag.
        message.setTag(com.branoro.news.R.id.tag1, level);
        AppMethodBeat.o(105796);
    }

    private int getThumLevel(@NonNull IMMessage message) {
        AppMethodBeat.i(105802);
        try {
            Object object = message.getTag(com.branoro.news.R.id.tag1);
            // A missing tag reads as 0. A tag that is not an Integer throws ClassCastException,
            // which is caught and logged below, and 0 is returned.
            int level = object != null ? (int) object : 0;
            AppMethodBeat.o(105802);
            return level;
        } catch (Exception e) {
            MLog.e(e);
            AppMethodBeat.o(105802);
            return 0;
        }
    }

    private void removeThumTag(@NonNull IMMessage message) {
        AppMethodBeat.i(105798);
        // Clearing the tag makes getThumLevel return 0 for this message.
        message.setTag(com.branoro.news.R.id.tag1, null);
        AppMethodBeat.o(105798);
    }

    /**
     * The latest QR detection, disposed when the action sheet closes.
     */
    private Disposable qrCodeDisposable;

    /**
     * Each page is a DismissFrameLayout tagged with its message, holding the BigImageView at child
     * 0 and a ProgressBar at child 1. getItemPosition depends on this order.
     */
    private class ImageAdapter extends PagerAdapter {
        private DismissFrameLayout.OnDismissListener onDismissListener;
        private List<IMMessage> data;
        /**
         * Mids of pages waiting for a reload. An entry is set to null once its page reloads, so
         * each notifyItemChange reloads that page once.
         */
        private HashMap<String, IMMessage> notifyIdList;
        /**
         * Gate for showImage; pages built while it is false get no image request.
         */
        private boolean prepare = false;

        View.OnLongClickListener onLongClickListener;

        ImageAdapter(@NonNull List<IMMessage> data, DismissFrameLayout.OnDismissListener onDismissListener) {
            AppMethodBeat.i(49583);
            this.data = data;
            this.onDismissListener = onDismissListener;
            notifyIdList = new HashMap<>();
            AppMethodBeat.o(49583);
        }

        public List<IMMessage> getData() {
            return data;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the frame itself as the page key.
            return view == object;
        }

        @Override
        public int getCount() {
            AppMethodBeat.i(49585);
            // A null list counts as zero pages.
            int count = data == null ? 0 : data.size();
            AppMethodBeat.o(49585);
            return count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AppMethodBeat.i(49589);
            DismissFrameLayout frameLayout = new DismissFrameLayout(container.getContext());
            // The dismiss listener lets drag gestures on the page fade the backdrop and close the
            // screen.
            frameLayout.setDismissListener(onDismissListener);
            frameLayout.setLayoutParams(new ViewPager.LayoutParams());

            ProgressBar progressBar = new ProgressBar(ImageViewerActivity.this.getContext());
            // Shown by the loader callback's onStart and hidden by its onFinish, centred over the
            // image.
            progressBar.setId(android.R.id.progress);
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp1.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(lp1);
            progressBar.setVisibility(View.GONE);

            BigImageView imageView = new BigImageView(container.getContext());
            ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp2);
            imageView.setInitScaleType(7);
            imageView.setImageViewFactory(new GlideImageViewFactory());
            imageView.setFailureImage(ContextCompat.getDrawable(ImageViewerActivity.this.getContext(), com.branoro.connect.R.drawable.wrap_default_image_load_failed));
            // With tap-to-retry disabled, a tap on a failed image goes only to the click listener
            // below, which closes the screen.
            imageView.setTapToRetry(false);
            imageView.setImageLoaderCallback(new ImageLoader.Callback() {
                @Override
                public void onCacheHit(int imageType, File image) {

                }

                @Override
                public void onCacheMiss(int imageType, File image) {
                }

                @Override
                public void onStart() {
                    AppMethodBeat.i(122748);
                    progressBar.setVisibility(View.VISIBLE);
                    AppMethodBeat.o(122748);
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFinish() {
                    AppMethodBeat.i(122750);
                    progressBar.setVisibility(View.GONE);
                    AppMethodBeat.o(122750);
                }

                @Override
                public void onSuccess(File image) {

                }

                @Override
                public void onFail(Exception error) {

                }
            });
            IMMessage msg = getItem(position);
            // Checks the activity's single message, which only the single-message launch sets.
            // When needHide reports true, the image is never requested; a placeholder with a read
            // tip becomes the failure image, and a forced onFail displays it.
            if (prepare && message != null && NonTraceManagerKt.needHide(message)) {
                Context context = ImageViewerActivity.this.getContext();
                imageView.setFailureImage(new ImImageTextDrawable(ContextCompat.getDrawable(context, com.branoro.connect.R.drawable.p_session_chat_non_trace_img_placeholder),
                        context.getString(com.branoro.connect.R.string.p_session_non_trace_img_read_tips),
                        ContextCompat.getColor(context, com.branoro.news.R.color.M07),
                        SizeUtils.dp2px(context, 12.0F)));
                imageView.onFail(new RuntimeException("nonTraceManager needHide message"));
            } else {
                showImage(imageView, msg);
            }
            // The image is added before the progress bar, which keeps it at child 0 for
            // getItemPosition and puts the progress bar on top.
            frameLayout.addView(imageView);
            frameLayout.addView(progressBar);
            // The page title serves as both transition name and view tag, so finishAfterTransition
            // can find the current page's view with findViewWithTag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String key = getPageTitle(position).toString();
                imageView.setTransitionName(key);
                imageView.setTag(key);
                // Only the start page triggers the enter transition, once it is ready to draw.
                if (position == currentPosition) {
                    setStartPostTransition(imageView);
                }
            }
            // A tap closes the screen, running the return transition where one exists.
            imageView.setOnClickListener(v -> {
                AppMethodBeat.i(49606);
                ActivityCompat.finishAfterTransition(getActivity());
                AppMethodBeat.o(49606);
            });
            container.addView(frameLayout);
            // getItemPosition reads this tag to find the page's message.
            frameLayout.setTag(msg);
            imageView.setOnLongClickListener(onLongClickListener);
            AppMethodBeat.o(49589);
            return frameLayout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            AppMethodBeat.i(49591);
            // Pages are not cached; a page scrolled back into range is rebuilt by instantiateItem.
            container.removeView((View) object);
            AppMethodBeat.o(49591);
        }

        @NonNull
        public IMMessage getItem(int position) {
            AppMethodBeat.i(49592);
            // Throws IndexOutOfBoundsException for a position outside the list.
            IMMessage message = data.get(position);
            AppMethodBeat.o(49592);
            return message;
        }

        /**
         * ViewPager calls this for each live page after notifyDataSetChanged; it is used as a hook
         * to reload marked pages in place.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            AppMethodBeat.i(49598);
            if (object instanceof DismissFrameLayout && ((View) object).getTag() instanceof IMMessage) {
                DismissFrameLayout dismissFrameLayout = (DismissFrameLayout) object;
                IMMessage message = (IMMessage) dismissFrameLayout.getTag();
                // Only pages marked through notifyItemChange reload; the mark is cleared first, so
                // the reload happens once.
                if (notifyIdList.get(message.getMid()) != null) {
                    notifyIdList.put(message.getMid(), null);
                    BigImageView bigImageView = (BigImageView) dismissFrameLayout.getChildAt(0);
                    showImage(bigImageView, message);
                }
            }
            // PagerAdapter's default reports the position as unchanged, so the pager keeps the
            // existing frames instead of rebuilding them.
            int position = super.getItemPosition(object);
            AppMethodBeat.o(49598);
            return position;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            AppMethodBeat.i(49596);
            IMMessage message = getItem(position);
            // Formats the message row id with its file key. Pages split from one rich-text row
            // share the id and differ only in the key.
            String key = getString(com.branoro.connect.R.string.p_session_recycler_image_transition_name, message.getId(), getFileKey(message));
            AppMethodBeat.o(49596);
            return key;
        }

        private void showImage(BigImageView imageView, IMMessage message) {
            AppMethodBeat.i(49601);
            // Does nothing until setPrepare(true); see handleImageData.
            if (!prepare) {
                AppMethodBeat.o(49601);
                return;
            }
            ImageOptions options = new ImageOptions();
            // The message travels in the load options so the IM loader can resolve its file.
            options.set(IMUriLoader.TAG, message);
            options.set(IMUriLoader.MSG, message);
            Uri.Builder builder = Uri.parse(getMsgPath(message)).buildUpon();
            int level = getThumLevel(message);
            // Thumbnail requests get the THUM option and the activity's creation time as an extra
            // parameter.
            if (level != 0) {
                options.set(IMUriLoader.THUM, level);
                builder.appendQueryParameter("timestamp", String.valueOf(timestamp));
            }
            // Level 1 yields "...?timestamp=<creation ms>&thum=1". After the download button,
            // level 0 yields "...?thum=0", a different URI from the thumbnail's.
            builder.appendQueryParameter("thum", String.valueOf(level));
            imageView.showImage(builder.build(), options);
            AppMethodBeat.o(49601);
        }

        public void notifyItemChange(IMMessage item) {
            AppMethodBeat.i(49603);
            // Marks the page by mid, then triggers getItemPosition for every live page.
            notifyIdList.put(item.getMid(), item);
            notifyDataSetChanged();
            AppMethodBeat.o(49603);
        }

        void setPrepare(boolean prepare) {
            this.prepare = prepare;
        }

    }

    /**
     * Prefers the task id, then the file key, and falls back to an empty string when the file has
     * neither.
     */
    private String getFileKey(IMMessage msg) {
        AppMethodBeat.i(105787);
        IMElementFile file = ImMessageFileHelper.elementFile(msg);
        if (file.taskId != null) {
            AppMethodBeat.o(105787);
            return file.taskId;
        }
        if (file.fileKey != null) {
            AppMethodBeat.o(105787);
            return file.fileKey;
        }
        AppMethodBeat.o(105787);
        return "";
    }

    /**
     * Builds the message's IM URI once and caches it on the message under a string-resource tag
     * key. A missing or empty tag rebuilds it.
     */
    private String getMsgPath(IMMessage msg) {
        AppMethodBeat.i(105791);
        String path = (String) msg.getTag(com.branoro.connect.R.string.p_session_recycler_image_transition_name);
        if (TextUtils.isEmpty(path)) {
            // The cached path carries no query parameters, because showImage appends them to a
            // separate builder.
            path = McUri.toImUri(msg).build().toString();
            msg.setTag(com.branoro.connect.R.string.p_session_recycler_image_transition_name, path);
        }
        AppMethodBeat.o(105791);
        return path;
    }

    /**
     * Entry list shared with actionSheetAdapter; it changes in onCreate, on each more-button tap
     * and when a QR code is found.
     */
    private ArrayList<Option> options = new ArrayList<>();
    /**
     * Last decoded code, written on a background thread during detection and read by
     * analyzeQrCode.
     */
    private Result qrResult = null;
    private Option qrCodeOption;

    /**
     * Loads the current page's image as a bitmap with a blocking Glide call off the main thread,
     * tries Zbar and then ZXing, and appends the QR entry on the main thread.
     */
    private void detectQrCode() {
        AppMethodBeat.i(105738);
        qrCodeDisposable = Observable.just(((ImageAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()))
                .subscribeOn(Schedulers.io())
                .map(message -> {
                    AppMethodBeat.i(105850);
                    Bitmap bitmap = ((BitmapDrawable) GlideApp.with(getActivity())
                            .load(getMsgPath(message))
                            .apply(new RequestOptions().set(IMUriLoader.MSG, message))
                            .submit()
                            .get()).getBitmap();
                    AppMethodBeat.o(105850);
                    return bitmap;
                })
                .compose(this.<Bitmap>bindToLifecycle())
                .map(bitmap -> {
                    AppMethodBeat.i(105846);
                    qrResult = CodeUtils.scanQRImageZbar(bitmap);
                    // If both scanners return null, the map emits null. RxJava 2 turns that into
                    // an error, which is only logged, so the QR entry is added only when a code
                    // was decoded.
                    if (qrResult == null) {
                        qrResult = CodeUtils.scanQRImageZXing(bitmap);
                    }
                    AppMethodBeat.o(105846);
                    return qrResult;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    AppMethodBeat.i(105843);
                    // The insert index is read before adding: with three entries, the QR entry
                    // goes in at index 3.
                    int pos = actionSheetAdapter.getItemCount();
                    options.add(new Option(com.branoro.connect.R.string.photo_view_action_more_qr));
                    actionSheetAdapter.notifyItemInserted(pos);
                    AppMethodBeat.o(105843);
                }, MLog::e);
        AppMethodBeat.o(105738);
    }

    private void analyzeQrCode() {
        AppMethodBeat.i(105756);
        if (qrResult != null) {
            // Passes the stored result to the scan callback, the same handling a camera scan gets;
            // does nothing if no code was found.
            new MideaScanCallback(this).onAnalyzeSuccess(null, qrResult);
        }
        AppMethodBeat.o(105756);
    }

    private void transfer() {
        AppMethodBeat.i(105742);
        Observable.fromCallable(() -> {
            AppMethodBeat.i(105841);
            // Reads the current page's message, then opens ChooseActivity on the main thread with
            // just that message.
            IMMessage message = ((ImageAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
            AppMethodBeat.o(105841);
            return message;
        })
                .subscribeOn(Schedulers.io())
                .compose(this.<IMMessage>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    AppMethodBeat.i(105839);
                    ChooseActivity.intent(getActivity())
                            .actionType(0)
                            .supportCustomerTitle(true)
                            .messages(Collections.singletonList(message))
                            .canChooseOwn(false)
                            .start();
                    AppMethodBeat.o(105839);
                }, MLog::e);
        AppMethodBeat.o(105742);
    }

    private void addFav() {
        AppMethodBeat.i(105752);
        Observable.fromCallable(() -> {
            AppMethodBeat.i(105818);
            // No observeOn follows, so the favorites call also runs on the IO thread. The "name"
            // extra it passes is copied from the caller's intent by previewImage.
            IMMessage message = ((ImageAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
            AppMethodBeat.o(105818);
            return message;
        })
                .subscribeOn(Schedulers.io())
                .compose(this.<IMMessage>bindToLifecycle())
                .subscribe(message -> {
                    AppMethodBeat.i(105817);
                    Favorites.Companion.getInstance(getContext()).addFavorite(ImageViewerActivity.this, getIntent().getStringExtra("name"), null, message);
                    AppMethodBeat.o(105817);
                }, MLog::e);
        AppMethodBeat.o(105752);
    }

    /**
     * Callers reach this only after checking or being granted the write permission, as the save
     * branch in onCreate does.
     */
    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void saveToLocal() {
        AppMethodBeat.i(105748);
        Observable.fromCallable(() -> {
            AppMethodBeat.i(105834);
            IMMessage message = ((ImageAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
            AppMethodBeat.o(105834);
            return message;
        })
                .subscribeOn(Schedulers.io())
                .map(message -> {
                    AppMethodBeat.i(105830);
                    // Downloads the image file through Glide with a blocking call on the IO
                    // thread.
                    File file = Glide.with(getContext())
                            .download(Uri.parse(getMsgPath(message)))
                            .apply(new RequestOptions().set(IMUriLoader.MSG, message))
                            .submit()
                            .get();
                    AppMethodBeat.o(105830);
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread()
                )
                .map(file -> {
                    AppMethodBeat.i(105823);
                    // Copies the file into the gallery on the main thread, along with the pager's
                    // watermark drawable.
                    String path = GalleryUtil.saveImageToGallery(getContext(), file.getAbsolutePath(), WaterContainer.getWaterDrawable(viewPager));
                    AppMethodBeat.o(105823);
                    return path;
                })
                .compose(this.<String>bindToLifecycle())
                .subscribe(result -> {
                    AppMethodBeat.i(105822);
                    showTips(2, getString(com.branoro.connect.R.string.p_session_save_to_gallery_success));
                    AppMethodBeat.o(105822);
                }, e -> {
                    AppMethodBeat.i(105820);
                    MLog.e(e);
                    // An error from any earlier step, including the download, ends here, is logged
                    // and is shown as the failure tip.
                    showTips(3, getString(com.branoro.connect.R.string.p_session_save_to_gallery_failed));
                    AppMethodBeat.o(105820);
                });
        AppMethodBeat.o(105748);
    }

    /**
     * Fixed when the activity is created, so every thumbnail URI built in one viewing carries the
     * same value.
     */
    private long timestamp = System.currentTimeMillis();

    /**
     * Checks on the IO thread whether the file for the message's key is present, and hides the
     * download button when it is. The returned Disposable lets the page listener cancel it.
     */
    private Disposable checkOriginal(IMMessage msg) {
        AppMethodBeat.i(105781);
        Disposable disposable = Observable.just(getFileKey(msg))
                .map(ImMessageFileHelper::isOk)
                .subscribeOn(Schedulers.io())
                .compose(this.<Boolean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isExist -> {
                    AppMethodBeat.i(105815);
                    if (isExist) {
                        downloadBtn.setVisibility(View.GONE);
                    } else {
                        downloadBtn.setVisibility(View.VISIBLE);
                    }
                    AppMethodBeat.o(105815);
                }, MLog::e);
        AppMethodBeat.o(105781);
        return disposable;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStartPostTransition(final View sharedView) {
        AppMethodBeat.i(105776);
        // A one-shot pre-draw listener: it removes itself on the first pass, so the transition
        // starts only once.
        sharedView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        AppMethodBeat.i(96495);
                        sharedView.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        AppMethodBeat.o(96495);
                        // Returning false cancels this drawing pass; the next frame draws with the
                        // transition running.
                        return false;
                    }
                });
        AppMethodBeat.o(105776);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setSharedElementCallback(final View view) {
        AppMethodBeat.i(105771);
        // Replaces whatever elements the framework mapped with just this view, so the return
        // transition targets the page now on screen.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                AppMethodBeat.i(119347);
                MLog.i("onMapSharedElements:TransitionName:" + view.getTransitionName() + " names:" + names);
                names.clear();
                sharedElements.clear();
                names.add(view.getTransitionName());
                sharedElements.put(view.getTransitionName(), view);
                AppMethodBeat.o(119347);
            }
        });
        AppMethodBeat.o(105771);
    }

    @Override
    public void finishAfterTransition() {
        AppMethodBeat.i(105766);
        // No result is set while the list is still loading, since the adapter is installed only
        // after loading.
        if (viewPager.getAdapter() != null) {
            int position = viewPager.getCurrentItem();
            String key = viewPager.getAdapter().getPageTitle(position).toString();
            Intent intent = new Intent();
            // The result carries the original path and the title of the page on screen.
            intent.putExtra(START_SHARE_ELEMENT_EXTRA, originPath);
            intent.putExtra(END_SHARE_ELEMENT_EXTRA, key);
            MLog.i("finishAfterTransition:" + key);
            setResult(Activity.RESULT_OK, intent);
            // The remapping is needed only when the user swiped away from the start page.
            if (position != currentPosition) {
                //返回新的imageView
                setSharedElementCallback(viewPager.findViewWithTag(key));
            }
        }
        super.finishAfterTransition();
        AppMethodBeat.o(105766);
    }

    private DismissFrameLayout.OnDismissListener onDismissListener = new DismissFrameLayout.OnDismissListener() {
        @Override
        public void onScaleProgress(float progress) {
            // For positive progress, visibility is 1 minus the progress, capped at 1: 0.3 gives a
            // backdrop alpha of (int) (255 * 0.7) = 178, and 0.7 on the counter and the more
            // button.
            AppMethodBeat.i(125171);
            if (progress > 0f) {
                progress = Math.min(1f, 1f - progress);
                colorDrawable.setAlpha((int) (255 * progress));
                pagerNumber.setAlpha(progress);
                moreBtn.setAlpha(progress);
            }
            AppMethodBeat.o(125171);
        }

        @Override
        public void onDismiss() {
            AppMethodBeat.i(125172);
            ActivityCompat.finishAfterTransition(getActivity());
            AppMethodBeat.o(125172);
        }

        @Override
        public void onCancel() {
            AppMethodBeat.i(125173);
            // A cancelled drag puts the backdrop and the more button back to full opacity.
            colorDrawable.setAlpha(ALPHA_MAX);
            pagerNumber.setAlpha(ALPHA_MAX);
            moreBtn.setAlpha(1f);
            AppMethodBeat.o(125173);
        }

    };

    public static void previewImage(@NonNull AppCompatActivity activity, @NonNull View imageView, @NonNull String sid, @NonNull String uri, @NonNull SharedElementCallback sharedElementCallback) {
        AppMethodBeat.i(105806);
        // Opens the session pager; the "id" parameter of uri selects the start row, and the view's
        // tag becomes START_SHARE_ELEMENT_EXTRA.
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.PATH_EXTRA, uri);
        intent.putExtra(ImageViewerActivity.SID_EXTRA, sid);
        intent.putExtra("name", activity.getIntent().getStringExtra("name"));
        // The view must carry a tag, or toString throws NullPointerException here.
        intent.putExtra(ImageViewerActivity.START_SHARE_ELEMENT_EXTRA, imageView.getTag().toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above it starts for a result, with request code 0 and a scene
            // transition, and installs the caller's exit callback. Older versions start plainly
            // and get no result.
            ActivityCompat.startActivityForResult(activity, intent, 0,
                    ActivityOptions.makeSceneTransitionAnimation(activity,
                            imageView, imageView.getTransitionName()).toBundle());
            activity.setExitSharedElementCallback(sharedElementCallback);
        } else {
            activity.startActivity(intent);
        }
        AppMethodBeat.o(105806);
    }

    public static void previewImage(@NonNull Fragment fragment, @NonNull View imageView, @NonNull String sid, @NonNull String uri, @NonNull SharedElementCallback sharedElementCallback) {
        AppMethodBeat.i(105809);
        try {
            // Same as the activity variant, but any exception, such as a missing tag or a fragment
            // without an activity, is printed and nothing is launched.
            Intent intent = new Intent(fragment.getContext(), ImageViewerActivity.class);
            intent.putExtra(ImageViewerActivity.PATH_EXTRA, uri);
            intent.putExtra(ImageViewerActivity.SID_EXTRA, sid);
            intent.putExtra("name", fragment.getActivity().getIntent().getStringExtra("name"));
            intent.putExtra(ImageViewerActivity.START_SHARE_ELEMENT_EXTRA, imageView.getTag().toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fragment.startActivityForResult(intent, 0, ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), imageView, imageView.getTransitionName()).toBundle());
                fragment.setExitSharedElementCallback(sharedElementCallback);
            } else {
                fragment.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(105809);
    }

    /**
     * 查看单张图片
     */
    public static void previewImage(@NonNull Fragment fragment, @NonNull View imageView, @NonNull IMMessage msg) {
        AppMethodBeat.i(105810);
        // Shows one message with favorites turned off; there is no sid and no result is requested.
        Intent intent = new Intent(fragment.getContext(), ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.MSG_EXTRA, msg);
        intent.putExtra(ImageViewerActivity.CAN_FAV_EXTRA, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            fragment.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), imageView, imageView.getTransitionName()).toBundle());
        else
            fragment.startActivity(intent);
        AppMethodBeat.o(105810);
    }

    /**
     * 查看单张图片，可指定阅后即焚模式
     */
    public static void previewImage(@NonNull Fragment fragment, View imageView, @NonNull IMMessage msg, boolean isNonTraceMode) {
        AppMethodBeat.i(105814);
        // Like the single-image variant, but it can turn on non-trace mode. A null view falls back
        // to a plain start without a transition.
        Intent intent = new Intent(fragment.getContext(), ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.MSG_EXTRA, msg);
        intent.putExtra(ImageViewerActivity.NON_TRACE_MODE_EXTRA, isNonTraceMode);
        intent.putExtra(ImageViewerActivity.CAN_FAV_EXTRA, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && imageView != null) {
            fragment.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), imageView, imageView.getTransitionName()).toBundle());
        } else {
            fragment.startActivity(intent);
        }
        AppMethodBeat.o(105814);
    }

    /**
     * 阅后即焚计时器
     */
    private void startTimer() {
        // Emits at once and then every 500 ms, so the first countdown update runs immediately. The
        // subscription is bound to the lifecycle, and each tick is handled on the main thread.
        AppMethodBeat.i(105719);
        //阅后即焚需求，计时器,间隔500ms
        Observable.interval(0, 500, TimeUnit.MILLISECONDS).compose(this.<Long>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            AppMethodBeat.i(105852);
            updateNonTrackMessage();
            AppMethodBeat.o(105852);
        }, e -> MLog.e(e));
        AppMethodBeat.o(105719);
    }

    /**
     * 阅后即焚
     */
    @SuppressLint("SetTextI18n")
    private void updateNonTrackMessage() {
        AppMethodBeat.i(105726);
        // Hidden on every tick; only read state 1 below shows it again.
        nonTrackTips.setVisibility(View.GONE);
        // Only the single-message launch has a message, so provider-loaded lists never count down.
        if (message != null) {
            // Looks up the seconds left for the message's mid and maps them to a read state.
            int timeLeftSecond = NonTraceManager.Companion.get().remainingTime(message.getMid());
            int readState = NonTraceManagerKt.getReadState(timeLeftSecond);
            switch (readState) {
                case 1:
                    // Read state 1 shows the seconds remaining as a plain number.
                    nonTrackTips.setText(Integer.toString(timeLeftSecond));
                    nonTrackTips.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    //结束则关闭页面
                    finish();
                    // Read state 2 closes the screen with no exit animation; any other state
                    // leaves the tip hidden.
                    overridePendingTransition(0, 0);
                    break;
            }
        }
        AppMethodBeat.o(105726);
    }
}
