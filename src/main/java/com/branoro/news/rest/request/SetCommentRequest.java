/*
 * Mutable bean for a comment, holding the reply text plus a module id, module name, style and
 * anonymity value, each read and written through plain accessors with no checks.
 */
package com.branoro.news.rest.request;

public class SetCommentRequest {

    /**
     * An int rather than a boolean, so any number is accepted; left unset it reads 0, the same as
     * fdStyle.
     */
    private int fdAnonymous;
    private String fdModuleId;
    private String fdModuleName;
    private String fdReply;
    private int fdStyle;

    public int getFdAnonymous() {
        return fdAnonymous;
    }

    public String getFdModuleId() {
        return fdModuleId;
    }

    public String getFdModuleName() {
        return fdModuleName;
    }

    public String getFdReply() {
        return fdReply;
    }

    public int getFdStyle() {
        return fdStyle;
    }

    public void setFdAnonymous(int fdAnonymous) {
        this.fdAnonymous = fdAnonymous;
    }

    public void setFdModuleId(String fdModuleId) {
        this.fdModuleId = fdModuleId;
    }

    public void setFdModuleName(String fdModuleName) {
        this.fdModuleName = fdModuleName;
    }

    public void setFdReply(String fdReply) {
        this.fdReply = fdReply;
    }

    public void setFdStyle(int fdStyle) {
        this.fdStyle = fdStyle;
    }
}
