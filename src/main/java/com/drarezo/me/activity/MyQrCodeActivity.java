/*
 * Shows a QR-code card for the user named in the launching intent. It fetches that organization
 * user, fills in the name and avatars, then builds a vCard with a chat deep link and encodes it as
 * a QR bitmap off the main thread. Save places the shown QR drawable on a white, padded background
 * and writes it to the gallery once storage permission is granted. Share renders the whole QR area
 * to an image file and sends its path to the target the user picks. The QR image exists only after
 * the fetch succeeds, so save first checks that the image view has a drawable.
 */
package com.drarezo.me.activity;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.log.MLog;
import com.drarezo.util.ConvertUtils;
import com.drarezo.util.ScreenUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.fragment.McShareDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.GalleryUtil;
import com.branoro.utils.OrgUtils;
import com.branoro.utils.VCardUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class MyQrCodeActivity extends McBaseActivity {
    /**
     * Null until fetchUser delivers a result; loadData reads it inside its callable, so the QR
     * build must only start after the fetch.
     */
    public OrganizationUser organizationUser;

    @BindView(R.id.link_app_img)
    ImageView linkAppImg;
    @BindView(R.id.qrcode_area)
    View qrcodeArea;
    @BindView(R.id.share_btn)
    Button shareBtn;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.qrcode)
    public ImageView qrcodeView;
    @BindView(R.id.name)
    TextView name;
    @BindView(butterknife.R.id.icon)
    ImageView icon;

    /**
     * Read from the launching intent's extras in onCreate; all three feed the user lookup, and uid
     * and appkey also go into the deep link while uid names the share image.
     */
    String uid;
    String appkey;
    String deptId;


    private McShareDialogFragment getShareFragment() {
        return McShareDialogFragment.newInstance(McShareDialogFragment.Type.Mission, McShareDialogFragment.Type.WeChat, McShareDialogFragment.Type.Moments, McShareDialogFragment.Type.QQ);
    }

    /**
     * Runs the lookup on the io scheduler and handles the result on the main thread, where views
     * may be touched. The field is set before updateViews because loadData reads it, and a failure
     * is only logged, leaving the screen without a QR code.
     */
    private void fetchUser() {
        Organization.getInstance(this)
                .getUser(OrgRequestHeaderBuilder.max(), uid, appkey, deptId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(organizationUser -> {
                    this.organizationUser = organizationUser;
                    updateViews();
                }, MLog::e);
    }

    /**
     * A null bitmap leaves the view as it was, so qrcodeView can stay without a drawable and save
     * keeps refusing.
     */
    private void refreshView(Bitmap bitmap) {
        if (bitmap != null) {
            qrcodeView.setImageBitmap(bitmap);
        }
    }

    private void loadData() {
        showLoading();
        // The callable runs on the io scheduler; if organizationUser were null, the exception here
        // would go to the error branch rather than crash.
        Observable.fromCallable(() -> {
            String name = organizationUser.getCn();
            String coporation = organizationUser.getDepartmentname();
            String position = organizationUser.getLocalizedPositionname();
            String telephone = organizationUser.getTelephonenumber();
            String cellPhone = organizationUser.getMobile();
            String email = organizationUser.getMail();
            // 二维码 固定 宽 和高
            int newWidth = ScreenUtils.getScreenWidth(getContext()) - SizeUtils.dp2px(getContext(), 60);
            // For uid u1 and appkey k1 this yields the package name followed by #chat#u1#k1,
            // stored in the vCard with the contact fields.
            String deeplink = getPackageName() + "#chat#" + uid + "#" + appkey;
            Intent intent = VCardUtil.createVcardData(name, coporation, position, telephone, cellPhone, email,deeplink);
            return VCardUtil.createVcard2DCode(getContext(), intent, newWidth);
        }).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // The loading dialog from showLoading is hidden on both success and error, so
                    // neither path leaves it on screen.
                    hideTipsDialog();
                    refreshView(bitmap);

                }, throwable -> {
                    hideTipsDialog();
                    MLog.e(throwable);
                });
    }

    /**
     * Must run on the main thread with organizationUser already set; it ends by starting the QR
     * build.
     */
    private void updateViews() {
        name.setText(OrgUtils.getShowName(organizationUser));
        AvChatUtil.otherAppUserIcon(linkAppImg, appkey);
        GlideUtil.createContactHead(icon,uid);
        loadData();
    }

    @SuppressLint("MissingPermission")
    public void save(View view) {
        // The QR drawable exists only after loadData succeeds, so this check blocks a save before
        // the code is ready.
        if(qrcodeView.getDrawable()!=null){
            // Errors are logged by doOnError and then dropped by the empty error handler, so a
            // failed save shows no message; bindToLifecycle ties the chain to the activity.
            new RxPermissions(getActivity())
                    .requestEachCombined2(getActivity().getString(R.string.write_permission_title),
                            getActivity().getString(R.string.write_permission_for_save_photo),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .concatMap(permission -> {
                        // The permission result is handled on the io scheduler, so the file and
                        // bitmap work below stays off the main thread; a denial becomes an error.
                        if (permission.granted) {
                            File tempFile = File.createTempFile("temp", "jpg", getCacheDir());
                            // The white ColorDrawable sits under the QR drawable inset by 10dp on
                            // each side, giving the saved image a white border; at density 3 that
                            // border is 30px.
                            int margin = SizeUtils.dp2px(getContext(), 10);
                            InsetDrawable insetDrawable = new InsetDrawable(qrcodeView.getDrawable(), margin);
                            ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
                            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, insetDrawable});
                            Bitmap bitmap = ConvertUtils.drawable2Bitmap(layerDrawable);
                            BitmapUtil.saveBitmap(bitmap, tempFile.getAbsolutePath());
                            String url = GalleryUtil.saveImageToGallery(getContext(), tempFile.getAbsolutePath());
                            // An empty gallery result becomes an error, so the success toast shows
                            // only after a real save.
                            if (!TextUtils.isEmpty(url)) {
                                return Observable.just(url);
                            } else {
                                return Observable.error(new Exception("Download image failed"));
                            }
                        } else {
                            return Observable.error(new Exception("WRITE_EXTERNAL_STORAGE permisssion denied"));
                        }
                    }).compose(bindToLifecycle()).doOnError(MLog::e).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> ToastUtils.showShort(getContext(), R.string.p_session_group_setting_save_success), throwable -> { });
        } else {
            ToastUtils.showShort(getContext(), R.string.p_me_please_wait_qrcode);
        }

    }

    public void share(View view) {
        // The dialog offers the four types listed in getShareFragment, and the listener below runs
        // once per selection.
        McShareDialogFragment fragment = getShareFragment();
        fragment.setOnShareListener(type -> {
            // The image is named from uid.hashCode() as a string, so repeat shares of one user
            // reuse a name. Loading starts on subscribe and is hidden in the filter.
            Observable.just(String.valueOf(uid.hashCode()))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showLoading())
                    .map((s) -> BitmapUtil.viewSaveToImage(s, qrcodeArea))
                    .filter(s -> {
                        // An empty path is filtered out, so a failed render ends quietly without
                        // reaching the switch.
                        hideTipsDialog();
                        return !TextUtils.isEmpty(s);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(path -> {
                        switch (type) {
                            case Mission: {
                                // Opens the contact chooser in single-select mode with action type
                                // 7 and a custom title, passing along the saved image path.
                                ChooseActivity.intent(this)
                                        .actionType(7)
                                        .supportCustomerTitle(true)
                                        .isSingle(true)
                                        .qrCodePath(path)
                                        .start();
                                break;
                            }
                            case WeChat: {
                                // Each external case wraps the same file in a UMImage and differs
                                // only in its SHARE_MEDIA platform constant.
                                ShareAction action = new ShareAction(this);
                                action.withMedia(new UMImage(this, new File(path)));
                                action.setPlatform(SHARE_MEDIA.WEIXIN).share();
                                break;
                            }
                            case QQ: {
                                ShareAction action = new ShareAction(this);
                                action.withMedia(new UMImage(this, new File(path)));
                                action.setPlatform(SHARE_MEDIA.QQ).share();
                                break;
                            }
                            case QZone: {
                                ShareAction action = new ShareAction(this);
                                action.withMedia(new UMImage(this, new File(path)));
                                action.setPlatform(SHARE_MEDIA.QZONE).share();
                                break;
                            }
                            case Moments: {
                                ShareAction action = new ShareAction(this);
                                action.withMedia(new UMImage(this, new File(path)));
                                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                                break;
                            }
                        }


                    });

        });
        fragment.show(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before the
        // listener calls below, which use the bound buttons.
        setContentView(R.layout.activity_my_qr_code);
        ButterKnife.bind(this);
        // A missing extra leaves its field null, and the value goes straight into the user lookup.
        uid = getIntent().getStringExtra("uid");
        appkey = getIntent().getStringExtra("appkey");
        deptId = getIntent().getStringExtra("deptId");
        saveBtn.setOnClickListener(this::save);
        shareBtn.setOnClickListener(this::share);
        fetchUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public int getActionBarTitle() {
        return  R.string.p_me_my_qrcode_title;
    }
}
