/*
 * Shows a swipeable, zoomable preview of a list of gallery images passed in the launching intent,
 * and lets the user tick images and an original-quality option before sending. The pager adapter
 * builds one PhotoView per page and loads its local file with Glide. Page changes and check-box
 * changes all lead into refreshView, which rebuilds the size label and the "n/total" title. The
 * shared data list is the main state: each item's check flag is changed in place, counted for the
 * send menu item and collected into the result. Both the navigation button and sending return the
 * selected paths and the original flag, with RESULT_CANCELED or RESULT_OK.
 */
package com.drarezo.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.common.sdk.util.StorageUtils;
import com.branoro.commonui.widget.HackyViewPager;
import com.branoro.connect.R;
import com.branoro.events.GalleryEvent;
import com.branoro.glide.GlideApp;
import com.branoro.model.GalleryInfo;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChatImageSelectorActivity extends McBaseActivity {


    /**
     * Key for the ArrayList of GalleryInfo, read as a Serializable; a missing or empty list makes
     * the screen close at once.
     */
    public final static String DATA_EXTRA = "gallery";

    public final static String IS_ORIGINAL_EXTRA = "original";
    public final static String SHOW_ORIGINAL_BOX_EXTRA = "show_original_box";
    public final static String OPTIONS_MENU_TITLE_EXTRA = "options_menu_title";

    @BindView(R.id.viewPager)
    HackyViewPager viewPager;

    @BindView(R.id.original_check)
    CheckBox original_check;
    @BindView(R.id.select_check)
    CheckBox select_check;

    /**
     * Shared by the adapter, both listeners, the menu and the result; items are updated in place
     * through setCheck, so each GalleryEvent carries the same object held here.
     */
    ArrayList<GalleryInfo> data;

    /**
     * Holds the state of the original box: refreshView re-applies it with setChecked, so the box's
     * own listener must keep it in step.
     */
    boolean isOriginal;
    boolean showOriginalBox;
    String optionsMenuTitle;
    private PhotoPageAdapter adapter;
    String preview;
    String original;
    String gallery_send;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(116007);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_image_selector);
        ButterKnife.bind(this);

        // Loaded before afterViews because refreshView formats the size label with original right
        // away.
        preview = getString(R.string.preview);
        original = getString(R.string.chat_imageselector_original);
        gallery_send = getString(R.string.gallery_send);

        injectExtras();
        afterViews();
        AppMethodBeat.o(116007);
    }

    private void injectExtras() {
        AppMethodBeat.i(116009);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Unchecked cast. With no extras, every field keeps its default, so data stays null
            // and both booleans stay false, which hides the original box.
            data = (ArrayList<GalleryInfo>) extras.getSerializable(DATA_EXTRA);
            isOriginal = extras.getBoolean(IS_ORIGINAL_EXTRA);
            showOriginalBox = extras.getBoolean(SHOW_ORIGINAL_BOX_EXTRA);
            optionsMenuTitle = extras.getString(OPTIONS_MENU_TITLE_EXTRA);
        }
        AppMethodBeat.o(116009);
    }

    private void afterViews() {
        AppMethodBeat.i(116011);
        // Stops before the adapter and listeners are set up; finish only schedules closing, so the
        // return is what keeps refreshView away from an empty or null list.
        if (data == null || data.size() == 0) {
            finish();
            AppMethodBeat.o(116011);
            return;
        }

        if (!showOriginalBox) {
            original_check.setVisibility(View.GONE);
        }

        // Navigating back still hands the caller the current selection and the original flag, only
        // with RESULT_CANCELED.
        setNavigationOnClickListener(view -> {
            AppMethodBeat.i(116020);
            Intent intent = new Intent();
            intent.putExtra("files", getPathSelect());
            intent.putExtra("original", original_check.isChecked());
            setResult(RESULT_CANCELED, intent);
            finish();
            AppMethodBeat.o(116020);
        });
        adapter = new PhotoPageAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                AppMethodBeat.i(115634);
                // setChecked runs select_check's listener only when the state actually changes;
                // that listener then also posts a GalleryEvent and rebuilds the menu.
                select_check.setChecked(data.get(position).isCheck());
                refreshView();
                AppMethodBeat.o(115634);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        select_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppMethodBeat.i(116019);
            // The box always refers to the page on screen, so getCurrentItem picks the item whose
            // flag is changed.
            GalleryInfo galleryInfo = data.get(viewPager.getCurrentItem());
            galleryInfo.setCheck(isChecked);
            refreshView();
            // Rebuilds the menu so onCreateOptionsMenu recounts the selection and shows or hides
            // send.
            invalidateOptionsMenu();
            GalleryEvent galleryEvent = new GalleryEvent();
            galleryEvent.setGalleryInfo(galleryInfo);
            EventBus.getDefault().post(galleryEvent);
            AppMethodBeat.o(116019);
        });
        // Only stores the flag; the label and checked state are re-applied by refreshView.
        original_check.setOnCheckedChangeListener((buttonView, isChecked) -> isOriginal = isChecked);
        refreshView();
        AppMethodBeat.o(116011);
    }

    /**
     * Counts checked items, giving 0 when none are ticked, which hides the send item.
     */
    private int getCountSelect() {
        AppMethodBeat.i(116015);
        int count = 0;
        for (GalleryInfo galleryInfo : data) {
            if (galleryInfo.isCheck()) {
                count++;
            }
        }
        AppMethodBeat.o(116015);
        return count;
    }

    private void refreshView() {
        AppMethodBeat.i(116012);
        // getItemPosition is not overridden, so pages report POSITION_UNCHANGED and existing
        // PhotoViews are kept rather than rebuilt.
        adapter.notifyDataSetChanged();
        int countSize = 0;
        for (GalleryInfo galleryInfo : data) {
            if (galleryInfo.isCheck()) {
                // Example: checked items of sizes 1024 and 2048 give 3072, which is passed to
                // StorageUtils.size for the label; unchecked items add nothing.
                countSize += galleryInfo.getSize();
            }
        }
        original_check.setText(String.format(original, StorageUtils.size(countSize)));
        original_check.setChecked(isOriginal);
        // The pager index is zero-based, so the first of five pages shows "1/5".
        setToolbarTitle((viewPager.getCurrentItem() + 1) + "/" + data.size());
        AppMethodBeat.o(116012);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.i(116013);
        getMenuInflater().inflate(R.menu.chat_gallary, menu);
        int countSeleceted = getCountSelect();
        MenuItem item = menu.findItem(R.id.action_send);
        // A null or empty title falls back to gallery_send, and the fallback is stored for later
        // menu rebuilds.
        if (TextUtils.isEmpty(optionsMenuTitle)) {
            optionsMenuTitle = gallery_send;
        }
        item.setVisible(countSeleceted > 0);
        // The format receives the selected count and the total, e.g. 2 and 5 when two of five
        // images are ticked.
        item.setTitle(String.format(optionsMenuTitle, countSeleceted, data.size()));
        AppMethodBeat.o(116013);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(116014);
        if (item.getItemId() == R.id.action_send) {
            Intent intent = new Intent();
            intent.putExtra("files", getPathSelect());
            intent.putExtra("original", original_check.isChecked());
            setResult(RESULT_OK, intent);
            finish();
            AppMethodBeat.o(116014);
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        AppMethodBeat.o(116014);
        return onOptionsItemSelected;
    }

    /**
     * Paths come out in data order, not tick order: ticking item 3 and then item 1 yields [path1,
     * path3].
     */
    private ArrayList<String> getPathSelect() {
        AppMethodBeat.i(116016);
        ArrayList<String> list = new ArrayList<>();
        for (GalleryInfo galleryInfo : data) {
            if (galleryInfo.isCheck()) {
                list.add(galleryInfo.getData());
            }
        }
        AppMethodBeat.o(116016);
        return list;
    }

    /**
     * Each page's key object is its PhotoView, which is why isViewFromObject compares by identity
     * and destroyItem casts the object to View.
     */
    private class PhotoPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            AppMethodBeat.i(112972);
            int size = data.size();
            AppMethodBeat.o(112972);
            return size;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        public View createPhotoView(@NonNull ViewGroup container, int position) {
            AppMethodBeat.i(112973);
            PhotoView imageView = new PhotoView(container.getContext());
            // The page is attached to the container here, as ViewPager expects instantiateItem to
            // add its own view.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            showImageView(imageView, data.get(position).getData());
            AppMethodBeat.o(112973);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            AppMethodBeat.i(112974);
            // Reset zoom before the page is recycled
            if (object instanceof PhotoView) {
                ((PhotoView) object).setScale(1);
            }
            container.removeView((View) object);
            AppMethodBeat.o(112974);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AppMethodBeat.i(112975);
            View view = createPhotoView(container, position);
            AppMethodBeat.o(112975);
            return view;
        }
    }


    void showImageView(final PhotoView photoView, String url) {
        AppMethodBeat.i(116018);
        // The stored data string is treated as a local file path, not a URL.
        File file = new File(url);
        GlideApp.with(photoView.getContext())
                .load(file)
                .fitCenter()
                .placeholder(com.branoro.wrap.R.drawable.chat_image_downloading)
                .error(R.drawable.chat_image_download_failed)
                .into(photoView);
        AppMethodBeat.o(116018);
    }

    void cancel() {
        AppMethodBeat.i(116017);
        // Unlike the navigation button, this returns no intent, so no selection reaches the
        // caller.
        setResult(RESULT_CANCELED, null);
        finish();
        AppMethodBeat.o(116017);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
