/*
 * Shows an action sheet that lets the user take a photo, pick one from the gallery, or trigger a
 * save, and then drives the later crop step through the host's activity results. The host creates
 * the helper with newInstance, calls a showPicker overload, and forwards its onActivityResult to
 * the matching overload here. A gallery result is copied into a new crop file off the main thread
 * and then cropped. A camera result starts cropping with no source path, and a crop result is
 * passed to CropImageCallback.
 */
package com.drarezo.me.bean;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.base.BaseActivity;
import com.drarezo.base.BaseFragment;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.utils.AppUtil;
import com.branoro.utils.TakePhotoUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 更换头像获取图片来源选择
 */

public class PhotoPickerHelper{

    /**
     * Labels shown in the sheet, loaded once by newInstance; the click handlers map positions 0, 1
     * and 2 to camera, gallery and save, so the array order must follow that.
     */
    private String[] modes;

    /**
     * Private so that instances come only from newInstance, which fills modes before any
     * showPicker call.
     */
    private PhotoPickerHelper() {

    }

    /**
     * 获取实例
     * @param withSave    是否需要保存
     */
    public static PhotoPickerHelper newInstance(Context context, boolean withSave) {
        AppMethodBeat.i(48000);
        PhotoPickerHelper self = new PhotoPickerHelper();
        // withSave only chooses which string array supplies the sheet entries; nothing else in the
        // helper depends on it.
        self.modes = context.getResources().getStringArray(withSave ? R.array.p_session_photo_pick_mode_with_save : R.array.p_session_photo_pick_mode);
        AppMethodBeat.o(48000);
        return self;
    }

    /**
     * 裁剪图片回调
     */
    public interface CropImageCallback {
        /**
         * Receives the string extra read from the crop result Intent, which is null if that extra
         * is absent.
         */
        void onResult(String imagePath);
    }

    /**
     * 保存图片回调
     */
    public interface SaveImageCallback {
        /**
         * Called with no arguments when the save entry is tapped; the host decides what to save.
         */
        void onClickSave();
    }

    /**
     * 显示面板操作回调
     */
    public interface ActionImageCallback {
        /**
         * Receives a fixed label for the chosen entry, or the cancel label when the sheet is
         * dismissed; only the activity flavour of showPicker reports these.
         */
        void onClick(String action);
    }

