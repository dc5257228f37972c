/*
 * Holds a paged list of ad entries in three nested levels: the outer result wraps one AdData with
 * a success flag, a message and an authority map. AdData holds paging fields and a list of
 * AdEntity records. Every class is a mutable bean whose getters return exactly what the matching
 * setter stored, with no validation, copying or defaults beyond Java's nulls, zeros and false. A
 * reader walks getData(), then getList(), then each entry, and must check for null at each step
 * because nothing fills these fields on construction.
 */
package com.branoro.news.rest.result;

import java.util.List;

public class AdListResult {

    /**
     * Typed Object, so any value can be stored here; callers must check its runtime type before
     * casting it.
     */
    private Object authorityMap;
    private AdData data;
    /**
     * Like authorityMap this is an Object, so the message may be a String or anything else and
     * needs a type check before use.
     */
    private Object msg;
    /**
     * False by default, so an instance that was never populated reads as unsuccessful.
     */
    private boolean success;

    public Object getAuthorityMap() {
        return authorityMap;
    }

    public AdData getData() {
        return data;
    }

    public Object getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAuthorityMap(Object authorityMap) {
        this.authorityMap = authorityMap;
    }

    public void setData(AdData data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * One page of ad entries plus the paging settings it came with; its fields are stored
     * independently and never checked against each other or against the list.
     */
    public static class AdData {

        private boolean ascSort;
        /**
         * dto and orderBy are untyped Objects here, unlike the typed dto field in
         * NewsCommentResult.CommentData.
         */
        private Object dto;
        private Object orderBy;
        /**
         * page, pageSize and rowCount are plain ints stored as given, so a rowCount of 25 with a
         * pageSize of 10 does not stop list from holding any other number of entries.
         */
        private int page;
        private int pageSize;
        private int rowCount;
        /**
         * Null until setList is called; the stored reference is returned as is, so changes made
         * through it show up in later getList() calls.
         */
        private List<AdEntity> list;

        public Object getDto() {
            return dto;
        }

        public List<AdEntity> getList() {
            return list;
        }

        public Object getOrderBy() {
            return orderBy;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getRowCount() {
            return rowCount;
        }

        public boolean isAscSort() {
            return ascSort;
        }

        public void setAscSort(boolean ascSort) {
            this.ascSort = ascSort;
        }

        public void setDto(Object dto) {
            this.dto = dto;
        }

        public void setList(List<AdEntity> list) {
            this.list = list;
        }

        public void setOrderBy(Object orderBy) {
            this.orderBy = orderBy;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }


        /**
         * One ad record whose fields are all Strings, sizes and dates included, so any numeric or
         * date use needs parsing by the caller.
         */
        public static class AdEntity {

            private String categoryName;
            private String docCreatorId;
            private String fdContentId;
            private String fdContentRelId;
            private String fdCoverContent;
            /**
             * The end and publish dates stay as text in whatever form was stored; nothing here
             * parses or compares them.
             */
            private String fdCoverEndDate;
            /**
             * Height, width and size are Strings; Integer.parseInt on them throws
             * NumberFormatException for null or non-numeric text, so callers should guard such a
             * parse.
             */
            private String fdCoverHeight;
            private String fdCoverLink;
            private String fdCoverMain;
            private String fdCoverName;
            private String fdCoverPostfixs;
            private String fdCoverPublicDate;
            private String fdCoverSize;
            private String fdCoverWidth;
            private String fdDocId;
            /**
             * One of several id strings, along with fdDocId, fdContentId, fdRelId and
             * fdContentRelId; nothing in this class ties them to each other.
             */
            private String fdId;
            private String fdLangType;
            private String fdRelId;
            private String fdRelNews;
            private String fdTitle;
            private String path;

            public String getCategoryName() {
                return categoryName;
            }

            public String getDocCreatorId() {
                return docCreatorId;
            }

            public String getFdContentId() {
                return fdContentId;
            }

            public String getFdContentRelId() {
                return fdContentRelId;
            }

            public String getFdCoverContent() {
                return fdCoverContent;
            }

            public String getFdCoverEndDate() {
                return fdCoverEndDate;
            }

            public String getFdCoverHeight() {
                return fdCoverHeight;
            }

            public String getFdCoverLink() {
                return fdCoverLink;
            }

            /**
             * Declared to return Object although the field and setFdCoverMain use String, so the
             * value at runtime is a String or null but callers must cast before using it as one.
             */
            public Object getFdCoverMain() {
                return fdCoverMain;
            }

            public String getFdCoverName() {
                return fdCoverName;
            }

            public String getFdCoverPostfixs() {
                return fdCoverPostfixs;
            }

            public String getFdCoverPublicDate() {
                return fdCoverPublicDate;
            }

            public String getFdCoverSize() {
                return fdCoverSize;
            }

            public String getFdCoverWidth() {
                return fdCoverWidth;
            }

            public String getFdDocId() {
                return fdDocId;
            }

            public String getFdId() {
                return fdId;
            }

            public String getFdLangType() {
                return fdLangType;
            }

            public String getFdRelId() {
                return fdRelId;
            }

            public String getFdRelNews() {
                return fdRelNews;
            }

            public String getFdTitle() {
                return fdTitle;
            }

            public String getPath() {
                return path;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setDocCreatorId(String docCreatorId) {
                this.docCreatorId = docCreatorId;
            }

            public void setFdContentId(String fdContentId) {
                this.fdContentId = fdContentId;
            }

            public void setFdContentRelId(String fdContentRelId) {
                this.fdContentRelId = fdContentRelId;
            }

            public void setFdCoverContent(String fdCoverContent) {
                this.fdCoverContent = fdCoverContent;
            }

            public void setFdCoverEndDate(String fdCoverEndDate) {
                this.fdCoverEndDate = fdCoverEndDate;
            }

            public void setFdCoverHeight(String fdCoverHeight) {
                this.fdCoverHeight = fdCoverHeight;
            }

            public void setFdCoverLink(String fdCoverLink) {
                this.fdCoverLink = fdCoverLink;
            }

            public void setFdCoverMain(String fdCoverMain) {
                this.fdCoverMain = fdCoverMain;
            }

            public void setFdCoverName(String fdCoverName) {
                this.fdCoverName = fdCoverName;
            }

            public void setFdCoverPostfixs(String fdCoverPostfixs) {
                this.fdCoverPostfixs = fdCoverPostfixs;
            }

            public void setFdCoverPublicDate(String fdCoverPublicDate) {
                this.fdCoverPublicDate = fdCoverPublicDate;
            }

            public void setFdCoverSize(String fdCoverSize) {
                this.fdCoverSize = fdCoverSize;
            }

            public void setFdCoverWidth(String fdCoverWidth) {
                this.fdCoverWidth = fdCoverWidth;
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

            public void setFdRelId(String fdRelId) {
                this.fdRelId = fdRelId;
            }

            public void setFdRelNews(String fdRelNews) {
                this.fdRelNews = fdRelNews;
            }

            public void setFdTitle(String fdTitle) {
                this.fdTitle = fdTitle;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
