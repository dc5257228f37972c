/*
 * Detects new system screenshots by watching the external MediaStore images table and notifying
 * registered listeners with the image's data path. The order of use is: construct, add listeners
 * with setOnCaptureListener, call registerObserver, then startObserver; stopObserver only pauses
 * handling, because the ContentObserver stays registered until unregisterObserver. On each change
 * it reads the newest matching row and filters it with checkValidScreenshot: the path must name a
 * screenshot, the image must be recent, and its size must be close to the display's. A ring of the
 * last ten reported paths stops one image from firing twice, and the lists are guarded by this
 * object's monitor.
 */
package com.tencent.tmf.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * 监听系统截图
 */

public class ScreenshotObserver {
    /**
     * Rows are read below by position in this array (index 0 is the path, 4 the size), so
     * reordering it changes what each read returns.
     */
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
            MediaStore.Images.ImageColumns.SIZE, };

    /**
     * Capacity of the ring of reported paths used for duplicate suppression; the oldest path is
     * overwritten once ten are stored.
     */
    private static final int MAX_CATCH_COUNT = 10;

    private Context mContext;
    private ContentObserver mContentObserver;

    private ArrayList<String> mAlreadyCallbackList;
    private ArrayList<OnCaptureListener> mOnCaptureListenerList;
    private boolean mCanObserver;
    /**
     * Counts every recorded screenshot and is never reset; taken modulo MAX_CATCH_COUNT, it picks
     * the ring slot to overwrite.
     */
    private int callbackListIndex;

    /**
     * 截图监听接口
     */
    public interface OnCaptureListener {
        /**
         * @param strData 图片地址
         */
        void onCapture(String strData);
    }

    public ScreenshotObserver(Context c) {
        super();
        mContext = c;
        mOnCaptureListenerList = new ArrayList<OnCaptureListener>();
        mAlreadyCallbackList = new ArrayList<String>(MAX_CATCH_COUNT);
    }


    /**
     * Returns true only when every check passes; date is DATE_ADDED, which MediaStore stores in
     * seconds, hence the division of the clock by 1000.
     */
    private boolean checkValidScreenshot(String imagePath, long date, int width, int height, int size) {
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        if (size <= 0) {
            return false;
        }

        long current = System.currentTimeMillis() / 1000;
        // Rejects images added more than 5 seconds ago, so an edit to an older image doesn't count
        // as a new capture.
        if (current - date > 5) {
            return false;
        }

        // Matching is by path text only: "screenshot" is compared case-insensitively, and the two
        // Chinese keywords are compared as written.
        if (!imagePath.toLowerCase().contains("screenshot") && !imagePath.contains("截屏") && !imagePath.contains("截图")) {
            return false;
        }

        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            Point realSize = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                manager.getDefaultDisplay().getRealSize(realSize);
            } else {
                manager.getDefaultDisplay().getSize(realSize);
            }
            int mRealSizeWidth = realSize.x;
            int mRealSizeHeight = realSize.y;
            // Tries the image in portrait fit first, then rotated; each side may differ from the
            // display by at most 10%. Example: on a 1080x2400 display, 1000x2400 passes (80 <=
            // 108), 2400x1080 passes through the rotated branch, and 500x500 fails because 580 >
            // 108.
            if (width <= mRealSizeWidth && height <= mRealSizeHeight) {
                if (Math.abs(mRealSizeWidth - width) > mRealSizeWidth * 0.1 || Math.abs(mRealSizeHeight - height) > mRealSizeHeight * 0.1) {
                    return false;
                }
            } else if (height <= mRealSizeWidth && width <= mRealSizeHeight) {
                if (Math.abs(mRealSizeWidth - height) > mRealSizeWidth * 0.1 || Math.abs(mRealSizeHeight - width) > mRealSizeHeight * 0.1) {
                    return false;
                }
            } else {
                // Larger than the display in both orientations, so it can't be a capture of this
                // screen.
                return false;
            }
        }

        // 已触发过此截屏则不再触发
        if (mAlreadyCallbackList.contains(imagePath)) {
            return false;
        }

        return true;
    }

    public void registerObserver() {
        // With no Handler, onChange isn't posted to a Looper thread, which is why the shared lists
        // are read and written only inside the synchronized block below.
        mContentObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (mCanObserver) {
                    // Filters the URI by prefix, so both the table URI and single-row URIs under
                    // it are handled.
                    if (uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
                        Cursor cursor = null;
                        try {
                            ContentResolver resolver = mContext.getContentResolver();
                            // 查询数据表
                            cursor = resolver.query(uri, MEDIA_PROJECTIONS, null, null,
                                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                            // Rows are sorted by DATE_ADDED descending, so moveToFirst selects the
                            // newest image for that URI.
                            if (cursor != null && cursor.moveToFirst()) {
                                String data = cursor.getString(cursor.getColumnIndex(MEDIA_PROJECTIONS[0]));
                                long date = cursor.getLong(cursor.getColumnIndex(MEDIA_PROJECTIONS[1]));
                                int width = cursor.getInt(cursor.getColumnIndex(MEDIA_PROJECTIONS[2]));
                                int height = cursor.getInt(cursor.getColumnIndex(MEDIA_PROJECTIONS[3]));
                                int size = cursor.getInt(cursor.getColumnIndex(MEDIA_PROJECTIONS[4]));

                                ArrayList<OnCaptureListener> listeners = null;
                                synchronized (ScreenshotObserver.this) {
                                    boolean validScreenshot = checkValidScreenshot(data, date, width, height, size);
                                    if (validScreenshot && mOnCaptureListenerList != null && mOnCaptureListenerList.size() > 0) {
                                        if (mAlreadyCallbackList != null) {
                                            // Example: after ten reports the list is full, and the
                                            // eleventh, with callbackListIndex 10, overwrites slot
                                            // 0, which holds the oldest path.
                                            int index = callbackListIndex % MAX_CATCH_COUNT;
                                            if (mAlreadyCallbackList.size() >= MAX_CATCH_COUNT) {
                                                mAlreadyCallbackList.set(index, data);
                                            } else {
                                                mAlreadyCallbackList.add(data);
                                            }
                                            callbackListIndex++;
                                        }
                                        // Snapshot taken under the lock so listeners run without
                                        // holding it, and an add or unregister during dispatch
                                        // can't change the loop.
                                        listeners = new ArrayList<OnCaptureListener>(mOnCaptureListenerList);
                                    }
                                }
                                if (listeners != null) {
                                    for (OnCaptureListener l : listeners) {
                                        l.onCapture(data);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (null != cursor) {
                                cursor.close();
                            }
                        }

                    }
                }

                super.onChange(selfChange, uri);
            }
        };
        // notifyForDescendants is true so changes to individual image rows, not just the table
        // URI, reach onChange.
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mContentObserver);
    }

    /**
     * Ignores null and already-present listeners, so one listener is called at most once per
     * screenshot.
     */
    public synchronized void setOnCaptureListener(OnCaptureListener onCaptureListener) {
        if (onCaptureListener != null && mOnCaptureListenerList != null) {
            // 避免重复添加
            if (!mOnCaptureListenerList.contains(onCaptureListener)) {
                mOnCaptureListenerList.add(onCaptureListener);
            }
        }
    }

    public void startObserver() {
        mCanObserver = true;
    }

    public void stopObserver() {
        mCanObserver = false;
    }

    /**
     * Clears and nulls both lists, so later setOnCaptureListener calls are ignored and change
     * handling finds no listeners.
     */
    public synchronized void unregisterObserver() {
        if (mContext != null && mContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mContentObserver);
        }
        mOnCaptureListenerList.clear();
        mOnCaptureListenerList = null;
        mAlreadyCallbackList.clear();
        mAlreadyCallbackList = null;
    }

}
