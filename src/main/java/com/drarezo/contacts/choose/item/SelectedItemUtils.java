/*
 * Holds the default behaviour reused by the item classes: ordering by the difference of group
 * types, a cast-based compareTo(Object), sorting by name(), and fixed defaults for app key, count
 * and isUser.
 */
package com.drarezo.contacts.choose.item;

import androidx.annotation.Nullable;

/**
 * Default behaviour shared by the SelectedItem implementations.
 */
public final class SelectedItemUtils {
    public static int compareGroupType(SelectedItem selectedItem, SelectedItem other) {
        // For example, a user (0) against a group (2) gives -2, so the user sorts first.
        return selectedItem.getGroupType() - other.getGroupType();
    }

    public static int compareToObject(SelectedItem selectedItem, Object obj) {
        // A non-SelectedItem argument throws ClassCastException.
        return selectedItem.compareTo((SelectedItem) obj);
    }

    public static String nameOf(SelectedItem selectedItem) {
        return selectedItem.name();
    }

    @Nullable
    public static String defaultAppkey(SelectedItem selectedItem) {
        return null;
    }

    public static int defaultCount(SelectedItem selectedItem) {
        return 1;
    }

    public static boolean defaultIsUser(SelectedItem selectedItem) {
        return false;
    }
}
