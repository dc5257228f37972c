/*
 * Hands Glide's request manager retriever managers of type GlideRequests, so each manager it
 * returns builds the app's typed requests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.glide.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Builds the app's request managers as {@link GlideRequests}, so their builders are GlideRequest
 * and their options GlideOptions.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        AppMethodBeat.i(210005);
        // Every argument passes straight on; the lifecycle and tree node tie the manager to the
        // activity, fragment or application it was fetched for.
        GlideRequests requests = new GlideRequests(glide, lifecycle, treeNode, context);
        AppMethodBeat.o(210005);
        return requests;
    }
}
