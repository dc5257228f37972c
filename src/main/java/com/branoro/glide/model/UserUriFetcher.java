/*
 * Fetcher that produces an avatar image stream for a Uri by delegating each step to a pluggable
 * AvatarInterceptor. The constructor looks up a class name in the string resource
 * "user_uri_fetcher" and instantiates it reflectively. Any failure there falls back to
 * DefaultUserAvatarInterceptor. Loading first waits on the interceptor's Future of
 * OrganizationUser and then asks for the image stream. On most errors it asks the interceptor for
 * an error stream instead of failing, and it only propagates an error when the future was
 * cancelled. The future and stream fields are shared with cancel and cleanup, which interrupt and
 * release them.
 */
package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.drarezo.log.MLog;
import com.drarezo.util.StringUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.model.OrganizationUser;

import java.io.InputStream;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;

public class UserUriFetcher implements DataFetcher<InputStream> {

    private Context mContext;
    private Uri mUri;

    private AvatarInterceptor<OrganizationUser> interceptor;

    /**
     * Set by loadData and read by cancel, so a blocked get can be interrupted.
     */
    private Future<OrganizationUser> future;

    private InputStream stream;
    @NonNull
    private Options mOptions;

    @SuppressWarnings("unchecked")
    UserUriFetcher(@NonNull Context context, @NonNull Uri uri, @NonNull Options options) {
        AppMethodBeat.i(34832);
        mContext = context;
        mUri = uri;
        mOptions = options;
        try {
            String className = StringUtils.getStringByName(context, "user_uri_fetcher");
            // Needs a public no-argument constructor; a missing resource, missing class or a class
            // that is not an AvatarInterceptor all throw here and land in the fallback.
            interceptor = (AvatarInterceptor<OrganizationUser>) Class.forName(className).getConstructor().newInstance();
        } catch (Exception e) {
            interceptor = new DefaultUserAvatarInterceptor();
        }
        AppMethodBeat.o(34832);
    }

    @Override
    public void cancel() {
        AppMethodBeat.i(34836);
        if (future != null) {
            // Interrupting a blocked get makes loadData see isCancelled and rethrow instead of
            // producing an error stream.
            future.cancel(true);
        }
        // onCancel runs on a new thread so cancel returns without waiting for it.
        new Thread(() -> interceptor.onCancel()).start();
        AppMethodBeat.o(34836);
    }

    @Override
    public void cleanup() {
        AppMethodBeat.i(34835);
        // The thread is run(), not start()ed, so the lambda executes synchronously on the calling
        // thread and finishes before the fields are cleared below.
        new Thread(() -> {
            interceptor.cleanup();
            IOUtils.closeQuietly(stream);
        }).run();
        future = null;
        stream = null;
        AppMethodBeat.o(34835);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        AppMethodBeat.i(34833);
        try {
            // Kept in the field so cleanup can close it later.
            stream = loadData(priority);
            callback.onDataReady(stream);

        } catch (Throwable e) {
            MLog.e(e);
            // The callback only takes an Exception, so any Throwable is wrapped.
            callback.onLoadFailed(new Exception(e));
        }
        AppMethodBeat.o(34833);
    }

    InputStream loadData(@NonNull Priority priority) throws Throwable {
        AppMethodBeat.i(34834);
        future = interceptor.fetchDataSource(mContext, mUri);
        try {

            OrganizationUser user = future.get();
            // A null user is only logged; execution continues and the interceptor receives null.
            if (user == null) {
                MLog.e("User can not be null");
            }

            try {
                interceptor.onDataFetchSuccess(mContext, mUri, user);
                InputStream inputStream = interceptor.fetchDataStream(priority, mContext, mUri, user, mOptions);
                AppMethodBeat.o(34834);
                return inputStream;
            } catch (Throwable e) {
                MLog.e(e);
                InputStream inputStream = interceptor.fetchErrorStream(priority, mContext, mUri, user, e);
                AppMethodBeat.o(34834);
                return inputStream;
            }
        } catch (Throwable e) {
            MLog.e(e);
            // Cancellation is surfaced as a failure rather than turned into an error image.
            if (future.isCancelled()) {
                AppMethodBeat.o(34834);
                throw e;
            }
            interceptor.onDataFetchFailed(mContext, mUri, e);
            InputStream inputStream = interceptor.fetchErrorStream(priority, mContext, mUri, null, e);
            AppMethodBeat.o(34834);
            return inputStream;
        }
    }

}
