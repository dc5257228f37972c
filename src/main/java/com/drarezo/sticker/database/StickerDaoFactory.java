/*
 * Hands out one shared StickerDao and one shared StickerPackageDao, each created on first request
 * and reused after that.
 */
package com.drarezo.sticker.database;

import android.content.Context;

import com.drarezo.sticker.database.dao.StickerDao;
import com.drarezo.sticker.database.dao.StickerPackageDao;
import com.drarezo.sticker.database.impl.StickerDaoImpl;
import com.drarezo.sticker.database.impl.StickerPackageDaoImpl;

public final class StickerDaoFactory {
    private static StickerDao stickerDao;
    private static StickerPackageDao stickerPackageDao;

    public static StickerDao getStickerDao(Context context) {
        // Only the context passed on the first call is used to build the DAO; later contexts are
        // ignored.
        if (stickerDao == null) {
            stickerDao = new StickerDaoImpl(context);
        }
        return stickerDao;
    }

    public static StickerPackageDao getStickerPackageDao(Context context) {
        if (stickerPackageDao == null) {
            stickerPackageDao = new StickerPackageDaoImpl(context);
        }
        return stickerPackageDao;
    }
}
