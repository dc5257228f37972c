/*
 * Full-screen pager that shows media rows from a GalleryLoader cursor, lets the user tick items
 * for sending and hands the ticked set back to the caller. The start methods put the starting
 * media id, the earlier selection and the original-quality flag in the intent. onCreate copies
 * that selection into the adapter's set and starts loader 0, whose mode extra picks all media or
 * only images. onLoadFinished filters each new cursor around an anchor id, swaps it into the
 * adapter and, on the first positioned load, jumps to the page for the intent's id. Send returns
 * the set with RESULT_OK, back returns it with RESULT_CANCELED, and an image saved by the editor
 * comes back through onActivityResult and joins the set.
 */
package com.drarezo.session.chat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.signature.MediaStoreSignature;
import com.github.chrisbanes.photoview.PhotoView;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.pictureprocess.IMGEditActivity;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.drarezo.util.ViewUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.connect.R;
import com.branoro.connect.R2;
import com.branoro.activity.McBaseActivity;
import com.branoro.glide.GlideApp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class GalleryPreviewActivity extends McBaseActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Media id of the page to open first; 0 means no explicit page, and onLoadFinished resets it
     * to 0 after using it.
     */
    public static final String EXTRA_CURRENT_ID = "currentId";
    public static final String EXTRA_EDIT_SEND = "editSend";
    /**
     * Carries the earlier selection in and, from the send button, the final selection out.
     */
    public static final String EXTRA_SELECTED_LIST = "state_selection";
    /**
     * Original-quality flag, read at start and written back on both send and back.
     */
    public static final String EXTRA_ORIGINAL = "extra_result_original_enable";

    /**
     * Only MODE_ALL makes onCreateLoader load every media type; any other value or a missing extra
     * loads images only.
     */
    public static final String EXTRA_MODE = "mode";
    public static final String MODE_ONLY_IMAGE = "onlyImage";
    public static final String MODE_ALL = "all";
    /**
     * Key used only by onBackPressed for the selection; the send button returns it under
     * EXTRA_SELECTED_LIST.
     */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.checkbox)
    McCheckBox checkbox;
    @BindView(R2.id.source_check)
    McCheckBox sourceCheck;
    @BindView(R2.id.video_play_button)
    View videoPlayButton;
    @BindView(R2.id.page_count)
    TextView pageCount;
    @BindView(R2.id.toolbar)
    View toolbar;
    @BindView(R2.id.bottom_bar)
    View bottomBar;
    @BindView(R2.id.source_check_tv)
    TextView sourceCheckTv;
    @BindView(R2.id.send_btn)
    McButton sendBtn;
    @BindView(R2.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R2.id.edit_btn)
    TextView editBtn;

    private GalleryPreviewAdapter mAdapter;
    /**
     * Kept in a field so onLoadFinished can call onPageSelected itself, because ViewPager does not
     * report a page it already shows, which is the case for page 0.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Activity and Fragment starters without a mode, so the loader shows images only.
     */
    public static void start(Activity context, int requestCode, long currentId, boolean selectOriginal, ArrayList<Item> models) {
        Intent intent = new Intent(context, GalleryPreviewActivity.class);
        intent.putExtra(EXTRA_CURRENT_ID, currentId);
        intent.putExtra(EXTRA_SELECTED_LIST, models);
        intent.putExtra(EXTRA_ORIGINAL, selectOriginal);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Fragment context, int requestCode, long currentId, boolean selectOriginal, ArrayList<Item> models) {
        Intent intent = new Intent(context.getContext(), GalleryPreviewActivity.class);
        intent.putExtra(EXTRA_CURRENT_ID, currentId);
        intent.putExtra(EXTRA_SELECTED_LIST, models);
        intent.putExtra(EXTRA_ORIGINAL, selectOriginal);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the other starters, plus a mode extra that onCreateLoader reads from the loader
     * args.
     */
    public static void start(Fragment context, int requestCode, long currentId, boolean selectOriginal, ArrayList<Item> models, String mode) {
        Intent intent = new Intent(context.getContext(), GalleryPreviewActivity.class);
        intent.putExtra(EXTRA_CURRENT_ID, currentId);
        intent.putExtra(EXTRA_SELECTED_LIST, models);
        intent.putExtra(EXTRA_ORIGINAL, selectOriginal);
        intent.putExtra(EXTRA_MODE, mode);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the editor on the file of the page now shown; the saved image comes back to
     * onActivityResult.
     */
    private void clickImageEdit() {
        Item item = mAdapter.getItem(viewpager.getCurrentItem());
        IMGEditActivity.startForResult(getActivity(), item.path, getString(R.string.p_session_done));
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.transparentFullscreenStatusBar(this);
        ViewUtils.setFullScreen(this, true);
    }

    private void hideBar() {
        toolbar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.matisse_slide_out_up));
        toolbar.setVisibility(View.GONE);
        bottomBar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom));
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fullscreen is applied again because returning from another screen is not guaranteed to
        // keep it.
        initStatusBar();
        switch (requestCode) {
            // result of the image editor
            case 1001:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The new id is written into the intent so the next load treats the edited
                    // image as the page to jump to.
                    long id = data.getLongExtra("_id", 0);
                    getIntent().putExtra(EXTRA_CURRENT_ID, id);
                    // The Item is rebuilt from the editor's extras, with 0 standing in when a long
                    // or int extra is missing.
                    Item item = new Item(id, data.getStringExtra("_data")
                            , data.getStringExtra("mime_type"), data.getLongExtra("_size", 0),
                            0, data.getLongExtra("date_modified", 0), data.getIntExtra("orientation", 0));
                    //插入CheckList
                    mAdapter.checkList.add(item);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Drops the window's fullscreen flag before this screen closes.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //用于返回全部的已选择的Item.
        Intent intent = new Intent();
        // The set is copied into an ArrayList because an Intent holds lists, not sets.
        intent.putExtra(EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(mAdapter.getSelectedSet()));
        intent.putExtra(EXTRA_ORIGINAL, sourceCheck.isChecked());
        // Even a cancel carries the current ticks and flag, so the caller can keep its selection
        // in step with this screen.
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_gallery_preview);
        ButterKnife.bind(this);
        // Loader id 0 matches destroyLoader(0) in onDestroy; the intent extras are passed as args
        // so onCreateLoader can read the mode.
        LoaderManager.getInstance(this).initLoader(0, getIntent().getExtras(), this);
        cancelBtn.setOnClickListener(v -> onBackPressed());
        sendBtn.setText(getString(R.string.send));
        sendBtn.setOnClickListener(v -> {
            Intent intent = new Intent();
            // With nothing ticked, send ticks the page on screen, so one item is returned instead
            // of an empty list.
            if (mAdapter.checkList.isEmpty()) {
                mAdapter.select(viewpager.getCurrentItem());
            }
            intent.putExtra(EXTRA_SELECTED_LIST, new ArrayList<>(mAdapter.getSelectedSet()));
            intent.putExtra(EXTRA_ORIGINAL, sourceCheck.isChecked());
            setResult(RESULT_OK, intent);
            finish();
        });
        // Restores the original-quality choice passed in by the caller.
        sourceCheck.setChecked(getIntent().getBooleanExtra(EXTRA_ORIGINAL, false));
        sourceCheckTv.setOnClickListener(v -> sourceCheck.performClick());
        // Starts with no cursor, so getCount is 0 until the first load is swapped in.
        mAdapter = new GalleryPreviewAdapter(null);
        ArrayList<Item> list = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_LIST);
        if (list != null) {
            mAdapter.setSelectedSet(list);
        }
        viewpager.setAdapter(mAdapter);
        // Set membership, not the checkbox's new state, decides between select and unselect.
        checkbox.setOnClickListener(v -> {
            Item model = mAdapter.getItem(viewpager.getCurrentItem());
            if (mAdapter.isSelect(model)) {
                mAdapter.unSelect(viewpager.getCurrentItem());
            } else {
                // Nine is the cap: with 9 ticked, a tenth tap is refused, a toast names the limit
                // and the checkbox is set back to unchecked.
                if (mAdapter.checkList.size() < 9) {
                    mAdapter.select(viewpager.getCurrentItem());
                } else {
                    ToastUtils.showShort(getContext(), getString(R.string.p_session_selected_count_limit_tip, 9));
                    checkbox.setChecked(false);
                    return;
                }
            }
            // The button shows the selected count against 9 through the gallery_send_count format
            // and is disabled whenever the set is empty.
            if (mAdapter.checkList.size() > 0) {
                sendBtn.setEnabled(true);
                sendBtn.setText(String.format(getString(R.string.gallery_send_count), mAdapter.getSelectedSet().size(), 9));
            } else {
                sendBtn.setEnabled(false);
                sendBtn.setText(getString(R.string.send));
            }
        });
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the one-based page over the total, e.g. position 4 of 20 gives "5/20".
                pageCount.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, mAdapter.getCount()));
                Item model = mAdapter.getItem(position);
                checkbox.setChecked(mAdapter.isSelect(model));
                refreshSendBtn();
                refreshItem(model);
            }
        };
        viewpager.addOnPageChangeListener(mOnPageChangeListener);
        // throttleFirst lets one tap through per 500 ms so a double tap opens a single editor, and
        // bindToLifecycle ties the subscription to this activity.
        RxView.clicks(editBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(throttleFirst -> {
            clickImageEdit();
        });
        videoPlayButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(mAdapter.getItem(viewpager.getCurrentItem()).uri, "video/*");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort(getContext(), R.string.error_no_video_activity);
            }
        });
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The mode comes from the intent extras handed to initLoader.
        if (args != null && TextUtils.equals(args.getString(EXTRA_MODE), MODE_ALL)) {
            return GalleryLoader.showAll(getContext());
        }
        return GalleryLoader.onlyShowImages(getContext());
    }

    @Override
    protected void onDestroy() {
        LoaderManager.getInstance(this).destroyLoader(0);
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * The raw LoaderCallbacks type calls this untyped form, which casts and passes on to the
     * Cursor overload.
     */
    @Override
    public void onLoadFinished(@NonNull Loader loader, Object data) {
        onLoadFinished(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader loader) {
        // Drops the cursor so the pager shows no pages.
        mAdapter.swapCursor(null);
    }

    /**
     * Play shows only for videos; edit and the original-quality controls show only for still,
     * non-GIF images, and edit also depends on the fEditImage flag.
     */
    private void refreshItem(Item model) {
        if (model == null) {
            return;
        }
        if (model.isVideo()) {
            videoPlayButton.setVisibility(View.VISIBLE);
        } else {
            videoPlayButton.setVisibility(View.GONE);
        }
        if (model.isImage() && !model.isGif()) {
            if (BuildConfigHelper.fEditImage())
                editBtn.setVisibility(View.VISIBLE);
            else
                editBtn.setVisibility(View.INVISIBLE);
            sourceCheck.setVisibility(View.VISIBLE);
            sourceCheckTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the bottom bar layout from shifting between pages.
            editBtn.setVisibility(View.INVISIBLE);
            sourceCheck.setVisibility(View.INVISIBLE);
            sourceCheckTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same label logic as the checkbox handler, but the enabled state is left as it is.
     */
    private void refreshSendBtn() {
        if (mAdapter.checkList.size() > 0) {
            sendBtn.setText(String.format(getString(R.string.gallery_send_count), mAdapter.getSelectedSet().size(), 9));
        } else {
            sendBtn.setText(getString(R.string.send));
        }
    }

    /**
     * Called from a photo tap; the toolbar's visibility decides the direction, so both bars must
     * change together.
     */
    public void toggleBar() {
        if (toolbar.getVisibility() == View.VISIBLE) {
            hideBar();
        } else {
            showBar();
        }
    }

    private void showBar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_top));
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom));
    }

    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Cursors that GalleryLoader reports as dirty are ignored and the current pages stay.
        if (GalleryLoader.isDirtyCursor(data)) {
            return;
        }
        long currentId = getIntent().getLongExtra(EXTRA_CURRENT_ID, 0);
        if (currentId != 0) {
            data = GalleryLoader.filter(mAdapter.getCursor(), data, currentId);
            // The page index is taken as one less than the position the filtered cursor is left
            // at.
            int position = data.getPosition() - 1;
            mAdapter.swapCursor(data);
            viewpager.setCurrentItem(position, false);
            if (position == 0) {
                mOnPageChangeListener.onPageSelected(position);
            }
            // Clearing the id makes later reloads take the other branch, which keeps the page now
            // shown.
            getIntent().putExtra(EXTRA_CURRENT_ID, 0L);
        } else {
            // This branch uses the item on screen as the anchor, so it expects a cursor already
            // swapped in by an earlier load.
            Item item = mAdapter.getItem(viewpager.getCurrentItem());
            data = GalleryLoader.filter(mAdapter.getCursor(), data, item.id);
            mAdapter.swapCursor(data);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Builds one PhotoView page per cursor row and holds the selection set that the activity reads
     * and changes directly.
     */
    class GalleryPreviewAdapter extends PagerAdapter {
        private Cursor mCursor;
        /**
         * A HashSet, so ticking an item already present changes nothing; membership depends on
         * Item's equals and hashCode.
         */
        private Set<Item> checkList;

        GalleryPreviewAdapter(Cursor c) {
            mCursor = c;
            checkList = new HashSet<>();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getCount() {
            return mCursor == null ? 0 : mCursor.getCount();
        }

        public Cursor getCursor() {
            return mCursor;
        }

        /**
         * Moves the shared cursor to the row before reading it, so the cursor must be non-null,
         * the position in range, and no caller may rely on where the cursor was left.
         */
        public Item getItem(int position) {
            mCursor.moveToPosition(position);
            return Item.valueOf(mCursor);
        }

        /**
         * After a cursor swap, each live page compares the item tagged at creation with the row
         * now at its tagged position and reloads the image in place if the id changed; the default
         * return keeps the page where it is.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            View view = (View) object;
            int position = (int) view.getTag(R.id.tag1);
            Item item = (Item) view.getTag(R.id.tag2);
            Item newItem = getItem(position);
            if (item.id != newItem.id) {
                bindPhotoView((PhotoView) object, newItem);
            }
            return super.getItemPosition(object);
        }

        /**
         * Returns the live set, not a copy; callers copy it before putting it in an Intent.
         */
        public Set<Item> getSelectedSet() {
            return checkList;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setLayoutParams(lp);
            photoView.setOnPhotoTapListener((view, x, y) -> toggleBar());
            Item model = getItem(position);
            bindPhotoView(photoView, model);
            container.addView(photoView);
            // Position and item are tagged on the view for getItemPosition to compare against
            // after a swap.
            photoView.setTag(R.id.tag1, position);
            photoView.setTag(R.id.tag2, model);
            return photoView;
        }

        public boolean isSelect(Item model) {
            return checkList.contains(model);
        }

        public void select(int currentItem) {
            Item model = getItem(currentItem);
            checkList.add(model);
        }

        /**
         * Both overloads add to the current set rather than replace it.
         */
        public void setSelectedSet(List<Item> list) {
            checkList.addAll(list);
        }

        public void swapCursor(Cursor newCursor) {
            // Swapping in the same cursor skips notifyDataSetChanged and the page refresh it
            // triggers.
            if (newCursor == mCursor) {
                return;
            }
            mCursor = newCursor;
            notifyDataSetChanged();
        }

        public void unSelect(int currentItem) {
            Item model = getItem(currentItem);
            checkList.remove(model);
        }

        public void setSelectedSet(Set<Item> list) {
            checkList.addAll(list);
        }

        private void bindPhotoView(PhotoView photoView, Item model) {

            // The MediaStoreSignature built from mime type, modified date and orientation keys
            // Glide's cache, so a changed file loads again instead of an old cached image; a
            // failed load shows a gray drawable.
            GlideApp.with(photoView.getContext())
                    .load(new File(model.path))
                    .fitCenter()
                    .signature(new MediaStoreSignature(model.mimeType, model.dateModified, model.orientation))
                    .error(new ColorDrawable(Color.GRAY))
                    .into(photoView);
        }
    }
}
