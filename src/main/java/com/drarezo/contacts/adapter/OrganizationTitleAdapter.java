/*
 * Shows a path of organization nodes as a row of title items, with the root level at index 0.
 * Levels are appended one at a time with add and cut back to a chosen level with remove.
 * onBindViewHolder styles each item by its place: the first has no arrow and an extra left margin,
 * and the last gets the underline and its own text colour. Because of that, add and remove also
 * rebind the item that gains or loses the last place. Clicks go to the registered
 * OnItemClickListener with the bound node and the current position.
 */
package com.drarezo.contacts.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrganizationTitleAdapter extends RecyclerView.Adapter {
    /**
     * Index 0 is the root level; remove replaces this field with a subList view of the old list.
     */
    private List<OrganizationNode> mNodeList;
    private OnItemClickListener onItemClickListener;

    public OrganizationTitleAdapter() {
        AppMethodBeat.i(105322);
        this.mNodeList = new ArrayList();
        AppMethodBeat.o(105322);
    }

    public void add(OrganizationDepart organizationDepart) {
        AppMethodBeat.i(105327);
        int size = this.mNodeList.size();
        this.mNodeList.add(organizationDepart);
        // The former last item at size - 1 is rebound so it drops the underline and last-item
        // colour.
        notifyItemInserted(size);
        notifyItemChanged(size - 1);
        AppMethodBeat.o(105327);
    }

    /**
     * Empties the list without sending any change notification, unlike add and remove.
     */
    public void clearData() {
        AppMethodBeat.i(105325);
        this.mNodeList.clear();
        AppMethodBeat.o(105325);
    }

    public List<OrganizationNode> getData() {
        return this.mNodeList;
    }

    /**
     * Returns null for any position outside 0..size-1 instead of throwing.
     */
    public OrganizationNode getItem(int position) {
        AppMethodBeat.i(105328);
        if (position < this.mNodeList.size() && position > -1) {
            OrganizationNode organizationNode = this.mNodeList.get(position);
            AppMethodBeat.o(105328);
            return organizationNode;
        }
        AppMethodBeat.o(105328);
        return null;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(105332);
        int size = this.mNodeList.size();
        AppMethodBeat.o(105332);
        return size;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        AppMethodBeat.i(105336);
        // The cast holds because every holder here is created by onCreateTitleViewHolder.
        onBindViewHolder((ViewHolder) viewHolder, position);
        AppMethodBeat.o(105336);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(105338);
        ViewHolder holder = onCreateTitleViewHolder(viewGroup, viewType);
        AppMethodBeat.o(105338);
        return holder;
    }

    /**
     * Keeps levels 0..startIndex and drops the rest; nothing happens when the list has at most one
     * node or startIndex is already the last index.
     */
    public void remove(int startIndex) {
        AppMethodBeat.i(105326);
        if (this.mNodeList.size() <= 1 || startIndex == this.mNodeList.size() - 1) {
            AppMethodBeat.o(105326);
            return;
        }
        // 只保留 startIndex 及之前的层级
        int size = (this.mNodeList.size() - 1) - startIndex;
        List<OrganizationNode> list = this.mNodeList;
        // Example: with 5 nodes and startIndex 1, size = 4 - 1 = 3 and firstRemoved = 2, so nodes
        // 2, 3 and 4 go and two remain.
        int firstRemoved = startIndex + 1;
        this.mNodeList = list.subList(0, firstRemoved);
        notifyItemRangeRemoved(firstRemoved, size);
        // startIndex is now the last item, so it is rebound to get the underline and last-item
        // colour.
        notifyItemChanged(startIndex);
        AppMethodBeat.o(105326);
    }

    /**
     * Replaces the contents in place; a null collection leaves the list empty, and no notification
     * is sent.
     */
    public void setData(Collection<? extends OrganizationNode> collection) {
        AppMethodBeat.i(105323);
        this.mNodeList.clear();
        if (collection != null) {
            this.mNodeList.addAll(collection);
        }
        AppMethodBeat.o(105323);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        AppMethodBeat.i(105331);
        final OrganizationNode organizationNode = this.mNodeList.get(position);
        // A node with an empty name shows a fixed string resource instead.
        if (TextUtils.isEmpty(organizationNode.getName())) {
            viewHolder.title_tv.setText(viewHolder.itemView.getContext().getString(R.string.midea));
        } else {
            viewHolder.title_tv.setText(organizationNode.getName());
        }
        boolean isLast = getItemCount() - 1 == position;
        // Position 0 hides the leading arrow and gets a 15dp left margin; every other item shows
        // the arrow with zero margin.
        viewHolder.arrow.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.title_tv.getLayoutParams();
        layoutParams.leftMargin = SizeUtils.dp2px(viewHolder.title_tv.getContext(), (float) (position == 0 ? 15 : 0));
        viewHolder.title_tv.setLayoutParams(layoutParams);
        viewHolder.line.setVisibility(isLast ? View.VISIBLE : View.GONE);
        // The last item uses one colour constant and every other item uses the second.
        viewHolder.title_tv.setTextColor(isLast ? -15165454 : -9668480);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppMethodBeat.i(105341);
                if (OrganizationTitleAdapter.this.onItemClickListener != null) {
                    // getAdapterPosition is read at click time, so the position follows later
                    // inserts and removals, while the node is the one captured at bind.
                    OrganizationTitleAdapter.this.onItemClickListener.onItemClick(view, viewHolder.getAdapterPosition(), organizationNode);
                }
                AppMethodBeat.o(105341);
            }
        });
        AppMethodBeat.o(105331);
    }

    @NonNull
    public ViewHolder onCreateTitleViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(105329);
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_organization_title_list_item, viewGroup, false));
        // Each item is as wide as its content and fills the row height.
        viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AppMethodBeat.o(105329);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View arrow;
        View line;
        TextView title_tv;

        public ViewHolder(View view) {
            super(view);
            AppMethodBeat.i(95652);
            // The title_tv and arrow ids come from com.branoro.wrap.R, while line comes from
            // com.branoro.connect.R.
            this.title_tv = (TextView) view.findViewById(com.branoro.wrap.R.id.title_tv);
            this.arrow = view.findViewById(com.branoro.wrap.R.id.arrow);
            this.line = view.findViewById(R.id.line);
            AppMethodBeat.o(95652);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, OrganizationNode organizationNode);
    }
}
