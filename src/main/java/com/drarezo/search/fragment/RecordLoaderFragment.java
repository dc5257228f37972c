/*
 * Shows chat messages read from the IM content provider in a list and opens the chat at a tapped
 * message. The argument bundle holds the query: a provider path, projection, selection, selection
 * arguments and sort order. onActivityCreated passes the bundle to search, which restarts loader
 * 0. onCreateLoader then builds a CursorLoader, and the finished cursor is swapped into the
 * adapter. onViewCreated builds the adapter before onActivityCreated starts any load, so the
 * loader callbacks can use mAdapter. The keyword given to setKeyword is read by the adapter each
 * time it asks for it.
 */
package com.drarezo.search.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.search.adapter.RecordLoaderAdapter;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.widget.McEmptyLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.fragment.McBaseFragment;

/**
 * <p>搜索聊天记录结果</p>
 */
public class RecordLoaderFragment extends McBaseFragment implements LoaderManager.LoaderCallbacks {

    public static final String ARG_PATH = "path";
    public static final String ARG_PROJECTION = "projection";
    public static final String ARG_SELECTION = "selection";
    public static final String ARG_SELECTION_ARGS = "selectionArgs";
    public static final String ARG_SORT_ORDER = "sortOrder";

    private RecyclerView list;

    private RecordLoaderAdapter mAdapter;

    /**
     * Set through setKeyword and read only when the adapter calls getKeyword, so setting it does
     * not reload anything.
     */
    private String mKeyword;

    /**
     * The fragment is returned without arguments; unless the caller sets arguments or calls
     * search, no query runs.
     */
    public static RecordLoaderFragment newInstance(){
        AppMethodBeat.i(75346);
        RecordLoaderFragment fragment = new RecordLoaderFragment();
        AppMethodBeat.o(75346);
        return fragment;
    }

    /**
     * A query starts here only when arguments exist; without them, nothing loads until search is
     * called.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(75356);
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
            search(getArguments());
        AppMethodBeat.o(75356);
    }

    /**
     * Non-null args give a fully specified query; null args fall back to every row of the message
     * path with the provider's default projection and order.
     */
    @NonNull @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        AppMethodBeat.i(75360);
        if (args != null) {
            String authority = "content://"+ImProvider.getAuthority(getContext()) + args.getString(ARG_PATH);
            CursorLoader loader = new CursorLoader(getContext(), Uri.parse(authority),
                    args.getStringArray(ARG_PROJECTION), args.getString(ARG_SELECTION)
                    , args.getStringArray(ARG_SELECTION_ARGS), args.getString(ARG_SORT_ORDER));

            AppMethodBeat.o(75360);
            return loader;
        }
        // Fallback when restartLoader received a null bundle.
        CursorLoader loader = new CursorLoader(getContext(), Uri.parse("content://"+ImProvider.getAuthority(getContext()) + "/message"), null, null, null,  null);
        AppMethodBeat.o(75360);
        return loader;
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(75349);
        View view = inflater.inflate(R.layout.p_search_fragment_record_loader, container, false);
        AppMethodBeat.o(75349);
        return view;
    }

    /**
     * Raw LoaderCallbacks entry point: it casts the result to Cursor and forwards it to the typed
     * overload below, which does the swap.
     */
    @Override public void onLoadFinished(@NonNull Loader loader, Object o) {
        AppMethodBeat.i(75367);
        onLoadFinished(loader,(Cursor) o);
        AppMethodBeat.o(75367);
    }

    /**
     * The loader is discarding its data, so the adapter is given null and stops reading the old
     * cursor.
     */
    @Override public void onLoaderReset(@NonNull Loader loader) {
        AppMethodBeat.i(75365);
        mAdapter.swapCursor(null);
        AppMethodBeat.o(75365);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(75353);
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.list);
        // The override reads mKeyword at call time, so a later setKeyword is seen on the next
        // request without rebuilding the adapter.
        mAdapter = new RecordLoaderAdapter(null){
            @Override public String getKeyword() {
                AppMethodBeat.i(84257);
                String keyword = mKeyword;
                AppMethodBeat.o(84257);
                return keyword;
            }
        };
        // The title comes from the "name" argument, or the session id when there are no arguments;
        // the uid is the other party, meaning the recipient if the user sent the message and the
        // sender otherwise.
        mAdapter.setOnItemClickListener((holder, imMessage) -> {
            AppMethodBeat.i(75369);
            V5ChatActivity.intent(getContext()).sid(imMessage.getSId())
                    .name(getArguments() == null ? imMessage.getSId() : getArguments().getString("name"))
                    .uid(imMessage.isSender() ? imMessage.getToId() : imMessage.getFId())
                    .msg(imMessage)
                    .rollback(1)
                    .start();
            AppMethodBeat.o(75369);
        });
        list.setAdapter(mAdapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binds an empty-state view to the list and adapter, giving state 3 the no-result text and
        // image.
        McEmptyLayout.bindTarget(list)
                .bindAdapter(mAdapter)
                .setStateAppearance(3, R.string.p_search_no_result_tip, R.drawable.mc_ic_empty_layout_no_result);
        AppMethodBeat.o(75353);
    }

    public void search(Bundle args){
        AppMethodBeat.i(75358);
        // Restarting loader 0 drops any earlier query and its cursor, so each call replaces the
        // shown results instead of adding to them.
        getLoaderManager().restartLoader(0, args, this);
        AppMethodBeat.o(75358);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * Called when a previously created loader has finished its load.
     *
     * @param loader The Loader that has finished.
     * @param data   The data generated by the Loader.
     */
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        AppMethodBeat.i(75363);
        mAdapter.swapCursor(data);
        AppMethodBeat.o(75363);
    }
}
