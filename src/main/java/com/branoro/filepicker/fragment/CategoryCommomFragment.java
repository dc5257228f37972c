/*
 * Lists the files of one category, read from the media store through PickerUtil, in a RecyclerView
 * backed by CommonAdapter. create stores the category in the arguments, onCreate reads it back and
 * fixes sorting to time, and onCreateView builds the list and starts getData. The background task
 * in getData queries and filters the rows, then fills the adapter or shows a no-data message.
 * Long-pressing a row offers to open the file or to show a dialog with its path, size and
 * modification time.
 */
package com.branoro.filepicker.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.filepicker.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.adapter.CommonAdapter;
import com.branoro.filepicker.adapter.DividerLine;
import com.branoro.filepicker.model.FileInfo;
import com.branoro.filepicker.type.CategoryType;
import com.branoro.filepicker.type.SortType;
import com.branoro.filepicker.utils.OpenFilesUtil;
import com.branoro.filepicker.utils.PickerUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CategoryCommomFragment extends Fragment {

    private RecyclerView category_commom_view;
    /**
     * Shown instead of the list when the query finds nothing, carrying the no-data text.
     */
    private TextView category_commom_loading;

    /**
     * Kept when the fragment has no arguments, as when it is built without create.
     */
    private CategoryType categoryType = CategoryType.DOCUMENT;
    private CommonAdapter commonAdapter;
    private Context context;
    private SortType sortType;

    /**
     * The category goes into the arguments Bundle under the key onCreate reads, so it is available
     * again when the framework re-creates the fragment.
     */
    public static CategoryCommomFragment create(CategoryType categoryType) {
        AppMethodBeat.i(30523);
        CategoryCommomFragment fragment = new CategoryCommomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CategoryType", categoryType);
        fragment.setArguments(bundle);
        AppMethodBeat.o(30523);
        return fragment;
    }

    @SuppressLint("StaticFieldLeak")
    private void getData() {
        AppMethodBeat.i(30535);
        new AsyncTask<Object, Void, List<FileInfo>>() {
            protected void onPreExecute() {
                AppMethodBeat.i(32479);
                super.onPreExecute();
                AppMethodBeat.o(32479);
            }

            protected List<FileInfo> queryFiles(Object... params) {
                AppMethodBeat.i(32480);
                List<FileInfo> fileInfos = new ArrayList<>();
                // A null cursor skips the loop and yields an empty list, which onPostExecute shows
                // as no data.
                Cursor cursor = PickerUtil.query(context, categoryType, sortType);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            long start = System.currentTimeMillis();
                            do {
                                FileInfo info = new FileInfo();
                                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                                info.setId(cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
                                info.setData(path);
                                info.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
                                info.setModified(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)));
                                File file = new File(path);
                                // A row is kept only when the store's size is positive and the
                                // file still exists with non-zero length. A deleted file or a SIZE
                                // of 0 is dropped, though the row is still logged below.
                                if (info.getSize() > 0 && file.exists() && file.length() > 0) {
                                    fileInfos.add(info);
                                }
                                Log.d("Picker", info.toString());
                            } while (cursor.moveToNext());
                            Log.d("CategoryCommomFragment", "doInBackground cost:" + (System.currentTimeMillis() - start) + "ms");
                        }
                    } finally {
                        // Closing in finally releases the cursor even if reading a column throws.
                        cursor.close();
                    }
                }
                AppMethodBeat.o(32480);
                return fileInfos;
            }

            protected void onPostExecute(List<FileInfo> fileInfos) {
                AppMethodBeat.i(32481);
                super.onPostExecute(fileInfos);
                // A non-empty result replaces the adapter's whole list and shows the RecyclerView.
                // An empty one hides the list and puts the no-data text in the loading view.
                if (fileInfos != null && !fileInfos.isEmpty()) {
                    commonAdapter.setList(fileInfos);
                    commonAdapter.notifyDataSetChanged();
                    category_commom_view.setVisibility(View.VISIBLE);
                    category_commom_loading.setVisibility(View.GONE);
                } else {
                    category_commom_view.setVisibility(View.GONE);
                    category_commom_loading.setVisibility(View.VISIBLE);
                    category_commom_loading.setText(R.string.file_picker_no_data);
                }
                AppMethodBeat.o(32481);
            }

            protected List<FileInfo> doInBackground(Object... params) {
                AppMethodBeat.i(32483);
                // Runs on the background thread and only delegates to queryFiles.
                List<FileInfo> result = this.queryFiles(params);
                AppMethodBeat.o(32483);
                return result;
            }
        }.execute();
        AppMethodBeat.o(30535);
    }

    private void onClickDetailItem(FileInfo info) {
        AppMethodBeat.i(30533);
        // The size and modification time shown come from the file on disk, not from the FileInfo
        // values read from the store.
        File file = new File(info.getData());
        String details = context.getString(R.string.file_picker_file_detail);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.file_picker_file_info);
        // The detail string is a format with three slots, filled in order with the path, the
        // formatted size and the date.
        builder.setMessage(String.format(details, file.getPath(), PickerUtil.formatFileSize(file.length()), formatDateToYMDHM(file.lastModified())));
        builder.setPositiveButton(R.string.file_picker_iknow, null);
        builder.show();
        AppMethodBeat.o(30533);
    }

    private void onClickOpenItem(FileInfo info) {
        AppMethodBeat.i(30531);
        OpenFilesUtil.open(context, new File(info.getData()));
        AppMethodBeat.o(30531);
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and time zone.
     * DateFormat.format accepts the long as a Number of epoch milliseconds and gives minute
     * precision on a 24-hour clock.
     */
    public String formatDateToYMDHM(long millis) {
        AppMethodBeat.i(30534);
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String result = sdf.format(millis);
        AppMethodBeat.o(30534);
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(30527);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle lacks the key, getSerializable returns null and categoryType becomes
            // null.
            categoryType = (CategoryType) bundle.getSerializable("CategoryType");
        }
        sortType = SortType.TIME;
        // The context kept here is used later by getData's background task and by the dialogs.
        context = getContext();
        AppMethodBeat.o(30527);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(30529);
        View inflate = inflater.inflate(R.layout.fragment_category_commom, null);
        category_commom_view = inflate.findViewById(R.id.category_commom_view);
        category_commom_loading = inflate.findViewById(R.id.category_commom_loading);
        commonAdapter = new CommonAdapter(context);
        // Returning false turns off predictive item animations, so the list runs only simple
        // change animations.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        category_commom_view.setLayoutManager(layoutManager);
        // The cast throws ClassCastException unless the host activity is FilePickerAcitivty.
        commonAdapter.setActivity((FilePickerAcitivty) getActivity());
        commonAdapter.setOnItemLongClickListener(new CommonAdapter.OnItemLongClickListener() {
            @Override
            public void onLongClick(int index, final FileInfo item) {
                AppMethodBeat.i(33392);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(null);
                String[] files = context.getResources().getStringArray(R.array.file_picker_long);
                builder.setItems(files, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(33220);
                        // Index 0 opens the file and index 1 shows its details. Any further entry
                        // in file_picker_long does nothing.
                        switch (which) {
                            case 0:
                                onClickOpenItem(item);
                                break;
                            case 1:
                                onClickDetailItem(item);
                                break;
                        }
                        AppMethodBeat.o(33220);
                    }
                });
                builder.setNegativeButton(null, null);
                builder.setPositiveButton(null, null);
                builder.show();
                AppMethodBeat.o(33392);
            }
        });
        category_commom_view.setAdapter(commonAdapter);
        DividerLine line = new DividerLine(1);
        line.setSize(1);
        line.setColor(0xffdddddd);
        category_commom_view.addItemDecoration(line);
        // getData comes last so that the adapter and both views exist before onPostExecute uses
        // them.
        getData();
        AppMethodBeat.o(30529);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(30524);
        super.onViewCreated(view, savedInstanceState);
        AppMethodBeat.o(30524);
    }
}
