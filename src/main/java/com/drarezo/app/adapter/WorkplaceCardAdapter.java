/*
 * Shows one card per module, each row being a FrameLayout that hosts that card's content view.
 * setData reconciles the ModuleInfo list with the existing cards: a known identifier updates its
 * card, and a new one becomes a banner, app, empty or Weex card, chosen by identifier or the
 * isShowCard flag. Cards whose identifier is gone are destroyed and dropped, then the list is
 * sorted. Cards report rendering through cardViewRenderCallBack, which rebinds, removes or inserts
 * the card's row depending on visible(). Subclasses supply the RecyclerView through
 * getRecyclerView, and the callback does nothing while that returns null.
 */
package com.drarezo.app.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.app.card.CardViewManager;
import com.drarezo.app.card.CardViewRenderCallBack;
import com.drarezo.app.card.WPlaceAppCard;
import com.drarezo.app.card.WPlaceBannerCard;
import com.drarezo.app.card.WPlaceCardView;
import com.drarezo.app.card.WPlaceEmptyCard;
import com.drarezo.app.card.WeexCard;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class WorkplaceCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CardViewManager {
    /**
     * The index of an identifier in this list serves as its view type. The list is never cleared,
     * so an identifier keeps its view type across setData calls.
     */
    private List<String> cardIds = new ArrayList<>();
    /**
     * Cards in display order, so a row's position equals its index here. Collections.sort orders
     * them by WPlaceCardView's own comparison.
     */
    private List<WPlaceCardView> cardViews = new ArrayList<>();
    private CardViewRenderCallBack cardViewRenderCallBack = new CardViewRenderCallBack() {
        @Override
        public void onRenderSuccess(final WPlaceCardView cardView) {
            try {
                // For a card already listed, the row update is posted to the RecyclerView, and the
                // index is looked up again inside run because setData may have changed the list in
                // between. A visible card rebinds its row, while a hidden one is removed from the
                // list and the row. A card not listed is added only if visible, and then the whole
                // list is re-sorted and redrawn, since sorting can shift every position.
                final int index = cardViews.indexOf(cardView);
                if (getRecyclerView() != null) {
                    if (index != -1) {
                        getRecyclerView().post(new java.lang.Runnable(){
                            @Override
                           public void run(){
                                try {
                                    int position = cardViews.indexOf(cardView);
                                    if (cardView.visible()) {
                                        if (position != -1)
                                            notifyItemChanged(position);
                                    } else {
                                        if(position != -1){
                                            cardViews.remove(cardView);
                                            notifyItemRemoved(position);
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (cardView.visible()) {
                        cardViews.add(cardView);
                        Collections.sort(cardViews);
                        notifyDataSetChanged();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onRenderError(WPlaceCardView cardView, Throwable t) {
        }
    };

    public abstract RecyclerView getRecyclerView();

    /**
     * Linear search returning the first card with the same identifier; null module data yields
     * null.
     */
    private WPlaceCardView findCardView(ModuleInfo cardData) {
        if (cardData == null)
            return null;
        for (WPlaceCardView cardView : cardViews) {
            if (TextUtils.equals(cardView.identifier(), cardData.getIdentifier()))
                return cardView;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return cardViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types are handed out in first-seen order: if card "b" is bound first it gets 0 and "a"
        // gets 1, and "b" keeps 0 afterwards. Distinct identifiers thus never share recycled
        // containers.
        String cardId = cardViews.get(position).identifier();
        int index = cardIds.indexOf(cardId);
        if (index != -1)
            return index;
        // After the add, indexOf returns the new last index.
        cardIds.add(cardId);
        return cardIds.indexOf(cardId);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WPlaceCardView cardView = cardViews.get(position);
        FrameLayout cardContainer = (FrameLayout) holder.itemView;
        // A recycled container may still hold the previous card's content, so it is emptied first;
        // a deleted card leaves its row empty.
        cardContainer.removeAllViews();
        if(cardView.isDelete())
            return;
        if (cardView.getContentView() != null){
            try {
                // A view can have only one parent, so the content is detached from its previous
                // container before being added. When it has no parent, removeView on null throws
                // and the catch ignores it.
                ViewParent viewParent = cardView.getContentView().getParent();
                ((ViewGroup) viewParent).removeView(cardView.getContentView());
            }catch (Exception e){
            }
            try {
                cardContainer.addView(cardView.getContentView());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else
            cardView.onViewCreated();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows fill the width and take the card's own height. viewType is unused because every row
        // is the same empty container.
        FrameLayout cardContainer = new FrameLayout(parent.getContext());
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        cardContainer.setLayoutParams(layoutParams);
        return new RecyclerView.ViewHolder(cardContainer) {
        };
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // All cards are destroyed and the list emptied, so the adapter shows nothing until setData
        // runs again.
        super.onDetachedFromRecyclerView(recyclerView);
        for (WPlaceCardView cardView : cardViews)
            cardView.onDestroy();
        cardViews.clear();
    }

    public void setData(List<ModuleInfo> modules) {
        // A null list tears everything down like a detach and redraws.
        if (modules == null) {
            for (WPlaceCardView cardView : cardViews)
                cardView.onDestroy();
            cardViews.clear();
            notifyDataSetChanged();
            return;
        }
        for (ModuleInfo cardData : modules) {
            WPlaceCardView cardView = findCardView(cardData);
            if (cardView != null)
                cardView.setCardData(cardData);
            else if (TextUtils.equals(cardData.getIdentifier(), "com.drarezo.native.ad")) {
                cardView = new WPlaceBannerCard(this, cardData, cardViewRenderCallBack);
                cardViews.add(cardView);
            } else if (TextUtils.equals(cardData.getIdentifier(), "com.drarezo.native.app")) {
                cardView = new WPlaceAppCard(this, cardData, cardViewRenderCallBack);
                cardViews.add(cardView);
            }else if (TextUtils.equals(cardData.getIdentifier(), "com.drarezo.native.empty")) {
                cardView = new WPlaceEmptyCard(this, cardData, cardViewRenderCallBack);
                cardViews.add(cardView);
            } else if (cardData.isShowCard()) {
                cardView = new WeexCard(this, cardData, cardViewRenderCallBack);
                cardViews.add(cardView);
            }
        }
        //清除已经删除的对象
        Iterator<WPlaceCardView> iterator = cardViews.iterator();
        while (iterator.hasNext()) {
            WPlaceCardView cardView = iterator.next();
            boolean isExist = false;
            for (ModuleInfo cardData : modules) {
                if (TextUtils.equals(cardData.getIdentifier(), cardView.identifier())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                cardView.onDestroy();
                iterator.remove();
            }
        }
        // Sorting fixes the order whatever the order of the module list, and a full redraw follows
        // because positions may have shifted.
        Collections.sort(cardViews);
        notifyDataSetChanged();
    }

}
