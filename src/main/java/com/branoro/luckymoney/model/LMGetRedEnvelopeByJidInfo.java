/*
 * Answer holding one page of red packets, with a flag telling whether a further page exists.
 */
package com.branoro.luckymoney.model;

import java.util.List;

/**
 * One page of the red packets the user has sent.
 */
public class LMGetRedEnvelopeByJidInfo extends LMBase {

    /**
     * Null until set. The status and message come from LMBase.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The page itself: a list of LMData and the next-page flag.
     */
    public static class Data {
        private List<LMData> list;
        /**
         * False by default, so an unset flag means no further page.
         */
        private boolean hasNextPage;

        public List<LMData> getList() {
            return list;
        }

        public void setList(List<LMData> list) {
            this.list = list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }
    }
}
