/*
 * Builds a MergeAdapter whose sections are the given adapters followed by one footer section
 * appended last. The footer section shows a single footer view at its position 0, followed by
 * `fillCount` placeholder items that are laid out as GONE Space views. That footer view comes
 * either from a supplied View or from inflating a layout resource. The outer class keeps a
 * reference to the footer section and forwards visibility, fill count and listener settings to it.
 */
package com.branoro.serviceno.widget.footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.drarezo.widget.adapter.MergeAdapter;

public class NSFooterAdapter extends MergeAdapter {

    private FooterViewAdapter mViewAdapter;



    public NSFooterAdapter(View header, RecyclerView.Adapter<?> ... adapters) {
        super(mergeAdapters(adapters, new FooterViewAdapter(header)));
        AppMethodBeat.i(73695);
        RecyclerView.Adapter<?>[] adapters2 = getAdapters();
        // mergeAdapters put the footer section at the end, so it is read back from the last slot.
        mViewAdapter = (FooterViewAdapter) adapters2[adapters2.length - 1];
        AppMethodBeat.o(73695);
    }

    public NSFooterAdapter(@LayoutRes int addMoreLayoutRes, RecyclerView.Adapter<?> ... adapters) {
        super(mergeAdapters(adapters, new FooterViewAdapter(addMoreLayoutRes)));
        AppMethodBeat.i(73694);
        RecyclerView.Adapter<?>[] adapters2 = getAdapters();
        mViewAdapter = (FooterViewAdapter) adapters2[adapters2.length - 1];
        AppMethodBeat.o(73694);
    }

    /**
     * Returns a new array one longer than the input, with the extra adapter last. For example, two
     * adapters give a length-3 array with the footer at index 2, and no adapters give just the
     * footer.
     */
    private static RecyclerView.Adapter<?>[] mergeAdapters(RecyclerView.Adapter<?>[] adapters, RecyclerView.Adapter<?> adapter) {
        AppMethodBeat.i(73696);
        RecyclerView.Adapter<?>[] result = new RecyclerView.Adapter<?>[adapters.length + 1];
        System.arraycopy(adapters, 0, result, 0, adapters.length);
        result[adapters.length] = adapter;
        AppMethodBeat.o(73696);
        return result;
    }

    public void setOnAddListener(OnItemClickListener listener) {
        AppMethodBeat.i(73698);
        mViewAdapter.setOnItemClickListener(listener);
        AppMethodBeat.o(73698);
    }

    public void setVisible(boolean visible) {
        AppMethodBeat.i(73699);
        mViewAdapter.setVisible(visible);
        AppMethodBeat.o(73699);
    }

    public void setFillCount(int fillCount) {
        AppMethodBeat.i(73700);
        mViewAdapter.setFillCount(fillCount);
        AppMethodBeat.o(73700);
    }

    public void setOnBindFooterListener(OnBindFooterListener listener) {
        AppMethodBeat.i(73701);
        mViewAdapter.setOnBindFooterListener(listener);
        AppMethodBeat.o(73701);
    }

    public static class FooterViewAdapter extends RecyclerView.Adapter<NSFooterHolder> implements MergeAdapter.Call {

        /**
         * Used for every position after the first.
         */
        private static final int TYPE_PLACEHOLDER = -1;
        private static final int TYPE_FOOTER = 1;

        private int fillCount;

        private View header;

        private int mFooterLayoutRes = -1;
        private OnItemClickListener mOnItemClickListener;
        private boolean mVisible = true;
        private OnBindFooterListener mOnBindFooterListener;

        /**
         * Unlike the layout constructor, this one does not enable stable ids.
         */
        public FooterViewAdapter(View header) {
            this.header = header;
        }

        public FooterViewAdapter(@LayoutRes int footerLayoutRes) {
            AppMethodBeat.i(79693);
            mFooterLayoutRes = footerLayoutRes;
            setHasStableIds(true);
            AppMethodBeat.o(79693);
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the real footer, and every later position is a placeholder.
            return position > 0 ? TYPE_PLACEHOLDER : TYPE_FOOTER;

        }

        @Override
        public long getItemId(int position) {
            // Ids count down from Integer.MIN_VALUE and are computed in long, so they do not wrap:
            // position 0 gives -2147483648 and position 1 gives -2147483649.
            return (long) Integer.MIN_VALUE - position;
        }

        @Override
        public void clear() {
            AppMethodBeat.i(79699);
            setVisible(false);
            AppMethodBeat.o(79699);
        }

        @Override
        public int getItemCount() {
            // A visible footer with fillCount 3 yields 4 items, while a hidden one yields none.
            return mVisible ? fillCount + 1 : 0;
        }

        @Override
        public void onBindViewHolder(final NSFooterHolder holder, int position) {
            AppMethodBeat.i(79695);
            // The click listener field is read at click time, so a listener set after binding
            // still takes effect.
            if(0 == position){
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(82802);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(holder.itemView);
                        }
                        AppMethodBeat.o(82802);
                    }
                });

                if (mOnBindFooterListener != null) {
                    mOnBindFooterListener.onBind(holder.itemView);
                }
            }else {
                // Placeholders are GONE, so they take no space in the list.
                holder.itemView.setVisibility(View.GONE);
            }
            AppMethodBeat.o(79695);
        }

        @Override
        public NSFooterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppMethodBeat.i(79694);
            if (viewType == TYPE_PLACEHOLDER) {
                NSFooterHolder footerHolder = new NSFooterHolder(new Space(parent.getContext()));
                AppMethodBeat.o(79694);
                return footerHolder;
            }
            // A supplied header is the same View instance for every footer holder, while the
            // layout resource is inflated fresh each time.
            NSFooterHolder footerHolder = new NSFooterHolder(header == null ? LayoutInflater.from(parent.getContext()).inflate(mFooterLayoutRes, parent, false) : header);
            AppMethodBeat.o(79694);
            return footerHolder;
        }

        @Override
        public void onViewAttachedToWindow(NSFooterHolder holder) {
            AppMethodBeat.i(79698);
            super.onViewAttachedToWindow(holder);
            AppMethodBeat.o(79698);
        }

        public void setFillCount(int fillCount) {
            AppMethodBeat.i(79697);
            this.fillCount = fillCount;
            // Changing the count alters getItemCount, so the whole section is refreshed.
            notifyDataSetChanged();
            AppMethodBeat.o(79697);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        public void setVisible(boolean visible) {
            AppMethodBeat.i(79696);
            // Skipping an unchanged value avoids a needless full refresh.
            if (mVisible != visible) {
                mVisible = visible;
                notifyDataSetChanged();
            }
            AppMethodBeat.o(79696);
        }

        public void setOnBindFooterListener(OnBindFooterListener listener) {
            mOnBindFooterListener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public interface OnBindFooterListener {
        void onBind(View footerView);
    }
}
