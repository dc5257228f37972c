/*
 * Runs requests through HttpClient's shared OkHttp client. httpRequest queues the call and sorts
 * every outcome into either error or success. httpRequestSync executes the call and returns the
 * parsed body or null. Both paths read the body with the one shared Gson through parse, which also
 * passes any ResponseData timestamp to ServerTimeUtil. Error codes are -1 for I/O failures and
 * exceptions, the HTTP status for non-2xx answers, and the API code for a rejected ResponseData.
 */
package com.branoro.agent.common.http.base;

import androidx.annotation.NonNull;

import com.branoro.agent.common.bean.http.ResponseData;
import com.branoro.agent.common.http.HttpClient;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.utils.ServerTimeUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request to the APM server whose JSON answer is read into T. An answer that is a
 * {@link ResponseData} counts as a success only with code 0 or 200, and its timestamp sets the
 * server time ({@link ServerTimeUtil}).
 */
public abstract class BaseRequest<T> {
    private static final String TAG = "Apm.BaseRequest";
    /**
     * One Gson instance, shared by every request thread.
     */
    private static final Gson GSON = new Gson();

    public interface RequestResult<T> {
        void error(int code, String error);

        void success(T response);
    }

    /**
     * Sends the request on OkHttp's threads; the result comes back on one of them.
     */
    protected void httpRequest(Request request, final Class<T> clazz, final RequestResult<T> result) {
        HttpClient.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Connection and I/O failures give -1 with the exception text.
                result.error(-1, String.valueOf(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // isSuccessful means a 2xx status; a 404, for example, is passed on with its
                    // code and message.
                    if (!response.isSuccessful()) {
                        result.error(response.code(), response.message());
                        return;
                    }
                    T data = parse(response, clazz);
                    if (data == null) {
                        // A null result means there was no body, or Gson read nothing from it.
                        result.error(response.code(), "empty response");
                    } else if (data instanceof ResponseData && !isOk((ResponseData<?>) data)) {
                        ResponseData<?> responseData = (ResponseData<?>) data;
                        result.error(responseData.getCode(), responseData.getMsg());
                    } else {
                        result.success(data);
                    }
                } catch (Exception e) {
                    result.error(-1, String.valueOf(e));
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return above.
                    response.close();
                }
            }
        });
    }

    /**
     * Sends the request on this thread; null when it fails or the answer cannot be read.
     */
    protected T httpRequestSync(Request request, Class<T> clazz) {
        // try-with-resources closes the response on every path.
        try (Response response = HttpClient.getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                ApmLog.i(TAG, "request failed: " + response.code() + " " + request.url());
                return null;
            }
            // Unlike httpRequest, the API code is not checked here, so callers check the code
            // themselves, as UploadFileApi does.
            return parse(response, clazz);
        } catch (Exception e) {
            ApmLog.i(TAG, "request failed: " + e + " " + request.url());
            return null;
        }
    }

    private T parse(Response response, Class<T> clazz) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // body.string() reads the whole body into memory, and it can be consumed only once.
        T data = GSON.fromJson(body.string(), clazz);
        if (data instanceof ResponseData) {
            Long timestamp = ((ResponseData<?>) data).getTimestamp();
            // A missing, zero or negative timestamp leaves the server time unchanged.
            if (timestamp != null && timestamp > 0) {
                ServerTimeUtil.syncServerTime(timestamp);
            }
        }
        return data;
    }

    private static boolean isOk(ResponseData<?> data) {
        Integer code = data.getCode();
        // Both 0 and 200 count as success.
        return code != null && (code == 0 || code == 200);
    }
}
