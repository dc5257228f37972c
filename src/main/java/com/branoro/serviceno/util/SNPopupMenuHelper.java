/*
 * Shows a small pop-up menu under a chat message row. showMenu gets its entries from
 * generateMenuList, puts them in a RecyclerView inside a CardView inside a PopupWindow, and wires
 * each row's click to run that entry's action and close the window. Each entry keeps the context
 * and the two info objects it was built with, and its toString gives the row label. The row is
 * marked selected when the menu opens, and the outer row is unselected again when it closes.
 */
package com.branoro.serviceno.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.util.ResUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.StringUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;
import com.branoro.serviceno.adapter.helper.SNChatViewHolder;
import com.branoro.serviceno.event.ServiceFavEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServicePushInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SNPopupMenuHelper {

    /**
     * chat text show menu
     */
    private interface ChatPopupMenuAction {
        /**
         * showMenu passes the position it was given, not the index of the clicked row, as pos.
         */
        void action(Context context, int pos);

        boolean suit(int pos);
    }

    /**
     * Shared state for menu entries: the context used to resolve labels, plus the message data an
     * entry acts on.
     */
    private static class BaseAction {
        protected Context context;
        protected ServiceInfo serviceInfo;
        protected ServicePushInfo servicePushInfo;

        BaseAction(Context context, ServiceInfo serviceInfo, ServicePushInfo servicePushInfo) {
            this.context = context;
            this.serviceInfo = serviceInfo;
            this.servicePushInfo = servicePushInfo;
        }
    }

    private static class DeleteAction extends BaseAction implements ChatPopupMenuAction {

        DeleteAction(Context context, ServiceInfo serviceInfo, ServicePushInfo servicePushInfo) {
            super(context, serviceInfo, servicePushInfo);
        }

        @Override
        public void action(Context context, int pos) {
            AppMethodBeat.i(74344);
            ToastUtils.showShort(context, "删除成功");
            AppMethodBeat.o(74344);
        }

        @Override
        public String toString() {
            AppMethodBeat.i(74343);
            String string = context.getString(R.string.delete);
            AppMethodBeat.o(74343);
            return string;
        }

        @Override
        public boolean suit(int pos) {
            return false;
        }
    }

    private static class FavoriteAction extends BaseAction implements ChatPopupMenuAction {

        FavoriteAction(Context context, ServiceInfo serviceInfo, ServicePushInfo servicePushInfo) {
            super(context, serviceInfo, servicePushInfo);
        }

        /**
         * Posts a ServiceFavEvent carrying the stored service and push info on the default
         * EventBus, so whichever subscriber is registered for it does the work; pos is not used.
         */
        @Override
        public void action(Context context, int pos) {
            AppMethodBeat.i(78236);
            EventBus.getDefault().post(new ServiceFavEvent(serviceInfo, servicePushInfo));
            AppMethodBeat.o(78236);
        }

        @Override
        public String toString() {
            AppMethodBeat.i(78235);
            // The resource is looked up by its name at run time.
            String string = StringUtils.getStringByName(context, "mc_chat_pop_menu_favorite");
            AppMethodBeat.o(78235);
            return string;
        }

        @Override
        public boolean suit(int pos) {
            return false;
        }
    }


    /**
     * Builds a new list on each call holding one entry, the favorite action; the order of adding
     * is the order of the rows.
     */
    private static List<ChatPopupMenuAction> generateMenuList(Context context, ServiceInfo serviceInfo, ServicePushInfo servicePushInfo) {
        AppMethodBeat.i(84455);
        List<ChatPopupMenuAction> actions = new ArrayList<>();
        actions.add(new FavoriteAction(context, serviceInfo, servicePushInfo));
        AppMethodBeat.o(84455);
        return actions;
    }

    /**
     * Context comes from the row's itemView; position is captured by the click lambda and handed
     * to the chosen action.
     */
    public static void showMenu(SNChatViewHolder viewHolder, ServiceInfo serviceInfo, ServicePushInfo servicePushInfo, final int position) {
        AppMethodBeat.i(84458);
        Context context = viewHolder.itemView.getContext();
        List<ChatPopupMenuAction> actions = generateMenuList(context, serviceInfo, servicePushInfo);
        CardView pop = new CardView(context);

        // Compat padding reserves room inside the card for its 5f elevation shadow, so the shadow
        // is not cut off by the popup bounds.
        pop.setUseCompatPadding(true);
        pop.setCardElevation(5f);
        pop.setRadius(5f);
        RecyclerView list = new RecyclerView(viewHolder.itemView.getContext());
        // Width is fixed at 100dp converted to pixels; the WRAP_CONTENT height is replaced by the
        // measured height further down.
        PopupWindow popupWindow = new PopupWindow(pop, SizeUtils.dp2px(context, 100f), ViewGroup.LayoutParams.WRAP_CONTENT);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        PopListAdapter adapter = new PopListAdapter(actions);
        // The lambda passes the captured position rather than the clicked pos, then dismisses,
        // which also runs the dismiss listener set below.
        adapter.setOnClickList((v, o, pos) -> {
            AppMethodBeat.i(84462);
            o.action(context, position);
            popupWindow.dismiss();
            AppMethodBeat.o(84462);
        });
        list.setAdapter(adapter);
        pop.addView(list);
        // measure(0, 0) passes UNSPECIFIED for both axes, so the card reports the height it wants,
        // and that value becomes the window height.
        pop.measure(0, 0);
        popupWindow.setHeight(pop.getMeasuredHeight());

        // Runs on every dismissal (item click, outside touch or back key) and clears the selected
        // state of the outer itemView.
        popupWindow.setOnDismissListener(() -> {
            AppMethodBeat.i(84459);
            viewHolder.itemView.setSelected(false);
            AppMethodBeat.o(84459);

        });
        // A non-null background together with focusable and outside-touchable lets a tap outside
        // or the back key close the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //显示PopupWindow
        if (viewHolder.getInnerHolder() != null) {
            // With an inner holder, its view is highlighted and used as the anchor; offsets 0, 0
            // and NO_GRAVITY place the menu's top-left at the anchor's bottom-left.
            viewHolder.getInnerHolder().itemView.setSelected(true);
            PopupWindowCompat.showAsDropDown(popupWindow, viewHolder.getInnerHolder().itemView, 0, 0, Gravity.NO_GRAVITY);
        } else {
            // With no inner holder, the outer row is both highlighted and used as the anchor.
            viewHolder.itemView.setSelected(true);
            PopupWindowCompat.showAsDropDown(popupWindow, viewHolder.itemView, 0, 0, Gravity.NO_GRAVITY);
        }
        AppMethodBeat.o(84458);
    }

    /**
     * simple_list_item_1 has a TextView as its root, so the inflated view is cast directly.
     */
    private static class PopListHolder extends RecyclerView.ViewHolder {
        TextView text;

        public PopListHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(72750);
            text = (TextView) itemView;
            AppMethodBeat.o(72750);
        }
    }

    private static class PopListAdapter extends RecyclerView.Adapter<PopListHolder> {
        private List<ChatPopupMenuAction> actions;
        /**
         * Null until setOnClickList is called; a row clicked before then does nothing.
         */
        private OnItemClickListener mOnClickListener;

        PopListAdapter(List<ChatPopupMenuAction> actions) {
            this.actions = actions;
        }

        @Override
        public int getItemCount() {
            AppMethodBeat.i(80858);
            int size = actions.size();
            AppMethodBeat.o(80858);
            return size;
        }

        public interface OnItemClickListener {
            void onItemClick(View v, ChatPopupMenuAction o, int pos);
        }

        public void setOnClickList(OnItemClickListener listener) {
            mOnClickListener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull PopListHolder holder, int position) {
            AppMethodBeat.i(80856);
            ChatPopupMenuAction action = actions.get(position);
            // Gives each row the theme's selectableItemBackground so a tap shows press feedback.
            Drawable selectableItemBg = ResUtils.getAttrDrawable(holder.itemView.getContext(), R.attr.selectableItemBackground);
            holder.text.setBackground(selectableItemBg);
            holder.text.setText(action.toString());
            holder.text.setOnClickListener(v -> {
                AppMethodBeat.i(80865);
                if (mOnClickListener != null) {
                    // getAdapterPosition is read at click time, so it follows the row's current
                    // place and is NO_POSITION (-1) if the row is being removed.
                    mOnClickListener.onItemClick(v, action, holder.getAdapterPosition());
                }
                AppMethodBeat.o(80865);
            });
            AppMethodBeat.o(80856);
        }

        @NonNull
        @Override
        public PopListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppMethodBeat.i(80851);
            // attachToRoot is false because the RecyclerView attaches the row itself.
            PopListHolder holder = new PopListHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
            AppMethodBeat.o(80851);
            return holder;
        }

    }
}
