/*
 * Holds a paged list of comments: the outer result wraps one CommentData with a success flag, a
 * message and an authority map. CommentData holds paging fields, a nested Dto and a list of
 * Comment records. Comment and Dto share most field names but differ in types: Dto keeps nearly
 * all of them as Object, while Comment uses long, int and String and adds fields Dto lacks. Every
 * class is a mutable bean with no validation, so a reader going through getData(), getList() and
 * then each Comment checks for null at every level.
 */
package com.branoro.news.rest.result;

import java.util.List;

public class NewsCommentResult {

    /**
     * Object-typed, like msg, so the runtime type must be checked before casting.
     */
    private Object authorityMap;
    private CommentData data;
    private Object msg;
    /**
     * Defaults to false, so an unpopulated result reads as failed.
     */
    private boolean success;

    public Object getAuthorityMap() {
        return authorityMap;
    }

    public CommentData getData() {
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

    public void setData(CommentData data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Stores the paging values, the nested Dto and the comment list side by side; none is checked
     * against another, so rowCount need not match the list's size.
     */
    public static class CommentData {

        private boolean ascSort;
        /**
         * This is CommentData.Dto, the nested class below, not com.branoro.news.rest.request.Dto.
         * Inside this file the nested name hides the other one, so the other needs its full name
         * here.
         */
        private Dto dto;
        private Object orderBy;
        /**
         * page and pageSize are stored as given; nothing rejects 0 or negative values, and 0 is
         * also what an unset field reads as.
         */
        private int page;
        private int pageSize;
        /**
         * For example, a rowCount of 45 with a pageSize of 20 can sit beside a list of any length,
         * since nothing derives one value from the others.
         */
        private int rowCount;
        /**
         * Null until setList is called; getList returns the same list object that setList stored,
         * so edits made through either reference are seen by both.
         */
        private List<Comment> list;

        /**
         * Null until setDto is called; it returns the stored instance itself, so changes made on
         * it also change this CommentData's Dto.
         */
        public Dto getDto() {
            return dto;
        }

        public List<Comment> getList() {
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

        public void setDto(Dto dto) {
            this.dto = dto;
        }

        public void setList(List<Comment> list) {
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
         * Every field except fdModuleId, fdModuleName and fdStyle is Object, so each value keeps
         * whatever runtime type was stored and needs a type check before use; those three match
         * request.Dto in name and type.
         */
        public static class Dto {

            private Object docCreateTime;
            private Object docCreatorId;
            private Object docCreatorName;
            private Object fdAmount;
            private Object fdAnonymous;
            private Object fdCountPraise;
            /**
             * The getter and setter use this same spelling, so under JavaBeans naming the property
             * is fdCoutnTread, and renaming only one of the three breaks the pair.
             */
            private Object fdCoutnTread;

            private Object fdDeleteFlag;
            private Object fdId;
            private String fdModuleId;
            private String fdModuleName;
            private Object fdParentId;
            private Object fdReply;
            private Object fdReportFlag;
            private Object fdRootId;
            /**
             * The only primitive in Dto, so it reads 0 when never set, while every Object field
             * reads null.
             */
            private int fdStyle;
            /**
             * Object here but int in Comment, so the same name carries a different type in each of
             * the two classes.
             */
            private Object praiseFlag;

            public Object getDocCreateTime() {
                return docCreateTime;
            }

            public Object getDocCreatorId() {
                return docCreatorId;
            }

            public Object getDocCreatorName() {
                return docCreatorName;
            }

            public Object getFdAmount() {
                return fdAmount;
            }

            public Object getFdAnonymous() {
                return fdAnonymous;
            }

            public Object getFdCountPraise() {
                return fdCountPraise;
            }

            public Object getFdCoutnTread() {
                return fdCoutnTread;
            }

            public Object getFdDeleteFlag() {
                return fdDeleteFlag;
            }

            public Object getFdId() {
                return fdId;
            }

            public String getFdModuleId() {
                return fdModuleId;
            }

            public String getFdModuleName() {
                return fdModuleName;
            }

            public Object getFdParentId() {
                return fdParentId;
            }

            public Object getFdReply() {
                return fdReply;
            }

            public Object getFdReportFlag() {
                return fdReportFlag;
            }

            public Object getFdRootId() {
                return fdRootId;
            }

            public int getFdStyle() {
                return fdStyle;
            }

            public Object getPraiseFlag() {
                return praiseFlag;
            }

            public void setDocCreateTime(Object docCreateTime) {
                this.docCreateTime = docCreateTime;
            }

            public void setDocCreatorId(Object docCreatorId) {
                this.docCreatorId = docCreatorId;
            }

            public void setDocCreatorName(Object docCreatorName) {
                this.docCreatorName = docCreatorName;
            }

            public void setFdAmount(Object fdAmount) {
                this.fdAmount = fdAmount;
            }

            public void setFdAnonymous(Object fdAnonymous) {
                this.fdAnonymous = fdAnonymous;
            }

            public void setFdCountPraise(Object fdCountPraise) {
                this.fdCountPraise = fdCountPraise;
            }

            public void setFdCoutnTread(Object fdCoutnTread) {
                this.fdCoutnTread = fdCoutnTread;
            }

            public void setFdDeleteFlag(Object fdDeleteFlag) {
                this.fdDeleteFlag = fdDeleteFlag;
            }

            public void setFdId(Object fdId) {
                this.fdId = fdId;
            }

            public void setFdModuleId(String fdModuleId) {
                this.fdModuleId = fdModuleId;
            }

            public void setFdModuleName(String fdModuleName) {
                this.fdModuleName = fdModuleName;
            }

            public void setFdParentId(Object fdParentId) {
                this.fdParentId = fdParentId;
            }

            public void setFdReply(Object fdReply) {
                this.fdReply = fdReply;
            }

            public void setFdReportFlag(Object fdReportFlag) {
                this.fdReportFlag = fdReportFlag;
            }

            public void setFdRootId(Object fdRootId) {
                this.fdRootId = fdRootId;
            }

            public void setFdStyle(int fdStyle) {
                this.fdStyle = fdStyle;
            }

            public void setPraiseFlag(Object praiseFlag) {
                this.praiseFlag = praiseFlag;
            }
        }

        /**
         * One comment entry that uses concrete types where Dto uses Object, and adds department
         * ids and fdUid that Dto lacks; fdParentId, fdReportFlag and fdRootId stay Object in both.
         */
        public static class Comment {

            /**
             * A long, so values above int's limit of 2,147,483,647, such as 3,000,000,000, still
             * fit; this class does not fix what unit the value counts in.
             */
            private long docCreateTime;
            /**
             * docCreatorId and docCreatorName are Strings here but Objects in Dto.
             */
            private String docCreatorId;
            private String docCreatorName;
            /**
             * Counts and flags are primitive ints, so an entry that never had them set reads 0,
             * the same as a stored 0.
             */
            private int fdAmount;
            /**
             * fdAnonymous is an int here and in SetCommentRequest but an Object in Dto; values are
             * stored without any range check.
             */
            private int fdAnonymous;
            /**
             * fdCountPraise and fdCoutnTread are separate int counters with no link between them,
             * and a negative value is stored as given.
             */
            private int fdCountPraise;
            private int fdCoutnTread;
            /**
             * fdDeleteFlag is an int with no range check, so any value can be stored, not only 0
             * or 1.
             */
            private int fdDeleteFlag;
            private String fdDepartmentEnglishId;
            private String fdDepartmentId;
            /**
             * fdId is a String here but an Object in Dto; String.equals on this id returns true
             * only for a String argument with the same characters.
             */
            private String fdId;
            private String fdModuleId;
            private String fdModuleName;
            /**
             * Object-typed, so a parent id may be a String, a number or null; check its type
             * before comparing it with fdId, which is a String.
             */
            private Object fdParentId;
            /**
             * The comment text as a String, the same type as SetCommentRequest.fdReply, while Dto
             * keeps fdReply as an Object.
             */
            private String fdReply;
            private Object fdReportFlag;
            private Object fdRootId;
            /**
             * fdStyle is an int in Dto, Comment, request.Dto and SetCommentRequest, so it can be
             * copied between them directly.
             */
            private int fdStyle;
            private String fdUid;
            /**
             * praiseFlag stores any int; nothing limits it to 0 or 1.
             */
            private int praiseFlag;

            public long getDocCreateTime() {
                return docCreateTime;
            }

            public String getDocCreatorId() {
                return docCreatorId;
            }

            public String getDocCreatorName() {
                return docCreatorName;
            }

            public int getFdAmount() {
                return fdAmount;
            }

            public int getFdAnonymous() {
                return fdAnonymous;
            }

            public int getFdCountPraise() {
                return fdCountPraise;
            }

            public int getFdCoutnTread() {
                return fdCoutnTread;
            }

            public int getFdDeleteFlag() {
                return fdDeleteFlag;
            }

            public String getFdDepartmentEnglishId() {
                return fdDepartmentEnglishId;
            }

            public String getFdDepartmentId() {
                return fdDepartmentId;
            }

            public String getFdId() {
                return fdId;
            }

            public String getFdModuleId() {
                return fdModuleId;
            }

            public String getFdModuleName() {
                return fdModuleName;
            }

            public Object getFdParentId() {
                return fdParentId;
            }

            public String getFdReply() {
                return fdReply;
            }

            public Object getFdReportFlag() {
                return fdReportFlag;
            }

            public Object getFdRootId() {
                return fdRootId;
            }

            public int getFdStyle() {
                return fdStyle;
            }

            public String getFdUid() {
                return fdUid;
            }

            public int getPraiseFlag() {
                return praiseFlag;
            }

            public void setDocCreateTime(long docCreateTime) {
                this.docCreateTime = docCreateTime;
            }

            public void setDocCreatorId(String docCreatorId) {
                this.docCreatorId = docCreatorId;
            }

            public void setDocCreatorName(String docCreatorName) {
                this.docCreatorName = docCreatorName;
            }

            public void setFdAmount(int fdAmount) {
                this.fdAmount = fdAmount;
            }

            public void setFdAnonymous(int fdAnonymous) {
                this.fdAnonymous = fdAnonymous;
            }

            public void setFdCountPraise(int fdCountPraise) {
                this.fdCountPraise = fdCountPraise;
            }

            public void setFdCoutnTread(int fdCoutnTread) {
                this.fdCoutnTread = fdCoutnTread;
            }

            public void setFdDeleteFlag(int fdDeleteFlag) {
                this.fdDeleteFlag = fdDeleteFlag;
            }

            public void setFdDepartmentEnglishId(String fdDepartmentEnglishId) {
                this.fdDepartmentEnglishId = fdDepartmentEnglishId;
            }

            public void setFdDepartmentId(String fdDepartmentId) {
                this.fdDepartmentId = fdDepartmentId;
            }

            public void setFdId(String fdId) {
                this.fdId = fdId;
            }

            public void setFdModuleId(String fdModuleId) {
                this.fdModuleId = fdModuleId;
            }

            public void setFdModuleName(String fdModuleName) {
                this.fdModuleName = fdModuleName;
            }

            public void setFdParentId(Object fdParentId) {
                this.fdParentId = fdParentId;
            }

            public void setFdReply(String fdReply) {
                this.fdReply = fdReply;
            }

            public void setFdReportFlag(Object fdReportFlag) {
                this.fdReportFlag = fdReportFlag;
            }

            public void setFdRootId(Object fdRootId) {
                this.fdRootId = fdRootId;
            }

            public void setFdStyle(int fdStyle) {
                this.fdStyle = fdStyle;
            }

            public void setFdUid(String fdUid) {
                this.fdUid = fdUid;
            }

            public void setPraiseFlag(int praiseFlag) {
                this.praiseFlag = praiseFlag;
            }
        }
    }
}
