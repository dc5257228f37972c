package com.branoro.map.sdk.rest.result;

import com.drarezo.mam.model.Comment;

import java.util.List;

/**
 * One page of a module's comments, with the page count and total count.
 */
public class CommentList {
    private List<Comment> list;
    private int pages;
    private int total;

    public List<Comment> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
