/*
 * Places a single header row in front of any number of RecyclerView adapters by building a
 * MergeAdapter whose first adapter is a HeaderViewAdapter. The header comes either from a layout
 * resource, inflated when a holder is created, or from a ready view. It is shown or hidden by
 * switching its item count between one and zero, which also sends the insert or remove notice. The
 * outer class keeps a reference to the header adapter so callers can toggle visibility or attach a
 * click listener.
 */
package com.branoro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.widget.adapter.MergeAdapter;
import com.branoro.agent.trace.core.AppMethodBeat;

public class HeaderAdapter extends MergeAdapter {

    private HeaderViewAdapter mHeaderViewAdapter;

    /**
     * Builds a new array one longer than adapters, with the header at index 0. For example, two
     * adapters give [header, first, second], and with no adapters the result holds only the
     * header.
     */
    private static RecyclerView.Adapter<?>[] mergeAdapters(RecyclerView.Adapter<?>[] adapters, RecyclerView.Adapter<?> header) {
        AppMethodBeat.i(48759);
        RecyclerView.Adapter<?>[] adapters1 = new RecyclerView.Adapter[adapters.length + 1];
        adapters1[0] = header;
        System.arraycopy(adapters, 0, adapters1, 1, adapters.length);
        AppMethodBeat.o(48759);
        return adapters1;
    }

    public HeaderAdapter(@LayoutRes int layoutRes, RecyclerView.Adapter<?>... adapters) {
        super(mergeAdapters(adapters, new HeaderViewAdapter(layoutRes)));
        AppMethodBeat.i(48752);
        // The cast holds because index 0 is the header placed there by mergeAdapters.
        mHeaderViewAdapter = (HeaderViewAdapter) getAdapters()[0];
        AppMethodBeat.o(48752);
    }

    public HeaderAdapter(View view, RecyclerView.Adapter<?>... adapters) {
        super(mergeAdapters(adapters, new HeaderViewAdapter(view)));
        AppMethodBeat.i(48756);
        mHeaderViewAdapter = (HeaderViewAdapter) getAdapters()[0];
        AppMethodBeat.o(48756);
    }

    public HeaderViewAdapter getHeaderViewAdapter() {
        return mHeaderViewAdapter;
    }

    public void setVisible(boolean isVisible) {
        AppMethodBeat.i(48762);
        mHeaderViewAdapter.setVisible(isVisible);
        AppMethodBeat.o(48762);
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public static class HeaderViewAdapter extends RecyclerView.Adapter implements MergeAdapter.Call {
        /**
         * -1 marks that no layout was given. It is only read when header is null.
         */
        private int layoutRes = -1;
        private View header;
        private OnItemClickListener mOnItemClickListener;
        private boolean mVisible = true;

        public HeaderViewAdapter(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public HeaderViewAdapter(View header) {
            this.header = header;
        }

        @Override
        public int getItemCount() {
            // Hiding removes the row from the count rather than just blanking it.
            return mVisible ? 1 : 0;
        }

        @Override
        public long getItemId(int position) {
            // The header gets the same id in every position; there is at most one header row.
            return Integer.MAX_VALUE;
        }

        public View getHeader() {
            return header;
        }

        /**
         * Called through MergeAdapter.Call, where clearing the header means hiding it.
         */
        @Override
        public void clear() {
            AppMethodBeat.i(116431);
            setVisible(false);
            AppMethodBeat.o(116431);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        public void setVisible(boolean isVisible) {
            AppMethodBeat.i(116428);
            // Notifies only on a real change, so repeated calls with the same value send no insert
            // or remove events.
            if (mVisible != isVisible) {
                mVisible = isVisible;
                if (mVisible) {
                    notifyItemInserted(0);
                } else {
                    notifyItemRemoved(0);
                }
            }
            AppMethodBeat.o(116428);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        @NonNull
        public ViewHolder createHeaderHolder(@NonNull ViewGroup parent, int viewType) {
            AppMethodBeat.i(116420);
            // A supplied view is reused as is for every holder created, while a layout resource is
            // inflated fresh each time.
            View view = header != null ? header : LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            AppMethodBeat.o(116420);
            return viewHolder;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppMethodBeat.i(116433);
            ViewHolder viewHolder = createHeaderHolder(parent, viewType);
            AppMethodBeat.o(116433);
            return viewHolder;
        }

        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            AppMethodBeat.i(116422);
            // Uses INVISIBLE, not GONE, when mVisible is false, so the view keeps its size.
            holder.itemView.setVisibility(mVisible ? View.VISIBLE : View.INVISIBLE);
            // A listener is attached only if one is set at bind time, and the inner check covers a
            // listener cleared afterwards.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    AppMethodBeat.i(116434);
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView);
                    }
                    AppMethodBeat.o(116434);
                });
            }
            AppMethodBeat.o(116422);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            AppMethodBeat.i(116432);
            onBindViewHolder((ViewHolder) holder, position);
            AppMethodBeat.o(116432);
        }
    }
}
