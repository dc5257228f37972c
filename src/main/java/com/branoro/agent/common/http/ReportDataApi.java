/*
 * Uploads report data to the report endpoint on the request domain that ParamApi stores,
 * gzip-compressed when compression succeeds and signed with the secret and app key headers. The
 * result goes to ResultCallBack: success returns the caller's locks array unchanged so the caller
 * can tell which items were uploaded, and error passes on the message and code. Construction
 * fetches the ParamApi singleton, which registers its foreground refresh.
 */
package com.branoro.agent.common.http;

import android.text.TextUtils;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.bean.http.ResponseData;
import com.branoro.agent.common.http.base.BaseRequest;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.utils.SignatureHeaderUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ReportDataApi extends BaseRequest<ResponseData> {
    public final String URL_REPORT = "/web-endpoint/app/report";
    ParamApi signatureModel;
    private String TAG = "Apm.agentlog.ReportDataApi";

    public ReportDataApi() {
        signatureModel = ParamApi.getInstance();
    }

    /**
     * Gzips the UTF-8 bytes of str. An IOException yields an empty array, which reportData takes
     * as the signal to send the text uncompressed.
     */
    public byte[] compressString(String str) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes("UTF-8"));
            gzip.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    //data:数据。 locks：上传成功后回传的键。 callBack:上传结果回调
    public void reportData(final String data, final String[] locks, final ResultCallBack callBack) {
        // The domain is set only after ParamApi has received one, so until then no request is made
        // and the callback gets code -1.
        if (TextUtils.isEmpty(ApmEnv.getRequestDomain())) {
            ApmLog.i(TAG, "REQUEST DOMAIN is NULL ,upload data FAILED");
            if (callBack != null) {
                callBack.error("REQUEST DOMAIN is NULL ,upload data FAILED", -1);
            }
            return;
        }
        byte[] bytes = compressString(data);
        Request.Builder builder = new Request.Builder()
                .url(ApmEnv.getRequestDomain() + URL_REPORT);

        SignatureHeaderUtils.addSignatureHeader(builder, ApmEnv.getSecret());
        SignatureHeaderUtils.addAppKeyHeader(builder, ApmEnv.getAppKey());
        // The gzip header is added only when the body really is compressed, so the server can tell
        // the two forms apart.
        if (bytes.length > 0) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), bytes);
            builder.post(body);
            builder.header("Content-Encoding", "gzip");
        } else {
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
            builder.post(body);
        }

        Request request = builder.build();
        httpRequest(request, ResponseData.class, new RequestResult<ResponseData>() {
                    @Override
                    public void error(int code, String error) {
                        if (callBack != null) {
                            callBack.error(error, code);
                        }
                    }

                    @Override
                    public void success(ResponseData responseData) {

                        if (callBack != null) {
                            // The response body is not inspected here; success just returns the
                            // original locks.
                            callBack.success(locks);
                        }
                    }
                }
        );
    }

    public interface ResultCallBack {
        void success(String[] locks);

        void error(String error, int code);
    }
}
