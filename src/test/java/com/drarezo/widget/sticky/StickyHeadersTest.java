/*
 * Drives a StickyHeadersLinearLayoutManager over a 30-row adapter that has a header every fifth
 * row. After each scroll it lays out a 400x500 px list by hand and checks which header is pinned
 * and where it sits. A second test checks StickyRecyclerHeadersDecoration.hasNewHeader against a
 * fixed array of header ids. The helpers find the pinned child and force measure and layout,
 * because the list is never attached to a window.
 */
package com.drarezo.widget.sticky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersAdapter;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersDecoration;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Contacts, groups and the roaming file list show their rows in sections whose header stays at
 * the top while the section scrolls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickyHeadersTest {

    /** Rows with a header every fifth row (0, 5, 10, ...), each row 100 px tall. */
    static class Sections extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {
        @Override
        public boolean isStickyHeader(int position) {
            // Headers fall at 0, 5, 10, 15, 20 and 25, giving six sections of five rows each.
            return position % 5 == 0;
        }

        @Override
        public int getItemCount() {
            return 30;
        }

        @Override
        public int getItemViewType(int position) {
            // Headers use type 1 and ordinary rows type 0.
            return isStickyHeader(position) ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // A fixed height of 100 px makes scroll offsets map straight to rows: 250 px leaves
            // row 2 half visible at the top.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(position));
        }
    }

    @Test
    public void theSectionHeaderStaysPinnedUntilTheNextPushesItAway() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        StickyHeadersLinearLayoutManager<Sections> manager = new StickyHeadersLinearLayoutManager<>(RuntimeEnvironment.getApplication());
        list.setLayoutManager(manager);
        list.setAdapter(new Sections());
        layout(list);

        // Into the first section: its header (row 0) has scrolled off, a copy is pinned at the top.
        list.scrollBy(0, 250);
        layout(list);
        // At 250 px, rows 0 and 1 are gone and row 2 is partly shown, so the first section's
        // header (row 0) is pinned.
        assertEquals(0, manager.getStickyHeaderPosition());
        View pinned = pinnedView(list, manager);
        assertNotNull(pinned);
        // The pinned copy sits flush at the top of the list.
        assertEquals(0, pinned.getTop());
        // The pinned copy is not counted as visible; the first real visible row is 2.
        assertEquals(2, manager.findFirstVisibleItemPosition());

        // Row 5, the next header, is 50 px from the top: it pushes the pinned header up by 50.
        list.scrollBy(0, 200);
        layout(list);
        // At 450 px, row 5's top is at 500 - 450 = 50. The 100 px pinned header would overlap it,
        // so it moves to 50 - 100 = -50.
        assertEquals(-50, pinnedView(list, manager).getTop());

        // Past it, the second section's header is pinned.
        list.scrollBy(0, 100);
        layout(list);
        // At 550 px, row 5's top is at -50, so it has scrolled past and now becomes the pinned
        // header.
        assertEquals(5, manager.getStickyHeaderPosition());
    }

    @Test
    public void aGroupStartsWhereTheHeaderIdChanges() {
        // Positions 0–1 share id 1, position 2 starts id 2, position 3 has a negative id and
        // position 4 has id 2 again.
        final long[] ids = {1, 1, 2, -1, 2};
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(new StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>() {
            @Override
            public long getHeaderId(int position) {
                // The position is used directly as the index into ids.
                return ids[position];
            }

            @Override
            public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
                // Returns null; only hasNewHeader is called on the decoration here.
                return null;
            }

            @Override
            public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return ids.length;
            }
        });

        // Position 0, with id 1, starts the first group.
        assertTrue(decoration.hasNewHeader(0));
        // Same id as position 0, so no new header.
        assertFalse(decoration.hasNewHeader(1));
        // The id changes from 1 to 2.
        assertTrue(decoration.hasNewHeader(2));
        // A negative id has no header.
        assertFalse(decoration.hasNewHeader(3));
        // Id 2 follows the -1 at position 3, so it counts as a change even though position 2
        // already had id 2.
        assertTrue(decoration.hasNewHeader(4));
    }

    private static View pinnedView(RecyclerView list, StickyHeadersLinearLayoutManager<?> manager) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Uses the manager's isStickyHeader(View) check to find the child drawn as the pinned
            // header.
            if (manager.isStickyHeader(list.getChildAt(i))) {
                return list.getChildAt(i);
            }
        }
        // null when no child is pinned.
        return null;
    }

    private static void layout(RecyclerView list) {
        // Exact 400x500 specs give the list fixed bounds, so the scroll offsets above land on
        // known rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 500);
    }
}
