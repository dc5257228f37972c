/*
 * Single process-wide entry point for sticker data. It combines a lazily built StickerClient for
 * HTTP calls, a package list served from the database, and an in-memory LRU of stickers looked up
 * by id. The base URL from init and the interceptors from addInterceptor are read only when
 * getStickerClient first builds the client, so both must be set before the first network call.
 * getPackageList hits the network until one successful response has been stored, then reads only
 * from the database. render draws a sticker through Glide with loading and failure images.
 */
package com.drarezo.sticker.core;

import android.content.Context;
import android.os.Environment;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.j256.ormlite.misc.TransactionManager;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.OnHttpErrorNoReport;
import com.drarezo.sticker.R;
import com.drarezo.sticker.database.StickerDaoFactory;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.model.StickerPackage;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;

public final class StickerCore implements StickerClient {

    /**
     * android.util.LruCache counts entries by default, so at most 32 stickers stay cached.
     */
    private static final int DEFAULT_CACHE_SIZE = 32;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile StickerCore INSTANCE;
    private static String BASE_URL;
    private static List<Interceptor> interceptorList = new ArrayList<>();
    private StickerClient stickerClient;
    /**
     * Set to false after the first stored success and never set back to true in this class, so
     * later calls for this instance's lifetime skip the network.
     */
    private boolean requestPackageListFromNetwork = true;
    private LruCache<Long, Sticker> cache = new LruCache<>(DEFAULT_CACHE_SIZE);
    private Context mContext;

    private StickerCore(Context context) {
        mContext = context;
    }

    public static void addInterceptor(@NonNull Interceptor interceptor) {
        interceptorList.add(interceptor);
    }

    public static StickerCore getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (StickerCore.class) {
                if (INSTANCE == null) {
                    // The application context is kept, and the context passed on later calls is
                    // ignored.
                    INSTANCE = new StickerCore(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * @param baseUrl Http Client BASE_URL
     */
    public static void init(@NonNull String baseUrl) {
        StickerCore.BASE_URL = baseUrl;
    }

    public static void render(final ImageView view, Sticker sticker) {
        Glide.with(view.getContext())
                .load(sticker)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.sticker_ic_loading)
                        .error(R.drawable.sticker_ic_loading_failed))
                .into(view);
    }

    @Override
    public Call<ResponseBody> getFromUrl(String url) {
        return getStickerClient(mContext).getFromUrl(url);
    }

    @Override
    public Observable<Result<List<StickerPackage>>> getPackageList(String appKey) {
        Observable<Result<List<StickerPackage>>> stickerPackageObservable;
        if (requestPackageListFromNetwork) {
            // Network errors go to onErrorResumeNext with OnHttpErrorNoReport, which supplies the
            // stream that replaces the failure.
            stickerPackageObservable = getStickerClient(mContext).getPackageList(appKey).onErrorResumeNext(new OnHttpErrorNoReport<>(mContext));
        } else {
            // No request is made here; an empty Result is emitted so the doOnNext step below still
            // runs and fills it from the database.
            stickerPackageObservable = Observable.just(Result.<List<StickerPackage>>empty());
        }
        return stickerPackageObservable.doOnNext(new Consumer<Result<List<StickerPackage>>>() {
            @Override
            public void accept(final Result<List<StickerPackage>> result) throws Exception {
                // Only a successful result with data replaces the stored list. Inside one
                // transaction every package is first marked deprecated, then the received ones are
                // inserted or updated, so a failure rolls back both steps.
                if (result.isSuccess() && result.getData() != null) {
                    requestPackageListFromNetwork = false;
                    TransactionManager.callInTransaction(StickerDaoFactory.getStickerPackageDao(mContext).getDao().getConnectionSource(), new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            StickerDaoFactory.getStickerPackageDao(mContext).deprecatedAll();
                            StickerDaoFactory.getStickerPackageDao(mContext).insertOrUpdateList(result.getData());
                            return true;
                        }
                    });
                }
                // Whatever happened above, the emitted result is overwritten with the stored
                // packages, each with its sticker list, and code 0. A failed or empty network
                // result therefore still reaches subscribers carrying database contents.
                List<StickerPackage> data = StickerDaoFactory.getStickerPackageDao(mContext).queryForAll();
                for (StickerPackage sp : data) {
                    sp.setStickerList(StickerDaoFactory.getStickerDao(mContext).queryForPackageId(sp.getId()));
                }
                result.setCode(0);
                result.setData(data);
            }
        });
    }

    /**
     * Uses the app's external files directory when storage is mounted and that directory is
     * available, otherwise internal storage. It appends "sticker" and a trailing separator, for
     * example ".../files/sticker/". The directory is not created here.
     */
    public String getSavePath() {
        String savePath;
        boolean sdCardExit = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        File externalFileDir = null;
        if (sdCardExit) {
            externalFileDir = mContext.getExternalFilesDir(null);
        }
        if (externalFileDir == null) {// 没有挂载SD卡，无法写文件
            externalFileDir = mContext.getFilesDir();
        }
        savePath = externalFileDir.getPath() + File.separator + "sticker" + File.separator;
        return savePath;
    }

    public Sticker getStickFromLocal(long id) {
        Sticker sticker = null;
        // The cache is checked first and the database only on a miss. A SQL error is printed and
        // yields null, and null results are not cached, so an unknown id is queried again on every
        // call.
        sticker = cache.get(id);
        if (sticker == null) {
            try {
                sticker = StickerDaoFactory.getStickerDao(mContext).queryForId(id);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (sticker != null) {
                cache.put(id, sticker);
            }
        }
        return sticker;
    }

    /**
     * Built on the first call from OkHttpClientFactory's builder, every registered interceptor in
     * registration order, and BASE_URL. Later calls return the same client.
     */
    public StickerClient getStickerClient(Context context) {
        if (stickerClient == null) {
            final OkHttpClient.Builder okBuilder = OkHttpClientFactory.getBuilder();
            for (final Interceptor interceptor : interceptorList) {
                okBuilder.addInterceptor(interceptor);
            }
            HttpClientFactory.Builder builder = new HttpClientFactory.Builder().okHttpClientBuilder(okBuilder).url(BASE_URL);
            stickerClient = builder.build(StickerClient.class);
        }
        return stickerClient;
    }

    @Override
    public Call<ResponseBody> showBigpicByEmotId(long emotId) {
        return getStickerClient(mContext).showBigpicByEmotId(emotId);
    }

    @Override
    public Observable<Result<List<Sticker>>> showEmoticonList(long packageId) {
        return null;
    }
}
