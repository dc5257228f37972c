/*
 * A RecyclerView adapter that lists comments, optionally preceded by one header row showing a
 * total count. With the header enabled, position 0 is the header and position p maps to comment
 * p-1, and the header is counted only while the list is non-empty. addList appends and reports the
 * inserted range, setList replaces the list and redraws everything, and setTotal only stores the
 * count for the next header bind.
 */
package com.drarezo.app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.mam.model.Comment;
import com.drarezo.util.TimeUtil;
import com.branoro.adapter.holder.AppCommentHolder;
import com.branoro.adapter.holder.SearchResultHolder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.List;

public class AppCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int VIEW_TYPE_CONTENT = 1;
    protected static final int VIEW_TYPE_HEADER = 0;
    private List<Comment> mCommentList;
    private boolean needHeader;
    /**
     * Shown in the header, independent of mCommentList's size; setting it does not refresh an
     * already bound header.
     */
    private int total;

    public AppCommentAdapter() {
        AppMethodBeat.i(127303);
        this.needHeader = false;
        this.mCommentList = new ArrayList();
        AppMethodBeat.o(127303);
    }

    public AppCommentAdapter(boolean needHeader) {
        AppMethodBeat.i(127304);
        this.needHeader = false;
        this.mCommentList = new ArrayList();
        this.needHeader = needHeader;
        AppMethodBeat.o(127304);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(127305);
        // View type 0 gets the header layout; any other type gets a comment row.
        if (viewType == 0) {
            SearchResultHolder searchResultHolder = new SearchResultHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_search_result_header, viewGroup, false));
            AppMethodBeat.o(127305);
            return searchResultHolder;
        }
        AppCommentHolder appCommentHolder = new AppCommentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_app_comment, viewGroup, false));
        AppMethodBeat.o(127305);
        return appCommentHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppMethodBeat.i(127306);
        // Rows are told apart by holder class, so the header label formats total with
        // comment_count_format.
        if (viewHolder instanceof SearchResultHolder) {
            ((SearchResultHolder) viewHolder).label.setText(viewHolder.itemView.getContext().getString(R.string.comment_count_format, new Object[]{Integer.valueOf(this.total)}));
        } else {
            AppCommentHolder appCommentHolder = (AppCommentHolder) viewHolder;
            Comment item = getItem(position);
            appCommentHolder.name.setText(item.getModifiedUserName());
            appCommentHolder.comment.setText(item.getComment());
            appCommentHolder.time.setText(TimeUtil.transformMessageTime2(viewHolder.itemView.getContext(), item.getUpdateTime()));
        }
        AppMethodBeat.o(127306);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(127308);
        if (this.needHeader) {
            // The header row is only shown when there are comments
            int size = this.mCommentList.size() == 0 ? 0 : this.mCommentList.size() + 1;
            AppMethodBeat.o(127308);
            return size;
        }
        int size2 = this.mCommentList.size();
        AppMethodBeat.o(127308);
        return size2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be a header, and only when needHeader is set; otherwise every row is
        // a comment.
        return (position == 0 && this.needHeader) ? 0 : 1;
    }

    private Comment getItem(int position) {
        AppMethodBeat.i(127307);
        if (this.needHeader) {
            // Shifts past the header: with 3 comments, positions 1 to 3 read indexes 0 to 2.
            Comment comment = this.mCommentList.get(position - 1);
            AppMethodBeat.o(127307);
            return comment;
        }
        Comment comment2 = this.mCommentList.get(position);
        AppMethodBeat.o(127307);
        return comment2;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void addList(List<Comment> list) {
        AppMethodBeat.i(127310);
        // Size before appending marks where the new rows start.
        int size = this.mCommentList.size();
        this.mCommentList.addAll(list);
        if (!this.needHeader) {
            // Without a header, index equals position: adding 2 after 3 existing reports positions
            // 3 and 4.
            notifyItemRangeInserted(size, list.size());
        } else if (size == 0) {
            // The header row appears together with the first comments.
            notifyItemRangeInserted(0, list.isEmpty() ? 0 : list.size() + 1);
        } else {
            // The header takes position 0, so with 4 existing comments at 1 to 4, two new ones are
            // reported at 5 and 6.
            notifyItemRangeInserted(size + 1, list.size());
        }
        AppMethodBeat.o(127310);
    }

    public void setList(List<Comment> list) {
        AppMethodBeat.i(127309);
        // The caller's list object is kept, not copied, so later addList calls append into it.
        this.mCommentList = list;
        notifyDataSetChanged();
        AppMethodBeat.o(127309);
    }
}
