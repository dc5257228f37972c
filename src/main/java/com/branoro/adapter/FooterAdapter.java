/*
 * Builds a merged RecyclerView adapter that shows the given data adapters followed by one footer
 * row, which can be padded by invisible placeholder rows. Each constructor appends a
 * FooterViewAdapter as the last adapter passed to MergeAdapter, then reads it back from
 * getAdapters(). The public setters then forward visibility, fill count and listener changes to
 * that adapter. FooterViewAdapter reports position 0 as the footer and later positions as
 * placeholders, and reports no items while hidden.
 */
package com.branoro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.widget.adapter.MergeAdapter;
import com.branoro.adapter.holder.FooterHolder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class FooterAdapter extends MergeAdapter {
    private FooterViewAdapter mViewAdapter;

    /**
     * Must be static because it builds the super-constructor argument before the instance exists.
     * It copies the data adapters in order and puts the footer adapter in the extra last slot, so
     * an empty fillAdapters array yields just the footer.
     */
    private static RecyclerView.Adapter<?>[] mergeAdapters(RecyclerView.Adapter<?>[] dataAdapter, RecyclerView.Adapter<?> viewAdapter) {
        AppMethodBeat.i(74516); //methodId
        RecyclerView.Adapter<?>[] adapters = new RecyclerView.Adapter<?>[dataAdapter.length + 1];
        System.arraycopy(dataAdapter, 0, adapters, 0, dataAdapter.length);
        adapters[dataAdapter.length] = viewAdapter;
        AppMethodBeat.o(74516); //methodId
        return adapters;
    }

    public FooterAdapter(View footerView, RecyclerView.Adapter<?>... fillAdapters) {
        super(mergeAdapters(fillAdapters, new FooterViewAdapter(footerView)));
        AppMethodBeat.i(74514); //methodId
        RecyclerView.Adapter<?>[] adapters = getAdapters();
        // The cast relies on the footer adapter being the last entry returned by getAdapters(),
        // which matches the array built by mergeAdapters.
        mViewAdapter = (FooterViewAdapter) (adapters[adapters.length - 1]);
        AppMethodBeat.o(74514); //methodId
    }

    /**
     * Works like the View constructor, except that the footer is inflated from a layout resource
     * each time a footer holder is created.
     */
    public FooterAdapter(@LayoutRes int footerLayoutRes, RecyclerView.Adapter<?>... fillAdapters) {
        super(mergeAdapters(fillAdapters, new FooterViewAdapter(footerLayoutRes)));
        AppMethodBeat.i(74512); //methodId
        RecyclerView.Adapter<?>[] adapters = getAdapters();
        mViewAdapter = (FooterViewAdapter) (adapters[adapters.length - 1]);
        AppMethodBeat.o(74512); //methodId
    }

    /**
     * Forwards to the footer's click listener; the callback receives the footer item view.
     */
    public void setOnAddListener(OnItemClickListener listener) {
        AppMethodBeat.i(74517); //methodId
        mViewAdapter.setOnItemClickListener(listener);
        AppMethodBeat.o(74517); //methodId
    }

    public void setVisible(boolean visible) {
        AppMethodBeat.i(74519); //methodId
        mViewAdapter.setVisible(visible);
        AppMethodBeat.o(74519); //methodId
    }

    /**
     * Sets the number of placeholder rows after the footer. They count as items but are bound as
     * GONE.
     */
    public void setFillCount(int count) {
        AppMethodBeat.i(74520); //methodId
        mViewAdapter.setFillCount(count);
        AppMethodBeat.o(74520); //methodId
    }

    public void setOnBindFooterListener(OnBindFooterListener onBindListener) {
        AppMethodBeat.i(74522); //methodId
        mViewAdapter.setOnBindFooterListener(onBindListener);
        AppMethodBeat.o(74522); //methodId
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public interface OnBindFooterListener {
        void onBind(View itemView);
    }

    /**
     * Adapter for the footer segment: item 0 is the footer and items 1 through fillCount are
     * placeholders.
     */
    public static class FooterViewAdapter extends RecyclerView.Adapter<FooterHolder> implements MergeAdapter.Call {
        private static final int TYPE_PLACEHOLDER = -1;
        private static final int TYPE_FOOTER = 1;

        /**
         * Inflated only when header is null; it stays -1 when the adapter is built from a view.
         */
        @LayoutRes
        private int mFooterLayoutRes = -1;
        private int fillCount;
        /**
         * Footer view supplied by the caller. When it is set, every footer holder reuses this same
         * view instead of inflating a new one.
         */
        private View header;
        private OnItemClickListener mOnItemClickListener;
        private OnBindFooterListener mOnBindFooterListener;

        private boolean mVisible = true;

        public FooterViewAdapter(@LayoutRes int footerLayoutRes) {
            AppMethodBeat.i(101437); //methodId
            mFooterLayoutRes = footerLayoutRes;
            setHasStableIds(true);
            AppMethodBeat.o(101437); //methodId
        }

        public FooterViewAdapter(View header) {
            this.header = header;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the footer and every positive position is a placeholder.
            return position > 0 ? TYPE_PLACEHOLDER : TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            // Ids count down from Integer.MIN_VALUE and are computed as a long, so they go below
            // int range. For example, position 0 gives -2147483648 and position 2 gives
            // -2147483650.
            return (long) Integer.MIN_VALUE - position;
        }

        @Override
        public void clear() {
            AppMethodBeat.i(101463); //methodId
            setVisible(false);
            AppMethodBeat.o(101463); //methodId
        }

        @Override
        public int getItemCount() {
            // For example, visible with fillCount 2 gives 3 items, while hidden gives 0 regardless
            // of fillCount.
            return mVisible ? 1 + fillCount : 0;
        }

        public void setFillCount(int fillCount) {
            AppMethodBeat.i(101451); //methodId
            this.fillCount = fillCount;
            // Notifies on every call, even if the count is unchanged.
            notifyDataSetChanged();
            AppMethodBeat.o(101451); //methodId
        }

        public void setOnBindFooterListener(OnBindFooterListener onBindFooterListener) {
            mOnBindFooterListener = onBindFooterListener;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        public void setVisible(boolean visible) {
            AppMethodBeat.i(101448); //methodId
            // Notifies only when the flag actually changes, so repeated calls with the same value
            // trigger no rebind.
            if (mVisible != visible) {
                mVisible = visible;
                notifyDataSetChanged();
            }
            AppMethodBeat.o(101448); //methodId
        }

        @Override
        public void onBindViewHolder(@NonNull final FooterHolder holder, int position) {
            AppMethodBeat.i(101444); //methodId
            // Visibility is set on every bind, so each holder is shown or hidden according to its
            // current position.
            if (position == 0) {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(111459); //methodId
                        // The listener is read at click time, so one set after binding still takes
                        // effect.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(holder.itemView);
                        }
                        AppMethodBeat.o(111459); //methodId
                    }
                });
                // Runs on each bind of the footer, letting the caller fill in the footer view.
                if (mOnBindFooterListener != null) {
                    mOnBindFooterListener.onBind(holder.itemView);
                }
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
            AppMethodBeat.o(101444); //methodId
        }

        @NonNull
        @Override
        public FooterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppMethodBeat.i(101442); //methodId
            // Placeholders always come from the fixed placeholder layout, whichever constructor
            // was used.
            if (viewType == TYPE_PLACEHOLDER) {
                FooterHolder holder = new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_app_placeholder, parent, false));
                AppMethodBeat.o(101442); //methodId
                return holder;
            }
            FooterHolder holder = new FooterHolder(header == null ?
                    LayoutInflater.from(parent.getContext())
                            .inflate(mFooterLayoutRes, parent, false) : header);
            AppMethodBeat.o(101442); //methodId
            return holder;

        }

        @Override
        public void onViewAttachedToWindow(FooterHolder holder) {
            AppMethodBeat.i(101455); //methodId
            super.onViewAttachedToWindow(holder);
            AppMethodBeat.o(101455); //methodId
        }
    }

}
