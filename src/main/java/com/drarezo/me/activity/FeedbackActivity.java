/*
 * Collects a feedback or complaint text and up to three attached images, then submits them through
 * MamSdk and closes the screen on success. The text box updates a colored "n/500" counter after
 * every edit. Tapping the grid's add tile makes a temporary file and opens a photo picker. The
 * picker's result is compressed off the main thread and appended to ImageAdapter, whose live list
 * of paths goes out with the text on submit. filePathCamera is shared between the add tile and
 * onActivityResult, and it is saved to and restored from the instance state so a camera capture
 * still resolves after the activity is recreated.
 */
package com.drarezo.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.dev.uikit.bean.DevFeedbackHepler;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.matisse.internal.utils.PathUtils;
import com.drarezo.me.bean.PhotoPickerHelper;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.utils.BitmapUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FeedbackActivity extends McBaseActivity {

    /**
     * Intent extra key read by updateMessage; only the value "complaint" switches the screen into
     * complaint mode.
     */
    public static String FEEDBACK_TYPE = "feedback_type";

    @BindView(R.id.word_count)
    TextView wordCount;
    @BindView(R.id.input_feedback)
    EditText inputFeedback;
    @BindView(com.branoro.wrap.R.id.recycler_view)
    RecyclerView recyclerView;

    private static final String KEY_FILE_PATH_CAMERA = "file_path_camera";

    /**
     * Path of the image to load when a picker result arrives; for the camera it must be set before
     * the picker opens, because the camera result itself carries no path.
     */
    private String filePathCamera;

    private ImageAdapter mImageAdapter;

    /**
     * Decides both the input hint and the toolbar title, so it must be set before
     * getActionBarTitle is read.
     */
    private boolean isComplaint = false;

    /**
     * Builds the counter text from the content length, e.g. "hello" gives "5/500", with "5" (0..1)
     * in A06 and "500" (2..5) in M08; the slash at index 1 falls between the two spans and keeps
     * the default color. Null or empty content gives "0/500".
     */
    private SpannableStringBuilder getCountBuilder(String content) {
        AppMethodBeat.i(68060);
        content = TextUtils.isEmpty(content) ? "" : content;
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        String count = String.valueOf(content.length());
        builder.insert(0, count);
        builder.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(this, com.branoro.news.R.color.A06)), 0, count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("/500");
        builder.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(this, com.branoro.news.R.color.M08)), count.length() + 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(68060);
        return builder;
    }

    /**
     * Runs after view binding in onCreate because it writes to inputFeedback; the title is set
     * again because getActionBarTitle depends on isComplaint.
     */
    private void updateMessage() {
        AppMethodBeat.i(68059);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(FEEDBACK_TYPE)) {
            isComplaint = "complaint".equals(bundle.getString(FEEDBACK_TYPE));
        }
        if (isComplaint) {
            inputFeedback.setHint(R.string.p_session_group_setting_complaint_tx_hint);
            setToolbarTitle(getActionBarTitle());
        }
        AppMethodBeat.o(68059);
    }


    /**
     * Silently does nothing when no user id is available, and toasts the input's own hint when the
     * trimmed text is empty. Otherwise the loading dialog shows when the request is subscribed and
     * hides in doFinally on both success and error.
     */
    @OnClick(R.id.commit)
    public void clickSubmit(View view) {
        AppMethodBeat.i(68063);
        String text = inputFeedback.getEditableText().toString().trim();
        if (TextUtils.isEmpty(MucSdk.uid())) {
            AppMethodBeat.o(68063);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(getContext(), inputFeedback.getHint());
            AppMethodBeat.o(68063);
            return;
        }
        // The adapter's list object itself is passed, so it holds whatever paths are attached at
        // the moment of submitting.
        MamSdk.addFeedback(text, mImageAdapter.getUrls())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    AppMethodBeat.i(68069);
                    showLoading();
                    AppMethodBeat.o(68069);
                })
                .doFinally(this::hideTipsDialog)
                .compose(new Retry<>())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    AppMethodBeat.i(68068);
                    ToastUtils.showLong(getContext(), R.string.p_me_feedback_success);
                    // The screen closes only after a successful submit; on error it stays open
                    // with the entered text and images.
                    finish();
                    AppMethodBeat.o(68068);
                }, e -> {
                    AppMethodBeat.i(68067);
                    MLog.e(e);
                    ToastUtils.showShort(getContext(), e.getLocalizedMessage());
                    AppMethodBeat.o(68067);
                });
        AppMethodBeat.o(68063);
    }

    @Override
    public int getActionBarTitle() {
        return isComplaint ? R.string.p_session_group_setting_complaint : R.string.setting_about_feedback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(68064);
        if (Activity.RESULT_OK == resultCode) {
            // 4097: picked from the album, 4098: taken with the camera into filePathCamera
            if (4097 == requestCode) {
                // The album result overwrites the temp camera path with the file path resolved
                // from the returned URI, so both branches below read filePathCamera.
                filePathCamera = PathUtils.getPath(getContext(), data.getData());
            } else if (4098 != requestCode) {
                AppMethodBeat.o(68064);
                return;
            }
            Observable.just(new File(filePathCamera)).subscribeOn(AndroidSchedulers.mainThread())
                    .filter(file -> {
                        AppMethodBeat.i(68066);
                        if (file.exists()) {
                            showLoading();
                            AppMethodBeat.o(68066);
                            return true;
                        } else {
                            showTips(3, getString(R.string.can_not_find_file));
                            AppMethodBeat.o(68066);
                            return false;
                        }
                    })
                    .observeOn(Schedulers.io())
                    .map(file -> {
                        AppMethodBeat.i(68065);
                        String path = BitmapUtil.compressImage(FeedbackActivity.this.getActivity(), file.getPath());
                        File compressFile = new File(path);
                        FeedbackActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(compressFile)));
                        AppMethodBeat.o(68065);
                        return path;
                    })
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<String>(this) {
                        @Override
                        public void onSuccess(String file) throws Exception {
                            AppMethodBeat.i(94552);
                            // Back on the main thread, because the adapter notifies the
                            // RecyclerView.
                            FeedbackActivity.this.mImageAdapter.addImage(file);
                            AppMethodBeat.o(94552);
                        }

                        @Override
                        public void onFailed(Throwable e1) {
                            AppMethodBeat.i(94554);
                            MLog.e(e1);
                            AppMethodBeat.o(94554);
                        }

                        @Override
                        public void onFinal() {
                            AppMethodBeat.i(94557);
                            FeedbackActivity.this.hideTipsDialog();
                            AppMethodBeat.o(94557);
                        }

                        @Override
                        public void report(Context applicationContext, Throwable e1) {

                        }
                    });
            AppMethodBeat.o(68064);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(68064);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(68058);
        super.onCreate(savedInstanceState);
        // Restores the pending camera path so a capture that finishes after the activity is
        // recreated still finds its file.
        if (savedInstanceState != null) {
            filePathCamera = savedInstanceState.getString(KEY_FILE_PATH_CAMERA);
        }
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        updateMessage();

        // Shows "0/500" before the user has typed anything.
        wordCount.setText(getCountBuilder(""));
        inputFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.i(93866);
                wordCount.setText(getCountBuilder(s.toString()));
                AppMethodBeat.o(93866);
            }
        });
        DevFeedbackHepler.newInstance().bindListener(this, getToolbar().findViewById(android.R.id.text1));
        // Four columns, so the at most three tiles always fit on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mImageAdapter = new ImageAdapter();
        mImageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String url) {

            }

            @Override
            public void onItemAdd() {
                AppMethodBeat.i(131121);
                try {
                    // Makes an empty .jpg in the external cache for the camera to write into; if
                    // creation throws, the error is only logged and no picker opens.
                    File file = File.createTempFile("tp_", ".jpg",
                            getExternalCacheDir());
                    filePathCamera = file.getAbsolutePath();
                    PhotoPickerHelper.newInstance(FeedbackActivity.this.getActivity(), false).showPicker(FeedbackActivity.this.getActivity(), file);
                } catch (IOException e) {
                    MLog.e(e);
                }
                AppMethodBeat.o(131121);
            }
        });
        recyclerView.setAdapter(mImageAdapter);
        AppMethodBeat.o(68058);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the pending path alongside the default state so onCreate can read it back.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_FILE_PATH_CAMERA, filePathCamera);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Used for both image and add tiles; onBindViewHolder decides which one a holder shows.
     */
    private static class ImageHolder extends RecyclerView.ViewHolder {

        ImageView image;
        View deleteBtn;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.i(101234);
            image = itemView.findViewById(com.daasuu.bl.R.id.image);
            deleteBtn = itemView.findViewById(R.id.delete);
            AppMethodBeat.o(101234);
        }
    }

    /**
     * Lays out the image paths followed by one add tile, which disappears once MAX_IMAGE_COUNT
     * paths are held. With 0, 1 or 2 images there are 1, 2 or 3 items; with 3 images there are 3
     * items and no add tile.
     */
    private static class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {

        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;
        private static final int MAX_IMAGE_COUNT = 3;
        private ArrayList<String> urls;
        private OnItemClickListener mOnItemClickListener;

        private ImageAdapter() {
            AppMethodBeat.i(108144);
            this.urls = new ArrayList<>();
            AppMethodBeat.o(108144);
        }

        /**
         * An empty or null path is ignored.
         */
        void addImage(String url) {
            AppMethodBeat.i(108157);
            if (!TextUtils.isEmpty(url)) {
                int index = urls.size();
                urls.add(url);
                // at the limit the footer slot turns into the new image
                if (urls.size() == MAX_IMAGE_COUNT) {
                    notifyItemChanged(index);
                } else {
                    notifyItemInserted(index);
                }
            }
            AppMethodBeat.o(108157);
        }

        @Override
        public int getItemCount() {
            AppMethodBeat.i(108152);
            // One slot per path plus the add tile, capped at MAX_IMAGE_COUNT, so a full list
            // leaves no room for the add tile.
            int size = Math.min(urls.size() + 1, MAX_IMAGE_COUNT);
            AppMethodBeat.o(108152);
            return size;
        }

        @Override
        public int getItemViewType(int position) {
            AppMethodBeat.i(108155);
            // The add tile sits just past the last path; with a full list no position reaches
            // urls.size(), so every item is an image.
            if (position == urls.size()) {
                AppMethodBeat.o(108155);
                return TYPE_FOOTER;
            }
            AppMethodBeat.o(108155);
            return TYPE_ITEM;
        }

        /**
         * Returns the adapter's own list, not a copy.
         */
        ArrayList<String> getUrls() {
            return urls;
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppMethodBeat.i(108146);
            // One layout serves both view types; the delete button is hidden at bind time for the
            // add tile.
            ImageHolder imageHolder = new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_me_feedback_image_add, parent, false));
            AppMethodBeat.o(108146);
            return imageHolder;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            AppMethodBeat.i(108150);
            int type = getItemViewType(position);
            if (type == TYPE_ITEM) {
                String url = urls.get(position);
                GlideApp.with(holder.image).load(url).centerCrop().into(holder.image);
                holder.image.setOnClickListener(v -> {
                    AppMethodBeat.i(108173);
                    // The holder's current position is looked up at click time, because earlier
                    // deletions can shift items after binding.
                    int index = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && index != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(urls.get(index));
                    }
                    AppMethodBeat.o(108173);
                });
            } else {
                holder.image.setOnClickListener(v -> {
                    AppMethodBeat.i(108171);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemAdd();
                    }
                    AppMethodBeat.o(108171);
                });
            }
            holder.deleteBtn.setVisibility(type == TYPE_ITEM ? View.VISIBLE : View.GONE);
            holder.deleteBtn.setOnClickListener(v -> {
                AppMethodBeat.i(108168);
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    AppMethodBeat.o(108168);
                    return;
                }
                // Read before removing, since afterwards the size no longer tells whether the add
                // tile was hidden.
                boolean wasFull = urls.size() == MAX_IMAGE_COUNT;
                urls.remove(index);
                notifyItemRemoved(index);
                // below the limit again, so the add footer comes back at the end
                if (wasFull) {
                    notifyItemInserted(urls.size());
                }
                AppMethodBeat.o(108168);
            });
            AppMethodBeat.o(108150);
        }


        /**
         * onItemClick gets the tapped image's path; onItemAdd fires when the add tile is tapped.
         */
        public interface OnItemClickListener {
            void onItemClick(String url);

            void onItemAdd();
        }
    }
}
