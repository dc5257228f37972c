/*
 * Builds an update prompt as an AlertDialog around an inflated layout. The Builder's chained
 * setters only store texts, listeners and a force flag, and create() writes them into the layout
 * and the dialog. Each of the three buttons dismisses the dialog before calling its listener, and
 * the cancel and close buttons share the negative listener. With forceUpdate set, cancel and close
 * are hidden and neither outside touches nor the back key dismiss it, so only the confirm button
 * closes it.
 */
package com.branoro.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Adds nothing to AlertDialog itself; Builder creates it with the AppUpdateDialog style.
 */
public class UpdateAppDialog extends AlertDialog {
    public UpdateAppDialog(Context context) {
        super(context);
    }

    public UpdateAppDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        /**
         * Made once in the Builder constructor and returned by every create() call, so a second
         * create() reconfigures and returns the same instance.
         */
        UpdateAppDialog dialog;

        private String message;
        private String title;
        private String positiveButtonText;
        private View contentView;
        private View.OnClickListener positiveButtonClickListener;
        private String negativeButtonText;
        private View.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnCancelListener onCancelListener;

        private View layout;

        /**
         * False unless set, which gives a dismissible dialog with all buttons shown.
         */
        private boolean forceUpdate;

        public Builder(Context context) {
            AppMethodBeat.i(93662);
            // The layout and dialog are built up front, so the setters only record values and
            // create() applies them all in one pass.
            LayoutInflater inflater = LayoutInflater.from(context);
            layout = inflater.inflate(R.layout.view_app_new_version_tip, null);
            dialog = new UpdateAppDialog(context, R.style.AppUpdateDialog);
            AppMethodBeat.o(93662);
        }

        public UpdateAppDialog create() {
            AppMethodBeat.i(93678);
            // The dialog is dismissed before the caller's listener runs, and the listener receives
            // the clicked button; a null listener just dismisses.
            layout.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppMethodBeat.i(43897);
                    dialog.dismiss();
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(v);
                    }
                    AppMethodBeat.o(43897);
                }
            });
            // Cancel disappears under forceUpdate, which leaves confirm as the only way out of the
            // dialog.
            layout.findViewById(com.branoro.news.R.id.cancel_btn).setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
            layout.findViewById(com.branoro.news.R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppMethodBeat.i(124073);
                    dialog.dismiss();
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(v);
                    }
                    AppMethodBeat.o(124073);
                }
            });
            // Close follows the same visibility rule as cancel and triggers the same negative
            // listener.
            layout.findViewById(R.id.close_btn).setVisibility(!forceUpdate ? View.VISIBLE : View.GONE);
            layout.findViewById(R.id.close_btn).setOnClickListener(v -> {
                AppMethodBeat.i(93680);
                dialog.dismiss();
                if (negativeButtonClickListener != null) {
                    negativeButtonClickListener.onClick(v);
                }
                AppMethodBeat.o(93680);
            });
            // Title and message are set even when never given, so an unset one leaves its view
            // empty.
            TextView title = layout.findViewById(butterknife.R.id.title);
            title.setText(this.title);
            TextView content = layout.findViewById(com.branoro.news.R.id.content);
            content.setText(message);
            // Lets a long message scroll inside the content view.
            content.setMovementMethod(ScrollingMovementMethod.getInstance());
            // A null label keeps whatever text the layout gives the button.
            if (positiveButtonText != null) {
                Button confirmBtn = layout.findViewById(R.id.ok_btn);
                confirmBtn.setText(positiveButtonText);
            }
            if (negativeButtonText != null) {
                Button cancelBtn = layout.findViewById(com.branoro.news.R.id.cancel_btn);
                cancelBtn.setText(negativeButtonText);
            }
            dialog.setView(layout);
            // May be null. Under forceUpdate the dialog is not cancelable, so back presses and
            // outside touches never cancel it.
            dialog.setOnCancelListener(onCancelListener);
            dialog.setCanceledOnTouchOutside(!forceUpdate);
            dialog.setCancelable(!forceUpdate);
            if (forceUpdate) {
                // Returns true for the first back key event (repeat count 0), which consumes it.
                // Any other key event, including repeats, returns false and falls through to
                // normal handling.
                dialog.setOnKeyListener((dialog, keyCode, event) -> {
                    AppMethodBeat.i(93679);
                    boolean isKeyBack = KeyEvent.KEYCODE_BACK == keyCode
                            && event.getRepeatCount() == 0;
                    AppMethodBeat.o(93679);
                    return isKeyBack;
                });
            }
            AppMethodBeat.o(93678);
            return dialog;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Read only in create(), so set it before that call.
         */
        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The listener also serves the close button. A null text keeps the cancel button's layout
         * label.
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         View.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
