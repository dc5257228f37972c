/*
 * Browses the device's file system in two lists: a vertical list of the current directory's
 * entries and a horizontal breadcrumb list of the directories entered so far. Storage roots are
 * read in onCreate, and onCreateView builds both adapters before any tap can reach their
 * listeners, which call into each other's adapter. Every listing goes through getFiles, which
 * records curPath and applies the current sortType and hidden-file flag, so goBack and both
 * updateFileList overloads reload whatever directory is shown. Tapping a directory opens it and
 * appends it to the breadcrumbs, while goBack and breadcrumb taps move back up.
 */
package com.branoro.filepicker.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.filepicker.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.adapter.DividerLine;
import com.branoro.filepicker.adapter.PhoneAdapter;
import com.branoro.filepicker.adapter.PhoneDirAdapter;
import com.branoro.filepicker.type.SortType;
import com.branoro.filepicker.utils.PickerUtil;
import com.branoro.filepicker.utils.SDCardScanner;

import java.io.File;
import java.util.List;

public class PhoneFragment extends Fragment {
	private RecyclerView phone_recycler_view;
	private RecyclerView dir_recycler_view;
	private PhoneAdapter phoneAdapter;
	private PhoneDirAdapter phoneDirAdapter;

	private List<String> roots;    //  路径的list
	private String curPath;    //  当前路径
	/**
	 * Both flags are read by getFiles on each reload, so a change made through updateFileList
	 * takes effect from the next listing on.
	 */
	private boolean isShowHidden = false;
	private SortType sortType = SortType.NAME;


	/**
	 * Sets curPath as a side effect so later re-sorts reload the same directory; TIME and SIZE
	 * pick their own PickerUtil ordering, and NAME or any other value falls through to ordering by
	 * name.
	 */
	private List<File> getFiles(String path, SortType sortType){
		AppMethodBeat.i(31094);
		this.curPath = path;
		switch (sortType){
			case TIME:
				List<File> filesByTime = PickerUtil.orderByDate(path, isShowHidden);
				AppMethodBeat.o(31094);
				return filesByTime;
			case SIZE:
				List<File> filesBySize = PickerUtil.orderByLength(path, isShowHidden);
				AppMethodBeat.o(31094);
				return filesBySize;
			case NAME:
			default:
				List<File> filesByName = PickerUtil.orderByName(path, isShowHidden);
				AppMethodBeat.o(31094);
				return filesByName;
		}
	}


