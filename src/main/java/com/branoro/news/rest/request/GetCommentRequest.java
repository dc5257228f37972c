/*
 * Holds the comment-list query that getComment sends as its POST body: the item it targets plus
 * the paging window, as plain bean properties.
 */
package com.branoro.news.rest.request;

/**
 * Body of the comment-list request: which item (dto) and which page.
 */
public class GetCommentRequest {

    private Dto dto;
    /**
     * Page number and page size are strings, so numbers are set as text, for example "1" and "10".
     */
    private String page;
    private String pageSize;

    public Dto getDto() {
        return dto;
    }

    public void setDto(Dto dto) {
        this.dto = dto;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
