/*
 * Holds a paged query payload (id, from, fApp, page number and page size) as a plain Gson object
 * with no BaseInfo envelope, built through a fluent Builder. Each Builder method stores one value
 * and returns the same Builder, so calls chain. build passes the Builder to the private
 * constructor, which copies every value across through the public setters.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.branoro.agent.trace.core.AppMethodBeat;

public class GetTeamShareFileListReq {
    @SerializedName("from")
    private String from;
    @SerializedName("fApp")
    private String fApp;
    @SerializedName("id")
    private String id;
    /**
     * The serialized keys are pageno and pagesize in lower case, while the Java fields and Builder
     * methods are pageNo and pageSize.
     */
    @SerializedName("pageno")
    private int pageNo;
    @SerializedName("pagesize")
    private int pageSize;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getfApp() {
        return fApp;
    }

    public void setfApp(String fApp) {
        this.fApp = fApp;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Values are copied at build time, so changing the Builder afterwards does not alter a request
     * already built, and one Builder can produce several requests. For example, pageNo(1).build()
     * followed by pageNo(2).build() gives two objects with page numbers 1 and 2.
     */
    private GetTeamShareFileListReq(Builder builder) {
        AppMethodBeat.i(19068);
        setId(builder.id);
        setFrom(builder.from);
        setfApp(builder.fApp);
        setPageNo(builder.pageNo);
        setPageSize(builder.pageSize);
        AppMethodBeat.o(19068);
    }

    public static final class Builder {
        /**
         * Builder ints left unset stay 0 and strings left unset stay null, and build performs no
         * checks. A request built from a bare new Builder() therefore has a null id and a page
         * number and size of 0.
         */
        private int pageNo;
        private int pageSize;
        private String id;
        private String from;
        private String fApp;

        public Builder() {
        }

        public Builder pageNo(int val) {
            pageNo = val;
            return this;
        }

        public Builder pageSize(int val) {
            pageSize = val;
            return this;
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder from(String val) {
            from = val;
            return this;
        }

        public Builder fApp(String val) {
            fApp = val;
            return this;
        }

        public GetTeamShareFileListReq build() {
            AppMethodBeat.i(21818);
            GetTeamShareFileListReq getTeamShareFileListReq = new GetTeamShareFileListReq(this);
            AppMethodBeat.o(21818);
            return getTeamShareFileListReq;
        }
    }
}
