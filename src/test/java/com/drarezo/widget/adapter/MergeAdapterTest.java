/*
 * Checks FooterAdapter and HeaderAdapter, which wrap a data adapter (Rows) and add an extra view
 * around its rows. The footer test follows merged positions and view types through the data rows,
 * the add tile and the fill placeholders, then hides the footer. The header test raises an insert
 * on the inner adapter and checks that observers of the merged adapter receive it, moved down by
 * the header row.
 */
package com.drarezo.widget.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.adapter.FooterAdapter;
import com.branoro.adapter.HeaderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's lists put a header or a footer (the workplace's "add" tile and its placeholders)
 * around their data through MergeAdapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MergeAdapterTest {

    /** A data part with a given number of rows, each of view type 7. */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Not final, so the test can grow the data before it raises the insert notification.
         */
        int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // A fixed type, so the data rows can be told apart from the header, footer and
            // placeholder types.
            return 7;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }
    }

    @Test
    public void footerFollowsTheDataWithItsPlaceholders() {
        Rows rows = new Rows(3);
        FooterAdapter adapter = new FooterAdapter(new View(RuntimeEnvironment.getApplication()), rows);
        // Fills the last grid row: 3 data tiles + the add tile + 2 placeholders.
        adapter.setFillCount(2);

        // 3 data rows + 1 add tile + 2 placeholders = 6.
        assertEquals(6, adapter.getItemCount());
        // Position 2 is the last data row and keeps the type Rows gives it.
        assertEquals(7, adapter.getAdapterItemViewType(2));
        // Position 3 is the footer's add tile.
        assertEquals(1, adapter.getAdapterItemViewType(3));
        // Position 5, the last placeholder, reports -1.
        assertEquals(-1, adapter.getAdapterItemViewType(5));
        // Each part keeps its own view types apart in the merged list.
        assertEquals(3, countDistinctTypes(adapter));

        adapter.setVisible(false);
        // With the footer hidden, the add tile and the placeholders go too, leaving only the 3
        // data rows.
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void changesOfAPartArriveAtItsMergedPositions() {
        Rows rows = new Rows(2);
        HeaderAdapter adapter = new HeaderAdapter(new View(RuntimeEnvironment.getApplication()), rows);
        final List<int[]> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });

        // The count is raised before the notify so that anything reading getItemCount during the
        // callback sees 4 rows.
        rows.count = 4;
        rows.notifyItemRangeInserted(1, 2);

        assertEquals(1, inserted.size());
        // Below the one header row.
        assertEquals(2, inserted.get(0)[0]);
        // The item count passes through unchanged; only the start position moves.
        assertEquals(2, inserted.get(0)[1]);
        // 1 header + 4 rows = 5.
        assertEquals(5, adapter.getItemCount());
    }

    private static int countDistinctTypes(RecyclerView.Adapter<?> adapter) {
        java.util.Set<Integer> types = new java.util.HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Uses the merged adapter's getItemViewType, so data, footer and placeholder rows give
            // 3 distinct types in the footer test.
            types.add(adapter.getItemViewType(i));
        }
        return types.size();
    }
}
