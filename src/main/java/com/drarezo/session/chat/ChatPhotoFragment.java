/*
 * Shows a horizontal strip of device images in a chat panel, lets the user pick up to nine and
 * sends them, or a single edited image, into the current chat session. A cursor loader feeds the
 * adapter and is started only after storage read permission is granted when the fragment becomes
 * visible. Adapter selection callbacks go through doOnCheckChange, which keeps the send button,
 * the original-photo checkbox label and the edit button in step. The full gallery, preview and
 * image editor screens report back through onActivityResult, which either sends at once or
 * restores the selection. Sending splits images from videos: images go out in one batch, while
 * each video first gets a cached thumbnail on a background pool and is then sent on its own.
 */
package com.drarezo.session.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.log.MLog;
import com.drarezo.matisse.Matisse;
import com.drarezo.matisse.MimeType;
import com.drarezo.matisse.internal.entity.CaptureStrategy;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.pictureprocess.IMGEditActivity;
import com.drarezo.session.adapter.ChatHorizontalPhotoAdapter;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.FileIOUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.bean.ChatBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.datarangers.DataRangers;
import com.branoro.fragment.McBaseFragment;
import com.branoro.fragment.PermissionSettingDialog;
import com.branoro.glide.GlideApp;
import com.branoro.news.R;
import com.branoro.utils.AppUtil;
import com.branoro.utils.BitmapUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatPhotoFragment extends McBaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, IChatFragment {
    /**
     * Request code shared by the full gallery and the preview screen, so onActivityResult tells
     * their results apart only by the extras they carry.
     */
    public static final int REQUEST_CODE_ALBUM = 10;
    /**
     * Selection cap given to both the adapter and the gallery, and shown as the denominator in the
     * send button text.
     */
    public static final int MAX_SELECTED_COUNT = 9;

    @BindView(com.branoro.connect.R.id.photo_recycler_view)
    RecyclerView photoListView;
    @BindView(com.branoro.connect.R.id.open_gallery)
    TextView openGalleryBtn;
    @BindView(com.branoro.connect.R.id.send_photo)
    McButton sendPhotoBtn;
    @BindView(com.branoro.connect.R.id.preview_bar)
    ConstraintLayout previewBar;
    @BindView(com.branoro.connect.R.id.no_pictures)
    TextView no_pictures;
    @BindView(com.branoro.connect.R.id.preview_checkbox)
    McCheckBox previewCheckbox;
    @BindView(com.branoro.connect.R.id.preview_number_tv)
    TextView previewNumberTv;
    @BindView(com.branoro.connect.R.id.p_session_image_edit)
    TextView imageEdit;
    public ChatHorizontalPhotoAdapter mAdapter;
    @BindView(com.daasuu.bl.R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;

    /**
     * Byte total of the selected items, shown after the original-photo label; calculateSize adds
     * onto it, so it must be zeroed before a fresh sum.
     */
    private long totalSize;

    /**
     * Adds each selected item's size to totalSize and shows the formatted sum. For example, items
     * of 600000 and 400000 bytes, starting from 0, give 1000000 bytes.
     */
    private void calculateSize() {
        for (Item item : mAdapter.getSelectImageList()) {
            totalSize += item.size;
        }
        checkbox.setText(String.format("%s(%s)", getString(com.branoro.wrap.R.string.original_photo), Formatter.formatFileSize(getContext(), totalSize)));
    }

    /**
     * Runs after every selection change reported by the adapter. With at least one item it enables
     * sending and recomputes the size label; with none it restores the default send text and
     * label.
     */
    private void doOnCheckChange() {
        int selectCount = mAdapter.getSelectCount();
        if (selectCount > 0) {
            sendPhotoBtn.setEnabled(true);
            // Fills the count template with the current selection and the cap, for example 3 and
            // 9.
            sendPhotoBtn.setText(String.format(getString(com.branoro.connect.R.string.gallery_send_count),
                    mAdapter.getSelectCount(), MAX_SELECTED_COUNT));
            // Zeroed first because calculateSize accumulates rather than assigns.
            totalSize = 0;
            if (checkbox.isChecked()) {
                calculateSize();
            } else {
                checkbox.setText(com.branoro.wrap.R.string.original_photo);
            }
        } else {
            sendPhotoBtn.setEnabled(false);
            sendPhotoBtn.setText(getString(R.string.send));
            checkbox.setText(com.branoro.wrap.R.string.original_photo);
        }

        // Re-evaluated on every change, so selecting a second item or a GIF disables editing at
        // once.
        imageEdit.setEnabled(selectItemEditable());
    }

    public static ChatPhotoFragment newInstance() {

        ChatPhotoFragment fragment = new ChatPhotoFragment();
        return fragment;
    }

    /**
     * True only for exactly one selected still image that is not a GIF. The count test
     * short-circuits, so get(0) is reached only when an item exists.
     */
    private boolean selectItemEditable() {
        return mAdapter.getSelectCount() == 1 && mAdapter.getSelectImageList().get(0).isImage() && !mAdapter.getSelectImageList().get(0).isGif();
    }

    @Override
    public ChatEnv getChatEnv() {
        // Relies on the host activity implementing ChatEnv, which supplies the sid, uid, appkey
        // and non-trace flag used for sending; any other host fails with ClassCastException.
        return (ChatEnv) getContext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ALBUM) {
            if (resultCode == Activity.RESULT_OK) {
                // Read once up front because the edit-send and plain-selection branches both need
                // it.
                boolean original = data.getBooleanExtra("extra_result_original_enable", false);
                // Gallery edited an image and asked to send it directly: only the first path is
                // used, and only a file that exists and is non-empty is sent, after which the
                // strip returns to its empty state.
                if (data.getBooleanExtra("editSend", false)) {
                    mAdapter.reset();
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("extra_result_selection_path");
                    if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()){
                        File file = new File(stringArrayListExtra.get(0));
                        if (file.exists() && file.length() > 0) {
                            sendChatImage(original, file.getAbsolutePath());
                            sendPhotoBtn.setEnabled(false);
                            sendPhotoBtn.setText(getString(R.string.send));
                            checkbox.setChecked(false);
                            checkbox.setText(com.branoro.wrap.R.string.original_photo);
                        }
                    }
                } else if (data.getBooleanExtra("extra_result_capture", false)) {
                    // Camera capture result: the first path is sent as a captured image through
                    // the hosting V5ChatActivity, so this branch needs that activity as host.
                    mAdapter.reset();
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("extra_result_selection_path");
                    if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()){
                        ChatBean.getInstance().chatCaptureImage((V5ChatActivity)getActivity(),stringArrayListExtra.get(0),getChatEnv().getSid(), getChatEnv().getUid(), getChatEnv().getToAppkey(), getChatEnv().isNonTraceMode());
                    }
                } else {
                    // Plain confirmation: a returned item list replaces the strip's selection and
                    // is sent through the send button's own click handler, so reset and click
                    // reporting happen as for a manual send; otherwise raw paths are sent
                    // directly.
                    checkbox.setChecked(original);
                    if (data.hasExtra("state_selection")) {
                        ArrayList<Item> parcelableArrayListExtra = data.getParcelableArrayListExtra("state_selection");
                        mAdapter.replaceAll(parcelableArrayListExtra);
                        sendPhotoBtn.performClick();
                    } else if (data.hasExtra("extra_result_selection_path")) {
                        ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("extra_result_selection_path");
                        if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()){
                            sendChatImage(original, stringArrayListExtra.toArray(new String[0]));
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED){
                // Cancelled with data: the original flag and selection the user left in the
                // gallery or preview are copied back so the strip matches them.
                if (data != null){
                    boolean original = data.getBooleanExtra("extra_result_original_enable", false);
                    checkbox.setChecked(original);
                    mAdapter.replaceAll(data.getParcelableArrayListExtra("extra_result_selection_path"));
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                String stringExtra = data.getStringExtra("IMAGE_SAVE_PATH");
                File file = new File(stringExtra);
                if (file.exists() && file.length() > 0){
                    sendChatImage(true, stringExtra);
                    mAdapter.reset();
                    sendPhotoBtn.setEnabled(false);
                    sendPhotoBtn.setText(getString(R.string.send));
                    checkbox.setChecked(false);
                    checkbox.setText(com.branoro.wrap.R.string.original_photo);
                }
            }
            // Reported on every editor return, whether or not anything was sent.
            DataRangers.Companion.clickButtonSendPicture();
        } else {
            // Other request codes are left to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Loader restricted to images, for the single loader id 0 this fragment uses.
        return GalleryLoader.onlyShowImages(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.branoro.connect.R.layout.fragment_photo_scroll, container, false);
        // Fills the @BindView fields; onViewCreated uses them, so binding must happen here first.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        // Destroys id 0, the same id that setUserVisibleHint starts.
        LoaderManager.getInstance(this).destroyLoader(0);
        super.onDestroy();
    }

    @Override
    public void onLoaderReset(@NonNull Loader loader) {
        // Drops the cursor so the adapter stops reading a closed or reset result.
        mAdapter.swapCursor(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoListView.setLayoutManager(linearLayoutManager);

        Drawable divider = ContextCompat.getDrawable(view.getContext(), R.drawable.mc_ui_layout_divider);
        // The divider is added only when the drawable resolves, so a missing resource leaves the
        // list without separators instead of failing.
        if (divider != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.HORIZONTAL);
            dividerItemDecoration.setDrawable(divider);
            photoListView.addItemDecoration(dividerItemDecoration);
        }
        // Starts with no cursor; onLoadFinished supplies data once permission is granted and the
        // loader runs.
        mAdapter = new ChatHorizontalPhotoAdapter(null);
        mAdapter.setMaxSelectedCount(MAX_SELECTED_COUNT);
        mAdapter.setOnItemClickListener(new ChatHorizontalPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChatHorizontalPhotoAdapter.ViewHolder holder, Item model) {
                // Non-trace mode limits the preview to images; otherwise all media types are
                // shown.
                String filterType = getChatEnv().isNonTraceMode() ? "onlyImage" : "all";
                // Preview opens on the tapped item with the current original flag and selection,
                // and returns under REQUEST_CODE_ALBUM.
                GalleryPreviewActivity.start(ChatPhotoFragment.this, REQUEST_CODE_ALBUM, model.id, checkbox.isChecked(), mAdapter.getSelectImageList(), filterType);
            }

            @Override
            public void onCheckChange() {
                doOnCheckChange();
            }

            @Override
            public void onCheckChange(ChatHorizontalPhotoAdapter.ViewHolder holder, Item model, boolean check) {
                doOnCheckChange();
            }
        });

        photoListView.setAdapter(mAdapter);
        ////请求权限
        RxView.clicks(openGalleryBtn)
                .compose(new RxPermissions(getActivity()).ensureEach2(
                        getString(com.branoro.connect.R.string.albums_permission_title),
                        getString(com.branoro.connect.R.string.albums_permission_for_send_im),
                        Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(permission -> {
                    // Each click on the gallery button asks for storage read permission. When
                    // granted, the gallery opens preloaded with the strip's selection and the same
                    // cap, with camera capture and original-photo options, and its listeners
                    // mirror checkbox and selection changes back live.
                    if (permission.granted) {
                        Matisse.from(ChatPhotoFragment.this)
                                .choose(MimeType.ofImage(), false)
                                .countable(true)
                                .maxSelectable(MAX_SELECTED_COUNT)
                                .thumbnailScale(0.85f)
                                .showSingleMediaType(true)
                                .originalEnable(true)
                                .editEnable(BuildConfigHelper.fEditImage())
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(false,getContext().getPackageName() + ".fileProvider"))
                                .setOnCheckedListener(aBoolean -> {
                                    checkbox.setChecked(aBoolean);
                                })
                                .setOnSelectedListener(uris -> {
                                    mAdapter.replaceAll(uris);
                        }).forResult(mAdapter.getSelectImageList(),REQUEST_CODE_ALBUM);
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        // Denied with no rationale left to show means the user blocked the
                        // request, so a dialog is shown pointing to system settings.
                        PermissionSettingDialog permissionSettingDialog = new PermissionSettingDialog();
                        permissionSettingDialog.showDialog(getFragmentManager(), permission.name);

                    }
                });
        // Sends the current selection with the checkbox's original flag, then clears the selection
        // and puts the button and label back to their empty state. onActivityResult also reaches
        // this through performClick.
        sendPhotoBtn.setOnClickListener(v -> {
            sendChatImage(checkbox.isChecked(), mAdapter.getSelectImageList());
            mAdapter.reset();
            sendPhotoBtn.setEnabled(false);
            sendPhotoBtn.setText(getString(R.string.send));
            checkbox.setChecked(false);
            checkbox.setText(com.branoro.wrap.R.string.original_photo);
            DataRangers.Companion.clickButtonSendPicture();
        });
        // Turning the option on with a selection shows the byte total; turning it off, or having
        // nothing selected, restores the plain label and zeroes the total.
        checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b && mAdapter.getSelectCount() > 0) {
                calculateSize();
            } else {
                totalSize = 0;
                checkbox.setText(com.branoro.wrap.R.string.original_photo);
            }
        });
        // The edit button exists only when the image-edit feature flag is on.
        imageEdit.setVisibility(BuildConfigHelper.fEditImage() ? View.VISIBLE : View.GONE);
        // throttleFirst drops further taps within 500 ms so the editor is not opened twice; it
        // opens only when exactly one item is selected, with the send label as its action text.
        RxView.clicks(imageEdit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(view1 -> {
            List<Item> selectImageList = mAdapter.getSelectImageList();
            if (selectImageList != null && selectImageList.size() == 1) {
                IMGEditActivity.startForResult(this, selectImageList.get(0).path, getActivity().getString(R.string.send));
            }

        });
    }

    /**
     * Clears the strip's selection from outside; the null check covers calls made before the view,
     * and so the adapter, exists.
     */
    public void reset() {
        if (mAdapter != null) {
            int selectCount = mAdapter.getSelectCount();
            if (selectCount > 0) {
                mAdapter.reset();
            }
        }
    }

    /**
     * Sends all paths as one image batch, with the cross-domain appkey looked up by the session
     * id.
     */
    public void sendChatImage(boolean original, String... fileArray) {
        ChatBean.getInstance().chatImageList(getContext().getApplicationContext(), getChatEnv().getSid(), getChatEnv().getUid(),
                SidManagerAccessor.getSidManager().getCrossDomainAppkey(getChatEnv().getSid()), original, getChatEnv().isNonTraceMode(), fileArray);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The loader starts lazily, the first time the fragment is both visible and resumed; an
        // existing loader with id 0 means it already started, so permission is not asked again.
        if (isVisibleToUser && isResumed() ) {
            LoaderManager loaderManager = LoaderManager.getInstance(this);
            Loader loader = loaderManager.getLoader(0);
            if (loader == null){
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request2(
                        getString(com.branoro.connect.R.string.albums_permission_title),
                        getString(com.branoro.connect.R.string.albums_permission_for_send_im),
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // Only a granted permission starts the loader, so without it the
                                // strip stays empty.
                                LoaderManager.getInstance(this).initLoader(0, null, this);
                            }
                        });
            }
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Dirty cursors are ignored and the adapter keeps its current data.
        if (GalleryLoader.isDirtyCursor(data)) {
            return;
        }
        // The filtered result merges the adapter's current cursor with the new data before
        // swapping it in.
        mAdapter.swapCursor(GalleryLoader.filter(mAdapter.getCursor(), data, 0L));
    }

    /**
     * Images are collected for one batch send. Each video gets its own asynchronous pipeline, and
     * items that are neither are skipped.
     */
    public void sendChatImage(boolean original, Collection<Item> uris) {
        ArrayList<String> paths = new ArrayList<>();
        for (Item uri : uris) {
            if (uri.isImage()) {
                paths.add(uri.path);
            } else  if(uri.isVideo()){
                Observable.just(uri)
                        .filter(item -> {
                            long size = item.size;
                            // The limit is in megabytes and compared in bytes: a limit of 100
                            // allows up to 104857600 bytes. Larger videos are dropped with a toast
                            // naming the limit.
                            if (UserAppAccess.getFileLimit() * 1024 * 1024 < size) {
                                ToastUtils.showShort(getContext().getApplicationContext(),
                                        String.format(getString(com.branoro.connect.R.string.p_session_send_video_limit), UserAppAccess.getFileLimit()));
                                return false;
                            }
                            return true;
                        })
                        .subscribeOn(AppUtil.appPool())
                        .map(item -> {
                            // Glide's get() blocks until the bitmap is ready, which is why the
                            // chain runs on the app pool. The frame is center-cropped to 200 by
                            // 200.
                            InputStream inputStream = BitmapUtil.bitmap2InputStream(GlideApp.with(getContext())
                                    .asBitmap()
                                    .load(item.getContentUri())
                                    .centerCrop()
                                    .submit(200, 200).get());

                            // The thumbnail file in the cache directory is named by the current
                            // time in milliseconds.
                            File extractThumbnailFile = new File(getContext().getCacheDir(), String.valueOf(System.currentTimeMillis()));
                            FileIOUtils.writeFileFromIS(extractThumbnailFile, inputStream);
                            return extractThumbnailFile;
                        })
                        .concatMap(extractThumbnailFile -> ChatBean.getInstance().chatVideoObservable(getContext().getApplicationContext(), getChatEnv().getSid(), getChatEnv().getUid(), extractThumbnailFile.getPath(), uri.path, uri.duration, SidManagerAccessor.getSidManager().getCrossDomainAppkey(getChatEnv().getSid())))
                        .compose(bindToLifecycle())
                        .subscribe(new McObserver<Boolean>(getContext()) {
                            @Override
                            public void onFailed(Throwable throwable) {
                                // Failures are only logged; report and onSuccess are empty, so the
                                // user sees no result for a video send.
                                MLog.e(throwable);
                            }

                            @Override
                            public void report(Context context, Throwable throwable) {
                            }


                            @Override
                            public void onSuccess(Boolean aBoolean) throws Exception {
                            }
                        });
            }
        }
        // Images go out together after the loop, while videos finish on their own schedule, so the
        // two kinds may arrive in either order.
        if (paths.size() > 0) {
            ChatBean.getInstance().chatImageList(getContext().getApplicationContext(), getChatEnv().getSid(), getChatEnv().getUid(), SidManagerAccessor.getSidManager().getCrossDomainAppkey(getChatEnv().getSid()), original, getChatEnv().isNonTraceMode(), paths.toArray(new String[0]));
        }
    }
}
