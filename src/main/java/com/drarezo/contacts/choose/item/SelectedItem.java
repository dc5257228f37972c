package com.drarezo.contacts.choose.item;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One entry of the picker's selection: a user, a department, a group, a group member or a chat.
 * Items sort by group type (users first); equal items share a unique key.
 */
@SuppressWarnings("rawtypes")
public interface SelectedItem extends Comparable {

    /**
     * The id the item stands for: a uid, a department id, a group id or a session id.
     */
    @NonNull
    String uniqueKey();

    /**
     * The text shown for the item.
     */
    String name();

    /**
     * The app key the item belongs to, or null when it carries none.
     */
    @Nullable
    String appkey();

    /**
     * What the avatar loader is given for the item.
     */
    Object avatarKey();

    /**
     * 0 for people, 1 for departments, 2 for groups and chats.
     */
    int getGroupType();

    boolean isUser();

    /**
     * How many people the item counts as.
     */
    int count();

    String sortId();

    int compareTo(SelectedItem selectedItem);
}
