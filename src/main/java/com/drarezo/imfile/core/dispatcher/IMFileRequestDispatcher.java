/*
 * Keeps a process-wide registry of pending TCP upload and download requests, grouped into sets by
 * the string each request returns from getId(). The bind overloads add a request to the set for
 * its id and create the set on first use. The pop methods hand sets back and drop them from the
 * registry, while the remove methods drop them without returning anything. Upload and download
 * requests live in separate maps, so the same id can be present in both.
 */
package com.drarezo.imfile.core.dispatcher;

import com.drarezo.imfile.api.request.ITcpDownloadRequest;
import com.drarezo.imfile.api.request.ITcpUploadRequest;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IMFileRequestDispatcher {
    /**
     * Maps an id to the set of upload requests bound under it; an entry exists only while its set
     * has been bound and not yet popped or removed.
     */
    private static Map<String, Set<ITcpUploadRequest>> uploadMap;
    private static Map<String, Set<ITcpDownloadRequest>> downloadMap;

    static {
        AppMethodBeat.i(19651);
        uploadMap = new HashMap<>(20);
        downloadMap = new HashMap<>(20);
        AppMethodBeat.o(19651);
    }

    /**
     * Groups requests that share an id: binding A and then B, both with id "x", leaves {"x": {A,
     * B}}, and binding A again adds nothing because the set is a HashSet.
     */
    public static synchronized void bind(ITcpDownloadRequest request) {
        AppMethodBeat.i(19636);
        if (downloadMap.containsKey(request.getId())) {
            Set<ITcpDownloadRequest> requests = downloadMap.get(request.getId());
            requests.add(request);
        } else {
            Set<ITcpDownloadRequest> requests = new HashSet<>(5);
            requests.add(request);
            downloadMap.put(request.getId(), requests);
        }
        AppMethodBeat.o(19636);
    }

    /**
     * Not synchronized; returns the map's own set, or null when nothing is bound under the key,
     * and leaves the entry in place.
     */
    public static Set<ITcpDownloadRequest> getDownloadRequest(String key){
        AppMethodBeat.i(19629);
        Set<ITcpDownloadRequest> requests = downloadMap.get(key);
        AppMethodBeat.o(19629);
        return requests;
    }
    public static Set<ITcpUploadRequest> getUploadRequest(String key){
        AppMethodBeat.i(19625);
        Set<ITcpUploadRequest> requests = uploadMap.get(key);
        AppMethodBeat.o(19625);
        return requests;
    }

    /**
     * Flattens every id's set into one new set and then clears the map, so a second call returns
     * an empty set rather than null.
     */
    public static synchronized Set<ITcpDownloadRequest> popAllDownloadRequest(){
        AppMethodBeat.i(19646);
        Set<ITcpDownloadRequest> requestSet = new HashSet<>();
        for (Set<ITcpDownloadRequest> value : downloadMap.values()) {
            requestSet.addAll(value);
        }
        downloadMap.clear();
        AppMethodBeat.o(19646);
        return requestSet;
    }

    public static synchronized Set<ITcpUploadRequest> popAllUploadRequest(){
        AppMethodBeat.i(19649);
        Set<ITcpUploadRequest> requestSet = new HashSet<>();
        for (Set<ITcpUploadRequest> value : uploadMap.values()) {
            requestSet.addAll(value);
        }
        uploadMap.clear();
        AppMethodBeat.o(19649);
        return requestSet;
    }

    /**
     * Returns null when the key is absent; either way the entry is gone after the call.
     */
    public static synchronized Set<ITcpDownloadRequest> popDownloadRequest(String key){
        AppMethodBeat.i(19634);
        Set<ITcpDownloadRequest> requests = downloadMap.get(key);
        downloadMap.remove(key);
        AppMethodBeat.o(19634);
        return requests;
    }
    public static synchronized Set<ITcpUploadRequest> popUploadRequest(String key){
        AppMethodBeat.i(19632);
        Set<ITcpUploadRequest> requests = uploadMap.get(key);
        uploadMap.remove(key);
        AppMethodBeat.o(19632);
        return requests;
    }
    public static synchronized void removeDownloadRequest(String requestId){
        AppMethodBeat.i(19642);
        downloadMap.remove(requestId);
        AppMethodBeat.o(19642);
    }
    public static synchronized void removeUploadRequest(String filePath){
        AppMethodBeat.i(19640);
        uploadMap.remove(filePath);
        AppMethodBeat.o(19640);
    }

    public static synchronized void bind(ITcpUploadRequest request) {
        AppMethodBeat.i(19638);
        if (uploadMap.containsKey(request.getId())) {
            Set<ITcpUploadRequest> requests = uploadMap.get(request.getId());
            requests.add(request);
        } else {
            Set<ITcpUploadRequest> requests = new HashSet<>(5);
            requests.add(request);
            uploadMap.put(request.getId(), requests);
        }
        AppMethodBeat.o(19638);
    }
}
