/*
 * Edits one image whose path comes in the launch intent, switching the shared image view between
 * doodle, mosaic, clip, text and arrow modes and keeping the tool layout shown or hidden around
 * taps and drawing. The static startForResult overloads build the intent. onCreated reads its
 * extras, picks the output JPEG file, wires the listeners and starts in doodle mode.
 * onActionSteady sets hasEdit, which enables the done button and decides whether cancelling asks
 * for confirmation. On done, saveAndFinish asks for storage permission, renders the view through
 * saveAndScan on the io scheduler, reads the scanned file's media columns, then either returns
 * them to the caller or forwards them before finishing. The sticker field holds the sticker being
 * edited, so color changes and removals apply to it.
 */
package com.drarezo.pictureprocess;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drarezo.pictureprocess.core.IMGMode;
import com.drarezo.pictureprocess.core.IMGText;
import com.drarezo.pictureprocess.core.file.IMGContentDecoder;
import com.drarezo.pictureprocess.core.file.IMGDecoder;
import com.drarezo.pictureprocess.core.sticker.IMGSticker;
import com.drarezo.pictureprocess.core.util.IMGUtils;
import com.drarezo.pictureprocess.view.IMGStickerArrowView;
import com.drarezo.pictureprocess.view.IMGStickerTextView;
import com.drarezo.pictureprocess.view.IMGView;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.drarezo.widget.dialog.McTipsDialogDelegate;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IMGEditActivity extends IMGEditBaseActivity {

    /**
     * Key for the source image path, which getBitmap reads and decodes through IMGContentDecoder.
     */
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    /**
     * Result key for the written JPEG's file path, strings[0] from saveAndScan.
     */
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    /**
     * When true, done opens an action sheet with save and forward instead of saving at once;
     * defaults to false in onCreated.
     */
    public static final String EXTRA_IMAGE_NEED_OPTIONS = "IMAGE_NEED_OPTIONS";

    /**
     * Label for the done button; a null or empty value falls back to the image_done string.
     */
    public static final String EXTRA_IMAGE_DONE_TEXT = "EXTRA_IMAGE_DONE_TEXT";
    /**
     * Output folder; if the path names an existing file, its parent is used instead, and with no
     * value the JPEG goes to the public DCIM directory.
     */
    public static final String EXTRA_IMAGE_SAVE_FOLDER_PATH = "EXTRA_IMAGE_SAVE_FOLDER_PATH";
    /**
     * Result key for the content uri string that the media scan reports for the saved file.
     */
    public static final String EXTRA_IMAGE_SAVE_URI = "EXTRA_IMAGE_SAVE_URI";
    public static final String EXTRA_IMAGE_SAVE_URI_ID = "EXTRA_IMAGE_SAVE_URI_ID";

    /**
     * Request code that every startForResult overload passes, so callers can match it in their
     * result callback.
     */
    public static final int REQUEST_CODE_EDIT_IMAGE = 1001;

    /**
     * Columns read from the scanned uri in saveAndFinish; each value is put into the result intent
     * using its column name as the key.
     */
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.MIME_TYPE, MediaStore.Images.ImageColumns.ORIENTATION};
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;

    /**
     * Target JPEG, set in onCreated; it must be set before saveAndScan writes to it.
     */
    private File generatedFile;

    /**
     * Subscription of the running save; onDestroy disposes it so a save still in flight does not
     * deliver a result after the activity is gone.
     */
    private Disposable saveImageTask;

    /**
     * Sticker being edited; onDismissSticker and onRemoveSticker clear it only when they get this
     * same instance.
     */
    private IMGSticker sticker;

    private boolean needOptions;

    /**
     * Set by onActionSteady; true when any of clip, doodle, mosaic or sticker can act, and it
     * gates the done button and the discard dialog.
     */
    private boolean hasEdit;

    /**
     * Reshows the tool layout. It is posted 500 ms after a stroke ends and removed when drawing
     * resumes or a tap leaves text or arrow mode.
     */
    private Runnable optLayoutVisibleRun = () -> showOptLayout();
    private Handler optLayoutVisibleHandler = new Handler();

    /**
     * Fade animations loaded in onCreated; the fade-in is set to 400 ms there.
     */
    private Animation inAnim;
    private Animation outAnim;

    /**
     * Action sheet labels, filled in onCreated as save then forward; the click handler matches
     * items by comparing this text.
     */
    private List<String> options = new ArrayList<>();

    private McActionSheet.ListAdapter<String> actionSheetAdapter;


    /**
     * saveAndFinish forwards only for ACTION_FORWARD; any other value, such as the -1 passed on
     * save, returns the result to the caller.
     */
    private static final int ACTION_FORWARD = 1;
    private static final int ACTION_FAVORITES = 2;


    /**
     * Reuses the result intent, with its path, uri and media columns, and targets it by an action
     * name built from the package name, so the activity that declares that action receives it.
     */
    private void forward(final Intent intent) {
        intent.setAction(getPackageName() + ".ChooseActivity");
        intent.putExtra("isSingle", true);
        intent.putExtra("actionType", 10);
        intent.putExtra("canChooseOwn", false);
        startActivity(intent);
    }


    /**
     * 隐藏工具栏
     */
    private void hideOptLayout() {
        // Acts only from VISIBLE, so repeated calls do not restart the fade; cancelling first
        // keeps an earlier run from overlapping the new one.
        if (optLayout.getVisibility() == View.VISIBLE) {
            outAnim.cancel();
            optLayout.setAnimation(outAnim);
            outAnim.start();
            optLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the whole save as one chain: permission, loading dialog, render and scan, media query,
     * then result or forward on the main thread. A denied permission stops the chain with no
     * dialog and no toast. An error hides the dialog and shows a toast but leaves the activity
     * open, so the user can try again.
     */
    @SuppressLint({"MissingPermission", "CheckResult"})
    private void saveAndFinish(int action) {
        final McTipsDialogDelegate dialogDelegate = new McTipsDialogDelegate(this);
        saveImageTask = new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(granted -> {
                    // Returning false on denial drops the item, so nothing after this step runs.
                    if (granted) {
                        dialogDelegate.showLoading(getString(R.string.image_generate_picture), false);
                        // Leaving the current mode before rendering commits a pending crop: from
                        // CLIP, onModeClick sets NONE and then calls onDoneClipClick.
                        onModeClick(IMGMode.NONE);
                    }
                    return granted;
                })
                .observeOn(Schedulers.io())
                .concatMap(aBoolean -> saveAndScan())
                .map(strings -> {
                    final Intent intent = new Intent();
                    // strings[0] is the file path and strings[1] the content uri, both filled by
                    // saveAndScan's scan callback.
                    intent.putExtra(EXTRA_IMAGE_SAVE_PATH, strings[0]);
                    intent.putExtra(EXTRA_IMAGE_SAVE_URI, strings[1]);
                    // try-with-resources closes the cursor, and any error here is only logged, so
                    // the result still carries the path and uri without the column extras.
                    try (Cursor cursor = getContentResolver().query(Uri.parse(strings[1]), PROJECTION, null, null, null)) {
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                // Only the first row is read; an empty cursor adds no column
                                // extras.
                                intent.putExtra(MediaStore.Images.ImageColumns._ID, cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)));
                                intent.putExtra(MediaStore.Images.ImageColumns.DISPLAY_NAME, cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)));
                                intent.putExtra(MediaStore.Images.ImageColumns.DATA, cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
                                intent.putExtra(MediaStore.Images.ImageColumns.SIZE, cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE)));
                                intent.putExtra(MediaStore.Images.ImageColumns.DATE_ADDED, cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)));
                                intent.putExtra(MediaStore.Images.ImageColumns.DATE_MODIFIED, cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED)));
                                intent.putExtra(MediaStore.Images.ImageColumns.MIME_TYPE, cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE)));
                                intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION)));
                            }
                        }
                    } catch (Exception e) {
                        Log.e(IMGEditActivity.class.getSimpleName(), "Get uri cursor error :" + strings[1], e);
                    }
                    return intent;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((intent) -> {
                    dialogDelegate.hideTipsDialog();
                    // Save passes -1, so it lands in the else branch and returns RESULT_OK with
                    // the intent to the caller.
                    if (action == ACTION_FORWARD) {
                        forward(intent);
                    } else {
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }, throwable -> {
                    runOnUiThread(dialogDelegate::hideTipsDialog);
                    ToastUtils.showShort(this, R.string.image_save_error);
                });
    }

    /**
     * Emits exactly one pair, {file path, content uri}, and only after MediaScannerConnection
     * reports the scanned file. Fails instead when no file is written or the scan gives no uri.
     */
    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private Observable<String[]> saveAndScan() {
        // The body runs when subscribed, which here is on the io scheduler; it emits once from the
        // scan callback or ends with an error.
        return Observable.<String[]>create(stringObservableEmitter -> {
            final String[] result = new String[2];
            // A clip still in progress is applied first, so the rendered bitmap shows the crop.
            if (mImgView.getMode() == IMGMode.CLIP) {
                mImgView.doClip();
            }
            Bitmap resultBitmap = mImgView.saveBitmap();
            if (resultBitmap != null) {
                try (FileOutputStream outputStream = new FileOutputStream(generatedFile)) {
                    // Quality 100 is the top JPEG setting. The bitmap is recycled right after
                    // compress and before the result check, so nothing uses it after this.
                    boolean written = resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    resultBitmap.recycle();
                    if (!written) {
                        throw new IOException("JPEG compress failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stringObservableEmitter.onError(e);
                    return;
                }
                // Write errors end the save with an error; the file is also checked here, and only
                // a non-empty file is passed to the scanner.
                if (generatedFile.exists() && generatedFile.length() > 0) {
                    // The scan reports back asynchronously, and the observable stays open until
                    // the callback emits or fails, so the result array is filled only there.
                    MediaScannerConnection.scanFile(IMGEditActivity.this, new String[]{generatedFile.getPath()}, new String[]{"image/jpeg"}, (path, uri) -> {
                        if (uri == null) {
                            stringObservableEmitter.onError(new IOException("Scan failed: " + path));
                            return;
                        }
                        result[0] = generatedFile.getPath();
                        result[1] = uri.toString();
                        stringObservableEmitter.onNext(result);
                        stringObservableEmitter.onComplete();
                    });
                } else {
                    stringObservableEmitter.onError(new IOException("Image file missing or empty"));
                }
            } else {
                stringObservableEmitter.onError(new IllegalStateException("No bitmap rendered"));
            }
        });
    }

    /**
     * Mirror of hideOptLayout: acts only from GONE, cancelling any running fade-in before starting
     * it again.
     */
    private void showOptLayout() {
        if (optLayout.getVisibility() == View.GONE) {
            inAnim.cancel();
            optLayout.setAnimation(inAnim);
            inAnim.start();
            optLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full overload. A null tempSaveFolder writes to DCIM, a null doneText keeps the default
     * label, and needOptions false saves as soon as done is tapped.
     */
    public static void startForResult(@NonNull Activity activity,
                                      @Nullable String tempSaveFolder,
                                      @NonNull String path,
                                      boolean needOptions,
                                      @Nullable String doneText) {
        Intent intent = new Intent(activity, IMGEditActivity.class);
        intent.putExtra(EXTRA_IMAGE_URI, path);
        intent.putExtra(EXTRA_IMAGE_NEED_OPTIONS, needOptions);
        intent.putExtra(EXTRA_IMAGE_DONE_TEXT, doneText);
        intent.putExtra(EXTRA_IMAGE_SAVE_FOLDER_PATH, tempSaveFolder);
        activity.startActivityForResult(intent, REQUEST_CODE_EDIT_IMAGE);
    }

    /**
     * Same extras as the activity overload, but the result goes to the fragment; the fragment must
     * be attached, since its activity is the intent's context.
     */
    public static void startForResult(@NonNull Fragment fragment,
                                      @Nullable String tempSaveFolder,
                                      @NonNull String path,
                                      boolean needOptions,
                                      @Nullable String doneText) {
        Intent intent = new Intent(fragment.getActivity(), IMGEditActivity.class);
        intent.putExtra(EXTRA_IMAGE_URI, path);
        intent.putExtra(EXTRA_IMAGE_NEED_OPTIONS, needOptions);
        intent.putExtra(EXTRA_IMAGE_DONE_TEXT, doneText);
        intent.putExtra(EXTRA_IMAGE_SAVE_FOLDER_PATH, tempSaveFolder);
        fragment.startActivityForResult(intent, REQUEST_CODE_EDIT_IMAGE);
    }

    /**
     * Shorthand overloads pass false for needOptions and null for the omitted folder or label.
     */
    public static void startForResult(@NonNull Activity activity, @NonNull String path) {
        startForResult(activity, null, path, false, null);
    }

    public static void startForResult(@NonNull Activity activity, @NonNull String path, @Nullable String doneText) {
        startForResult(activity, null, path, false, doneText);
    }

    public static void startForResult(@NonNull Activity activity, @Nullable String tempSaveFolder, @NonNull String path, @Nullable String doneText) {
        startForResult(activity, tempSaveFolder, path, false, doneText);
    }

    public static void startForResult(@NonNull Fragment fragment, @NonNull String path) {
        startForResult(fragment, null, path, false, null);
    }

    public static void startForResult(@NonNull Fragment fragment, @NonNull String path, @Nullable String doneText) {
        startForResult(fragment, null, path, false, doneText);
    }

    public static void startForResult(@NonNull Fragment fragment, @Nullable String tempSaveFolder, @NonNull String path, @Nullable String doneText) {
        startForResult(fragment, tempSaveFolder, path, false, doneText);
    }

    @Nullable
    @Override
    public Bitmap getBitmap() {
        // Returns null when there is no intent, the path extra is null or empty, or the decoder
        // yields nothing; default BitmapFactory options are passed to the decoder.
        final Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        final String imagePath = intent.getStringExtra(EXTRA_IMAGE_URI);
        IMGDecoder imgDecoder = null;
        if (!TextUtils.isEmpty(imagePath)) {
            imgDecoder = new IMGContentDecoder(imagePath);
        }
        if (imgDecoder == null) {
            return null;
        }
        Bitmap bitmap = imgDecoder.decode(new BitmapFactory.Options());
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }

    @Override
    public void onActionSteady(boolean canClip, boolean canDoodle, boolean canMosaic, boolean canSticker) {
        // For example, canClip false and canDoodle true set hasEdit, enable done and doodle undo,
        // and disable clip reset and mosaic undo.
        hasEdit = canClip || canDoodle || canMosaic || canSticker;
        doneTv.setEnabled(hasEdit);
        clipResetTv.setEnabled(canClip);
        undoDoodleButton.setEnabled(canDoodle);
        undoMosaicButton.setEnabled(canMosaic);
    }

    @Override
    protected void onArrowColorChanged(int color) {
        if (sticker != null) {
            sticker.setColor(color);
        }
        mImgView.changeArrowColor(arrowColorGroup.getCheckColor());
    }

    @Override
    protected void onTextColorChanged(int color) {
        if (sticker != null) {
            sticker.setColor(color);
        }
    }

    @Override
    public void onBackPressed() {
        onCancelClick();
    }

    @Override
    public void onCancelClick() {
        // With edits, a dialog asks first: the negative button only closes it, and the positive
        // one finishes with no result set. Back and clip cancel also come here.
        if (hasEdit) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.image_cancel_dialog_tips)
                    .setNegativeButton(R.string.image_cancel, null)
                    .setPositiveButton(R.string.image_giveup, (dialogInterface, i) -> {
                        finish();
                    }).show();
        } else {
            finish();
        }
    }

    @Override
    public void onCancelClipClick() {
        onCancelClick();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onColorChanged(int checkedColor) {
        mImgView.setPenColor(checkedColor);
    }

    @Override
    public void onCreated() {
        needOptions = getIntent().getBooleanExtra(EXTRA_IMAGE_NEED_OPTIONS, false);
        String doneText = getIntent().getStringExtra(EXTRA_IMAGE_DONE_TEXT);
        // An empty or missing label falls back to the image_done string.
        doneTv.setText(TextUtils.isEmpty(doneText) ? getString(R.string.image_done) : doneText);
        options.add(getString(R.string.photo_view_action_more_save));
        options.add(getString(R.string.photo_view_action_more_transfer));
        final String tempSavePath = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_FOLDER_PATH);
        // For example, a path naming an existing file resolves to its parent folder; a folder that
        // does not exist is created before the file name is chosen.
        if (!TextUtils.isEmpty(tempSavePath)) {
            File folder = new File(tempSavePath);
            if (folder.isFile()) {
                folder = folder.getParentFile();
            }
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The name is the current epoch milliseconds plus .jpg; the file itself is written
            // later in saveAndScan.
            generatedFile = new File(folder, System.currentTimeMillis() + ".jpg");
        } else {
            generatedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), System.currentTimeMillis() + ".jpg");
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Writes shared static sizes in pixels: 20 dp and 1 dp, so a density of 3 gives 60 and 3.
        IMGUtils.ANCHOR_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        IMGUtils.DIP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        actionSheetAdapter = new McActionSheet.ListAdapter<>(options);
        actionSheetAdapter.setOnItemClickListener((actionSheet, holder, content) -> {
            actionSheet.dismiss();
            // Matches the tapped label against the two option strings; any other text does
            // nothing.
            if (TextUtils.equals(content, getString(R.string.photo_view_action_more_save))) {
                saveAndFinish(-1);
            } else if (TextUtils.equals(content, getString(R.string.photo_view_action_more_transfer))) {
                saveAndFinish(ACTION_FORWARD);
            }

        });
        inAnim = AnimationUtils.loadAnimation(this, R.anim.image_fade_in);
        outAnim = AnimationUtils.loadAnimation(this, R.anim.image_fade_out);
        inAnim.setDuration(400);
        // Queued on the view so doodle mode is entered after the current setup returns, not during
        // it.
        mImgView.post(() -> onModeClick(IMGMode.DOODLE));
        mImgView.setOnTapAndDrawListener(new IMGView.OnTapAndDrawListener() {
            @Override
            public void onClick() {
                // A tap in arrow or text mode leaves that mode and cancels a pending reshow, then
                // toggles the tool layout.
                if (mImgView.getMode() == IMGMode.ARROW
                        || mImgView.getMode() == IMGMode.TEXT) {
                    onModeClick(IMGMode.NONE);
                    optLayoutVisibleHandler.removeCallbacks(optLayoutVisibleRun);
                }
                if (optLayout.getVisibility() == View.VISIBLE) {
                    hideOptLayout();
                } else {
                    showOptLayout();
                }
            }

            @Override
            public void onPathDrawDone() {
                // Restarts the 500 ms timer, so strokes drawn 300 ms apart keep the tool layout
                // hidden until the user pauses.
                optLayoutVisibleHandler.removeCallbacks(optLayoutVisibleRun);
                optLayoutVisibleHandler.postDelayed(optLayoutVisibleRun, 500);
            }

            @Override
            public void onPathDrawing() {
                // Hides the layout at once while drawing and cancels any pending reshow.
                optLayoutVisibleHandler.removeCallbacks(optLayoutVisibleRun);
                hideOptLayout();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (saveImageTask != null) {
            saveImageTask.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onDismissSticker(IMGSticker sticker) {
        // The identity check keeps the dismissal of another sticker from clearing the one being
        // edited.
        if (this.sticker == sticker) {
            this.sticker = null;
        }
    }

    @Override
    public void onDoneClick() {
        // With options, the sheet's handler calls saveAndFinish; without them, done saves and
        // returns the result at once.
        if (needOptions) {
            new McActionSheet.Builder()
                    .setAdapter(actionSheetAdapter)
                    .build().show(getSupportFragmentManager());
        } else {
            saveAndFinish(-1);
        }
    }

    @Override
    public void onDoneClipClick() {
        // Applies the current crop to the image view.
        mImgView.doClip();
    }

    @Override
    public void onModeClick(IMGMode mode) {
        // User clicks pass autoAdd true, so entering text mode adds a placeholder sticker and
        // entering arrow mode resets the arrow color to red.
        onModeClick(mode, true);
    }

    @Override
    public void onRemoveSticker(IMGSticker sticker) {
        if (this.sticker == sticker) {
            this.sticker = null;
        }
        // Removing a sticker also leaves the current mode and refreshes the mode UI.
        onModeClick(IMGMode.NONE);
    }

    @Override
    public void onResetClipClick() {
        mImgView.resetClip();
    }

    @Override
    public void onRotateClipClick() {
        mImgView.doRotate();
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        super.onShow(dialogInterface);
    }

    @Override
    public void onShowSticker(IMGSticker sticker) {
        // Syncs the matching color group to the sticker and switches mode with autoAdd false, so
        // no new placeholder text is added and no color is reset.
        this.sticker = sticker;
        if (sticker instanceof IMGStickerArrowView) {
            arrowColorGroup.setCheckColor(sticker.getColor());
            if (mImgView.getMode() != IMGMode.ARROW) {
                onModeClick(IMGMode.ARROW, false);
            }
        } else if (sticker instanceof IMGStickerTextView) {
            textColorGroup.setCheckColor(sticker.getColor());
            if (mImgView.getMode() != IMGMode.TEXT) {
                onModeClick(IMGMode.TEXT, false);
            }
        }
        showOptLayout();
    }

    @Override
    public void onText(IMGText text) {
        mImgView.addStickerText(text);
    }

    @Override
    public void onUndoClick() {
        final IMGMode mode = mImgView.getMode();
        // Undo acts only in doodle or mosaic mode; other modes ignore it.
        if (mode == IMGMode.DOODLE) {
            mImgView.undoDoodle();
        } else if (mode == IMGMode.MOSAIC) {
            mImgView.undoMosaic();
        }
    }

    @Override
    public void onUndoDoodleClick() {
        if (mImgView.getMode() == IMGMode.DOODLE) {
            mImgView.undoDoodle();
        }
    }

    @Override
    public void onUndoMosaicClick() {
        if (mImgView.getMode() == IMGMode.MOSAIC) {
            mImgView.undoMosaic();
        }
    }

    @Override
    public void setOpDisplay(int opDisplay) {
        super.setOpDisplay(opDisplay);
    }

    @Override
    public void setOpSubDisplay(int opSubDisplay) {
        super.setOpSubDisplay(opSubDisplay);
    }

    @Override
    public void updateModeUI() {
        super.updateModeUI();
    }

    /**
     * Picking the current mode again switches it off: DOODLE while in DOODLE sets NONE, and CLIP
     * while in CLIP commits the crop and then sets NONE. A new mode is set first; leaving CLIP
     * then commits the crop, and entering doodle, mosaic, text or arrow applies that mode's
     * defaults.
     */
    private void onModeClick(IMGMode mode, boolean autoAdd) {
        IMGMode oldMode = mImgView.getMode();
        if (oldMode == mode) {
            if (mode == IMGMode.CLIP) {
                onDoneClipClick();
            }
            mImgView.setMode(IMGMode.NONE);
        } else {
            mImgView.setMode(mode);
            if (oldMode == IMGMode.CLIP) {
                onDoneClipClick();
            }
            if (mode == IMGMode.MOSAIC) {
                // Each time mosaic mode is entered, it starts with the large mosaic size.
                mImgView.setSmallMosaic(false);
            }
            if (mode == IMGMode.DOODLE) {
                // Each time doodle mode is entered, the pen color group resets to red.
                mColorGroup.setCheckColor(getResources().getColor(R.color.image_color_red));
            }
            if (mode == IMGMode.TEXT && autoAdd) {
                // After a 250 ms delay, sets the text color group to red and adds a red
                // placeholder text sticker.
                new Handler().postDelayed(() -> {
                    textColorGroup.setCheckColor(getResources().getColor(R.color.image_color_red));
                    IMGText text = new IMGText(getString(R.string.image_click_to_edit), getResources().getColor(R.color.image_color_red));
                    mImgView.addStickerText(text);
                }, 250);
            }
            if (mode == IMGMode.ARROW && autoAdd) {
                arrowColorGroup.setCheckColor(getResources().getColor(R.color.image_color_red));
                mImgView.setArrowColor(arrowColorGroup.getCheckColor());
            }
        }
        // Refreshes the mode UI after every path through this method, including the switch to
        // NONE.
        updateModeUI();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes the focus change to AppMethodBeat after the framework handles it.
        AppMethodBeat.at(this, hasFocus);
    }
}