	private void initDirRecyclerView() {
		AppMethodBeat.i(31085);
		final FilePickerAcitivty activity = (FilePickerAcitivty)getActivity();
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity){

			@Override
			public boolean supportsPredictiveItemAnimations() {
				return false;
			}
		};
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		phoneDirAdapter = new PhoneDirAdapter(activity.getBaseContext());
		dir_recycler_view.setLayoutManager(layoutManager);
		dir_recycler_view.setAdapter(phoneDirAdapter);
		phoneDirAdapter.setOnItemClickListener(new PhoneDirAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(List<String> paths, int position, int remove) {
				AppMethodBeat.i(31935);
				// Refreshes the breadcrumb range reported by the adapter, starting at the clicked
				// position.
				phoneDirAdapter.notifyItemRangeChanged(position, remove);
				// One remaining breadcrumb means root level, so the first storage root is listed;
				// otherwise the deepest path is listed, e.g. paths [A, A/b, A/b/c] lists A/b/c.
				if (paths.size() == 1) {
					phoneAdapter.setFiles(getFiles(roots.get(0), sortType));
				} else {
					phoneAdapter.setFiles(PhoneFragment.this.getFiles(paths.get(paths.size() - 1), sortType));
				}
				phoneAdapter.notifyDataSetChanged();
				AppMethodBeat.o(31935);
			}
		});
		AppMethodBeat.o(31085);
	}

	private void initPhoneRecyclerView() {
		AppMethodBeat.i(31082);
		final FilePickerAcitivty activity = (FilePickerAcitivty)getActivity();
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity){
			@Override
			public boolean supportsPredictiveItemAnimations() {
				return false;
			}
		};
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		phone_recycler_view.setLayoutManager(layoutManager);
		// With no storage roots phoneAdapter is never created and the file list stays empty.
		if (null == roots || roots.isEmpty()) {
			AppMethodBeat.o(31082);
			return;
		}
		for (String root : roots) {
			Log.d("FilePicker", root);
		}
		// The list opens at the first storage root.
		phoneAdapter = new PhoneAdapter(activity,  getFiles(roots.get(0), sortType));
		phoneAdapter.setActivity(activity);
		phone_recycler_view.setAdapter(phoneAdapter);
		phoneAdapter.setOnItemClickListener(new PhoneAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(File file, int position) {
				AppMethodBeat.i(33089);
				// Taps on plain files change nothing here; a directory is listed first and then
				// appended to the breadcrumbs.
				if (file.isDirectory()) {
					phoneAdapter.setFiles(getFiles(file.getPath(), sortType));
					phoneDirAdapter.addDirPath(file.getPath());
					phoneAdapter.notifyDataSetChanged();

				}
				AppMethodBeat.o(33089);
			}
		});
		// Draws a 1-unit light grey (opaque ARGB 0xffdddddd) line between file rows.
		DividerLine dividerLine = new DividerLine(1);
		dividerLine.setSize(1);
		dividerLine.setColor(0xffdddddd);
		phone_recycler_view.addItemDecoration(dividerLine);
		AppMethodBeat.o(31082);
	}

	/**
	 * Returns true when it moved up one level and false when the breadcrumbs hold one entry or
	 * none, leaving the back action to the caller. Example: [root, root/a, root/a/b] loses
	 * root/a/b, size becomes 2, and root/a is listed; a single remaining entry lists roots.get(0).
	 */
	public boolean goBack() {
		AppMethodBeat.i(31088);
		if (phoneDirAdapter.getPaths() != null && phoneDirAdapter.getPaths().size() > 1) {
			phoneDirAdapter.removeLast();
			List<String> paths = phoneDirAdapter.getPaths();
			int size = paths.size();
			phoneDirAdapter.notifyItemRemoved(size + 1);
			String path = size >= 2 ? paths.get(size - 1) : roots.get(0);
			phoneAdapter.setFiles(getFiles(path, sortType));
			phoneAdapter.notifyDataSetChanged();
			AppMethodBeat.o(31088);
			return true;
		}
		AppMethodBeat.o(31088);
		return false;
	}


	public boolean isShowHidden() {
		return isShowHidden;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		AppMethodBeat.i(31074);
		super.onCreate(savedInstanceState);
		// Roots are scanned once per fragment creation, not on each view rebuild.
		roots = SDCardScanner.getExtSDCardPaths();
		AppMethodBeat.o(31074);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		AppMethodBeat.i(31077);
		View view = inflater.inflate(R.layout.fragment_phone,null);
		phone_recycler_view = (RecyclerView) view.findViewById(R.id.phone_recycler_view);
		dir_recycler_view = (RecyclerView) view.findViewById(R.id.dir_recycler_view);
		// Must run after both findViewById calls, since each init method writes to its
		// RecyclerView.
		initPhoneRecyclerView();
		initDirRecyclerView();
		AppMethodBeat.o(31077);
		return view;
	}

	@Override
	public void onDestroy() {
		AppMethodBeat.i(31086);
		super.onDestroy();
		AppMethodBeat.o(31086);
	}

	/**
	 * Re-sorts the current directory with the new order while keeping the hidden-file setting.
	 */
	public void updateFileList(SortType sortType){
		AppMethodBeat.i(31090);
		this.sortType = sortType;
		phoneAdapter.setFiles(getFiles(curPath, sortType));
		phoneAdapter.notifyDataSetChanged();
		AppMethodBeat.o(31090);
	}

	/**
	 * Toggles hidden files for the current directory while keeping the current sort order.
	 */
	public void updateFileList(boolean isshow){
		AppMethodBeat.i(31091);
		this.isShowHidden = isshow;
		phoneAdapter.setFiles(getFiles(curPath, sortType));
		phoneAdapter.notifyDataSetChanged();
		AppMethodBeat.o(31091);
	}
}
