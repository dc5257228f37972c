/*
 * Holds the fields of one document detail as Strings, counts and timestamps included. Its public
 * fields can be read and written directly or through the matching getters and setters.
 */
package com.branoro.news.rest.result;

import java.io.Serializable;

/**
 * Serializable works because every field is a String; any new field must also be serializable, or
 * Java serialization of an instance throws NotSerializableException.
 */
public class DetailResult implements Serializable {

    /**
     * Fields are public, so code can change them without going through the setters; the accessors
     * add no checks and only copy values in and out.
     */
    public String commentsize;
    public String docContent;
    public String docContentAttachmentPic;
    public String docCreateTime;
    public String docCreator;
    /**
     * Hits and comment size are held as text, so parse them before any arithmetic and expect null
     * when they are unset.
     */
    public String docHits;
    public String docPublishTime;
    public String docStatus;
    public String docSubject;
    /**
     * Capitalized unlike its neighbours, yet getDocSummary and setDocSummary read and write this
     * field; the setter can omit "this." because its parameter name differs in case.
     */
    public String DocSummary;
    public String docType;
    public String fdId;
    public String fileList;

    public String getCommentsize() {
        return commentsize;
    }

    public String getDocContent() {
        return docContent;
    }

    public String getDocContentAttachmentPic() {
        return docContentAttachmentPic;
    }

    public String getDocCreateTime() {
        return docCreateTime;
    }

    public String getDocCreator() {
        return docCreator;
    }

    public String getDocHits() {
        return docHits;
    }

    public String getDocPublishTime() {
        return docPublishTime;
    }

    public String getDocStatus() {
        return docStatus;
    }

    public String getDocSubject() {
        return docSubject;
    }

    public String getDocSummary() {
        return DocSummary;
    }

    public String getDocType() {
        return docType;
    }

    public String getFdId() {
        return fdId;
    }

    public String getFileList() {
        return fileList;
    }

    public void setCommentsize(String commentsize) {
        this.commentsize = commentsize;
    }

    public void setDocContent(String docContent) {
        this.docContent = docContent;
    }

    public void setDocContentAttachmentPic(String docContentAttachmentPic) {
        this.docContentAttachmentPic = docContentAttachmentPic;
    }

    public void setDocCreateTime(String docCreateTime) {
        this.docCreateTime = docCreateTime;
    }

    public void setDocCreator(String docCreator) {
        this.docCreator = docCreator;
    }

    public void setDocHits(String docHits) {
        this.docHits = docHits;
    }

    public void setDocPublishTime(String docPublishTime) {
        this.docPublishTime = docPublishTime;
    }

    public void setDocStatus(String docStatus) {
        this.docStatus = docStatus;
    }

    public void setDocSubject(String docSubject) {
        this.docSubject = docSubject;
    }

    public void setDocSummary(String docSummary) {
        DocSummary = docSummary;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setFdId(String fdId) {
        this.fdId = fdId;
    }

    public void setFileList(String fileList) {
        this.fileList = fileList;
    }
}
