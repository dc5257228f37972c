/*
 * Shows OrganizationNode names in a RecyclerView, one title per node in list order, with the arrow
 * shown on every title except the first and the line shown only on the last. The generic
 * onCreateViewHolder and onBindViewHolder overrides forward to typed versions built on the inner
 * ViewHolder. A tap on a row reports its adapter position to the listener set through
 * setOnItemClickListener. setData and clearData change the backing list without notifying, so the
 * caller must refresh the view.
 */
package com.branoro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.model.OrganizationNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrganizationTitleAdapterHolder extends RecyclerView.Adapter {
    Context context;
    /**
     * Created in the constructor and only cleared or refilled after that, so it is never null, and
     * getData returns this same list.
     */
    private List<OrganizationNode> mNodeList;
    private OnItemClickListener onItemClickListener;

    public void clearData() {
        AppMethodBeat.i(56159);
        mNodeList.clear();
        AppMethodBeat.o(56159);
    }

    public List<OrganizationNode> getData() {
        return mNodeList;
    }

    public int getItemCount() {
        AppMethodBeat.i(56165);
        // The size is kept in a local so the closing call runs before the return.
        int size = this.mNodeList.size();
        AppMethodBeat.o(56165);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(56166);
        // The cast selects the typed overload; every holder made by onCreateViewHolder is this
        // inner ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
        AppMethodBeat.o(56166);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(56167);
        ViewHolder holder = onCreateTitleViewHolder(viewGroup, viewType);
        AppMethodBeat.o(56167);
        return holder;
    }

    public OrganizationTitleAdapterHolder(Context context) {
        AppMethodBeat.i(56155);
        this.context = context;
        this.mNodeList = new ArrayList<>();
        AppMethodBeat.o(56155);
    }

    public void setData(Collection<OrganizationNode> list) {
        AppMethodBeat.i(56157);
        // Copies the items instead of keeping the caller's collection; null leaves the list empty.
        this.mNodeList.clear();
        if (list != null) {
            this.mNodeList.addAll(list);
        }
        AppMethodBeat.o(56157);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AppMethodBeat.i(56164);
        // get throws for a position outside the list, and a null node leaves the recycled row's
        // previous text and visibilities in place.
        OrganizationNode organizationNode = (OrganizationNode) this.mNodeList.get(position);
        if (organizationNode != null) {
            if (TextUtils.isEmpty(organizationNode.getName())) {
                // A node without a name shows a fixed string resource instead.
                viewHolder.title_tv.setText(this.context.getString(R.string.midea));
            } else {
                viewHolder.title_tv.setText(organizationNode.getName());
            }
            // With three nodes, index 0 hides the arrow and only index 2 shows the line.
            boolean isLast = getItemCount() - 1 == position;
            viewHolder.arrow.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            viewHolder.line.setVisibility(isLast ? View.VISIBLE : View.GONE);
        }
        AppMethodBeat.o(56164);
    }

    public ViewHolder onCreateTitleViewHolder(ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(56160);
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_organization_title_list_item, viewGroup, false);
        // These replace the inflated params so each title is as wide as its text and fills the
        // row's height.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewHolder viewHolder = new ViewHolder(inflate);
        AppMethodBeat.o(56160);
        return viewHolder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View arrow;
        View line;
        TextView title_tv;

        public ViewHolder(View view) {
            super(view);
            AppMethodBeat.i(100053);
            this.title_tv = (TextView) view.findViewById(com.branoro.wrap.R.id.title_tv);
            this.arrow = view.findViewById(com.branoro.wrap.R.id.arrow);
            this.line = view.findViewById(R.id.line);
            // The listener is attached once per holder, so rebinding adds no more listeners; the
            // field is read on each click, so a listener set after the holder exists still
            // applies.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppMethodBeat.i(126457);
                    if (onItemClickListener != null) {
                        // The position is read at click time, so it reflects inserts and removals
                        // since binding; it can be RecyclerView.NO_POSITION while the adapter is
                        // updating.
                        onItemClickListener.onItemClick(view, ViewHolder.this.getAdapterPosition());
                    }
                    AppMethodBeat.o(126457);
                }
            });
            AppMethodBeat.o(100053);
        }
    }
}
