package com.branoro.luckymoney.model;

/**
 * Answer carrying one red packet (after packing it, or when showing it).
 */
public class LMRedEnvelopeInfo extends LMBase {

    private LMData data;

    public LMData getData() {
        return data;
    }

    public void setData(LMData data) {
        this.data = data;
    }
}
