package com.branoro.luckymoney.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of who has opened a red packet, and whether more pages follow.
 */
public class RedEnvelopeDtls implements Serializable {

    private List<RedEnvelopeDtlsList> list;
    private boolean hasNextPage;

    public List<RedEnvelopeDtlsList> getList() {
        return list;
    }

    public void setList(List<RedEnvelopeDtlsList> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
