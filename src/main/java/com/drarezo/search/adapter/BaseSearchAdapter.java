/*
 * Base adapter for one search result section: an optional title row at position 0, item rows, and
 * an optional footer row at the end. With the footer on, the section shows at most
 * MAX_VISIBLE_ITEM items, and the footer's icon and description appear only when more items exist.
 * Subclasses create and bind item rows. This class creates the title and footer rows and routes
 * each bind to the matching hook by holder type. replaceData, addData and clear report row changes
 * computed from getItemCount.
 */
package com.drarezo.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.search.SearchEnv;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int HEADER = 0;
    public static final int ITEM = 1;
    public static final int FOOTER = 2;
    /**
     * Item cap for a section with a footer; it is also the count above which the footer's icon and
     * description show.
     */
    public static final int MAX_VISIBLE_ITEM = 3;
    protected boolean showHeader = false;
    protected boolean showFooter = false;
    /**
     * The list given to the constructor is kept, not copied, so replaceData, clear and addData
     * change the caller's list.
     */
    protected List<T> data;
    protected OnItemClickListener<T> mOnItemClickListener;
    protected SearchEnv env;
    private String keyword;

    /**
     * Null data yields an empty list with header and footer on; non-null data leaves both off
     * until the setters turn them on.
     */
    public BaseSearchAdapter(List<T> data, @NonNull SearchEnv env) {
        if (data == null) {
            showHeader = true;
            showFooter = true;
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
        this.env = env;
    }

    /**
     * No notify is sent even though the row count depends on this flag, so the caller must refresh
     * the view.
     */
    public void setShowFooter(boolean show) {
        showFooter = show;
    }

    protected void onBindItemHolder(@NonNull ItemHolder itemHolder, int position) {

    }

    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {

    }

    @CallSuper
    protected void onBindFooterHolder(@NonNull FooterHolder holder, int position) {
        // For example, 4 items show the icon and description and 3 items hide them; the footer row
        // itself stays and remains clickable.
        if (data != null && data.size() > MAX_VISIBLE_ITEM) {
            holder.description.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onFooterClick();
            }
        });
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Routing is by holder class, so subclass item holders must extend ItemHolder; a holder of
        // any other class is left unbound.
        if (holder instanceof TitleHolder) {
            onBindTitleHolder((TitleHolder) holder, position);
        } else if (holder instanceof FooterHolder) {
            onBindFooterHolder((FooterHolder) holder, position);
        } else if (holder instanceof ItemHolder) {
            onBindItemHolder((ItemHolder) holder, position);
        }
    }

    @NonNull
    @CallSuper
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Subclasses build ITEM rows before calling this, so an ITEM type that reaches here
        // throws.
        if (viewType == HEADER) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_category_title,
                    parent, false));
        } else if (viewType == FOOTER) {
            return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_category_footer,
                    parent, false));
        }
        throw new IllegalArgumentException("Not support viewType");
    }


    @CallSuper
    @Override
    public int getItemViewType(int position) {
        // With header and footer on and 5 items, getItemCount is 5: position 0 is the title,
        // position 4 is the footer, and positions 1 to 3 are items.
        if (showHeader && position == 0) {
            return HEADER;
        } else if (showFooter && position == getItemCount() - 1) {
            return FOOTER;
        } else {
            return ITEM;
        }
    }

    @CallSuper
    @Override
    public int getItemCount() {
        if (data == null || data.isEmpty()) {
            return 0;
        }
        int size = data.size();
        if (showHeader) {
            size++;
        }
        // This replaces, rather than adds to, the count from the header step: 2 items give 4 rows
        // and 10 items give 5.
        if (showFooter) {
            // header + at most MAX_VISIBLE_ITEM items + footer
            size = Math.min(data.size(), MAX_VISIBLE_ITEM) + 2;
        }
        return size;
    }

    /**
     * Compares row counts before and after, marks the overlapping rows changed, and reports the
     * difference as inserted or removed rows. For example, 5 rows shrinking to 4 gives rows 0 to 3
     * changed and one row removed at 4.
     */
    public void replaceData(List<T> list) {
        final int prevSize = getItemCount();
        // A null list still clears the data, leaving the section empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        final int curSize = getItemCount();
        if (prevSize > 0) {
            if (prevSize > curSize) {
                notifyItemRangeChanged(0, curSize);
                notifyItemRangeRemoved(curSize, prevSize - curSize);
            } else if (prevSize == curSize) {
                notifyItemRangeChanged(0, curSize);
            } else { // prevSize < curSize
                notifyItemRangeChanged(0, prevSize);
                notifyItemRangeInserted(prevSize, curSize - prevSize);
            }
        } else if (curSize > 0) {
            notifyItemRangeInserted(0, curSize);
        }
    }

    public void clear() {
        // The count is read before clearing because getItemCount returns 0 afterwards.
        int itemCount = getItemCount();
        if (itemCount > 0) {
            data.clear();
            notifyItemRangeRemoved(0, itemCount);
        }
    }

    public void addData(List<T> list) {
        if (list != null && list.size() > 0) {
            // Rows, not items, are notified, as in replaceData: the header and footer rows count
            // and a section shows at most MAX_VISIBLE_ITEM items. There the old footer row turns
            // into an item row and the footer may come to offer "view more", so rows are redrawn.
            int positionStart = getItemCount();
            data.addAll(list);
            if (showFooter) {
                notifyItemRangeChanged(0, positionStart);
            }
            // With header and footer, 1 item (3 rows) plus 2 more gives positionStart 3 and 2
            // inserted rows. At the cap, 3 items (5 rows) plus more stays at 5 rows, so no rows
            // are inserted.
            notifyItemRangeInserted(positionStart, getItemCount() - positionStart);
        }
    }

    public T getItem(int position) {
        // Only item row positions map to data; with the header on, row 1 is index 0.
        return data.get(showHeader ? position - 1 : position);
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * Callbacks from section rows; within this class only onFooterClick is fired, from the footer
     * row.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(ItemHolder itemHolder, T contact);

        void onCheckChange(ItemHolder itemHolder, SelectedItem selectedItem, boolean check);

        void onItemSelect(ItemHolder itemHolder, SelectedItem selectedItem);

        void onFooterClick();
    }


    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public static class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }

    }

    public static class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(butterknife.R.id.title)
        public TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(53068);
            ButterKnife.bind(this, itemView);
            AppMethodBeat.o(53068);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.wrap.R.id.description)
        public TextView description;

        @BindView(butterknife.R.id.icon)
        public ImageView icon;

        public FooterHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(30520);
            ButterKnife.bind(this, itemView);
            AppMethodBeat.o(30520);
        }

    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * No notify is sent; subclasses read the keyword when rows are next bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
