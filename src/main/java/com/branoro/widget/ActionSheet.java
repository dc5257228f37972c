/*
 * Extends the common action sheet with a listener typed to this class. Its Builder re-declares
 * each setter to return this Builder, so setListener can be chained after them, and build() lets
 * the base builder apply its settings to a new sheet before attaching the listener. Taps and
 * dismissal go to that listener; without one they are dropped.
 */
package com.branoro.widget;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The bottom sheet of buttons, telling its listener the tapped button as an {@link ActionItem}.
 */
public class ActionSheet extends com.branoro.commonui.widget.ActionSheet {
    private ActionSheetListener listener;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    protected void onItemClick(View view, int index) {
        if (listener != null) {
            // Titles and icons are separate lists from the base class; a button past the end of
            // the icon list, or with no list at all, gets a null icon: three titles with two icons
            // give index 2 a null drawable.
            Integer drawable = otherDrawables != null && index < otherDrawables.size() ? otherDrawables.get(index) : null;
            listener.onOtherButtonClick(this, index, new ActionItem(otherTitles[index], drawable));
        }
    }

    @Override
    protected void onDismiss(boolean isCancel) {
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    /**
     * A button of the sheet: its title and icon.
     */
    public static class ActionItem {
        public final CharSequence title;
        public final Integer drawable;

        public ActionItem(CharSequence title, Integer drawable) {
            this.title = title;
            this.drawable = drawable;
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index, ActionItem actionItem);
    }

    public static class Builder extends com.branoro.commonui.widget.ActionSheet.Builder {
        private ActionSheetListener listener;

        public Builder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public Builder setCancelButtonTitle(CharSequence title) {
            super.setCancelButtonTitle(title);
            return this;
        }

        @Override
        public Builder setCancelButtonTitle(int titleRes) {
            super.setCancelButtonTitle(titleRes);
            return this;
        }

        @Override
        public Builder setOtherButtonTitles(CharSequence... titles) {
            super.setOtherButtonTitles(titles);
            return this;
        }

        @Override
        public Builder setOtherButtonDrawables(List<Integer> drawables) {
            super.setOtherButtonDrawables(drawables);
            return this;
        }

        @Override
        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            super.setCancelableOnTouchOutside(cancelable);
            return this;
        }

        /**
         * Held in the builder until build() copies it onto the sheet.
         */
        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public ActionSheet build() {
            ActionSheet sheet = new ActionSheet();
            // apply comes first so the base settings reach the sheet; the listener is read only on
            // clicks and dismissal.
            apply(sheet);
            sheet.listener = listener;
            return sheet;
        }
    }
}
