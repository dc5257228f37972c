/*
 * Shows a group's QR code and lets the user save it to the gallery or share it. onCreate binds the
 * views and copies the intent extras into fields. It then registers a team listener that closes
 * the screen when this group is dismissed or when the current user quits it. Finally afterView
 * fills in the name and avatar and calls loadData, which builds the QR bitmap on an IO thread and
 * puts it in the ImageView. save copies that drawable onto a white backing and writes it to the
 * gallery, and share snapshots the whole card view to a file for the platform picked in a dialog.
 */
package com.drarezo.session.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.util.ConvertUtils;
import com.drarezo.util.ScreenUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.fragment.McShareDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.DepartGroupMarkHelper;
import com.branoro.utils.GalleryUtil;
import com.branoro.utils.VCardUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 群二维码
 */
public class GroupQrCodeActivity extends McBaseActivity {

    /**
     * Keys under which callers pass values to this screen; onCreate reads each one only if it is
     * present.
     */
    public static final String SID_EXTRA = "sid";
    public static final String NAME_STR_EXTRA = "nameStr";
    public static final String HEAD_INFO_EXTRA = "headInfo";
    public static final String TEAM_INFO_EXTRA = "teamInfo";
    public static final String TEAM_FROM_EXTRA = "from";

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(butterknife.R.id.icon)
    ImageView icon;
    @BindView(R.id.view_qr_code)
    View viewQrCode;
    @BindView(R.id.save_btn)
    View saveBtn;
    @BindView(R.id.share_btn)
    View shareBtn;

