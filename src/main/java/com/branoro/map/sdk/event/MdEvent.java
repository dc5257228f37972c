/*
 * Groups plain event payload classes for gesture training results, module refresh and deletion,
 * language refresh and app update progress. None has behaviour beyond holding data, and the empty
 * classes carry meaning only through their type.
 */
package com.branoro.map.sdk.event;

import androidx.annotation.Nullable;

import com.branoro.map.sdk.model.ModuleInfo;

import java.util.Collection;

public class MdEvent {

    public static class GestureTrainEvent {

        private Status status;

        public GestureTrainEvent(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }
    }

    public enum Status {
        Success,Fail
    }

    public static class RefreshModuleEvent {

    }

    public static class ModuleDeleteEvent {

        private Collection<ModuleInfo> modules;

        private boolean isSuccess;

        private Throwable throwable;

        /**
         * Plain success or failure result, with throwable left null.
         */
        public ModuleDeleteEvent(Collection<ModuleInfo> modules, boolean isSuccess) {
            this.modules = modules;
            this.isSuccess = isSuccess;
        }

        /**
         * Failure carrying its error, with isSuccess left at false.
         */
        public ModuleDeleteEvent(Collection<ModuleInfo> modules, Throwable throwable) {
            this.modules = modules;
            this.throwable = throwable;
        }

        public Collection<ModuleInfo> getModules() {
            return modules;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        @Nullable
        public Throwable getThrowable() {
            return throwable;
        }

        public void setModules(Collection<ModuleInfo> modules) {
            this.modules = modules;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }
    }

    public static class RefreshLanguageEvent {
    }

    public static class RefreshAppUpdateProgressEvent {
        int progress;
        String path;
        String xMd5;
        Throwable throwable;

        /**
         * Progress-only update, with path and xMd5 left null.
         */
        public RefreshAppUpdateProgressEvent(int progress) {
            this.progress = progress;
        }

        public RefreshAppUpdateProgressEvent(int progress, String path, String xMd5) {
            this.progress = progress;
            this.path = path;
            this.xMd5 = xMd5;
        }

        public RefreshAppUpdateProgressEvent(Throwable throwable) {
            this.throwable = throwable;
            // Integer.MIN_VALUE marks the failure case, so a receiver can tell it apart from any
            // real progress value.
            this.progress = Integer.MIN_VALUE;
        }

        public String getPath() {
            return path;
        }

        public int getProgress() {
            return progress;
        }

        @Nullable
        public Throwable getThrowable() {
            return throwable;
        }

        public String getxMd5() {
            return xMd5;
        }
    }

}
