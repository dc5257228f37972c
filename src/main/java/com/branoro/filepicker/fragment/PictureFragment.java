/*
 * Shows every image in the device's external MediaStore in a four-column grid, newest first, and
 * offers open and details actions on long press. onCreate stores the context that the query,
 * dialogs and adapter all use; onCreateView builds the grid, its spacing decoration and adapter,
 * then starts getData. getData queries MediaStore on a background thread and hands the rows to the
 * adapter on the main thread. When the query yields no rows, or fails before reading any, the grid
 * is hidden and a no-data message takes its place.
 */
package com.branoro.filepicker.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.filepicker.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.adapter.GalleryGridAdapter;
import com.branoro.filepicker.model.FileInfo;
import com.branoro.filepicker.utils.OpenFilesUtil;
import com.branoro.filepicker.utils.PickerUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PictureFragment extends Fragment {
	/**
	 * 排序方式 从新到旧
	 */
	static final String ORDER_GRID_MEDIA = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
	/**
	 * 返回Gird所需要的字段 的 映射关系，表示取出的字段
	 */
	public static final String[] COLUMNS_GRID_MEDIA = new String[]{
			MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE
	};

	/**
	 * 所需要返回的字段
	 */
	public static final String[] COLUMNS_TYPE_MEDIA = new String[]{
			MediaStore.Images.ImageColumns.BUCKET_ID,
			MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
			MediaStore.Images.ImageColumns._ID,
			MediaStore.Images.ImageColumns.DATA,
	};
	/**
	 * Gird表数据uri
	 */
	static final Uri URI_MEDIA = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	/**
	 * Set in onCreate from getContext and used by every later step, so the query and dialogs
	 * depend on onCreate having run.
	 */
	private Context context;
	private RecyclerView picture_recycle_view;
	private TextView category_commom_loading;
	private GalleryGridAdapter galleryGridAdapter;



	/**
	 * where and args become the selection and selectionArgs of the query; onCreateView passes null
	 * for both, which selects every row of URI_MEDIA.
	 */
	@SuppressLint("StaticFieldLeak")
	private void getData(final String where, final String[] args) {
		AppMethodBeat.i(31143);
		new AsyncTask<Object, Integer, List<FileInfo>>() {
			@Override
			protected void onPreExecute() {
				AppMethodBeat.i(32410);
				super.onPreExecute();
				AppMethodBeat.o(32410);
			}

			@Override
			protected List<FileInfo> doInBackground(Object... params) {
				AppMethodBeat.i(32411);
				List<FileInfo> fileInfos = new ArrayList<>();
				Cursor cursor = null;
				try {
					cursor = context.getContentResolver().query(URI_MEDIA, COLUMNS_GRID_MEDIA, where, args, ORDER_GRID_MEDIA);
					if (cursor != null) {
						if (cursor.moveToFirst()) {
							do {
								FileInfo fileInfo = new FileInfo();
								// Columns are looked up by name on each row; size is read as an
								// int.
								fileInfo.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS_GRID_MEDIA[0])));
								fileInfo.setData(cursor.getString(cursor.getColumnIndex(COLUMNS_GRID_MEDIA[1])));
								fileInfo.setSize(cursor.getInt(cursor.getColumnIndex(COLUMNS_GRID_MEDIA[2])));
								fileInfos.add(fileInfo);

							} while (cursor.moveToNext());
						}
					}
				} catch (Exception e) {
					// Any exception while querying or reading is printed and the rows collected so
					// far are still returned, so the grid may show a partial list.
					e.printStackTrace();
				} finally {
					// Closing in finally releases the cursor whether the loop finished or threw.
					if (cursor !=null) {
						cursor.close();
					}
				}
				AppMethodBeat.o(32411);
				return fileInfos;
			}

			@Override
			protected void onPostExecute(List<FileInfo> checkPictures) {
				AppMethodBeat.i(32412);
				super.onPostExecute(checkPictures);
				// An empty result replaces the grid with the loading TextView showing the no-data
				// string.
				if (null == checkPictures || checkPictures.isEmpty()) {
					picture_recycle_view.setVisibility(View.GONE);
					category_commom_loading.setVisibility(View.VISIBLE);
					category_commom_loading.setText(R.string.file_picker_no_data);
				} else {
					// The new list replaces the adapter's contents and the whole grid is redrawn
					// before it is made visible.
					galleryGridAdapter.setList(checkPictures);
					galleryGridAdapter.notifyDataSetChanged();
					picture_recycle_view.setVisibility(View.VISIBLE);
					category_commom_loading.setVisibility(View.GONE);
				}
				AppMethodBeat.o(32412);
			}
		}.execute();

		AppMethodBeat.o(31143);
	}

	/**
	 * Path, formatted size and last-modified time fill the detail format string in that order;
	 * size and time come from the file on disk, not from the MediaStore row.
	 */
	private void onClickDetailItem(FileInfo fileInfo) {
		AppMethodBeat.i(31141);
		File file = new File(fileInfo.getData());
		String info = context.getString(R.string.file_picker_file_detail);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.file_picker_file_info);
		String message = String.format(info, file.getPath(),
				PickerUtil.formatFileSize(file.length()),
				formatDateToYMDHM(file.lastModified()));
		builder.setMessage(message);
		builder.setPositiveButton(R.string.file_picker_iknow, null);
		builder.show();
		AppMethodBeat.o(31141);
	}

	private void onClickOpenItem(FileInfo fileInfo) {
		AppMethodBeat.i(31140);
		OpenFilesUtil.open(context, new File(fileInfo.getData()));
		AppMethodBeat.o(31140);
	}

	/**
	 * Formats epoch milliseconds as year-month-day and 24-hour hour:minute in the default time
	 * zone; a new SimpleDateFormat is built per call.
	 */
	public String formatDateToYMDHM(long time) {
		AppMethodBeat.i(31142);
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String value = dateFormat.format(time);
		AppMethodBeat.o(31142);
		return value;
	}



	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		AppMethodBeat.i(31138);
		super.onCreate(savedInstanceState);
		context = getContext();
		AppMethodBeat.o(31138);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		AppMethodBeat.i(31139);
		View view = inflater.inflate(R.layout.fragment_picture, null);
		picture_recycle_view = (RecyclerView) view.findViewById(R.id.picture_recycle_view);
		category_commom_loading = (TextView) view.findViewById(R.id.category_commom_loading);
		galleryGridAdapter = new GalleryGridAdapter(context);
		// Four columns with 5 pixels of spacing including the outer edges; the span count must
		// match the GridLayoutManager's 4 for column positions to come out right.
		picture_recycle_view.addItemDecoration(new GridSpacingItemDecoration(4, 5, true));
		GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
		picture_recycle_view.setLayoutManager(gridLayoutManager);
		picture_recycle_view.setAdapter(galleryGridAdapter);
		galleryGridAdapter.setOnItemLongClickListener(new GalleryGridAdapter.OnItemLongClickListener() {
			@Override
			public void onItemLongClick(int position, final FileInfo fileInfo) {
				AppMethodBeat.i(31515);
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(null);
				// Entry 0 of the long-press array opens the file and entry 1 shows its details;
				// any other index does nothing.
				builder.setItems(context.getResources().getStringArray(R.array.file_picker_long), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppMethodBeat.i(31659);
						switch (which) {
							case 0:
								onClickOpenItem(fileInfo);
								break;
							case 1:
								onClickDetailItem(fileInfo);
								break;
						}
						AppMethodBeat.o(31659);
					}
				});
				builder.setNegativeButton(null, null);
				builder.setPositiveButton(null, null);
				builder.show();
				AppMethodBeat.o(31515);
			}
		});
		galleryGridAdapter.setActivity((FilePickerAcitivty)getActivity());
		// The load starts as soon as the view is built; results arrive later through
		// onPostExecute.
		getData(null, null);
		AppMethodBeat.o(31139);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		AppMethodBeat.i(31137);
		super.onViewCreated(view, savedInstanceState);
		AppMethodBeat.o(31137);
	}

	/**
	 * Splits a fixed spacing across the columns of a grid so every gap between neighbouring items
	 * adds up to the same width.
	 */
	private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
		private int spanCount;
		private int spacing;
		private boolean includeEdge;

		public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
			this.spanCount = spanCount;
			this.spacing = spacing;
			this.includeEdge = includeEdge;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			AppMethodBeat.i(31157);
			int position = parent.getChildAdapterPosition(view); // item position
			// Column index within the row; with 4 columns, position 6 is column 2.
			int column = position % spanCount; // item column

			if (includeEdge) {
				// Integer division shares spacing between neighbours: with 4 columns and spacing
				// 5, columns get left/right of 5/1, 4/2, 3/3 and 2/5, so each inner gap is 5 and
				// both outer edges are 5.
				outRect.left = spacing - column * spacing / spanCount;
				outRect.right = (column + 1) * spacing / spanCount;

				// Only the first row gets top spacing; every row gets bottom spacing, so rows are
				// 5 apart and the grid has 5 above and below.
				if (position < spanCount) { // top edge
					outRect.top = spacing;
				}
				outRect.bottom = spacing;
				// item bottom
			} else {
				// Without edges the outer sides get 0: column 0 has left 0 and column 3 has right
				// 5 - 20/4 = 0, while inner gaps still sum to spacing.
				outRect.left = column * spacing / spanCount;
				outRect.right = spacing - (column + 1) * spacing / spanCount;
				// Top spacing only for rows after the first, so nothing is added above the grid.
				if (position >= spanCount) {
					outRect.top = spacing; // item top
				}
			}
			AppMethodBeat.o(31157);
		}
	}
}