    /**
     * Group id. It is the suffix of the QR payload, the filter for the team listener callbacks,
     * and, through its hashCode, the file name of the share snapshot, which share calls on it
     * without a null check.
     */
    String sid;
    String nameStr;
    String headInfo;
    /**
     * Only emptiness matters: an empty or absent value selects the group-card analytics calls, and
     * any other value selects the group-code ones.
     */
    String from;
    private TeamInfo teamInfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qrcode);
        ButterKnife.bind(this);
        // With no extras bundle, or with a key missing, the matching fields stay null; afterView
        // and GlideUtil.loadGroupHead are then reached with a null teamInfo.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            if (extras.containsKey(SID_EXTRA)) {
                sid = extras.getString(SID_EXTRA);
            }
            if (extras.containsKey(NAME_STR_EXTRA)) {
                nameStr = extras.getString(NAME_STR_EXTRA);
            }
            if (extras.containsKey(HEAD_INFO_EXTRA)) {
                headInfo = extras.getString(HEAD_INFO_EXTRA);
            }
            if (extras.containsKey(TEAM_INFO_EXTRA)) {
                teamInfo = (TeamInfo) extras.getSerializable(TEAM_INFO_EXTRA);
            }
            if (extras.containsKey(TEAM_FROM_EXTRA)) {
                from = extras.getString(TEAM_FROM_EXTRA);
            }
        }
        // The listener is given this activity's lifecycle when it is registered.
        MIMClient.listener(new TeamListener() {
            @Override
            public void dismissed(String from, String teamId, String teamName) {
                // A dismissal closes the screen only when its team id equals this screen's sid.
                if (TextUtils.equals(teamId, GroupQrCodeActivity.this.sid)) {
                    finish();
                }
            }

            @Override
            public void quit(String sid, String from, String teamId, String opeUser) {
                // The parameters sid and from shadow the fields, hence the qualified
                // GroupQrCodeActivity.this.sid. The screen closes only when the event is for this
                // group and the user who quit is the logged-in username.
                if (TextUtils.equals(GroupQrCodeActivity.this.sid, sid) && TextUtils.equals(from, MIMClient.getUsername())) {
                    finish();
                }
            }
        }).lifecycle(getLifecycle()).register();
        // This runs after binding and after reading the extras, so the views and fields are set
        // before they are used.
        afterView();

    }

    private void afterView() {
        setToolbarTitle(R.string.p_session_group_edit_brcode);
        disableToolbarElevation();
        name.setText(nameStr);
        // The depart mark is added only when teamInfo was passed in and reports a depart group.
        if (null != teamInfo && teamInfo.isDepartGroup()) {
            DepartGroupMarkHelper.setDepartMark(name);
        }
        GlideUtil.loadGroupHead(icon, teamInfo);

        // The QR code loads asynchronously, so save can be tapped before it arrives; save handles
        // that by checking for a drawable.
        loadData();
        saveBtn.setOnClickListener(view -> {
            save(qrcode);
        });
        shareBtn.setOnClickListener(this::share);
    }


    private McShareDialogFragment getShareFragment() {
        return McShareDialogFragment.newInstance(McShareDialogFragment.Type.Mission, McShareDialogFragment.Type.WeChat, McShareDialogFragment.Type.QQ);
    }

    /**
     * Both the success and error paths hide the dialog. An error is only logged and leaves the QR
     * ImageView empty.
     */
    private void loadData() {
        showLoading();
        Observable.fromCallable(() -> {
            // The value is the screen width minus 60dp and is passed as the third argument when
            // the code is built. For example, a 1080px-wide screen at density 3 gives 1080 - 180 =
            // 900.
            int margin = ScreenUtils.getScreenWidth(getContext()) - SizeUtils.dp2px(getContext(), 60);
            // Every vCard field but the last is null, so the payload is the package name plus
            // "#groupchat#" plus sid. For example, sid "42" gives "<package>#groupchat#42".
            Intent intent = VCardUtil.createVcardData(null, null, null, null, null, null, getPackageName() + "#groupchat#" + sid);
            return VCardUtil.createVcard2DCode(getContext(), intent, margin);
        }).compose(this.<Bitmap>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bitmap) -> {
                    hideTipsDialog();
                    qrcode.setImageBitmap(bitmap);
                }, e -> {
                    hideTipsDialog();
                    MLog.e(e);
                });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and only then is the cancel click recorded with
        // the event chosen by from.
        super.onBackPressed();
        if(TextUtils.isEmpty(from)){
            DataRangers.Companion.clickButtonGroupCard("取消");
        }else{
            DataRangers.Companion.clickButtonGroupCode("取消");
        }
    }

    @SuppressLint("MissingPermission")
    public void save(final ImageView view) {
        if(TextUtils.isEmpty(from)){
            DataRangers.Companion.clickButtonGroupCard("取消");
        }else{
            DataRangers.Companion.clickButtonGroupCode("取消");
        }
        // A null drawable means loadData has not yet set the bitmap, so the user gets a wait toast
        // and no permission request is made.
        if (view.getDrawable() != null) {
            // This asks for write storage permission, with a rationale title and message. The
            // combined result is handled in concatMap on the IO thread, so the file work stays off
            // the main thread.
            new RxPermissions(getActivity()).requestEachCombined2(
                    getActivity().getString(R.string.write_permission_title),
                    getActivity().getString(R.string.write_permission_for_save_photo),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .concatMap(new Function<Permission, ObservableSource<String>>() {
                        @SuppressLint("CheckResult")
                        @Override
                        public ObservableSource<String> apply(Permission permission) throws Exception {
                            // On denial an error goes down the stream. doOnError logs it and no
                            // toast is shown.
                            if (permission.granted) {
                                // The temporary file lives in the app cache directory and only
                                // stages the image before it is copied into the gallery.
                                File file = File.createTempFile("temp", "jpg", getCacheDir());
                                // The 10dp inset, layered over a white ColorDrawable, gives the
                                // saved image a solid white border instead of whatever lies behind
                                // the QR drawable.
                                int margin = SizeUtils.dp2px(getContext(), 10);
                                InsetDrawable insetDrawable = new InsetDrawable(view.getDrawable(), margin);

                                LayerDrawable d = new LayerDrawable(new Drawable[]{
                                        new ColorDrawable(Color.WHITE),
                                        insetDrawable
                                });
                                // The layered drawable is flattened to a bitmap and written to the
                                // temp file, then copied into the gallery. An empty path back from
                                // the gallery is treated as failure.
                                BitmapUtil.saveBitmap(ConvertUtils.drawable2Bitmap(d), file.getAbsolutePath());
                                String imagePath = GalleryUtil.saveImageToGallery(getContext(), file.getAbsolutePath());
                                if (!TextUtils.isEmpty(imagePath)) {
                                    return Observable.just(imagePath);
                                } else {
                                    return Observable.error(new Exception("Download image failed"));
                                }

                            } else {
                                return Observable.error(new Exception("WRITE_EXTERNAL_STORAGE permisssion denied"));
                            }
                        }
                    })
                    .compose(this.<String>bindToLifecycle())
                    .doOnError(MLog::e)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(path -> {
                        // The success toast shows only when a non-empty gallery path was emitted.
                        ToastUtils.showShort(getContext(), R.string.p_session_group_setting_save_success);
                    });
        } else {
            ToastUtils.showShort(getContext(), R.string.p_me_please_wait_qrcode);
        }
    }

    /**
     * Records the share click and opens a dialog with the Mission, WeChat and QQ entries. The
     * picked type drives the work in the listener below.
     */
    public void share(View v) {
        if (TextUtils.isEmpty(from)) {
            DataRangers.Companion.clickButtonGroupCard("分享");
        } else {
            DataRangers.Companion.clickButtonGroupCode("保存二维码");
        }
        final McShareDialogFragment shareDialogFragment = getShareFragment();
        // Each pick snapshots viewQrCode on an IO thread into an image named after sid's hashCode,
        // so repeat shares of one group reuse the same name.
        shareDialogFragment.setOnShareListener(type -> {
            Observable.just(String.valueOf(sid.hashCode()))
                    .subscribeOn(Schedulers.io())
                    .map((name) -> BitmapUtil.viewSaveToImage(name, viewQrCode))
                    .filter((s) -> {
                        // hideTipsDialog runs for every snapshot, even an empty one. An empty path
                        // is dropped here, so nothing is shared.
                        hideTipsDialog();
                        return !TextUtils.isEmpty(s);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((path) -> {
                        ShareAction shareAction = null;
                        // Most cases build a share action with the snapshot for the matching
                        // SHARE_MEDIA platform and share it at once. Mission instead opens
                        // ChooseActivity in single-select mode with the image path and leaves
                        // shareAction null.
                        switch (type) {
                            case WeChat:
                                shareAction = new ShareAction(this);
                                UMImage image = new UMImage(this, new File(path));
                                shareAction.withMedia(image);
                                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                                break;
                            case QQ:
                                shareAction = new ShareAction(this);
                                UMImage image1 = new UMImage(this, new File(path));
                                shareAction.withMedia(image1);
                                shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                                break;
                            case QZone:
                                shareAction = new ShareAction(this);
                                UMImage image2 = new UMImage(this, new File(path));
                                shareAction.withMedia(image2);
                                shareAction.setPlatform(SHARE_MEDIA.QZONE).share();
                                break;
                            case Mission:
                                ChooseActivity.intent(this)
                                        .actionType(7)
                                        .supportCustomerTitle(true)
                                        .isSingle(true)
                                        .qrCodePath(path)
                                        .start();
                                break;
                            case Moments:
                                shareAction = new ShareAction(this);
                                UMImage image3 = new UMImage(this, new File(path));
                                shareAction.withMedia(image3);
                                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                                break;
                        }
                        // The callback is attached only for the share-action cases. Of its
                        // methods, only onResult acts: it records a success event chosen by
                        // whether from is empty.
                        if (shareAction != null) {
                            shareAction.setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    if(TextUtils.isEmpty(from)){
                                        DataRangers.Companion.serverShareSuccess();
                                    }else{
                                        DataRangers.Companion.groupShareSuccess();
                                    }
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            });
                        }
                    });
        });
        // The listener is set before the dialog is shown, so any pick the user makes reaches it.
        shareDialogFragment.show(getSupportFragmentManager());
    }

}
