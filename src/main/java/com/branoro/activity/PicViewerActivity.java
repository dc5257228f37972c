/*
 * Shows one or more images from URLs passed in the launching intent in a swipeable pager, or a
 * single contact avatar when the vCard flag and a user id are given. onCreate reads the extras
 * before calling the superclass so the theme switch can apply. It then binds the views, builds the
 * action-sheet option list from the user's access rights and prepares an optional watermark
 * drawable, and afterViews installs the pager adapter. The field pos tracks the selected page and
 * is shared by the page listener, the QR scan and the save and forward actions. Tapping the "more"
 * view opens an action sheet at once and scans the current image for a QR code in the background,
 * adding a QR option when one is found.
 */
package com.branoro.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.zxing.Result;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.scan.MideaScanCallback;
import com.drarezo.util.FileUtil;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.UserAppAccess;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.commonui.widget.HackyViewPager;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.GalleryUtil;
import com.branoro.widget.watermark.WaterContainer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class PicViewerActivity extends McBaseActivity {

    /**
     * Intent extra keys read by injectExtras: the URL array, the start index, the action-bar flag,
     * the vCard flag and the user id.
     */
    public static final String URLS_EXTRA = "urls";
    public static final String POS_EXTRA = "url_pos";
    public static final String NO_ACTION_BAR_EXTRA = "noActionBar";
    public static final String SHOW_VCARD_NAV = "show_vcard_nav";
    public static final String NAV_UID = "nav_uid";

    String[] urls;
    int pos = 0;
    /**
     * Defaults to hiding the action bar, so the toolbar only appears when NO_ACTION_BAR_EXTRA is
     * explicitly false.
     */
    boolean hideActionBar = true;
    boolean showVCardNav = false;
    String uid;

    @BindView(R.id.photo_view_pager)
    HackyViewPager photoViewPager;

    @BindView(R.id.pager_number)
    TextView pagerNum;

    @BindString(R.string.photo_viewer)
    String photo_viewer;
    @BindView(R.id.photo_view_action_more)
    View actionMore;

    /**
     * String resource ids shown as action-sheet options, in display order; the QR entry is removed
     * on every tap of the more view and re-added only when a scan succeeds.
     */
    ArrayList<Integer> photo_view_action_more_res_array;

    private PhotoPageAdapter adapter;
    /**
     * Passed to the gallery save; stays null when no watermark text is configured.
     */
    private Drawable waterDrawable = null;

    /**
     * Runs before super.onCreate, which lets setTheme for the vCard mode take effect; absent keys
     * leave the field defaults untouched.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(URLS_EXTRA)) {
                urls = extras.getStringArray(URLS_EXTRA);
            }
            if (extras.containsKey(POS_EXTRA)) {
                pos = extras.getInt(POS_EXTRA);
            }
            if (extras.containsKey(NO_ACTION_BAR_EXTRA)) {
                hideActionBar = extras.getBoolean(NO_ACTION_BAR_EXTRA, true);
            }
            if (extras.containsKey(SHOW_VCARD_NAV)) {
                showVCardNav = extras.getBoolean(SHOW_VCARD_NAV, false);
                if (showVCardNav) {
                    setTheme(R.style.TranslucentFullScreenTheme);
                }
            }
            if (extras.containsKey(NAV_UID)) {
                uid = extras.getString(NAV_UID);
            }
        }
    }

    /**
     * Chooses between a titled toolbar and a transparent status bar, and clears the content
     * background in vCard mode so the translucent theme shows through, before creating the adapter
     * and wiring the pager.
     */
    void afterViews() {
        if (!hideActionBar) {
            setToolbarTitle(photo_viewer);
        } else {
            StatusBarUtil.transparentStatusBar(PicViewerActivity.this);
        }
        if (showVCardNav) {
            findViewById(R.id.fl_content).setBackgroundColor(Color.TRANSPARENT);
        }

        adapter = new PhotoPageAdapter();
        refreshView();
    }

    @Override
    public boolean hasActionbar() {
        return !hideActionBar;
    }

    class PhotoPageAdapter extends PagerAdapter {

        /**
         * One page per URL, or a single page when no URLs were passed, as used by the avatar
         * branch of instantiateItem.
         */
        @Override
        public int getCount() {
            if (urls != null) {
                return urls.length;
            } else {
                return 1;
            }
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; the view is attached to the container below and returned
            // as the page key that isViewFromObject compares against.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_photo_item, null);
            PhotoView photoPage = (PhotoView) view.findViewById(R.id.photoView);
            TextView progress_tv = (TextView) view.findViewById(com.branoro.wrap.R.id.progress_tv);

            // vCard mode with a non-empty user id shows the contact's avatar and ignores position;
            // otherwise the URL at position is loaded.
            if (showVCardNav && !TextUtils.isEmpty(uid)) {
                progress_tv.setVisibility(View.GONE);
                GlideUtil.createContactHead(photoPage, uid, false, null);
            } else {
                showPhotoImage(photoPage, progress_tv, urls[position]);
            }
            container.addView(view);
            // A tap on the image closes the viewer.
            photoPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem, so removing it from the container
            // releases that page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Disposes any QR scan still running, then lets Glide load the URL with downloading and
     * failure placeholders. Both listener callbacks return false, so Glide still sets the loaded
     * or error drawable itself. The progress label is hidden as soon as the request is started,
     * not when loading ends.
     */
    void showPhotoImage(PhotoView photoView, final TextView progressTv, String url) {
        if (qrCodeDisposable != null) {
            qrCodeDisposable.dispose();
        }
        GlideApp.with(photoView.getContext()).load(url)
                .placeholder(com.branoro.wrap.R.drawable.chat_image_downloading).error(R.drawable.chat_image_download_failed)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(photoView);
        progressTv.setVisibility(View.GONE);
    }

    /**
     * Shows a one-based "current/total" label: page index 2 of 5 URLs gives "3/5". Without URLs
     * the label is hidden.
     */
    void showPagerNum(int postion) {
        if (urls != null) {
            pagerNum.setText((postion + 1) + "/" + adapter.getCount());
        } else {
            pagerNum.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter must be set before setCurrentItem, or the start index has no pages to select.
     * The label is filled once for the start page and then on every selection, which also stores
     * the new index in pos for the menu actions.
     */
    void refreshView() {
        photoViewPager.setAdapter(adapter);
        photoViewPager.setCurrentItem(pos);
        showPagerNum(photoViewPager.getCurrentItem());
        photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                pos = i;
                showPagerNum(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Resets the QR state by disposing an earlier scan and dropping the QR option and result
     * before the sheet is shown, so a result from another page never appears. Unless there are no
     * URLs or the current one ends with "gif", it loads the image on the io scheduler as a bitmap
     * via override(1000, 1000), bound to the activity lifecycle. It tries the Zbar decoder, falls
     * back to ZXing, and handles the outcome on the main thread; errors are only logged.
     */
    @OnClick(R.id.photo_view_action_more)
    void clickActionMore() {
        if (qrCodeDisposable != null) {
            qrCodeDisposable.dispose();
        }
        photo_view_action_more_res_array.remove(Integer.valueOf(R.string.photo_view_action_more_qr));
        qrResult = null;
        showActionSheet();
        if (urls == null || urls[pos].endsWith("gif")) {
            return;
        }
        //获取二维码
        qrCodeDisposable = Observable.just(urls[pos])
                .subscribeOn(Schedulers.io())
                .map(url -> ((BitmapDrawable) GlideApp.with(PicViewerActivity.this)
                        .load(url)
                        .override(1000, 1000)
                        .submit()
                        .get()).getBitmap())
                .compose(this.<Bitmap>bindToLifecycle())
                .map(bitmap -> {
                    Result result = CodeUtils.scanQRImageZbar(bitmap);
                    // 识别图片里的二维码
                    if (result == null) {
                        result = CodeUtils.scanQRImageZXing(bitmap);
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The sheet is already on screen, so notifying the adapter makes the new
                    // option appear in place; qrResult is kept for qrCode when that option is
                    // tapped.
                    if (result != null) {
                        photo_view_action_more_res_array.add(R.string.photo_view_action_more_qr);
                        actionSheetAdapter.notifyDataSetChanged();
                        qrResult = result;
                    }
                }, MLog::e);
    }

    private McActionSheet actionSheet = null;
    private Result qrResult = null;

    /**
     * Backs the action sheet: each row shows a string id from the option list, and a click
     * dispatches on that id and then dismisses the sheet. Before the list exists the count is 0.
     */
    private RecyclerView.Adapter<McActionSheet.ItemHolder> actionSheetAdapter = new RecyclerView.Adapter<McActionSheet.ItemHolder>() {
        @NonNull
        @Override
        public McActionSheet.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new McActionSheet.ItemHolder(LayoutInflater.from(parent.getContext()).
                    inflate(com.branoro.news.R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull McActionSheet.ItemHolder holder, int position) {
            holder.option.setText(photo_view_action_more_res_array.get(position));
            holder.option.setOnClickListener(v -> {
                // The position captured at bind time indexes the list when clicked; an id with no
                // matching case only dismisses the sheet.
                switch (photo_view_action_more_res_array.get(position)) {
                    case R.string.photo_view_action_more_save:
                        storeIntoLocal();
                        break;
                    case R.string.photo_view_action_more_transfer:
                        transfer();
                        break;
                    case R.string.photo_view_action_more_qr:
                        qrCode();
                        break;
                }
                if (actionSheet != null) {
                    actionSheet.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return photo_view_action_more_res_array == null ? 0 : photo_view_action_more_res_array.size();
        }
    };

    /**
     * A new sheet is built on every tap, reusing the shared adapter, and kept in actionSheet so
     * option clicks can dismiss it.
     */
    void showActionSheet() {
        actionSheet = new McActionSheet.Builder().setAdapter(actionSheetAdapter).build();
        actionSheet.show(getSupportFragmentManager());
    }

    /**
     * Downloads the current URL through Glide on the io scheduler. The file is moved into the
     * directory from recFileDir() under the URL's file name, then saved to the gallery with
     * waterDrawable. An empty returned path or any error shows the failure toast; success shows
     * the path after the message.
     */
    void storeIntoLocal() {
        final String url = urls[pos];
        final String name = FilenameUtils.getName(url);
        Observable.just(url).subscribeOn(Schedulers.io())
                .map(s -> (File) Glide.with(getContext())
                        .download(s)
                        .submit()
                        .get())
                .map(file -> FileUtil.moveFile(file, AndroidManagerProvider.getAndroidManager().recFileDir(), name))
                .map(path -> GalleryUtil.saveImageToGallery(PicViewerActivity.this, path, waterDrawable))
                .subscribe(path -> {
                    if (TextUtils.isEmpty(path)) {
                        ToastUtils.showShort(PicViewerActivity.this, R.string.mc_hit_save_failed);
                    } else {
                        ToastUtils.showShort(PicViewerActivity.this, getString(R.string.mc_hit_save_success) + path);
                    }
                }, throwable -> {
                    MLog.e(throwable);
                    ToastUtils.showShort(PicViewerActivity.this, R.string.mc_hit_save_failed);
                });
    }

    /**
     * Downloads the current image to a local file and, when a path results, opens the contact
     * chooser to forward it; errors show the same save-failed toast.
     */
    void transfer() {
        Observable.just(urls[pos]).subscribeOn(Schedulers.io())
                .map(s -> (File) Glide.with(getContext())
                        .download(s)
                        .submit()
                        .get())
                .map(file -> file.getAbsolutePath())
                .subscribe(path -> {
                    if (TextUtils.isEmpty(path)) {
                        ToastUtils.showShort(PicViewerActivity.this, R.string.mc_hit_save_failed);
                    } else {
                        forward(path);
                    }
                }, throwable -> {
                    MLog.e(throwable);
                    ToastUtils.showShort(PicViewerActivity.this, R.string.mc_hit_save_failed);
                });
    }

    /**
     * Hands the stored QR result to the scan callback with a null first argument; does nothing
     * when no code was found.
     */
    void qrCode() {
        if (qrResult != null) {
            new MideaScanCallback(PicViewerActivity.this).onAnalyzeSuccess(null, qrResult);
        }
    }

    /**
     * Opens the chooser in single-selection mode, excluding the current user as a target and
     * passing the image path with action type 10.
     */
    private void forward(String path) {
        this.startActivity(ChooseActivity.intent(PicViewerActivity.this)
                .isSingle(true)
                .actionType(10)
                .canChooseOwn(false)
                .imageFile(path)
                .get());
    }

    /**
     * In vCard mode the exit transition is set to no animation.
     */
    @Override
    public void finish() {
        super.finish();
        if (showVCardNav) {
            this.overridePendingTransition(0, 0);
        }
    }

    /**
     * Handle of the running QR scan; disposed before each new scan and before each page image
     * load, so a result computed for an earlier page is dropped.
     */
    private Disposable qrCodeDisposable;

    /**
     * ButterKnife.bind must run before afterViews, which uses the bound pager. The option list
     * starts as forward then save, and each entry is removed when its access is missing: without
     * save access only forward remains.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);

        photo_view_action_more_res_array = new ArrayList<>();
        photo_view_action_more_res_array.add(R.string.photo_view_action_more_transfer);
        photo_view_action_more_res_array.add(R.string.photo_view_action_more_save);
        if (!UserAppAccess.hasImageAccess()) {
            photo_view_action_more_res_array.remove(Integer.valueOf(R.string.photo_view_action_more_transfer));
        }
        if (!UserAppAccess.hasImageSaveAccess()) {
            photo_view_action_more_res_array.remove(Integer.valueOf(R.string.photo_view_action_more_save));
        }

        // The watermark text is built from the current user's id and name; empty text leaves
        // waterDrawable null.
        String imageWaterMark = WaterMarkHelperKt.getImageWaterMark(getContext(), MucSdk.uid(), MucSdk.curUserInfo().getName());
        if (!TextUtils.isEmpty(imageWaterMark)) {
            waterDrawable = WaterContainer.getDefaultDrawable(getContext(), imageWaterMark);
        }
        afterViews();
    }
}
