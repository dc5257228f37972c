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

import java.util.List;

/**
 * One grid page of stickers in the sticker pager.
 */
public class StickerPageFragment<T extends StickerImageRender> extends BaseFragment {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    private int colCount;
    private List<T> mData;
    private StickerAdapter<T> mAdapter;
    private StickerAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * The arguments are kept in plain fields, so they are only set when the page is created
     * through this method. The list is stored as passed, not copied.
     */
    public static <T extends StickerImageRender> StickerPageFragment<T> newInstance(int cols, List<T> emoticons, StickerAdapter.OnItemClickListener listener) {
        AppMethodBeat.i(30421);
        StickerPageFragment<T> stickerPageFragment = new StickerPageFragment<>();
        stickerPageFragment.colCount = cols;
        stickerPageFragment.mData = emoticons;
        stickerPageFragment.mOnItemClickListener = listener;
        AppMethodBeat.o(30421);
        return stickerPageFragment;
    }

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
        // The adapter is given the same list passed to newInstance.
        mAdapter = new StickerAdapter<>(mData);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        recyclerView.setAdapter(mAdapter);

        // colCount must be at least 1, since GridLayoutManager rejects a smaller span count. The
        // adapter is set first, but no layout happens until this manager is attached.
        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), colCount);

        recyclerView.setLayoutManager(gridLayout);
        AppMethodBeat.o(30432);
    }


}
