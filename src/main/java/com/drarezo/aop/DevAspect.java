/*
 * A developer switch that, after ChatPhotoFragment finishes loading, ticks its checkbox and
 * pre-selects up to the first 100 photos from the adapter's cursor. The cursor is read on an IO
 * thread and the selection is applied on the main thread. After clearSelected, the checkbox is
 * ticked again, whether or not the switch is on.
 */
package com.drarezo.aop;

import android.database.Cursor;

import com.drarezo.dev.DeveloperBean;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.session.chat.ChatPhotoFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class DevAspect {

    @After("execution(*  com.drarezo.session.chat.ChatPhotoFragment.onLoadFinished(..))")
    public void afterAfterViews(JoinPoint point) {
        // Nothing happens unless DeveloperBean.CRAZY_IMG_MODE is set.
        if (DeveloperBean.CRAZY_IMG_MODE) {
            ChatPhotoFragment target = (ChatPhotoFragment) point.getTarget();
            target.checkbox.setChecked(true);
            Observable.fromCallable(() -> {
                        Cursor mPhoto = target.mAdapter.getCursor();
                        List<Item> items = new ArrayList<>(100);
                        // Rewinding to -1 makes the first moveToNext land on row 0. The loop stops
                        // at 100 items or at the end of the cursor, whichever comes first.
                        mPhoto.moveToPosition(-1);
                        for (int index = 0; index < 100 && mPhoto.moveToNext(); index++) {
                            items.add(Item.valueOf(mPhoto));
                        }
                        return items;
                    }
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                // This runs on the main thread, so the adapter is changed and refreshed where
                // views may be touched.
                target.mAdapter.addSelect((List<Item>) o);
                target.mAdapter.notifyDataSetChanged();
            });
        }
    }

    @After("execution(*  com.drarezo.session.chat.ChatPhotoFragment.clearSelected(..))")
    public void afterClearSelected(JoinPoint point) {
        ChatPhotoFragment target = (ChatPhotoFragment) point.getTarget();
        target.checkbox.setChecked(true);
    }
}
