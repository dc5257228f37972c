/*
 * Relays transfer events to the listeners attached to each request. Every event method except
 * onPre wraps the request in Observable.just and runs the listener callbacks inside a map step. It
 * subscribes on the scheduler from FileSDK.getOption().getListenerScheduler(), so the callbacks
 * run there and the method returns without waiting for them. Inside each step the request is
 * checked against both ITcpUploadRequest and ITcpDownloadRequest, so a request implementing both
 * notifies both listener lists. Listeners reporting isCancel() are skipped, and a null listener
 * list means no one is notified.
 */
package com.drarezo.imfile.core.interceptor;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.listenter.IDownloadListener;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.ITcpDownloadRequest;
import com.drarezo.imfile.api.request.ITcpUploadRequest;
import com.drarezo.imfile.type.TranMethod;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Forwards transfer events to the request's listeners on the listener scheduler.
 */
public class IMFileListenerInterceptor implements IMFileTranInterceptor {
    @Override
    public void onCancel(final IMFileRequest request, final TranMethod tranMethod) {
        AppMethodBeat.i(16291);
        // The request is emitted once; map is used only for its side effects and passes the same
        // request on unchanged.
        Observable.just(request)
                .map(new Function<IMFileRequest, IMFileRequest>() {
                    @Override
                    public IMFileRequest apply(IMFileRequest fileRequest) throws Exception {
                        AppMethodBeat.i(18805);
                        if (fileRequest instanceof ITcpUploadRequest) {
                            ITcpUploadRequest uploadRequest = (ITcpUploadRequest) fileRequest;
                            List<IUploadListener> listeners = uploadRequest.getListeners();
                            // A null list is skipped; an empty one simply runs no iterations.
                            if (listeners != null) {
                                for (IUploadListener listener : listeners) {
                                    // Cancelled listeners are skipped but nothing removes them
                                    // here, so they are checked again at every later event.
                                    if (listener.isCancel()) {
                                        continue;
                                    }
                                    // An exception thrown by a listener leaves the loop, so
                                    // listeners after it, and the download list, are not called
                                    // for this event.
                                    listener.onCancel(fileRequest.getId(), fileRequest);
                                }
                            }
                        }

                        if (fileRequest instanceof ITcpDownloadRequest) {
                            ITcpDownloadRequest downloadRequest = (ITcpDownloadRequest) fileRequest;
                            List<IDownloadListener> listeners = downloadRequest.getListeners();
                            if (listeners != null) {
                                for (IDownloadListener listener : listeners) {
                                    // Download listeners follow the same rule: cancelled ones are
                                    // skipped and the rest get onCancel with the id.
                                    if (listener.isCancel()) {
                                        continue;
                                    }
                                    listener.onCancel(fileRequest.getId(), fileRequest);
                                }
                            }
                        }
                        AppMethodBeat.o(18805);
                        // Returning the request keeps the step's output equal to its input;
                        // nothing downstream consumes it.
                        return fileRequest;
                    }
                })
                .subscribeOn(FileSDK.getOption().getListenerScheduler())
                .subscribe();
        AppMethodBeat.o(16291);
    }

    @Override
    public void onDone(final IMFileRequest request, final TranMethod tranMethod, final IMFileTask taskInfo) {
        AppMethodBeat.i(16286);
        Observable.just(request)
                .map(new Function<IMFileRequest, IMFileRequest>() {
                    @Override
                    public IMFileRequest apply(IMFileRequest fileRequest) throws Exception {
                        AppMethodBeat.i(10462);
                        // The done time is stamped on the request before any listener runs, so
                        // onSuccess callbacks can already read it; it is set even when no listener
                        // is attached.
                        fileRequest.setDoneTimestamp(System.currentTimeMillis());
                        if (fileRequest instanceof ITcpUploadRequest) {
                            ITcpUploadRequest uploadRequest = (ITcpUploadRequest) fileRequest;
                            List<IUploadListener> listeners = uploadRequest.getListeners();
                            if (listeners != null) {
                                for (IUploadListener listener : listeners) {
                                    if (listener.isCancel()) {
                                        continue;
                                    }
                                    // Success is reported through onSuccess together with the same
                                    // task object passed to onDone.
                                    listener.onSuccess(fileRequest.getId(), fileRequest, taskInfo);
                                }
                            }
                        }

                        if (fileRequest instanceof ITcpDownloadRequest) {
                            ITcpDownloadRequest downloadRequest = (ITcpDownloadRequest) fileRequest;
                            List<IDownloadListener> listeners = downloadRequest.getListeners();
                            if (listeners != null) {
                                for (IDownloadListener listener : listeners) {
                                    if (listener.isCancel()) {
                                        continue;
                                    }
                                    listener.onSuccess(fileRequest.getId(), fileRequest, taskInfo);
                                }
                            }
                        }
                        AppMethodBeat.o(10462);
                        return fileRequest;
                    }
                })
                .subscribeOn(FileSDK.getOption().getListenerScheduler())
                .subscribe();
        AppMethodBeat.o(16286);
    }

