/*
 * Plain holder for two ints, a comment count and a score, with no parceling. Both are 0 until set.
 */
package com.drarezo.mam.model;

public class CommentAndScore {
    private int commentNum;
    private int score;

    public int getCommentNum() {
        return commentNum;
    }

    public int getScore() {
        return score;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
