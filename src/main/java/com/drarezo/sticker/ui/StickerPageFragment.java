/*
 * Shows one page of stickers as a grid with colCount columns. newInstance fills both the fields
 * and the arguments. onViewCreated falls back to the arguments when mData is null, then builds a
 * StickerAdapter over the list, gives it the click listener and installs it in the RecyclerView
 * with a GridLayoutManager.
 */
package com.drarezo.sticker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.BaseFragment;
import com.drarezo.sticker.R;
import com.drarezo.sticker.R2;
import com.drarezo.sticker.model.StickerImageRender;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class StickerPageFragment<T extends StickerImageRender> extends BaseFragment {

    /**
     * Bundle keys for the column count and the list copy that newInstance writes and onViewCreated
     * reads.
     */
    private static final String ARG_COL_COUNT = "col_count";
    private static final String ARG_DATA = "data";

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Number of grid columns; GridLayoutManager rejects a value below 1 with an
     * IllegalArgumentException.
     */
    private int colCount;
    private List<T> mData;
    private StickerAdapter<T> mAdapter;
    /**
     * Passed as it stands to each new adapter in onViewCreated, so it may be null there after
     * recreation.
     */
    private StickerAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * The arguments are kept in plain fields, the list as passed, not copied. The column count
     * and a copy of the list are also stored in the arguments, so they are restored when the
     * system recreates the page; the listener is not.
     */
    public static <T extends StickerImageRender> StickerPageFragment<T> newInstance(int cols, List<T> emoticons, StickerAdapter.OnItemClickListener listener) {
        AppMethodBeat.i(30421);
        StickerPageFragment<T> stickerPageFragment = new StickerPageFragment<>();
        stickerPageFragment.colCount = cols;
        stickerPageFragment.mData = emoticons;
        stickerPageFragment.mOnItemClickListener = listener;
        Bundle args = new Bundle();
        args.putInt(ARG_COL_COUNT, cols);
        // The copy is an ArrayList so the list can go into the bundle as a Serializable.
        args.putSerializable(ARG_DATA, new ArrayList<>(emoticons));
        stickerPageFragment.setArguments(args);
        AppMethodBeat.o(30421);
        return stickerPageFragment;
    }

    /**
     * The system uses this no-argument constructor on recreation; the fields then start empty and
     * are filled from the arguments.
     */
    public StickerPageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(30426);
        View rootView = inflater.inflate(R.layout.fragment_sticker_page, container, false);
        ButterKnife.bind(this, rootView);
        AppMethodBeat.o(30426);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(30432);
        super.onViewCreated(view, savedInstanceState);
        // mData is null only on an instance the system made. colCount is read in the same step,
        // since it then also starts at 0.
        if (mData == null && getArguments() != null) {
            colCount = getArguments().getInt(ARG_COL_COUNT);
            // Unchecked cast: the bundle returns a Serializable, taken to be the list of T that
            // newInstance stored.
            mData = (List<T>) getArguments().getSerializable(ARG_DATA);
        }
        // The adapter is given the same list passed to newInstance, or its copy once recreated.
        mAdapter = new StickerAdapter<>(mData);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        recyclerView.setAdapter(mAdapter);

        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), colCount);

        recyclerView.setLayoutManager(gridLayout);
        AppMethodBeat.o(30432);
    }


}
