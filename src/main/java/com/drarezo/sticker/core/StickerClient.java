package com.drarezo.sticker.core;

import com.drarezo.http.result.Result;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.model.StickerPackage;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit interface of the sticker service (base URL set by StickerCore.init, the IM REST host).
 */
public interface StickerClient {

    /**
     * Fetches a sticker image from its full URL.
     */
    @Streaming
    @GET
    Call<ResponseBody> getFromUrl(@Url String url);

    /**
     * The sticker packages offered to an app; each package carries its stickers under "emotInfos".
     */
    @GET("imm/v5/emoticon/packages")
    Observable<Result<List<StickerPackage>>> getPackageList(@Query("appKey") String appKey);

    /**
     * The big picture of one sticker, for stickers whose local record has no usable URL.
     */
    @Streaming
    @GET("imm/v5/emoticon/bigpic")
    Call<ResponseBody> showBigpicByEmotId(@Query("emotionId") long emotId);

    @GET("imm/v5/emoticon/list")
    Observable<Result<List<Sticker>>> showEmoticonList(@Query("packageId") long packageId);
}
