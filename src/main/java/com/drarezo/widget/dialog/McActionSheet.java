/*
 * Shows a list of options in a Material bottom sheet dialog, with an optional cancel button under
 * the list. The nested Builder copies an adapter, layout manager, divider and flags into plain
 * fields of a new sheet, and onViewCreated wires them into the RecyclerView, filling in a linear
 * layout and a one-pixel gap between rows when none were given. When the adapter is the nested
 * ListAdapter, it gets a reference to the sheet, so tapping a row reports the item to its
 * OnItemClickListener and then dismisses the sheet. The show method wraps showNow with a fallback
 * commit that tolerates lost state.
 */
package com.drarezo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drarezo.log.MLog;
import com.drarezo.ui.R;

import java.util.Arrays;
import java.util.List;

public class McActionSheet extends BottomSheetDialogFragment {
    private static final String TAG = "McActionSheet";
    private RecyclerView optionList;
    private TextView cancelBtn;

    /**
     * The cancel listener is called only from the cancel button's click handler. Closing the sheet
     * any other way reaches only the dismiss listener, through onDismiss.
     */
    private DialogInterface.OnCancelListener mOnCancelListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.ItemDecoration mDivider;

    /**
     * When false, the cancel button is set to GONE in onViewCreated, but its click handler is
     * still attached.
     */
    private boolean showCancelButton = true;
    private boolean draggable = false;  //是否可以拖动

    /**
     * Each setter returns this for chaining. Nothing is checked, so a sheet built without an
     * adapter shows an empty list and only the cancel button.
     */
    public static final class Builder {
        private RecyclerView.LayoutManager mLayoutManager;
        private RecyclerView.Adapter mAdapter;
        private RecyclerView.ItemDecoration mDivider;

        private boolean showCancelButton = true;
        private boolean draggable = false;

        public Builder setLayoutManager(RecyclerView.LayoutManager val) {
            mLayoutManager = val;
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter val) {
            mAdapter = val;
            return this;
        }

        public Builder setDivider(RecyclerView.ItemDecoration val) {
            mDivider = val;
            return this;
        }

        public Builder showCancelButton(boolean val) {
            showCancelButton = val;
            return this;
        }

        public Builder draggable(boolean val) {
            draggable = val;
            return this;
        }

        /**
         * Each call makes a new sheet, but sheets from the same Builder share the same adapter,
         * layout manager and divider objects.
         */
        public McActionSheet build() {
            McActionSheet actionSheet = new McActionSheet();
            actionSheet.mAdapter = this.mAdapter;
            actionSheet.mLayoutManager = this.mLayoutManager;
            actionSheet.mDivider = this.mDivider;
            actionSheet.showCancelButton = this.showCancelButton;
            actionSheet.draggable = this.draggable;
            return actionSheet;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The adapter, listeners and flags live only in fields, which a sheet re-created by the
        // system has lost: it closes at once instead of showing an empty sheet.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
        // The show listener runs after the dialog is on screen, so Material's bottom sheet
        // container can be looked up by its id.
        dialog.setOnShowListener(di -> {
            // 获取到底部弹出层
            View parent = getDialog().findViewById(R.id.design_bottom_sheet);
            if (parent == null) return;
            // 设置高度
            parent.post(() -> {
                BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams())
                        .getBehavior();
                // Peek height is the full screen height in pixels, so the sheet opens fully. On a
                // 2340 px tall screen the peek is 2340, and any shorter content shows whole.
                behavior.setPeekHeight(getContext().getResources().getDisplayMetrics().heightPixels);
                // This replaces any earlier callback. Dragging the sheet down to hidden dismisses
                // the fragment, so no invisible dialog is left behind.
                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // 监听状态结束ActionSheet
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });
                // Clears the container's own background, so only what the inflated layout draws is
                // visible.
                parent.setBackgroundColor(Color.TRANSPARENT);
            });
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mc_ui_layout_action_sheet, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass runs first, then the caller's listener gets the same dialog object.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain both ids, because later calls use these views without null
        // checks.
        optionList = view.findViewById(R.id.option_list);
        cancelBtn = view.findViewById(R.id.cancel_btn);
        if (mAdapter != null) {
            // Gives the ListAdapter this sheet, which its row clicks use to dismiss the sheet.
            if (mAdapter instanceof ListAdapter) {
                ((ListAdapter) mAdapter).setActionSheet(this);
            }
            // The defaults are stored in the fields, so if the view is created again it reuses the
            // same objects.
            if (mLayoutManager == null) {
                mLayoutManager = new LinearLayoutManager(getContext());
            }
            if (mDivider == null) {
                mDivider = new SpaceItemDecoration(1);
            }
            optionList.addItemDecoration(mDivider);
            optionList.setLayoutManager(mLayoutManager);
            optionList.setAdapter(mAdapter);
        }
        // A tap calls the cancel listener first. Then dismiss() leads to onDismiss, so the dismiss
        // listener fires as well.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel(getDialog());
                }
                dismiss();
            }
        });
        cancelBtn.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.mOnCancelListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    /**
     * showNow commits at once. If that throws IllegalStateException, the error is logged and the
     * sheet is added again in a single transaction that removes it first and commits allowing
     * state loss.
     */
    public void show(FragmentManager fm) {
        try {
            showNow(fm, TAG);
        } catch (IllegalStateException e) {
            MLog.e(e);
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(this);
            ft.add(this, TAG);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Adds a top offset to every row except adapter position 0, so space appears only between
     * rows. With space 1 and three rows, rows 1 and 2 each get a 1 px top gap and row 0 gets none.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != 0)
                outRect.top = space;
        }
    }

    /**
     * The inflated item view itself is cast to TextView, so the item layout's root must be a
     * TextView.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView option;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            option = (TextView) itemView;
        }
    }

    /**
     * The options list is only read, never changed here. The varargs constructor wraps the array
     * with Arrays.asList, and the List constructor keeps the caller's list as given.
     */
    public static class ListAdapter<T> extends RecyclerView.Adapter {
        protected McActionSheet mActionSheet;
        private OnItemClickListener<T> mOnItemClickListener;
        private List<T> options;

        public ListAdapter(T... options) {
            this.options = Arrays.asList(options);
        }

        public ListAdapter(List<T> options) {
            this.options = options;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            int itemCount = options == null ? 0 : options.size();
            return itemCount;
        }

        /**
         * The default title is the option's toString(). Subclasses can override this to build text
         * from the context.
         */
        public String getTitle(Context context, @NonNull T option) {
            String title = option.toString();
            return title;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
        }

        void setActionSheet(McActionSheet actionSheet) {
            mActionSheet = actionSheet;
        }

        public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        /**
         * The cast holds because onCreateViewHolder returns only ItemHolder. A subclass that
         * changes onCreateViewHolder must keep returning ItemHolder.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((ItemHolder) holder, position);
        }

        public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
            holder.option.setText(getTitle(holder.itemView.getContext(), options.get(position)));
            holder.option.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    // The item is looked up by the holder's position at click time, not the
                    // position captured at bind time, so it matches where the row is now.
                    mOnItemClickListener.onItemClick(mActionSheet, holder, options.get(holder.getAdapterPosition()));
                }
                // The listener runs before the dismiss. With no sheet attached, as when the
                // adapter is used outside McActionSheet, only the listener runs.
                if (mActionSheet != null) {
                    mActionSheet.dismiss();
                }
            });
        }
    }

    /**
     * actionSheet is the adapter's attached sheet, which is null if none was set.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(McActionSheet actionSheet, ItemHolder holder, T options);
    }
}
