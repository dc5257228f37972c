/*
 * Builder collects titles, icons, the touch-outside setting and listeners, and build() copies them
 * into a fresh ActionSheet; show() then adds that sheet to the stored FragmentManager.
 * onCreateDialog builds a window along the bottom edge whose button column is made in code. Every
 * button dismisses the dialog, and the cancelled flag it sets first is what onDismiss later
 * reports. A dismissal by the back key or a touch outside keeps the default of true.
 */
package com.branoro.commonui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

/**
 * A sheet of buttons that rises from the bottom of the screen, with a cancel button under them.
 * Built with {@link #createBuilder(Context, FragmentManager)}; a tap on a button closes the sheet
 * and tells the listener which one.
 */
public class ActionSheet extends DialogFragment {
    /**
     * The fragment tag that show() always adds the sheet under.
     */
    private static final String TAG = "actionSheet";

    protected CharSequence cancelTitle;
    /**
     * Empty by default so createContent can loop without a null check; the builder also turns a
     * null into an empty array.
     */
    protected CharSequence[] otherTitles = new CharSequence[0];
    protected List<Integer> otherDrawables;
    protected boolean cancelableOnTouchOutside = true;
    private FragmentManager fragmentManager;
    private ActionSheetListener actionSheetListener;
    private ActionSheetItemClickListener itemClickListener;
    /**
     * Stays true unless an item button is tapped, so the back key, a touch outside and the cancel
     * button all report isCancel as true.
     */
    private boolean cancelled = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * Shows the sheet in the fragment manager it was built for.
     */
    public void show() {
        // Does nothing when no manager was given or the manager has already saved its state,
        // because committing a fragment after state saving throws; the sheet then simply does not
        // appear.
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(210120);
        Context context = requireContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContent(context));
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background drops the default dialog frame. Bottom gravity, full
            // width and wrapped height then make the panel sit along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        AppMethodBeat.o(210120);
        return dialog;
    }

    private View createContent(Context context) {
        // 10 dp in pixels, used for the panel padding, the gap above the cancel button and the
        // space between an icon and its text.
        int padding = dp(context, 10);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < otherTitles.length; i++) {
            TextView button = createButton(context, otherTitles[i]);
            // A button gets an icon only when the list has a non-null entry at its index; a
            // shorter list leaves the later buttons plain. The icon is placed on the left.
            if (otherDrawables != null && i < otherDrawables.size() && otherDrawables.get(i) != null) {
                button.setCompoundDrawablesWithIntrinsicBounds(otherDrawables.get(i), 0, 0, 0);
                button.setCompoundDrawablePadding(padding);
            }
            // Copied to a final local so each listener reports its own button's position.
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismissing so that the dismissal report says the sheet was not
                    // cancelled.
                    cancelled = false;
                    dismissAllowingStateLoss();
                    onItemClick(v, index);
                }
            });
            panel.addView(button);
        }
        // Without a set title, the platform's localised cancel string is used.
        TextView cancel = createButton(context, cancelTitle != null ? cancelTitle : context.getString(android.R.string.cancel));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        cancel.setLayoutParams(params);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelled = true;
                dismissAllowingStateLoss();
            }
        });
        panel.addView(cancel);
        return panel;
    }

    private TextView createButton(Context context, CharSequence title) {
        TextView button = new TextView(context);
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.rgb(0x26, 0x7a, 0xff));
        button.setBackgroundColor(Color.WHITE);
        button.setMinHeight(dp(context, 48));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One pixel, not one dp, of space below each button, which leaves a thin gap between
        // stacked buttons.
        params.bottomMargin = 1;
        button.setLayoutParams(params);
        return button;
    }

    /**
     * A button of the sheet was tapped.
     */
    protected void onItemClick(View view, int index) {
        // Both listeners may be set, and each one that is present is told, the simple one first.
        if (actionSheetListener != null) {
            actionSheetListener.onOtherButtonClick(this, index);
        }
        if (itemClickListener != null) {
            itemClickListener.onOtherButtonClick(this, view, index);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes the recorded flag on to the overridable hook, so subclasses and listeners learn
        // whether an item was chosen.
        onDismiss(cancelled);
    }

    protected void onDismiss(boolean isCancel) {
        if (actionSheetListener != null) {
            actionSheetListener.onDismiss(this, isCancel);
        }
        if (itemClickListener != null) {
            itemClickListener.onDismiss(this, isCancel);
        }
    }

    private static int dp(Context context, float value) {
        // The cast truncates toward zero; for example, 10 dp at density 1.5 gives 15 px and 48 dp
        // gives 72 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    /**
     * As {@link ActionSheetListener}, with the tapped button.
     */
    public interface ActionSheetItemClickListener {
        void onOtherButtonClick(ActionSheet actionSheet, View v, int index);

        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }

    public static class Builder {
        protected final Context context;
        protected final FragmentManager fragmentManager;
        private CharSequence cancelTitle;
        private CharSequence[] otherTitles = new CharSequence[0];
        private List<Integer> otherDrawables;
        private boolean cancelableOnTouchOutside = true;
        private ActionSheetListener actionSheetListener;
        private ActionSheetItemClickListener itemClickListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(CharSequence title) {
            this.cancelTitle = title;
            return this;
        }

        public Builder setCancelButtonTitle(int titleRes) {
            return setCancelButtonTitle(context.getString(titleRes));
        }

        /**
         * Keeps the passed array itself. A null becomes an empty array, so the sheet then shows
         * only the cancel button.
         */
        public Builder setOtherButtonTitles(CharSequence... titles) {
            this.otherTitles = titles == null ? new CharSequence[0] : titles;
            return this;
        }

        /**
         * Icons for the buttons, in their order.
         */
        public Builder setOtherButtonDrawables(List<Integer> drawables) {
            this.otherDrawables = drawables;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.actionSheetListener = listener;
            return this;
        }

        public Builder setListener(ActionSheetItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        /**
         * Each call makes a new sheet. apply copies the shared settings, and the listeners are set
         * afterwards, so a subclass that overrides apply still has them passed on.
         */
        public ActionSheet build() {
            ActionSheet sheet = new ActionSheet();
            apply(sheet);
            sheet.actionSheetListener = actionSheetListener;
            sheet.itemClickListener = itemClickListener;
            return sheet;
        }

        /**
         * Protected so that a subclass builder can copy extra settings; it can set the sheet's
         * private fields because Builder is nested in ActionSheet.
         */
        protected void apply(ActionSheet sheet) {
            sheet.fragmentManager = fragmentManager;
            sheet.cancelTitle = cancelTitle;
            sheet.otherTitles = otherTitles;
            sheet.otherDrawables = otherDrawables;
            sheet.cancelableOnTouchOutside = cancelableOnTouchOutside;
        }
    }
}