    @Override
    public void onError(final IMFileRequest request, final TranMethod tranMethod, final Throwable tr) {
        AppMethodBeat.i(16288);
        Observable.just(request)
                .map(new Function<IMFileRequest, IMFileRequest>() {
                    @Override
                    public IMFileRequest apply(IMFileRequest fileRequest) throws Exception {
                        AppMethodBeat.i(28920);
                        if (fileRequest instanceof ITcpUploadRequest) {
                            ITcpUploadRequest uploadRequest = (ITcpUploadRequest) fileRequest;
                            List<IUploadListener> listeners = uploadRequest.getListeners();
                            if (listeners != null) {
                                for (IUploadListener listener : listeners) {
                                    if (listener.isCancel()) {
                                        continue;
                                    }
                                    listener.onError(fileRequest.getId(), fileRequest, tr);
                                }
                            }
                        }

                        if (fileRequest instanceof ITcpDownloadRequest) {
                            ITcpDownloadRequest downloadRequest = (ITcpDownloadRequest) fileRequest;
                            List<IDownloadListener> listeners = downloadRequest.getListeners();
                            if (listeners != null) {
                                for (IDownloadListener listener : listeners) {
                                    if (listener.isCancel()) {
                                        continue;
                                    }
                                    listener.onError(fileRequest.getId(), fileRequest, tr);
                                }
                            }
                        }
                        AppMethodBeat.o(28920);
                        return fileRequest;
                    }
                })
                .subscribeOn(FileSDK.getOption().getListenerScheduler())
                .subscribe();
        AppMethodBeat.o(16288);
    }

    @Override
    public void onProcess(final IMFileRequest request, final TranMethod tranMethod, final IMFileTask taskInfo) {
        AppMethodBeat.i(16283);
        Observable.just(request)
                .map(new Function<IMFileRequest, IMFileRequest>() {
                    @Override
                    public IMFileRequest apply(IMFileRequest fileRequest) throws Exception {
                        AppMethodBeat.i(19980);
                        if (fileRequest instanceof ITcpUploadRequest) {
                            ITcpUploadRequest uploadRequest = (ITcpUploadRequest) fileRequest;
                            List<IUploadListener> listeners = uploadRequest.getListeners();
                            if (listeners != null) {
                                for (IUploadListener listener : listeners) {
                                    if (listener.isCancel()) {
                                        continue;
                                    }
                                    // Example: offset 512000 and file size 1024000 reach the
                                    // listener as those two numbers; no percentage is computed
                                    // here.
                                    listener.onProcess(fileRequest.getId(), fileRequest, taskInfo.getOffset(), taskInfo.getFileSize());
                                }
                            }
                        }

                        if (fileRequest instanceof ITcpDownloadRequest) {
                            ITcpDownloadRequest downloadRequest = (ITcpDownloadRequest) fileRequest;
                            List<IDownloadListener> listeners = downloadRequest.getListeners();
                            if (listeners != null) {
                                for (IDownloadListener listener : listeners) {
                                    if (listener.isCancel()) {
                                        continue;
                                    }
                                    // Download listeners receive the same offset and size pair as
                                    // upload listeners.
                                    listener.onProcess(fileRequest.getId(), fileRequest, taskInfo.getOffset(), taskInfo.getFileSize());
                                }
                            }
                        }
                        AppMethodBeat.o(19980);
                        return fileRequest;
                    }
                })
                .subscribeOn(FileSDK.getOption().getListenerScheduler())
                .subscribe();
        AppMethodBeat.o(16283);
    }

    @Override
    public boolean onPre(final IMFileRequest request, final TranMethod tranMethod) {
        return false;
    }

    @Override
    public void onStart(final IMFileRequest request, final TranMethod tranMethod) {
        AppMethodBeat.i(16281);
        Observable.just(request)
                .map(new Function<IMFileRequest, IMFileRequest>() {
                    // Same shape as the other events: upload listeners first, then download
                    // listeners, skipping cancelled ones.
                    @Override
                    public IMFileRequest apply(IMFileRequest fileRequest) throws Exception {
                        AppMethodBeat.i(28778);
                        if (fileRequest instanceof ITcpUploadRequest) {
                            ITcpUploadRequest uploadRequest = (ITcpUploadRequest) fileRequest;
                            List<IUploadListener> listeners = uploadRequest.getListeners();
                            if (listeners != null) {
                                for (IUploadListener listener : listeners) {
                                    if (listener.isCancel()) {
                                        continue;
                                    }
                                    listener.onStart(fileRequest.getId(), fileRequest);
                                }
                            }
                        }

                        if (fileRequest instanceof ITcpDownloadRequest) {
                            ITcpDownloadRequest downloadRequest = (ITcpDownloadRequest) fileRequest;
                            List<IDownloadListener> listeners = downloadRequest.getListeners();
                            if (listeners != null) {
                                for (IDownloadListener listener : listeners) {
                                    if (listener.isCancel()) {
                                        continue;
                                    }
                                    listener.onStart(fileRequest.getId(), fileRequest);
                                }
                            }
                        }
                        AppMethodBeat.o(28778);
                        return fileRequest;
                    }
                })
                .subscribeOn(FileSDK.getOption().getListenerScheduler())
                .subscribe();
        AppMethodBeat.o(16281);
    }
}
