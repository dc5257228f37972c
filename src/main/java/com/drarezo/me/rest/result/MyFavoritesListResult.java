/*
 * Models one page of a favorites list reply: paging counters and flags plus a list of FavEntity
 * records, each carrying its content as a raw JSON string that can be parsed into MyFavoriteInfo
 * on demand. The outer class and FavEntity both implement Android's Parcelable, so each
 * writeToParcel writes its fields in a fixed order and the matching protected Parcel constructor
 * reads them back in exactly that order; a field added to one side must be added to the other at
 * the same position. getList also prunes null entries from the stored list before handing it out.
 */
package com.drarezo.me.rest.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.branoro.map.sdk.model.MyFavoriteInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 请求 我的收藏列表后，返回的数据转换成这个实体对象
 */
public class MyFavoritesListResult implements Parcelable {

    private int endRow;
    private int firstPage;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private boolean isFirstPage;
    private boolean isLastPage;
    private int lastPage;
    /**
     * May contain null entries; getList removes them in place, so the list returned and the one
     * stored are the same object.
     */
    private List<FavEntity> list;
    private int navigatePages;
    private List<Integer> navigatepageNums;
    private int nextPage;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int prePage;
    private String requestUrl;
    private int size;
    private int startRow;
    private int total;


    public int getEndRow() {
        return endRow;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    /**
     * Expects list to be non-null, since it is iterated directly; for example a stored list of [a,
     * null, b] is changed to [a, b] and that same list is returned, so later callers see the
     * pruned version too.
     */
    public List<FavEntity> getList() {
        // Removal goes through the Iterator so elements can be dropped during traversal without a
        // ConcurrentModificationException from the list.
        Iterator<FavEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            FavEntity favEntity = iterator.next();
            if (favEntity == null) {
                iterator.remove();
            }
        }
        return list;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getPrePage() {
        return prePage;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public int getSize() {
        return size;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getTotal() {
        return total;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    /**
     * Overloaded with setFirstPage(boolean): this int version sets the page number firstPage,
     * while the boolean one sets the isFirstPage flag, chosen purely by argument type.
     */
    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    /**
     * The boolean overload sets the isLastPage flag; setLastPage(int) further down sets the
     * lastPage number instead.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setList(List<FavEntity> list) {
        this.list = list;
    }

    public void setNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Returning 0 tells the Parcelable machinery that no file descriptors are carried in this
     * object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.endRow);
        dest.writeInt(this.firstPage);
        // Booleans are written as single bytes 1 or 0, and the Parcel constructor turns them back
        // into booleans by testing the byte against 0.
        dest.writeByte(this.hasNextPage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasPreviousPage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFirstPage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLastPage ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lastPage);
        dest.writeInt(this.navigatePages);
        dest.writeInt(this.nextPage);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pages);
        dest.writeInt(this.prePage);
        dest.writeString(this.requestUrl);
        dest.writeInt(this.size);
        dest.writeInt(this.startRow);
        dest.writeInt(this.total);
        // The two lists go last, after all scalar fields; writeList stores each FavEntity through
        // its own writeToParcel and each Integer as a boxed value.
        dest.writeList(this.list);
        dest.writeList(this.navigatepageNums);
    }

    /**
     * One favorite record. content keeps the raw JSON text, and myFavoriteInfo caches its parsed
     * form, which is filled by getContentInfo, setMyFavoriteInfo or the Parcel constructor.
     */
    public static class FavEntity implements Parcelable {
        /**
         * A single Gson instance shared by every FavEntity for parsing content, also exposed
         * through getGson.
         */
        private static final Gson gson = new Gson();
        private String appId;
        private String content;
        private String createTime;
        private String favoriteMip;
        private String favoriteTime;
        private String favoriteType;
        private String id;
        private String mip;
        private String modifiedTime;
        private String modifiedUser;
        private int state;
        private String username;
        private MyFavoriteInfo myFavoriteInfo;
        private String sourceName;
        public static Gson getGson() {
            return gson;
        }

        public String getAppId() {
            return appId;
        }

        public String getContent() {
            return content;
        }

        /**
         * Parses content only while the cache is null, so a successful parse happens once and
         * later calls return the same object. If parsing throws, the exception is swallowed and
         * null is returned, and because the cache stays null the next call tries again; a null
         * content string also yields null from Gson.
         */
        public MyFavoriteInfo getContentInfo(){
            if (myFavoriteInfo==null)
                try {
                    myFavoriteInfo =  gson.fromJson(content, MyFavoriteInfo.class);
                }catch (Exception e){
                }
            return myFavoriteInfo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFavoriteMip() {
            return favoriteMip;
        }

        public String getFavoriteTime() {
            return favoriteTime;
        }

        public String getFavoriteType() {
            return favoriteType;
        }

        public String getId() {
            return id;
        }

        public String getMip() {
            return mip;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public String getModifiedUser() {
            return modifiedUser;
        }

        /**
         * Unlike getContentInfo, this never parses content; it returns null until something has
         * filled the cache.
         */
        public MyFavoriteInfo getMyFavoriteInfo() {
            return myFavoriteInfo;
        }

        public String getSourceName() {
            return sourceName;
        }

        public int getState() {
            return state;
        }

        public String getUsername() {
            return username;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFavoriteMip(String favoriteMip) {
            this.favoriteMip = favoriteMip;
        }

        public void setFavoriteTime(String favoriteTime) {
            this.favoriteTime = favoriteTime;
        }

        public void setFavoriteType(String favoriteType) {
            this.favoriteType = favoriteType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMip(String mip) {
            this.mip = mip;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public void setModifiedUser(String modifiedUser) {
            this.modifiedUser = modifiedUser;
        }

        public void setMyFavoriteInfo(MyFavoriteInfo myFavoriteInfo) {
            this.myFavoriteInfo = myFavoriteInfo;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild FavEntity objects and
         * arrays from a Parcel, including when the outer list is read back.
         */
        public static final Creator<FavEntity> CREATOR = new Creator<FavEntity>() {
            @Override
            public FavEntity createFromParcel(Parcel source) {
                return new FavEntity(source);
            }

            @Override
            public FavEntity[] newArray(int size) {
                return new FavEntity[size];
            }
        };

        /**
         * Reads fields in the exact order writeToParcel writes them, with the int state sitting
         * between modifiedUser and username; any reordering would shift every later value.
         */
        protected FavEntity(Parcel in) {
            this.appId = in.readString();
            this.content = in.readString();
            this.createTime = in.readString();
            this.favoriteMip = in.readString();
            this.favoriteTime = in.readString();
            this.favoriteType = in.readString();
            this.id = in.readString();
            this.mip = in.readString();
            this.modifiedTime = in.readString();
            this.modifiedUser = in.readString();
            this.state = in.readInt();
            this.username = in.readString();
            // MyFavoriteInfo's class loader is passed so its Parcelable creator can be found; a
            // null written by writeParcelable comes back as null.
            this.myFavoriteInfo = in.readParcelable(MyFavoriteInfo.class.getClassLoader());
            this.sourceName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order here is the contract with the Parcel constructor; myFavoriteInfo is written as a
         * nested Parcelable, so only a parsed or set value survives the trip, while content always
         * travels as its raw string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appId);
            dest.writeString(this.content);
            dest.writeString(this.createTime);
            dest.writeString(this.favoriteMip);
            dest.writeString(this.favoriteTime);
            dest.writeString(this.favoriteType);
            dest.writeString(this.id);
            dest.writeString(this.mip);
            dest.writeString(this.modifiedTime);
            dest.writeString(this.modifiedUser);
            dest.writeInt(this.state);
            dest.writeString(this.username);
            dest.writeParcelable(this.myFavoriteInfo, flags);
            dest.writeString(this.sourceName);
        }
    }

    /**
     * Mirrors the outer writeToParcel order field by field, ending with the two lists.
     */
    protected MyFavoritesListResult(Parcel in) {
        this.endRow = in.readInt();
        this.firstPage = in.readInt();
        this.hasNextPage = in.readByte() != 0;
        this.hasPreviousPage = in.readByte() != 0;
        this.isFirstPage = in.readByte() != 0;
        this.isLastPage = in.readByte() != 0;
        this.lastPage = in.readInt();
        this.navigatePages = in.readInt();
        this.nextPage = in.readInt();
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
        this.pages = in.readInt();
        this.prePage = in.readInt();
        this.requestUrl = in.readString();
        this.size = in.readInt();
        this.startRow = in.readInt();
        this.total = in.readInt();
        // readList appends into an existing list, so fresh ArrayLists are created first; a null
        // list written by writeList therefore comes back as an empty list rather than null.
        this.list = new ArrayList<FavEntity>();
        // FavEntity's class loader lets the Parcel locate FavEntity.CREATOR for each element.
        in.readList(this.list, FavEntity.class.getClassLoader());
        this.navigatepageNums = new ArrayList<Integer>();
        in.readList(this.navigatepageNums, Integer.class.getClassLoader());
    }

    /**
     * Required public static CREATOR through which Android rebuilds a MyFavoritesListResult from a
     * Parcel.
     */
    public static final Creator<MyFavoritesListResult> CREATOR = new Creator<MyFavoritesListResult>() {
        @Override
        public MyFavoritesListResult createFromParcel(Parcel source) {
            return new MyFavoritesListResult(source);
        }

        @Override
        public MyFavoritesListResult[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel code fills element
            // by element.
            return new MyFavoritesListResult[size];
        }
    };
}
