package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Unlike the other requests here, this class does not extend BaseInfo. No cid, sid or sq is set,
 * and it carries only the four fields below.
 */
@Deprecated
public class RemoveTeamShareFileReq {

    /**
     * 群id
     */
    @SerializedName("id")
    private String id;

    /**
     * 操作人id
     */
    @SerializedName("from")
    private String from;

    @SerializedName("fApp")
    private String fApp;

    /**
     * 由文件id组成的列表
     */
    @SerializedName("sharefiles")
    private List<Integer> sharefiles;

    /**
     * The constructor is private, so instances come only from Builder.build. Values are copied
     * from the builder when build runs, so later builder calls don't change a request already
     * built.
     */
    private RemoveTeamShareFileReq(Builder builder) {
        AppMethodBeat.i(29271);
        this.id = builder.id;
        this.from = builder.from;
        this.fApp = builder.fApp;
        // The list reference itself is shared with the builder and the caller. Edits to that list
        // after build still show up here.
        this.sharefiles = builder.sharefiles;
        AppMethodBeat.o(29271);
    }

    /**
     * {@code RemoveTeamShareFileReq} builder static inner class.
     */
    public static final class Builder {
        /**
         * Builder fields start as null, and build checks none of them. Any value left unset stays
         * null in the request.
         */
        private String id;
        private String from;
        private String fApp;
        private List<Integer> sharefiles;

        public Builder() {
        }

        /**
         * Sets the {@code id} and returns a reference to this Builder so that the methods can be
         * chained together.
         *
         * @param val the {@code id} to set
         * @return a reference to this Builder
         */
        public Builder id(String val) {
            id = val;
            return this;
        }

        /**
         * Sets the {@code from} and returns a reference to this Builder so that the methods can be
         * chained together.
         *
         * @param val the {@code from} to set
         * @return a reference to this Builder
         */
        public Builder from(String val) {
            from = val;
            return this;
        }

        /**
         * Sets the {@code fApp} and returns a reference to this Builder so that the methods can be
         * chained together.
         *
         * @param val the {@code fApp} to set
         * @return a reference to this Builder
         */
        public Builder fApp(String val) {
            fApp = val;
            return this;
        }

        /**
         * Sets the {@code sharefiles} and returns a reference to this Builder so that the methods can be
         * chained together.
         *
         * @param shareFileIds the {@code sharefiles} to set
         * @return a reference to this Builder
         */
        public Builder sharefiles(List<Integer> shareFileIds) {
            // Stores the caller's list reference, not a copy.
            sharefiles = shareFileIds;
            return this;
        }

        /**
         * Returns a {@code RemoveTeamShareFileReq} built from the parameters previously set.
         *
         * @return a {@code RemoveTeamShareFileReq} built with parameters of this {@code RemoveTeamShareFileReq.Builder}
         */
        public RemoveTeamShareFileReq build() {
            AppMethodBeat.i(32549);
            // Each call creates a new request, so one Builder can produce several requests with
            // identical values.
            RemoveTeamShareFileReq removeTeamShareFileReq = new RemoveTeamShareFileReq(this);
            AppMethodBeat.o(32549);
            return removeTeamShareFileReq;
        }
    }
}
