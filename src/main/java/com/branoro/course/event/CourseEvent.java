package com.branoro.course.event;

import com.branoro.course.model.CourseEntityInfo;

/**
 * Progress of a course file's download, posted by DownloadBean; item.getExtra() holds its size,
 * downloaded length, date and state.
 */
public class CourseEvent {

    private final CourseEntityInfo item;

    CourseEvent(CourseEntityInfo item) {
        this.item = item;
    }

    public CourseEntityInfo getItem() {
        return item;
    }

    /** Bytes have arrived. */
    public static class DownLoadingEvent extends CourseEvent {
        public DownLoadingEvent(CourseEntityInfo item) {
            super(item);
        }
    }

    /** The download was paused or failed. */
    public static class DownPauseEvent extends CourseEvent {
        public DownPauseEvent(CourseEntityInfo item) {
            super(item);
        }
    }

    /** The file is downloaded (and unpacked, for a zip). */
    public static class DownDoneEvent extends CourseEvent {
        public DownDoneEvent(CourseEntityInfo item) {
            super(item);
        }
    }
}
