/*
 * Wraps the detail answer in an envelope of code, msg and success around one NewsDetailData, which
 * carries the article's fields and its Attachment list. Callers check success, then read getData()
 * and its getters. Code, msg and every Attachment field have getters but no setters, so only the
 * deserializer that builds these objects fills them; the data and article fields can also be set
 * directly.
 */
package com.branoro.news.rest.result;

import java.util.List;

/**
 * Answer of the news-detail request: the article, its author, counts and attachments.
 */
public class NewsDetailResult {

    /**
     * With no setter, code and msg keep their defaults 0 and null unless the deserializer fills
     * them.
     */
    private int code;
    private String msg;
    private boolean success;
    /**
     * Stays null when the response has no data, so check getData() before reading through it.
     */
    private NewsDetailData data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public NewsDetailData getData() {
        return data;
    }

    public void setData(NewsDetailData data) {
        this.data = data;
    }

    /**
     * Static, so an instance needs no enclosing NewsDetailResult.
     */
    public static class NewsDetailData {
        private String fdTitle;
        private String fdContentMain;
        private String authorName;
        private int fdContentClicks;
        /**
         * Both times are longs and stay 0 when the response omits them.
         */
        private long fdContentPublicTime;
        private long docCreateTime;
        /**
         * Null rather than empty when the response has no attachments, so check it before looping.
         */
        private List<Attachment> attachmentDtos;

        public String getFdTitle() {
            return fdTitle;
        }

        public void setFdTitle(String fdTitle) {
            this.fdTitle = fdTitle;
        }

        public String getFdContentMain() {
            return fdContentMain;
        }

        public void setFdContentMain(String fdContentMain) {
            this.fdContentMain = fdContentMain;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public int getFdContentClicks() {
            return fdContentClicks;
        }

        public void setFdContentClicks(int fdContentClicks) {
            this.fdContentClicks = fdContentClicks;
        }

        public long getFdContentPublicTime() {
            return fdContentPublicTime;
        }

        public void setFdContentPublicTime(long fdContentPublicTime) {
            this.fdContentPublicTime = fdContentPublicTime;
        }

        public long getDocCreateTime() {
            return docCreateTime;
        }

        public void setDocCreateTime(long docCreateTime) {
            this.docCreateTime = docCreateTime;
        }

        public List<Attachment> getAttachmentDtos() {
            return attachmentDtos;
        }

        public void setAttachmentDtos(List<Attachment> attachmentDtos) {
            this.attachmentDtos = attachmentDtos;
        }

        public static class Attachment {
            private String fdDocId;
            private String fdAttachmentName;
            private String fdAttachmentPath;
            /**
             * A long, so sizes above Integer.MAX_VALUE (2147483647) still fit.
             */
            private long fdAttachmentSize;

            public String getFdDocId() {
                return fdDocId;
            }

            public String getFdAttachmentName() {
                return fdAttachmentName;
            }

            public String getFdAttachmentPath() {
                return fdAttachmentPath;
            }

            public long getFdAttachmentSize() {
                return fdAttachmentSize;
            }
        }
    }
}
