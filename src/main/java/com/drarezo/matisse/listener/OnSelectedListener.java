package com.drarezo.matisse.listener;

import androidx.annotation.NonNull;

import com.drarezo.matisse.internal.entity.Item;

import java.util.List;

/**
 * Told the whole selection when it changes: the items passed in to forResult and the ones
 * picked.
 */
public interface OnSelectedListener {
    void onSelected(@NonNull List<Item> itemList);
}
