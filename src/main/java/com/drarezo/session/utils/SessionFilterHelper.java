/*
 * Shows a drop-down popup of four session filters under an anchor view and reports the chosen
 * filter through Callback. showView inflates the popup and dims the activity's session container
 * and bottom navigation with a mask foreground. It then hands the popup's views to a
 * FilterListener that marks the current filter as selected. A tap on a filter updates the
 * selection and the title text, calls onSelected, then dismisses the popup. Every dismissal calls
 * onDismiss and removes the masks.
 */
package com.drarezo.session.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.drarezo.im.api.type.SessionFilterType;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.List;

public class SessionFilterHelper {

    public static void showView(final FragmentActivity activity, View parent, final Callback callback, SessionFilterType type) {
        AppMethodBeat.i(59789);
        // A null or finishing activity gets no popup and no mask.
        if (activity == null || activity.isFinishing()) {
            AppMethodBeat.o(59789);
            return;
        }

        View contentview = LayoutInflater.from(activity).inflate(R.layout.p_session_filter_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);

        View decorView = activity.getWindow().getDecorView();

        // These views are looked up in the whole window, so the activity must contain them; a
        // missing container or navigation view makes the setForeground calls below throw
        // NullPointerException.
        final FrameLayout sessionContainer = decorView.findViewById(R.id.container_session);
        final BottomNavigationViewEx bottomNavigationViewEx = decorView.findViewById(com.branoro.news.R.id.bottom_navigation);
        TextView titleTV = decorView.findViewById(R.id.tv_msg_only);
        sessionContainer.setForeground(ContextCompat.getDrawable(activity, R.color.p_session_fiter_mask));
        bottomNavigationViewEx.setForeground(ContextCompat.getDrawable(activity, R.color.p_session_fiter_mask));

        // The instance is not stored; it stays reachable because it registers itself as the click
        // listener of each filter view.
        new FilterListener(contentview, callback, popupWindow, titleTV, type);
        // Runs on every dismissal, from a filter tap or a touch outside, so the masks are cleared
        // here rather than in the click path.
        popupWindow.setOnDismissListener(() -> {
            AppMethodBeat.i(59791);
            if (callback != null) {
                callback.onDismiss();
            }
            sessionContainer.setForeground(null);
            bottomNavigationViewEx.setForeground(null);
            AppMethodBeat.o(59791);
        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.SessionCategoryPopupMenu);

        popupWindow.showAsDropDown(parent, 0, 0);

        AppMethodBeat.o(59789);
    }

    /**
     * onSelected receives the tapped filter; onDismiss follows on every close, including right
     * after a selection.
     */
    public interface Callback {
        void onSelected(SessionFilterType type);

        void onDismiss();
    }

    private static class FilterListener implements View.OnClickListener {
        private List<FilterType> list;
        private Callback callback;
        private PopupWindow popupWindow;
        private TextView titleTV;

        public FilterListener(View contentview, Callback callback, PopupWindow popupWindow, TextView titleTV, SessionFilterType type) {
            AppMethodBeat.i(93763);
            this.callback = callback;
            this.popupWindow = popupWindow;
            this.titleTV = titleTV;
            // Order matters: setSelectedState picks entries by index 0 to 3, so these four must
            // stay in this order.
            list = new ArrayList<>(4);
            list.add(new FilterType(contentview.findViewById(R.id.session_filter_all), SessionFilterType.ALL, R.string.mc_home_message));
            list.add(new FilterType(contentview.findViewById(R.id.session_filter_unread), SessionFilterType.UNREAD, R.string.session_filter_unread));
            list.add(new FilterType(contentview.findViewById(R.id.session_filter_group), SessionFilterType.GROUP, R.string.session_filter_group));
            list.add(new FilterType(contentview.findViewById(R.id.session_filter_service_no), SessionFilterType.SERVICE_NO, R.string.session_filter_service_no));

            for (FilterType filterType : list) {
                filterType.tv.setOnClickListener(this);
            }
            setSelectedState(type);
            AppMethodBeat.o(93763);
        }

        /**
         * Only sets one view selected and clears none, so it suits the first marking after
         * construction; ALL and any unlisted value fall to index 0. A null type throws
         * NullPointerException from the enum switch.
         */
        private void setSelectedState(SessionFilterType type) {
            AppMethodBeat.i(93767);
            switch (type) {
                case UNREAD:
                    list.get(1).tv.setSelected(true);
                    break;
                case GROUP:
                    list.get(2).tv.setSelected(true);
                    break;
                case SERVICE_NO:
                    list.get(3).tv.setSelected(true);
                    break;
                default:
                    list.get(0).tv.setSelected(true);
                    break;
            }
            AppMethodBeat.o(93767);
        }

        @Override
        public void onClick(View v) {
            AppMethodBeat.i(93774);
            SessionFilterType type = null;
            for (FilterType filterType : list) {
                if (v.getId() == filterType.tv.getId()) {
                    filterType.tv.setSelected(true);
                    type = filterType.type;
                    titleTV.setText(filterType.titleId);
                } else {
                    filterType.tv.setSelected(false);
                }
            }
            if (callback != null) {
                callback.onSelected(type);
            }
            // Dismissing fires the listener set in showView, so onDismiss runs after onSelected.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            AppMethodBeat.o(93774);
        }
    }

    /**
     * Pairs one filter view with its filter type and the string resource shown as the title when
     * it is chosen.
     */
    private static class FilterType {
        private TextView tv;
        private SessionFilterType type;
        private int titleId;

        public FilterType(TextView v, SessionFilterType type, int titleId) {
            this.tv = v;
            this.type = type;
            this.titleId = titleId;
        }
    }
}
