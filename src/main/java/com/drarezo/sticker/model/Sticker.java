/*
 * Models one sticker as both an ORMLite row and a Gson object, and turns its image into an
 * InputStream for rendering. getInputStream picks the big or small URL by showBigPic and fills
 * missing URLs from the locally stored record. It then either opens a local file or runs a
 * blocking Retrofit call, whose body writeResponseBodyToDisk saves under the save path and
 * reopens. The static TASK_SET, shared by every instance, holds a "packageId/id" key while that
 * sticker's file is being written. cancel releases the call, body, stream and key kept in the
 * transient fields.
 */
package com.drarezo.sticker.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.sticker.R;
import com.drarezo.sticker.core.StickerCore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;

@DatabaseTable(tableName = "Sticker")
public class Sticker implements StickerImageRender, Serializable{
    private static final String TAG = Sticker.class.getSimpleName();
    /**
     * Primary key column; JSON input may use "emotionId" or "id", and toJson writes "emotionId".
     */
    @DatabaseField(columnName = "id", id = true)
    @Expose
    @SerializedName(value = "emotionId", alternate = {"id"})
    private long id;
    @DatabaseField(columnName = "name")
    @Expose
    @SerializedName(value = "content", alternate = {"name"})
    private String content;
    /**
     * Read from JSON but left out of toJson output because serialize is false.
     */
    @Expose(serialize = false)
    @DatabaseField(columnName = "bigPicUrl")
    @SerializedName("bigpicUrl")
    private String bigPicUrl;

    @Expose(serialize = false)
    @DatabaseField(columnName = "smallPicUrl")
    @SerializedName("smallpicUrl")
    private String smallPicUrl;
    @DatabaseField(columnName = "packageId")
    @Expose
    private long packageId;

    /**
     * Field, column and JSON names differ: height is stored in column bigPicWidth and read from
     * "height" or "bigpicWidth", and width mirrors this, so map data by the annotations rather
     * than by the field name.
     */
    @DatabaseField(columnName = "bigPicWidth")
    @Expose
    @SerializedName(value = "height", alternate = {"bigpicWidth"})
    private int height;

    @DatabaseField(columnName = "bigPicHeight")
    @Expose
    @SerializedName(value = "width", alternate = {"bigpicHeight"})
    private int width;

    /**
     * Has no annotations, so it is neither persisted nor written by toJson; the constructors leave
     * it false and parseFromJson sets it true.
     */
    private boolean showBigPic;

    /**
     * Static and synchronized, so add and remove are atomic across threads and every instance sees
     * the same keys.
     */
    private static Set<String> TASK_SET = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Kept only so cancel can reach the live request; transient, so both Java serialization and
     * Gson skip it.
     */
    private transient InputStream inputStream;
    private transient ResponseBody body;
    private transient Call<ResponseBody> call;

    public Sticker() {
        showBigPic = false;
    }

    public Sticker(int id) {
        this.id = id;
        showBigPic = false;
    }

    /**
     * Copies only the persisted fields, so showBigPic and the request state survive; a null record
     * leaves this object unchanged.
     */
    private void copyFrom(Sticker sticker) {
        if (sticker != null) {
            setId(sticker.getId());
            setPackageId(sticker.getPackageId());
            setContent(sticker.getContent());
            setBigPicUrl(sticker.getBigPicUrl());
            setSmallPicUrl(sticker.getSmallPicUrl());
            setWidth(sticker.getWidth());
            setHeight(sticker.getHeight());
        }
    }

    /**
     * Uses a plain Gson without the Expose filter, so the URL fields are read too, then asks
     * getInputStream for the big picture.
     */
    public static Sticker parseFromJson(@NonNull String json) {
        Sticker sticker = new Gson().fromJson(json, Sticker.class);
        sticker.setShowBigPic(true);
        return sticker;
    }

    private InputStream writeResponseBodyToDisk(Context context, ResponseBody body) throws IOException {
        if (body == null) {
            throw new IOException("empty response body");
        }
        int count;
        byte data[] = new byte[1024 * 4];

        String taskFuncId = getPackageId() + File.separator + getId();
        // The save path is joined directly to the key, so package 3, sticker 42 is written to
        // savePath + "3/42".
        File bigPicFile = new File(StickerCore.getInstance(context).getSavePath() + taskFuncId);
        // Another download of the same sticker is in progress, so this one reads straight from the
        // body without writing.
        // The key is registered atomically before any disk work, so only one caller writes.
        if (!TASK_SET.add(taskFuncId)) {
            return body.byteStream();
        }

        OutputStream output = null;
        // Creates the per-package directory on first download.
        if(!bigPicFile.getParentFile().exists()){
            bigPicFile.getParentFile().mkdirs();
        }
        long fileSize = body.contentLength();
        long total = 0;
        try {
            InputStream input = body.byteStream();
            output = new FileOutputStream(bigPicFile);

            // Copies in 4 KiB chunks; fileSize is only logged and is -1 when OkHttp does not know
            // the length.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
                total += count;
                Log.d(TAG, "file download: " + total + " of " + fileSize);
            }

            output.flush();
            // Returns a new stream on the saved file, because the network stream has been read to
            // the end.
            return new FileInputStream(bigPicFile);
        } finally {
            // Runs on success and on a failed write, so the key is always released and a later
            // call can write the file again.
            IOUtils.closeQuietly(output);
            TASK_SET.remove(taskFuncId);
        }
    }

    @Override
    public void cancel() {
        if (body != null) {
            body.close();
        }
        if (call != null) {
            call.cancel();
        }
        IOUtils.closeQuietly(inputStream);
        TASK_SET.remove(getPackageId() + File.separator + getId());
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public String getContent() {
        return content;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    @Override
    public InputStream getInputStream(Context context) throws IOException {
        String picUrl = showBigPic ? getBigPicUrl() : getSmallPicUrl();
        if (TextUtils.isEmpty(picUrl)) {
            // With no URL on this object, fall back to the stored record with the same id and
            // choose again.
            copyFrom(StickerCore.getInstance(context).getStickFromLocal(getId()));
            picUrl = showBigPic ? getBigPicUrl() : getSmallPicUrl();
        }
        // empty local
        if (TextUtils.isEmpty(picUrl) || !(picUrl.toLowerCase().startsWith("http") || new File(picUrl).exists())) {
            call = StickerCore.getInstance(context).showBigpicByEmotId(getId());
            body = call.execute().body();
            inputStream = writeResponseBodyToDisk(context, body);
        } else {
            if(picUrl.toLowerCase().startsWith("http")) {
                call = StickerCore.getInstance(context).getFromUrl(picUrl);
                body = call.execute().body();
                inputStream = writeResponseBodyToDisk(context, body);
            }else {
                // Any other value is taken as a path to an existing local file.
                inputStream = new FileInputStream(picUrl);
            }
        }
        return inputStream;

    }

    public long getPackageId() {
        return packageId;
    }

    @Override
    public
    @NonNull
    String getRenderId() {
        // Never null: the big picture URL when set, otherwise the id as text.
        return TextUtils.isEmpty(bigPicUrl) ? String.valueOf(id) : bigPicUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setShowBigPic(boolean showBigPic) {
        this.showBigPic = showBigPic;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String toJson() {
        // Writes only fields whose Expose allows serializing: id, content, packageId, height and
        // width.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    public String toShortString(Context context) {
        // Falls back to the library name resource when content is empty, keeping the bracketed
        // form.
        if(TextUtils.isEmpty(getContent())) return "["+ context.getString(R.string.lib_name) +"]";
        return "[" + getContent() + "]";
    }

    @Override
    public String value() {
        return content;
    }
}
