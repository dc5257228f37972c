/*
 * Serializable summary of one gallery bucket: display name, bucket id, item count, a data string
 * and an image id. Equality and hashing are keyed on bucket_id alone, so two entries for the same
 * bucket count as one in sets and maps whatever their counts or names.
 */
package com.branoro.model;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Serializable;

public class GalleryTypeInfo implements Serializable {
    private String bucket_display_name;
    private String bucket_id;
    private int count;
    private String data;
    private int imageId;

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(29003);
        if (obj == null || !(obj instanceof GalleryTypeInfo)) {
            AppMethodBeat.o(29003);
            return false;
        }
        // Only the other object's bucket id is compared with this one's; name, count, data and
        // imageId play no part.
        boolean equals = ((GalleryTypeInfo) obj).getBucketId().equals(bucket_id);
        AppMethodBeat.o(29003);
        return equals;
    }

    @Override
    public int hashCode() {
        // A null bucket_id hashes to 0, while equal ids give equal hashes, matching equals.
        return bucket_id == null ? 0 : bucket_id.hashCode();
    }

    public String getBucketDisplayName() {
        return this.bucket_display_name;
    }

    public String getBucketId() {
        return this.bucket_id;
    }

    public int getCount() {
        return this.count;
    }

    public String getData() {
        return this.data;
    }

    public long getImageId() {
        // The id is stored as an int but returned widened to long, while setImageId still takes an
        // int.
        return (long) this.imageId;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucket_display_name = bucketDisplayName;
    }

    public void setBucketId(String bucketId) {
        this.bucket_id = bucketId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
