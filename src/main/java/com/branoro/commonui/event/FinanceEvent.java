/*
 * Turns the result Bundle of a check activity into a JSON string carrying an isSuccess flag. When
 * the bundle has check_pass true and pic_result bytes, the image goes out as imgUrl. With
 * outpuyFile equal to 1 it is written to a cache JPEG and given as a file Uri string; otherwise it
 * is sent as Base64 text. Every other outcome yields isSuccess false, a fixed message and an
 * errCode.
 */
package com.branoro.commonui.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FinanceEvent {

    /**
     * data must not be null, because getBundleExtra is called on it directly.
     */
    public static String handleResult(Context context, Intent data, int outpuyFile) {
        //检测结果返回值
        Bundle bundle = data.getBundleExtra("result");
        String des="";
        // Default code used when the bundle has no mRezion.
        String errCode = "-1000";
        if (null != bundle) {
            Set<String> key = bundle.keySet();
            for (String s : key) {
                des += s + ",";
            }
            String mMove = bundle.getString("mMove");
            String mRezion = bundle.getString("mRezion");
            boolean mCheck_pass = bundle.getBoolean("check_pass");
            byte[] bytes = bundle.getByteArray("pic_result");
            if (TextUtils.isEmpty(mMove)) {
            }
            if (TextUtils.isEmpty(mRezion)) {
            }
            if (mCheck_pass && bytes != null) {
                JSONObject data1 = new JSONObject();

                try {
                    // Base64 flag 0 is Base64.DEFAULT, which breaks the text into lines every 76
                    // characters. If decoding or saving throws, neither put runs and the result is
                    // "{}".
                    String imgUrl = outpuyFile==1?saveImage(context,BitmapFactory.decodeByteArray(bytes, 0, bytes.length)): Base64.encodeToString(bytes,0);

                    data1.put("isSuccess", true);
                    data1.put("imgUrl", imgUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data1.toString();
            } else {
                JSONObject data1 = new JSONObject();
                try {
                    data1.put("isSuccess", false);
                    data1.put("message", "检测失败");
                    // errCode comes from mRezion when present and falls back to -1000 otherwise;
                    // mMove is read but never reaches the output.
                    data1.put("errCode", mRezion == null ? errCode : mRezion);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return data1.toString();
            }
        } else {
            // With no result bundle at all, the same failure shape is returned with the default
            // code.
            JSONObject data1 = new JSONObject();
            try {
                data1.put("isSuccess", false);
                data1.put("message", "检测失败");
                data1.put("errCode", "-1000");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return data1.toString();
        }
    }


    /**
     * 将图片保存到缓存目录下的临时文件，返回该文件的 Uri 字符串
     *
     * @param context 上下文
     * @param bmp     要保存的图片
     */
    private static String saveImage(Context context,Bitmap bmp) throws IOException {
        // Each call creates a new uniquely named tmp_*.jpg in the cache dir; only a failed write
        // deletes it here.
        File appDir = File.createTempFile( "tmp_", ".jpg",context.getCacheDir());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(appDir);
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                // A false return from compress is turned into an exception, so the catch below
                // deletes the partly written file.
                throw new IOException("Bitmap compress failed");
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            appDir.delete();
            throw new IOException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return Uri.fromFile(appDir).toString();
    }

}
