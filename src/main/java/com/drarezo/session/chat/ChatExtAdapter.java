/*
 * Shows a fixed array of ChatExt items in holders, setting each label and icon, and turns taps
 * into throttled onItemClick calls. A map keeps one click subscription per holder. Rebinding a
 * holder disposes its old subscription, and recycling removes and disposes it, so a reused holder
 * reports only the item it currently shows.
 */
package com.drarezo.session.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class ChatExtAdapter extends RecyclerView.Adapter<ChatExtHolder> {
    /**
     * May be null or set after binding; it is read at click time, so a listener set later still
     * gets taps.
     */
    OnItemClickListener mOnItemClickListener;
    /**
     * The constructor stores the array it is given, and getItemCount is its length; nothing here
     * notifies the grid of changes.
     */
    ChatExt[] array;
    /**
     * Keyed by holder identity, since ChatExtHolder does not override equals; at most one live
     * subscription per holder.
     */
    private final Map<ChatExtHolder, Disposable> clickSubscriptions = new HashMap<>();

    ChatExtAdapter(ChatExt... array) {
        this.array = array;
    }

    @Override
    public int getItemCount() {
        return array.length;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatExtHolder chatExtHolder, int i) {
        AppMethodBeat.i(66924);
        // Captured per bind, so a click reports the item bound at that moment, not the item at
        // that position later.
        final ChatExt chatAdd = array[i];
        chatExtHolder.addItem.setText(chatAdd.getNameRes());
        chatExtHolder.icon.setImageResource(chatAdd.getIconRes());
        // throttleLast delivers only the last click in each 500 ms window. A double tap fires
        // once, up to 500 ms after the tap, on the main thread (the actions open screens and ask
        // for permissions through fragments).
        Disposable clickSubscription = RxView.clicks(chatExtHolder.itemView).throttleLast(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                AppMethodBeat.i(66927);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(chatAdd);
                }
                AppMethodBeat.o(66927);
            }
        });
        // put returns the subscription from the holder's earlier bind. Disposing it stops old
        // clicks that would report the previous item alongside the new one.
        Disposable previous = clickSubscriptions.put(chatExtHolder, clickSubscription);
        if (previous != null) {
            previous.dispose();
        }

        AppMethodBeat.o(66924);
    }

    @Override
    public void onViewRecycled(@NonNull ChatExtHolder chatExtHolder) {
        super.onViewRecycled(chatExtHolder);
        // A recycled holder gets no clicks until it is bound again, when a new subscription is
        // made.
        Disposable subscription = clickSubscriptions.remove(chatExtHolder);
        if (subscription != null) {
            subscription.dispose();
        }
    }


    @Override
    @NonNull
    public ChatExtHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        AppMethodBeat.i(66923);
        // Inflated with the parent but not attached, as RecyclerView requires.
        ChatExtHolder chatExtHolder = new ChatExtHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_add_grid_item, viewGroup, false));
        AppMethodBeat.o(66923);
        return chatExtHolder;
    }

    interface OnItemClickListener {
        void onItemClick(ChatExt item);
    }
}
