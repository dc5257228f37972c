package com.drarezo.mam.model;

import java.util.List;

/**
 * One page of a module's comments, with the page count and the number of comments in all.
 */
public class CommentPage {

    private List<Comment> list;
    private int pages;
    private int total;

    public List<Comment> getList() {
        return list;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