    /**
     * Only RESULT_OK results are handled; any other result code, and any request code other than
     * 4097, 4098 and 4099, is ignored. For example a 4097 result copies the picked content to a
     * fresh crop path and then crops it, while a 4099 result hands the crop output to the
     * callback.
     */
    public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data, CropImageCallback callback){
        AppMethodBeat.i(48001);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4097:
                    createIconInLocal(activity, data);
                    break;
                case 4098:
                    // No source path is passed here, unlike the gallery branch, which supplies the
                    // path of the copied file.
                    TakePhotoUtil.startCropImage(activity, null);
                    break;
                case 4099:
                    if(callback != null){
                        callback.onResult(data.getStringExtra("image-organizationUser"));
                    }
                    break;
            }
        }
        AppMethodBeat.o(48001);
    }

    /**
     * Same branching as the activity overload, but each follow-up step is started from the
     * fragment instead of an activity.
     */
    public void onActivityResult(BaseFragment fragment, int requestCode, int resultCode, Intent data, CropImageCallback callback) {
        AppMethodBeat.i(48002);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4097:
                    createIconInLocal(fragment, data);
                    break;
                case 4098:
                    TakePhotoUtil.startCropImage(fragment,null);
                    break;
                case 4099:
                    if(callback != null){
                        callback.onResult(data.getStringExtra("image-organizationUser"));
                    }
                    break;
            }
        }
        AppMethodBeat.o(48002);
    }

    /**
     * Shows the sheet with no photo file and no callbacks, so tapping save calls nothing.
     */
    public void showPicker(BaseActivity activity) {
        AppMethodBeat.i(48008);
        showPicker(activity,null, null, null);
        AppMethodBeat.o(48008);
    }

    /**
     * Passes photoFile through to the camera step; the save and action callbacks stay null.
     */
    public void showPicker(BaseActivity activity, @Nullable File photoFile) {
        AppMethodBeat.i(48009);
        showPicker(activity, photoFile,null, null);
        AppMethodBeat.o(48009);
    }

    /**
     * 选择图片
     */
    public void showPicker(@NonNull BaseActivity activity, @Nullable final File photoFile,
                                  @Nullable final SaveImageCallback saveImageCallback,
                                  @Nullable final ActionImageCallback actionImageCallback) {
        AppMethodBeat.i(48013);
        // The adapter position, not the item text, picks the action, so the wording of the labels
        // does not affect dispatch.
        McActionSheet.ListAdapter adapter = new McActionSheet.ListAdapter<>(modes);

        adapter.setOnItemClickListener(new McActionSheet.OnItemClickListener<String>() {
            @Override
            public void onItemClick(McActionSheet dialog, McActionSheet.ItemHolder viewHolder, String item) {
                AppMethodBeat.i(48046);
                switch (viewHolder.getAdapterPosition()) {
                    case 0://拍照
                        takePictureByCamera(activity, photoFile, actionImageCallback);
                        break;
                    case 1://相册
                        takePictureByGallery(activity,actionImageCallback);
                        break;
                    case 2://保存图片

                        savePicture(actionImageCallback, saveImageCallback);
                        break;
                }
                AppMethodBeat.o(48046);
            }
        });

        McActionSheet sheet = new McActionSheet.Builder()
                .setAdapter(adapter)
                .build();

        // Dismissing the sheet without a choice reports the cancel label, so a caller tracking
        // actions sees every outcome of this flavour.
        sheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AppMethodBeat.i(48043);
                if (actionImageCallback != null) {
                    actionImageCallback.onClick("取消");
                }
                AppMethodBeat.o(48043);
            }
        });

        sheet.show(activity.getSupportFragmentManager());
        AppMethodBeat.o(48013);
    }

    /**
     * The save callback runs before the action label is reported; either may be null.
     */
    private void savePicture(ActionImageCallback actionImageCallback, SaveImageCallback saveImageCallback) {
        AppMethodBeat.i(48022);
        if(saveImageCallback != null){
            saveImageCallback.onClickSave();
        }
        if (actionImageCallback != null) {
            actionImageCallback.onClick("保存图片");
        }
        AppMethodBeat.o(48022);
    }

    /**
     * 照相机拍照
     */
    @McAspect
    private void takePictureByCamera(final Activity activity, final File photoFile, final ActionImageCallback actionImageCallback) {
        AppMethodBeat.i(48017);
        // The cast requires the activity to be a FragmentActivity for RxPermissions; a denied
        // camera permission only shows a toast and no capture starts.
        new RxPermissions((FragmentActivity) activity).request2(activity.getString(R.string.camera_permission_title), activity.getString(R.string.camera_permission_for_update_photo)
                , Manifest.permission.CAMERA)
                .subscribe(
                        aBoolean -> {
                            AppMethodBeat.i(48041);
                            if (aBoolean) {
                                TakePhotoUtil.takePicture(activity, photoFile);
                            } else {
                                ToastUtils.showShort(activity, com.branoro.wrap.R.string.permission_camera_failed);
                            }
                            AppMethodBeat.o(48041);
                        });

        // Reported right after subscribing, without waiting for the permission answer, so the
        // label means the entry was tapped, not that a photo was taken.
        if (actionImageCallback != null) {
            actionImageCallback.onClick("拍照");
        }
        AppMethodBeat.o(48017);
    }

    /**
     * 相册选择照片
     */
    private void takePictureByGallery(final Activity activity, final ActionImageCallback actionImageCallback) {
        AppMethodBeat.i(48019);
        // Unlike the camera path, a denied storage permission is silent: no toast is shown and no
        // gallery opens.
        new RxPermissions((FragmentActivity) activity).request2(activity.getString(R.string.albums_permission_title), activity.getString(R.string.read_permission_for_update_photo), Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    AppMethodBeat.i(48038);
                    if (aBoolean) TakePhotoUtil.takeGallery(activity);
                    AppMethodBeat.o(48038);
                });
        if (actionImageCallback != null) {
            actionImageCallback.onClick("从相册选择");
        }
        AppMethodBeat.o(48019);
    }

    /**
     * Fragment flavour: it takes no ActionImageCallback and sets no cancel listener, so only the
     * save callback reaches the caller.
     */
    public void showPicker(@NonNull final BaseFragment fragment, @Nullable final File photoFile,
                           final PhotoPickerHelper.SaveImageCallback saveImageCallback) {
        AppMethodBeat.i(48026);
        // Returns before building the sheet when the fragment has no activity, since the
        // permission requests below need it.
        if(fragment.getActivity() == null){
            AppMethodBeat.o(48026);
            return;
        }
        McActionSheet.ListAdapter adapter = new McActionSheet.ListAdapter<>(modes);

        adapter.setOnItemClickListener(new McActionSheet.OnItemClickListener<String>() {
            @Override
            public void onItemClick(McActionSheet dialog, McActionSheet.ItemHolder viewHolder, String item) {
                AppMethodBeat.i(48029);
                switch (viewHolder.getAdapterPosition()) {
                    case 0://拍照
                        //调用相机，并不请求SDCARD权限
                        new RxPermissions(fragment.getActivity())
                                .request2(fragment.getString(R.string.camera_permission_title),
                                        fragment.getString(R.string.camera_permission_for_update_photo),
                                        Manifest.permission.CAMERA)
                                .subscribe(
                                        aBoolean -> {
                                            AppMethodBeat.i(48035);
                                            if (aBoolean) {
                                                TakePhotoUtil.takePicture(fragment, photoFile);
                                            } else {
                                                ToastUtils.showShort(fragment.getContext(), com.branoro.wrap.R.string.permission_camera_failed);
                                            }
                                            AppMethodBeat.o(48035);
                                        });

                        break;
                    case 1://相册
                        // Uses the read-permission title string here, where the activity flavour
                        // uses the albums title.
                        new RxPermissions(fragment.getActivity()).request2(fragment.getString(R.string.read_permission_title),
                                fragment.getString(R.string.read_permission_for_update_photo),
                                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                            AppMethodBeat.i(48032);
                            if (aBoolean) TakePhotoUtil.takeGallery(fragment);
                            AppMethodBeat.o(48032);
                        });

                        break;
                    case 2://保存图片
                        if (saveImageCallback != null) saveImageCallback.onClickSave();
                        break;
                }
                AppMethodBeat.o(48029);
            }
        });

        McActionSheet sheet = new McActionSheet.Builder()
                .setAdapter(adapter)
                .build();
        // Shown through the fragment's own fragment manager rather than an activity's support
        // manager.
        sheet.show(fragment.getFragmentManager());
        AppMethodBeat.o(48026);
    }

    /**
     * 相册选择照片回调处理
     */
    private void createIconInLocal(final BaseActivity activity, Intent data) {
        AppMethodBeat.i(48007);
        // A new target path is made for each call; the copied file is written there and later used
        // as the crop source.
        final String pathUri = TakePhotoUtil.createCropImagePath();
        // Opening and copying the picked content runs on the chatPool scheduler so the I/O stays
        // off the main thread; try-with-resources closes both streams even if the copy throws.
        Observable.just(data).subscribeOn(AppUtil.chatPool())
                .doOnNext(data1 -> {
                    AppMethodBeat.i(48053);
                    try (InputStream localInputStream = activity.getContentResolver().openInputStream(data1.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(new File(pathUri))) {
                        TakePhotoUtil.copyStream(localInputStream, fileOutputStream);
                    }
                    AppMethodBeat.o(48053);
                }).compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o->{
            AppMethodBeat.i(48048);
            // Cropping starts on the main thread only after the copy finishes; bindToLifecycle
            // ties the chain to the activity, and any I/O error is logged through MLog.e and no
            // crop starts.
            TakePhotoUtil.startCropImage(activity, pathUri);
            AppMethodBeat.o(48048);
        }, MLog::e);
        AppMethodBeat.o(48007);
    }

    /**
     * 相册选择照片回调处理
     */
    private void createIconInLocal(final BaseFragment fragment, Intent data) {
        AppMethodBeat.i(48005);
        final String pathUri = TakePhotoUtil.createCropImagePath();
        Observable.just(data).subscribeOn(AppUtil.chatPool())
                .doOnNext(data1 -> {
            AppMethodBeat.i(48059);
            // Same flow as the activity version; getActivity is read on the worker thread when the
            // copy runs.
            try (InputStream localInputStream = fragment.getActivity().getContentResolver().openInputStream(data1.getData());
                 FileOutputStream fileOutputStream = new FileOutputStream(new File(pathUri))) {
                TakePhotoUtil.copyStream(localInputStream, fileOutputStream);
            }
            AppMethodBeat.o(48059);
        }).compose(fragment.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o-> {
            AppMethodBeat.i(48055);
            TakePhotoUtil.startCropImage(fragment, pathUri);
            AppMethodBeat.o(48055);
        }, MLog::e);
        AppMethodBeat.o(48005);
    }

}
