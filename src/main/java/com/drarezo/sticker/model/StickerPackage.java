/*
 * Describes a sticker package as an ORMLite row, with its stickers attached from JSON under
 * "emotInfos". EmojiPagerAdapter pages each package through getStickerPageCount and
 * getStickerCount and treats a zero count as not yet downloaded.
 */
package com.drarezo.sticker.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "StickerPackage")
public class StickerPackage implements Serializable{
    @DatabaseField(columnName = "id", id = true)
    private long id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "size")
    private String size;
    @DatabaseField(columnName = "lastUpdateTime")
    private String lastUpdateTime;
    @DatabaseField(columnName = "deprecated")
    private boolean deprecated = false;
    @DatabaseField(columnName = "bigPicUrl")
    private String bigPicUrl;
    @DatabaseField(columnName = "smallPicUrl")
    private String smallPicUrl;
    @DatabaseField(columnName = "packUrl")
    private String packUrl;
    @DatabaseField(columnName = "summary")
    private String summary;
    /**
     * Has no DatabaseField, so the sticker list is not stored with the row and stays null until it
     * is set or parsed.
     */
    @SerializedName("emotInfos")
    private List<Sticker> stickerList;

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public long getId() {
        return id;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public String getSize() {
        return size;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public List<Sticker> getStickerList() {
        return stickerList;
    }

    public int getStickerPageCount() {
        // Uses eight stickers per page, matching the slicing in EmojiPagerAdapter.getItem; 17
        // stickers give ceil(2.125) = 3 pages and 16 give 2. A null or empty list still counts as
        // one page, which the adapter fills with the download page.
        return stickerList == null ? 1 : (int) Math.max(Math.ceil(stickerList.size() * 1f / 8), 1);
    }

    public int getStickerCount() {
        // A null list counts as zero.
        return stickerList == null ? 0 : stickerList.size();
    }

    public String getSummary() {
        return summary;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    /**
     * Takes an int, which is widened into the long field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public void setStickerList(List<Sticker> stickerList) {
        this.stickerList = stickerList;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
