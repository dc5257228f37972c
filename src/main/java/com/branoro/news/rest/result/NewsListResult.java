/*
 * Holds one page of news entries as a plain mutable tree of objects: an outer envelope with a
 * success flag, a message and an authority value, a nested page holder with paging and sort
 * fields, and a list of entry records. Each class only stores and returns what its setters
 * receive, with no checks, no derived values and no defaults beyond Java's own. A caller fills the
 * envelope with setData and the page with setList, and reads entries back through
 * getData().getList(), so each link in that chain stays null until it is set.
 */
package com.branoro.news.rest.result;

import java.util.List;

/**
 * The envelope level: getData returns null until setData is called, so readers must check it
 * before walking down to the list.
 */
public class NewsListResult {
    /**
     * Typed as Object, so it accepts any value; readers must cast it, and a wrong cast fails only
     * where it is read, with ClassCastException.
     */
    private Object authorityMap;
    private NewsData data;
    private Object msg;
    /**
     * A primitive, so an envelope whose flag was never set reads as false rather than null.
     */
    private boolean success;

    public Object getAuthorityMap() {
        return this.authorityMap;
    }

    public NewsData getData() {
        return this.data;
    }

    public Object getMsg() {
        return this.msg;
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * Like every setter here, this overwrites without checks, and passing null clears the stored
     * value.
     */
    public void setAuthorityMap(Object authorityMap) {
        this.authorityMap = authorityMap;
    }

    public void setData(NewsData data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so a page can be built on its own without an outer envelope instance;
     * it carries the paging numbers and the entry list side by side.
     */
    public static class NewsData {
        /**
         * Defaults to false; nothing here applies a sort, the flag is only carried next to
         * orderBy.
         */
        private boolean ascSort;
        private Object dto;
        /**
         * May be null or empty, and these are distinct states that readers must both handle.
         */
        private List<NewsEntity> list;
        private Object orderBy;
        /**
         * page, pageSize and rowCount are independent ints with no validation, so zero, negatives,
         * or a rowCount smaller than the list size are stored as given. Any page total must be
         * computed by the reader: with (rowCount + pageSize - 1) / pageSize, rowCount 25 and
         * pageSize 10 give 3, while a pageSize left at its default 0 would divide by zero.
         */
        private int page;
        private int pageSize;
        private int rowCount;

        /**
         * One news entry; every field is independent, so nothing ties its ids, times or counters
         * to each other, and nothing checks them when they are set.
         */
        public static class NewsEntity {
            private Object authorId;
            private String authorName;
            private String categoryName;
            private String contentSource;
            private Object detailUrl;
            /**
             * Time fields are primitive longs, so an unset time reads as 0 rather than null, and a
             * reader cannot tell a missing time from a zero one.
             */
            private long docCreateTime;
            private String docCreatorId;
            private String docLastUpdateId;
            private long docLastUpdateTime;
            private String docStatus;
            private String docType;
            /**
             * Counters typed as int read as 0 when absent, whereas fdContentComments and
             * fdContentImportance are Object and can be null, so the two kinds need different
             * handling.
             */
            private int fdContentClicks;
            private Object fdContentComments;
            private int fdContentDowns;
            private Object fdContentImportance;
            private long fdContentPublicTime;
            private int fdContentUps;
            private String fdCoverContent;
            private String fdCoverName;
            private String fdCoverPath;
            private String fdDocId;
            private String fdId;
            private String fdLangType;
            /**
             * Held as a long while the other counters are ints, so values beyond the int range fit
             * here.
             */
            private long fdOrderNumber;
            private Object fdPageDisplayTimeType;
            private String fdRelCategoryId;
            private String fdRelId;
            private String fdRelMainFlag;
            private String fdRelNews;
            private String fdTitle;
            private String fdTop;
            /**
             * Unlike the other time fields this is Object, so it can be null or any type and needs
             * a cast when read.
             */
            private Object fdTopEndTime;

            public Object getAuthorId() {
                return this.authorId;
            }

            public String getAuthorName() {
                return this.authorName;
            }

            public String getCategoryName() {
                return this.categoryName;
            }

            public String getContentSource() {
                return this.contentSource;
            }

            public Object getDetailUrl() {
                return this.detailUrl;
            }

            public long getDocCreateTime() {
                return this.docCreateTime;
            }

            public String getDocCreatorId() {
                return this.docCreatorId;
            }

            public String getDocLastUpdateId() {
                return this.docLastUpdateId;
            }

            public long getDocLastUpdateTime() {
                return this.docLastUpdateTime;
            }

            public String getDocStatus() {
                return this.docStatus;
            }

            public String getDocType() {
                return this.docType;
            }

            public int getFdContentClicks() {
                return this.fdContentClicks;
            }

            public Object getFdContentComments() {
                return this.fdContentComments;
            }

            public int getFdContentDowns() {
                return this.fdContentDowns;
            }

            public Object getFdContentImportance() {
                return this.fdContentImportance;
            }

            public long getFdContentPublicTime() {
                return this.fdContentPublicTime;
            }

            public int getFdContentUps() {
                return this.fdContentUps;
            }

            public String getFdCoverContent() {
                return this.fdCoverContent;
            }

            public String getFdCoverName() {
                return this.fdCoverName;
            }

            public String getFdCoverPath() {
                return this.fdCoverPath;
            }

            public String getFdDocId() {
                return this.fdDocId;
            }

            public String getFdId() {
                return this.fdId;
            }

            public String getFdLangType() {
                return this.fdLangType;
            }

            public long getFdOrderNumber() {
                return this.fdOrderNumber;
            }

            public Object getFdPageDisplayTimeType() {
                return this.fdPageDisplayTimeType;
            }

            public String getFdRelCategoryId() {
                return this.fdRelCategoryId;
            }

            public String getFdRelId() {
                return this.fdRelId;
            }

            public String getFdRelMainFlag() {
                return this.fdRelMainFlag;
            }

            public String getFdRelNews() {
                return this.fdRelNews;
            }

            public String getFdTitle() {
                return this.fdTitle;
            }

            public String getFdTop() {
                return this.fdTop;
            }

            public Object getFdTopEndTime() {
                return this.fdTopEndTime;
            }

            public void setAuthorId(Object authorId) {
                this.authorId = authorId;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setContentSource(String contentSource) {
                this.contentSource = contentSource;
            }

            public void setDetailUrl(Object detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setDocCreateTime(long docCreateTime) {
                this.docCreateTime = docCreateTime;
            }

            public void setDocCreatorId(String docCreatorId) {
                this.docCreatorId = docCreatorId;
            }

            public void setDocLastUpdateId(String docLastUpdateId) {
                this.docLastUpdateId = docLastUpdateId;
            }

            public void setDocLastUpdateTime(long docLastUpdateTime) {
                this.docLastUpdateTime = docLastUpdateTime;
            }

            public void setDocStatus(String docStatus) {
                this.docStatus = docStatus;
            }

            public void setDocType(String docType) {
                this.docType = docType;
            }

            public void setFdContentClicks(int fdContentClicks) {
                this.fdContentClicks = fdContentClicks;
            }

            public void setFdContentComments(Object fdContentComments) {
                this.fdContentComments = fdContentComments;
            }

            public void setFdContentDowns(int fdContentDowns) {
                this.fdContentDowns = fdContentDowns;
            }

            public void setFdContentImportance(Object fdContentImportance) {
                this.fdContentImportance = fdContentImportance;
            }

            public void setFdContentPublicTime(long fdContentPublicTime) {
                this.fdContentPublicTime = fdContentPublicTime;
            }

            public void setFdContentUps(int fdContentUps) {
                this.fdContentUps = fdContentUps;
            }

            public void setFdCoverContent(String fdCoverContent) {
                this.fdCoverContent = fdCoverContent;
            }

            public void setFdCoverName(String fdCoverName) {
                this.fdCoverName = fdCoverName;
            }

            public void setFdCoverPath(String fdCoverPath) {
                this.fdCoverPath = fdCoverPath;
            }

            public void setFdDocId(String fdDocId) {
                this.fdDocId = fdDocId;
            }

            public void setFdId(String fdId) {
                this.fdId = fdId;
            }

            public void setFdLangType(String fdLangType) {
                this.fdLangType = fdLangType;
            }

            public void setFdOrderNumber(long fdOrderNumber) {
                this.fdOrderNumber = fdOrderNumber;
            }

            public void setFdPageDisplayTimeType(Object fdPageDisplayTimeType) {
                this.fdPageDisplayTimeType = fdPageDisplayTimeType;
            }

            public void setFdRelCategoryId(String fdRelCategoryId) {
                this.fdRelCategoryId = fdRelCategoryId;
            }

            public void setFdRelId(String fdRelId) {
                this.fdRelId = fdRelId;
            }

            public void setFdRelMainFlag(String fdRelMainFlag) {
                this.fdRelMainFlag = fdRelMainFlag;
            }

            public void setFdRelNews(String fdRelNews) {
                this.fdRelNews = fdRelNews;
            }

            public void setFdTitle(String fdTitle) {
                this.fdTitle = fdTitle;
            }

            public void setFdTop(String fdTop) {
                this.fdTop = fdTop;
            }

            public void setFdTopEndTime(Object fdTopEndTime) {
                this.fdTopEndTime = fdTopEndTime;
            }
        }

        public Object getDto() {
            return this.dto;
        }

        /**
         * Returns the stored reference itself, so changes a caller makes to the returned list are
         * visible through this page.
         */
        public List<NewsEntity> getList() {
            return this.list;
        }

        public Object getOrderBy() {
            return this.orderBy;
        }

        public int getPage() {
            return this.page;
        }

        public int getPageSize() {
            return this.pageSize;
        }

        public int getRowCount() {
            return this.rowCount;
        }

        public boolean isAscSort() {
            return this.ascSort;
        }

        public void setAscSort(boolean ascSort) {
            this.ascSort = ascSort;
        }

        public void setDto(Object dto) {
            this.dto = dto;
        }

        /**
         * Stores the caller's list without copying; later changes the caller makes to that list
         * show up here too.
         */
        public void setList(List<NewsEntity> list) {
            this.list = list;
        }

        public void setOrderBy(Object orderBy) {
            this.orderBy = orderBy;
        }

        /**
         * Accepts any int, including zero or negatives; no range check is made.
         */
        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Not compared with the list, so a rowCount of 0 alongside a non-empty list is stored as
         * is.
         */
        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }
    }
}
